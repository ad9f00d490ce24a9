package com.ibm.es.oss;

/**
 * Holds the copyright message text.
 * 
 */
public class Copyright
{
	 
	public static final String IBM_COPYRIGHT = "\n"
			+ "\nLicensed Materials - Property of Examplesoft\n"
			+ "Examplesoft OmniFind Enterprise Edition Version 8.4"
			+ " (Program Number:  5724-C74)\n"
			+ "(c ) Copyright Examplesoft  2003, 2006.  All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule\n"
			+ "Contract with Examplesoft\n" ;

	public static final String IBM_COPYRIGHT_SHORT = "\n"
			+ "(c ) Copyright Examplesoft  2003, 2006.  All Rights Reserved.\n";
}
