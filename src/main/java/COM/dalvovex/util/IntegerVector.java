package COM.dalvovex.util;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * Growable array of ints. Only the first fCount slots are elements; the rest is spare capacity.
 */
public class IntegerVector implements Cloneable, Serializable
{

    public static final int DEFAULT_CAPACITY = 100;

    public static final int DEFAULT_INCREMENT = 50;

    private int fCount = 0;

    private int fIncrement = 0;

    private int [] fData =null;

    // public constructors

    public IntegerVector()
    {
        this(DEFAULT_CAPACITY, DEFAULT_INCREMENT);
    }

    public IntegerVector(int capacity)
    {
        this(capacity, DEFAULT_INCREMENT);
    }

    public IntegerVector(int capacity, int increment)
    {
        fIncrement = increment;
        fData = new int [capacity];
    }

    public IntegerVector(IntegerVector vector)
    {
        fCount = vector.fCount;
        fIncrement = vector.fIncrement;
        fData = new int [vector.fData.length];
        // Copies the whole capacity, not just the first fCount slots.
        System.arraycopy(vector.fData, 0, fData, 0, fData.length);
    }

    // public methods

    /**
     * Appends the specified value to the end of this vector.
     *
     * @param obj the value to be appended
     */
    synchronized public void addElement(int obj)
    {
        ensureCapacity(fCount + 1);
        fData[fCount++] = obj;
    }


    /**
      * Returns the current capacity of this vector.
      *
      * @return  the current capacity (the length of its internal data array).
      */
    synchronized public int capacity()
    {
        return fData.length;
    }

    public Object clone()
    {
        return new IntegerVector(this);
    }

    /**
     * Tests if the specified value is a component in this vector.
     */
    synchronized public boolean contains(int element)
    {
        for (int i=0; i< fCount; i++)
        {
            if (fData[i]==element)
            {
                return true;
            }
        }
        return false;
    }


	/**
     * Copies the components of this vector into the specified array,
     * as many as fit into it.
     *
     * @param anArray   the array into which the components get copied.
     */
    synchronized public void copyInto(int[] anArray)
    {
        int toCopy = 0;

        if (anArray==null)
        {
            return;
        }
        else
        {
            if (anArray.length < fCount)
            {
                toCopy = anArray.length;
            }
            else
            {
                toCopy = fCount;
            }
        }

        System.arraycopy(fData,0,anArray,0,toCopy);
    }

