/*
 * Growable int array: append writes after count and grows the inner array when it is full, values
 * copies the first count ints, and intAt and update read and write slots of the inner array
 * directly. clear swaps in a fresh 10-slot array and resets count.
 */
package com.ibm.es.takmi.succinct.util;

/**
 * int型のバッファ
 *
 */
public class IntBuffer {
    
    /**
     * 内部バッファ
     */
    private int[] buf;
    
    /**
     * 要素の数
     */
    private int count;
    
    private static final double RESIZE_RATE = 1.2;
    
    /**
     * コンストラクタ<br>
     * バッファのサイズと，長さをリセットするかを指定
     * @param size 
     * @param isEmpty lengthを0にするか
     */
    public IntBuffer(int size, boolean isEmpty) {
	buf = new int[size];
	// With isEmpty false every slot of the zero-filled array is counted, so values() returns size
	// zeros.
	count = (isEmpty ? 0 : size);
    }
    
    /**
     * コンストラクタ<br>
     * 内部バッファのサイズを指定<br>
     * @param size
     */
    public IntBuffer(int size) {
	this(size, true);
    }
    
    /**
     * 初期長が10のバッファが生成されます．
     */
    public IntBuffer() {
	this(10);
    }
    
    /** 
     * コンストラクタ<br>
     * 生成したデータをバッファにして生成
     * @param array
     */
    public IntBuffer(int[] array) {
	// The given array is used as storage as it is, and none of its slots are counted yet.
	this.buf = array;
	count = 0;
    }
    
    /**
     * 内部バッファ
     * @return 内部バッファ
     */
    public int[] innerBuffer() {
	// Returns the live array, which may be longer than size() and is replaced whenever the buffer
	// grows or is cleared.
	return buf;
    }
    
    /**
     * 内部バッファの指定した位置の値を返します．
     * @param i
     * @return
     */
    public int intAt(int i) {
	return buf[i];
    }
    
    /**
     * 内部配列の指定した要素を変更します．
     * @param index　変更する配列のインデックス
     * @param value 新しい値
     */
    public void update(int index, int value) {
	buf[index] = value;
    }
    
    /**
     * 内部バッファの配列を返します．
     * @return 内部バッファの配列
     */
    public int[] values() {
	int[] values = new int[count];
	System.arraycopy(buf, 0, values, 0, count);
	return values;
    }
    
    /**
     * 内部バッファの要素数を返します．
     * @return IntBufferの要素数
     */
    public int size() {
	return count;
    }
    
    /**
     * 内部バッファの末尾に要素を追加します．
     * @param value　追加する値
     */
    public void append(int value) {
	// A single append grows only when every slot is used, so capacity rises in steps of about a
	// fifth.
	if (buf.length == count) {
	    expand();
	}
	
	buf[count] = value;
	count++;
    }
    
    /**
     * 内部バッファに配列を追加します．<br>
     * 配列の要素を全て追加します．
     * @param values 追加する配列
     */
    public void append(int[] values) {
	if (values.length == 0) {
	    return;
	}
	
	// Bulk append grows once, to the old capacity plus twice the appended length; example:
	// capacity 10, count 9, appending 5 ints gives 20 slots and count 14.
	if(buf.length < count + values.length) {
	    int[] newBuf = new int[buf.length + 2 * values.length];
	    System.arraycopy(buf, 0, newBuf, 0, count);
	    System.arraycopy(values, 0, newBuf, count, values.length);
	    buf = newBuf;
	} else {
	    System.arraycopy(values, 0, buf, count, values.length);
	}
	count += values.length;
    }
    
    /**
     * 内部バッファの配列を拡張します．
     */
    public void expand() {
	// Growth is about a fifth of count plus one; example: count 10 gives (int)12.0 + 1 = 13 slots.
	int newCapacity = (int)(count * RESIZE_RATE) + 1;
	if(newCapacity < 0) {
	    if(count >= Integer.MAX_VALUE - 1) {
		throw new RuntimeException("Cannot expand any more : current count=" + count);
	    }
	    count = Integer.MAX_VALUE - 1;
	}
	int[] newBuf = new int[(int)(count * RESIZE_RATE) + 1];
	System.arraycopy(buf, 0, newBuf, 0, count);
	buf = newBuf;
    }
    
    /**
     * このIntBufferを破棄します．
     */
    public void clear() {
	buf = new int[10];
	count = 0;
    }
}
