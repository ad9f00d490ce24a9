/*
 * Shows the DB2 install result under a localized title. It pages the text built by
 * Utils.getResultsFromFile and outputStringVector from the first file found among db2wi.log and
 * db2ese.log under NODE_ROOT/logs/install and db2setup.his in the temp directory. When none
 * exists, it falls back to a localized DB2_FAILURE_MSG naming db2setup.his and the temp directory.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

public class PanelsummaryDb2InstallConsoleImpl {

	public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void consoleInteractionsummaryDb2Install(ISDialogContext context) {
        ConsoleWizardUI wizardUI = (ConsoleWizardUI)context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
		
		String failStrs[] = null;
		String status = "";

        try {
    		tty.printLine(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.db2.installed)"));
    		tty.printLine();
    		
    		// Unlike the database panels, this Windows-only array goes as the second argument,
    		// with null as the third. Elsewhere both are null.
    		if (Utils.isWindows()){
    			failStrs = new String[1];
    			failStrs[0] = "1: ";
    		}

    		File db2wiFile = new File(context.resolveString("$N($V(NODE_ROOT)/logs/install/db2wi.log)"));
    		File db2eseFile = new File(context.resolveString("$N($V(NODE_ROOT)/logs/install/db2ese.log)"));
    		File db2Failure = new File(context.resolveString("$N($D(temp)/db2setup.his)"));
    		
    		// The order sets precedence: if db2wi.log and db2ese.log both exist, only db2wi.log is
    		// shown, and db2setup.his is read only when neither log is present.
    		if(db2wiFile != null && db2wiFile.exists())
    			status = Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/db2wi.log)"), failStrs, null, false));
    		else if (db2eseFile != null && db2eseFile.exists())
    			status = Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/db2ese.log)"), failStrs, null, false));
    		else if (db2Failure != null && db2Failure.exists())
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
