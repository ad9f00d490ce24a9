/*
 * Keeps growable arrays of int or char values and answers membership by binary search. add appends
 * unsorted values and clears the finished flag; contains trims and sorts the array on its first
 * use after an add, so a run of adds costs one sort. Duplicates are kept and counted by size, and
 * clear only resets the shared size.
 */
package com.ibm.es.nuvo.util;

import java.util.Arrays;

public abstract class PrimitiveSet
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM 5724-V36 "+
            "(c) Copyright IBM Corp. 2008, 2010 "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    protected int size;
    
    
    public int size() {
        return size;
    }
    
    
    public void clear() {
        size = 0;
    }
    
    
    public static class IntSet extends PrimitiveSet
    {
        private int[] data;
        private boolean finished;
        
        
        public IntSet(int initialSize) {
            data = new int[initialSize];
        }
        
        
        public void add(int value) {
            if (data.length == size) {
                // Capacity doubles, and Math.max lets a zero initial size grow to 1, then 2, then
                // 4.
                int[] tmp = new int[Math.max(1, 2*size)];
                System.arraycopy(data, 0, tmp, 0, size);
                data = tmp;
            }
            // finished is cleared because the new value may break the sorted order.
            data[size++] = value;
            finished = false;
        }
        
        
        public boolean contains(int value) {
            if (size == 0) {
                return false;
            }
            if (! finished) {
                finish();
            }
            return Arrays.binarySearch(data, value) >= 0;
        }
        
        
        private void finish() {
            // Trimming keeps unused slots out of the sort and search; a capacity-4 array holding 7
            // and 3 would otherwise be searched as 0, 0, 3, 7. The next add then has to grow
            // again.
            if (data.length != size) {
                int[] tmp = new int[size];
                System.arraycopy(data, 0, tmp, 0, size);
                data = tmp;
            }
            Arrays.sort(data);
            finished = true;
        }
    }
    
    
    public static class CharSet extends PrimitiveSet
    {
        private char[] data;
        private boolean finished;
        
        
        public CharSet(int initialSize) {
            data = new char[initialSize];
        }
        
        
        public void add(char value) {
            if (data.length == size) {
                char[] tmp = new char[Math.max(1, 2*size)];
                System.arraycopy(data, 0, tmp, 0, size);
                data = tmp;
            }
            data[size++] = value;
            finished = false;
        }
        
        
        public boolean contains(char value) {
            // An empty set answers false before any sort, including right after clear.
            if (size == 0) {
                return false;
            }
            if (! finished) {
                finish();
            }
            return Arrays.binarySearch(data, value) >= 0;
        }
        
        
        private void finish() {
            if (data.length != size) {
                char[] tmp = new char[size];
                System.arraycopy(data, 0, tmp, 0, size);
                data = tmp;
            }
            Arrays.sort(data);
            finished = true;
        }
    }
}
