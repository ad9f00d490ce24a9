/*
 * Prints the localized "database created" title, then pages the text that Utils.outputStringVector
 * builds from Utils.getResultsFromFile on db2create.log under NODE_ROOT/logs/install. Any
 * exception is logged and the rest of the output is skipped.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryDb2DbConsoleImpl {

	public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void consoleInteractionsummaryDb2Db(ISDialogContext context) {
        ConsoleWizardUI wizardUI = (ConsoleWizardUI)context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
        
        // failStrs stays null off Windows. On Windows its two entries go as the third argument to
        // getResultsFromFile, with null as the second and false as the last.
        String failStrs[] = null;
        if(Utils.isWindows()) {
        	failStrs = new String[2];
    		failStrs[0] = "chcp";
    	    failStrs[1] = "operable";
    	}

		try {
			tty.printLine(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db.created)"));
			tty.printLine();
			tty.printPage(Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/db2create.log)"),null, failStrs, false)));
			tty.printLine();
        } catch (Exception e) {
        	LogUtils.getLog().logEvent(this, "err", e);
        }
	}
}
