/*
 * Fills the panel's HTML control with the prerequisite scan results when the panel is first shown.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

/** 
 * The PanelrequiredSoftwareScannedResults class includes required software report user interface.
 *
 */
public class PanelrequiredSoftwareScannedResults {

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
    public void initializeUIrequiredSoftwareScannedResults(ISDialogContext context) {

        try {
            ISHtmlControl scannerResults =
                context.getISPanel().getISHtmlControl("scannedSoftwareList");
            // If the panel has no scannedSoftwareList control, nothing is shown; otherwise the
            // text comes from resolving $W(preReqScanResults.htmlDisplay) through the context.
            if (scannerResults!=null) {
                scannerResults.setText(context.resolveString("$W(preReqScanResults.htmlDisplay)"));
            }
        } catch (Exception e) {
            // Errors go to the shared log from LogUtils rather than to the dialog context, and the
            // control keeps whatever text it already had.
            LogUtils.getLog().logEvent(this, "err", e);
        }

	}
}
