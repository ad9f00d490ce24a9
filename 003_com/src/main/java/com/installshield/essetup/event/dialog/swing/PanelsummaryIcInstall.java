/*
 * Fills the summary panel with the IC install log from NODE_ROOT, filtered on "dbg", and appends a
 * localized success or error line. The choice depends on whether _uninst exists under
 * IC_INSTALL_DIR. The log lines are joined with <br> breaks before the status line is added after
 * two further breaks.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

import java.io.File;

public class PanelsummaryIcInstall {

	public static final String COPYRIGHT = "Halvard Confidential"
			+ "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
			+ "(Program Number:  5724-C74)"
			+ "(c ) Copyright Halvard Systems 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise"
			+ " divested of its trade secrets, irrespective of what has been"
			+ " deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryIcInstall(ISDialogContext context) {

		String status = "";
		String logOutput = "";
		String[] filterStrings = { "dbg" };
		try {

			java.util.Vector installLog = com.ibm.es.install.Utils
					.getResultsFromFile(
							context
									.resolveString("$N($V(NODE_ROOT)/logs/install/WebSphereIIIC_InstallLog.txt)"),
							null, filterStrings, true);
			logOutput = com.ibm.es.install.Utils
					.addBrToVectorStrings(installLog);

			String finalInstall = context
					.resolveString("$N($V(IC_INSTALL_DIR)/_uninst)");
			File targetFinalInstall = new File(finalInstall);

			// Both outcomes append text, so the log stays visible even when the _uninst check
			// fails.
			if (targetFinalInstall.exists()) {

				logOutput += "<br><br>"
						+ context
								.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,Final.title)");
			} else {

				logOutput += "<br><br>"
						+ context
								.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,IC.Installing.Error)");
			}

			// If the panel has no "summary" control, nothing is displayed. Any exception,
			// including one raised while reading the log, is logged, and the control keeps its
			// earlier text without the status line.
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
