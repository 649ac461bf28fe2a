/*
 * Supplies the key/value pairs that FileTableBeanInfo reads. "icon." keys give image file names,
 * "editor." keys map a property to a property editor class, and "prop." keys name a FileTable
 * property and give its displayed description.
 */
package COM.dalvovex.util;

import java.util.ListResourceBundle;

public class FileTableBeanInfoResources extends ListResourceBundle
{
    public static final Object [][]  CONTENTS
        =
        {
                {"icon.mono16x16", "FileTableIconMono16.gif"},
                {"icon.mono32x32", "FileTableIconMono32.gif"},
                {"icon.color16x16", "FileTableIconColor16.gif"},
                {"icon.color32x32", "FileTableIconColor32.gif"},

                {"editor.mode", "COM.dalvovex.util.FileModeEditor"},

                {"prop.filename", "Filename"},
                {"prop.mode", "File Mode"},
                {"prop.firstLineColumnNames", "First Line Contains Column Names"},
                {"prop.separator", "Text Mode Field Separator"},
                {"", ""},
        };

    public Object[][] getContents() { return CONTENTS; }
}
