/*
 * Prints the console summary for the plugin install step: a localized title followed by the text
 * gathered from temporaryPluginInstallLog.txt under NODE_ROOT/logs/install, with any exception
 * logged instead of printed.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryWasPluginInstallConsoleImpl {
    public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials "
	+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
	+ "(Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  "
	+ "The source code for this program is not published "
	+ "or otherwise divested of its trade secrets, irrespective of what "
	+ "has been deposited with the U.S. Copyright Office.";   	    
    
   public void consoleInteractionsummaryWasPluginInstall(ISDialogContext context) 
      {
	 ConsoleWizardUI ui = (ConsoleWizardUI)(context.getWizardUI());
	 TTYDisplay tty = ui.getTTY();
	 try
	 {
	    String title = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.was.plugin.installed)");
	    tty.printLine(title);
	    tty.printLine();
	    
	    String logFile = null;
	    String logMsg = null;

	    logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/temporaryPluginInstallLog.txt)");
	    // No prefix or ignore lists are given, so Utils.getResultsFromFile receives null for both,
	    // with the last flag true as in the was install panel.
	    logMsg = Utils.outputStringVector(Utils.getResultsFromFile(logFile, null, null, true));

	    tty.printPage(logMsg);
	    tty.printLine();
	 }
	 
	 catch(Exception e)
	 {
	    LogUtils.getLog().logEvent(this,"err",e);
	 }
      }
}
