package com.ibm.es.takmi.succinct.util;

/**
 * byteバッファ
 */
public class ByteBuffer implements Cloneable {
    
    /**
     * Only the first count bytes are content; buf.length is the capacity and is always at least
     * count.
     */
    private byte[] buf;
    private int count;
    private static final double RESIZE_RATE = 1.2;
    
    /**
     * コンストラクタ
     * @param size バッファの大きさ
     */
    public ByteBuffer(int size) {
	buf = new byte[size];
	count = 0;
    }
    
    /**
     * コンストラクタ<br>
     * 自動的にサイズ10のバッファを生成
     */
    public ByteBuffer() {
	this(10);
    }
    
    /**
     * コンストラクタ<br>
     * @param array byteバッファ
     */
    public ByteBuffer(byte[] array) {
	// The array itself becomes the storage without a copy, and all of it counts as content.
	this.buf = array;
	count = array.length;
    }
    
    /**
     * 内部バッファを返します．
     * @return byte [] 内部バッファ
     */
    public byte[] innerBuffer() {
	// Returns the storage array itself, which may be longer than size(); only the first size()
	// bytes are content.
	return buf;
    }
    
    /**
     * 内部バッファの指定した位置を返します．
     * @param i 位置
     * @return byte 内部バッファの指定した位置
     */
    public byte byteAt(int i) {
	// Checks against count, not capacity, so spare slots past the content cannot be read here.
	if (i < 0 || i >= count) {
	    throw new ArrayIndexOutOfBoundsException("Illegal index : " + i);
	}
	return buf[i];
    }
    
    /**
     * 内部バッファの値を全て返します．
     * @return byte [] 内部バッファの値
     */
    public byte[] values() {
	byte[] values = new byte[count];
	System.arraycopy(buf, 0, values, 0, count);
	return values;
    }
    
    /**
     * 内部バッファの大きさを返します．
     * @return byteバッファに追加された値の数
     */
    public int size() {
	return count;
    }
    
    /**
     * 内部バッファに要素を追加します．
     * @param value 要素
     */
    public void append(byte value) {
	if (buf.length == count) {
	    expand();
	}
	
	buf[count] = value;
	count++;
    }
    
    /**
     * 内部バッファに配列の要素を全て追加します。
     * @param values 内部バッファに追加する配列
     */
    public void append(byte[] values) {
	int i = 0;
	for (i = 0; i < values.length; i++) {
	    if (buf.length == count) {
		expand();
	    }
	    
	    buf[count] = values[i];
	    count++;
	}
    }
    
    /**
     * 内部バッファに配列の要素の一部を追加します．<br>
     * 追加される領域: values[offset], values[offset + 1], values[offset + 2], ..., values[offset + length - 1].<br>
     * @param values 追加する配列
     * @param offset 追加を開始する位置
     * @param length 追加する要素数
     */
    public void append(byte[] values, int offset, int length) {
	int i = 0;
	// offset plus length is the exclusive end, so values must hold that whole range.
	int n = offset + length;
	for(i = offset; i < n; i++) {
	    if(buf.length == count) {
		expand();
	    }
	    
	    buf[count] = values[i];
	    count++;
	}
    }
    
    /**
     * 内部バッファの配列を拡張します．
     */
    public void expand() {
	// Truncates count times 1.2, then adds one so a count of 0 still grows: 0 gives 1, 10 gives
	// 13.
	int newCapacity = (int)(count * RESIZE_RATE) + 1;
	if(newCapacity < 0) {
	    if(count >= Integer.MAX_VALUE - 1) {
		throw new RuntimeException("Cannot expand any more : current count=" + count);
	    }
	    count = Integer.MAX_VALUE - 1;
	}
	byte[] newBuf = new byte[newCapacity];
	System.arraycopy(buf, 0, newBuf, 0, count);
	buf = newBuf;
    }
    
    /**
     * 内部バッファを破棄します．
     */
    public void clear() {
	// Installs a new array of 10, so arrays taken earlier from innerBuffer are no longer the
	// storage.
	buf = new byte[10];
	count = 0;
    }
    
    public Object clone() {
	// Copies the whole array, including slots past count, so the clone has the same capacity.
	ByteBuffer b = new ByteBuffer(buf.length);
	System.arraycopy(buf, 0, b.buf, 0, buf.length);
	b.count = count;
	return b;
    }
}
