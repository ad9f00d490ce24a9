/*
 * Filters a document result set by position, keeping the second, fourth and every later
 * even-numbered document and dropping the others. It serves as the sample access checker that the
 * demo security manager hands out.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.internal.AccessChecker;
import com.ibm.es.nuvo.crawler.security.internal.DocumentResultSetImpl;
import com.ibm.es.nuvo.crawler.security.model.DocumentResult;
import com.ibm.es.nuvo.crawler.security.model.DocumentResultSet;
import com.ibm.es.nuvo.crawler.security.model.Identity;

import java.util.Iterator;
import java.util.List;

/**
 * importsecurity 機能拡張開発用のサンプルコード
 *
 */
public class AccessCheckerDemo extends AccessChecker {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. " +
			"Copyright Office.";
	
	public AccessCheckerDemo() {
		super();
	}
	
	/**
	 * 先頭から1件おきに文書を取り除いた結果セットを返します。
	 */
	public DocumentResultSet validateDocumentResult(DocumentResultSet set, List<Identity> userList) {
		// A new set is built instead of editing the input, and the input's block size is carried
		// over to it.
		DocumentResultSetImpl validated = new DocumentResultSetImpl();
		validated.setBlockSize(set.getBlockSize());
		// even, odd
		int startPosition = 0;
        for (Iterator itr = set.iterator(); itr.hasNext();) {
       		DocumentResult result = (DocumentResult) itr.next();
       		if (startPosition != 0){
       			validated.addDocumentResult(result);
       		}
       		startPosition = (startPosition == 0) ? 1 : 0;
        }
        
        return validated; 
	}
	
}
