/*
 * Shows the WAS installation log in the panel's "summary" HTML control. The log file is chosen by
 * platform, and its lines are joined with HTML breaks.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

import java.util.Vector;

/**
 * A pluggable module to provide methods for the WAS installation Summary panel.
 */

public class PanelsummaryWasInstall {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Any exception during the read or the panel update is caught and logged, so the panel keeps
	 * its previous text on failure.
	 */
	public void initializeUIsummaryWasInstall(ISDialogContext context) {
        String html = "";

		try {
	        Vector stdOutText;
            // On Windows the .bat log is read, and on every other platform the .sh log. Both logs
            // sit under NODE_ROOT/logs/install.
            if (Utils.isWindows()) {
                // No keyword filters are passed, and the last argument is true here, unlike the
                // calls with false that read filtered logs elsewhere.
                stdOutText = Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/was60_install.bat.log)"), null, null, true);
            } else {
                stdOutText = Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/was60_install.sh.log)"), null, null, true);
            }
            html = Utils.addBrToVectorStrings(stdOutText);

            ISHtmlControl summaryPage = null;
            summaryPage = context.getISPanel().getISHtmlControl("summary"); 

            // When the panel has no control named "summary", the log text is read but not shown.
            if (summaryPage != null)
               summaryPage.setText(html);
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
