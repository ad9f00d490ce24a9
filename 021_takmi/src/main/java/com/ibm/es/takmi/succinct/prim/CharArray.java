package com.ibm.es.takmi.succinct.prim;

import java.io.Serializable;

/**
 * <strong>概要・目的</strong> <br>
 * char型の配列を取り扱うインターフェイス<br>
 * 今後の実装においては、このインターフェイスに基づいて<br>
 * 実装をおこなうことで、char型の配列を辞書などに提供可能<br>
 */
public interface CharArray extends Serializable {
	/**
	 * 配列の長さを求める
	 * @return 長さ
	 */
	public int length();
	/**
	 * char型の値を特定のインデックスから取得する
	 * @param index インデックス
	 * @return char値
	 * @exception IndexOutOfBoundsException<br>
	 * インデックスが範囲外の場合
	 */
	public char charAt(int index)
		throws IndexOutOfBoundsException;
	/**
	 * char型の値を特定のインデックスに設定する
	 * @param index インデックス
	 * @param ch char値
	 * @exception IndexOutOfBoundsException<br>
	 * インデックスが範囲外の場合
	 */
	public void set(int index,char ch)
		throws IndexOutOfBoundsException;
	/**
	 * このオブジェクトが使用しているメモリのサイズを返す。<br>
	 * サイズはバイト単位。
	 * @return メモリの利用量
	 */
	public int getMemoryUsage();
}
