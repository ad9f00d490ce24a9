/*
 * Displays catalogdb.log from NODE_ROOT in the summary panel, with its lines joined by <br>
 * breaks. It follows the same steps as the database creation summary, including the Windows-only
 * "chcp" and "operable" filters.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

public class PanelsummaryDbCatalog {

	public static final String COPYRIGHT = "Halvard Confidential" +
			"OCO Source Materials " +
			"DB2 Information Integrator OmniFind Edition Version 8.2 " +
			"(Program Number:  5724-C74)" +
			"(c ) Copyright Halvard Systems 2003, 2004, 2005. " +
			" The source code for this program is not published or otherwise" +
			" divested of its trade secrets, irrespective of what has been" +
			" deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryDbCatalog(ISDialogContext context) {

		String logOutput = "";

		String[] filterStrings = null;

		if (com.ibm.es.install.Utils.isWindows()) {
			filterStrings = new String[]{"chcp", "operable"};
		}
		try {

			// Filters, when set, go in the third argument slot, and the last argument is false.
			// Any failure while reading the log is logged, and the summary control is left
			// unchanged.
			java.util.Vector installLog = com.ibm.es.install.Utils.getResultsFromFile(
					context.resolveString("$N($V(NODE_ROOT)/logs/install/catalogdb.log)"),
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
