/*
 * Stores a grid of objects as one Vector per column, together with an info object for every column
 * and every row, and notifies registered listeners after each change. Each mutator keeps the
 * vectors in step: fColumnInfo and fColumns have equal length, and each column vector is as long
 * as fRowInfo, so rows never exist without columns. The single-step mutators change data while
 * holding the table's own lock. They then release it, copy the listener list under that list's
 * lock, and call each listener on the copy. setColumnCount and setRowCount resize by repeating the
 * single add and remove calls, so they fire one event per column or row.
 */
package COM.dalvovex.util;

import COM.dalvovex.util.event.TableEvent;
import COM.dalvovex.util.event.TableListener;

import java.util.Vector;

public class Table extends TableModel {

    /**
     * Info object per column, index-aligned with fColumns.
     */
    protected Vector  fColumnInfo  = new Vector(5,5);
    /**
     * Info object per row; its length is the row count that every column vector must match.
     */
    protected Vector  fRowInfo     = new Vector(50,25);
    /**
     * Column vectors: the cell at (row, column) is element row of the vector at index column.
     */
    protected Vector  fColumns     = new Vector(5,5);
    /**
     * Listeners in registration order, guarded by the Vector's own monitor rather than the
     * table's, so registering a listener never waits on a table update.
     */
    protected Vector  fTableListeners = new Vector();
    
    
    public Table() {
    }

    /**
     * A table built this way has the given columns and no rows.
     */
    public Table(int columnCount) {
        this(0,columnCount);
    }

    /**
     * Columns are created first because setRowCount does nothing while the table has no columns.
     */
    public Table(int rowCount, int columnCount) {
        setColumnCount(columnCount);
        setRowCount(rowCount);
    }

    /**
     * Negative counts are ignored. Growing appends columns with null info and null cells, and
     * shrinking removes them from the end. Because this method is synchronized, the events fired
     * by the nested add and remove calls are delivered while the table lock is still held.
     */
    public synchronized void setColumnCount(int newColumnCount) {
        if (newColumnCount < 0) {
            return;
        }
        int size = fColumns.size();
        if (newColumnCount == size) {
            return;
        }
        if (newColumnCount > size) {
            for (int i = size; i < newColumnCount; i++) {
                addColumn(null,null);
            }
            return;
        }
        else {
            // Each removal shifts the later columns down, so the same index is removed every time:
            // going from 5 to 2 runs i = 2, 3, 4 and calls removeColumn(2) three times.
            for (int i = newColumnCount; i < size; i++) {
                removeColumn(newColumnCount);
            }
        }
    }

    /**
     * Does nothing when there are no columns or the count is negative; otherwise it works like
     * setColumnCount, adding all-null rows or repeatedly removing the row at index newRowCount.
     */
    public synchronized void setRowCount(int newRowCount) {
        if ((fColumns.size() == 0) || (newRowCount < 0)) {
            return;
        }
        int size = fRowInfo.size();
        if (newRowCount == size) {
            return;
        }
        if (newRowCount > size) {
            for (int i = size; i < newRowCount; i++) {
                addRow(null,null);
            }
            return;
        }
        else {
            for (int i = newRowCount; i < size; i++) {
                removeRow(newRowCount);
            }
        }
    }

    /**
     * There is no duplicate check: a listener added twice is called twice per event, and
     * removeElement drops only its first occurrence.
     */
    public void addTableListener(TableListener listener) {
        fTableListeners.addElement(listener);
    }

    public void removeTableListener(TableListener listener) {
        fTableListeners.removeElement(listener);
    }

