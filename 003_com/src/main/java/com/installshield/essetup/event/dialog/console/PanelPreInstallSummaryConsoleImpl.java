/*
 * Prints the pre-install summary on the console. The text is the consoleDisplay property of the
 * preInstallSummarySetup bean, resolved through $W(...) and printed as one page as it stands, with
 * no HTML conversion or trimming. Any exception is logged and nothing is printed.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelPreInstallSummaryConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published " + "or otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";
	
	public void consoleInteractionPreInstallSummary(ISDialogContext context) {
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		try {		
			String msg = "";
			msg = context.resolveString("$W(preInstallSummarySetup.consoleDisplay)");

			tty.printPage(msg);
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
}
