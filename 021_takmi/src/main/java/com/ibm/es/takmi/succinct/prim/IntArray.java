package com.ibm.es.takmi.succinct.prim;

import java.io.Serializable;

/**
 * <strong>概要・目的</strong> <br>
 * int型の配列に相当する代替的な配列<br>
 * このインターフェイスに従ってint型のような配列を<br>
 * 実装することでデータをコンパクトに保持する。
 */
public interface IntArray extends Serializable {
	/**
	 * 配列の長さを返す
	 * @return 配列の長さ
	 */
	public int length();
	/**
	 * 指定の位置の値を返す
	 * @param index インデックス
	 * @return int値
	 */
	public int intAt( int index );
	/**
	 * 指定の位置に数値を設定する
	 * @param index インデックス
	 * @param value int値
	 * @exception IndexOutOfBoundsException<br>
	 * インデックスが範囲外の場合
	 */
	public void set( int index, int value );
	/**
	 * このオブジェクトが使用しているメモリのサイズを返す。<br>
	 * サイズはバイト単位。
	 * @return メモリの利用量
	 */
	public int getMemoryUsage();
}
