/*
 * Growable bit list: append writes at nextIndex into a BitArrayImpl and grows it when full, so
 * length() is the number of bits written while buf.length() is the capacity. Capacity beyond
 * nextIndex is kept at zero, which getNumZero relies on.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.BitArray;

/**
 * ビット配列ベースの動的実装
 */
public class BitBuffer
	implements BitArray {
	
	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = 5488522215416481718L;
	
	//
	// メンバ
	//
	
	/**
	 * バッファ
	 */
	private BitArrayImpl buf;
	
	/**
	 * 次に値を設定するインデックスの位置
	 */
	private int nextIndex;
	
	/**
	 * デフォルトコンストラクタ
	 * <p>配列の初期長は32
	 */
	public BitBuffer() {
		this(32);
	}
	
	/**
	 * 指定の初期長を持つバッファの構築
	 * @param length 初期長
	 */
	public BitBuffer( final int length ) {
		if( length < 1 ) {
			throw new IllegalArgumentException("length must be a positive value.");
		}
		this.buf = new BitArrayImpl( length );
	}
	
	/**
	 * ビットを末尾に追加する
	 * @param b 追加するビット
	 */
	public void append( boolean b ) {
		if( nextIndex >= buf.length() ) {
			expand();
		}
		buf.set(nextIndex, b);
		nextIndex ++;
	}
	
	/**
	 * 配列を拡張する
	 */
	private void expand() {
		// 長さが小さいときも必ず1以上伸ばす
		BitArrayImpl newBuf = new BitArrayImpl( Math.max( buf.length() + 1, (int)(buf.length() * 1.5) ) );
		// Growth is by half, at least one bit: capacity 8 becomes 12 and 1 becomes 2; the copied
		// bits keep their positions.
		newBuf.copyFrom( this.buf );
		this.buf = newBuf;
	}
	
	@Override
	public BitArray copy() {
		// The copy's length is length(), not the full capacity of buf.
		BitBuffer copy = new BitBuffer( buf.length() );
		copy.buf.copyFrom( this.buf );
		copy.nextIndex = nextIndex;
		return copy;
	}
	
	@Override
	public BitArray flip() {
		buf.flip();
		// flip also inverts the unused capacity, so it is cleared back to zero to keep getNumOne
		// and getNumZero limited to appended bits.
		for( int i = nextIndex; i < buf.length(); i++ ) {
			buf.set(i, false);
		}
		return this;
	}
	
	@Override
	public boolean get( int index ) {
		return buf.get(index);
	}
	
	@Override
	public int get( int index, int rightMasks ) {
		return buf.get(index, rightMasks);
	}
	
	@Override
	public int getMemoryUsage() {
		return this.buf.getMemoryUsage() + 8;
	}

	@Override
	public int getNumOne() {
		return buf.getNumOne();
	}
	
	@Override
	public int getNumZero() {
		// buf counts zeros over its whole capacity, so the zero-filled unused tail is subtracted:
		// in main, after 11 appends with 6 ones and capacity 12, that is 6 minus 1, giving 5.
		return buf.getNumZero() - (buf.length() - this.length());
	}

	@Override
	public int length() {
		return nextIndex;
	}
	
	@Override
	public void set( int index, boolean value ) {
		// Only positions already appended can be overwritten; append is the way to extend.
		if( index >= nextIndex ) {
			throw new IllegalArgumentException("Illegal index:"+index);
		}
		buf.set(index, value);
	}
	
	/**
	 * Groups the bits in eights with spaces, as 11100101 010 for main's 11 bits.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for( int i = 0; i < nextIndex; i++ ) {
			if( i > 0 && i%8==0 ) {
				builder.append(" ");
			}
			builder.append( buf.get(i) ? "1" : "0" );
		}
		return builder.toString();
	}
	
	public static void main( String[] args ) throws Exception {
		BitBuffer buf = new BitBuffer( 8 );
		buf.append( true );
		buf.append( true );
		buf.append( true );
		buf.append( false );
		buf.append( false );
		buf.append( true );
		buf.append( false );
		buf.append( true );
		System.err.println( "buf="+buf);
		System.err.println("NumOfOne="+buf.getNumOne()+",NumOfZero="+buf.getNumZero());
		buf.append( false );
		buf.append( true );
		buf.append( false );
		System.err.println( "buf="+buf);
		System.err.println("NumOfOne="+buf.getNumOne()+",NumOfZero="+buf.getNumZero());
	}
}
