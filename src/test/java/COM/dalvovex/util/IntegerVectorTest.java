/*
 * Checks IntegerVector as a growable int array. It covers capacity growth, inserting and removing
 * by value and position, searching from both ends, and enumeration. It also covers setSize growing
 * with zeros and trimming capacity.
 */
package COM.dalvovex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Enumeration;

import org.junit.Test;

public class IntegerVectorTest {

    /**
     * Copies the elements into an array sized to size() so whole contents can be compared.
     */
    private static int[] toArray(IntegerVector vector) {
        int[] array = new int[vector.size()];
        vector.copyInto(array);
        return array;
    }

    @Test
    public void addsInsertsRemovesAndFinds() {
        IntegerVector vector = new IntegerVector(2, 2);
        vector.addElement(4);
        vector.addElement(5);
        vector.addElement(6);
        // Built with (2, 2), three adds are expected to leave a capacity of 4.
        assertEquals(4, vector.capacity());
        vector.insertElementAt(9, 1);
        vector.addElement(5);
        assertArrayEquals(new int[] {4, 9, 5, 6, 5}, toArray(vector));
        assertEquals(2, vector.indexOf(5));
        assertEquals(4, vector.lastIndexOf(5));
        assertEquals(-1, vector.indexOf(7));
        // removeElement drops only the first 5, at index 2: {4, 9, 5, 6, 5} becomes {4, 9, 6, 5}.
        // Removing index 0 then leaves {9, 6, 5}.
        vector.removeElement(5);
        vector.removeElementAt(0);
        assertArrayEquals(new int[] {9, 6, 5}, toArray(vector));

        // The enumeration taken before adding 1 yields only the three earlier elements, boxed as
        // Integer.
        Enumeration elements = vector.elements();
        vector.addElement(1);
        assertEquals(new Integer(9), elements.nextElement());
        assertEquals(new Integer(6), elements.nextElement());
        assertEquals(new Integer(5), elements.nextElement());
        assertFalse(elements.hasMoreElements());
    }

    @Test
    public void setSizeGrowsWithZerosAndShrinks() {
        IntegerVector vector = new IntegerVector();
        vector.addElement(1);
        vector.addElement(2);
        vector.addElement(3);
        vector.setSize(1);
        // Shrinking trims capacity to the size. Growing again fills new slots with 0, even after
        // removeAllElements.
        assertEquals(1, vector.capacity());
        vector.setSize(3);
        assertArrayEquals(new int[] {1, 0, 0}, toArray(vector));
        vector.removeAllElements();
        vector.setSize(2);
        assertArrayEquals(new int[] {0, 0}, toArray(vector));
        // A null target is expected to be ignored without an exception.
        vector.copyInto(null);
    }
}
