/*
 * Holds a table in memory that is filled from a JDBC query and can then be edited by hand.
 * setConnected(true) opens a connection from the driver, URL, user and password fields and runs
 * the query. It copies every cell into per-column vectors, converting each value by its JDBC type
 * through getObject. The element, column and row methods then read and change that copy under the
 * object's lock, and afterwards notify each registered TableListener outside that lock.
 * Serialization keeps the settings and column headers, and readObject rebuilds the rest and
 * reconnects.
 */
package COM.dalvovex.util;

import COM.dalvovex.util.event.TableEvent;
import COM.dalvovex.util.event.TableListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * The mutators keep fColumns as long as fColumnInfo and every column vector as long as fRowInfo,
 * padding with null where input is short, so a row index means the same position in every column.
 */
public
class DatabaseTable extends TableModel {



/**
 * Private members.
 */
private Vector           fColumnInfo = new Vector(5, 5); // of data column headers
private transient Vector fRowInfo = new Vector(50, 50);    // of data row headers
/**
 * Storage is column-major: one Vector per column, in the same order as fColumnInfo, each holding
 * one value per row. This field and fRowInfo are transient and are rebuilt by readObject.
 */
private transient Vector fColumns = new Vector(5, 5);    // of Data columns



/**
 * Delegates.
 */
private Vector fTableListeners = new Vector();



/**
 * The driver name of the underlying database.
 *
 * @serial
 */
private String fDriver = "sun.jdbc.odbc.JdbcOdbcDriver";
/**
 * setDriver falls back to this name when given null.
 */
public static final String DEFAULT_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";



/**
 * The URL of the underlying database.
 *
 * @serial
 */
private String fURL = "jdbc:odbc:{0}";
/**
 * setConnected(true) treats a URL still equal to this template as unset and makes no connection.
 */
public static final String DEFAULT_URL = "jdbc:odbc:{0}";



/**
 * The user name accessing the underlying database.
 *
 * @serial
 */
private String fUser = "";
public static final String DEFAULT_USER_NAME = "";



/**
 * The password of the user accessing the underlying database.
 *
 * @serial
 */
private String fPassword = "";
public static final String DEFAULT_USER_PASSWORD = "";



/**
 * The query used to read data from the underlying database.
 *
 * @serial
 */
private String fQuery = "SELECT * FROM {0}";
/**
 * As with the URL, setConnected(true) makes no connection while the query still equals this
 * template.
 */
public static final String DEFAULT_QUERY = "SELECT * FROM {0}";



/**
 * These are the live JDBC objects, set only while connected. isConnected tests fConnection alone,
 * and being transient they come back null after deserialization.
 */
private transient Connection        fConnection;
private transient DatabaseMetaData  fDatabaseMetaData;
private transient Statement         fStatement;
private transient ResultSet         fResultSet;
private transient ResultSetMetaData fResultSetMetaData;



/**
 * Constructor.
 */
public
DatabaseTable() {
}



/**
 * Constructor.
 */
public
DatabaseTable(String url, String user, String password, String query) {
  // Connecting and loading happen in the constructor this delegates to.
  this(DEFAULT_DRIVER, url, user, password, query);
}



/**
 * Constructor.
 */
public
DatabaseTable(String driver, String url, String user, String password,
              String query) {
  // The setters replace null arguments with the defaults. setDriver runs after them but before
  // setConnected(true), so the driver class is already loaded when the connection is opened with
  // these values.
  setUrl(url);
  setUserName(user);
  setUserPassword(password);
  setQuery(query);
  setDriver(driver);
  setConnected(true);
}



/**
 * Restore the state of a DatabaseTable object from a stream.
 *
 * @param in  the input stream to read from
 */
private void
readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
  // This restores the settings, fColumnInfo and the listener list, while the transient vectors
  // come back null and are rebuilt below.
  in.defaultReadObject();

/*
 * Reconstruct transient members.
 */
  int columnCount    = fColumnInfo.size();
  // One empty vector per restored header keeps fColumns aligned with fColumnInfo. If the reconnect
  // below returns early for a default URL or query, the table keeps its headers with zero rows.
  fColumns = new Vector(columnCount);
  for (int column = 0; column < columnCount; column++) {
    fColumns.addElement(new Vector(50, 50));
  }
  fRowInfo = new Vector(50, 50);
  // fConnection is null here because it is transient, so this reconnects with the restored
  // settings and reloads the data.
  setConnected(true);
}



