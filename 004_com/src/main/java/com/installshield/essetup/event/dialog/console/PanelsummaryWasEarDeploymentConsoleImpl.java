/*
 * Shows the summary of the .ear deployment on the console. It prints a title resolved from a $L
 * expression for tab.title.deployment, then pages the text from the inherited getSummary. Any
 * exception is caught and logged through the dialog context, so a failed summary does not stop the
 * wizard.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.SummaryWasEarDeployment;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Panel displays summary of results from the OmniFind .ear deployment.
 */
public class PanelsummaryWasEarDeploymentConsoleImpl extends
		SummaryWasEarDeployment {

	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";

	public void consoleInteractionsummaryWasEarDeployment(
			final ISDialogContext context) {
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI())
				.getTTY();

		try {
			final String title = "tab.title.deployment";

			tty.printLine(context.resolveString("$L("
					+ (EsConstants.MSG_BUNDLE + ","+ title) + ")"));
			tty.printLine();

			final String s = getSummary(context);
			tty.printPage(s);
			tty.printLine();

		} catch (Exception e) {
			context.logEvent(this, "err", e);
		}

	}
}
