/*
 * Holds a ProcessManager for Windows security calls, set only when global ACL support is on and
 * the file separator is not "/"; otherwise the service stays null and isWindows stays false.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.util.fenced.ProcessManager;

import java.io.File;

public class WinApiHandler {
	
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private boolean isWindows;
	
	/**
	 * Protected so subclasses such as SharedFolderHandler can use it; it is null whenever
	 * isWindows() is false.
	 */
	protected ProcessManager securityService;
	
	public WinApiHandler() throws AdapterException {
		try {
			// Cleared first, so the service is null unless both checks below pass; any
			// ExtendedException is rethrown wrapped in AdapterException.
			this.setSecurityService(null);
			if (FileAdapter.isGlobalACLSupport()) {
				this.checkWindows();
				if (this.isWindows()) {
					this.setSecurityService(ProcessManager.getInstance());
				}
			}
		} catch(ExtendedException ee) {
			throw new AdapterException(ee);
		}
		
	}
	
	public ProcessManager getSecurityService() {
		return securityService;
	}

	private void setSecurityService(ProcessManager ss) {
		this.securityService = ss;
	}

	private void checkWindows() {
		// Windows is inferred from the separator alone: anything other than "/" counts.
		if (File.separator.equals("/")) {
			this.setWindows(false);
		} else {
			this.setWindows(true);
		}
	}
	
	public boolean isWindows() {
		return isWindows;
	}

	private void setWindows(boolean b) {
		this.isWindows = b;				
	}

}