/**
 * Class.forName loads the class, which runs its static initialiser. fDriver changes only when
 * loading succeeds, so a name that cannot be loaded leaves the previous driver in place and
 * nothing is reported.
 */
public void
setDriver(String driver) {
  if (driver == null) {
    driver = DEFAULT_DRIVER;
  }
  synchronized (this) {
    try {
      Class.forName(driver);
      fDriver = driver;
    }
    catch (Exception e) {
    }
  }
}



public String
getDriver() {
  return fDriver;
}



/**
 * This only stores the value, and the same holds for the user, password and query setters. An open
 * connection keeps its old settings because setConnected(true) does nothing while fConnection is
 * set; setConnected(false) followed by setConnected(true) reloads with the new ones.
 */
public void
setUrl(String url) {
  if (url == null) {
    url = DEFAULT_URL;
  }
  synchronized (this) {
    fURL = url;
  }
}



public String
getUrl() {
  return fURL;
}



public void
setUserName(String user) {
  if (user == null) {
    user = DEFAULT_USER_NAME;
  }
  synchronized (this) {
    fUser = user;
  }
}



public String
getUserName() {
  return fUser;
}



public void
setUserPassword(String password) {
  if (password == null) {
    password = DEFAULT_USER_PASSWORD;
  }
  synchronized (this) {
    fPassword = password;
  }
}



public String
getUserPassword() {
  return fPassword;
}



/**
 * The next connection reloads all columns and rows from the new query.
 */
public void
setQuery(String query) {
  if (query == null) {
    query = DEFAULT_QUERY;
  }
  synchronized (this) {
    fQuery = query;
  }
}



public String
getQuery() {
  return fQuery;
}



/**
 * false closes the connection and clears the JDBC handles but leaves the loaded data in place.
 * true, when not yet connected, replaces the data with a fresh load. Calling with the state the
 * table already has does nothing.
 */
public void
setConnected(boolean state) {
  synchronized (this) {
    if (! state) {
      if (fConnection != null) {
        try {
          // A failure on close is ignored and the handles are cleared regardless.
          fConnection.close();
        }
        catch (SQLException e) {
        }
        fConnection       = null;
        fDatabaseMetaData = null;
        fStatement        = null;
        fResultSet        = null;
        fResultSetMetaData = null;
      }
    }
    else if (fConnection == null) {
      // For example, new DatabaseTable() keeps the template URL, so setConnected(true) returns
      // here with no connection and the existing data untouched.
      if (fURL.equals(DEFAULT_URL) || fQuery.equals(DEFAULT_QUERY)) return;
      // The vectors are replaced rather than cleared, so earlier rows, including rows added by
      // hand, are gone before the reload starts.
      fColumnInfo = new Vector(5, 5);
      fColumns   = new Vector(5, 5);
      fRowInfo = new Vector(50, 50);
      try {
        // All settings are read while this object's lock is held, so a concurrent setter waits
        // until loading finishes.
        fConnection       = DriverManager.getConnection(fURL, fUser, fPassword);
        fDatabaseMetaData = fConnection.getMetaData();
        fStatement        = fConnection.createStatement();
        fResultSet        = fStatement.executeQuery(fQuery);
        // The connection, statement and result set stay open after loading. Only
        // setConnected(false) closes the connection.
        fResultSetMetaData = fResultSet.getMetaData();

/*
 * Enumerate all columns.
 */
  int columnCount = fResultSetMetaData.getColumnCount();
    // Each column's JDBC type is read once here and reused for every row. JDBC numbers columns
    // from 1, hence column + 1.
    int[] columnType = new int[columnCount];
  for (int column = 0; column < columnCount; column++) {

/*
 * Create column in memory.
 */
    fColumnInfo.addElement(fResultSetMetaData.getColumnLabel(column + 1));
        // The header and its data vector are added together, so index i in fColumnInfo names the
        // vector at index i in fColumns.
        fColumns.addElement(new Vector(50, 50));
      columnType[column] = fResultSetMetaData.getColumnType(column + 1);

    }

/*
 * Enumerate all rows.
 */
    for (int row = 0; fResultSet.next(); row++) {
/*
 * Read data.
 */
      for (int column = 0; column < columnCount; column++) {
    // getObject chooses the getter by type, so an INTEGER cell becomes an Integer, and a type it
    // does not list gives null. After each row's cells, a null row header is appended so that
    // fRowInfo grows in step with the columns.
    Object element =
        getObject(fResultSet, column + 1, columnType[column]);
        // A primitive getter gives 0 or false for SQL NULL; wasNull tells them apart.
        if ((element != null) && fResultSet.wasNull()) element = null;
        ((Vector)fColumns.elementAt(column)).addElement(element);
      }

/*
 * Create row in memory.
 */
      fRowInfo.addElement(null);
    }
      }
      catch (SQLException e) {

        // On any SQL failure the connection is closed and the table ends up disconnected, and the
        // partially read data is dropped. A later setConnected(true) tries again because
        // fConnection is null.
        System.err.println(e.getMessage());
        // The lock is reentrant, so this nested call runs inside the same lock. It closes and
        // clears only when fConnection was set, and the assignments below also cover the case
        // where getConnection itself threw.
        setConnected(false);

        fConnection       = null;
        fDatabaseMetaData = null;
        fStatement        = null;
        fResultSet        = null;

        fColumnInfo = new Vector(5, 5);
        fRowInfo    = new Vector(50, 50);
        fColumns          = new Vector(5, 5);
      }
    }
  }
}



