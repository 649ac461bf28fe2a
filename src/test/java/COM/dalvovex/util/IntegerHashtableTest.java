/*
 * Checks IntegerHashtable as an int-to-int map: put, get, remove, listing keys and values, and
 * cloning. It also checks the empty value, which stands for a missing key and is never stored.
 */
package COM.dalvovex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntegerHashtableTest {

    @Test
    public void putsGetsAndRemovesKeys() {
        IntegerHashtable table = new IntegerHashtable(10, 5);
        table.put(3, 7);
        table.put(12, 8);
        // Storing -1, the default empty value, stores nothing. Key -4 therefore reads as absent,
        // and get gives -1 for it just as for the unused key 4.
        table.put(-4, 9);
        assertEquals(8, table.get(12));
        assertEquals(-1, table.get(4));
        assertEquals(-1, table.get(-4));
        assertFalse(table.containsKey(-4));
        assertFalse(table.containsKey(99));
        assertArrayEquals(new int[] {3, 12}, table.keys());
        assertArrayEquals(new int[] {7, 8}, table.elements());
        assertTrue(table.contains(8));

        // The clone is independent: removing 12 from the original leaves the copy's keys
        // unchanged.
        IntegerHashtable copy = (IntegerHashtable)table.clone();
        table.remove(12);
        assertArrayEquals(new int[] {3}, table.keys());
        assertArrayEquals(new int[] {3, 12}, copy.keys());
    }

    @Test
    public void theEmptyValueIsNeverStored() {
        IntegerHashtable table = new IntegerHashtable();
        table.put(5, 1);
        assertFalse(table.contains(-1));
        table.put(3, 7);
        table.put(12, 8);
        // Putting the empty value over an existing key removes it, so only two entries remain.
        table.put(3, -1);
        assertEquals(2, table.size());
        assertArrayEquals(new int[] {5, 12}, table.keys());

        // Changing the empty value to 0 keeps the stored entries, and a missing key now reads as
        // 0.
        table.setEmptyValue(0);
        assertArrayEquals(new int[] {5, 12}, table.keys());
        assertArrayEquals(new int[] {1, 8}, table.elements());
        assertFalse(table.containsKey(3));
        assertEquals(0, table.get(3));
    }
}
