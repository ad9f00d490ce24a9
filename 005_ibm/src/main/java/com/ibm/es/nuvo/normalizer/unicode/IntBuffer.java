/*
 * Growable buffer of ints: append adds single values or whole arrays, growing the backing array as
 * needed, and toIntArray copies out exactly the first length() values.
 */
package com.ibm.es.nuvo.normalizer.unicode;

class IntBuffer
{

    private int[] value;
    private int count;

    IntBuffer()
    {
        this(16);
    }

    @SuppressWarnings("all")
    IntBuffer(int capacity)
    {
        super();
        this.count = 0;
        this.value = new int[capacity];
    }

    public IntBuffer append(int element)
    {
        ensureCapacity(this.count + 1);
        this.value[this.count++] = element;

        return this;
    }

    public IntBuffer append(int[] data)
    {
        int newSize = this.count + data.length;

        ensureCapacity(newSize);
        System.arraycopy(data, 0, this.value, this.count, data.length);
        this.count = newSize;

        return this;
    }

    /**
     * Grows to the larger of min and twice the length plus two, copying only the used values; the
     * default 16 slots become 34.
     */
    private void ensureCapacity(int min)
    {
        if(min > value.length) {
            int twice = (value.length << 1) + 2;
            int[] temp = new int[min > twice ? min : twice];

            System.arraycopy(value, 0, temp, 0, count);
            value = temp;
        }
    }

    /**
     * The index is checked only against the backing array, not against length().
     */
    public int intAt(int index)
    {
        return this.value[index];
    }

    public void setIntAt(int index, int element)
    {
        value[index] = element;
    }

    public int length()
    {
        return count;
    }

    /**
     * Raising the length exposes whatever the backing array holds in those slots, which is zeros
     * in freshly grown slots.
     */
    public void setLength(int length)
    {
        ensureCapacity(length);
        count = length;
    }

    public int[] toIntArray()
    {
        int[] buffer = new int[this.count];

        System.arraycopy(this.value, 0, buffer, 0, this.count);
        return buffer;
    }
}
