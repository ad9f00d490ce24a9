/*
 * Keeps a growable list of ints as a plain array plus a count: the first size slots hold the
 * elements and the rest is spare capacity. Appends and inserts first make room through growToFit
 * or insertSection, which at least double a too-small array, then write into it. ListView and Iter
 * wrap the same storage as a List<Integer> and a ListIterator, so changes made through them change
 * this object. equals, hashCode and toString look only at the first size elements.
 */
package com.ibm.dltj.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A class that behaves like List&lt;Integer&gt; but is much more efficient
 * for small, non-negative integer arrays. The common operations are optimized
 * for speed.
 */
public final class IntArray
{
	@SuppressWarnings("nls")
    static String copyright()
	{
		return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
	}
	
	public IntArray(int initialCapacity)
	{
		data = new int[initialCapacity];
		size = 0;
	}
	
	public IntArray()
	{
		this(16);
	}
	
	/**
	 * The array is used directly, not copied, and sz is taken as the element count, so it must not
	 * exceed the array's length.
	 */
	public IntArray(int [] intArray, int sz)
	{
		data = intArray;
		size = sz;
	}
    
    static final int MULTIPLIER = 2;
    static final int DIVISOR = 1;
	
	/**
	 * Makes index pos usable by growing to the larger of pos+1 and twice the current length. For
	 * example, a 16-slot array asked for index 16 becomes 32 slots, and asked for index 40 becomes
	 * 41.
	 */
	private void growToFit(int pos)
	{
		if(pos >= data.length) {
			int [] newarray = new int[Math.max(pos+1, (data.length * MULTIPLIER)/ DIVISOR)];
			System.arraycopy(data, 0, newarray, 0, data.length);
			data = newarray;
		}
	}
	
	public void add(int i)
	{
		growToFit(size);
		data[size++] = i;
	}
	
	/**
	 * Opens a gap of len slots at pos by shifting elements from pos onward up by len, either in
	 * place or while copying into a bigger array, and counts the gap as elements for the caller to
	 * fill. E.g. [a,b,c] with pos 1 and len 2 becomes [a,?,?,b,c] with size 5.
	 */
	private void insertSection(int pos, int len)
	{
		assert(pos <= size);
		
		if(size + len <= data.length) {
			// Everything fits
			System.arraycopy(data, pos, data, pos + len, size - pos);
		} else {
			int [] newarray = new int[Math.max(size + len, (data.length *MULTIPLIER)/ DIVISOR)];
			    
			// copy the first part
			System.arraycopy(data, 0, newarray, 0, pos);
			    
			// copy the second part
			System.arraycopy(data, pos, newarray, pos + len, size - pos);
			    
			data = newarray;
		}
		    
		size += len;
	}
	
	public void add(int index, int i)
	{
		insertSection(index, 1);
		data[index] = i;
	}
	
	@SuppressWarnings("unchecked")
	public boolean addAll(Collection<? extends Integer> c)
	{
		int p = size;
		// Makes the last index the collection will fill usable. An empty collection asks for index
		// size-1, which already exists or is -1, so nothing grows.
		growToFit(p + c.size() - 1);
		
		for(Integer i : c)
            data[p++] = i;
        
        size = p;
        
        return true;
	}
	
	@SuppressWarnings("unchecked")
	public boolean addAll(int index, Collection<? extends Integer> c)
	{
		insertSection(index, c.size());
        
        for(Integer i : c) {
            data[index++] = i;
        }
        
        return true;
	}
	
	public void addAll(int [] array)
	{
        int position = size;
        final int len = array.length;
        
        growToFit(position + len);
        System.arraycopy(array, 0, data, position, len);
        
        size += len;
	}
	
	public void addAll(IntArray array)
	{
        int position = size;
        final int len = array.size;
        
        growToFit(position + len);
        System.arraycopy(array.data, 0, data, position, len);
        
        size += len;
	}
    
    public void addAll(int index, IntArray array)
    {
        final int len = array.size;
        insertSection(index, len);
        
        System.arraycopy(array.data, 0, data, index, len);
    }
	
	/**
	 * Appends count copies of toAdd; e.g. addMultiple(3, 7) on [1] gives [1,7,7,7].
	 */
	public void addMultiple(int count, int toAdd)
	{
		final int position = size;
		final int endPos = position + count;
		growToFit(endPos);
		
		Arrays.fill(data, position, endPos, toAdd);
		
		size = endPos;
	}
	
	/**
	 * Keeps the array, so capacity is not released and old values stay beyond size.
	 */
	public void clear()
	{
		size = 0;
	}
	
	@Override
	public IntArray clone()
	{
		// toArray supplies a fresh exact-size copy, so the clone shares no storage with this list.
		return new IntArray(toArray(), size);
	}
	
	public boolean contains(int i)
	{
		return indexOf(i) > -1;
	}
	
	public void ensureCapacity(int minCapacity)
	{
		growToFit(minCapacity -1);
	}
	
	public int get(int index)
	{
		assert(index < size);
		return data[index];
	}
	
	public int indexOf(int i)
	{
		for(int ix = 0; ix < size; ix ++) {
			if(data[ix] == i)
                return ix;
        }
		
		return -1;
	}
	
	public boolean isEmpty()
	{
		return size == 0;
	}
	
	public int lastIndexOf(int i)
	{
		for(int ix = size - 1; ix >= 0; ix --) {
			if(data[ix] == i) {
				return ix;
			}
		}
		
		return -1;
	}
	
