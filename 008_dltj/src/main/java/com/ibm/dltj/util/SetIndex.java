/*
 * Interns bit sets so that each distinct set is stored once and named by an int. sets holds the
 * stored sets by slot and map finds a slot from a set's contents; the public index is the slot
 * plus EMPTYSET, so slot 0, the empty set, is -1. Every operation clones its stored operand,
 * applies the change and interns the result, leaving stored sets unchanged. save and load move all
 * slots to and from a stream as 32-bit words.
 */
package com.ibm.dltj.util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;

public class SetIndex
{
    static String getCopyright()
    {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
    }

    ArrayList sets = new ArrayList();
    HashMap map = new HashMap();
    public static int EMPTYSET = -1;
    
    public SetIndex()
    {
        BitSet set = new BitSet();
        sets.add(set);
        map.put(set, 0);
    }
    
    /**
     * Keeps the slot 0 empty set so index -1 stays valid after clearing.
     */
    public void clear()
    {
        BitSet empty = (BitSet)sets.get(0);
        sets.clear();
        map.clear();
        sets.add(empty);
        map.put(empty, 0);
    }
    
    private final int addNewSet(BitSet set)
    {
        assert(map.get(set) == null);
        
        sets.add(set);
        Integer index = sets.size()-1;
        map.put(set, index);
        return index + EMPTYSET;
    }
    
    /**
     * Example: with slots {} and {3}, looking up {3} returns 1 - 1 = 0, while a new set {3,5} goes
     * into slot 2 and returns 1.
     */
    private final int findOrAdd(BitSet set)
    {
        Integer index = (Integer)map.get(set);
        
        if (index == null)
        {
            sets.add(set);
            index = sets.size()-1;
            map.put(set, index);
        }
        
        return index + EMPTYSET;
    }
    
    public int add(int index, int value)
    {
        // Cloning first matters: changing the stored set would alter its hash key in map and the
        // set seen by every holder of that index.
        BitSet set = (BitSet)((BitSet)sets.get(index - EMPTYSET)).clone();
        set.set(value);
        
        return findOrAdd(set);
    }
    
    public int remove(int index, int value)
    {
        BitSet set = (BitSet)((BitSet)sets.get(index - EMPTYSET)).clone();
        set.clear(value);
        
        return findOrAdd(set);
    }

    public boolean contains(int index, int value)
    {
        return ((BitSet)sets.get(index - EMPTYSET)).get(value);
    }

    /**
     * Returns the stored instance itself; changing it would break the content lookup in map.
     */
    public BitSet getSet(int index)
    {
        return (BitSet)sets.get(index - EMPTYSET);
    }
    
    public int merge(int lhs, int rhs)
    {
        BitSet set = (BitSet)((BitSet)sets.get(lhs - EMPTYSET)).clone();
        set.or((BitSet)sets.get(rhs - EMPTYSET));
        return findOrAdd(set);
    }
    
    public int merge(int lhs, final BitSet rhs)
    {
        BitSet set = (BitSet)((BitSet)sets.get(lhs - EMPTYSET)).clone();
        set.or(rhs);
        return findOrAdd(set);
    }
    
    public int intersect(int lhs, int rhs)
    {
        BitSet set = (BitSet)((BitSet)sets.get(lhs - EMPTYSET)).clone();
        set.and((BitSet)sets.get(rhs - EMPTYSET));
        return findOrAdd(set);
    }
    
    public int intersect(int lhs, BitSet rhs)
    {
        BitSet set = (BitSet)((BitSet)sets.get(lhs - EMPTYSET)).clone();
        set.and(rhs);
        return findOrAdd(set);
    }
    
    public int subtract(int lhs, BitSet rhs)
    {
        BitSet set = (BitSet)((BitSet)sets.get(lhs - EMPTYSET)).clone();
        set.andNot(rhs);
        return findOrAdd(set);
    }
    
    public int subtract(int lhs, int rhs)
    {
        BitSet set = (BitSet)((BitSet)sets.get(lhs - EMPTYSET)).clone();
        set.andNot((BitSet)sets.get(rhs - EMPTYSET));
        return findOrAdd(set);
    }
    
    /**
     * Layout: set count, then for each set its bit capacity from size() followed by one word per
     * 32 bits of capacity. Example: bits {0, 33} in a 64-bit set give words 1 and 2. The returned
     * value is the number of bytes written.
     */
    public long save(DataOutput output) throws IOException
    {
        // bits are packed into 32-bit words, lowest bit first
        output.writeInt(sets.size());
        long pos = 4;
        
        for (Iterator iter = sets.iterator(); iter.hasNext(); )
        {
            BitSet set = (BitSet)iter.next();
            
            output.writeInt(set.size());
            pos+=4;
            
            for (int base = 0; base < set.size(); base+=32)
            {
                int bits = 1;
                int value = 0;
                for (int i=0; i<32; i++)
                {
                    if (set.get(base+i))
                        value += bits;
                    
                    // After 31 doublings bits is Integer.MIN_VALUE, so adding it sets the sign bit
                    // of the word.
                    bits*=2;
                }
                output.writeInt(value);
                pos+=4;
            }
        }
        
        return pos;
    }
    
    /**
     * Reads the layout written by save; the indexes match those at save time only when this index
     * holds nothing but slot 0 before loading.
     */
    public void load(DataInput input) throws IOException
    {
        int sets_count = input.readInt();
        sets.ensureCapacity(sets_count);
        
        for (int i=0; i<sets_count; i++)
        {
            int set_size = input.readInt();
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
            
            // Loaded sets are appended after existing slots in file order; the file's empty
            // slot 0 is already held by the existing empty set at slot 0.
            if (i > 0 || !set.isEmpty())
                addNewSet(set);
        }
    }
	  
}
