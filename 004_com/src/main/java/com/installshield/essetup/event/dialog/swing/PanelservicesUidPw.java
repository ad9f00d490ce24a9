package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.ServicesUidPw;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/** 
 * The PanelservicesUidPw class includes service userid and password panel user interface.
 *
 */
public class PanelservicesUidPw extends ServicesUidPw {

	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
	 * method is used for wizard mode
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesservicesUidPw(ISOptionsContext context) {

            // The options entries come from ServicesUidPw.genopt.
            genopt(context);

	}
	
	/**
	 * method is used for wizard mode
     * @param context ISDialogQueryContext
     */
	public void queryExitservicesUidPw(ISDialogQueryContext context) {

            // The checks and the return value are handled by ServicesUidPw.validate.
            validate(context);

	}
	
	/**
	 * method is used for wizard mode
     * @param context  ISDialogContext
     */
	public void initializeUIservicesUidPw(ISDialogContext context) {
        // Fills the three fields from the WAS_SECURITY variables. There is no try block here, so
        // any exception propagates to the caller.
        setField(context, "wasUserid", "WAS_SECURITY_UID");
        setField(context, "wasPassword", "WAS_SECURITY_PW");
        setField(context, "wasConfirm", "WAS_SECURITY_CONFIRM");
	}
}
