/*
 * Console panel for the second search server's host. It forwards to the same inherited
 * SearchServerHostInfo methods as the first-server panel, passing index 2 to initConsole and
 * genopts, and sets the inherited id field to 2 before validating.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.essetup.event.dialog.common.SearchServerHostInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * The user picks a host for the second search server 
 * 
 */
public class Panelss2HostInfoConsoleImpl extends SearchServerHostInfo  {
	
	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";
	
    public void consoleInteractionss2HostInfo(final ISDialogContext context) {
    	initConsole(context, 2);
    }
    public void queryExitss2HostInfo(final ISDialogQueryContext context) {
    	// Set before validate, which takes only the context and reads the server index from this
    	// field.
    	id=2;
    	validate(context);
    }
	public void generateOptionsEntriesss2HostInfo(
			ISOptionsContext context) {
		genopts(context, 2);
	}

}
