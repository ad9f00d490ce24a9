/*
 * Builds a CharArrayImpl around the buffer's values, keeping one full char per element with no
 * narrowing.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.CharArray;
import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.util.CharBuffer;

/**
 * CharArrayImpl実装のビルダー
 */
public class CharArrayImplBuilder
	implements CharArrayBuilder {

	@Override
	public CharArray build(CharBuffer data) {
		return new CharArrayImpl(data.values());
	}
}
