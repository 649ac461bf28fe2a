/*
 * Maps non-negative int keys to int values by using each key directly as an index into an int
 * array, where a sentinel "empty value" marks keys with no entry. fSize counts the non-empty
 * slots, and the scans in contains, elements and keys stop once they have seen that many. put
 * grows the array in whole multiples of the increment to reach a large key, and storing the empty
 * value deletes the key.
 */
package COM.dalvovex.util;

import java.io.PrintStream;
import java.io.Serializable;

public class IntegerHashtable implements Cloneable, Serializable
{

    public static final int     DEFAULT_CAPACITY        = 100;

    public static final int     DEFAULT_INCREMENT       = 50;

    public static final int     DEFAULT_EMPTY_VALUE     = -1;

    /**
     * Number of slots currently holding a value other than fEmptyValue.
     */
    private int                 fSize                = 0;

    /**
     * Step by which the array grows, in whole multiples, when put receives a key beyond its end.
     */
    private int                 fIncrement           = 0;

    private int                 fEmptyValue          = 0;

    private int []              fData                = null;





    public IntegerHashtable()
    {
        this(DEFAULT_CAPACITY, DEFAULT_INCREMENT);
    }

    public IntegerHashtable(int capacity)
    {
        this(capacity, DEFAULT_INCREMENT);
    }

    public IntegerHashtable(int capacity, int increment)
    {
        // fEmptyValue must be set before clear(), which fills every slot with it so the new table
        // starts with no entries.
        fData = new int [capacity];
        fIncrement = increment;
        fEmptyValue = DEFAULT_EMPTY_VALUE;
        clear();
    }

    public IntegerHashtable(IntegerHashtable table)
    {
        // Builds a default-sized table, then replaces its array with a copy of the source's, so a
        // null source yields an empty default table.
        this();

        if (table != null)
        {
            fSize       = table.fSize;
            fIncrement  = table.fIncrement;
            fEmptyValue = table.fEmptyValue;

            int length = table.fData.length;
            // fEmptyValue is already copied, so any slots resizeData fills use the source's
            // sentinel; the arraycopy below then overwrites all of them.
            resizeData(length);
            System.arraycopy(table.fData, 0, fData, 0, length);
        }
    }

    // Object overrides

    public Object clone()
    {
        return new IntegerHashtable(this);
    }

    // methods

    public synchronized void clear()
    {
        for (int i = 0; i < fData.length; i++)
        {
            fData[i] = fEmptyValue;
        }

        fSize = 0;
    }

    /**
     * Linear scan that stops once fSize occupied slots have been seen. The empty value is never
     * stored.
     */
    public synchronized boolean contains(int value)
    {
        if ((fSize == 0) || (value == fEmptyValue))
        {
            return false;
        }

        int     count   = 0;
        int     i       = 0;
        for (i = 0; i < fData.length; i++)
        {
            if (fData[i] == value)
            {
                return true;
            }

            if (fData[i] != fEmptyValue)
            {
                count++;
            }

            // Once every occupied slot has been seen, the rest of the array can only hold empty
            // values.
            if (count == fSize)
            {
                break;
            }
        }
        return false;
    }

    public synchronized boolean containsKey(int key)
    {
        if ((key >= 0) && (key < fData.length) && (fData[key] != fEmptyValue))
        {
            return true;
        }
        return false;
    }

    /**
     * Collects the stored values in ascending key order; the array length equals size().
     */
    public synchronized int [] elements()
    {
        int [] elements = new int [fSize];
        int     count   = 0;
        int     i       = 0;
        for (i = 0; i < fData.length; i++)
        {
            if (fData[i] != fEmptyValue)
            {
                elements[count++] = fData[i];
            }

            if (count == fSize)
            {
                break;
            }
        }
        return elements;
    }

    public int get(int key)
    {
        if (containsKey(key))
        {
            return fData[key];
        }
        // The empty value doubles as the not-found result, since it can never be stored as a
        // value.
        return fEmptyValue;
    }

    public boolean isEmpty()
    {
        return ((fSize == 0) ? true : false);
    }

    /**
     * Returns the occupied indexes in ascending order, e.g. entries at 3 and 7 give {3, 7}.
     */
    public synchronized int [] keys()
    {
        int [] keys     = new int [fSize];
        int     count   = 0;
        int     i       = 0;
        for (i = 0; i < fData.length; i++)
        {
            if (fData[i] != fEmptyValue)
            {
                keys[count++] = i;
            }

            if (count == fSize)
            {
                break;
            }
        }
        return keys;
    }

    public synchronized void put(int key, int value)
    {
        // Negative keys are silently ignored.
        if (key >= 0)
        {
            if (key >= fData.length)
            {
                // Grows by whole increments until the key fits: with length 100 and increment 50,
                // key 230 gives (230-100)/50+1 = 3 increments, so the length becomes 250.
                int increments = (key-fData.length)/fIncrement + 1;
                resizeData(fData.length + (increments * fIncrement));
            }

            // fSize changes only when a slot switches between empty and occupied; overwriting one
            // stored value with another leaves it unchanged.
            if (value != fEmptyValue)
            {
                if (fData[key] == fEmptyValue)
                {
                    ++fSize;
                }
            }
            else if (fData[key] != fEmptyValue)
            {
                // putting the empty value removes the key
                --fSize;
            }

            fData[key] = value;
        }
    }

    private void resizeData(int length)
    {
        int []  data        = new int [length];
        // Handles shrinking as well as growing by keeping the first length slots; any new slots
        // beyond the old end start empty.
        int     copyLength  = (length >= fData.length) ? fData.length : length;

        System.arraycopy(fData, 0, data, 0, copyLength);

        int i = 0;
        for (i = copyLength; i < length; i++)
        {
            data[i] = fEmptyValue;
        }

        fData = data;
    }

    /**
     * Out-of-range or absent keys are ignored, so fSize keeps matching the occupied slots.
     */
    public synchronized void remove(int key)
    {
        if ((key >= 0) && (key < fData.length) && (fData[key] != fEmptyValue))
        {
            fData[key] = fEmptyValue;
            --fSize;
        }
    }

    public int size()
    {
        return fSize;
    }

    /**
     * Rewrites every currently empty slot to the new sentinel so that free slots stay marked under
     * the new value.
     */
    public synchronized void setEmptyValue(int emptyValue)
    {
        for (int i = 0; i < fData.length; i++)
        {
            if (fData[i] == fEmptyValue)
            {
                fData[i] = emptyValue;
            }
        }
        fEmptyValue = emptyValue;
    }

    public int getEmptyValue()
    {
        return fEmptyValue;
    }

    public void print()
    {
        print(System.out);
    }

    public synchronized void print(PrintStream out)
    {
        // Uses keys() so only occupied slots are printed, one "key -> value" line each.
        int [] keys = keys();
        for (int i = 0; i < keys.length; i++)
        {
            int key = keys[i];
            out.print(key);
            out.print(" -> ");
            out.print(fData[key]);
            out.println();
        }
    }

    // Object overrides

    public String toString()
    {
        // Reports size, array length, increment and sentinel, but none of the entries.
        StringBuffer string = new StringBuffer(getClass().getName());

        string.append('[');
        string.append("size=" + fSize);
        string.append(",capacity=" + fData.length);
        string.append(",increment=" + fIncrement);
        string.append(",empty=" + fEmptyValue);
        string.append(']');

        return string.toString();
    }

}
