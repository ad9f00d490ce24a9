package com.ibm.es.takmi.trie.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Primitive int list. The default constructor, reserve, extend and remove fill unused slots with
 * Integer.MAX_VALUE, so a sorted used part keeps the whole array ascending. binarySearch searches
 * only the used part of data. iterator and listIterator throw, so a for-each loop
 * over an IntArray fails.
 */
public final class IntArray implements List<Integer> {

	/**
	 * 初期はデフォルトで 4 個分の領域を持つ．
	 */
	private static final int DEFAULT_SIZE = 4;

	/**
	 * 整数配列本体.
	 */
	private int[] data;

	/**
	 * 整数配列のサイズ
	 */
	private int size;

	/**
	 * デフォルトコンストラクタ。デフォルトのサイズで確保する。
	 */
	public IntArray() {
		this(DEFAULT_SIZE);
	}

	/**
	 * 指定されたサイズで確保するコンストラクタ。配列のサイズは自動的に不足時に拡張される。
	 * 
	 * @param size
	 *            初期のサイズ
	 * @throws IllegalArgumentException
	 *             指定されたサイズが正でない場合に発生する。
	 */
	public IntArray(final int size) {
		if (size <= 0)
			throw new IllegalArgumentException(
					"Size of array must be positive");
		data = new int[size];
		Arrays.fill(data, Integer.MAX_VALUE);
		this.size = 0;
	}

	/**
	 * 指定された配列と同じ要素を持つ配列を作成するコンストラクタ。
	 * 
	 * @param array
	 */
	public IntArray(final IntArray array) {
		// Capacity equals the element count, so the next add doubles the array.
		int[] data = new int[array.size()];
		System.arraycopy(array.data, 0, data, 0, data.length);
		this.data = data;
		size = data.length;
	}

	/**
	 * 指定されたリストと同じ要素を持つ Array を生成するコンストラクタ.
	 * 
	 * @param list
	 *            元にする整数値のリスト
	 */
	public IntArray(Collection<Integer> list) {
		int[] data = new int[list.size()];
		int index = 0;
		for (final int x : list) {
			data[index++] = x;
		}
		this.data = data;
		size = data.length;
	}

	/**
	 * Wraps the array without copying, so changes on either side are shared.
	 */
	public IntArray(int[] array) {
		this.data = array;
		size = data.length;
	}

	public IntArray(int[] data, int size) {
		this.data = data;
		this.size = size;
	}

	/**
	 * と同じ要素を持つ を生成して返す。
	 * 
	 * @return
	 */
	public IntArray copy() {
		return new IntArray(this);
	}

	/**
	 * 配列が持つ整数配列の参照を返す。
	 * 
	 * @return 整数配列の参照
	 */
	public int[] unsafeGetData() {
		// Returns the backing array itself, which may be longer than size; entries past size are
		// not elements.
		return data;
	}

	/**
	 * 配列の長さを指定された容量に設定する。現在の配列全要素と不足分の空き容量が確保される。
	 * 
	 * @param capacity
	 *            希望する容量
	 */
	public void reserve(int capacity) {
		if (capacity <= data.length)
			return;
		int[] newData = new int[capacity];
		// The tail is filled before the copy, so slots from size onward read Integer.MAX_VALUE.
		Arrays.fill(newData, size, newData.length, Integer.MAX_VALUE);
		System.arraycopy(data, 0, newData, 0, size);
		data = newData;
	}

	/**
	 * 配列に割り当てられた領域の個数を返す。
	 * 
	 * @return 配列に割り当てられた領域の個数
	 */
	public int getReserved() {
		return data.length;
	}

	/**
	 * 配列の領域を拡張する。空き領域は Integer.MAX_VALUE で埋められる。
	 * 
	 * @param minimum
	 *            必要な最小の要素数
	 */
	private void extend(int minimum) {
		while (data.length < minimum) {
			extend();
		}
	}

