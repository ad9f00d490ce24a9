/*
 * Interns bit sets by content like a plain set index, but keeps a reference count per set and lets
 * slots become free and be reused. Each IndexBitSet owns one slot in sets whose position never
 * changes, and registers its set in map; an index is the slot plus EMPTYSET, so slot 0, the empty
 * set, is -1. Free slots keep their IndexBitSet with a null set and are counted by free_count.
 * free_heap caches positions of free slots; it is created lazily by any call that adds a set and
 * dropped by endModify or by save when it trims, and rebuilt by scanning sets.
 */
package com.ibm.dltj.util;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.netgeneric.Initializer;
import com.ibm.dltj.netgeneric.PayloadManipulator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;

public class SetIndexManipulable implements Initializer, PayloadManipulator
{
    static String getCopyright()
    {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
    }

    final ArrayList<IndexBitSet> sets = new ArrayList<IndexBitSet>();
    final HashMap<BitSet, IndexBitSet> map = new HashMap<BitSet, IndexBitSet>();
    BoundedIntHeap free_heap = null;
    int free_count = 0;
    static final int FREE_HEAP_SIZE = 100;
    
    public static int EMPTYSET = -1; // subtracted from index
    
    
    class IndexBitSet
    {
        BitSet set;
        int associated_index;
        int reference_count = 0;
        
        /**
         * Appends itself, so its slot is the current size; the assert requires free slots to be
         * used before sets grows.
         */
        IndexBitSet()
        {
        	assert free_count == 0; // otherwise a free slot should be reused
        	associated_index = sets.size();
            sets.add(this);
        }
        
        void attach(BitSet aset)
        {
            set = aset;
            assert map.get(set) == null;
            map.put(set, this);
        }
        
        /**
         * Keeps the slot in sets so indexes held elsewhere stay valid; the position goes into
         * free_heap only while the heap has room, otherwise a later rebuild finds it.
         */
        private void detach()
        {
            map.remove(set);
            // do not remove from sets, index must be kept
            set = null;
            free_count++;
            if (!free_heap.isFull())
            	free_heap.allocateCell(associated_index);
        }
        
        // returns new count
        int addRef() 
        {
        	assert set != null;
            return ++reference_count;
        }
        
        // returns new count
        int delRef()
        {
        	return --reference_count;
        }
        
        /**
         * Writes -1 for a free slot, else capacity, reference count and one word per 32 bits,
         * lowest bit first; returns bytes written, so a 64-bit set takes 16.
         */
        int write(DataOutput output) throws IOException
        {
        	if (set == null)
        	{
            	output.writeInt(-1);
            	return 4;
        	}
        	
            output.writeInt(set.size());
	        int pos = 4;
	        
            output.writeInt(reference_count);
            pos+=4;
            
            for (int base = 0; base < set.size(); base+=32)
            {
                int bits = 1;
                int value = 0;
                for (int i=0; i<32; i++)
                {
                    if (set.get(base+i))
                        value += bits;
                    
                    bits*=2;
                }
                output.writeInt(value);
                pos+=4;
            }
            
            return pos;
        }
        
        /**
         * Reads one slot written by write; a free slot leaves set null and puts nothing in map.
         */
        void read(DataInput input) throws IOException
        {
            int set_size = input.readInt();
            // -1 marks a free slot
            if (set_size == -1)
                return;
            
            reference_count = input.readInt();
            BitSet set = new BitSet(set_size);
            
            for (int base = 0; base < set_size; base+=32)
            {
                int bits = 1;
                int value = input.readInt();
                for (int k=0; k<32; k++)
                {
                    if ((value&bits) != 0)
                        set.set(base+k);
                    
                    bits*=2;
                }
            }
            
            attach(set);
        }

		@Override
		public String toString()
		{
			return set != null ? set.toString() : "n/a";
		}
    }

    public SetIndexManipulable()
    {
    	// Slot 0 holds the empty set with one reference before anything else.
    	addNewSet(new BitSet()).addRef();
    }
    
    /**
     * Drops every slot, then recreates slot 0 as the constructor does.
     */
    public void reset()
    {
    	sets.clear();
    	map.clear();
    	free_heap = null;
    	free_count = 0;
    	addNewSet(new BitSet()).addRef();
    }
    
    void ensureModifyStarted()
    {
    	if (free_heap == null)
    	{
    		free_heap = new BoundedIntHeap(FREE_HEAP_SIZE, 1);
    		rebuildFreeHeap();
    	}
    	
    }
    
    /**
     * Scans slots from 0 and pushes the position of each slot whose set is null, stopping after
     * max_count of them.
     */
    void rebuildFreeHeap()
    {
    	assert free_heap.isEmpty();
    	if (free_count == 0) return;

    	int max_count = Math.max(free_count, FREE_HEAP_SIZE);
		for (int i=0; i<sets.size() && max_count > 0; i++)
			if (sets.get(i).set == null)
			{
				free_heap.allocateCell(i);
				max_count--;
			}
    }
    
    final IndexBitSet addNewSet(BitSet set)
    {
    	ensureModifyStarted();
        // either add new, or take existing from free
        IndexBitSet item;
        
        // With no free slots sets grows; otherwise a free slot is taken from the heap, refilled by
        // a scan when it has run dry, and reused.
        if (free_count == 0)
            item =  new IndexBitSet();
        else
        {
            if (free_heap.isEmpty())
            	rebuildFreeHeap();
            
            item = sets.get(free_heap.getTopKey());
            free_heap.removeTop();
            free_count--;
        }
        
        item.attach(set);
        return item;
    }
    
