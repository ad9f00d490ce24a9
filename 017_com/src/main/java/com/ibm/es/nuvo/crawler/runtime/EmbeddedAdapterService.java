/*
 * Preloads the built-in adapter types in its constructor, so a new instance needs no further
 * registration. The adapter classes are named only by string, so this class has no compile-time
 * link to them.
 */
package com.ibm.es.nuvo.crawler.runtime;

/**
 * Adapter service with the built-in local file system and JDBC adapters registered.
 * 
 */
public final class EmbeddedAdapterService extends AbstractAdapterService {
	
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public EmbeddedAdapterService()
	{
		addAdapterType("com.ibm.es.nuvo.crawler.adapter.file", "Local File System", 
				null, "com.ibm.es.nuvo.crawler.adapter.file.FileAdapter");
		addAdapterType("com.ibm.es.nuvo.crawler.adapter.jdbc", "JDBC Data Source", 
				null, "com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcAdapter");
	}
}
