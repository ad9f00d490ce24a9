/*
 * Shows the Content Edition install summary on the console. It prints a localized title resolved
 * from a $L expression that pairs the message bundle with the key tab.title.ii.ce.installed. It
 * then prints the text returned by the inherited validateIICE. Exceptions are logged through the
 * dialog context.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Panel displays summary of results from the Content Edition install.
 */
public class PanelsummaryCeInstallConsoleImpl extends ValidateInstall {

	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";

	public void consoleInteractionsummaryCeInstall(
			final ISDialogContext context) {
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI())
				.getTTY();

		try {
			final String title = "tab.title.ii.ce.installed";

			// The title is looked up by building a "$L(bundle, key)" expression and resolving it
			// through the context.
			tty.printLine(context.resolveString("$L("
					+ (EsConstants.MSG_BUNDLE + ", " + title) + ")"));
			tty.printLine();

			final String s = validateIICE(context);
			// printLine is used here rather than printPage, so the summary text is not paged.
			tty.printLine(s);
			tty.printLine();//add a blank line
			
		} catch (Exception e) {
			context.logEvent(this, "err", e);
		}

	}
}
