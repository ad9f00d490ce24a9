/*
 * Splits each value into three summed parts: an int anchor for every intRate indices, a short
 * delta for every shortRate indices, and a per-index byte remainder. get adds all three parts back
 * together. set writes the anchor or delta only at indices that are multiples of the rate; other
 * indices read the stored ones. So the multiples must be set before the other indices in their
 * group.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;

public class RelativeIntBuffer implements IntBuffer {

    private IntBuffer intData = new BlockIntBuffer();
    
    private IntBuffer shortData = new ShortIntBuffer();
    
    private IntBuffer byteData = new ByteIntBuffer();
    
    private int intRate;
    
    private int shortRate;
    
    public RelativeIntBuffer(int factor) {
        // For example, factor 1 gives rates 32767 and 127, and factor 4 gives 8191 and 31.
        this.intRate = 32767 / factor;
        this.shortRate = 127 / factor;
    }
    
    @Override
    public void close() {
        intData.close();
        shortData.close();
        byteData.close();
    }

    @Override
    public int get(int index) {
        int i = intData.get(index / intRate);
        int s = shortData.get(index / shortRate);
        int b = byteData.get(index);
        return i + s + b;
    }

    @Override
    public void set(int index, int value) {
        int i;
        if (index % intRate == 0) {
            intData.set(index / intRate, i = value);
        } else {
            i = intData.get(index / intRate);
        }
        
        int s;
        if (index % shortRate == 0) {
            // With factor 1, set(254, v) reads anchor 0, because 254 is not a multiple of 32767.
            // 254 is a multiple of 127, so it stores v minus that anchor as the delta, and the
            // byte part becomes 0.
            shortData.set(index / shortRate, s = value - i);
        } else {
            s = shortData.get(index / shortRate);
        }
        
        byteData.set(index, value - i - s);
    }

    @Override
    public int size() {
        // Every index writes the byte buffer, so its size is the size of the whole buffer.
        return byteData.size();
    }

}
