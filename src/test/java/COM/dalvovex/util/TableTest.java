/*
 * Holds helpers shared by the table tests and runs them on an in-memory Table. contents flattens
 * any TableModel into one array. editAndCheck edits an empty two-column table through each row and
 * column method and checks the cells, the infos and the exact event sequence a RecordingListener
 * heard.
 */
package COM.dalvovex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableTest {

    /** The cells of a table, row by row, with the row infos after them. */
    static Object[] contents(TableModel table) {
        int rows = table.getRowCount();
        int columns = table.getColumnCount();
        // Row-major cells, then one row info per row; 3 rows of 3 columns give 9 cells plus 3
        // infos, 12 in all.
        Object[] cells = new Object[rows * (columns + 1)];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                cells[row * columns + column] = table.getElement(row, column);
            }
            cells[rows * columns + row] = table.getRowInfo(row);
        }
        return cells;
    }

    /**
     * Edits a table of two columns and no rows through every row and column method, and checks
     * the contents and the events that a listener heard. Shared with the other tables' tests.
     */
    static void editAndCheck(TableModel table) {
        RecordingListener listener = new RecordingListener();
        table.addTableListener(listener);
        table.addRow(new Object[] {"a", "b"}, "r0");
        table.addRow(new Object[] {"c"}, "r1");
        // Row 1 ("c", null) is pushed down by x, y. Inserting at 9, past the end, is expected to
        // append as row 3, reported as rowAdded.
        table.insertRow(new Object[] {"x", "y"}, "rx", 1);
        table.insertRow(new Object[] {"z", "z"}, "rz", 9);
        // Replacing row 2 keeps only two values and drops "extra". Removing row 3, the z row,
        // leaves three rows.
        table.replaceRow(new Object[] {"C", "D", "extra"}, "r2", 2);
        table.removeRow(3);
        table.setElement("B", 0, 1);
        table.setRowInfo("R0", 0);
        // Only three rows remain, so the fourth value "4" is dropped.
        table.addColumn(new Object[] {"1", "2", "3", "4"}, "k3");
        // Null values give an empty column at 0. replaceColumn fills only row 0 with "n" and
        // leaves null below it. Removing column 1 drops the first original column, a, x and C.
        table.insertColumn(null, "k0", 0);
        table.replaceColumn(new Object[] {"n"}, "kn", 0);
        table.removeColumn(1);
        table.setColumnInfo("K1", 1);
        // Row 5 is out of range, so this is expected to change nothing and send no event.
        table.setElement("out", 5, 0);

        assertEquals(3, table.getRowCount());
        assertEquals(3, table.getColumnCount());
        assertArrayEquals(new Object[] {"kn", "K1", "k3"},
                          new Object[] {table.getColumnInfo(0), table.getColumnInfo(1), table.getColumnInfo(2)});
        assertEquals(2, table.getColumnIndex("k3"));
        assertEquals(1, table.getRowIndex("rx"));
        assertArrayEquals(new Object[] {"n", "B", "1", null, "y", "2", null, "D", "3", "R0", "rx", "r2"},
                          contents(table));
        // Row events carry column -1 and column events carry row -1; each kind of change has its
        // own id.
        assertArrayEquals(new Object[] {
            "rowAdded 10 0 -1", "rowAdded 10 1 -1", "rowInserted 12 1 -1", "rowAdded 10 3 -1",
            "rowChanged 3 2 -1", "rowRemoved 11 3 -1", "elementChanged 4 0 1", "rowInfoChanged 9 0 -1",
            "columnAdded 6 -1 2", "columnInserted 8 -1 0", "columnChanged 2 -1 0", "columnRemoved 7 -1 1",
            "columnInfoChanged 5 -1 1"}, listener.events.toArray());

        listener.events.removeAllElements();
        // Clearing rows sends one rowRemoved with row -2. Clearing columns also empties the rows,
        // and a row offered with no columns is neither added nor reported.
        table.removeAllRows();
        assertEquals(0, table.getRowCount());
        assertEquals(3, table.getColumnCount());
        table.addRow(null, null);
        table.removeAllColumns();
        assertEquals(0, table.getRowCount());
        assertEquals(0, table.getColumnCount());
        table.addRow(new Object[] {"lost"}, null);
        assertEquals(0, table.getRowCount());
        assertArrayEquals(new Object[] {"rowRemoved 1 -2 -1", "rowAdded 10 0 -1", "columnRemoved 1 -1 -2"},
                          listener.events.toArray());
    }

    @Test
    public void editsRowsAndColumnsAndTellsListeners() {
        // A 2-by-3 table is cut to no rows and two columns, the shape editAndCheck expects.
        Table table = new Table(2, 3);
        assertEquals(2, table.getRowCount());
        assertEquals(3, table.getColumnCount());
        table.setColumnCount(2);
        table.setRowCount(0);
        editAndCheck(table);
    }
}
