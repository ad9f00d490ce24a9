/*
 * Stores chars in one byte each, so only chars below 0x100 fit; the asserts checking that run only
 * when assertions are enabled, and otherwise the high bits are dropped.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.CharArray;

/**
 * <strong>概要・目的</strong> <br>
 * byte[]を使うCharArray実装
 */
public class ByteCharArray implements CharArray {
	private static final long serialVersionUID = 3111453382027342783L;

	/**
	 * Attributes: 配列
	 */
	private byte[] buf;

	/**
	 * Constructor: 長さを持つ空の配列を作成
	 * @param length 長さ
	 */
	public ByteCharArray( int length ){
		this.buf = new byte[length];
	}

	/**
	 * Constructor: char[]の内容をbyte[]に移送して作成
	 * @param data 元の配列
	 */
	public ByteCharArray( char[] data ){
		byte[] buf = new byte[data.length];
		for( int i = 0 ; i < buf.length; i++ ){
			assert data[i] < 0x100 : (int) data[i] + " >= 0x100";
			buf[i] = (byte)data[i];
		}
		this.buf = buf;
	}

	public char charAt(int index) {
		assert 0<=index && index < buf.length : String.format("out of bounds %d", index);
		// Masking with 0xFF undoes the byte's sign extension, so a stored 0xE9 reads back as 233
		// rather than a negative value.
		return (char)(buf[index] & 0xFF);
	}	
	public int getMemoryUsage() {
		return buf.length + 8;
	}
	public int length(){
		return buf.length;
	}
	public void set(int index, char ch) {
		assert ch < 0x100;
		buf[index] = (byte)ch;
	}
}
