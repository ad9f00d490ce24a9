package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.ByteArray;
import com.ibm.es.takmi.succinct.util.BitUtil;

/**
 * byte配列による実装
 */
public class ByteArrayImpl
	implements ByteArray {
	
	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 1630274653519362404L;
	
	/**
	 * バッファ
	 */
	private byte buf[];
	
	/**
	 * Estimate in bytes. For 10 bytes this gives 8 + (10 + 8) = 26.
	 */
	public int getMemoryUsage(){
		return 8
			+ (buf.length + 8)
		;
	}
	
	/**
	 * コンストラクタ
	 * @param length バイトの数
	 */
	public ByteArrayImpl( int length ) {
		this.buf = new byte[length];
	}
	
	/**
	 * 同じ内容を持つものをコピー
	 * @return コピー
	 */
	public ByteArray copy() {
		ByteArrayImpl i = new ByteArrayImpl( buf.length );
		System.arraycopy( this.buf, 0, i.buf, 0, this.buf.length );
		return i;
	}
	
	/**
	 * 0と1を入れ替える
	 */
	public ByteArray flip() {
		for( int i = 0; i < buf.length; i++ ) {
			// XOR with 0xFF inverts all 8 bits, and the compound assignment narrows back to byte.
			buf[i] ^= 0xFF;
		}
		return this;
	}
	
	/**
	 * 与えられたインデックス位置にあるバイトを返す。
	 * @param index インデックス
	 */
	public byte get( int index ) {
		return buf[index];
	}
	
	/**
	 * 1の数を返す
	 * @return 1の数
	 */
	public int getNumOne() {
		int num = 0;
		int n = buf.length;
		for( int i = 0 ; i < n ; i++ ){
			num += BitUtil.populationCount(buf[i]);
		}
		return num;
	}

	/**
	 * 0の数を返す
	 * @return 0の数
	 */
	public int getNumZero() {
		// Counts bits over every byte while length() counts bytes: 3 bytes give 24 bits in all.
		return (buf.length*Byte.SIZE) - getNumOne();
	}

	/**
	 * このオブジェクトが保持している要素の数を返す
	 * @return 要素の数
	 */
	public int length() {
		return this.buf.length;
	}
	
	/**
	 * 配列にデータを設定する。
	 * @param index 設定するインデックス
	 * @param value 設定する値
	 */
	public void set( int index, byte value ) {
		buf[index] = value;
	}
	
}
