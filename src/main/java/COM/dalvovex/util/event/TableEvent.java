package COM.dalvovex.util.event;

import java.util.EventObject;

/**
 * Tells a TableListener what changed in a table. A row or column of -1 stands for a whole column
 * or row, and -2 for all of them.
 */
public class TableEvent extends EventObject {

    /**
     * The id names the kind of change. Row and column keep the -1 and -2 markers unchecked.
     */
    protected int fID;
    protected int fRow;
    protected int fColumn;

    public TableEvent(Object source, int id, int row, int column) {
        super(source);
        fID = id;
        fRow = row;
        fColumn = column;
    }

    public int getID() {
        return fID;
    }

    public int getRow() {
        return fRow;
    }

    public int getColumn() {
        return fColumn;
    }
}