    private final int findOrAdd(BitSet set)
    {
        IndexBitSet item = map.get(set);
        
        if (item == null) // not existed
        	item = addNewSet(set);
        
        // Example: a new set placed in slot 4 returns 3; finding an existing set returns its index
        // without touching reference counts.
        return item.associated_index + EMPTYSET;
    }
    
    public int add(int index, int value)
    {
        BitSet set = (BitSet)sets.get(index - EMPTYSET).set.clone();
        set.set(value);
        
        return findOrAdd(set);
    }
    
    public int remove(int index, int value)
    {
        BitSet set = (BitSet)sets.get(index - EMPTYSET).set.clone();
        set.clear(value);
        
        return findOrAdd(set);
    }

    public boolean contains(int index, int value)
    {
        return sets.get(index - EMPTYSET).set.get(value);
    }

    public BitSet getSet(int index)
    {
        return sets.get(index - EMPTYSET).set;
    }
    
    /**
     * Only free slots at the end are dropped, since removing earlier ones would shift later slots
     * and change their indexes.
     */
    public long save(DataOutput output) throws IOException
    {
    	// save all elements, but truncate those that are unused at the end
    	while(free_count > 0 && sets.get(sets.size()-1).set == null)
    	{
    		sets.remove(sets.size()-1);
    		free_count--;
    		free_heap = null; // invalidate heap...
    	}

        // Layout: slot count, free count, then slots 1 onward through IndexBitSet.write; slot 0 is
        // not written since every instance already creates it.
        output.writeInt(sets.size());
        long pos = 4;
        
        output.writeInt(free_count);
        pos+=4;
        
        int size = sets.size();
        for (int i=1; i<size; i++)
        {
        	IndexBitSet item = sets.get(i);
        	item.write(output);
        }
        
        return pos;
    }
    
    /**
     * total_count is the slot count that save writes ahead of the free count, which this method
     * does not read; slots are appended after the existing ones, so indexes match only when this
     * instance holds just slot 0.
     */
    public void load(DataInput input, int total_count) throws IOException
    {
        sets.ensureCapacity(total_count);
        free_count = input.readInt();
        
        for (int i=1; i<total_count; i++)
        {
        	IndexBitSet item = new IndexBitSet();
        	item.read(input);
        }
    }

	public void endModify()
	{
    	free_heap = null; // invalidate heap...
	}

	public void startModify() throws DLTException
	{
		ensureModifyStarted();
	}

	public int reference(int ptr)
	{
		sets.get(ptr - EMPTYSET).addRef();
		return ptr;
	}

	/**
	 * Only decrements; a count reaching zero does not free the slot here.
	 */
	public void dereference(int ptr)
	{
		sets.get(ptr - EMPTYSET).delRef();
	}

	public Object getObject(int ptr) throws DLTException
	{
		return sets.get(ptr - EMPTYSET).set;
	}

	public int merge(int lhs, BitSet rhs)
	{
        BitSet set = (BitSet)sets.get(lhs - EMPTYSET).set.clone();
        set.or(rhs);
        return findOrAdd(set);
	}
    
	public int merge(int lhs, final Object rhs) throws DLTException
	{
		// A null operand changes nothing, so lhs is returned without interning.
		if (rhs == null) return lhs;
		
		return merge(lhs, (BitSet)rhs);
	}

	public int mergeInternal(int lhs, int rhs)
	{
        BitSet set = (BitSet)sets.get(lhs - EMPTYSET).set.clone();
        set.or(sets.get(rhs - EMPTYSET).set);
        return findOrAdd(set);
	}

	public int intersect(int lhs, BitSet rhs)
	{
        BitSet set = (BitSet)sets.get(lhs - EMPTYSET).set.clone();
        set.and(rhs);
        return findOrAdd(set);
	}
    
    public int intersect(int lhs, Object rhs) throws DLTException
	{
		// Intersecting with null yields the empty set, whose index is -1.
		if (rhs == null) return -1;
		
		return intersect(lhs, (BitSet)rhs);
	}

	public int intersectInternal(int lhs, int rhs)
	{
        BitSet set = (BitSet)sets.get(lhs - EMPTYSET).set.clone();
        set.and(sets.get(rhs - EMPTYSET).set);
        return findOrAdd(set);
	}

	public int subtract(int lhs, BitSet rhs)
	{
        BitSet set = (BitSet)sets.get(lhs - EMPTYSET).set.clone();
        set.andNot(rhs);
        return findOrAdd(set);
	}
   
	public int subtract(int lhs, Object rhs) throws DLTException
	{
		if (rhs == null) return lhs;
		
		return subtract(lhs, (BitSet)rhs);
	}

	public int subtractInternal(int lhs, int rhs)
	{
        BitSet set = (BitSet)sets.get(lhs - EMPTYSET).set.clone();
        set.andNot(sets.get(rhs - EMPTYSET).set);
        return findOrAdd(set);
	}

	/**
	 * Converts the mask with Utils and interns the result, so equal masks give equal indexes.
	 */
	public int fromIntMask(long value)
	{
		BitSet set = Utils.bitSetFromLongMask(value);
		return findOrAdd(set);
	}

	public int fromIntMask(int value)
	{
		BitSet set = Utils.bitSetFromIntMask(value);
		return findOrAdd(set);
	}

	/**
	 * Takes the highest length(), one past the top set bit, over live sets, skipping free slots;
	 * example: slots {} and {2,5} give 6.
	 */
	public int getHighestRule()
	{
        int ret = -1;
		for (IndexBitSet item : sets)
            if (item.set != null)
                ret = Math.max(ret, item.set.length());
        
        return ret;
	}
  
}
