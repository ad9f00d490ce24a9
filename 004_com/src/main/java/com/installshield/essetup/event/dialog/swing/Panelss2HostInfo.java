package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.SearchServerHostInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/** 
 * The Panelss2HostInfo class includes Search Server 2 host info user interface.
 *
 */
public class Panelss2HostInfo extends SearchServerHostInfo{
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
	public void initializeUIss2HostInfo(ISDialogContext context) {

		//initialize the components of the panel 
		initGUI(context);

	}
	
	/**
	 * method is used for wizard mode
     * @param context  ISDialogQueryContext
     */
	public void queryExitss2HostInfo(ISDialogQueryContext context) {
		
		// id must be set before validate so that SearchServerHostInfo checks search server 2.
		id = 2;
		validate(context);

	}
	
	/**
	 * method is used for wizard mode
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesss2HostInfo(ISOptionsContext context) {
		// The server number passed here must match the id set in queryExitss2HostInfo.
		genopts(context, 2);

	}
}
