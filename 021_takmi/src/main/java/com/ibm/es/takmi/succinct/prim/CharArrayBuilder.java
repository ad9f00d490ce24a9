package com.ibm.es.takmi.succinct.prim;

import com.ibm.es.takmi.succinct.util.CharBuffer;

/**
 * CharArrayビルダー
 */
public interface CharArrayBuilder {
	
	/**
	 * CharArrayの構築
	 * @param data CharBuffer
	 * @return CharArray
	 */
	public CharArray build(CharBuffer data);
	
}
