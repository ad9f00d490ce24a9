/*
 * Holds a growable list of strings, each stored as its own char array in data, with only the first
 * size slots in use. Values come in as CharSequence, byte[] or char[]. The two toCharArray helpers
 * turn the CharSequence and byte[] forms into char arrays, which then go through the char[] set
 * and add; those methods check bounds, and add grows the storage. get and remove return new String
 * objects built from the stored arrays.
 */
package com.ibm.es.takmi.trie.util;

import java.util.AbstractList;
import java.util.Collection;

public class CharArrayList extends AbstractList<CharSequence> {

	private static final int DEFAULT_SIZE = 4;

	private char[][] data;
	private int size;

	/**
	 * デフォルトコンストラクタ。デフォルトのの長さで確保する。
	 */
	public CharArrayList() {
		this(DEFAULT_SIZE);
	}

	/**
	 * 指定された長さで確保するコンストラクタ。の長さは自動的に不足時に拡張される。
	 * 
	 * @param length
	 *            初期の長さ
	 * @throws IllegalArgumentException
	 *             指定された長さが正でない場合に発生する。
	 */
	public CharArrayList(final int length) {
		if (length <= 0)
			throw new IllegalArgumentException(
					"Size of array must be positive");
		data = new char[length][];
		size = 0;
	}

	/**
	 * 指定された複製を作成するコンストラクタ。
	 * 
	 * @param a
	 */
	public CharArrayList(final CharArrayList a) {
		// The copy is sized exactly to a.size() and has no spare capacity. Only the references are
		// copied, so the char arrays themselves are shared with a.
		char[][] data = new char[a.size()][];
		System.arraycopy(a.data, 0, data, 0, data.length);
		this.data = data;
		size = data.length;
	}

	/**
	 * Converts each element in iteration order; an empty collection gives a zero-length array,
	 * which extend later grows straight to DEFAULT_SIZE.
	 */
	public CharArrayList(Collection<CharSequence> list) {
		char[][] data = new char[list.size()][];
		int index = 0;
		for (CharSequence s : list) {
			data[index++] = toCharArray(s);
		}
		this.data = data;
		this.size = data.length;
	}

	/**
	 * と同じ要素を持つ を生成して返す。
	 * 
	 * @return
	 */
	public CharArrayList copy() {
		return new CharArrayList(this);
	}

	/**
	 * の長さを指定された容量まで拡張する。 指定された容量が現在の長さ以下の場合は何もしない。
	 * 
	 * @param capacity
	 *            希望する要素数，容量
	 */
	public void reserve(int capacity) {
		// Unlike extend, this grows to exactly capacity: reserve(10) on length 4 gives length 10,
		// not 16.
		if (capacity <= data.length)
			return;
		char[][] newData = new char[capacity][];
		System.arraycopy(data, 0, newData, 0, size);
		data = newData;
	}

	/**
	 * に割り当てられた長さを返す。
	 * 
	 * @return に割り当てられた長さ。
	 */
	public int getReserved() {
		return data.length;
	}

	/**
	 * の長さを拡張する。
	 * 
	 * @param minimum
	 *            必要な最小の長さ
	 */
	private void extend(int minimum) {
		// Doubles repeatedly until minimum fits; with length 4 and minimum 9 it goes from 4 to 8
		// to 16.
		while (data.length < minimum) {
			extend();
		}
	}

	/**
	 * の長さを拡張する。
	 */
	private void extend() {
		// The max with DEFAULT_SIZE lets a zero-length array from the copy constructors grow to 4
		// instead of doubling to zero forever.
		char[][] newData = new char[Math.max(data.length * 2, DEFAULT_SIZE)][];
		System.arraycopy(data, 0, newData, 0, size);
		data = newData;
	}

	/**
	 * 文字列の配列に変換する。
	 * 
	 * @param cs
	 *            変換対象の文字列
	 * @return 変換された文字列の配列
	 */
	private static char[] toCharArray(CharSequence cs) {
		// A String converts through its own toCharArray; any other sequence is copied char by
		// char.
		if (cs instanceof String) {
			return ((String) cs).toCharArray();
		} else {
			char[] s = new char[cs.length()];
			for (int i = 0; i < s.length; ++i) {
				s[i] = cs.charAt(i);
			}
			return s;
		}
	}

