package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

/**
 * A pluggable module to provide a methods for WAS Plugin Installation Summary panel.
 */

public class PanelsummaryWasPluginInstall {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Reads and displays the contents of a log when entering the Summary panel of the WAS 
	 * Plugin installation.
	 * 
	 * @param context ISDialogContext
	 */
	public void initializeUIsummaryWasPluginInstall(ISDialogContext context) {

        String html = "";

		try {
            // The plugin install log is shown whole, because both keyword lists are null.
            html = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/temporaryPluginInstallLog.txt)"), null, null, true));

            ISHtmlControl summaryPage = null;
            summaryPage = context.getISPanel().getISHtmlControl("summary"); 

            // If the control is missing or anything above throws, the panel text is left unchanged
            // and only the exception is logged.
            if (summaryPage != null)
               summaryPage.setText(html);
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
