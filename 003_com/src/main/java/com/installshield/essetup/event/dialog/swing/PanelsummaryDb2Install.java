/*
 * Shows a DB2 install log in the summary panel, taking the first of three candidate logs that
 * exists: db2wi.log, then db2ese.log under NODE_ROOT, then db2setup.his in the temp directory. The
 * chosen file's lines are joined with <br> breaks. If none of the files exists, a localized
 * failure message is shown instead, with db2setup.his and the temp directory as its arguments.
 * Exceptions are logged and leave the panel unchanged.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

import java.io.File;

public class PanelsummaryDb2Install {

	public static final String COPYRIGHT = "Halvard Confidential" +
			"OCO Source Materials " +
			"DB2 Information Integrator OmniFind Edition Version 8.2 " +
			"(Program Number:  5724-C74)" +
			"(c ) Copyright Halvard Systems 2003, 2004, 2005. " +
			" The source code for this program is not published or otherwise" +
			" divested of its trade secrets, irrespective of what has been" +
			" deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryDb2Install(ISDialogContext context) {

		String logOutput = "";

		String[] filterStrings = null;
		if (com.ibm.es.install.Utils.isWindows()) {
			// On Windows "1: " goes in the second argument slot of getResultsFromFile, not the
			// third slot used by the log panels that filter on "dbg". On other systems both filter
			// slots are null.
			filterStrings = new String[]{"1: "};
		}

		try {

			File logFile0 = new File(context
					.resolveString("$N($V(NODE_ROOT)/logs/install/db2wi.log)"));
			File logFile1 = new File(context
					.resolveString("$N($V(NODE_ROOT)/logs/install/db2ese.log)"));
			File logFile2 = new File(context
					.resolveString("$N($D(temp)/db2setup.his)"));

			java.util.Vector installLog;

			// The order decides the source. For example, if db2wi.log is missing but db2ese.log
			// and db2setup.his both exist, only db2ese.log is shown.
			if (logFile0 != null && logFile0.exists()) {

				installLog = com.ibm.es.install.Utils.getResultsFromFile(context
						.resolveString("$N($V(NODE_ROOT)/logs/install/db2wi.log)"),
						filterStrings, null, false);
				logOutput = com.ibm.es.install.Utils.addBrToVectorStrings(installLog);
			}

			else if (logFile1 != null && logFile1.exists()) {

				installLog = com.ibm.es.install.Utils.getResultsFromFile(context
						.resolveString("$N($V(NODE_ROOT)/logs/install/db2ese.log)"),
						filterStrings, null, false);
				logOutput = com.ibm.es.install.Utils.addBrToVectorStrings(installLog);
			}

			else if (logFile2 != null && logFile2.exists()) {

				installLog = com.ibm.es.install.Utils.getResultsFromFile(context
						.resolveString("$N($D(temp)/db2setup.his)"), filterStrings,
						null, false);
				logOutput = com.ibm.es.install.Utils.addBrToVectorStrings(installLog);

			}

			else {

				logOutput = context.resolveString(
						"$L(com.ibm.es.install.EsInstallResourceBundle,DB2_FAILURE_MSG, db2setup.his, $D(temp))");
			}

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
