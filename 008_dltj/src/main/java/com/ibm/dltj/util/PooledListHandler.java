/*
 * Keeps a singly linked chain of reusable items threaded through their next fields. The chain is
 * split into committed items from list_first up to list_last, the current item at list_last that
 * callers fill through getCurItem, and spare nodes after it. commitItem advances list_last,
 * creating a node only when no spare exists, while clear and reset rewind without dropping nodes,
 * so later commits reuse them. A handler is itself a ListBase, so handlers can be pooled in turn.
 */
package com.ibm.dltj.util;

import java.util.Comparator;
import java.util.Iterator;

// Q is the concrete handler type itself
public abstract class PooledListHandler <T extends ListBase<T>, Q extends PooledListHandler<T,Q>>
	extends ListBase<Q> 
	implements Iterable<T>, PooledItemAllocator<T>
{
	static String copyright()
	{
		return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
	}

    
    T list_first;
    T list_last;
    int committed_size;
    
    protected PooledListHandler(T the_list)
    {
    	this.list_last = the_list;
    	list_first = the_list;
    	committed_size = 0;
    }
    
    public final int size() { return committed_size; }
    public final boolean isEmpty() { return list_last == list_first; }
    
    public final T getFirst() { return list_first; }

	/**
	 * Walks i links from the front with no bounds check; get(size()) returns the uncommitted
	 * current item.
	 */
	public final T get(int i) {
		T item = list_first;
		while(i-->0)
			item = item.next;
		return item;
	}
    
    // interface: PooledItemAllocator
    public final T getCurItem() { return list_last; }
    public final void commitItem()
    {
        if (list_last.next == null)
        	list_last.next = list_last.createNew();
        
        list_last = list_last.next;
        committed_size++;
    }
    
    public final void clear()
    { 
    	list_last = list_first;
    	committed_size = 0;
    }
    
    /**
     * Unlinks every node after the first, disposing the first node too when it is itself a
     * handler, then resets what remains.
     */
    public final void dispose()
    {
        // detaching!
        list_first.next = null;

        if (list_first instanceof PooledListHandler<?, ?>)
        	((PooledListHandler<?, ?>)list_first).dispose();
        reset();
    }
    
    @Override
    public void reset()
    {
    	clear();
	    // reset all items
	    T cur = list_first;
	    while (cur != null)
	    {
	    	cur.reset();
	    	cur = cur.next;
	    }
    	
    }

    // moves the item at the given position to the front of the list
    public final void moveToStart(int where)
    {
        // Example: where 2 walks prev to the item at position 1, unlinks item 2 and puts it in
        // front; the assert keeps the walk from reaching list_last.
        if (where <= 0) return;
        
        T prev = list_first;
        where--;
        while (where-- > 0)
        {
            prev = prev.next;
            assert prev != list_last;
        }
        
        T cur =  prev.next; // save before we detach
        
        // detach cur from prev
        prev.next = cur.next;
        
        // link in as first
        cur.next = list_first;
        list_first = cur;
    }


    // an item is removed when the comparator gives zero against an earlier item;
    // removed items are moved to the free part after list_last
    public final int removeDuplicates(Comparator<T> comparator)
    {
        // Compares every pair of committed items; for A, B, A2 with A2 equal to A, A2 is spliced
        // in right after list_last, size drops from 3 to 2, and the commit after the current one
        // reuses A2.
        int removed = 0;
        
        for (T outer = list_first; outer != list_last; outer = outer.next)
        {
            for (T cur = outer; cur.next != list_last; )
            {
                if (comparator.compare(outer, cur.next) == 0)
                {
                    T dup = cur.next;
                    cur.next = dup.next;
    
                    // return to free
                    dup.next = list_last.next;
                    list_last.next = dup;
                    
                    removed++;
                }
                else
                    cur = cur.next;
            }
        }
        
        committed_size -= removed; 
        return removed;
    }
    
    /**
     * Yields committed items only, stopping at list_last; removal is unsupported.
     */
    public final Iterator<T> iterator()
    {
    	return new Iterator<T>()
		{
    		T ptr = list_first;
			public boolean hasNext() { return ptr != list_last; }
			public T next()
			{
				T ret = ptr;
				ptr = ptr.next;
				return ret;
			}

			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		};
    }
}
