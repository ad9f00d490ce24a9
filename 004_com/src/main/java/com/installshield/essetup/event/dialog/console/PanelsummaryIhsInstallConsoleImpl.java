/*
 * Shows the HTTP Server install summary on the console. It prints a title resolved from a $L
 * expression for the key tab.title.ihs.installed. It then pages the text returned by the inherited
 * validateIHS. Any exception from resolving or printing is logged through the dialog context, and
 * the panel then ends.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Panel displays summary of results from the HTTP Server install.
 */
public class PanelsummaryIhsInstallConsoleImpl extends ValidateInstall {

	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";

	public void consoleInteractionsummaryIhsInstall(
			final ISDialogContext context) {
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI())
				.getTTY();

		try {
			final String title = "tab.title.ihs.installed";

			tty.printLine(context.resolveString("$L("
					+ (EsConstants.MSG_BUNDLE + "," + title) + ")"));
			tty.printLine();

			final String s = validateIHS(context);
			tty.printPage(s);
			tty.printLine();

		} catch (Exception e) {
			context.logEvent(this, "err", e);
		}

	}
}
