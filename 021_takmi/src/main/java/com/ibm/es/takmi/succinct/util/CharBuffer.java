/*
 * Growable char array: single appends grow it by about a fifth when full, bulk appends grow it
 * once by twice the added length, and values copies the first count chars. charAt and update reach
 * the inner array directly, and clear replaces it with a fresh 10-slot array.
 */
package com.ibm.es.takmi.succinct.util;

public class CharBuffer {
    
    private char[] buf;
    private int count;
    private static final double RESIZE_RATE = 1.2;
    
    public CharBuffer(int size, boolean isEmpty) {
	buf = new char[size];
	// With isEmpty false every slot of the new array is counted as filled, so values() returns
	// size chars of value 0.
	count = (isEmpty ? 0 : size);
    }
    
    public CharBuffer(int size) {
	this(size, true);
    }
    
    public CharBuffer() {
	this(10);
    }
    
    public CharBuffer(char[] array) {
	this.buf = array;
	count = 0;
    }
    
    public char[] innerBuffer() {
	return buf;
    }
    
    public char charAt(int i) {
	return buf[i];
    }
    
    public void update(int index, char value) {
	buf[index] = value;
    }
    
    public char[] values() {
	char[] values = new char[count];
	System.arraycopy(buf, 0, values, 0, count);
	return values;
    }
    
    public int size() {
	return count;
    }
    
    public void append(char value) {
	if (buf.length == count) {
	    expand();
	}
	
	buf[count] = value;
	count++;
	
    }
    
    public void append(char[] values) {
	if (values.length == 0) {
	    return;
	}
	
	if (buf.length < count + values.length) {
	    // Bulk append grows once, to the old capacity plus twice the appended length; example:
	    // capacity 10, count 9, appending 5 chars gives 20 slots and count 14.
	    char[] newBuf = new char[buf.length + 2 * values.length];
	    System.arraycopy(buf, 0, newBuf, 0, count);
	    System.arraycopy(values, 0, newBuf, count, values.length);
	    buf = newBuf;
	} else {
	    System.arraycopy(values, 0, buf, count, values.length);
	}
	count += values.length;
    }
    
    public void expand() {
	int newCapacity = (int)(count * RESIZE_RATE) + 1;
	if(newCapacity < 0) {
	    if(count >= Integer.MAX_VALUE - 1) {
		throw new RuntimeException("Cannot expand any more : current count=" + count);
	    }
	    count = Integer.MAX_VALUE - 1;
	}
	// Example: count 10 gives (int)12.0 + 1 = 13 slots.
	char[] newBuf = new char[(int)(count * RESIZE_RATE) + 1];
	System.arraycopy(buf, 0, newBuf, 0, count);
	buf = newBuf;
    }
    
    public void clear() {
	buf = new char[10];
	count = 0;
    }
}
