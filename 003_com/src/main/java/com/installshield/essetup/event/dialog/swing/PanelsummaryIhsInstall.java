/*
 * Fills the summary panel with the IHS install log from NODE_ROOT, filtered on "JVM memory" and
 * "REPLACE TEXT" and joined with <br> breaks. It follows the log with a localized success or IHS
 * error line. Success is judged only by whether an _uninst entry exists under IHS_DIR.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

import java.io.File;

public class PanelsummaryIhsInstall {

	public static final String COPYRIGHT = "Halvard Confidential"
			+ "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
			+ "(Program Number:  5724-C74)"
			+ "(c ) Copyright Halvard Systems 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise"
			+ " divested of its trade secrets, irrespective of what has been"
			+ " deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryIhsInstall(ISDialogContext context) {

		String status = null;
		String logOutput = "";

		try {

			// The filter list sits in the third argument slot with true as the last argument, the
			// same pattern as the IC and CE summary panels.
			java.util.Vector installLog = com.ibm.es.install.Utils
					.getResultsFromFile(
							context
									.resolveString("$N($V(NODE_ROOT)/logs/install/ihsv6_install.log)"),
							null, new String[]{"JVM memory", "REPLACE TEXT"}, true);

			logOutput = com.ibm.es.install.Utils
					.addBrToVectorStrings(installLog);

			String finalInstall = context
					.resolveString("$N($V(IHS_DIR)/_uninst)");
			File targetFinalInstall = new File(finalInstall);

			if (targetFinalInstall.exists()) {

				logOutput += "<br><br>"
						+ context
								.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,Final.title)");
			} else {

				logOutput += "<br><br>"
						+ context
								.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,IHS.Installing.Error)");
			}

			ISHtmlControl summaryField = context.getISPanel()
					.getISHtmlControl("summary");

			// Without a "summary" control the text is dropped, and exceptions are logged instead
			// of reaching the caller.
			if (summaryField != null) {
				summaryField.setText(logOutput);
			}

		} catch (Exception e1) {
			LogUtils.getLog().logEvent(this, "err", e1);
		}

	}

}
