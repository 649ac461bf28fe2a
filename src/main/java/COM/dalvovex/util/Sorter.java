/*
 * Holds the sort order and comparator that a concrete sorter, such as HeapSorter, reads through
 * getSortOrder and getComparator when sort runs. Both start from the defaults below until they are
 * set.
 */
package COM.dalvovex.util;

import java.io.Serializable;

public abstract class Sorter implements Serializable
{

	// constants
	public static final int ASCENDING = 0;
	public static final int DESCENDING = 1;
	public static final int DEFAULT_ORDER = ASCENDING;

	public static final Comparator DEFAULT_COMPARATOR = new StringComparator();

	// local variables
	private int fOrder = DEFAULT_ORDER;
	private Comparator fComparator = DEFAULT_COMPARATOR;

	/**
	 * Sorts the array and returns the original indices of the
	 * elements in sorted order.
	 */
	public abstract int[] sort(Object[] array);

	/**
	 * Any value other than ASCENDING, e.g. 5, is stored as DESCENDING, so fOrder only ever holds
	 * one of the two constants.
	 */
	public void setSortOrder(int order)
	{
		if (order == ASCENDING)
		{
			fOrder = ASCENDING;
		}
		else
		{
			fOrder = DESCENDING;
		}
	}

	public int getSortOrder()
	{
		return fOrder;
	}

	/**
	 * Returns this so calls can be chained, e.g. new HeapSorter().setComparator(c).sort(a).
	 */
	public Sorter setComparator(Comparator comparator)
	{
		fComparator = comparator;
		return this;
	}

	public Comparator getComparator()
	{
		return fComparator;
	}

	public String toString()
	{
		StringBuffer string = new StringBuffer(getClass().getName());

		string.append("[");

		string.append("order=");
		switch (fOrder)
		{
			case ASCENDING:
				string.append("ASCENDING");
				break;

			case DESCENDING:
				string.append("DESCENDING");
				break;

			default:
				string.append("unknown");
				break;
		}

		string.append(",comparator=" + fComparator);

		string.append("]");

		return string.toString();
	}
}
