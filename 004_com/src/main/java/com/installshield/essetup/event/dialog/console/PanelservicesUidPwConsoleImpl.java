/*
 * Console panel for the services account: it prints a description, then prompts for a user name
 * with the current WAS_SERVICE_UID as the default. It asks for the password and its confirmation,
 * then stores all three in installer variables. queryExitservicesUidPw and
 * generateOptionsEntriesservicesUidPw only hand their contexts to the inherited validate and
 * genopt.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.ServicesUidPw;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * The panel asks the user to enter username and password for WebSphere services
 * 
 */
public class PanelservicesUidPwConsoleImpl extends ServicesUidPw {

	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";

	public void generateOptionsEntriesservicesUidPw(
			final ISOptionsContext context) {
		genopt(context);
	}

	public void queryExitservicesUidPw(
			final ISDialogQueryContext context) {
		validate(context);
	}

	public void consoleInteractionservicesUidPw(
			final ISDialogContext context) {
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI())
				.getTTY();

		try {
			final String panelDesc = LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "services.uid.password.was.desc");

			final String userIdPrompt = LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "USER_NAME");

			final String passwordPrompt = LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "PASSWD");

			final String confirmPasswordPrompt = LocalizedStringResolver
					.resolve(EsConstants.MSG_BUNDLE, "CONFIRM_PASSWD");

			tty.printLine(panelDesc);
			tty.printLine();

			// Pressing enter keeps the resolved WAS_SERVICE_UID, so a value set earlier or from an
			// options file is shown again.
			final String userName = tty.prompt(userIdPrompt, context
					.resolveString("$V(WAS_SERVICE_UID)"));
			tty.printLine();

			// password
			final String passwd1 = tty.promptPassword(MnemonicString
					.stripMn(passwordPrompt));
			tty.printLine();

			// confirm password
			final String passwd2 = tty.promptPassword(MnemonicString
					.stripMn(confirmPasswordPrompt));
			tty.printLine();
			

			// Both passwords are stored exactly as typed without being compared here; an exception
			// in any prompt skips these writes and is only logged.
			ISDatabase isd = context.getServices().getISDatabase();
			isd.setVariableValue("WAS_SERVICE_PW", passwd1);
			isd.setVariableValue("WAS_SERVICE_CONFIRM", passwd2);
			isd.setVariableValue("WAS_SERVICE_UID", userName);

		} catch (Exception e) {
			context.logEvent(this, "err", e);
		}

	}

}
