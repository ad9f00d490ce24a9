/*
 * Reads db2create.log under NODE_ROOT through the shared install Utils, joins its lines with <br>
 * breaks and shows them in the panel's "summary" HTML control. Failures are logged, and the panel
 * is left as it was.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

public class PanelsummaryDb2Db {

	public static final String COPYRIGHT = "Halvard Confidential"
			+ "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
			+ "(Program Number:  5724-C74)"
			+ "(c ) Copyright Halvard Systems 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise"
			+ " divested of its trade secrets, irrespective of what has been"
			+ " deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryDb2Db(ISDialogContext context) {

		String logOutput = "";

		try {
			String[] filterStrings = null;
			// Only on Windows are "chcp" and "operable" passed, in the third argument slot with
			// false as the last argument; elsewhere null goes in that slot.
			if (com.ibm.es.install.Utils.isWindows()) {
				filterStrings = new String[] { "chcp", "operable" };
			}

            java.util.Vector installLog = com.ibm.es.install.Utils
					.getResultsFromFile(
							context
									.resolveString("$N($V(NODE_ROOT)/logs/install/db2create.log)"),
							null, filterStrings, false);

            logOutput = com.ibm.es.install.Utils.addBrToVectorStrings(installLog);
			ISHtmlControl summaryField = context.getISPanel()
					.getISHtmlControl("summary");
			if (summaryField != null) {
				summaryField.setText(logOutput);
			}

		} catch (Exception e1) {
			LogUtils.getLog().logEvent(this, "err", e1);
		}

	}
}
