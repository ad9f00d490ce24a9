/*
 * Holds bytes in a single array that doubles until a written index fits. size is one past the
 * highest index written. get reads the array directly, so unwritten slots below capacity read 0.
 * getData returns the live backing array, which may be longer than size.
 */
package com.ibm.es.takmi.trie.impl;

import java.util.Arrays;

public class SimpleByteBuffer extends AbstractByteBuffer {

    private byte[] data;

    private int size;

    public SimpleByteBuffer() {
        this(1024);
    }

    public SimpleByteBuffer(int capacity) {
        this.data = new byte[capacity];
        this.size = 0;
    }

    private void extend() {
        data = Arrays.copyOf(data, data.length * 2);
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        int max = Math.min(100, size);
        for (int i = 0; i < max; i++) {
            builder.append(get(i));
            builder.append(", ");
        }
        builder.append(']');
        return builder.toString();
    }

    @Override
    public final byte get(int index) {
        return data[index];
    }

    @Override
    public final void set(int index, byte value) {
        // Doubles repeatedly, so one far index can trigger several copies.
        while (index >= data.length) {
            extend();
        }
        if (index >= size) {
            size = index + 1;
        }
        data[index] = value;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void close() {
    }

    /**
     * Compares s from offset to its end against consecutive bytes starting at index. An empty
     * remainder returns true.
     */
    @Override
    public boolean equalToBytes(int index, byte[] s, int offset) {
        for (int i = offset; i < s.length; i++) {
            if (s[i] != data[index++]) {
                return false;
            }
        }
        return true;
    }

}
