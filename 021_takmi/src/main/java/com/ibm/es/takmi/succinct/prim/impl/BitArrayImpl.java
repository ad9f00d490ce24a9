/*
 * Fixed-length bit array packed 32 bits per int, most significant bit first: bit i lives in word i
 * >>> 5 at mask Integer.MIN_VALUE >>> (i % 32). The last word may hold padding bits past length;
 * flip and the fill constructor set them, and getNumOne leaves them out when counting.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.BitArray;
import com.ibm.es.takmi.succinct.util.BitUtil;

/**
 * オール0またはオール1で初期化されたビット配列の実装
 */
public class BitArrayImpl
	implements BitArray {
	
	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 8831514319611252900L;

	/**
	 * intあたりのbit数
	 */
	private static final int BYTES_PER_INT = Integer.SIZE;

	/**
	 * バッファ
	 */
	private int[] buf;

	/**
	 * ビットの数
	 */
	private int length;
	
	public int getMemoryUsage() {
		return 8	// クラス・プロパティ
			+ (4 * buf.length + 8) // 配列
			+ 12 // 配列以外
		;
	}

	/**
	 * コンストラクタ
	 * @param length ビットの数
	 */
	public BitArrayImpl( int length ) {
		if( length <= 0 ) {
			throw new IllegalArgumentException("Size must be positive");
		}
		// Rounds up to whole words: length 32 gives 1 word, 33 gives 2.
		final int bufSize = (length - 1) / BYTES_PER_INT + 1;
		this.buf = new int[bufSize];
		this.length = length;
	}
	
	/**
	 * コンストラクタ
	 * @param length ビットの数
	 * @param isFilledOne 1で初期化するかどうか
	 */
	public BitArrayImpl( int length, boolean isFilledOne ) {
		this( length );
		if( isFilledOne ) {
			for( int i = 0; i < buf.length; i++ ) {
				buf[i] = - 1;
			}
		}
	}
	
	/**
	 * 同じ内容を持つものをコピー
	 * @return コピー
	 */
	public BitArray copy() {
		BitArrayImpl i = new BitArrayImpl( length );
		System.arraycopy( this.buf, 0, i.buf, 0, this.buf.length );
		i.length = this.length;
		return i;
	}
	
	/**
	 * このインスタンスへBitArrayImplからコピー
	 * @param impl コピーする
	 */
	void copyFrom( BitArrayImpl impl ) {
		if( this.length < impl.length ) {
			this.buf = new int[impl.length];
			this.length = impl.length;
		}
		System.arraycopy( impl.buf, 0, this.buf, 0, impl.buf.length );
	}
	
	/**
	 * 0と1を入れ替える
	 */
	public BitArray flip() {
		for( int i = 0; i < buf.length; i++ ) {
			buf[i] = ~ buf[i];
		}
		return this;
	}
	
	/**
	 * 与えられたインデックス位置にあるビットを返す。<br>
	 * index 0 is the most significant bit 
	 * @param index インデックス
	 */
	public boolean get( int index ) {
		return ( buf[index >>> 5] & Integer.MIN_VALUE >>> index % BYTES_PER_INT ) != 0;
	}

	/**
	 * 与えられたインデックス位置から32ビットを切り出し、
	 * 下位のrightMasksビットを0にしたワードを返す
	 *
	 * @param index 切り出し開始インデックス
	 * @param rightMasks 最下位から0にするビット数
	 */
	public int
	get(int index, int rightMasks) {
		if (rightMasks == 32) {
			return 0;
		}
		// 指定ビットがどこに位置するかを計算
		int q = index >>> 5;	// インデックスの属する配列要素
		int r = index & 31;		// インデックスの属するビットオフセット

		// A word-aligned start is handled on its own because the general path would shift the next
		// word by 32 - 0, and Java masks int shift counts to five bits, so it would OR in the
		// whole next word.
		if (r == 0) {			// ちょうど境界だったらシンプル
			return buf[q] & LEFT_FLAGS[rightMasks];
		}

		// Otherwise the 32 bits span two words: for index 40, q is 1 and r is 8, so the top 24
		// bits come from buf[1] and the low 8 from the top of buf[2]; past the last word those low
		// bits stay 0. LEFT_FLAGS[k] then clears the lowest k bits.
		int y = buf[q] << r;
		if (q < buf.length - 1) {
			y |= buf[q + 1] >>> (32 - r);
		}
		// do some massaging to non-indexable bits
		return y & LEFT_FLAGS[rightMasks];
	}

	/**
	 * 指定のビット長のLEFTフラグ配列
	 */
	private static final int[] LEFT_FLAGS = {
		0xFFFFFFFF, 0xFFFFFFFE, 0xFFFFFFFC, 0xFFFFFFF8,
		0xFFFFFFF0, 0xFFFFFFE0, 0xFFFFFFC0, 0xFFFFFF80,
		0xFFFFFF00, 0xFFFFFE00, 0xFFFFFC00, 0xFFFFF800,
		0xFFFFF000, 0xFFFFE000, 0xFFFFC000, 0xFFFF8000,
		0xFFFF0000, 0xFFFE0000, 0xFFFC0000, 0xFFF80000,
		0xFFF00000, 0xFFE00000, 0xFFC00000, 0xFF800000,
		0xFF000000, 0xFE000000, 0xFC000000, 0xF8000000,
		0xF0000000, 0xE0000000, 0xC0000000, Integer.MIN_VALUE, 0 };

	/**
	 * 1の数を返す
	 * @return 1の数
	 */
	public int getNumOne() {
		int num = 0;
		int t = this.length;
		for( int i = 0 ; i < buf.length ; i++ ){
			int x = buf[i];
			// t is the number of real bits left from this word on; in the last, partial word, 32 -
			// t is the number of padding bits handed to the counter.
			if( t >= BYTES_PER_INT ) {
				num += BitUtil.populationCount( x );
			}
			else{
				// 末端の場合は指定個のビットを数える
				num += BitUtil.populationCount( x, (BYTES_PER_INT-t) );
			}
			t -= BYTES_PER_INT;
		}
		return num;
	}

	/**
	 * 0の数を返す
	 * @return 0の数
	 */
	public int getNumZero() {
		return this.length - getNumOne();
	}

	/**
	 * このオブジェクトが保持している要素の数を返す
	 * @return 要素の数
	 */
	public int length() {
		return this.length;
	}
	
	/**
	 * 配列にデータを設定する
	 * @param index 設定するインデックス
	 * @param value 設定する値
	 */
	public void set( int index, boolean value ) {
		// Indexes past length are rejected even when they fall inside the last word's padding.
		if( index >= this.length ) {
			throw new IllegalArgumentException("Illegal index:" + index);
		}
		final int q = index >>> 5;
		final int x = buf[q];
		if (value) {
			buf[q] = x | Integer.MIN_VALUE >>> index % BYTES_PER_INT;
		}
		else {
			buf[q] = x & ~ (Integer.MIN_VALUE >>> index % BYTES_PER_INT);
		}
	}
}
