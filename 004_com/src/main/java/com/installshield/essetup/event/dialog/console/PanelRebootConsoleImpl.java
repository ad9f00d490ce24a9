/*
 * Console form of the reboot panel, built on the shared Reboot base class. On entry and exit it
 * hands off to the base class's needReboot and exitReboot. In between, it prints the reboot
 * notice, adds an uninstall note when isUninstallFixOnly holds, and asks the user to restart now
 * or later. The choice is written to installer database variables for later steps to read.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.Reboot;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelRebootConsoleImpl extends Reboot
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	Boolean restartWizard;

	public PanelRebootConsoleImpl() {}
	/**
	 * Writes no options-file entries for this panel.
	 */
	public void generateOptionsEntriesReboot(ISOptionsContext context) {}
	/**
	 * Prints the reboot message and lets the user choose
	 * to restart now or later.
	 * @param context passed to the event object during wizard execution.
	 */
	public void consoleInteractionReboot(ISDialogContext context)
	{

		TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		display.printLine();
		display.printLine(context.resolveString("$L("+EsConstants.MSG_BUNDLE+",reboot.machine)"));
		// The extra uninstall notice is printed only when the base class's isUninstallFixOnly
		// check holds.
		if(isUninstallFixOnly(context)) {
			display.printLine();
			display.printLine(context.resolveString("$L(com.installshield.wizardx.i18n.WizardXResources, reboot.machine.uninstall)"));
		}
		String options[] = new String[] {
			MnemonicString.stripMn(context.resolveString("$L(com.installshield.wizardx.i18n.WizardXResources, RebootPanel.restartNow)")),
			MnemonicString.stripMn(context.resolveString("$L(com.installshield.wizardx.i18n.WizardXResources, RebootPanel.restartLater)")) };

		ConsoleChoice choice = new ConsoleChoice(options,false);
		// Index 1 is "restart later", so a user who just accepts the default does not reboot at
		// once.
		choice.setSelected(1);
		display.printLine();
		choice.setOptionsIndent(3);
		// Prompts on the terminal and returns once a choice is made, so getSelectedIndex below
		// reflects the user's answer.
		choice.consoleInteraction(display);
		context.logEvent(this,"msg1","In console reboot");
		try {
			ISDatabase db = context.getServices().getISDatabase();
			// LAUNCH_FIRSTSTEPS is set to "false" whichever option is chosen.
			db.setVariableValue("LAUNCH_FIRSTSTEPS", "false");

			// Restarting now also restarts the wizard
			boolean rebootNow = choice.getSelectedIndex() == 0;
			db.setVariableValue("IS_REBOOT_NOW", String.valueOf(rebootNow));
			db.setVariableValue("IS_REBOOT_LATER", String.valueOf(!rebootNow));
			db.setVariableValue("IS_WIZARD_RESTART", String.valueOf(rebootNow));
			context.logEvent(this,"msg1",
							"In console reboot  Select index is " + choice.getSelectedIndex());
		}catch (Exception e) {
			// A database failure is only logged, so the reboot variables may be left unset while
			// the panel still exits normally.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
	/**
	 * Calls needReboot in Reboot.
	 * @param context ISQueryContext
	 */
	public void queryEnterReboot(ISQueryContext context) {
		needReboot(context);
	}
	/**
	 * Calls exitReboot in Reboot.
	 * @param context ISDialogQueryContext
	 */
	public void queryExitReboot(ISDialogQueryContext context) {
		exitReboot(context);
	}
}