    /**
     * Out-of-range indices return silently with no event.
     */
    public void setElement(Object element, int row, int column) {
        synchronized (this) {
            int size = fColumns.size();
            if ((column < 0) || (column >= size)) {
                return;
            }
            // Column 0 must exist once the column check has passed, and by the size invariant its
            // length is the row count.
            size = ((Vector)fColumns.elementAt(0)).size();
            if ((row < 0) || (row >= size)) {
                return;
            }
            ((Vector)fColumns.elementAt(column)).setElementAt(element,row);
        }
        // Working on a copy lets listeners add or remove listeners during dispatch without
        // disturbing this loop. Dispatching after the table lock is released lets other threads
        // use the table while listeners run.
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size =  listeners.size();
        if (size > 0) {
            // The event carries the changed cell's row and column.
            TableEvent event = new TableEvent(this,4,row,column);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).elementChanged(event);
            }
        }
    }

    /**
     * Returns null for out-of-range indices, the same value a stored null gives, so a null result
     * alone does not tell the two apart.
     */
    public synchronized Object getElement(int row,int column) {
        int size = fColumnInfo.size();
        if ((column < 0) || (column >= size)) {
            return null;
        }
        size = fRowInfo.size();
        if ((row < 0) || (row >= size)) {
            return null;
        }
        return ((Vector)fColumns.elementAt(column)).elementAt(row);
    }

    /**
     * Not synchronized, so it relies on Vector.size taking the vector's own lock.
     */
    public int getColumnCount() {
        return fColumnInfo.size();
    }

    /**
     * An out-of-range column changes nothing and fires no event.
     */
    public void setColumnInfo(Object columnInfo,int column) {
        synchronized (this) {
            int size = fColumnInfo.size();
            if ((column < 0) || (column >= size)) {
                return;
            }
            fColumnInfo.setElementAt(columnInfo,column);
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            // -1 goes in the row slot because the change covers a whole column.
            TableEvent event = new TableEvent(this,5,-1,column);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).columnInfoChanged(event);
            }
        }
    }

    public synchronized Object getColumnInfo(int column) {
        int size = fColumnInfo.size();
        if ((column < 0) || (column >= size)) {
            return null;
        }
        return fColumnInfo.elementAt(column);
    }

    /**
     * Returns the first column whose info equals the argument by equals(), where a null argument
     * matches the first null info, and -1 if none match. Example: infos [null, "a", "a"] give 1
     * for "a" and 0 for null.
     */
    public synchronized int getColumnIndex(Object columnInfo) {
        Object object;
        int    size = fColumnInfo.size();
        for (int i = 0; i < size; i++) {
            object = fColumnInfo.elementAt(i);
            if (columnInfo == null) {
                if (object == null) {
                    return i;
                }
            }
            else if ((object != null) && object.equals(columnInfo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends a column whose index equals the old column count, with one cell for each existing
     * row taken from the array. Example: with 3 rows and table {x}, the new column holds [x, null,
     * null]. Extra array entries are ignored, and a null table gives an all-null column.
     */
    public void addColumn(Object[] table,Object columnInfo) {
        Vector v;
        int    index = 0;
        synchronized (this) {
            index = fColumnInfo.size();
            v = new Vector(50,25);
            fColumnInfo.addElement(columnInfo);
            fColumns.addElement(v);
            int size = fRowInfo.size();
            for (int i = 0; i < size; i++) {
                if ((table != null) && (i < table.length)) {
                    v.addElement(table[i]);
                }
                else {
                    v.addElement(null);
                }
            }
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            // Reports the new column's index, captured before the append.
            TableEvent event = new TableEvent(this,6,-1,index);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).columnAdded(event);
            }
        }
    }

    /**
     * An invalid index returns silently without an event.
     */
    public void removeColumn(int index) {
        synchronized (this) {
            int size = fColumnInfo.size();
            if ((index < 0) || (index >= size)) {
                return;
            }
            fColumnInfo.removeElementAt(index);
            fColumns.removeElementAt(index);
            // Once the last column is gone, the row info is cleared too, so the table goes back to
            // zero rows and the size invariant still holds.
            if (fColumns.size() == 0) {
                fRowInfo.removeAllElements();
            }
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            // The event holds the removed index, which now refers to the column that followed it,
            // if any.
            TableEvent event = new TableEvent(this,7,-1,index);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).columnRemoved(event);
            }
        }
    }

    /**
     * Clears the column info, column vectors and row info in one step, then fires a single
     * columnRemoved event with -2 in place of a column index. A table that already has no columns
     * fires nothing.
     */
    public void removeAllColumns() {
        synchronized (this) {
            int size = fColumnInfo.size();
            if (size == 0) {
                return;
            }
            fColumnInfo.removeAllElements();
            fColumns.removeAllElements();
            fRowInfo.removeAllElements();
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            TableEvent event = new TableEvent(this,1,-1,-2);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).columnRemoved(event);
            }
        }
    }

    /**
     * A negative index is treated as 0, and an index at or past the column count becomes a plain
     * append.
     */
    public void insertColumn(Object[] table,Object columnInfo,int index) {
        Vector v;
        int    size = 0;
        synchronized (this) {
            size = fColumnInfo.size();
            if (index < 0) {
                index = 0;
            }
            // The append happens after the lock is released, so addColumn takes the lock itself
            // and fires columnAdded rather than columnInserted.
            if (index >= size) {
                // appended below via addColumn
            }
            else {
                v = new Vector(50,25);
                fColumnInfo.insertElementAt(columnInfo,index);
                fColumns.insertElementAt(v,index);
                int rows = fRowInfo.size();
                // Cells are filled in row order, so inserting at i acts as an append; the array is
                // handled as in addColumn.
                for (int i = 0; i < rows; i++) {
                    if ((table != null) && (i < table.length)) {
                        v.insertElementAt(table[i],i);
                    }
                    else {
                        v.insertElementAt(null,i);
                    }
                }
            }
        }
        if (index >= size) {
            addColumn(table,columnInfo);
            return;
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        size = listeners.size();
        if (size > 0) {
            TableEvent event = new TableEvent(this,8,-1,index);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).columnInserted(event);
            }
        }
    }

    /**
     * Overwrites the column info and every row of the column. Array entries beyond the row count
     * are ignored, and missing ones become null.
     */
    public void replaceColumn(Object[] table,Object columnInfo,int index) {
        Vector v;
        synchronized (this) {
            int size = fColumnInfo.size();
            if ((index < 0) || (index >= size)) {
                return;
            }
            fColumnInfo.setElementAt(columnInfo,index);
            v = (Vector)fColumns.elementAt(index);
            int rows = fRowInfo.size();
            for (int i = 0; i < rows; i++) {
                if ((table != null) && (i < table.length)) {
                    v.setElementAt(table[i],i);
                }
                else {
                    v.setElementAt(null,i);
                }
            }
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            TableEvent event = new TableEvent(this,2,-1,index);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).columnChanged(event);
            }
        }
    }

    /**
     * Reads the row count from column 0's vector, giving 0 when there are no columns.
     */
    public synchronized int getRowCount() {
        int size = fColumnInfo.size();
        if (size > 0) {
            size = ((Vector)fColumns.elementAt(0)).size();
        }
        return size;
    }

    /**
     * An out-of-range row changes nothing and fires no event; -1 fills the column slot of the
     * event.
     */
    public void setRowInfo(Object rowInfo,int row) {
        synchronized (this) {
            int size = fRowInfo.size();
            if ((row < 0) || (row >= size)) {
                return;
            }
            fRowInfo.setElementAt(rowInfo,row);
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            TableEvent event = new TableEvent(this,9,row,-1);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).rowInfoChanged(event);
            }
        }
    }

    public synchronized Object getRowInfo(int row) {
        int size = fRowInfo.size();
        if ((row < 0) || (row >= size)) {
            return null;
        }
        return fRowInfo.elementAt(row);
    }

    /**
     * Row counterpart of getColumnIndex: it returns the first equals() match, with null matching
     * the first null info, and -1 if none match.
     */
    public synchronized int getRowIndex(Object rowInfo) {
        Object object;
        int    size = fRowInfo.size();
        for (int i = 0; i < size; i++) {
            object = fRowInfo.elementAt(i);
            if (rowInfo == null) {
                if (object == null) {
                    return i;
                }
            }
            else if ((object != null) && object.equals(rowInfo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends one cell per column from the array, with nulls past its end. With no columns it
     * returns before touching the row info and fires no event, which keeps rows from existing
     * without columns.
     */
    public void addRow(Object [] table, Object rowInfo) {
        Vector v;
        int    index = 0;
        synchronized (this) {
            // The old row count, which becomes the new row's index in the event.
            index = getRowCount();
            int size = fColumnInfo.size();
            if (size == 0) {
                return;
            }
            fRowInfo.addElement(rowInfo);
            for (int i = 0; i < size; i++) {
                v = (Vector)fColumns.elementAt(i);
                if ((table != null) && (i < table.length)) {
                    v.addElement(table[i]);
                }
                else {
                    v.addElement(null);
                }
            }
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            TableEvent event = new TableEvent(this,10,index,-1);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).rowAdded(event);
            }
        }
    }
    /**
     * Bounds are checked against the length of column 0, and with no columns nothing happens. The
     * row info entry and the cell in every column are removed together, so all vectors shrink by
     * one.
     */
    public void removeRow(int index) {
        synchronized (this) {
            int size = fColumnInfo.size();
            if (size == 0) {
                return;
            }
            int rows = ((Vector)fColumns.elementAt(0)).size();
            if ((index < 0) || (index >= rows)) {
                return;
            }
            fRowInfo.removeElementAt(index);
            for (int i = 0; i < size; i++) {
                ((Vector)fColumns.elementAt(i)).removeElementAt(index);
            }
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            // The event holds the removed index, which now refers to the row that followed it, if
            // any.
            TableEvent event = new TableEvent(this,11,index,-1);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).rowRemoved(event);
            }
        }
    }

    /**
     * Keeps the columns and their info but empties every column vector and the row info, then
     * fires one rowRemoved event with -2 as the row. Nothing fires when there were no rows.
     */
    public void removeAllRows() {
        synchronized (this) {
            int size = fRowInfo.size();
            if (size == 0) {
                return;
            }
            fRowInfo.removeAllElements();
            size = fColumns.size();
            for (int i = 0; i < size; i++) {
                ((Vector)fColumns.elementAt(i)).removeAllElements();
            }
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            TableEvent event = new TableEvent(this,1,-2,-1);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).rowRemoved(event);
            }
        }
    }

    /**
     * A negative index becomes 0. An index at or past the row count is passed to addRow after the
     * lock is released, which fires rowAdded rather than rowInserted; with no columns that call
     * adds nothing.
     */
    public void insertRow(Object[] table, Object rowInfo, int index) {
        Vector v;
        int    size = 0;
        synchronized (this) {
            size = fRowInfo.size();
            if (index < 0) {
                index = 0;
            }
            if (index >= size) {
                // appended below via addRow
            }
            else {
                fRowInfo.insertElementAt(rowInfo,index);
                int columns = fColumnInfo.size();
                // Here the array is indexed by column: each column gets table[column] at the new
                // row, or null past the end of the array.
                for (int column = 0; column < columns; column++) {
                    v = (Vector)fColumns.elementAt(column);
                    if ((table != null) && (column < table.length)) {
                        v.insertElementAt(table[column],index);
                    }
                    else {
                        v.insertElementAt(null,index);
                    }
                }
            }
        }
        Vector           listeners;
        if (index >= size) {
            addRow(table,rowInfo);
            return;
        }
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        size = listeners.size();
        if (size > 0) {
            // Reports the index where the inserted row now sits; the earlier row that held this
            // index has moved down by one.
            TableEvent event = new TableEvent(this,12,index,-1);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).rowInserted(event);
            }
        }
    }

    /**
     * Writes the row info and one value per column at the row, with null for columns beyond the
     * array.
     */
    public void replaceRow(Object[] table, Object rowInfo, int index) {
        synchronized (this) {
            int size = fRowInfo.size();
            // An index outside the rows returns before any change or event.
            if ((index < 0) || (index >= size)) {
                return;
            }
            fRowInfo.setElementAt(rowInfo,index);
            size = fColumnInfo.size();
            Vector v;
            for (int column = 0; column < size; column++) {
                v = (Vector)fColumns.elementAt(column);
                if ((table != null) && (column < table.length)) {
                    v.setElementAt(table[column],index);
                }
                else {
                    v.setElementAt(null,index);
                }
            }
        }
        Vector           listeners;
        synchronized (fTableListeners) {
            listeners = (Vector)fTableListeners.clone();
        }
        int size = listeners.size();
        if (size > 0) {
            TableEvent event = new TableEvent(this,3,index,-1);
            for (int i = 0; i < size; i++) {
                ((TableListener)listeners.elementAt(i)).rowChanged(event);
            }
        }
    }
}
