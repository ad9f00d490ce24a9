/*
 * A growable array of ints, used the way a string builder is used for code points. append adds one
 * value or a whole array, growing capacity to twice plus two or to the size needed, whichever is
 * larger. toIntArray returns a copy of the first length() values.
 */
package com.ibm.es.nuvo.normalizer.unicode;

class IntBuffer {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private int[] value;
    private int count = 0;

    /**
     * Constructs an empty <code>IntBuffer</code> with an initial capacity of 16.
     */
    IntBuffer() {
        this(16);
    }

    /**
     * Constructs an empty <code>IntBuffer</code> with the specified initial capacity.
     *
     * @param  capacity
     *         the capacity of the new buffer. Must be non-negative
     */
    IntBuffer(int capacity) {
        value = new int[capacity];
    }

    public IntBuffer append(int ch) {
        ensureCapacity(count+1);
        value[count] = ch;
        count += 1;
        return this;
    }

    public IntBuffer append(int[] chars) {
        int newCount = count + chars.length;
        ensureCapacity(newCount);
        System.arraycopy(chars, 0, value, count, chars.length);
        count = newCount;
        return this;
    }

    /**
     * Capacity only grows, never shrinks; 16 slots that need 17 become 34.
     */
    private void ensureCapacity(int minCapacity) {
        if (minCapacity > value.length) {
            int newCapacity = (value.length << 1) + 2;
            int[] newValue = new int[(newCapacity > minCapacity)?newCapacity:minCapacity];
            System.arraycopy(value, 0, newValue, 0, count);
            value = newValue;
        }
    }

    /**
     * The index is checked only against the array, not against length(), so callers must keep it
     * below length().
     */
    public int intAt(int index) {
        return value[index];
    }

    public void setIntAt(int index, int ch) {
        value[index] = ch;
    }

    public int length() {
        return count;
    }

    /**
     * Old values past the previous length are not cleared, so shrinking and then lengthening
     * brings them back; space added by growth reads as zero.
     */
    public void setLength(int newLength) {
        ensureCapacity(newLength);
        count = newLength;
    }

    public int[] toIntArray() {
        int[] result = new int[count];
        System.arraycopy(value, 0, result, 0, count);
        return result;
    }
}
