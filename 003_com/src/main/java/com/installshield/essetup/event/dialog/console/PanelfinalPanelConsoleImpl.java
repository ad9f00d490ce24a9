package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Console handlers for the final panel. The query exit and the options generation do nothing, so
 * this panel adds no options entries.
 */
public class PanelfinalPanelConsoleImpl {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	Boolean restartWizard;

	public PanelfinalPanelConsoleImpl() {
		super();
	}

	public void consoleInteractionfinalPanel(ISDialogContext context) {
		// Use the WizardUI instance to obtain the TTYDisplay instance.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		// Possible errors here
		try {
			// Set up the strings we will use.
			// Sets the value for message
			String message = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle", "Final.title");

			// Output the message and a newline.
			tty.printLine(message);

			// Output a newline.
			tty.printLine();
			
			// This is set only after the title prints. If printing throws, LAUNCH_FIRSTSTEPS is
			// left as it was.
			context.getServices().getISDatabase().setVariableValue("LAUNCH_FIRSTSTEPS","false");

		} catch (Exception e) {
			// Log the error.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	/**
	 * setReturnValue is never called here.
	 */
	public void queryExitfinalPanel(ISDialogQueryContext context) {
	}

	public void generateOptionsEntriesfinalPanel(ISOptionsContext context) {
		context.getPanel().getName();
		context.getOptionEntries();
	}
}
