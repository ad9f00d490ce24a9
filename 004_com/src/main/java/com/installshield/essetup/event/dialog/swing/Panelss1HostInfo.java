package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.SearchServerHostInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/** 
 * The Panelss1HostInfo class includes Search Server 1 host info user interface.
 *
 */
public class Panelss1HostInfo extends SearchServerHostInfo {
	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
	 * method is used for wizard mode
     * @param context  ISDialogContext
     */
	public void initializeUIss1HostInfo(ISDialogContext context) {

		//initialize the components of the panel 
		initGUI(context);

	}
	
	/**
	 * method is used for wizard mode
     * @param context  ISDialogQueryContext
     */
	public void queryExitss1HostInfo(ISDialogQueryContext context) {

		// id must be set before validate so that SearchServerHostInfo checks search server 1.
		id = 1;
		validate(context);

	}
	
	/**
	 * method is used for wizard mode
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesss1HostInfo(ISOptionsContext context) {

		// The server number passed here must match the id set in queryExitss1HostInfo.
		genopts(context, 1);

	}
}
