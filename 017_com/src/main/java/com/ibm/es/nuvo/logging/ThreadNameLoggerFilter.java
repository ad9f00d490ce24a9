/*
 * A logging filter that drops every record logged from a thread whose name contains the given text
 * anywhere in the name, not only at its start.
 */
package com.ibm.es.nuvo.logging;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

public class ThreadNameLoggerFilter implements Filter {

    private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise divested of its trade " +
    "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
		
	private String threadPrefix = null;
	
	public ThreadNameLoggerFilter(String threadPrefix) {
		super();
		this.threadPrefix = threadPrefix;
	}

	@Override
	public boolean isLoggable(LogRecord record) {
		int i = 1;
	    // For example, with the text "Index", a thread named "MainIndex-2" is filtered out, while
	    // "Worker-1" is logged.
	    return (Thread.currentThread().getName().contains(threadPrefix)?false:true);
	}

}
