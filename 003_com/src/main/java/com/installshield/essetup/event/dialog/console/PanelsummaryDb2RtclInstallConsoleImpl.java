/*
 * Reports the DB2 client install on the console. It prints a localized title, then pages the
 * contents of db2client.log under NODE_ROOT/logs/install, or of db2setup.his in the temp directory
 * if that log is missing. When neither file exists it shows a localized DB2_FAILURE_MSG. Errors
 * are logged, not shown.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

public class PanelsummaryDb2RtclInstallConsoleImpl {

	public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void consoleInteractionsummaryDb2RtclInstall(
			ISDialogContext context) {
        ConsoleWizardUI wizardUI = (ConsoleWizardUI)context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
		
        try {
        	String title = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db2.client.installed)");
        	String failStrs[] = null;
			
			tty.printLine(title);
			tty.printLine();
			
			// On Windows the one-entry array is the second argument to getResultsFromFile; on
			// other systems null is passed there, so the call differs only by platform.
			if (Utils.isWindows()) {
				failStrs = new String[1];
				failStrs[0] = "1: ";
			}
			
			String status = "";
			File db2Service = new File(context.resolveString("$N($V(NODE_ROOT)/logs/install/db2client.log)"));
			File db2Failure = new File(context.resolveString("$N($D(temp)/db2setup.his)"));
			
			// When both files exist only db2client.log is read. db2setup.his is looked up under
			// $D(temp), not NODE_ROOT.
			if(db2Service != null && db2Service.exists())
				status = Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/db2client.log)"), failStrs, null, false));
			else if(db2Failure != null && db2Failure.exists())
				status = Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($D(temp)/db2setup.his)"), failStrs, null, false));
			else
				status = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,DB2_FAILURE_MSG, db2setup.his, $D(temp))");

			tty.printPage(status);
			tty.printLine();
		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
}
