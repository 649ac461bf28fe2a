/*
 * Lets a property sheet show and set FileTable's integer mode as one of two tags. getAsText maps
 * BINARY to "Binary" and any other Integer to "Text". setAsText accepts only the two exact tags.
 */
package COM.dalvovex.util;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for FileTable's mode: "Text" for FileTable.TEXT and "Binary" for
 * FileTable.BINARY.
 */
public class FileModeEditor extends PropertyEditorSupport
{
    private static final String []  TAGS    = {"Text", "Binary"};

    public String[] getTags()
    {
        return TAGS;
    }

    public String getAsText()
    {
        // getValue must hold an Integer, or the cast throws.
        if (((Integer)getValue()).intValue() == FileTable.BINARY)
        {
            return TAGS[1];
        }
        return TAGS[0];
    }

    public void setAsText(String text) throws IllegalArgumentException
    {
        if (TAGS[0].equals(text))
        {
            setValue(new Integer(FileTable.TEXT));
        }
        else if (TAGS[1].equals(text))
        {
            setValue(new Integer(FileTable.BINARY));
        }
        else
        {
            // The match is case-sensitive, so "binary" is refused as well.
            throw new IllegalArgumentException(text);
        }
    }
}
