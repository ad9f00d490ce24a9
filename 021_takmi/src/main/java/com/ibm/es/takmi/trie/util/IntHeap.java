/*
 * Keeps a max-heap of int key and value pairs in one int array, storing node i (counting from 1)
 * at data[2i] and data[2i+1]. add appends a pair and sifts it up. remove takes the last pair,
 * places it on top through replace and sifts it down. getKey and get read the top without changing
 * the heap. The slot pair at index 0 holds Integer.MAX_VALUE as a sentinel key, which stops up at
 * the root.
 */
package com.ibm.es.takmi.trie.util;

import java.util.Arrays;

/**
 * 整数配列で整数のキーと値からなるヒープ [key0,val0,key1,val1,...]
 */
public class IntHeap {

	/**
	 * 整数配列の配列
	 */
	private int[] data;

	/**
	 * ヒープのサイズ
	 */
	private int size;

	/**
	 * 指定されたサイズのヒープを作成する．
	 * 
	 * @param capacity
	 *            ヒープのサイズ
	 */
	public IntHeap(int capacity) {
		// Rounds capacity up to an even count and keeps two ints per node, so 5 becomes 6 nodes in
		// a 12-int array.
		capacity = ((capacity + 1) / 2) * 2;
		data = new int[capacity * 2];
		size = 0;
		data[0] = Integer.MAX_VALUE;
	}

	public int size() {
		return size;
	}

	/**
	 * ヒープをクリアする．
	 */
	public void clear() {
		size = 0;
		data[0] = Integer.MAX_VALUE;
	}

	/**
	 * トップのキーを取得する．
	 */
	public int getKey() {
		if (size < 1)
			return Integer.MIN_VALUE;
		return data[2];
	}

	/**
	 * トップの値を取得する．
	 */
	public int get() {
		if (size < 1)
			return Integer.MIN_VALUE;
		return data[3];
	}

	/**
	 * ヒープを拡張する．
	 */
	private int expand() {
		++size;
		// Doubles the array once the pair for node size no longer leaves room for the next node;
		// with length 12, reaching size 6 grows it to 24.
		if (data.length / 2 <= size) {
			data = Arrays.copyOf(data, data.length * 2);
		}
		return size;
	}

	/**
	 * キーと値を登録する．
	 * 
	 * @param key
	 *            キー
	 * @param val
	 *            値
	 */
	public void add(int key, int val) {
		int id = expand();
		data[id * 2] = key;
		data[id * 2 + 1] = val;
		up(id);
	}

	/**
	 * トップを取り出す．
	 * 
	 * @return トップの値
	 */
	public int remove() {
		if (size < 1)
			throw new RuntimeException("heap is empty");
		// Detaches the last node. If it was the only node, its value is the top. Otherwise replace
		// puts it at the top and returns the old top value.
		int id = size--;
		int key = data[id * 2];
		int val = data[id * 2 + 1];
		if (size < 1)
			return val;
		else
			return replace(key, val);
	}

	/**
	 * トップを置き換える．
	 * 
	 * @param key
	 *            キー
	 * @param val
	 *            値
	 */
	public int replace(int key, int val) {
		if (size < 1) {
			expand();
		}
		int top = data[3];
		data[2] = key;
		data[3] = val;
		down(1);
		return top;
	}

	/**
	 * ヒープを整数のままでキーの大きい順に並べる．
	 * 
	 * @param id
	 *            対象となる要素の位置． (トップ1から)
	 */
	private void up(int id) {
		int key = data[id * 2];
		int val = data[id * 2 + 1];
		int k;
		// Moves parents down while the new key is larger; the MAX_VALUE sentinel at node 0 ends
		// the loop at the root.
		while (key > data[(k = id / 2) * 2]) {
			data[id * 2] = data[k * 2];
			data[id * 2 + 1] = data[k * 2 + 1];
			id = k;
		}
		data[id * 2] = key;
		data[id * 2 + 1] = val;
	}

	/**
	 * ヒープを整数のままでキーの大きい順に並べる．
	 * 
	 * @param id
	 *            対象となる要素の位置． (トップ1から)
	 */
	private void down(int id) {
		int key = data[id * 2];
		int val = data[id * 2 + 1];
		int k;
		// Only nodes up to size/2 have children. The right child is taken when it exists and has
		// the larger key.
		while (id <= (size / 2)) {
			if ((k = id * 2) < size && data[k * 2] < data[(k + 1) * 2])
				++k;
			// Only a strictly larger key stops the sift, so a key equal to the child's keeps
			// sinking.
			if (key > data[k * 2])
				break;
			data[id * 2] = data[k * 2];
			data[id * 2 + 1] = data[k * 2 + 1];
			id = k;
		}
		data[id * 2] = key;
		data[id * 2 + 1] = val;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (size == 0)
			return "{}";
		StringBuilder buf = new StringBuilder();
		buf.append("{");
		for (int i = 1; i < size + 1; ++i) {
			buf.append("[").append(data[i * 2]).append(",");
			buf.append(data[i * 2 + 1]).append("],");
		}
		buf.deleteCharAt(buf.length() - 1);
		buf.append("},size=").append(size);
		return buf.toString();
	}

}
