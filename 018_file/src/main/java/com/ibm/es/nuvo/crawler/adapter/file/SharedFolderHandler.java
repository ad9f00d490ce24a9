/*
 * Opens a network connection to a file path with a user and password through the security service
 * set up by WinApiHandler, and does nothing on hosts that are not Windows.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcessException;

public class SharedFolderHandler extends WinApiHandler {

	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	public SharedFolderHandler() throws AdapterException {
		super();
	}
	public void netConnection(String user, String password, String filepath) throws AdapterException {
		// isWindows() is true only when the superclass has also set the security service, so this
		// check keeps the call below from reaching a null service.
		if (!isWindows())
			return;
		
		try {
			this.getSecurityService().netConnection(user, password, filepath);
		} catch (WinSecurityProcessException wspe) {
			// The Windows failure becomes an AdapterException carrying the path, the Win32 error
			// code and the local Windows message, with the original exception as its cause.
			Message msg = new Message("C4515E.FAIL_TO_NETCONNECTION_WINDOWS");
			msg.addArgument(filepath);
			msg.addArgument(wspe.getWin32err());
			msg.addArgument(wspe.getLocalMessageForWindows());
			throw new AdapterException(msg, wspe);
		}
			
	}
}
