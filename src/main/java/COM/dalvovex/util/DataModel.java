package COM.dalvovex.util;

import java.io.Serializable;

/**
 * Marks a data model. It is Serializable so that the models can be saved and restored as beans.
 */
public interface DataModel extends Serializable {
}
