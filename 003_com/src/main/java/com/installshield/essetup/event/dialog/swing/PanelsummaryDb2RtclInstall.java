/*
 * Shows the DB2 runtime client install log in the summary panel: db2client.log under NODE_ROOT if
 * it exists, otherwise db2setup.his in the temp directory, with the lines joined by <br> breaks.
 * When neither file exists, the same localized failure message as the DB2 install panel is
 * resolved, with db2setup.his and the temp directory as its arguments. Any exception is logged,
 * and the summary control keeps its earlier text.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

import java.io.File;

public class PanelsummaryDb2RtclInstall {

	public static final String COPYRIGHT = "Halvard Confidential"
			+ "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
			+ "(Program Number:  5724-C74)"
			+ "(c ) Copyright Halvard Systems 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise"
			+ " divested of its trade secrets, irrespective of what has been"
			+ " deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryDb2RtclInstall(ISDialogContext context) {

		String logOutput = "";

		String[] filterStrings = null;
		if (com.ibm.es.install.Utils.isWindows()) {
			// The "1: " filter is set only on Windows and goes in the second argument slot. On
			// other systems null is passed in both slots.
			filterStrings = new String[] { "1: " };

		}

		try {

			File logFile0 = new File(context
					.resolveString("$N($V(NODE_ROOT)/logs/install/db2client.log)"));
			File logFile1 = new File(context
					.resolveString("$N($D(temp)/db2setup.his)"));

			java.util.Vector installLog;

			if (logFile0 != null && logFile0.exists()) {

				installLog = com.ibm.es.install.Utils.getResultsFromFile(context
						.resolveString("$N($V(NODE_ROOT)/logs/install/db2client.log)"),
						filterStrings, null, false);
				logOutput = com.ibm.es.install.Utils.addBrToVectorStrings(installLog);
			}

			else if (logFile1 != null && logFile1.exists()) {

				installLog = com.ibm.es.install.Utils.getResultsFromFile(context
						.resolveString("$N($D(temp)/db2setup.his)"), filterStrings,
						null, false);
				logOutput = com.ibm.es.install.Utils.addBrToVectorStrings(installLog);

			} else {

				logOutput = context.resolveString("$L("
						+ "com.ibm.es.install.EsInstallResourceBundle,"
						+ "DB2_FAILURE_MSG, db2setup.his, " + "$D(temp))");
			}

			ISHtmlControl summaryField = context.getISPanel()
					.getISHtmlControl("summary");
			// Without a "summary" control, the text is built but never displayed.
			if (summaryField != null) {
				summaryField.setText(logOutput);
			}

		} catch (Exception e1) {
			LogUtils.getLog().logEvent(this, "err", e1);
		}

	}
}
