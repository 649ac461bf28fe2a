/*
 * Supplies the pairs TableBeanInfo reads: "icon." keys map to image file names, and "prop." keys
 * name Table properties whose values become their short descriptions.
 */
package COM.dalvovex.util;

import java.util.ListResourceBundle;

public class TableBeanInfoResources extends ListResourceBundle
{
    public static final Object[][] CONTENTS = {

         {"icon.mono16x16",     "TableIconMono16.gif"},
         {"icon.mono32x32",     "TableIconMono32.gif"},
         {"icon.color16x16",    "TableIconColor16.gif"},
         {"icon.color32x32",    "TableIconColor32.gif"},
         {"prop.columnCount",             "Column count"},
         {"prop.rowCount",                "Row count"},
         {"", ""}
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