/**
 * Maps a JDBC column type to a wrapper object.
 */
private Object
getObject(ResultSet resultSet, int column, int columnType)
  throws SQLException {
  // Each java.sql.Types code selects a ResultSet getter. TINYINT is widened to Short, and NUMERIC
  // and DECIMAL are read as double. For any unlisted type null is returned without reading the
  // column.
  switch (columnType) {
    case Types.BOOLEAN:
    case Types.BIT: {
      // Returns the shared Boolean constants. For SQL NULL getBoolean yields false, which the
      // caller then turns into null by checking wasNull.
      boolean value = resultSet.getBoolean(column);
      if (value) {
        return Boolean.TRUE;
      }
      else {
        return Boolean.FALSE;
      }
    }

    case Types.TINYINT:
    case Types.SMALLINT: {
      return new Short(resultSet.getShort(column));
    }

    case Types.INTEGER: {
      return new Integer(resultSet.getInt(column));
    }

    case Types.BIGINT: {
      return new Long(resultSet.getLong(column));
    }

    case Types.FLOAT:
    case Types.REAL:
    case Types.DOUBLE: {
      return new Double(resultSet.getDouble(column));
    }

    case Types.NUMERIC:
    case Types.DECIMAL: {
      // For example, a DECIMAL 12.50 is stored as the Double 12.5.
      return new Double(resultSet.getDouble(column));
    }

    case Types.CHAR:
    case Types.VARCHAR:
    case Types.LONGVARCHAR: {
      // Getters that return objects, like this one, already give null for SQL NULL.
      return resultSet.getString(column);
    }

    case Types.DATE: {
      return resultSet.getDate(column);
    }

    case Types.TIME: {
      return resultSet.getTime(column);
    }

    case Types.TIMESTAMP: {
      return resultSet.getTimestamp(column);
    }

    case Types.BINARY:
    case Types.VARBINARY:
    case Types.LONGVARBINARY: {
      return resultSet.getBytes(column);
    }

    case Types.OTHER: {
      // OTHER leaves the mapping to the driver's own getObject.
      return resultSet.getObject(column);
    }

    default: {
      return null;
    }
  }
}



public boolean
isConnected() {
  // This is false before any load, after a failed load and after setConnected(false).
  if (fConnection == null) return false;
  else                   return true;
}



public void
addTableListener(TableListener listener) {
  // Vector methods synchronize on the vector, so no extra lock is needed. A listener added twice
  // is notified once per entry.
  fTableListeners.addElement(listener);
}



