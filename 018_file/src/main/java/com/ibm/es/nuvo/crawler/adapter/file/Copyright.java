package com.ibm.es.nuvo.crawler.adapter.file;

/**
 * The copyright notice that the file adapter's classes carry.
 */
final class Copyright {
	static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private Copyright() {
	}
}
