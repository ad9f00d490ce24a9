/*
 * Shows a console page with a localized title followed by the text gathered from the was60_install
 * log for the current platform. Any exception is logged, and nothing more is printed.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryWasInstallConsoleImpl {
    public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials "
	+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
	+ "(Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  "
	+ "The source code for this program is not published "
	+ "or otherwise divested of its trade secrets, irrespective of what "
	+ "has been deposited with the U.S. Copyright Office.";   	    
    
   public void consoleInteractionsummaryWasInstall(ISDialogContext context) 
      {
	 ConsoleWizardUI ui = (ConsoleWizardUI)(context.getWizardUI());
	 TTYDisplay tty = ui.getTTY();
	 try
	 {
	    String title = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.was.installed)");
	    tty.printLine(title);
	    tty.printLine();
	    
    	String logFile = null;
    	String logMsg = null;
    	
    	// Utils.isWindows picks the .bat log, and any other platform gets the .sh log; both sit in
    	// the same directory.
    	if(Utils.isWindows())
    	   logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/was60_install.bat.log)");
    	else
    	   logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/was60_install.sh.log)");
    	// Both filter arguments are null and the last flag is true here, unlike the deployment and
    	// summary panels, which pass false.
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
