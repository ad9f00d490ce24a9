/*
 * Prints the localized "database cataloged" title and pages the text that Utils.outputStringVector
 * builds from Utils.getResultsFromFile on catalogdb.log under NODE_ROOT/logs/install, logging any
 * exception instead of showing it.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryDbCatalogConsoleImpl {

	public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public void consoleInteractionsummaryDbCatalog(ISDialogContext context) {
        ConsoleWizardUI wizardUI = (ConsoleWizardUI)context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
        
        // This follows the database-created panel's rule: null off Windows, otherwise two entries
        // passed as the third argument, with null as the second.
        String failStrs[] = null;
        if(Utils.isWindows()) {
        	failStrs = new String[2];
    		failStrs[0] = "chcp";
    	    failStrs[1] = "operable";
    	}
        
        try {
    		tty.printLine(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.db.cataloged)"));
    		tty.printLine();
    		tty.printPage(Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/catalogdb.log)"),null, failStrs, false)));
    		tty.printLine();
        } catch (Exception e) {
        	LogUtils.getLog().logEvent(this, "err", e);
        }
	}
}
