/*
 * A bit array with a precomputed select1 table: buildIndex records the position of every 1 in
 * order, so select1 is a single array read. Reads and writes pass straight through to the wrapped
 * BitArray. The table is not updated by set, so buildIndex must run after the last change and
 * before select1 or getMemoryUsage. select0 is not supported.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BitStaticSelectDirectory;
import com.ibm.es.takmi.succinct.prim.BitArray;
import com.ibm.es.takmi.succinct.prim.impl.BitArrayImpl;

public class PlainBitStaticSelectDirectory implements BitStaticSelectDirectory, BitArray {
    
    private static final long serialVersionUID = -2725029678368722904L;
    
    private BitArray data;
    private boolean isDataReferred;
    private int select1[];

    public PlainBitStaticSelectDirectory(int length) {
        data = new BitArrayImpl(length);
        isDataReferred = false;
    }
    
    public PlainBitStaticSelectDirectory(BitArray data, boolean isDataReferred) {
        this.data = data;
        this.isDataReferred = isDataReferred;
    }

    public boolean isDataReferred() {
        return isDataReferred;
    }

    /**
     * Sizes the table from getNumOne and fills it in one scan; bits 1,0,1,1 give {0, 2, 3}.
     */
    public void buildIndex() {
        select1 = new int[data.getNumOne()];
        int count = 0;
        for(int i=0, n=data.length(); i<n; i++) {
            if(data.get(i)) {
                select1[count] = i;
                count++;
            }
        }
    }
    
    public void close() {
        data = null;
        select1 = null;
    }

    public BitArray copy() {
        return data.copy();
    }

    public boolean get(int index) {
        return data.get(index);
    }

    public int get(int index, int rightMasks) {
        return data.get(index, rightMasks);
    }

    public int getMemoryUsage() {
        return data.getMemoryUsage() + 8+4+select1.length*4+8;
    }

    public int getNumOne() {
        return data.getNumOne();
    }

    public int getNumZero() {
        return data.getNumZero();
    }

    public int length() {
        return data.length();
    }

    public int select0(int order) {
        throw new UnsupportedOperationException();
    }

    /**
     * Order is 1-based. With {0, 2, 3}, select1(2) is 2, while select1(0) and select1(4) return
     * -1.
     */
    public int select1(int order) {
        if(order <= 0 || order > select1.length) {
            return -1;
        } else {
            return select1[order-1];
        }
    }

    public BitArray flip() {
        return data.flip();
    }

    public void set(int index, boolean value) {
        data.set(index, value);
    }

}
