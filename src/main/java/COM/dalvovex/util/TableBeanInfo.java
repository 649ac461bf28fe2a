/*
 * Describes Table to JavaBeans introspection, driven by a resource bundle. The constructor loads
 * the bundle, turns each "prop." key into a property descriptor for Table whose short description
 * is that key's value, and collects "event." and "method." keys in the same way. The descriptor
 * getters return the arrays it built. Icons are found by looking up an image file name under a
 * fixed key and loading it through SimpleBeanInfo. The bundle sits in a static field shared by all
 * instances and by the static lookup helpers.
 */
package COM.dalvovex.util;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class TableBeanInfo extends SimpleBeanInfo {

    private BeanDescriptor                 fBeanDescriptor;
    private PropertyDescriptor []          fProperties;
    private EventSetDescriptor []          fEvents;
    private MethodDescriptor []            fMethods;

    /**
     * Its name plus "Resources" is the bundle base name.
     */
    private static final Class beanInfoClass = TableBeanInfo.class;
    /**
     * The class that the property descriptors introspect.
     */
    private static final Class tableClass    = Table.class;



    /**
     * Null until a bundle lookup succeeds.
     */
    private static ResourceBundle          RESOURCES;



    /**
     * Loads the bundle on each construction; without one, every descriptor array stays null.
     */
    public TableBeanInfo() {
          loadResources();
          if (RESOURCES == null) {
              return;
          }
          Vector propNames    = new Vector(10,5);
          Vector eventNames   = new Vector(5);
          Vector methodNames  = new Vector(10,5);
          String name;
          // Keys are sorted by prefix and stored without it, so "prop.rowCount" becomes
          // "rowCount". Keys with none of the prefixes, such as the icon keys, are skipped.
          for (Enumeration k = RESOURCES.getKeys(); k.hasMoreElements();) {
              name = (String)k.nextElement();
              if (name.startsWith("prop.")) {
                  propNames.addElement(name.substring(5));
              }
              else if (name.startsWith("event.")) {
                  eventNames.addElement(name.substring(6));
              }
              else if (name.startsWith("method.")) {
                  methodNames.addElement(name.substring(7));
              }
          }
          Vector descrs = new Vector();
          int size      = propNames.size();
          if (size > 0) {
              descrs.removeAllElements();
              for (int i = 0; i < size; i++) {
                  try {
                      name                         = (String)propNames.elementAt(i);
                      // Introspects Table for the named property's accessors; for "columnCount"
                      // these are getColumnCount and setColumnCount. A name without matching
                      // accessors throws, and the catch drops just that property.
                      PropertyDescriptor descriptor= new PropertyDescriptor(name,tableClass);
                      String label                 = "prop." + name;
                      // The description is the bundle value for the full key, such as "Column
                      // count", and falls back to the key itself.
                      descriptor.setShortDescription(getString(label,label));
                      descrs.addElement(descriptor);
                  }
                  catch (Exception e) {
                      // ignore
                  }
              }
              size = descrs.size();
              // The field stays null unless at least one descriptor was built; a null result makes
              // the introspector analyse the properties itself.
              if (size > 0) {
                  fProperties = new PropertyDescriptor[size];
                  descrs.copyInto(fProperties);
              }
          }
          size = eventNames.size();
          if (size > 0) {
              descrs.removeAllElements();
              for (int i = 0; i < size; i++) {
                  try {
                      name                         = (String)eventNames.elementAt(i);
                      EventSetDescriptor descr     = null;
                      // no descriptor is built for the name; a null entry is stored
                      descrs.addElement(descr);
                  }
                  catch (Exception e) {
                      // ignore
                  }
              }
              size = descrs.size();
              if (size > 0) {
                  fEvents = new EventSetDescriptor[size];
                  descrs.copyInto(fEvents);
              }
          }
          size = methodNames.size();
          if (size > 0) {
              descrs.removeAllElements();
              for (int i = 0; i < size; i++) {
                  try {
                      name                         = (String)methodNames.elementAt(i);
                      MethodDescriptor descr       = null;
                      // no descriptor is built for the name; a null entry is stored
                      descrs.addElement(descr);
                  }
                  catch (Exception e) {
                      // ignore
                  }
              }
              size = descrs.size();
              if (size > 0) {
                  fMethods = new MethodDescriptor[size];
                  descrs.copyInto(fMethods);
              }
          }
    }

    public BeanDescriptor getBeanDescriptor() {
        return fBeanDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return fProperties;
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        return fEvents;
    }

    public MethodDescriptor[] getMethodDescriptors() {
        return fMethods;
    }

    /**
     * Maps each of the four standard icon kinds to its bundle key and loads the value as an image
     * resource, using the key itself as the name when the bundle lacks it; other kinds give null.
     * Example: ICON_COLOR_16x16 reads "icon.color16x16" and loads "TableIconColor16.gif".
     * loadImage yields null when the resource cannot be read.
     */
    public Image getIcon(int size) {
        switch (size) {
            case BeanInfo.ICON_MONO_16x16:
                return loadImage(getString("icon.mono16x16","icon.mono16x16"));
            case BeanInfo.ICON_MONO_32x32:
                return loadImage(getString("icon.mono32x32","icon.mono32x32"));
            case BeanInfo.ICON_COLOR_16x16:
                return loadImage(getString("icon.color16x16","icon.color16x16"));
            case BeanInfo.ICON_COLOR_32x32:
                return loadImage(getString("icon.color32x32","icon.color32x32"));
            default:
                return null;
        }
    }

    /**
     * Uses the JVM's default locale.
     */
    private static void loadResources() {
        loadResources(Locale.getDefault());
    }

    /**
     * Looks up a bundle named after this class plus "Resources", for example
     * COM.dalvovex.util.TableBeanInfoResources. RESOURCES is static and shared. If the lookup
     * fails it keeps whatever value it already had, which is null the first time.
     */
    private static void loadResources(Locale locale) {
        try {
            RESOURCES = ResourceBundle.getBundle(beanInfoClass.getName() + "Resources",locale);
        }catch (MissingResourceException e) {
            // this will be handled gracefully by callers
        }
    }

    /**
     * The key itself serves as the fallback.
     */
    protected static String getString(String key) {
        return getString(key,key);
    }

    /**
     * Returns defaultStr when no bundle is loaded or the bundle lacks the key.
     */
    protected static String getString(String key,String defaultStr) {
        if (RESOURCES != null) {
            try {
                return RESOURCES.getString(key);
            }
            catch (MissingResourceException ignore) {
                // ignore
            }
        }
        return defaultStr;
    }

}
