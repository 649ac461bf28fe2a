/*
 * Supplies the bundle that DatabaseTableBeanInfo looks up by name: the icon keys map to image file
 * names, and each "prop." key names a DatabaseTable property together with the text shown for it.
 */
package COM.dalvovex.util;

import java.util.ListResourceBundle;

public
class DatabaseTableBeanInfoResources extends ListResourceBundle {

public static final Object[][] CONTENTS = {
  { "icon.mono16x16",      "DBTableIconMono16.gif" },
  { "icon.mono32x32",      "DBTableIconMono32.gif" },
  { "icon.color16x16",     "DBTableIconColor16.gif" },
  { "icon.color32x32",     "DBTableIconColor32.gif" },
  { "prop.driver",         "Driver" },
  { "prop.url",            "URL" },
  { "prop.userName",       "User name" },
  { "prop.userPassword",   "User password" },
  { "prop.query",          "Query" },
  { "prop.connected",      "Connect to Database" },
  { "","" }
};


public Object[][]
getContents() {
  return CONTENTS;
}

} // DatabaseTableBeanInfoResources
