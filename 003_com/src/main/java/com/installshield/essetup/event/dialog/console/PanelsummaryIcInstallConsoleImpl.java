/*
 * Pages text built from WebSphereIIIC_InstallLog.txt under NODE_ROOT/logs/install below a
 * localized title. It then judges the outcome by whether _uninst exists under IC_INSTALL_DIR,
 * printing Final.title if so and IC.Installing.Error otherwise.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

public class PanelsummaryIcInstallConsoleImpl {

	public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void consoleInteractionsummaryIcInstall(ISDialogContext context) {
        ConsoleWizardUI wizardUI = (ConsoleWizardUI)context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
		
		String title = "";
		// Unlike the DB2 panels, this array is used on every platform. It goes as the third
		// argument, and the call's last argument is true rather than false.
		String[] failStrs = new String[] { "dbg" };
		
        try {
    		tty.printLine(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db2.ii.ic.installed)"));
    		tty.printLine();
    		tty.printPage(Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/WebSphereIIIC_InstallLog.txt)"), null, failStrs, true)));
    		tty.printLine();
    		
    		String message = "";
			String file = context.resolveString("$N($V(IC_INSTALL_DIR)/_uninst)");
			
			// The verdict rests only on the _uninst path, not on the log text, and File.exists()
			// is also true for a directory. A log read that throws skips the verdict entirely.
			if (new File(file).exists())
				message = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,Final.title)");
			else
				message = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,IC.Installing.Error)");
			
			tty.printLine(message);
			tty.printLine();
        } catch (Exception e) {
        	LogUtils.getLog().logEvent(this, "err", e);
        }
	}
}
