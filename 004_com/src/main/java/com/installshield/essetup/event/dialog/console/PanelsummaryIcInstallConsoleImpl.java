/*
 * Shows the Information Center install summary on the console. It prints a localized title, then
 * the result of the inherited validateLog for the log file install_ic.out, paged with printPage.
 * Last, it prints the string from validateInformationCenterUninstallDir. Exceptions are logged
 * through LogUtils.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Panel displays summary of results from the Information Center install.
 */
public class PanelsummaryIcInstallConsoleImpl extends ValidateInstall {

	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";

	public void consoleInteractionsummaryIcInstall(
			final ISDialogContext context) {
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI())
				.getTTY();

		try {
			final String title = "tab.title.db2.ii.ic.installed";

			tty.printLine(context.resolveString("$L("
					+ (EsConstants.MSG_BUNDLE + ", " + title) + ")"));
			tty.printLine();

			// The log name is passed as a plain file name; validateLog decides where to look for
			// it.
			final String s = validateLog(context, "install_ic.out");
			tty.printPage(s);
			tty.printLine();
			
			// Printed after the log summary, so the uninstall directory message is the last thing
			// shown.
			String fileLoc=validateInformationCenterUninstallDir(context);
			tty.printLine(fileLoc);
			tty.printLine();
			
		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}
}
