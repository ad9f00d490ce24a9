/*
 * Reports a value outside an inclusive minimum and maximum. It has int and long forms;
 * ArgCheck.inRange uses the int one.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class RangeException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 6948182740081449665L;

	public RangeException(String parm, int min, int max, int val) {
        // The value follows the range after a space, so parm "depth" with min 1, max 5 and val 7
        // gives "Parameter depth is out of range 1 to 5 7".
        super("Parameter " + parm + " is out of range " + min + " to " + max + " " + val);
    }
    
	public RangeException(String parm, long min, long max, long val) {
        super("Parameter " + parm + " is out of range " + min + " to " + max + " " + val);
    }
    
	protected int _getMessageCode() {
		return 0;
	}
}
