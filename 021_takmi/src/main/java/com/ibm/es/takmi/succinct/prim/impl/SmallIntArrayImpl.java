/*
 * IntArray packed into a char[], two bytes per element; intAt widens the char, so values read back
 * as 0 to 65535.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.IntArray;

/**
 * char型の配列による実装
 */
public final class SmallIntArrayImpl implements IntArray {
	private static final long serialVersionUID = 102817027694316641L;
	/**
	 * バッファ
	 */
	private final char[] buf;
	
	public int getMemoryUsage(){
		return 2 * buf.length + 8;
	}

	/**
	 * コンストラクタ
	 * @param size バッファサイズ
	 */
	public SmallIntArrayImpl( int size ){
		buf = new char[size];
	}
	
	public int length() {
		return buf.length;
	}

	public int intAt(int index) {
		return buf[index];
	}

	public void set(int index, int value) throws IllegalArgumentException{
		// Values above 0xFFFF are rejected because they would not survive the cast to char.
		if( value > 0xFFFF ){
			throw new IllegalArgumentException( "value must be less than 65535" );
		}
		buf[index] = (char)(value & 0xFFFF);
	}
	
	/**
	 * copy widens each char into a new int[].
	 */
	public int[] copy(){
		int[] x = new int[buf.length];
		for( int i = 0; i < x.length; i++ ) x[i] = buf[i];
		return x;
	}
}
