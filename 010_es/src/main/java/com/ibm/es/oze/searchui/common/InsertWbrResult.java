package com.ibm.es.oze.searchui.common;

/**
 * The result of ResultUtil.insertWbr: the text with word-break tags inserted into long words, and whether
 * any was inserted.
 */
public class InsertWbrResult {
	private final String result;
	private final boolean inserted;

	public InsertWbrResult(String result, boolean inserted) {
		this.result = result;
		this.inserted = inserted;
	}

	public String getResult() {
		return result;
	}

	public boolean isInserted() {
		return inserted;
	}
}
