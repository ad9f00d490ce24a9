/*
 * Prints the README_CONTENT variable to the console at the end of installation, followed by a
 * blank line. Any failure is logged instead of being thrown.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Console handler that displays the end-of-install message.
 */
public class PanelEndInstallMessageConsoleImpl {
public static final String COPYRIGHT =
			"Example Software Ltd. ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Software Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise "+
			"divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
        
	/**
	 * This displays the README_CONTENT variable on the console; errors are logged
	 * @param context The ISDialogContext object
	 */
	public void consoleInteractionEndInstallMessage(ISDialogContext context) {
		ConsoleWizardUI consoleWizardUI =
			(ConsoleWizardUI) context.getWizardUI();
		TTYDisplay tty = consoleWizardUI.getTTY();
		
		try {
			// The inner call expands $V(README_CONTENT), and the value, wrapped in double quotes,
			// goes through resolveString a second time before it is printed.
			tty.printLine(context.resolveString("\"" + context.resolveString("$V(README_CONTENT)") + "\""));
			tty.printLine();
		}
		catch (Exception e) {
			// If an exception is thrown, the trailing blank line is skipped and the panel carries
			// on.
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

}