public void
removeTableListener(TableListener listener) {
  // Only the first matching entry is removed.
  fTableListeners.removeElement(listener);
}



/**
 * An index out of range is ignored and no event is sent.
 */
public void
setElement(Object element, int row, int column) {
  synchronized (this) {
    int columnCount = fColumns.size();
    if ((column < 0) || (column >= columnCount)) return;
    // The row count comes from the first column, which exists because the column check above
    // passed.
    int rowCount = ((Vector)fColumns.elementAt(0)).size();
    if ((row < 0) || (row >= rowCount)) return;
    ((Vector)fColumns.elementAt(column)).setElementAt(element, row);
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    // The list is copied under its own lock and walked outside synchronized(this). Listeners
    // therefore run without holding the table lock, and a listener that adds or removes listeners
    // does not affect the current round. The other mutators below notify the same way.
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 4, row, column);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).elementChanged(event);
    }
  }
}



/**
 * Returns null for an index out of range, which cannot be told apart from a stored null.
 */
public synchronized Object
getElement(int row, int column) {
  int columnCount = fColumnInfo.size();
  if ((column < 0) || (column >= columnCount)) return null;
  int rowCount = fRowInfo.size();
  if ((row < 0) || (row >= rowCount))        return null;
  return ((Vector)fColumns.elementAt(column)).elementAt(row);
}



public int
getColumnCount() {
  return fColumnInfo.size();
}



/**
 * Only the header is replaced, and the data stays as it is. An index out of range is ignored with
 * no event.
 */
public void
setColumnInfo(Object columnInfo, int column) {
  synchronized (this) {
    int columnCount = fColumnInfo.size();
    if ((column < 0) || (column >= columnCount)) return;
    fColumnInfo.setElementAt(columnInfo, column);
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 5, -1, column);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).columnInfoChanged(event);
    }
  }
}

/**
 * Returns null for an index out of range.
 */
public synchronized Object
getColumnInfo(int column) {
  int columnCount = fColumnInfo.size();
  if ((column < 0) || (column >= columnCount)) return null;
  return fColumnInfo.elementAt(column);
}



/**
 * A linear search returns the first header equal to columnInfo, matches null only with null, and
 * gives -1 if none matches. For example, headers [ID, NAME, ID] searched for ID give 0.
 */
public synchronized int
getColumnIndex(Object columnInfo) {
  int columnCount = fColumnInfo.size();
  for (int column = 0; column < columnCount; column++) {
    Object info = fColumnInfo.elementAt(column);
    if (columnInfo == null) {
      if (info == null) return column;
    }
    else if (info != null) {
      if (info.equals(columnInfo)) return column;
    }
  }
  return -1;
}



public void
addColumn(Object[] column, Object columnInfo) {
  int columnIndex;
  synchronized (this) {
    // The new column gets one value per existing row, padded with null.
    columnIndex = fColumnInfo.size();
    Vector columnVector = new Vector(50, 50);
    fColumnInfo.addElement(columnInfo);
    fColumns.addElement(columnVector);
    int rowCount = fRowInfo.size();
    // For example, with 3 rows and column {a, b} the new column holds a, b, null. Entries beyond
    // the row count are ignored, and a null array gives all nulls.
    for (int row = 0; row < rowCount; row++) {
      if ((column != null) && (row < column.length)) columnVector.addElement(column[row]);
      else                                           columnVector.addElement(null);
    }
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    // columnIndex was taken under the lock and is the appended column's position.
    TableEvent event = new TableEvent(this, 6, -1, columnIndex);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).columnAdded(event);
    }
  }
}



/**
 * The header and the data vector are removed at the same index so they stay aligned. An index out
 * of range returns with no event.
 */
public void
removeColumn(int column) {
  synchronized (this) {
    int columnCount = fColumnInfo.size();
    if ((column < 0) || (column >= columnCount)) return;
    fColumnInfo.removeElementAt(column);
    fColumns.removeElementAt(column);
    // With no columns there are no rows either.
    if (fColumns.size() == 0) fRowInfo.removeAllElements();
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 7, -1, column);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).columnRemoved(event);
    }
  }
}



