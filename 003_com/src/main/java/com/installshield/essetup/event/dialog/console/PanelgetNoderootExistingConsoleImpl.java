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

import java.io.File;
import java.util.Vector;

/**
 * Console handlers for the panel that asks for an existing NODE_ROOT. The panel reports whether
 * es.cfg is found there, validates the directory on exit, and emits one "-V NODE_ROOT" options
 * entry.
 */
public class PanelgetNoderootExistingConsoleImpl {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public PanelgetNoderootExistingConsoleImpl() {
		super();
	}

	public void consoleInteractiongetNoderootExisting(ISDialogContext context) {
		// Use the WizardUI instance to obtain the TTYDisplay instance.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		
		boolean es_exists = false;
		File esCfg = null;
		
		try {
			// With NODE_ROOT /data/es, this checks /data/es/nodeinfo/es.cfg. Only the file's
			// existence is tested.
			String expression3 = context.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)");
			esCfg = new File ( expression3 );
			// A missing file or any error while resolving the path leaves es_exists false, so the
			// not-found message is printed.
			if (esCfg != null && esCfg.exists() )
			{
				es_exists = true;
			}
		} catch (Exception e) {
			//Log the error and continue with the not-found message
				context.logEvent(this, "msg1", e.getMessage());
			}

		// Possible errors here
		try {
			// Set up the strings we will use.
			// Sets the value for message
			String title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle",	"install.selection.of.found");
			String message = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "install.selection.of.not.found");
			String expression1 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "install.selection.existing.data.directory");

			// Output the message and a newline.
			if ( es_exists )
				tty.printLine(title);
			else
				tty.printLine(message);

			// Output a newline.
			tty.printLine();

			// The current NODE_ROOT value is offered as the default answer.
			String value1 = tty.prompt(expression1, context.resolveString("$V(NODE_ROOT)"));

			// Output a newline.
			tty.printLine();

			// This is written only if the prompt returns. An exception leaves NODE_ROOT unchanged.
			context.getServices().getISDatabase().setVariableValue ("NODE_ROOT", value1);

		} catch (Exception e) {
			// Log the error.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	/**
	 * Runs validateInstallExists on NODE_ROOT only when VALIDATION resolves to "true", ignoring
	 * case. Any exception is logged, and setReturnValue is then never called.
	 */
	public void queryExitgetNoderootExisting(ISDialogQueryContext context) {
		// Perform pre-query initialization.
		String validationError = "ok";
		String verboseErrorMessage = "";
		String existingDir = null;
		String title = LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"validation.error.title");
		// Use the WizardUI instance to obtain the TTYDisplay
		// instance.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		// Here the query exit code can do almost anything. To prevent
		// the console wizard from displaying the panel automatically,
		// setReturnValue() must be called.
		try {
			existingDir = context.getServices().getISDatabase().getVariableValue("NODE_ROOT");

			String valid = context.resolveString("$V(VALIDATION)");
			if (valid.equalsIgnoreCase("true")) {
				if (validationError.equalsIgnoreCase("ok")) {
					verboseErrorMessage = EsValidations
							.validateInstallExists(existingDir);
					validationError = verboseErrorMessage;
				}

			}

			if (validationError.equalsIgnoreCase("ok")) {
				context.setReturnValue(true);
			} else {
				// The non-"ok" result is used as a key into EsInstallResourceBundle to get the
				// printed message.
				verboseErrorMessage = context
						.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "
								+ verboseErrorMessage + ")");
				// Calling the logEvent method to log the event
				LogUtils.getLog().logEvent(
						this,
						"msg1",
						"Validation failed on existing omnifind panel with message "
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
					"Validation failed on existing omnifind panel with message "
							+ e.getMessage());
		}
	}

	public void generateOptionsEntriesgetNoderootExisting(ISOptionsContext context) {
		String nodeName = null;

		// Get the display panel's name.
		String panelName = context.getPanel().getName();

		// Get the entries vector
		Vector entries = context.getOptionEntries();

		try {
			String value = null;
			// Value type 1 writes placeholder text instead of the current NODE_ROOT.
			if (context.getValueType() == 1) {
				// Template: use placeholder text instead of the current value.
				value = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
			} else {
				// Use the current value.

				value = context.resolveString("$V(NODE_ROOT)");
			}

			String valueStr = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"install.selection.of.not.found");
			String varDescription = LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"install.selection.existing.data.directory");

			// Quoting keeps a path with spaces as one argument. For example, /data/es gives -V
			// NODE_ROOT="/data/es".
			String valueString = "-V NODE_ROOT=\"" + value + "\"";
			// Add the entry to the list.
			entries.addElement(new OptionsTemplateEntry(valueStr, varDescription, valueString));

		} catch (Exception e) {
			// Log the error.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
}
