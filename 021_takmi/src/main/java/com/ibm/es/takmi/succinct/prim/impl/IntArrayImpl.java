/*
 * IntArray over a plain int[] that also serves as a List<Integer> view through AbstractList,
 * boxing on get. Writing through a List reference reaches AbstractList.set, which throws
 * UnsupportedOperationException.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.IntArray;

import java.util.AbstractList;

/**
 * int型の配列をそのまま使う場合の実装
 */
public class IntArrayImpl extends AbstractList<Integer> implements IntArray {
	private static final long serialVersionUID = 8805683568128111599L;

	/**
	 * バッファ
	 */
	private final int[] buf;
	
	/**
	 * コンストラクタ
	 * @param size バッファサイズ
	 */
	public IntArrayImpl( int size ){
		buf = new int[size];
	}

	/**
	 * コンストラクタ
	 * @param buf 対象の配列
	 */
	public IntArrayImpl( int[] buf ){
		// Keeps the caller's array, so writes through set are visible in it.
		this.buf = buf;
	}
	
	public int getMemoryUsage(){
		return 4 * buf.length + 8;
	}

	public int intAt( int index ) {
		return buf[index];
	}
	
	public int length() {
		return this.buf.length;
	}
	
	public void set( int index, int value ) {
		this.buf[index] = value;
	}
	
	/**
	 * Returns a fresh int[] with the same values, not an IntArray.
	 */
	public int[] copy(){
		int[] x = new int[buf.length];
		System.arraycopy( buf, 0, x, 0, x.length );
		return x;
	}

	@Override
	public Integer get(int location) {
		return intAt(location);
	}

	@Override
	public int size() {
		return length();
	}
}
