/*
 * Exception raised when a single column's value cannot be fetched: the constructor stores the
 * column name and keeps the underlying failure as the cause. getColumnName hands the name back to
 * whoever catches it.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc;

import com.ibm.es.nuvo.common.ExtendedException;

public class FetchColumnException extends ExtendedException {

	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials 5724-R21 © Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Starts as an empty string, but the constructor always replaces it with the name it receives,
     * null included.
     */
    private String columnName = "";

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param   fieldName 取得に失敗したカラム名
     * @param   cause     発生した例外
     */
    public FetchColumnException(String fieldName, Throwable cause) {
        super(cause);
        
        this.columnName = fieldName;
    }

	public String getColumnName() {
		return columnName;
	}
}
