/*
 * Shows the console summary after the CE component install. It prints a title, then the install
 * log read from NODE_ROOT/logs/install, then a closing line chosen by whether an _uninst directory
 * exists under CE_INSTALL_DIR. Any exception is logged and the panel simply ends.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

public class PanelsummaryCeInstallConsoleImpl {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * CONSOLE INTERACTION
	 */
	public void consoleInteractionsummaryCeInstall(ISDialogContext context) {
		// ui object used for user communication
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

		// options passed to the log reader
		String[] excs = new String[1];
		// The single "dbg" entry is passed to Utils.getResultsFromFile as its third argument,
		// after the log path and null.
		excs[0] = "dbg";

		try {

                // title
                tty.printLine(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.ii.ce.installed)"));
                // The log path is built inside $N around NODE_ROOT. The lines read from it are
                // joined by Utils.outputStringVector and printed as one page.
                tty.printLine();

                // print content of the install log
                tty.printPage(Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/WebSphereIICE_InstallLog.txt)"),null,excs,true)));
                tty.printLine();

                String errorMsg = "";
                // Final status /////////////////////
                String finaltitle;
                String ceInstallDir = context.resolveString("$N($V(CE_INSTALL_DIR)/_uninst)");

                // If the _uninst directory exists, the Final.title message is printed; otherwise
                // the IICE.Installing.Error message is shown instead.
                if ((new File(ceInstallDir)).exists()) {
                        finaltitle = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,Final.title)");
                } else {
                        finaltitle = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,IICE.Installing.Error)");
                }
                tty.printLine(finaltitle);
                tty.printLine();

        } catch (Exception e) {
                LogUtils.getLog().logEvent(this,"err",e);

        }

		return;
	}
}
