/*
 * Collects and records the eight WAS port settings for the console installer, using the
 * installer's variable store as the shared state. consoleInteractionwasPorts prompts for each port
 * and writes the answers back into the WAS_* variables. generateOptionsEntrieswasPorts reads those
 * same variables, or a placeholder text when building a template, and turns them into one
 * options-file entry. The eight variable names must stay identical across both methods, because
 * the options entry only reflects what the console step stored.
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

/**
 * PanelwasPorts console panel class
 * 
 */


public class PanelwasPortsConsoleImpl {
public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


		/**
		 * Builds the options-file record for this panel. It picks either placeholder strings or
		 * current variable values, then joins eight labels and eight "-V NAME=\"value\"" lines
		 * into a single entry.
		 */
		public void generateOptionsEntrieswasPorts(ISOptionsContext context) {

			String adminPort = null;
			String adminPortSecure = null;
			String httpPort = null;
			String httpPortSecure = null;
			String bootstrapPort = null;
			String soapPort = null;
			String csiv2SinglePort = null;
			String csiv2MultiPort = null;
			context.getPanel().getName();
			// Entries are appended to the vector the context hands back; this method never clears
			// or reorders it.
			Vector entries = context.getOptionEntries();

			try{
				// value type 1: write template placeholders instead of the current values
				if (context.getValueType() == 1) {
					adminPort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					adminPortSecure = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					httpPort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					httpPortSecure = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					bootstrapPort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					soapPort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					csiv2SinglePort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					csiv2MultiPort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				} else {
					// Any other value type reads the live values the console step or earlier
					// panels left in the variables.
					adminPort= context.resolveString("$V(WAS_ADM_PORT)");
					adminPortSecure= context.resolveString("$V(WAS_ADM_PORT_SECURE)");
					httpPort= context.resolveString("$V(WAS_HTTP_PORT)");
					httpPortSecure= context.resolveString("$V(WAS_HTTP_PORT_SECURE)");
					bootstrapPort= context.resolveString("$V(WAS_BOOTSTRAP_PORT)");
					soapPort= context.resolveString("$V(WAS_SOAP_PORT)");
					csiv2SinglePort= context.resolveString("$V(WAS_CSIV2_SINGLE_PORT)");
					csiv2MultiPort= context.resolveString("$V(WAS_CSIV2_MULTI_PORT)");
				}

				// Heading text that groups this entry in the generated options file.
				String parameter_group = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","was.ports");
				// Eight labels joined by newlines, in the same order as the value lines built
				// below, so label line n describes value line n. Reordering one list without the
				// other would mislabel the ports.
				String parameter_name = new StringBuffer(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.admin.console, 9060)"))
					.append("\n")
					.append(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.admin.console.secure, 9043)"))
					.append("\n")
					.append(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.http.transport, 9080)"))
					.append("\n")
					.append(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.https.transport, 9443)"))
					.append("\n")
					.append(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.bootstrap, 2809)"))
					.append("\n")
					.append(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.soap, 8880)"))
					.append("\n")
					.append(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.csiv2.serverauth, 9403)"))
					.append("\n")
					.append(context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.csiv2.multiauth, 9402)"))
					.toString();
				
				// One quoted assignment per port, newline separated. For example, if WAS_HTTP_PORT
				// resolves to 9100, the third line reads -V WAS_HTTP_PORT="9100".
				String parameter_value = new StringBuffer("-V WAS_ADM_PORT=\"").append(adminPort).append("\"")
								.append("\n").append("-V WAS_ADM_PORT_SECURE=\"").append(adminPortSecure).append("\"")
								.append("\n").append("-V WAS_HTTP_PORT=\"").append(httpPort).append("\"")
								.append("\n").append("-V WAS_HTTP_PORT_SECURE=\"").append(httpPortSecure).append("\"")
								.append("\n").append("-V WAS_BOOTSTRAP_PORT=\"").append(bootstrapPort).append("\"")
								.append("\n").append("-V WAS_SOAP_PORT=\"").append(soapPort).append("\"")
								.append("\n").append("-V WAS_CSIV2_SINGLE_PORT=\"").append(csiv2SinglePort).append("\"")
								.append("\n").append("-V WAS_CSIV2_MULTI_PORT=\"").append(csiv2MultiPort).append("\"")
								.toString();
				// All eight ports go into a single entry rather than eight separate ones.
				entries.addElement(new OptionsTemplateEntry(parameter_group,parameter_name,parameter_value));

			} catch(Exception ex){
				// A failure anywhere above is only logged. If it happens before the addElement
				// call, the panel contributes no entry at all.
				LogUtils.getLog().logEvent(this,"err", ex);
			}
		} //generateOptionsEntrieswasPorts()
	
	
	/**
	 * Walks the user through the eight ports in a fixed order, then stores every answer.
	 */
	public void consoleInteractionwasPorts(ISDialogContext context) {

		// The cast assumes the wizard runs with the console UI. Any other UI type fails here,
		// outside the try block.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		try{

			tty.printLine(LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","was.ports"));
			tty.printLine();

			// Each prompt offers the variable's current value as its default, so pressing Enter
			// keeps the existing setting.
			String tempAdminPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.admin.console, 9060)"),context.resolveString("$V(WAS_ADM_PORT)"));
			tty.printLine();
			String tempAdminPortSecure = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.admin.console.secure, 9043)"),context.resolveString("$V(WAS_ADM_PORT_SECURE)"));
			tty.printLine();

