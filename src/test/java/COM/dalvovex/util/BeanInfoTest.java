/*
 * Uses the Introspector to check that the three table beans expose each property named in their
 * resource bundle, with the bundled text as its short description, and supply all four icon kinds.
 * It then drives FileTable's mode property editor through text and value conversions in both
 * directions.
 */
package COM.dalvovex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BeanInfoTest {

    /**
     * The test needs every mono and colour icon at both sizes, not just one.
     */
    private static final int[] ICON_KINDS = {BeanInfo.ICON_MONO_16x16, BeanInfo.ICON_MONO_32x32,
                                             BeanInfo.ICON_COLOR_16x16, BeanInfo.ICON_COLOR_32x32};

    /** Checks the bundle's properties and descriptions, and the four icons; returns the descriptors by name. */
    private static Map check(Class bean, Object[][] bundle) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(bean);
        Map descriptors = new HashMap();
        PropertyDescriptor[] properties = info.getPropertyDescriptors();
        for (int i = 0; i < properties.length; i++) {
            descriptors.put(properties[i].getName(), properties[i]);
        }
        for (int i = 0; i < bundle.length; i++) {
            String key = (String)bundle[i][0];
            // Only bundle keys starting with "prop." name properties. The five-character prefix is
            // cut off to get the property name, and other keys are skipped.
            if (key.startsWith("prop.")) {
                PropertyDescriptor descriptor = (PropertyDescriptor)descriptors.get(key.substring(5));
                assertNotNull(key, descriptor);
                assertEquals(bundle[i][1], descriptor.getShortDescription());
            }
        }
        for (int i = 0; i < ICON_KINDS.length; i++) {
            assertNotNull(bean + " icon " + ICON_KINDS[i], info.getIcon(ICON_KINDS[i]));
        }
        return descriptors;
    }

    @Test
    public void tablesShowTheirPropertiesAndIcons() throws Exception {
        check(Table.class, TableBeanInfoResources.CONTENTS);
        check(DatabaseTable.class, DatabaseTableBeanInfoResources.CONTENTS);
        Map descriptors = check(FileTable.class, FileTableBeanInfoResources.CONTENTS);

        // createPropertyEditor returns null when the descriptor names no editor class. The next
        // line would then throw, so this also checks that the editor is registered.
        PropertyEditor editor = ((PropertyDescriptor)descriptors.get("mode")).createPropertyEditor(null);
        editor.setAsText("Binary");
        assertEquals(new Integer(FileTable.BINARY), editor.getValue());
        assertEquals("Binary", editor.getAsText());
        editor.setValue(new Integer(FileTable.TEXT));
        assertEquals("Text", editor.getAsText());
        try {
            // An unknown tag must raise IllegalArgumentException; reaching fail means it was
            // accepted.
            editor.setAsText("Zip");
            fail("an unknown mode was taken");
        }
        catch (IllegalArgumentException expected) {
        }
    }
}
