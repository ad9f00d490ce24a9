package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.IHSLocation;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/** 
 * The PanelihsLocation class includes IHS location user interface.
 *
 */
public class PanelihsLocation extends IHSLocation {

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
	public void initializeUIihsLocation(ISDialogContext context) {

        try {
            // The HTTP admin port label and field are shown only when WAS_6 is true.
            boolean v = getBoolean(context, "WAS_6");
            setVisibility(context, "httpAdminPortLabel", v);
            setVisibility(context, "httpAdminPort", v);
        } catch (Exception e) {
            // On failure the admin port controls keep their current visibility.
            context.logEvent(this, "err", e);
        }

	}
	
	/**
	 * method is used for wizard mode
     * @param context ISDialogQueryContext
     */
	public void queryExitihsLocation(ISDialogQueryContext context) {

            // The checks and the return value are handled by IHSLocation.validate.
            validate(context);

	}
	
	/**
	 * method is used for wizard mode
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesihsLocation(ISOptionsContext context) {

            // The options entries come from IHSLocation.genopts.
            genopts(context);

	}
}
