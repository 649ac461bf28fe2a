/*
 * Checks that HeapSorter sorts an array in place and returns, for each new position, the element's
 * original index. It covers both sort orders and a supplied comparator.
 */
package COM.dalvovex.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HeapSorterTest {

    @Test
    public void sortsBothWaysAndKeepsEqualValuesInOrder() {
        Object[] array = {"c", "a", "b", "a", "c", "b", "a"};
        HeapSorter sorter = new HeapSorter();
        // The three "a" come from indices 1, 3 and 6 and stay in that order, so ties keep rising
        // index. Descending order keeps that rule within ties.
        assertArrayEquals(new int[] {1, 3, 6, 2, 5, 0, 4}, sorter.sort(array));
        assertArrayEquals(new Object[] {"a", "a", "a", "b", "b", "c", "c"}, array);

        array = new Object[] {"c", "a", "b", "a", "c", "b", "a"};
        sorter.setSortOrder(Sorter.DESCENDING);
        assertArrayEquals(new int[] {0, 4, 2, 5, 1, 3, 6}, sorter.sort(array));
        assertArrayEquals(new Object[] {"c", "c", "b", "b", "a", "a", "a"}, array);
    }

    @Test
    public void sortsWithAGivenComparator() {
        // By text 100 would come before 9; by number it comes last.
        Object[] array = {new Integer(10), new Integer(9), new Integer(100), new Integer(9)};
        // Compares by numeric difference; setComparator returns a Sorter, so the call can be
        // chained.
        Sorter sorter = new HeapSorter().setComparator(new Comparator() {
            public int compare(Object a, Object b) {
                return ((Integer)a).intValue() - ((Integer)b).intValue();
            }
        });
        assertArrayEquals(new int[] {1, 3, 0, 2}, sorter.sort(array));
        assertArrayEquals(new Object[] {new Integer(9), new Integer(9), new Integer(10), new Integer(100)}, array);
    }
}
