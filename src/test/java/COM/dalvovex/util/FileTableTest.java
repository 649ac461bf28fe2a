/*
 * Exercises FileTable on real files in a JUnit temporary folder. It covers a text round trip with
 * quotes, separators, empty strings and nulls, and padding of ragged rows. It also covers a binary
 * round trip that keeps value classes and row infos, reloading the file after deserialization, and
 * editing a table whose file does not exist.
 */
package COM.dalvovex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTableTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text to a new temp file and returns its path; the rule deletes the file after the
     * test.
     */
    private String write(String text) throws Exception {
        File file = folder.newFile();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void textRoundTripKeepsNullsSeparatorsAndQuotes() throws Exception {
        String path = new File(folder.getRoot(), "table.txt").getPath();
        FileTable table = new FileTable(path);
        // The middle name holds quotes and the last is null, so the header line must escape both
        // and restore them.
        table.addColumn(null, "name");
        table.addColumn(null, "a \"quoted\" name");
        table.addColumn(null, null);
        // Every row is compared cell for cell after reading. Commas, semicolons, embedded quotes,
        // an empty string and a lone quote must all survive the write.
        table.addRow(new Object[] {"Bob"}, null);
        table.addRow(new Object[] {"a,b;c", "said \"hi\"", "\"q\" end"}, null);
        table.addRow(new Object[] {"", "\"", "x"}, null);
        table.writeTable();

        FileTable read = new FileTable(path);
        assertArrayEquals(new Object[] {"name", "a \"quoted\" name", null},
                          new Object[] {read.getColumnInfo(0), read.getColumnInfo(1), read.getColumnInfo(2)});
        assertArrayEquals(TableTest.contents(table), TableTest.contents(read));

        // With ';' and no header line, no column names are written, so the reread table's column
        // info is null.
        table.setSeparator(';');
        table.setFirstLineColumnNames(false);
        table.writeTable();
        read.setSeparator(';');
        read.setFirstLineColumnNames(false);
        read.readTable();
        assertNull(read.getColumnInfo(0));
        assertArrayEquals(TableTest.contents(table), TableTest.contents(read));
    }

    @Test
    public void shortRowsArePaddedWithNull() throws Exception {
        // The header has three names but a data row has four values. The table widens to 4 columns
        // with a null name and pads shorter rows with null. contents gives 2×4 cells, then the 2
        // null row infos.
        FileTable table = new FileTable(write("a,b,c\n1,2\n3,4,5,6\n"));
        assertEquals(2, table.getRowCount());
        assertEquals(4, table.getColumnCount());
        assertNull(table.getColumnInfo(3));
        assertArrayEquals(new Object[] {"1", "2", null, null, "3", "4", "5", "6", null, null},
                          TableTest.contents(table));
    }

    @Test
    public void binaryRoundTripKeepsClasses() throws Exception {
        String path = new File(folder.getRoot(), "table.bin").getPath();
        FileTable table = new FileTable(path, FileTable.BINARY);
        table.addColumn(null, "count");
        table.addColumn(null, "when");
        // 86400000 ms is one day after the epoch. The row info Integer 1 must also be saved in
        // binary mode.
        table.addRow(new Object[] {new Integer(7), new Date(86400000L)}, new Integer(1));
        table.writeTable();

        FileTable read = new FileTable(path, FileTable.BINARY);
        assertEquals("when", read.getColumnInfo(1));
        assertEquals(new Integer(1), read.getRowInfo(0));
        assertEquals(new Integer(7), read.getElement(0, 0));
        assertEquals(new Date(86400000L), read.getElement(0, 1));
        // Binary mode must return a java.util.Date, not its text.
        assertEquals(Date.class, read.getElement(0, 1).getClass());
    }

    @Test
    public void deserializedTableReloadsItsFile() throws Exception {
        String path = write("name\nann\n");
        FileTable table = new FileTable(path);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(table);
        out.close();

        // The second row is written only after serializing. Both rows appearing shows the
        // deserialized table reloaded its file by name.
        table.addRow(new Object[] {"ben"}, null);
        table.writeTable();
        FileTable read = (FileTable)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(path, read.getFilename());
        assertArrayEquals(new Object[] {"ann", "ben", null, null}, TableTest.contents(read));
    }

    @Test
    public void missingFileGivesAnEmptyTableToEdit() {
        // A missing file must give an empty table rather than an exception. Two columns are added
        // because editAndCheck expects two columns and no rows.
        FileTable table = new FileTable(new File(folder.getRoot(), "none.txt").getPath());
        assertEquals(0, table.getRowCount());
        assertEquals(0, table.getColumnCount());
        table.addColumn(null, "k1");
        table.addColumn(null, "k2");
        TableTest.editAndCheck(table);
    }
}
