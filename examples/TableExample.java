/*
 * Prints a table file as comma-separated lines, sorted by its first column. The first-column
 * values become sort keys, and HeapSorter returns the row indices in key order. A header line of
 * column infos is printed, then each row in that index order.
 */
import COM.dalvovex.util.FileTable;
import COM.dalvovex.util.HeapSorter;

/**
 * Reads a text file into a FileTable (first line = column names) and prints its rows sorted by
 * the first column.
 */
public class TableExample {

    public static void main(String[] args) {
        FileTable table = new FileTable(args[0]);
        int rows = table.getRowCount();
        int columns = table.getColumnCount();
        Object[] keys = new Object[rows];
        for (int row = 0; row < rows; row++) {
            keys[row] = table.getElement(row, 0);
        }
        // order[i] is the original row of the i-th smallest key. Each row is read through order
        // because sort also reorders keys in place.
        int[] order = new HeapSorter().sort(keys);
        StringBuffer line = new StringBuffer();
        for (int column = 0; column < columns; column++) {
            line.append(column == 0 ? "" : ", ").append(table.getColumnInfo(column));
        }
        System.out.println(line);
        for (int i = 0; i < rows; i++) {
            // The buffer is reused, so it is emptied before each row.
            line.setLength(0);
            for (int column = 0; column < columns; column++) {
                line.append(column == 0 ? "" : ", ").append(table.getElement(order[i], column));
            }
            System.out.println(line);
        }
    }
}
