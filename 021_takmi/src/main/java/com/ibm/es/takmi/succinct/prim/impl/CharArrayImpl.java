/*
 * CharArray backed directly by a char[], counted as two bytes per element plus 8 in its memory
 * estimate.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.CharArray;

/**
 * <strong>概要・目的</strong> <br>
 * char型の配列に値を設定する<br>
 */
public class CharArrayImpl implements CharArray {
	
	private static final long serialVersionUID = 1933180340819069754L;

	/**
	 * 配列
	 */
	private char[] data;
	
	/**
	 * コンストラクタ
	 * @param length 長さ
	 */
	public CharArrayImpl( int length ) {
		this.data = new char[length];
	}
	
	/**
	 * コンストラクタ
	 * @param data 配列
	 */
	public CharArrayImpl( char[] data ) {
		// Keeps the caller's array itself, so later writes through either the array or set are
		// seen by both.
		this.data = data;
	}
	
	public char charAt(int index) throws IndexOutOfBoundsException {
		return this.data[index];
	}
	
	public int getMemoryUsage() {
		return data.length * 2 + 8;
	}
	
	public int length() {
		return data.length;
	}
	
	public void set(int index, char ch) throws IndexOutOfBoundsException {
		this.data[index] = ch;
	}
}
