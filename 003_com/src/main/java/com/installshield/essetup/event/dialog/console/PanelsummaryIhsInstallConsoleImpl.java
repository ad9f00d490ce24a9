/*
 * Pages text built from ihsv6_install.log under NODE_ROOT/logs/install below a localized title. It
 * then prints Final.title when IHS_DIR/_uninst exists and IHS.Installing.Error otherwise. Any
 * exception is logged and ends the output.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

public class PanelsummaryIhsInstallConsoleImpl {
	
	public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void consoleInteractionsummaryIhsInstall(ISDialogContext context) {
        ConsoleWizardUI wizardUI = (ConsoleWizardUI)context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
        
		try {
			tty.printLine(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.ihs.installed)"));
			tty.printLine();
			
			Object logs = null;
 			// The two-entry array is built on every platform. It is passed as the third argument,
 			// with null as the second and true as the last, the same shape as the IC panel's call.
 			String[] failStrs = new String[2];
 			failStrs[0] = "JVM memory";
 			failStrs[1] = "REPLACE TEXT";
 			
 			tty.printPage(Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/ihsv6_install.log)"), null, failStrs, true)));
 			tty.printLine();
 			
			String message = "";
			String file = context.resolveString("$N($V(IHS_DIR)/_uninst)");
			
			// Success is read from the _uninst path alone: whatever the log contains, a missing
			// IHS_DIR/_uninst yields IHS.Installing.Error, and a directory there counts as
			// present.
			if (new File(file).exists())
				message = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,Final.title)");
			else
				message = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,IHS.Installing.Error)");
			
			tty.printLine(message);
			tty.printLine();
       } catch (Exception e) {
    	   LogUtils.getLog().logEvent(this, "err", e);
    	   }
	}

}
