/*
 * Holds one shared notice string, which the ACL and Metadata classes copy into their own private
 * constant.
 */
package com.ibm.es.nuvo;

public class Copyright {
	public static final String CopyrightText =
		"Licensed Materials - Property of Examplesoft " +
		"5724-V36 " +
		"(c) Copyright Examplesoft 2008, 2010 " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Examplesoft.";

}
