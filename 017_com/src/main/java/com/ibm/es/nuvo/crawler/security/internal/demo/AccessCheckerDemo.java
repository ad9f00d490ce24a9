package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.internal.AccessChecker;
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
	 * 先頭から1件おきに文書を結果セットから取り除きます。
	 */
	public DocumentResultSet validateDocumentResult(DocumentResultSet set, List<Identity> userList) {
		// even, odd
		int startPosition = 0;
        for (Iterator itr = set.iterator(); itr.hasNext();) {
       		itr.next();
       		if (startPosition == 0){
       			itr.remove();
       		}
       		startPosition = (startPosition == 0) ? 1 : 0;
        }
        
        return set; 
	}
	
}