/**
 * Returns with no event when there are no columns. Otherwise it clears headers, data and rows, and
 * fires a single columnRemoved event.
 */
public void
removeAllColumns() {
  synchronized (this) {
    if (fColumnInfo.size() == 0) return;
    fColumnInfo.removeAllElements();
    fColumns.removeAllElements();
    fRowInfo.removeAllElements();
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 1, -1, -2);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).columnRemoved(event);
    }
  }
}



/**
 * A negative index is clamped to 0. For example, with 3 columns, index -2 inserts at 0, while
 * index 3 or 7 appends through addColumn. On a table with no columns every index appends.
 */
public void
insertColumn(Object[] column, Object columnInfo, int columnIndex) {
  int columnCount;
  synchronized (this) {
    columnCount = fColumnInfo.size();
    if (columnIndex < 0) columnIndex = 0;
    if (columnIndex < columnCount) {
      Vector columnVector = new Vector(50, 50);
      fColumnInfo.insertElementAt(columnInfo, columnIndex);
      fColumns.insertElementAt(columnVector, columnIndex);
      int rowCount = fRowInfo.size();
      for (int row = 0; row < rowCount; row++) {
        if ((column != null) && (row < column.length)) columnVector.addElement(column[row]);
        else                                           columnVector.addElement(null);
      }
    }
  }
  // An index at or past the end appends, and listeners hear columnAdded.
  if (columnIndex >= columnCount) {
    addColumn(column, columnInfo);
    return;
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 8, -1, columnIndex);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).columnInserted(event);
    }
  }
}



/**
 * The header and every cell are overwritten in place, so column count and position stay the same.
 * Missing array entries become null, and extra ones are ignored.
 */
public void
replaceColumn(Object[] column, Object columnInfo, int columnIndex) {
  synchronized (this) {
    int columnCount = fColumnInfo.size();
    if ((columnIndex < 0) || (columnIndex >= columnCount)) return;
    fColumnInfo.setElementAt(columnInfo, columnIndex);
    Vector columnVector = (Vector)fColumns.elementAt(columnIndex);
    int rowCount = fRowInfo.size();
    for (int row = 0; row < rowCount; row++) {
      if ((column != null) && (row < column.length)) columnVector.setElementAt(column[row], row);
      else                                           columnVector.setElementAt(null, row);
    }
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 2, -1, columnIndex);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).columnChanged(event);
    }
  }
}



/**
 * Counts the first column's values, and gives 0 when there are no headers. For example, headers
 * [A, B] over 4 rows give 4.
 */
public synchronized int
getRowCount() {
  int rowCount = fColumnInfo.size();
  if (rowCount > 0) {
    rowCount = ((Vector)fColumns.elementAt(0)).size();
  }
  return rowCount;
}


/**
 * An index out of range is ignored with no event.
 */
public void
setRowInfo(Object rowInfo, int row) {
  synchronized (this) {
    int rowCount = fRowInfo.size();
    if ((row < 0) || (row >= rowCount)) return;
    fRowInfo.setElementAt(rowInfo, row);
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 9, row, -1);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).rowInfoChanged(event);
    }
  }
}



/**
 * Rows loaded from the database have null headers, and an index out of range also gives null.
 */
public synchronized Object
getRowInfo(int row) {
  int rowCount = fRowInfo.size();
  if ((row < 0) || (row >= rowCount)) return null;
  return fRowInfo.elementAt(row);
}



/**
 * The search works like getColumnIndex. After a database load every row header is null, so
 * getRowIndex(null) returns 0 whenever rows exist.
 */
public synchronized int
getRowIndex(Object rowInfo) {
  int rowCount = fRowInfo.size();
  for (int row = 0; row < rowCount; row++) {
    Object info = fRowInfo.elementAt(row);
    if (rowInfo == null) {
      if (info == null) return row;
    }
    else if (info != null) {
      if (info.equals(rowInfo)) return row;
    }
  }
  return -1;
}