	public int remove(int index)
	{
		assert(index < size);
		int result = data[index];
		System.arraycopy(data, index + 1, data, index, size - index - 1);
		size --;
		return result;
	}
	
	/**
	 * Removes the half-open range from start to end by moving the tail down; e.g. removeRange(1,3)
	 * on [a,b,c,d,e] leaves [a,d,e].
	 */
	public void removeRange(int start, int end)
	{
		assert(start <= size);
		assert(end <= size);
		assert(end >= start);
		
		System.arraycopy(data, end, data, start, size - end);
		size -= (end - start);
	}
	
	public int set(int pos, int element)
	{
		assert(pos < size);
		int result = data[pos];
		data[pos] = element;
		return result;
	}
	
	public void setRange(int start, int end, int element)
	{
		assert(start <= size);
		assert(end <= size);
		assert(end >= start);
		
		Arrays.fill(data, start, end, element);
	}
	
	public int size()
	{
		return size;
	}
	
	public int [] toArray()
	{
		int [] result = new int[size];
		System.arraycopy(data, 0, result, 0, size);
		return result;
	}
	
	/**
	 * Reuses result when it can hold size elements, leaving its slots past size untouched.
	 * Otherwise it returns a new array of exactly size.
	 */
	public int [] toArray(int [] result)
	{
		if(result.length < size)
            result = new int[size];
        
		System.arraycopy(data, 0, result, 0, size);
		return result;
	}
    
    // extra methods specific to us
    public int [] getData() { return data; }
    
    /**
     * Reduce the array capacity to the minimum size.
     */
    public void trimToSize()
    {
        if(data.length > size)
            data = toArray();
    }
	
    /*
     * Hashcode and equals
     */
	@Override
    public int hashCode()
    {
		if(this == null) return 0;
        
    	// Uses the same 31-based formula that List.hashCode uses for boxed Integers, so equal
    	// contents hash like an equal List<Integer>.
    	final int prime = 31;
    	int result = 1;
        
    	for(int i = 0; i < size; i ++)
    		result = prime * result + data[i];
        
    	return result;
    }
    
	@Override
    public boolean equals(Object obj)
    {
    	if (this == obj)
    		return true;
    	if (obj == null)
    		return false;
    	if (getClass() != obj.getClass())
    		return false;
        
    	IntArray other = (IntArray) obj;
    	// Capacity is ignored: two lists are equal when their sizes and their first size elements
    	// match.
    	if (size != other.size)
    		return false;
        
    	for(int i = 0; i < size; i ++)
    		if(data[i] != other.data[i])
    			return false;
        
    	return true;
    }
    
    /**
     * Call to support queue/stack functionality
     * @param i value to push
     */
    public void push(int i)
    {
    	growToFit(size);
    	data[size++] = i;
    }
    
    /**
     * push, pop and peek treat the end of the list as the stack top, and pop and peek need a
     * non-empty list.
     */
    public int pop()  
    {
    	return data[--size];
    }
    
    public int peek() 
    {
    	return data[size-1];
    }
    
    public void removeDuplicates()
    {
        size = Utils.removeDuplicates(data, 0, size);
    }
    
    /**
     * Adapts this object to the List interface. Reads, writes, inserts and removals by index go
     * straight to the enclosing IntArray, with values boxed and unboxed.
     */
    class ListView extends AbstractList<Integer> implements List<Integer>, RandomAccess
    {
        @Override
        public Integer get(int index)
        {
            return IntArray.this.get(index);
        }

        @Override
        public int size()
        {
            return IntArray.this.size();
        }
        
        @Override
        public void add(int index, Integer element)
        {
            IntArray.this.add(index, element);
        }
        
        @Override
        public Integer remove(int index)
        {
            return IntArray.this.remove(index);
        }
        
        @Override
        public Integer set(int index, Integer element)
        {
            return IntArray.this.set(index, element);
        }
    }
    
    /**
     * Walks the elements with a cursor pos that sits between elements. lastRet is the index most
     * recently returned by next or previous, and remove and set act on it.
     */
    final class Iter implements ListIterator<Integer>
    {
        int pos;
        int lastRet = -1;
        
        public boolean hasNext()
        {
            return pos < size();
        }
        
        public Integer next()
        {
            lastRet = pos;
            return get(pos ++);
        }
        
        public void remove()
        {
            IntArray.this.remove(lastRet);
            // After next, the removed element was just before the cursor, so the cursor steps
            // back; e.g. next returns index 2 and leaves pos at 3, then remove moves pos to 2.
            // After previous, lastRet equals pos and the cursor stays.
            if(lastRet < pos)
                pos --;
            lastRet = -1;
        }
        
        public void add(Integer e)
        {
            // Inserts before the cursor and steps past the new element, so next still returns the
            // element that followed.
            IntArray.this.add(pos ++, e);
        }
        
        public boolean hasPrevious()
        {
           return pos > 0;
        }
        
        public int nextIndex()
        {
            return pos;
        }
        
        public Integer previous()
        {
            lastRet = -- pos;
            return get(pos);
        }
        
        public int previousIndex()
        {
            return pos - 1;
        }
        
        public void set(Integer e)
        {
            IntArray.this.set(lastRet, e);
        }
        
        Iter()
        {
            pos = 0;
        }        
    }
    
    public Iter iterator()
    {
        return new Iter();
    }
    
    public Iter listIterator()
    {
        return new Iter();
    }
    
    List<Integer> asList()
    {
        return new ListView();
    }
    
    @Override public String toString()
    {
        return Arrays.toString(toArray());
    }
    
	/*
     * The state.
     */
	private int [] data;
    private int size;
}
