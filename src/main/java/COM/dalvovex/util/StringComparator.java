package COM.dalvovex.util;

import java.io.Serializable;

/**
 * Compares two objects by their toString() forms.
 */
public class StringComparator implements Comparator, Serializable
{
	public int compare(Object a, Object b)
	{
		// Neither argument may be null. The order is String.compareTo's.
		return a.toString().compareTo(b.toString());
	}
}
