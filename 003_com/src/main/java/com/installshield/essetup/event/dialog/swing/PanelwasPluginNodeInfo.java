/*
 * Handles a panel that collects a plug-in node name and a host name, and writes those plus a web
 * server name to the options file. It mirrors PanelwasNodeInfo, but it reads the node from the
 * "pluginNode" field and writes WAS_PLUGIN_NODE_NAME. WAS_HOSTNAME and WAS_WEBSERVER_NAME are the
 * same variables PanelwasNodeInfo writes, so options from both panels carry the same values for
 * those two. Validation runs only when VALIDATION is "true".
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelwasPluginNodeInfo
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	
	/**
	 * The two fields are resolved first, then checked for emptiness in order. The outcome sets the
	 * return value, or shows a message when a check fails.
	 */
	public void queryExitwasPluginNodeInfo ( ISDialogQueryContext exitContext )
	{
		String wasHostName, wasNode;
		String validation = "ok";
		String validationErrorTitle = "";
		validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
	
		try {
			ISTextField hostNameTextField = (ISTextField)exitContext.getISPanel().getTextField("hostName");
			wasHostName = exitContext.resolveString(hostNameTextField.getText());

			ISTextField nodeTextField = (ISTextField)exitContext.getISPanel().getTextField("pluginNode");			
			wasNode = exitContext.resolveString(nodeTextField.getText());

			if (exitContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {
				// The node check runs only if the host name passed. An empty host name therefore
				// leaves focus on "hostName", while a valid host name moves focus to "pluginNode"
				// whatever that check returns.
				if (validation.equalsIgnoreCase("ok")) {
					validation = EsValidations.validateEmptyField(wasHostName);
					hostNameTextField.setDefaultFocus(true);
				}
				
				if (validation.equalsIgnoreCase("ok")) {
					validation = EsValidations.validateEmptyField(wasNode);
					nodeTextField.setDefaultFocus(true);					
				}
			}
			
			if (validation.equalsIgnoreCase("ok")) {
				exitContext.setReturnValue(true);
			}
			else {
               	// The failing check's resource key is turned into localized text through $L before
               	// it is logged and displayed.
               	String validationMsg = exitContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validation+")");				
				LogUtils.getLog().logEvent(this,"msg1","Validation failed on was node panel with message "+validationMsg);
				exitContext.getWizard().getServices().displayUserMessage(validationErrorTitle, validationMsg, 4);
				exitContext.setReturnValue(false);
			}
		}
		catch (Exception e) {
			// An exception is logged with only its message text, and no message box is shown.
			LogUtils.getLog().logEvent(this,"msg1","Validation failed on controller hostname panel with message " + e.getMessage());
		}
	}
	

	
	/**
	 * Appends three entries in order: plug-in node name, host name and web server name. The node
	 * title uses the WAS.Node.WAS6 key rather than PanelwasNodeInfo's WAS.Node.
	 */
	public void generateOptionsEntrieswasPluginNodeInfo ( ISOptionsContext optionsContext )
	{
		Vector optionsEntryVector;
		String wasNode, webServerName, wasHostName;

		optionsContext.getPanel().getName();
		optionsEntryVector = optionsContext.getOptionEntries();

		try {

			// value type 1: template generation
			if (optionsContext.getValueType() == 1)
			{
				wasNode = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				webServerName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasHostName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else
			{
				wasNode  = optionsContext.resolveString("$V(WAS_PLUGIN_NODE_NAME)");
				webServerName = optionsContext.resolveString("$V(WAS_WEBSERVER_NAME)");
				wasHostName  = optionsContext.resolveString("$V(WAS_HOSTNAME)");
			}

			String wasTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Node.WAS6");
			String wasValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.Node.Name");
			// With WAS_PLUGIN_NODE_NAME resolved to pnode1, this builds -V
			// WAS_PLUGIN_NODE_NAME="pnode1".
			String wasOption = "-V WAS_PLUGIN_NODE_NAME=\""+wasNode+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(wasTitle, wasValue, wasOption));

			String hostnameTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
			String hostnameValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Host");
			String hostnameOption = "-V WAS_HOSTNAME=\""+wasHostName+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(hostnameTitle, hostnameValue, hostnameOption));

			// As in PanelwasNodeInfo, the web server entry is given an empty title, while its
			// caption comes from Caption.WAS.Hostname.
			String webserverNameTitle = "";
    		String webserverNameValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Hostname");
			String webserverNameOption = "-V WAS_WEBSERVER_NAME=\""+webServerName+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(webserverNameTitle, webserverNameValue, webserverNameOption));
			
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this,"err",e);

		}
	}	

	


}