	/**
	 * 配列の領域を拡張する。空き領域は Integer.MAX_VALUE で埋められる。
	 */
	private void extend() {
		// Doubling: 4 grows to 8, then 16, and so on. extend(minimum) repeats this until minimum
		// fits.
		int[] newData = new int[Math.max(data.length * 2, DEFAULT_SIZE)];
		Arrays.fill(newData, size, newData.length, Integer.MAX_VALUE);
		System.arraycopy(data, 0, newData, 0, size);
		data = newData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#add(java.lang.Object)
	 */
	@Override
	public boolean add(Integer object) {
		return add(object.intValue());
	}

	/**
	 * 整数配列の末尾に数値を追加する。
	 * 
	 * @param n
	 *            追加する数値
	 * @return 常に true
	 */
	public boolean add(int n) {
		extend(size + 1);
		data[size] = n;
		++size;
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#add(int, java.lang.Object)
	 */
	@Override
	public void add(int location, Integer object) {
		add(location, object.intValue());
	}

	/**
	 * 整数配列の指定された位置に数値を追加する。
	 * 
	 * @param location
	 *            追加位置
	 * @param value
	 *            挿入する数値
	 */
	public void add(int location, int value) {
		if (location < 0 || location > size()) {
			System.out.println(location + ": " + size());
			throw new IndexOutOfBoundsException();
		}
		extend(size + 1);
		if (location < size)
			System.arraycopy(data, location, data, location + 1, size
					- location);
		data[location] = value;
		++size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#addAll(java.util.Collection)
	 */
	@Override
	public boolean addAll(Collection<? extends Integer> collection) {
		return addAll(size(), collection);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	@Override
	public boolean addAll(int location, Collection<? extends Integer> collection) {
		if (location < 0 || location > size())
			throw new IndexOutOfBoundsException();
		if (collection.isEmpty())
			return false;
		// Example with size 5, location 2 and three values: capacity must reach 8, elements 2..4
		// move to 5..7, and the new values land in 2..4.
		extend(size() + collection.size());
		if (location != size())
			System.arraycopy(data, location, data, location + collection.size(),
					size() - location);
		int i = location;
		for (final int n : collection) {
			data[i++] = n;
			++size;
		}
		return true;
	}

	/**
	 * 配列に指定された配列の要素をすべて追加する。
	 * 
	 * @param array
	 *            追加する配列
	 * @param offset
	 *            追加する配列のオフセット
	 */
	public void addAll(IntArray array, int offset) {
		// Appends array's elements from offset to its end; an offset at or past its size adds
		// nothing.
		int len = array.size - offset;
		if (len <= 0)
			return;
		extend(size + len);
		System.arraycopy(array.data, offset, data, size, len);
		size += len;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#clear()
	 */
	@Override
	public void clear() {
		// Only the count is reset; the old values stay in the backing array.
		size = 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#contains(java.lang.Object)
	 */
	@Override
	public boolean contains(Object object) {
		// Null gives a NullPointerException, and a non-Integer gives a ClassCastException through
		// indexOf.
		if (object == null)
			throw new NullPointerException();
		return indexOf(object) >= 0;
	}

	/**
	 * 整数が配列内に存在するかどうかを判定する。
	 * 
	 * @param value
	 *            検索する整数値
	 * @return 整数が存在する場合は true
	 */
	public boolean contains(int value) {
		return indexOf(value) >= 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#containsAll(java.util.Collection)
	 */
	@Override
	public boolean containsAll(Collection<?> collection) {
		if (collection == null)
			throw new NullPointerException();
		for (final Object o : collection) {
			if (!contains(o))
				return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#get(int)
	 */
	@Override
	public Integer get(int location) {
		return getInt(location);
	}

	/**
	 * 配列の指定された位置から整数値を得る。
	 * 
	 * @param location
	 *            取り出す位置
	 * @return 指定された位置にある整数値
	 */
	public int getInt(int location) {
		// Only the array length is checked, not size.
		return data[location];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#indexOf(java.lang.Object)
	 */
	@Override
	public int indexOf(Object object) {
		if (object == null)
			throw new NullPointerException();
		if (!(object instanceof Integer))
			throw new ClassCastException();
		return indexOf(((Integer) object).intValue());
	}

	/**
	 * 指定された int の値が最初に現れる位置を返す。
	 * 
	 * @param v
	 *            検索する数値。
	 * @return 最初に現れた位置。見つからなければ -1
	 */
	public int indexOf(int v) {
		for (int i = 0; i < size; ++i) {
			if (data[i] == v) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return size() == 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#iterator()
	 */
	@Override
	public Iterator<Integer> iterator() {
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	@Override
	public int lastIndexOf(Object object) {
		if (object == null)
			throw new NullPointerException();
		if (!(object instanceof Integer))
			throw new ClassCastException();
		return lastIndexOf(((Integer) object).intValue());
	}

	/**
	 * 指定された int の値が最後に現れる位置を返す。
	 * 
	 * @param v
	 *            検索する数値
	 * @return 最後の位置。見つからなければ -1
	 */
	public int lastIndexOf(int v) {
		for (int i = size - 1; i >= 0; --i) {
			if (data[i] == v) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#listIterator()
	 */
	@Override
	public ListIterator<Integer> listIterator() {
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#listIterator(int)
	 */
	@Override
	public ListIterator<Integer> listIterator(int location) {
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#remove(int)
	 */
	@Override
	public Integer remove(int location) {
		if (location < 0 || location >= size())
			throw new IndexOutOfBoundsException();
		final int org = data[location];
		System.arraycopy(data, location + 1, data, location, size - location
				- 1);
		// The vacated slot is refilled so the unused tail stays at Integer.MAX_VALUE.
		data[size - 1] = Integer.MAX_VALUE;
		--size;
		return org;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#remove(java.lang.Object)
	 */
	@Override
	public boolean remove(Object object) {
		// Removes the first occurrence. A call with an int argument picks remove(int) and removes
		// by position instead.
		final int index = indexOf(object);
		if (index >= 0) {
			remove(index);
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#removeAll(java.util.Collection)
	 */
	@Override
	public boolean removeAll(Collection<?> collection) {
		if (collection == null)
			throw new NullPointerException();
		boolean modified = false;
		for (final Object o : collection) {
			// Removes one occurrence per element of the collection, so duplicates must be repeated
			// to remove every copy.
			modified |= remove(o);
		}
		return modified;
	}

	/**
	 * 何もせず常に false を返す．
	 * 
	 * @param c
	 *            保持するコレクション。
	 * @return 常に false
	 */
	@Override
	public boolean retainAll(Collection<?> c) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#set(int, java.lang.Object)
	 */
	@Override
	public Integer set(int location, Integer object) {
		return Integer.valueOf(set(location, object.intValue()));
	}

	/**
	 * Integer 同様 int のためにをセットする．異なる名前．
	 * 
	 * @param location
	 *            セットする位置
	 * @param value
	 *            セットする数値
	 * @return 元の値
	 */
	public int set(int location, int value) {
		if (location < 0 || location >= size())
			throw new IndexOutOfBoundsException();
		final int org = data[location];
		data[location] = value;
		return org;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#size()
	 */
	@Override
	public int size() {
		return size;
	}

	/**
	 * 配列の指定された区間の部分配列を作成し、返す。
	 * 
	 * @param start
	 *            部分配列の開始位置
	 * @param end
	 *            部分配列の終了位置
	 * @return 指定区間の部分配列
	 */
	@Override
	public List<Integer> subList(int start, int end) {
		if (start < 0 || end > size() || end < start)
			throw new IllegalArgumentException();
		// Returns an independent copy, not a view, so writes to it do not reach this array.
		IntArray sublist = new IntArray();
		sublist.reserve(end - start);
		for (int i = start; i < end; ++i) {
			sublist.add(getInt(i));
		}
		return sublist;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#toArray()
	 */
	@Override
	public Object[] toArray() {
		Object[] array = new Object[size];
		for (int i = 0; i < size; ++i) {
			array[i] = data[i];
		}
		return array;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.List#toArray(T[])
	 */
	@Override
	public <T> T[] toArray(T[] array) {
		return null;
	}

	/**
	 * int のデータを小さい順に並び替える.
	 */
	public void sort() {
		Arrays.sort(data, 0, size);
	}

	/**
	 * 二分探索
	 * 
	 * @param value
	 *            整数のキー
	 * @return インデックス (見つからなければ負の値)
	 */
	public int binarySearch(int value) {
		// Searches only the first size elements of the backing array. The
		// data must be sorted first, e.g. by sort().
		return Arrays.binarySearch(data, 0, size, value);
	}

	/**
	 * 割り当てた領域と要素数を同じにする．使っていない領域を解放する.
	 */
	public void compact() {
		if (data.length == size)
			return;
		int[] newData = new int[size];
		System.arraycopy(data, 0, newData, 0, size);
		data = newData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof IntArray) {
			return equals((IntArray) object);
		} else {
			return false;
		}
	}

	/**
	 * 他の整数配列と内容を比較し、等しいかどうかを判定する。
	 * 
	 * @param array
	 *            比較対象の整数配列
	 * @return this と array が等しい場合は true そうでないならfalse
	 */
	public boolean equals(final IntArray array) {
		// Only the first size elements are compared; capacity and the unused tail are ignored.
		if (size != array.size)
			return false;

		for (int i = 0; i < size; ++i) {
			if (data[i] != array.data[i]) {
				return false;
			}
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int h = 0;
		// Samples about eight elements: size 20 gives step 3 and reads indices 0, 3, ..., 18. The
		// next line rotates h left by 7 bits before each value is mixed in.
		final int step = size / 8 + 1;
		for (int i = 0; i < size; i += step) {
			h = (h << 7) | (h >> 25) & 0x7f;
			h ^= data[i];
		}
		return h;
	}

	public void push(int c) {
		add(c);
	}

	public int pop() {
		// Throws when the array is empty.
		int v = getInt(size - 1);
		remove(size - 1);
		return v;
	}

	public int peek() {
		return getInt(size - 1);
	}
}