			String tempHttpPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.http.transport, 9080)"),context.resolveString("$V(WAS_HTTP_PORT)"));
			tty.printLine();
			String tempHttpPortSecure = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.https.transport, 9443)"),context.resolveString("$V(WAS_HTTP_PORT_SECURE)"));
			tty.printLine();
			
			String tempBootstrapPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.bootstrap, 2809)"),context.resolveString("$V(WAS_BOOTSTRAP_PORT)"));
			tty.printLine();
			String tempSoapPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.soap, 8880)"),context.resolveString("$V(WAS_SOAP_PORT)"));
			tty.printLine();
			
			String tempSecurityPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.csiv2.serverauth, 9403)"),context.resolveString("$V(WAS_CSIV2_SINGLE_PORT)"));
			tty.printLine();
			
			String tempSecurityMultiAuthPort = tty.prompt(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, was.port.csiv2.multiauth, 9402)"),context.resolveString("$V(WAS_CSIV2_MULTI_PORT)"));
			tty.printLine();
						
			// Variables are written only after all eight prompts finish. If any prompt throws,
			// none of the new answers are stored.
			context.getServices().getISDatabase().setVariableValue("WAS_ADM_PORT", tempAdminPort);
			context.getServices().getISDatabase().setVariableValue("WAS_ADM_PORT_SECURE", tempAdminPortSecure);

			context.getServices().getISDatabase().setVariableValue("WAS_HTTP_PORT", tempHttpPort);
			context.getServices().getISDatabase().setVariableValue("WAS_HTTP_PORT_SECURE", tempHttpPortSecure);
			
			context.getServices().getISDatabase().setVariableValue("WAS_BOOTSTRAP_PORT", tempBootstrapPort);			
			context.getServices().getISDatabase().setVariableValue("WAS_SOAP_PORT", tempSoapPort);
			
			context.getServices().getISDatabase().setVariableValue("WAS_CSIV2_SINGLE_PORT", tempSecurityPort);			
			context.getServices().getISDatabase().setVariableValue("WAS_CSIV2_MULTI_PORT", tempSecurityMultiAuthPort);
			
		} catch(Exception ex){
			LogUtils.getLog().logEvent(this,"err", ex);
		}
	} // consoleInteractionwasPorts()

	
}
