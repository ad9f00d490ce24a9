/*
 * Backs the console form of the panel that asks for the WebSphere plugin node name, the host name
 * and, when WAS_6 is "true", a web server name. The values are kept in WAS_PLUGIN_NODE_NAME,
 * WAS_HOSTNAME and WAS_WEBSERVER_NAME. The console interaction fills these variables. The exit
 * query checks that the host and node name are not empty when VALIDATION is "true". The options
 * generator writes all three as "-V" lines into a response-file template. The methods communicate
 * only through the installer variable database.
 */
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

public class PanelwasPluginNodeInfoConsoleImpl {

	/**
	 * The node and host answers are held until the end and stored together, but the web server
	 * name is stored as soon as it is entered. An exception between those points can therefore
	 * leave only WAS_WEBSERVER_NAME updated.
	 */
	public void consoleInteractionwasPluginNodeInfo(ISDialogContext context) {
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		try {
			String _Title_AppServLoc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Node.WAS6");
			String _Title_WASHost = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Host");
			String _Caption_HostName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS6.Hostname");
			String _Caption_NodeName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.Node.Name");
			String _Caption_Hostname = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");

			tty.printLine(_Title_AppServLoc);
			tty.printLine();
			// Each prompt shows the variable's current value as its default, so an unchanged
			// answer keeps the earlier entry.
			String nodeName = tty.prompt(_Caption_NodeName, context.resolveString("$V(WAS_PLUGIN_NODE_NAME)"));
			tty.printLine();
			tty.printLine(_Title_WASHost);
			tty.printLine();
			String hostname = tty.prompt(_Caption_Hostname, context.resolveString("$V(WAS_HOSTNAME)"));
			tty.printLine();
			// The web server prompt appears only when WAS_6 resolves to "true" in any letter case;
			// otherwise WAS_WEBSERVER_NAME keeps its prior value.
			if (context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")){
				tty.printLine();
				// Unlike the other prompts, this default is the fixed text "webserver1" and not
				// the variable's current value, so a re-run offers "webserver1" again.
				String webserverName = tty.prompt(_Caption_HostName, "webserver1");
				context.getServices().getISDatabase().setVariableValue("WAS_WEBSERVER_NAME", webserverName);
				tty.printLine();
			}

			context.getServices().getISDatabase().setVariableValue("WAS_PLUGIN_NODE_NAME", nodeName);
			context.getServices().getISDatabase().setVariableValue("WAS_HOSTNAME", hostname);

		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}

	/**
	 * Sets the return value to true when both fields pass or validation is off, and false after
	 * printing the first failure message.
	 */
	public void queryExitwasPluginNodeInfo(ISDialogQueryContext context) {
		String result = "ok";
		String errMsg = "";
		
//		Resolve validation title
		String validationTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {
			String hostname = context.getServices().getISDatabase().getVariableValue("WAS_HOSTNAME");
			String name = context.getServices().getISDatabase().getVariableValue("WAS_PLUGIN_NODE_NAME");
			boolean validateFlag = context.resolveString("$V(VALIDATION)")
					.equalsIgnoreCase("true");

			// Checks run in order, host name first, and a later check runs only while the result
			// is still "ok", so only the first empty field's message is reported.
			if (validateFlag) {
				if (result.equalsIgnoreCase("ok"))
					result = EsValidations.validateEmptyField(hostname);
				if (result.equalsIgnoreCase("ok"))
					result = EsValidations.validateEmptyField(name);
			}

			if (result.equalsIgnoreCase("ok")) {
				context.setReturnValue(true);
			} else {
				// The failing result is used as a bundle key, and its localized text is both
				// logged and printed under the validation title.
				errMsg = context
						.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "
								+ result + ")");
				LogUtils.getLog().logEvent(this, "msg1",
						"Validation failed on was plugin node panel with message " + errMsg);
				
				tty.printLine(validationTitle);
				tty.printLine(errMsg);
				tty.printLine();
				context.setReturnValue(false);
			}

		} catch (Exception e) {
			// An exception leaves the return value unset here and is only logged.
			LogUtils.getLog().logEvent(this, "msg1",
					"Validation failed on was node panel with message "
							+ e.getMessage());
		}

	}

	/**
	 * Adds three separate template entries, for the node name, the host name and the web server
	 * name, to the caller's option list in that order.
	 */
	public void generateOptionsEntrieswasPluginNodeInfo(ISOptionsContext context) {
		String nodeName = "";
		String hostname = "";
		String webserverName = "";
		String panelName = context.getPanel().getName();

		Vector optionsList = context.getOptionEntries();

		try {
			int valueType = context.getValueType();
			// With value type 1, all three entries get the same localized placeholder; otherwise
			// each gets its variable's current value.
			if (valueType == 1) {
				nodeName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				hostname = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				webserverName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			} else {
				nodeName = context.resolveString("$V(WAS_PLUGIN_NODE_NAME)");
				hostname = context.resolveString("$V(WAS_HOSTNAME)");
				webserverName = context.resolveString("$V(WAS_WEBSERVER_NAME)");
			}

			String _Title_AppServLoc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Node.WAS6");
			String _Caption_NodeName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.Node.Name");

			// For a node named node01, this produces -V WAS_PLUGIN_NODE_NAME="node01".
			String variableVal = "-V WAS_PLUGIN_NODE_NAME=\"" + nodeName + "\"";
			optionsList.addElement(new OptionsTemplateEntry(_Title_AppServLoc, _Caption_NodeName, variableVal));

			String _Caption_Hostname = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle",  "panel.generic.hostname");
			String _Title_WASHost = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Host");

			variableVal = "-V WAS_HOSTNAME=\"" + hostname + "\"";
			optionsList.addElement(new OptionsTemplateEntry(_Caption_Hostname, _Title_WASHost, variableVal));
			
			String _Caption_WASHostName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Hostname");
			variableVal = "-V WAS_WEBSERVER_NAME=\"" + webserverName + "\"";
			// The web server entry has an empty title and is added even when WAS_6 is not "true".
			optionsList.addElement(new OptionsTemplateEntry("", 
					_Caption_WASHostName, variableVal));

		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
