/*
 * Keeps a table in memory as one vector per column, a parallel vector of column info (names) and a
 * vector of row info (labels), and loads it from or saves it to one file in either a delimited
 * text format or a Java object stream. Every column vector holds one entry per row, so the
 * column-info size is the width and the row-info size is the height, and each mutator keeps those
 * lengths in step. Mutators change the vectors while holding the table's lock, then copy the
 * listener list and call the matching TableListener method outside that lock. The inner Tokenizer
 * splits each text line into fields for readTable.
 */
package COM.dalvovex.util;

import COM.dalvovex.util.event.TableEvent;
import COM.dalvovex.util.event.TableListener;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * A TableModel that stores the table to a file.
 * FileTable implements the readTable() and writeTable()
 * methods to update from the file or save to the file. <BR><BR>
 *
 * Two file formats are supported.  The first is "text" format, and
 * it the simplest.  It produces a text file holding the column
 * info in the first line, followed by one line per row.  With this
 * file format, FileTable does not distinguish between text
 * and numbers, but outputs all data as text strings.  <BR><BR>
 *
 * The second file format is "binary" format, and it provides 
 * transparent support for any element that is Serializable.  When
 * the options for the cells are fixed, this format can be very 
 * useful.  For example, if you intend to keep integer values in the table,
 * you would initially add such values as Integer objects and then
 * enable "binary" format mode.  Using this mode, the Integer values would
 * be restored and saved (to file) as Integer objects, enabling you to 
 * easily retrieve them via:<BR><BR>

 * <PRE>
 *   Integer iObject = (Integer)table.getElement(row, column);
 *   int i = iObject.intValue();
 * </PRE>
 */

public class FileTable extends TableModel {

  /**
   * Flag to indicate that we are in text-based file format mode.
   */
  public static final int	TEXT = 0;

  /**
   * Flag to indicate that we are in object-based file format mode.
   */
  public static final int	BINARY = 1;

  /**
   * Used by the shorter constructors and as fallbacks when setMode gets an unknown value or
   * setFilename gets null.
   */
  public static final int	DEFAULT_MODE = TEXT;
  public static final String	DEFAULT_FILENAME = "table.txt";
  public static final char	DEFAULT_SEPARATOR = ',';

  /**
   * Vector holding the column information.
   */
  private transient Vector	fColumnInfo;

  /**
   * Vector holding the row information.
   */
  private transient Vector	fRowInfo;

  /**
   * Vector that holds one vector for each column.
   */
  private transient Vector	fColumns;
  
  /**
   * Vector that holds objects that are listening 
   * for table changes.
   */
  private Vector		fTableListeners = new Vector(); 

  private String		fFilename = DEFAULT_FILENAME;
  private int			fMode = DEFAULT_MODE;
  /**
   * fFirstLine says whether the first text line holds column names. fSeparator delimits text
   * fields both when writing and when tokenizing. Neither one affects binary mode.
   */
  private boolean		fFirstLine = true;
  private char			fSeparator = DEFAULT_SEPARATOR;
  
  public FileTable() {
    this(DEFAULT_FILENAME, DEFAULT_MODE);
  }

  public FileTable(String filename) {
    this(filename, DEFAULT_MODE);
  }

  /**
   * Order matters: init must create the vectors before readTable clears them, and the name and
   * mode must be set first so the initial load uses them. A missing or unreadable file leaves an
   * empty table rather than throwing.
   */
  public FileTable(String filename, int mode) {
    init();
    setFilename(filename);
    setMode(mode);
    readTable();
  }

  private void init() {
    fColumnInfo = new Vector(5, 5);
    fRowInfo = new Vector(50, 50);
    fColumns = new Vector(5, 5);
  }