	/**
	 * 整数の配列を文字列の配列に変換する。 入力の末尾に NUL 文字らしきものが含まれた場合は切り捨てる。
	 * 
	 * @param bytes
	 *            整数の配列
	 * @return 変換された文字列の配列
	 */
	private static char[] toCharArray(byte[] bytes) {
		if (bytes.length == 0)
			return new char[0];
		char[] s;
		// One trailing zero byte is dropped, so {65,66,0} gives two chars. Only the last byte is
		// checked, so zeros earlier in the input are kept.
		if (bytes[bytes.length - 1] == 0) {
			s = new char[bytes.length - 1];
		} else {
			s = new char[bytes.length];
		}
		for (int i = 0; i < s.length; ++i) {
			// Each byte is read as unsigned, 0 to 255, so byte -1 becomes char 255 rather than a
			// negative value.
			s[i] = (char) (bytes[i] & 0xFF);
		}
		return s;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractList#get(int)
	 */
	@Override
	public CharSequence get(int location) {
		// Builds a new String on each call, so the stored char array itself is never handed out.
		return new String(data[location]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractCollection#size()
	 */
	@Override
	public int size() {
		return size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractList#set(int, java.lang.Object)
	 */
	@Override
	public CharSequence set(int location, CharSequence s) {
		return new String(set(location, toCharArray(s)));
	}

	/**
	 * の指定された位置の要素のを指定された文字列のバイト配列で更新する。
	 * 
	 * @param location
	 *            更新対象の位置
	 * @param s
	 *            更新する
	 * @return 更新前の文字列（のバイト配列）
	 */
	public char[] set(int location, byte[] s) {
		return set(location, toCharArray(s));
	}

	/**
	 * の指定された位置の要素を指定された文字列で更新する。
	 * 
	 * @param location
	 *            更新対象の位置
	 * @param s
	 *            更新する
	 * @return 更新前の文字列
	 */
	public char[] set(int location, char[] s) {
		if (location < 0 || location >= size()) {
			throw new IndexOutOfBoundsException("location=" + location
					+ ", size=" + size());
		}
		char[] prev = data[location];
		data[location] = s;
		return prev;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractList#add(int, java.lang.Object)
	 */
	@Override
	public void add(int location, CharSequence s) {
		add(location, toCharArray(s));
	}

	/**
	 * の指定された位置にバイト配列で示された文字列を追加する。
	 * 
	 * @param location
	 *            追加位置
	 * @param s
	 *            追加する文字列のバイト配列
	 */
	public void add(int location, byte[] s) {
		add(location, toCharArray(s));
	}

	/**
	 * の末尾にバイト配列で示された文字列を追加する。
	 * 
	 * @param s
	 *            追加する文字列のバイト配列
	 */
	public void add(byte[] s) {
		add(size, toCharArray(s));
	}

	/**
	 * の指定された位置に文字列を追加する。
	 * 
	 * @param location
	 *            追加位置
	 * @param s
	 *            追加する
	 */
	public void add(int location, char[] s) {
		// location may equal size, which appends at the end.
		if (location < 0 || location > size()) {
			throw new IndexOutOfBoundsException("location=" + location
					+ ", size=" + size());
		}
		extend(size + 1);
		// The tail moves right by one only when inserting before the end.
		if (location < size)
			System.arraycopy(data, location, data, location + 1, size
					- location);
		data[location] = s;
		++size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.AbstractList#remove(int)
	 */
	@Override
	public CharSequence remove(int location) {
		if (location < 0 || location >= size()) {
			throw new IndexOutOfBoundsException("location=" + location
					+ ", size=" + size());
		}
		char[] s = data[location];
		System.arraycopy(data, location + 1, data, location, size - location
				- 1);
		// Clears the vacated last slot so storage no longer refers to the removed array.
		data[size - 1] = null;
		--size;
		return new String(s);
	}

}
