/*
 * Builds a ByteCharArray from the buffer's chars, storing one byte per char, so only chars below
 * 0x100 keep their value.
 */
package com.ibm.es.takmi.succinct.prim.impl;

import com.ibm.es.takmi.succinct.prim.CharArray;
import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.util.CharBuffer;

/**
 * Builder for ByteCharArray
 */
public class ByteCharArrayBuilder implements CharArrayBuilder {
	public CharArray build(CharBuffer data) {
		return new ByteCharArray(data.values());
	}
}