  /**
   * Replaces the whole table with the file's contents and then sends tableChanged to every
   * listener, even when reading failed. The vectors are cleared first, so an IOException part way
   * through leaves only what was read before it.
   */
  public void readTable() {
    synchronized (this) {

      fColumnInfo.removeAllElements();
      fColumns.removeAllElements();
      fRowInfo.removeAllElements();

      Closeable file = null;
      try {
        if (fMode == TEXT) {
	  FileReader fr = new FileReader(fFilename);
	  file = fr;
	  BufferedReader br = new BufferedReader(fr);
	  String line;
	  // h counts the rows read so far and w the current column count; both grow as lines arrive.
	  int h = 0, w = 0;

	  // With the header flag on, each token of the first line becomes a column name with an empty
	  // column; an empty field gives a null name.
	  if (fFirstLine) {
	    line = br.readLine();
	    if (line != null) {
	      for (Tokenizer tokens = new Tokenizer(line, fSeparator); tokens.hasMoreTokens(); ) {
	  	fColumnInfo.addElement(tokens.nextToken());
	        fColumns.addElement(new Vector(50, 50));
	        w++;
	      }
	    }
	  }

	  for (; (line = br.readLine()) != null; ) {
	    int i = 0;
	    for (Tokenizer tokens = new Tokenizer(line, fSeparator); tokens.hasMoreTokens(); ) {
	      if (i >= w) {
		fColumnInfo.addElement(null);
	        Vector column = new Vector(50, 50);
		fColumns.addElement(column);
		for (int j = 0; j < h; j++) {
		  column.addElement(null);
		}
		w++;
	      }
	      ((Vector)fColumns.elementAt(i)).addElement(tokens.nextToken());
	      i++;
	    }
	    // a short row gets null in its missing columns
	    for (; i < w; i++) {
	      ((Vector)fColumns.elementAt(i)).addElement(null);
	    }
	    // Text rows carry no label, so each row's info is null.
	    fRowInfo.addElement(null);
	    h++;
	  }
	  br.close();
        }
        else if (fMode == BINARY) {
  	  // The binary layout is read in the same order writeTable writes it: row count, column count,
  	  // each column info, each row info, then the cells column by column.
  	  FileInputStream fs = new FileInputStream(fFilename);
	  file = fs;
	  ObjectInputStream os = new ObjectInputStream(fs);
          int h = os.readInt();
          int w = os.readInt();

	  for (int i = 0; i < w; i++) {
  	    // A value whose class cannot be loaded becomes null in its slot, and reading goes on with
  	    // the next object.
  	    try {
	      fColumnInfo.addElement(os.readObject());
	    }
	    catch (ClassNotFoundException cnfe) { 
	      fColumnInfo.addElement(null); 
	    }
	  }
	  for (int i = 0; i < h; i++) {
	    try {
	      fRowInfo.addElement(os.readObject());
	    }
	    catch (ClassNotFoundException cnfe) { 
	      fRowInfo.addElement(null); 
	    }
	  }
	  for (int i = 0; i < w; i++) {
	    Vector column = new Vector(h, 50); 
	    fColumns.addElement(column);
	    for (int j = 0; j < h; j++) {
	      try {
	        column.addElement(os.readObject());
	      }
	      catch (ClassNotFoundException cnfe) { 
		column.addElement(null); 
	      }
	    }
	  }

	  os.close();
        }
      }
      catch (IOException ioe) {
	// Failures, including a missing file, are only printed on standard error; the caller gets no
	// exception.
	System.err.println(ioe.getMessage());
      }
      finally {
	// the file is closed after an error too
	try {
	  if (file != null) file.close();
	}
	catch (IOException ioe) {
	}
      }

    }
    // notify listeners
    Vector listeners;
    // The list is copied under its own lock so that listeners added or removed during dispatch do
    // not change this pass, and listener code runs without the table lock held.
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 1, -1, -1);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).tableChanged(tableEvent);
      }
    }
  }

  /**
   * Overwrites fFilename with the current table in the current mode. The whole method holds the
   * table lock, so no mutator runs mid-write; errors go only to standard error.
   */
  public synchronized void writeTable() {
    FileOutputStream fs = null;
    try {
      fs = new FileOutputStream(fFilename);
      if (fMode == TEXT) {
        PrintWriter pw = new PrintWriter(fs);
	int h = fRowInfo.size();
	int w = fColumnInfo.size();

	// Each field, header and cells alike, is wrapped in double quotes with inner quotes doubled.
	// For example, say "hi" is written as "say ""hi""", and Tokenizer reverses this on reading.
	if (fFirstLine) {
	  for (int i = 0; i < w; i++) {
	    // a null is written as an empty field, which reads back as null
	    if (fColumnInfo.elementAt(i) != null) {
	      pw.print('"' + fColumnInfo.elementAt(i).toString().replace("\"", "\"\"") + '"');
	    }
	    // A separator follows every field, the last one included; Tokenizer consumes that trailing
	    // separator without making an extra field, so the width does not grow on reload.
	    pw.print(fSeparator);
	  }
	  pw.println();
	}
	// Rows go out one line each by stepping across all columns. Cells are written with toString,
	// so after a reload every non-null cell is a String.
	for (int j = 0; j < h; j++) {  
	  for (int i = 0; i < w; i++) {
	    Vector column = (Vector)fColumns.elementAt(i);
	    if (column.elementAt(j) != null) {
	      pw.print('"' + column.elementAt(j).toString().replace("\"", "\"\"") + '"');
	    }
	    pw.print(fSeparator);
	  }
	  pw.println();
	}
	pw.flush();
      }
      else if (fMode == BINARY) {
  	// The output must mirror readTable's order exactly. Each value written must be Serializable,
  	// or writeObject throws an IOException that ends up on standard error.
  	ObjectOutputStream os = new ObjectOutputStream(fs);
	int h = fRowInfo.size();
	int w = fColumnInfo.size();

	os.writeInt(h);
	os.writeInt(w);
	for (int i = 0; i < w; i++) {
	  os.writeObject(fColumnInfo.elementAt(i));
	}
	for (int i = 0; i < h; i++) {
	  os.writeObject(fRowInfo.elementAt(i));
	}
	for (int i = 0; i < w; i++) {
	  Vector column = (Vector)fColumns.elementAt(i);
	  for (int j = 0; j < h; j++) {  
  	    os.writeObject(column.elementAt(j));
	  }
	}
	os.flush();
      }
      fs.close();
    }
    catch (IOException ioe) {
      System.err.println(ioe.getMessage());
    }
    finally {
      // the file is closed after an error too
      try {
	if (fs != null) fs.close();
      }
      catch (IOException ioe) {
      }
    }
  }

  // table data is transient; reload it from the file after deserialization
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    ois.defaultReadObject();
    init();
    readTable();
  }

  /**
   * Null falls back to DEFAULT_FILENAME. The table is not reloaded; call readTable to use the new
   * file.
   */
  public synchronized void setFilename(String filename) {
    if (filename == null) filename = DEFAULT_FILENAME;
    fFilename = filename;
  }

  public String getFilename() {
    return fFilename;
  }

  public synchronized void setMode(int mode) {
    // Any value other than TEXT or BINARY is replaced by DEFAULT_MODE.
    if ((mode != TEXT) && (mode != BINARY)) mode = DEFAULT_MODE;
    fMode = mode;
  }

  public int getMode() {
    return fMode;
  }

  /**
   * Takes effect only at the next readTable or writeTable. With it off, text files carry no column
   * names, and their columns reload with null names.
   */
  public synchronized void setFirstLineColumnNames(boolean firstLine) {
    if (fFirstLine != firstLine) {
      fFirstLine = firstLine;
    }
  }

  public boolean isFirstLineColumnNames() {
    return fFirstLine;
  }

  /**
   * Serves both writing and tokenizing, so a file must be read with the same separator it was
   * written with.
   */
  public synchronized void setSeparator(char separator) {
    fSeparator = separator;
  }

  public char getSeparator() {
    return fSeparator;
  }

  /**
   * Listeners are called in the order added; adding one twice makes it called twice, and
   * removeElement drops only the first match.
   */
  public void addTableListener(TableListener tlistener) {
    fTableListeners.addElement(tlistener);
  }

  public void removeTableListener(TableListener tlistener) {
    fTableListeners.removeElement(tlistener);
  }

  /**
   * Set the element at specific row and column in table.
   * If the row or column is out of range, nothing is changed.
   */
  public void setElement(Object element, int row, int col) {
    // Row bounds are checked against the first column's length, which equals the row count while
    // all columns stay in step; the column check runs first, so an empty table returns before
    // column 0 is read.
    synchronized (this) {
      // validate bounds
      if ((col < 0) || (col >= fColumns.size())) {
        return;
      }
      Vector c = (Vector)fColumns.elementAt(0);
      if ((row < 0) || (row >= c.size())) {
        return;
      }
      // set the element
      Vector column = (Vector)fColumns.elementAt(col);
      column.setElementAt(element, row);
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 4, row, col);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).elementChanged(tableEvent);
      }
    }
  }

  /**
   * Retrieve the element at specified row and column 
   * in table. If (row,column) is not within table, a null value
   * is returned.
   */
  public Object getElement(int row, int col) {
    // Width comes from column info and height from row info. Both checks and the read share one
    // lock, so a concurrent removal cannot shrink the vectors in between.
    synchronized (this) {
      // validate bounds
      int w = fColumnInfo.size();
      if ((col < 0) || (col >= w)) {
	return null;
      }
      int h = fRowInfo.size();
      if ((row < 0) || (row >= h)) {
	return null;
      }
      // retrieve element
      Vector column = (Vector)fColumns.elementAt(col);
      return column.elementAt(row);
    }
  }

  public int getColumnCount() {
    return fColumnInfo.size();
  }

  /**
   * Replaces a column's name without touching its cells; an out-of-range index returns quietly
   * with no event.
   */
  public void setColumnInfo(Object columnInfo, int col) {
    synchronized (this) {
      // validate bounds
      int w = fColumnInfo.size();
      if ((col < 0) || (col >= w)) {
        return;
      }
      // set the element
      fColumnInfo.setElementAt(columnInfo, col);
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 5, -1, col);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).columnInfoChanged(tableEvent);
      }
    }
  }

  public synchronized Object getColumnInfo(int col) {
    // validate bounds
    int w = fColumnInfo.size();
    if ((col < 0) || (col >= w)) {
      return null;
    }
    return fColumnInfo.elementAt(col);
  }

  /**
   * Linear search for the first column whose info equals columnInfo. A null argument matches the
   * first null name, and -1 means no match.
   */
  public synchronized int getColumnIndex(Object columnInfo) {
    int n = fColumnInfo.size();
    for (int i = 0; i < n; i++) {
      Object elem = fColumnInfo.elementAt(i);
      if (columnInfo == null) {
        if (elem == null) return i;
      }
      else if (elem != null) {
        if (elem.equals(columnInfo)) return i;
      }
    }
    return -1;
  }

  /**
   * Appends the column at the old width. array is indexed by row: entries past the row count are
   * dropped and missing ones become null, so with 3 rows a one-element array gives array[0], null,
   * null. With no rows the column stays empty.
   */
  public void addColumn(Object[] array, Object name) {
    int col = 0;
    synchronized (this) {
      // add the column
      col = fColumnInfo.size();
      Vector column = new Vector(50, 25);
      fColumnInfo.addElement(name);
      fColumns.addElement(column);
      for (int i = 0, n = fRowInfo.size(); i < n; i++) {
        if ((array != null) && (i < array.length)) {
	  column.addElement(array[i]);
        }
        else {
	  column.addElement(null);
        }
      }
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 6, -1, col);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).columnAdded(tableEvent);
      }
    }
  }

  public void removeColumn(int col) {
    synchronized (this) {
      // validate bounds
      if ((col < 0) || (col >= fColumnInfo.size())) {
	return;
      }
      // Info and column are removed at the same index to stay paired. Once no column is left, row
      // info is cleared too, because getRowCount then reports zero rows.
      fColumnInfo.removeElementAt(col);
      fColumns.removeElementAt(col);
      if (fColumns.size() == 0) {
        fRowInfo.removeAllElements();
      }
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 7, -1, col);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).columnRemoved(tableEvent);
      }
    }
  }

  /**
   * Clears everything, rows included. An already empty table sends no event; otherwise listeners
   * get columnRemoved with column index -2 rather than a real index.
   */
  public void removeAllColumns() {
    synchronized (this) {
      if (fColumnInfo.size() == 0) {
	return;
      }
      fColumnInfo.removeAllElements();
      fColumns.removeAllElements();
      fRowInfo.removeAllElements();
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 1, -1, -2);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).columnRemoved(tableEvent);
      }
    }
  }

  /**
   * A negative index is clamped to 0. An index at or past the width goes to addColumn, so the
   * column lands at the end and listeners get columnAdded, not columnInserted; inserting at 7 into
   * a 3-column table creates column 3.
   */
  public void insertColumn(Object[] array, Object name, int col) {
    int origcol = 0;
    synchronized (this) {
      // insert the column
      origcol = fColumnInfo.size();
      if (col < 0) col = 0;
      if (col < origcol) {
        Vector column = new Vector(50, 25);
        fColumnInfo.insertElementAt(name, col);
        fColumns.insertElementAt(column, col);
        for (int i = 0, n = fRowInfo.size(); i < n; i++) {
          if ((array != null) && (i < array.length)) {
	    column.insertElementAt(array[i], i);
          }
          else {
            column.insertElementAt(null, i);
          }
        }
      }
    }
    // Checked after the lock is released; addColumn takes the lock again on its own.
    if (col >= origcol) {
      addColumn(array, name);
      return;
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 8, -1, col);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).columnInserted(tableEvent);
      }
    }
  }
  
  /**
   * Overwrites the name and every cell of an existing column in place. Array entries past the row
   * count are ignored, and rows beyond the array become null.
   */
  public void replaceColumn(Object[] array, Object name, int col) {
    synchronized (this) {
      // replace the column contents
      int w = fColumnInfo.size();
      if ((col < 0) || (col >= w)) {
	return;
      }
      fColumnInfo.setElementAt(name, col);
      Vector column = (Vector)fColumns.elementAt(col);
      for (int i = 0, n = fRowInfo.size(); i < n; i++) {
        if ((array != null) && (i < array.length)) {
	  column.setElementAt(array[i], i);
        }
        else {
  	  column.setElementAt(null, i);
        }
      }
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 2, -1, col);
      for (int i = 0; i < n; i++) { 
        ((TableListener)listeners.elementAt(i)).columnChanged(tableEvent);
      }
    }
  }

  public synchronized int getRowCount() {
    int h = fColumnInfo.size(); // no columns means no rows
    if (h > 0) {
      h = ((Vector)fColumns.elementAt(0)).size();
    }
    return h;
  }

  /**
   * An out-of-range index returns with no event. Only the label changes, never the cells.
   */
  public void setRowInfo(Object rowInfo, int i) {
    synchronized (this) {
      // validate bounds
      int h = fRowInfo.size();
      if ((i < 0) || (i >= h)) {
        return;
      }
      // set the element
      fRowInfo.setElementAt(rowInfo, i);
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 9, i, -1);
      for (int j = 0; j < n; j++) { 
        ((TableListener)listeners.elementAt(j)).rowInfoChanged(tableEvent);
      }
    }
  }

  public synchronized Object getRowInfo(int row) {
    // validate bounds
    int h = fRowInfo.size();
    if ((row < 0) || (row >= h)) {
      return null;
    }
    return fRowInfo.elementAt(row);
  }

  /**
   * Uses the same matching rule as getColumnIndex, applied to row labels.
   */
  public synchronized int getRowIndex(Object rowInfo) {
    int n = fRowInfo.size();
    for (int i = 0; i < n; i++) {
      Object elem = fRowInfo.elementAt(i);
      if (rowInfo == null) {
        if (elem == null) return i;
      }
      else if (elem != null) {
        if (elem.equals(rowInfo)) return i;
      }
    }
    return -1;
  }

  /**
   * Appends a row at the old row count. array is indexed by column, with extra entries dropped and
   * missing ones null. With no columns nothing is added and no event is sent, so rows exist only
   * while columns do.
   */
  public void addRow(Object[] array, Object name) {
    int i = 0;
    synchronized (this) {
      // add the row
      i = getRowCount();
      int h = fColumnInfo.size();
      if (h == 0) { // no columns to add the row to
        return;
      }
      fRowInfo.addElement(name);
      for (int j = 0; j < h; j++) {
        Vector column = (Vector)fColumns.elementAt(j);
        if ((array != null) && (j < array.length)) {
	  column.addElement(array[j]);
        }
        else {
	  column.addElement(null);
        }
      }
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 10, i, -1);
      for (int j = 0; j < n; j++) { 
        ((TableListener)listeners.elementAt(j)).rowAdded(tableEvent);
      }
    }
  }

  /**
   * Bounds use the first column's length; with no columns the call returns silently. The label and
   * one cell per column are removed at index i, shifting later rows up by one.
   */
  public void removeRow(int i) {
    synchronized (this) {
      // validate bounds
      int w = fColumnInfo.size();
      if (w != 0) {
	int h = ((Vector)fColumns.elementAt(0)).size();
	if ((i < 0) || (i >= h)) {
	  return;
	}
	fRowInfo.removeElementAt(i);
	for (int col = 0; col < w; col++) {
	  ((Vector)fColumns.elementAt(col)).removeElementAt(i);
	}
      }
      else {
        return;
      }
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 11, i, -1);
      for (int j = 0; j < n; j++) { 
        ((TableListener)listeners.elementAt(j)).rowRemoved(tableEvent);
      }
    }
  }
  
  /**
   * Empties row info and each column but keeps the columns and their names. An empty table sends
   * nothing; otherwise listeners get rowRemoved with row index -2.
   */
  public void removeAllRows() {
    synchronized (this) {
      if (fRowInfo.size() == 0) {
	return;
      }
      fRowInfo.removeAllElements();
      for (int col = 0, cols = fColumns.size(); col < cols; col++) {
	Vector column = (Vector)fColumns.elementAt(col);
	column.removeAllElements();
      }
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 1, -2, -1);
      for (int j = 0; j < n; j++) { 
        ((TableListener)listeners.elementAt(j)).rowRemoved(tableEvent);
      }
    }
  }

  /**
   * A negative index becomes 0, and an index at or past the row count goes to addRow, which sends
   * rowAdded. Below that, the label and one cell per column are inserted at i, with array indexed
   * by column.
   */
  public void insertRow(Object[] array, Object name, int i) {
    int origi = 0;
    synchronized (this) {
      // insert the row
      origi = fRowInfo.size();
      if (i < 0) i = 0;
      if (i < origi) {
        fRowInfo.insertElementAt(name, i);
        int h = fColumnInfo.size();
        for (int j = 0; j < h; j++) {
          Vector column = (Vector)fColumns.elementAt(j);
          if ((array != null) && (j < array.length)) {
	    column.insertElementAt(array[j], i);
          }
          else {
	    column.insertElementAt(null, i);
          }
        }
      }
    }
    if (i >= origi) {
      addRow(array, name);
      return;
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 12, i, -1);
      for (int j = 0; j < n; j++) { 
        ((TableListener)listeners.elementAt(j)).rowInserted(tableEvent);
      }
    }
  }
  
  /**
   * Overwrites the label and every cell of row i. array is indexed by column, with null for the
   * columns it does not reach.
   */
  public void replaceRow(Object[] array, Object name, int i) {
    synchronized (this) {
      // validate bounds
      int origh = fRowInfo.size();
      if ((i < 0) || (i >= origh)) {
	return;
      }
      fRowInfo.setElementAt(name, i);
      int w = fColumnInfo.size();
      for (int col = 0; col < w; col++) {
	Vector column = (Vector)fColumns.elementAt(col);
        if ((array != null) && (col < array.length)) {
	  column.setElementAt(array[col], i);
        }
        else {
	  column.setElementAt(null, i);
        }
      }
    }
    // notify listeners
    Vector listeners;
    synchronized (fTableListeners) {
      listeners = (Vector)fTableListeners.clone();
    }
    int n = listeners.size();
    if (n > 0) {
      TableEvent tableEvent = new TableEvent(this, 3, i, -1);
      for (int j = 0; j < n; j++) { 
        ((TableListener)listeners.elementAt(j)).rowChanged(tableEvent);
      }
    }
  }

  // tokenizer that handles double-quotes 
  class Tokenizer {

    /**
     * fPlace is the index of the next unread character and fLength caches the line length. This
     * separator field shadows the table's field of the same name.
     */
    private String	fLine;
    private char	fSeparator;

    private int		fLength;
    private int		fPlace;

    public Tokenizer(String line, char separator) {
      fLine = line;
      fSeparator = separator;
      fLength = line.length();
      fPlace = 0;
    }

    /**
     * Tokens remain while any character is left. A separator ending the line is consumed by the
     * token before it, so it adds no field, and an empty line yields no tokens.
     */
    public boolean hasMoreTokens() {
      if (fPlace == fLength) return false;
      return true;
    }

    public String nextToken() {
      // A separator met at the start of a token is an empty field; it is consumed and returned as
      // null.
      if (fPlace >= fLength) return null;
      char ch = fLine.charAt(fPlace++);
      if (ch == fSeparator) return null;
      StringBuffer buf = new StringBuffer();
      boolean inQuotes = false;
      // An opening quote starts quoted mode and is not kept. Inside quotes the separator is
      // ordinary text.
      if (ch == '"') {
        inQuotes = true;
      }
      else {
	buf.append(ch);
      }
      // Trace for "x ""y""",,z with a comma separator: the first call keeps x and the space and
      // turns each doubled quote into one. The lone quote before the comma ends quoted mode, and
      // the comma ends the token, giving x "y". The next call meets the second comma and returns
      // null, and the last returns z.
      for (char next; fPlace < fLength; fPlace++) {
        next = fLine.charAt(fPlace);
	if (inQuotes) {
	  if (next == '"') {
	    int j = fPlace + 1;
	    if ((j != fLength) && (fLine.charAt(j) == '"')) {
	      // doubled quote stands for one quote character
	      buf.append(next);
	      fPlace++;
	    }
	    else {
	      inQuotes = false;
	    }
	  }
	  else {
	    buf.append(next);
	  }
	}
	else if (next == fSeparator) {
	  // The separator must be consumed here, because break skips the loop's own increment.
	  fPlace++;
	  break;
	}
	else {
	  buf.append(next);
	}
      }

      // Characters between a closing quote and the separator are kept as plain text, so "a"b reads
      // as ab.
      return buf.toString();
    }
  }

}
