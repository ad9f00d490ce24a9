/*
 * IntArray packed into a byte[], one byte per element, for values 0 to 127.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.IntArray;

/**
 * byteの配列による実装
 */
public final class TinyIntArrayImpl implements IntArray {
	private static final long serialVersionUID = 2481456268303248139L;

	/**
	 * バッファ
	 */
	private final byte[] buf;
	
	public int getMemoryUsage(){
		return 1 * buf.length + 8;
	}
	
	/**
	 * コンストラクタ
	 * @param size バッファサイズ
	 */
	public TinyIntArrayImpl( int size ){
		buf = new byte[size];
	}
	
	public int length() {
		return buf.length;
	}

	public int intAt(int index) {
		return buf[index];
	}

	public void set(int index, int value) throws IllegalArgumentException{
		// The range stops at 127 because intAt sign-extends the byte: storing 200 would read back
		// as -56.
		if( value < 0 || value > 127 ){
			throw new IllegalArgumentException( "value must be between 0 and 127." );
		}
		buf[index] = (byte)(value & 0xFF);
	}
	
	/**
	 * copy sign-extends each byte into a new int[], which the range check in set keeps
	 * non-negative.
	 */
	public int[] copy(){
		int[] x = new int[buf.length];
		for( int i = 0; i < x.length; i++ ){
			x[i] = buf[i];
		}
		return x;
	}
}
