package com.ibm.es.takmi.succinct.util;

/**
 * 前と後ろへの移動がO(1)で実現できるデータ構造
 *
 */
public class ForwardBackwardArray {
    
    /**
     * 前に見ていくためのリスト
     */
    private int[] forward;
    
    /**
     * 後ろに見ていくためのリスト
     */
    private int[] backward;
    
    /**
     * コンストラクタ<br>
     * 配列の長さを指定
     * @param length
     */
    public ForwardBackwardArray(int length) {
	if (length < 0) {
	    throw new IllegalArgumentException();
	}
	
	// One extra slot each: forward[0] holds the first element and backward[length] the last, so
	// the ends need no special case.
	int[] forward = new int[length + 1];
	int[] backward = new int[length + 1];
	// Initially next(i) is i + 1 and previous(i) is i - 1.
	for (int i = 0; i < length + 1; i++) {
	    forward[i] = i;
	    backward[i] = i - 1;
	}
	this.forward = forward;
	this.backward = backward;
    } 
    
    /**
     * 要素の削除
     * @param index　削除する要素
     */
    public void remove(int index) {
	// Only relinks the neighbours. With length 3, remove(1) sets forward[1] to 2 and backward[2]
	// to 0.
	assert 0 <= index && index < length();
	
	int next = next(index);
	int prev = previous(index);
	forward[prev + 1] = next;
	backward[next] = prev;
    }
    
    /**
     * 直ぐ後ろにある要素
     * @param index インデックス
     * @return 指定した要素の後ろに直ぐ続く要素
     */
    public int next(int index) {
	return forward[index + 1];
    }
    
    /**
     * 直ぐ前にある要素 
     * @param index インデックス
     * @return 指定した要素の前に直ぐある要素
     */
    public int previous(int index) {
	return backward[index];
    }
    
    /**
     * この配列の最初の要素
     * @return 最初の要素
     */
    public int begin() {
	return forward[0];
    }
    
    /** 
     * この配列の末尾の一個後ろ
     * @return 末尾の一個後ろ
     */
    public int end() {
	return length();
    }
    
    /**
     * このリストの末尾
     * @return 末尾
     */
    public int backwardBegin() {
	return previous(backward.length - 1);
    }
    
    /**
     * この配列の長さ
     * @return 長さ
     */
    public int length() {
	return forward.length - 1;
    }
}
