/*
 * Backs the console form of the second WebSphere ports panel, which covers seven port settings
 * held in installer variables from WAS_SAS_SSL_PORT to WAS_SI_MQ_SECURE. The console interaction
 * prompts for each port, using its current value as the default, and stores all seven afterwards.
 * The options generator writes the same seven variables into a single response-file template
 * entry. No exit-query method appears here, so this code does not check the entered ports.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelwasPorts2ConsoleImpl {

	/**
	 * Builds a single template entry whose caption and value each carry seven newline-separated
	 * lines in the same port order.
	 */
	public void generateOptionsEntrieswasPorts2(ISOptionsContext context) {

		String sasSSLPort = "";
		String orbPort = "";
		String haMgrPort = "";
		String siPort = "";
		String siSecPort = "";
		String siMqPort = "";
		String siMqSecPort = "";
		String panelName = context.getPanel().getName();

		Vector optionsList = context.getOptionEntries();
		try {

			int valueType = context.getValueType();

			// Value type 1 fills every port with the same localized placeholder; any other type
			// reads each current variable value.
			if (valueType == 1) {
				sasSSLPort = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				orbPort = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				haMgrPort = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				siPort = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				siSecPort = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				siMqPort = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				siMqSecPort = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
			} else {
				sasSSLPort =context.resolveString("$V(WAS_SAS_SSL_PORT)");
				orbPort =context.resolveString("$V(WAS_ORB_PORT)");
				haMgrPort =context.resolveString("$V(WAS_HA_MGR_PORT)");
				siPort=context.resolveString("$V(WAS_SI_PORT)");
				siSecPort=context.resolveString("$V(WAS_SI_SECURE_PORT)");
				siMqPort=context.resolveString("$V(WAS_SI_MQ_PORT)");
				siMqSecPort=context.resolveString("$V(WAS_SI_MQ_SECURE)");
			}
			String _Title_Ports = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "was.ports");
			// Each caption line resolves a $W expression naming a bundle key and a number. The
			// order of these lines must match the "-V" lines below so that captions and values
			// stay paired.
			String _Caption_Ports = context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.sas.ssl, 9401)")+ "\n"
					+ context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.orb, 9100)")+ "\n"
					+ context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.ha.mgr, 9353)")+ "\n"
					+ context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si, 7276)")+ "\n"
					+ context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si.secure, 7286)")+ "\n"
					+ context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si.mq, 5558)")+ "\n"
					+ context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si.mq.secure, 5578)") ;
			
			// For example, an ORB port of 9100 appears as the line -V WAS_ORB_PORT="9100". Lines
			// are joined with "\n" and the last one has no trailing newline.
			String variableVal = "-V WAS_SAS_SSL_PORT=\""
					+ sasSSLPort + "\"" + "\n" + "-V WAS_ORB_PORT=\"" + orbPort
					+ "\"" + "\n" + "-V WAS_HA_MGR_PORT=\"" + haMgrPort + "\""
					+ "\n" + "-V WAS_SI_PORT=\""
					+ siPort + "\"" + "\n"
					+ "-V WAS_SI_SECURE_PORT=\"" + siSecPort + "\"" + "\n"
					+ "-V WAS_SI_MQ_PORT=\"" + siMqPort + "\"" + "\n"
					+ "-V WAS_SI_MQ_SECURE=\"" + siMqSecPort + "\"";
			optionsList.addElement(new OptionsTemplateEntry(_Title_Ports,
					_Caption_Ports, variableVal));

		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}

	/**
	 * Prompts for the seven ports in a fixed order, each labelled from the bundle through $L and
	 * defaulting to its variable's current value.
	 */
	public void consoleInteractionwasPorts2(ISDialogContext context) {

		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {
			String _Title_Ports = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "was.ports");
			
			tty.printLine(_Title_Ports);
			tty.printLine();
			// Answers are accepted as typed, with no numeric or range check in this method.
			String sasSSLPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.sas.ssl, 9401)"), context.resolveString("$V(WAS_SAS_SSL_PORT)"));
			tty.printLine();
			String orbPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.orb, 9100)"), context.resolveString("$V(WAS_ORB_PORT)"));
			tty.printLine();
			String haMgrPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.ha.mgr, 9353)"), context.resolveString("$V(WAS_HA_MGR_PORT)"));
			tty.printLine();
			String siPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.si, 7276)"), context.resolveString("$V(WAS_SI_PORT)"));
			tty.printLine();
			String siSecPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.si.secure, 7286)"), context.resolveString("$V(WAS_SI_SECURE_PORT)"));
			tty.printLine();
			String siMqPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.si.mq, 5558)"), context.resolveString("$V(WAS_SI_MQ_PORT)"));
			tty.printLine();
			String siMqSecPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.si.mq.secure, 5578)"), context.resolveString("$V(WAS_SI_MQ_SECURE)"));
			tty.printLine();
			// All seven variables are written only after every prompt has returned, so an
			// exception during prompting leaves them all unchanged.
			context.getServices().getISDatabase().setVariableValue("WAS_SAS_SSL_PORT", sasSSLPort);
			context.getServices().getISDatabase().setVariableValue("WAS_ORB_PORT", orbPort);
			context.getServices().getISDatabase().setVariableValue("WAS_HA_MGR_PORT", haMgrPort);
			context.getServices().getISDatabase().setVariableValue("WAS_SI_PORT", siPort);
			context.getServices().getISDatabase().setVariableValue("WAS_SI_SECURE_PORT", siSecPort);
			context.getServices().getISDatabase().setVariableValue("WAS_SI_MQ_PORT", siMqPort);
			context.getServices().getISDatabase().setVariableValue("WAS_SI_MQ_SECURE", siMqSecPort);
			
		} catch (Exception e) {
			// Failures are only logged; the wizard continues with whatever port values were
			// already stored.
			LogUtils.getLog().logEvent(this, "err", e);
		}		
		
	}

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

}
