package com.ibm.es.takmi.succinct.prim;

import java.io.Serializable;

/**
 * Byte sequence. length() counts bytes while getNumZero and getNumOne count bits, so in
 * ByteArrayImpl the two counts add up to eight times length().
 */
public interface ByteArray extends Serializable {
	/**
	 * 指定位置の値を返す
	 * @param index インデックス
	 * @return byte値
	 */
	public byte get(int index);
	/**
	 * 値を設定する
	 * @param index インデックス
	 * @param value byte値
	 */
	public void set(int index, byte value);
	/**
	 * 0が立っているビットの数を数える
	 * @return 0の個数
	 */
	public int getNumZero();
	/**
	 * 1が立っているビットの数を数える
	 * @return 1の個数
	 */
	public int getNumOne();
	/**
	 * このオブジェクトが保持している要素の数を返す
	 * @return 要素の数
	 */
	public int length();
	/**
	 * このオブジェクトと同じ内容を持つコピーオブジェクトを作成する
	 * @return コピーオブジェクト
	 */
	public ByteArray copy();
	/**
	 * すべての要素のビットを反転する
	 * @return 自分自身
	 */
	public ByteArray flip();
	/**
	 * このオブジェクトが使用しているメモリのサイズを返す。<br>
	 * サイズはバイト単位。
	 * @return メモリの利用量
	 */
	public int getMemoryUsage();
}
