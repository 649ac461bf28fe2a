/*
 * Test listener that turns each of the twelve TableListener callbacks into one string of method
 * name, event id, row and column. Each string is appended to a public Vector, so a test can
 * compare the whole event sequence with a single array assertion.
 */
package COM.dalvovex.util;

import COM.dalvovex.util.event.TableEvent;
import COM.dalvovex.util.event.TableListener;

import java.util.Vector;

/**
 * Test helper: records each callback as "method id row column".
 */
public class RecordingListener implements TableListener {

    /**
     * Public so tests can read and clear it between checks. Entries are in call order, such as
     * "rowAdded 10 0 -1" for a row added at 0.
     */
    public Vector events = new Vector();

    private void record(String method, TableEvent event) {
        // The event fields are joined with single spaces, and the expected strings in the tests
        // must match exactly.
        events.addElement(method + " " + event.getID() + " " + event.getRow() + " " + event.getColumn());
    }

    public void tableChanged(TableEvent event) { record("tableChanged", event); }
    public void elementChanged(TableEvent event) { record("elementChanged", event); }
    public void columnInfoChanged(TableEvent event) { record("columnInfoChanged", event); }
    public void columnAdded(TableEvent event) { record("columnAdded", event); }
    public void columnRemoved(TableEvent event) { record("columnRemoved", event); }
    public void columnInserted(TableEvent event) { record("columnInserted", event); }
    public void columnChanged(TableEvent event) { record("columnChanged", event); }
    public void rowInfoChanged(TableEvent event) { record("rowInfoChanged", event); }
    public void rowAdded(TableEvent event) { record("rowAdded", event); }
    public void rowRemoved(TableEvent event) { record("rowRemoved", event); }
    public void rowInserted(TableEvent event) { record("rowInserted", event); }
    public void rowChanged(TableEvent event) { record("rowChanged", event); }
}
