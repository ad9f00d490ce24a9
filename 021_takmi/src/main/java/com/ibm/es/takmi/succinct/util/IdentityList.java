/*
 * Read-only fixed-size List<Integer> whose element at each position is the position itself;
 * AbstractList builds iteration and the other list operations on get and size.
 */
package com.ibm.es.takmi.succinct.util;

import java.util.AbstractList;

/**
 * インデックスをそのまま値として返すリスト
 * 
 */
public class IdentityList extends AbstractList<Integer> {
    
    /**
     * サイズ
     */
    private final int size;
    
    /**
     * コンストラクタ
     * @param size　サイズ
     */
    public IdentityList(int size) {
	this.size = size;
    }
    
    /**
     * 指定した位置そのものを返します．
     */
    @Override
    public Integer get(int location) {
	return location;
    }
    
    /**
     * リストのサイズ
     */
    @Override
    public int size() {
	return size;
    }
}
