/*
 * Shows the main post-install summary on the console. It prints the localized POST_INSTALL_SUMMARY
 * title, built as a $L expression over the message bundle. It then pages the report returned by
 * the inherited validateOmniFind. Exceptions are logged through LogUtils instead of the dialog
 * context.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Panel displays summary of results from the OmniFind install.
 */
public class PanelsummaryOfConsoleImpl extends ValidateInstall {

	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";

	public void consoleInteractionsummaryOf(
			final ISDialogContext context) {
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI())
				.getTTY();

		try {
			final String title = "POST_INSTALL_SUMMARY";

			tty.printLine(context.resolveString("$L("
					+ (EsConstants.MSG_BUNDLE + ", " + title) + ")"));
			tty.printLine();

			final String s = validateOmniFind(context);
			tty.printPage(s);
			tty.printLine();
		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}
}
