/*
 * Declares, without implementing, the operations of an observable table: cell access by row and
 * column, an info object attached to each row and column, structural edits to rows and columns,
 * and listener registration. It adds no state of its own. Table is a subclass that implements all
 * of them.
 */
package COM.dalvovex.util;

import COM.dalvovex.util.event.TableListener;

public abstract class TableModel implements DataModel {

    public abstract void addTableListener(TableListener listener);

    public abstract void removeTableListener(TableListener listener);

    public abstract void setElement(Object element, int row, int column);

    public abstract Object getElement(int row, int column);

    public abstract int getColumnCount();

    public abstract void setColumnInfo(Object columnInfo,int column);

    public abstract Object getColumnInfo(int column);

    public abstract int getColumnIndex(Object columnInfo);

    /**
     * In Table's implementation, a column array supplies one value per row, while addRow,
     * insertRow and replaceRow take one value per column.
     */
    public abstract void addColumn(Object[] table,Object columnInfo);

    public abstract void removeColumn(int index);

    public abstract void removeAllColumns();

    public abstract void insertColumn(Object[] table,Object columnInfo,int index);

    public abstract void replaceColumn(Object[] table,Object columnInfo,int index);

    public abstract int getRowCount();

    public abstract void setRowInfo(Object rowInfo,int row);

    public abstract Object getRowInfo(int row);

    public abstract int getRowIndex(Object rowInfo);

    public abstract void addRow(Object [] table, Object rowInfo);

    public abstract void removeRow(int index);

    public abstract void removeAllRows();

    public abstract void insertRow(Object[] table, Object rowInfo, int index);

    public abstract void replaceRow(Object[] table, Object rowInfo, int index);
}