    /**
      * Returns the component at the specified index.
      *
      * @param   index   an index into this vector.
      * @return  the component at the specified index.
      * @exception ArrayIndexOutOfBoundsException <tt>index</tt> is less
	  *               than zero or not less than the current size
      *               of this vector.
      */
    public int elementAt(int index)
    {
        // An index from fCount up to the capacity would hit stale data, so it is rejected here. A
        // negative index is caught from the array access below.
        if(index >= fCount)
        {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + fCount);
        }
        try
        {
            return  fData[index];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            throw new ArrayIndexOutOfBoundsException(index + " < 0");
        }
    }


    /**
	  * Returns an enumeration over a copy of this vector, yielding
	  * the components as <code>Integer</code> objects.
	  */
    public Enumeration elements()
    {
        return new Enumeration()
        {

            // Snapshot taken when the enumeration is created, so later changes to this vector are
            // not seen.
            private IntegerVector fCopy =
                new IntegerVector(IntegerVector.this);
            private int fPlace=0;

            public Object nextElement()
            {
                // Reading past the end throws ArrayIndexOutOfBoundsException.
                return new Integer(fCopy.elementAt(fPlace++));
            }
            public boolean hasMoreElements()
            {
                if (fPlace >= fCopy.size())
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        };
    }


	/**
	 * Increases the capacity of this vector so that it can hold
     * at least <code>minCapacity</code> components.
	 */
    synchronized public void ensureCapacity(int minCapacity)
    {
        // Allocate a bigger array if necessary
        if(fData.length < minCapacity)
        {
            // Grows in whole increments, so fIncrement must be positive. Capacity 100, increment
            // 50, minCapacity 101: 1/50+1 = 1, giving 150.
            int  increments = (minCapacity-fData.length)/fIncrement + 1;
            int [] oldData = fData;
            fData = new int [fData.length + (increments * fIncrement)];
            System.arraycopy(oldData,0,fData,0,fCount);
        }
    }



    /**
      * Returns the first component of this vector.
      *
      * @return     the component at index <code>0</code>, or
      *             <code>-1</code> if this vector has no components.
      */
    synchronized public int firstElement()
    {
        if(fCount >0)
        {
            return fData[0];
        }
        // -1 can also be a stored value, so use isEmpty to tell the cases apart.
        return -1;

    }

    /**
	  * Searches for the first occurence of the given value.
	  *
	  * @return  the index of the first occurrence, or
	  *          <code>-1</code> if the value is not found.
	  */
    public int indexOf(int toFind)
    {
        return indexOf(toFind, 0);
    }

	/**
	  * Searches for the first occurence of the given value, beginning
	  * the search at <code>index</code>.
	  *
	  * @param index   the non-negative index to start searching from.
	  * @return  the index of the first occurrence of the value
	  *           in this vector at position <code>index</code> or later in
	  *           the vector; <code>-1</code> if the value is not found.
	  */
    synchronized public int  indexOf(int toFind, int index)
    {
        for(int i = index; i< fCount; i++)
        {
            if ( (fData[i])==(toFind))
            {
                return i;
            }
        }
        return -1;
    }


    /**
     * index must be within 0..fCount. Elements from index onward move up one place through a
     * temporary copy. Inserting 9 at 1 into {4,5,6} gives {4,9,5,6}.
     */
    synchronized public void insertElementAt(int obj, int index)
    {
        ensureCapacity(fCount+1);
        int leftOverSize = (fCount-index);
        int [] leftOver = new int[leftOverSize];
        System.arraycopy(fData,index,leftOver,0,leftOverSize);
        System.arraycopy(leftOver,0,fData,(index+1),leftOverSize);
        fData[index]=obj;
        fCount++;
    }

    public boolean isEmpty()
    {
        if (fCount==0)
        {
            return true;
        }
        return false;
    }

    /**
      * Returns the last component of this vector, or <code>-1</code>
      * if this vector has no components.
      */
    synchronized public int lastElement()
    {
        if(fCount >0)
        {
            return fData[fCount-1];
        }
        return -1;
    }

	/**
	  * Returns the index of the last occurrence of the specified value in
	  * this vector, searching backwards from the last index down to
	  * <code>index</code>, or down to <code>0</code> if <code>index</code>
	  * is not specified.
	  *
	  * @param index   the lowest index to search.
	  * @return  the index of the last occurrence of the value in this vector;
	  *          <code>-1</code> if the value is not found.
	  */
    public int lastIndexOf(int toFind)
    {
        return lastIndexOf(toFind, 0);
    }

    /**
     * Searches from the last element down to index, inclusive.
     */
    synchronized public int lastIndexOf(int toFind, int index)
    {
        for(int i = (fCount-1); i>=index; i--)
        {
            if ( fData[i]==toFind)
            {
                return i;
            }
        }
        return -1;
    }


	/**
	  * Removes all components from this vector and sets its size to zero.
      */
    synchronized public void removeAllElements()
    {
        // Keeps the capacity. Old values stay in the array but are no longer elements.
        fCount=0;
    }


    /**
	  * Removes the first (lowest-indexed) occurrence of the specified
	  * value from this vector. If the value is found in this vector,
	  * each component in the vector with a greater index is shifted
	  * downward to have an index one smaller than the value it had previously.
	  *
	  * @param doomedOne   the value to be removed.
	  */
    synchronized public void removeElement(int doomedOne)
    {
        int index = indexOf(doomedOne);
        if (index == -1)
        {
            return;
        }
        removeElementAt(index);
    }


    /**
     * index must be within 0..fCount-1. The elements after it move down one place.
     */
    synchronized public void removeElementAt(int index)
    {
        int leftOverSize = (fCount-index-1);
        System.arraycopy(fData,(index+1),fData,index,leftOverSize);
        --fCount;
    }

    /**
      * Sets the component at the specified <code>index</code> of this
    *  vector to be the specified value. The previous component at that
    *  position is discarded. An index outside
    *  <code>0 &lt;= index &lt; size()</code> is ignored.
    *
    * @param obj   what the component is to be set to.
    * @param index   the specified index.
    * @see     #size */

	synchronized public void setElementAt (int obj, int index)
    {
        if ((index>=0) && (index<fCount))
        {
            fData[index]=obj;
        }
    }

    /**
     * Growing adds elements of 0. Shrinking trims the capacity to exactly newSize.
     */
    synchronized public void setSize(int newSize)
    {
        ensureCapacity(newSize);   /* first ensure we have room for the new size */
        if (newSize < fCount)   /* if the newSize is less than the fCount then adjust fCount down to new size */
        {
            fCount=newSize;
            trimToSize();       /* trim excess allocation */
        }
        else
        {
            java.util.Arrays.fill(fData,fCount,newSize,0);   /* old values past fCount must not come back */
            fCount=newSize;
        }
    }

    public int size()
    {
        return fCount;
    }

    /**
  	  * Trims the capacity of this vector to be the vector's current
	  * size by replacing its internal data array with one of exactly
	  * that length.
      */
    synchronized public void trimToSize ()
    {
        // After trimming, the next add grows the array by the increment again.
        int [] oldData = fData;
        fData = new int [fCount];
        System.arraycopy(oldData,0,fData,0,fCount);
    }


    synchronized public String toString()
    {

        StringBuffer string = new StringBuffer(getClass().getName());

        string.append('[');

        string.append("count=" + fCount);
        string.append(",capacity=" + fData.length);
        string.append(",increment=" + fIncrement);

        string.append(",data={");
        for (int i = 0; i < fCount; i++)
        {
            string.append(fData[i]);

            if (i != (fCount-1))
            {
                string.append(',');
            }
        }
        string.append('}');

        string.append(']');

        return string.toString();

      }




}
