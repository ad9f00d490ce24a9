/*
 * Keeps a growable list of primitive bytes in data, of which only the first size slots are in use.
 * The boxed List methods check the index and then call the unchecked byte methods, so getByte,
 * setByte, addByte and removeByte rely on the caller's index being valid. push, pop and peek treat
 * the end of the list as a stack top.
 */
package com.ibm.es.takmi.trie.util;

import java.util.AbstractList;
import java.util.Arrays;

public class ByteArray extends AbstractList<Byte> {

	private static final int INIT_CAPACITY = 1;

	private byte[] data;

	private int size;

	public ByteArray() {
		this(ByteArray.INIT_CAPACITY);
	}

	public ByteArray(int capacity) {
		data = new byte[capacity];
		size = 0;
	}

	/**
	 * Adopts the given array as storage without copying it and takes size as the count in use, so
	 * size must not exceed data.length.
	 */
	public ByteArray(byte[] data, int size) {
		this.data = data;
		this.size = size;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see java.util.AbstractList#get(int)
	 */
	public Byte get(int location) {
		if (location < 0 || location >= size)
			throw new ArrayIndexOutOfBoundsException("size=" + size
					+ ", location=" + location);
		return getByte(location);
	}

	public byte getByte(int location) {
		return data[location];
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see java.util.AbstractList#set(int, Object)
	 */
	public Byte set(int location, Byte value) {
		if (location < 0 || location >= size)
			throw new ArrayIndexOutOfBoundsException("size=" + size
					+ ", location=" + location);
		return setByte(location, value);
	}

	public byte setByte(int location, byte value) {
		byte prev = data[location];
		data[location] = value;
		return prev;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see java.util.AbstractList#add(int, Object)
	 */
	public void add(int location, Byte value) {
		// location equal to size is allowed here and means append at the end.
		if (location < 0 || location > size)
			throw new ArrayIndexOutOfBoundsException("size=" + size
					+ ", location=" + location);
		addByte(location, value);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see java.util.AbstractCollection#add(Object)
	 */
	public boolean add(Byte value) {
		add(size, value);
		return true;
	}

	public void addByte(byte value) {
		addByte(size, value);
	}

	public void addByte(int location, byte value) {
		byte[] dest;

		// Storage doubles when full, with at least one slot, so a zero-length array grows to 1,
		// then 2, 4 and so on. Only the prefix before location is copied here; the loop below
		// moves the tail one slot right into the new array.
		if (data.length < size + 1) {
			dest = new byte[Math.max(data.length * 2, INIT_CAPACITY)];
			System.arraycopy(data, 0, dest, 0, location);
		} else {
			dest = data;
		}

		// Runs from the end downward so each byte is moved before its source slot is overwritten;
		// inserting at 1 into [a,b,c] moves c, then b, giving [a,_,b,c].
		for (int i = size; i > location; --i)
			dest[i] = data[i - 1];

		dest[location] = value;
		data = dest;
		++size;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see java.util.AbstractList#remove(int)
	 */
	public Byte remove(int location) {
		if (location < 0 || location >= size)
			throw new ArrayIndexOutOfBoundsException("size=" + size
					+ ", location=" + location);
		return removeByte(location);
	}

	public byte removeByte(int location) {
		byte prev = data[location];

		// Shifts the later bytes left by one; the old last slot keeps a stale byte, but it now
		// lies beyond size.
		--size;
		for (int i = location; i < size; ++i)
			data[i] = data[i + 1];

		return prev;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see java.util.AbstractCollection#size()
	 */
	public int size() {
		return size;
	}

	public byte[] getBytes() {
		// Returns a copy trimmed to size, so later edits to the list do not show in it.
		return Arrays.copyOf(data, size);
	}

	public void push(byte c) {
		addByte(c);
	}

	public int pop() {
		return removeByte(size - 1);
	}

	public int peek() {
		return getByte(size - 1);
	}

	public void copyBytes(byte[] s, int offset) {
		System.arraycopy(data, 0, s, offset, size);
	}

	public byte[] copyOf(int length) {
		// Unlike getBytes, this copies length bytes regardless of size and pads with zeros past
		// the end of the array.
		return Arrays.copyOf(data, length);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see java.util.AbstractCollection#toString()
	 */
	public String toString() {
		return Arrays.toString(getBytes());
	}

	/**
	 * 動作確認用のメソッド．
	 */
	public static void main(String[] args) {
		ByteArray b = new ByteArray();

		for (int i = 0; i < 10; ++i) {
			b.add((byte) i);
			System.out.println(b);
		}
		for (int i = 0; i < 5; ++i) {
			b.remove(5);
			System.out.println(b);
		}
		for (int i = 5; i < 10; ++i) {
			b.add(2, (byte) i);
			System.out.println(b);
		}
	}
}
