package com.ibm.es.takmi.succinct.prim;

import java.io.Serializable;

/**
 * Bit sequence addressed from index 0. get(index, rightMasks) returns the 32 bits starting at
 * index with the lowest rightMasks bits cleared. In BitArrayImpl the first bit lands in the top
 * position.
 */
public interface BitArray extends Serializable {
	
	/**
	 * ワードの指定位置のビットを取得する
	 * @param index インデックス
	 * @return ビット
	 */
	public boolean get(int index);
	
	/**
	 * インデックスから始まるワードを取得する<br>
	 * 最下位を0に固定してビット・テーブルを参照する
	 * @param index インデックス
	 * @param rightMasks 最下位から0にするビット数
	 * @return 切り出してビットをつめたワード
	 */
	public int get(int index, int rightMasks);
	
	/**
	 * ビットを設定する
	 * @param index インデックス
	 * @param value ビットの値
	 */
	public void set(int index, boolean value);
	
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
	public BitArray copy();
	
	/**
	 * すべての要素のビットを反転する
	 * @return 自分自身
	 */
	public BitArray flip();
	
	/**
	 * このオブジェクトが使用しているメモリのサイズを返す。<br>
	 * サイズはバイト単位。
	 * @return メモリの利用量
	 */
	public int getMemoryUsage();
}
