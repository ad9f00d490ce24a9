package com.ibm.es.nuvo.crawler.web.config;

/**
 * The web crawler's notice, which the classes of this package keep in their copyright field.
 */
public class ServerInfo {

	public static final String copyright = "Examplesoft Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise " +
			"divested of its trade secrets, irrespective of what has been " +
			"deposited with the U.S. Copyright Office.";
}
