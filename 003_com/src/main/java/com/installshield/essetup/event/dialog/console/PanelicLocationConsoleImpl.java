package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

/**
 * Console handlers for the panel that asks for IC_INSTALL_DIR and IC_PORT. They validate both on
 * exit and emit one "-V" options entry for each.
 */
public class PanelicLocationConsoleImpl {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public PanelicLocationConsoleImpl() {
		super();
	}

	public void consoleInteractionicLocation(ISDialogContext context) {
		// Use the WizardUI instance to obtain the TTYDisplay instance.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		// Possible errors here
		try {
			// Set up the strings we will use.
			// Sets the value for message
			String ProductName = context
					.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,install.product.name.ic, 8.3)");

			// The resolved product name is passed as the argument of Installed.Location, so the
			// heading names the product.
			String message = context
					.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Installed.Location, "
							+ ProductName + ")");

			String expression1 = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"Caption.IC.Location");
			String expression2 = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.generic.port");

			// Output the message and a newline.
			tty.printLine(message);

			// Output a newline.
			tty.printLine();

			// A null or empty IC_INSTALL_DIR is replaced with a directory under $D(install) before
			// prompting, so the prompt always offers a default path.
			String tmp1 = context.getServices().getISDatabase()
					.getVariableValue("IC_INSTALL_DIR");

			// Fall back to the default install directory when none is set.
			if (tmp1 == null || tmp1.equals("")) {
				String getDefInstallDir = context
						.resolveString("$N($D(install)/IBM/WebSphereIIInfoCenter)");

				context.getServices().getISDatabase().setVariableValue(
						"IC_INSTALL_DIR", getDefInstallDir);

			}

			String value1 = tty.prompt(expression1, context
					.resolveString("$V(IC_INSTALL_DIR)"));

			// Output a newline.
			tty.printLine();

			// IC_PORT has no fallback. Its default answer is whatever $V(IC_PORT) resolves to,
			// possibly empty.
			String value2 = tty.prompt(expression2, context
					.resolveString("$V(IC_PORT)"));

			// Output a newline.
			tty.printLine();

			// Assign the newly set values back for further
			// processing.
			context.getServices().getISDatabase().setVariableValue("IC_INSTALL_DIR", value1);
			// Both variables are written only after both prompts return. If either prompt throws,
			// neither changes.
			context.getServices().getISDatabase().setVariableValue("IC_PORT", value2);

		} catch (Exception e) {
			// Log the error.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	/**
	 * Checks the path, then the port, and only when VALIDATION resolves to "true", ignoring case.
	 * Any exception is logged, and setReturnValue is then never called.
	 */
	public void queryExiticLocation(ISDialogQueryContext context) {
		// Perform pre-query initialization.
		String validationError = "ok";
		String verboseErrorMessage = "";

		String title = LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"validation.error.title");

		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		// Here the query exit code can do almost anything. To prevent
		// the console wizard from displaying the panel automatically,
		// setReturnValue() must be called.
		try {

			String installDir = context.getServices().getISDatabase().getVariableValue("IC_INSTALL_DIR");
			String port = context.getServices().getISDatabase().getVariableValue("IC_PORT");

			String valid = context.resolveString("$V(VALIDATION)");
			if (valid.equalsIgnoreCase("true")) {
				if (validationError.equalsIgnoreCase("ok")) {
					verboseErrorMessage = EsValidations
							.validatePath(installDir);
					validationError = verboseErrorMessage;
				}
				// The port is checked only when the path check returned "ok", so at most one error
				// is shown.
				if (validationError.equalsIgnoreCase("ok")) {
					verboseErrorMessage = EsValidations
							.validatePortFormat(port, 1024);
					validationError = verboseErrorMessage;
				}
			}

			if (validationError.equalsIgnoreCase("ok")) {
				context.setReturnValue(true);
			} else {
				// The failing result is used as a key into EsInstallResourceBundle for the printed
				// message.
				verboseErrorMessage = context
						.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "
								+ verboseErrorMessage + ")");
				// Calling the logEvent method to log the event
				LogUtils.getLog().logEvent(
						this,
						"msg1",
						"Validation failed on was install dir panel with message "
								+ verboseErrorMessage);
				// calling the printLine method to print in console
				tty.printLine(title);
				tty.printLine(verboseErrorMessage);
				tty.printLine();
				context.setReturnValue(false);
			}
		} catch (Exception e) {
			// Calling the logEvent method to log the event
			LogUtils.getLog().logEvent(
					this,
					"msg1",
					"Validation failed on was install dir panel with message "
							+ e.getMessage());
		}
	}

	public void generateOptionsEntriesicLocation(ISOptionsContext context) {
		String nodeName = null;

		// Get the display panel's name.
		String panelName = context.getPanel().getName();

		// Get the entries vector
		Vector entries = context.getOptionEntries();

		try {
			String value = null;
			String value_str = null;
			// Value type 1 gives both entries the same placeholder text instead of real values.
			if (context.getValueType() == 1) {
				// Template: use placeholder text instead of the current values.
				value = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				value_str = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
			} else {
				// Use the current values.
				value = context.resolveString("$V(IC_INSTALL_DIR)");
				value_str = context.resolveString("$V(IC_PORT)");
			}

			String valueStr = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"Installed.Location");
			String varDescription = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"Caption.IC.Location");

			// The value is quoted so a path with spaces stays one argument. For example, /opt/ic
			// gives -V IC_INSTALL_DIR="/opt/ic".
			String valueString = "-V IC_INSTALL_DIR=\"" + value + "\"";

			// Add the entry to the list.
			entries.addElement(new OptionsTemplateEntry(valueStr,
					varDescription, valueString));

			// The port entry has its own heading, unlike the Installed.Location heading of the
			// directory entry.
			valueStr = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"info.center.option.title");
			varDescription = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.generic.port");

			valueString = "-V IC_PORT=\"" + value_str + "\"";

			// Add the entry to the list.
			entries.addElement(new OptionsTemplateEntry(valueStr,
					varDescription, valueString));
		} catch (Exception e) {
			// Log the error.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
}
