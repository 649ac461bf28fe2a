package COM.dalvovex.util;

/**
 * Sorts the array in place with a heap sort. Returns the original index of each element, in sorted
 * order.
 */
public class HeapSorter extends Sorter
{
	// local variables
	private Comparator  comparator  = null;
	private int         heapsize    = 0;
	private int         end         = 0;
	private int         order       = 0;

    public int [] sort(Object [] array)
	{
		int [] indices = new int[array.length];
		for (int i = 0; i < array.length; i++)
		{
			indices[i] = i;
		}

	    // create heap
	    this.comparator = this.getComparator();
		this.order = this.getSortOrder();
	    // heapsize is the index of the last node in the heap, not a count.
	    heapsize = array.length - 1;
	    // Builds the heap bottom up from the last parent. With 7 elements this starts at index 2.
	    for (int i = array.length/2-1; i >= 0; i--)
		{
			this.heapify(array, indices, i);
		}

	    // perform heap sort
	    for (this.end = array.length - 1; this.end > 0; this.end--)
	    {
	        // Of the nodes equal to the root, takes the one with the highest original index. Equal
	        // elements therefore fill the back positions in their original order.
	        int lastlargest = lastlargest(0, 0, array, indices);

	        // swap the last occurrence of the largest node and the last node (end) in the tree
	        Object tmp = array[this.end];
	        array[this.end] = array[lastlargest];
	        array[lastlargest] = tmp;

							int tmpIndex = indices[end];
							indices[end] = indices[lastlargest];
							indices[lastlargest] = tmpIndex;

	        // reduce size of the tree
	        this.heapsize--;

	        // rebuild the heap from the swapped node
	        this.heapify(array, indices, lastlargest);
	    }

		return indices;
	}

	/**
	 * Walks only nodes up to end that equal array[0] by equals. Returns the position holding the
	 * highest original index among them.
	 */
	private int lastlargest(int root, int lastlargest, Object [] array, int [] indices) {
	    if (root > this.end)
	    {
	        return lastlargest;
	    }

	    if (!array[0].equals(array[root])) {
	        return lastlargest;
	    }

	    int left = 2*root+1;
	    int right = 2*root+2;

	    // since array[0] equals array[root],
	    // we initialize largest to root by default.
	    int largest = root;

	    int lastleft = lastlargest(left, largest, array, indices);
	    int lastright = lastlargest(right, largest, array, indices);

	    // check to see if the last "occurrence" of 'largest' in the left
	    // sub-tree is larger, and if so then it will be the next
	    // largest in the tree.
	    if (indices[lastleft] > indices[largest]) largest = lastleft;

	    // check to see if the last "occurrence" of 'largest' in the right
	    // sub-tree is larger, and if so then it will be the next
	    // largest in the tree.
	    if (indices[lastright] > indices[largest]) largest = lastright;

	    return largest;
	}

    /**
     * Sifts the node at root down until neither child should be above it.
     */
    private void heapify(Object [] array, int [] indices, int root)
	{
	    int left = 2*root+1;
	    int right = 2*root+2;
	    int largest = root;

	    if (left <= this.heapsize)
		{
				// DESCENDING keeps the smallest element on top, so the smallest ones end up last.
				if (this.order == DESCENDING)
				{
	        if (this.comparator.compare(array[root], array[left]) > 0)
					{
						largest = left;
					}

				}
				else
				{
	        if (this.comparator.compare(array[root], array[left]) < 0)
					{
						largest = left;
					}

				}
		}

	    if (right <= this.heapsize)
		{
				if (this.order == DESCENDING)
				{
		        if (this.comparator.compare(array[largest], array[right]) > 0)
						{
							largest = right;
						}
				}
				else
				{
	        if (this.comparator.compare(array[largest], array[right]) < 0)
					{
						largest = right;
					}

				}
		}

	    if (largest != root)
		{
			// swap node and descendant
			Object tmp = array[root];
			array[root] = array[largest];
			array[largest] = tmp;

						int tmpIndex = indices[root];
						indices[root] = indices[largest];
						indices[largest] = tmpIndex;

			// adjust descendant
			this.heapify(array, indices, largest);
	    }
	}
}
