/*
 * A growable int array: set enlarges capacity by half plus one until the index fits, and size is
 * one past the highest index written. get reads the array directly, so indices at or past size but
 * below capacity read 0. close prints size and capacity.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;

public class SimpleIntBuffer implements IntBuffer {

    public static final int DEFAULT_CAPACITY = 1024;

    private int[] data;

    private int size;

    public SimpleIntBuffer() {
        this(DEFAULT_CAPACITY);
    }

    public SimpleIntBuffer(int capacity) {
        this.data = new int[capacity];
    }

    /**
     * Returns capacity, not size.
     */
    public int reserved() {
        return data.length;
    }

    public final int get(int i) {
        return data[i];
    }

    public void set(int i, int v) {
        // Negative indices are caught only when assertions are enabled.
        assert 0 <= i : "out of bounds: " + i;

        while (i >= data.length) {
            relocate();
        }
        if (i >= size) {
            size = i + 1;
        }

        data[i] = v;
    }

    private void relocate() {
        // For example, capacity 1024 grows to 1537, and capacity 0 grows to 1.
        int[] newData = new int[data.length * 3 / 2 + 1];
        System.arraycopy(data, 0, newData, 0, data.length);
        data = newData;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        int max = Math.min(100, size);
        for (int i = 0; i < max; i++) {
            builder.append(data[i]);
            builder.append(", ");
        }
        builder.append(']');
        return builder.toString();
    }

    private void showStatistics() {
        System.out.printf("%,d (%,d)\n", size, data.length);
    }

    @Override
    public void close() {
        showStatistics();
    }

    @Override
    public int size() {
        return size;
    }

}
