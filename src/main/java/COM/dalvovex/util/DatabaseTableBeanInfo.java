/*
 * Describes DatabaseTable to JavaBeans tools using a resource bundle loaded for the default
 * locale. Every bundle key starting with "prop." names a property, and the bundle value becomes
 * that property's short description. The icon keys give image file names that are loaded relative
 * to this class. RESOURCES is static, so all instances share the last bundle loaded. If no bundle
 * is found, fProperties stays null.
 */
package COM.dalvovex.util;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public
class DatabaseTableBeanInfo extends SimpleBeanInfo {



/**
 * Globals.
 */
private static final Class beanInfoClass = DatabaseTableBeanInfo.class;
private static final Class tableClass = DatabaseTable.class;

private static ResourceBundle RESOURCES;



/**
 * Private members.
 */
private BeanDescriptor fBeanDescriptor;
private PropertyDescriptor[] fProperties;



/**
 * Constructor.
 */
public
DatabaseTableBeanInfo() {
  // The bundle is reloaded each time an instance is built.
  loadResources();
  if (RESOURCES == null) return;

/*
 * Enumerate all available properties.
 */
  Vector properties = new Vector(10, 5);
  Enumeration keys = RESOURCES.getKeys();
  while(keys.hasMoreElements()) {
    String key = (String)keys.nextElement();
    // substring(5) drops the five characters of "prop.", so "prop.userName" gives "userName". Keys
    // without that prefix, such as the icon keys, are skipped.
    if (key.startsWith("prop.")) {
      properties.addElement(key.substring(5));
    }
  }

/*
 * Create descriptors for all properties.
 */
  Vector propertyDesc = new Vector();
  int propertyCount = properties.size();
  if (propertyCount > 0) {
    propertyDesc.removeAllElements();
    for (int property = 0; property < propertyCount; property++) {
      String propertyName = null;
      try {
        propertyName = (String)properties.elementAt(property);
        // The descriptor looks for accessor methods derived from the name, such as getQuery and
        // setQuery for "query", or isConnected for "connected". A name with no matching methods
        // throws and is skipped after a message.
        PropertyDescriptor propertyDescriptor =
          new PropertyDescriptor(propertyName, tableClass);
        String key = "prop." + propertyName;
        propertyDescriptor.setShortDescription(
          getString(key, key));
        propertyDesc.addElement(propertyDescriptor);
      }
      catch (Exception e) {
        System.err.println("failed to create \"" + propertyName + "\" property.");
      }
    }
    propertyCount = propertyDesc.size();
    if (propertyCount > 0) {
      fProperties = new PropertyDescriptor[propertyCount];
      propertyDesc.copyInto(fProperties);
    }
  }
}



public BeanDescriptor
getBeanDescriptor() {
  return fBeanDescriptor;
}



public PropertyDescriptor[]
getPropertyDescriptors() {
  return fProperties;
}



public Image
getIcon(int iconKind) {
  // If the bundle lacks the key, the key itself is used as the file name. Any other icon kind
  // gives null.
  switch (iconKind) {
    case ICON_COLOR_32x32: {
      return loadImage(DatabaseTableBeanInfo.getString(
               "icon.color32x32", "icon.color32x32"));
    }

    case ICON_COLOR_16x16: {
      return loadImage(DatabaseTableBeanInfo.getString(
               "icon.color16x16", "icon.color16x16"));
    }

    case ICON_MONO_32x32: {
      return loadImage(DatabaseTableBeanInfo.getString(
               "icon.mono32x32", "icon.mono32x32"));
    }

    case ICON_MONO_16x16: {
      return loadImage(DatabaseTableBeanInfo.getString(
               "icon.mono16x16", "icon.mono16x16"));
    }

    default: {
      return null;
    }
  }
}



/**
 * Internal methods.
 */
private static void
loadResources() {
  loadResources(Locale.getDefault());
}



private static void
loadResources(Locale locale) {
  try {
    // The bundle name is this class's name plus "Resources". If it is missing, RESOURCES keeps its
    // previous value.
    RESOURCES = ResourceBundle.getBundle(
      beanInfoClass.getName() + "Resources", locale);
  }
  catch (MissingResourceException e) {
  }
}



protected static String
getString(String key) {
  return getString(key, key);
}



/**
 * Returns defaultString when no bundle is loaded or the key is absent.
 */
protected static String
getString(String key, String defaultString) {
  if (RESOURCES != null) {
    try {
      return RESOURCES.getString(key);
    }
    catch (MissingResourceException e) {
    }
  }
  return defaultString;
}



} // DatabaseTableBeanInfo