public void
addRow(Object[] row, Object rowInfo) {
  int rowIndex;
  synchronized (this) {
    // getRowCount re-enters the held lock, and the new row's index is the count before appending.
    rowIndex = getRowCount();
    int columnCount = fColumnInfo.size();
    // With no columns there is nothing to add the row to.
    if (columnCount == 0) return;
    fRowInfo.addElement(rowInfo);
    for (int column = 0; column < columnCount; column++) {
      Vector columnVector = (Vector)fColumns.elementAt(column);
      // For example, with columns A, B, C and row {1, 2}, column C gets null. Entries past the
      // column count are ignored.
      if ((row != null) && (column < row.length)) columnVector.addElement(row[column]);
      else                                        columnVector.addElement(null);
    }
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 10, rowIndex, -1);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).rowAdded(event);
    }
  }
}



/**
 * Bounds come from the first column, and the header and every column lose the same index. There is
 * no event when there are no columns or the index is out of range.
 */
public void
removeRow(int row) {
  synchronized (this) {
    int columnCount = fColumnInfo.size();
    if (columnCount == 0) return;
    int rowCount = ((Vector)fColumns.elementAt(0)).size();
    if ((row < 0) || (row >= rowCount)) return;
    fRowInfo.removeElementAt(row);
    for (int column = 0; column < columnCount; column++) {
      ((Vector)fColumns.elementAt(column)).removeElementAt(row);
    }
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 11, row, -1);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).rowRemoved(event);
    }
  }
}



/**
 * Columns and headers are kept. With no rows it returns without an event.
 */
public void
removeAllRows() {
  synchronized (this) {
    if (fRowInfo.size() == 0) return;
    fRowInfo.removeAllElements();
    int columnCount = fColumns.size();
    for (int column = 0; column < columnCount; column++) {
      ((Vector)fColumns.elementAt(column)).removeAllElements();
    }
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 1, -2, -1);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).rowRemoved(event);
    }
  }
}



/**
 * A negative index is clamped to 0. For example, with 5 rows, index 2 shifts rows 2 to 4 down by
 * one, while index 5 or more appends through addRow.
 */
public void
insertRow(Object[] row, Object rowInfo, int rowIndex) {
  int rowCount;
  synchronized (this) {
    rowCount = fRowInfo.size();
    if (rowIndex < 0) rowIndex = 0;
    if (rowIndex < rowCount) {
      fRowInfo.insertElementAt(rowInfo, rowIndex);
      int columnCount = fColumnInfo.size();
      for (int column = 0; column < columnCount; column++) {
        Vector columnVector = (Vector)fColumns.elementAt(column);
        if ((row != null) && (column < row.length)) columnVector.insertElementAt(row[column], rowIndex);
        else                                        columnVector.insertElementAt(null, rowIndex);
      }
    }
  }
  // An index at or past the end appends, and listeners hear rowAdded.
  if (rowIndex >= rowCount) {
    addRow(row, rowInfo);
    return;
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 12, rowIndex, -1);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).rowInserted(event);
    }
  }
}



/**
 * The row header and each column's cell at rowIndex are overwritten. Missing array entries become
 * null, and an index out of range is ignored with no event.
 */
public void
replaceRow(Object[] row, Object rowInfo, int rowIndex) {
  synchronized (this) {
    int rowCount = fRowInfo.size();
    if ((rowIndex < 0) || (rowIndex >= rowCount)) return;
    fRowInfo.setElementAt(rowInfo, rowIndex);
    int columnCount = fColumnInfo.size();
    for (int column = 0; column < columnCount; column++) {
      Vector columnVector = (Vector)fColumns.elementAt(column);
      if ((row != null) && (column < row.length)) columnVector.setElementAt(row[column], rowIndex);
      else                                        columnVector.setElementAt(null, rowIndex);
    }
  }

  Vector tableListeners;
  synchronized (fTableListeners) {
    tableListeners = (Vector)fTableListeners.clone();
  }
  int listenerCount = tableListeners.size();
  if (listenerCount > 0) {
    TableEvent event = new TableEvent(this, 3, rowIndex, -1);
    for (int listener = 0; listener < listenerCount; listener++) {
      ((TableListener)tableListeners.elementAt(listener)).rowChanged(event);
    }
  }
}



} /* DatabaseTable */
