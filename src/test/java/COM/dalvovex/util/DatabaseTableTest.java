/*
 * Runs DatabaseTable against a fresh in-memory H2 database for each test. Each database holds an
 * ITEMS table with one fully filled row and one row of nulls, and SHUTDOWN discards it afterwards.
 * The tests cover loading labels and typed values, when connecting succeeds or fails, in-memory
 * edits through the shared TableTest check, and rerunning the query after deserialization.
 */
package COM.dalvovex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DatabaseTableTest {

    /**
     * Static and only counted up, so each test gets a database name no earlier test has used in
     * this JVM.
     */
    private static int databases = 0;

    private static final String QUERY = "SELECT * FROM ITEMS ORDER BY ID";

    private String url;
    private Connection connection;

    @Before
    public void createDatabase() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open. The
        // table's own connections therefore see the same data until SHUTDOWN.
        url = "jdbc:h2:mem:items" + (databases++) + ";DB_CLOSE_DELAY=-1";
        connection = DriverManager.getConnection(url, "sa", "");
        connection.createStatement().execute("CREATE TABLE ITEMS (ID INTEGER, NAME VARCHAR(20), PRICE NUMERIC(10,2),"
                                             + " SOLD DATE, SEEN TIMESTAMP, OK BOOLEAN, GRADE ENUM('S','L'))");
        insert(1, "ann", new BigDecimal("1.25"), Date.valueOf("2026-01-02"),
               Timestamp.valueOf("2026-01-02 03:04:05"), Boolean.TRUE, "L");
        insert(2, null, null, null, null, null, null);
    }

    private void insert(int id, String name, BigDecimal price, Date day, Timestamp at, Boolean ok, String size)
            throws Exception {
        // JDBC parameters are 1-based; values must follow the column order of CREATE TABLE.
        PreparedStatement insert = connection.prepareStatement("INSERT INTO ITEMS VALUES (?, ?, ?, ?, ?, ?, ?)");
        Object[] values = {new Integer(id), name, price, day, at, ok, size};
        for (int i = 0; i < values.length; i++) {
            insert.setObject(i + 1, values[i]);
        }
        insert.executeUpdate();
        insert.close();
    }

    @After
    public void dropDatabase() throws Exception {
        // SHUTDOWN closes the in-memory database and so drops all its data before the next test.
        connection.createStatement().execute("SHUTDOWN");
    }

    @Test
    public void loadsLabelsAndTypedValues() {
        DatabaseTable table = new DatabaseTable(url, "sa", "", QUERY);
        assertTrue(table.isConnected());
        assertEquals(2, table.getRowCount());
        assertEquals(7, table.getColumnCount());
        assertEquals("NAME", table.getColumnInfo(1));
        assertEquals(6, table.getColumnIndex("GRADE"));
        // PRICE is NUMERIC in the database but is expected back as a Double, and the ENUM GRADE is
        // expected back as its String label.
        assertArrayEquals(new Object[] {new Integer(1), "ann", new Double(1.25), Date.valueOf("2026-01-02"),
                                        Timestamp.valueOf("2026-01-02 03:04:05"), Boolean.TRUE, "L"},
                          row(table, 0));
        assertArrayEquals(new Object[] {new Integer(2), null, null, null, null, null, null}, row(table, 1));
    }

    private static Object[] row(TableModel table, int row) {
        Object[] values = new Object[table.getColumnCount()];
        for (int column = 0; column < values.length; column++) {
            values[column] = table.getElement(row, column);
        }
        return values;
    }

    @Test
    public void connectsOnlyWithAFilledInUrlAndQueryAndEmptiesOnFailure() throws Exception {
        DatabaseTable table = new DatabaseTable();
        // A table that has never connected answers null row info and index -1. Setting a cell
        // outside it must not throw.
        assertNull(table.getRowInfo(0));
        assertEquals(-1, table.getRowIndex(null));
        table.setElement("x", 0, 0);
        table.setQuery(QUERY);
        // Connecting needs both a URL and a query. Here the URL is missing, and a few lines on the
        // query is null, so both attempts stay disconnected.
        table.setConnected(true);
        assertFalse(table.isConnected());
        table.setUrl(url);
        table.setQuery(null);
        table.setConnected(true);
        assertFalse(table.isConnected());

        table.setUserName("sa");
        // ITEM does not exist, so the query fails. The table must stay disconnected and empty to
        // zero rows and columns. A session count of 1, the test's own connection, shows the failed
        // attempt left none open.
        table.setQuery("SELECT * FROM ITEM");
        table.setConnected(true);
        assertFalse(table.isConnected());
        assertEquals(0, table.getColumnCount());
        assertEquals(0, table.getRowCount());
        ResultSet sessions = connection.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        sessions.next();
        assertEquals(1, sessions.getInt(1));

        table.setQuery(QUERY);
        table.setConnected(true);
        assertTrue(table.isConnected());
        // Disconnecting keeps the rows already loaded in memory.
        table.setConnected(false);
        assertFalse(table.isConnected());
        assertEquals(2, table.getRowCount());
        assertEquals("ann", table.getElement(0, 1));
    }

    @Test
    public void editsTheLoadedTableInMemory() {
        // ID < 0 matches no row, which gives the empty two-column table that editAndCheck
        // requires.
        DatabaseTable table = new DatabaseTable(url, "sa", "", "SELECT ID, NAME FROM ITEMS WHERE ID < 0");
        assertTrue(table.isConnected());
        TableTest.editAndCheck(table);
    }

    @Test
    public void deserializedTableReconnects() throws Exception {
        DatabaseTable table = new DatabaseTable(url, "sa", "", QUERY);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(table);
        out.close();

        // Row 3 is added only after serializing. Reading three rows back therefore shows the
        // deserialized table reconnected and ran its query again.
        insert(3, "cy", null, null, null, null, null);
        DatabaseTable read = (DatabaseTable)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(read.isConnected());
        assertEquals(3, read.getRowCount());
        assertEquals("cy", read.getElement(2, 1));
    }
}
