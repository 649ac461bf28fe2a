/*
 * Describes the FileTable bean to builder tools using data from a resource bundle rather than
 * fixed code. The constructor loads the bundle into the static RESOURCES field. It collects every
 * key starting with "prop." as a property name and every "editor." key as a mapping from property
 * to editor class. It then builds one PropertyDescriptor per property, using the bundle text as
 * its short description. getPropertyDescriptors hands out the result, and getIcon looks up icon
 * file names in the same bundle through getString.
 */
package COM.dalvovex.util;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class FileTableBeanInfo extends SimpleBeanInfo
{
    private static final Class  THIS                    = FileTableBeanInfo.class;
    private static final Class  BEAN                    = FileTable.class;

    /**
     * Shared by all instances and replaced on every constructor call; it stays null if no bundle
     * is found, in which case getString returns its defaults.
     */
    private static ResourceBundle   RESOURCES   = null;

    /**
     * Stays null when the bundle is missing or no descriptor could be built.
     */
    private PropertyDescriptor  []  fProperties = null;

    public FileTableBeanInfo()
    {
        super();
        loadResources(Locale.getDefault());

        if (null == RESOURCES) {
            return;
        }

        Vector          props   = new Vector(10, 5);
        Hashtable       editors = new Hashtable();

        // Keys with neither prefix, such as the icon keys, are skipped here.
        Enumeration keys = RESOURCES.getKeys();
        String      key  = null;
        while (keys.hasMoreElements())
        {
            key = (String)keys.nextElement();
            if (key.startsWith("prop."))
            {
                props.addElement(key.substring("prop.".length()));
                continue;
            }

            if (key.startsWith("editor."))
            {
                // Maps the bare property name, e.g. "mode" from "editor.mode", to the editor's
                // fully qualified class name.
                editors.put(key.substring("editor.".length()), RESOURCES.getString(key));
                continue;
            }
        }

        PropertyDescriptor  descriptor  = null;
        String              propName    = null;
        Vector              temp        = new Vector();
        int                 size        = props.size();

        if (size > 0)
        {
            temp.removeAllElements();
            for (int i = 0; i < size; i++)
            {
                propName = null;
                descriptor = null;

                // A property whose descriptor can't be created, for instance because FileTable
                // lacks matching accessor methods, is reported and left out; the remaining
                // properties are still built.
                try
                {
                    // the real name of the property
                    propName = (String)props.elementAt(i);

                    // create the descriptor for the property
                    descriptor = new PropertyDescriptor(propName, BEAN);

                    // set descriptor description
                    key = "prop." + propName;
                    descriptor.setShortDescription(getString(key, key));

                    // now attach an editor if appropriate
                    if (editors.containsKey(propName))
                    {
                        String editor = (String)editors.get(propName);
                        System.out.println(propName + " has editor " + editor);

                        try
                        {
                            // An editor class that can't be loaded only loses the editor; the
                            // descriptor itself is still kept.
                            descriptor.setPropertyEditorClass(Class.forName(editor));
                        }
                        catch (Exception editEx)
                        {
                            System.err.println("can't set editor " + editor);
                        }
                    }

                    temp.addElement(descriptor);
                }
                catch (Exception ex)
                {
                    System.err.println("failed to create \"" + propName + "\" property.");
                }
            }

            // make an array of the property descriptors
            size = temp.size();
			// Descriptors appear in the bundle's key enumeration order, which need not match the
			// order the keys are listed in.
			if (size > 0)
			{
				fProperties = new PropertyDescriptor[size];
				temp.copyInto(fProperties);
			}
		}
	}

	/**
	 * A null result tells the beans Introspector to fall back on automatic introspection of
	 * FileTable.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return fProperties;
	}

	/**
	 * Each case looks up a file name in the bundle and loads it with SimpleBeanInfo.loadImage
	 * relative to this class; an unmatched icon type gets null.
	 */
	public Image getIcon(int iconType)
	{
		switch (iconType)
		{
		case BeanInfo.ICON_COLOR_16x16:
			return loadImage(getString("icon.color16x16", "icon.color16x16"));

		case BeanInfo.ICON_COLOR_32x32:
			return loadImage(getString("icon.color32x32", "icon.color32x32"));

		case BeanInfo.ICON_MONO_16x16:
			return loadImage(getString("icon.mono16x16", "icon.mono16x16"));

		case BeanInfo.ICON_MONO_32x32:
			return loadImage(getString("icon.mono32x32", "icon.mono32x32"));
		}
		return null;
	}

	private static void loadResources()
	{
		loadResources(Locale.getDefault());
	}

	private static void loadResources(Locale locale)
	{
		try
		{
			// The bundle name is this class's name plus "Resources", so FileTableBeanInfoResources
			// supplies the entries for the default locale.
			RESOURCES = ResourceBundle.getBundle(THIS.getName() + "Resources", locale);
		}

		catch (MissingResourceException e)
		{
		}
	}

	protected static String getString(String key)
	{
		return getString(key, key);
	}

	/**
	 * Returns defValue both when no bundle was loaded and when the key is absent; the icon lookups
	 * pass the key itself as the default.
	 */
	protected static String getString(String key, String defValue)
	{
		if (RESOURCES != null)
		{
			try
			{
				return RESOURCES.getString(key);
			}

			catch (MissingResourceException e)
			{
			}
		}
		return defValue;
	}

}
