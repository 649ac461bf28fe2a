package COM.dalvovex.util;

/**
 * Orders two objects for a Sorter.
 */
public interface Comparator
{
	/**
	 * Returns a negative number, zero or a positive number as a is less than, equal to or greater
	 * than b.
	 */
	public int compare(Object a, Object b);
}
