/*
 * Receives one callback per kind of table change. Each callback gets a TableEvent with an event id
 * and the affected row and column, where -1 stands for a whole row or column and -2 for all of
 * them.
 */
package COM.dalvovex.util.event;

import java.util.EventListener;

/**
 * Told by a table of each change to it.
 */
public interface TableListener extends EventListener {

    public void tableChanged(TableEvent event);

    public void elementChanged(TableEvent event);

    public void columnInfoChanged(TableEvent event);

    public void columnAdded(TableEvent event);

    public void columnRemoved(TableEvent event);

    public void columnInserted(TableEvent event);

    public void columnChanged(TableEvent event);

    public void rowInfoChanged(TableEvent event);

    public void rowAdded(TableEvent event);

    public void rowRemoved(TableEvent event);

    public void rowInserted(TableEvent event);

    public void rowChanged(TableEvent event);
}
