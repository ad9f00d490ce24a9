/*
 * Console panel that tells the user an uninstall cannot proceed. It prints a localized error
 * message naming the product twice and turns off the Next action, so the user cannot go forward
 * from this panel.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelUninstallAssemblyCheckConsoleImpl {
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The $P(displayName) product property is given twice, so the message's first two placeholders
	 * both receive the display name.
	 */
	private static final String ERROR_MSG = "$L(com.installshield.wizardx.i18n.WizardXResources, UninstallAssemblyCheckPanel.errorMessage, $P(displayName), $P(displayName))";

	public PanelUninstallAssemblyCheckConsoleImpl() {}

	public void consoleInteractionUninstallAssemblyCheck(ISDialogContext context){
		TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		// Resolved through the services object, so the $L and $P expressions are expanded
		// together.
		String msg = context.getServices().resolveString(ERROR_MSG); //$NON-NLS-1$
		display.printLine();
		// The resource text may contain HTML, so it is converted to plain text before it is
		// printed as a page.
		display.printPage(new HtmlToTextConverter().convertText(msg));
		((ConsoleWizardUI)context.getWizardUI()).showNext(false);
	}

}
