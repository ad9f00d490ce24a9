/*
 * Handles a panel that collects a node name, a host name and, when shown, a web server name. On
 * exit, and only when VALIDATION is "true", the "hostName" and "node" fields are checked for
 * emptiness in that order, stopping at the first failure. Options generation writes WAS_NODE_NAME,
 * WAS_HOSTNAME and WAS_WEBSERVER_NAME in that order. On entry the web server name label and field
 * are shown only when WAS_6 is "true". PanelwasNewOrInstalledChoice sets WAS_6 on its exit, so
 * that panel's exit must run before this panel is initialized for the field to appear.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelwasNodeInfo
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	
	/**
	 * Field text is passed through resolveString, the same call used for the $V references, before
	 * validateEmptyField checks it. The outcome becomes the query's return value.
	 */
	public void queryExitwasNodeInfo ( ISDialogQueryContext exitContext )
	{
		String wasHostName, wasNode;
		String validation = "ok";
		String validationErrorTitle = "";
		validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
		
		try {			
			ISTextField hostNameTextField = (ISTextField)exitContext.getISPanel().getTextField("hostName");
			wasHostName = exitContext.resolveString(hostNameTextField.getText());

			ISTextField nodeTextField = (ISTextField)exitContext.getISPanel().getTextField("node");			
			wasNode = exitContext.resolveString(nodeTextField.getText());

			if (exitContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {
				// Each check runs only while validation is still "ok". An empty host name
				// therefore stops the checks, skips the node check and leaves focus on "hostName".
				// If the host name passes, focus moves on to "node" whether the node check passes
				// or not.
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
                // The failing check's resource key is wrapped in $L and resolved to localized text
                // for both the log and the message box.
                String validationMsg = exitContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validation+")");	
				LogUtils.getLog().logEvent(this,"msg1","Validation failed on was node panel with message "+validationMsg);
				exitContext.getWizard().getServices().displayUserMessage(validationErrorTitle, validationMsg, 4);
				exitContext.setReturnValue(false);
			}
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this,"msg1","Validation failed on controller hostname panel with message " + e.getMessage());
		}
	}


	/**
	 * Appends three entries: node name, host name and web server name. Template mode uses the
	 * WizardBean.valueStr text for all three values, and normal mode reads the three variables.
	 */
	public void generateOptionsEntrieswasNodeInfo ( ISOptionsContext optionsContext )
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
				wasNode  = optionsContext.resolveString("$V(WAS_NODE_NAME)");
				webServerName = optionsContext.resolveString("$V(WAS_WEBSERVER_NAME)");
				wasHostName  = optionsContext.resolveString("$V(WAS_HOSTNAME)");
			}

			String wasTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Node");
			String wasValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.Node.Name");
			// With WAS_NODE_NAME resolved to node01, this builds -V WAS_NODE_NAME="node01".
			String wasOption = "-V WAS_NODE_NAME=\""+wasNode+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(wasTitle, wasValue, wasOption));

			String hostnameTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
			String hostnameValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Host");
			String hostnameOption = "-V WAS_HOSTNAME=\""+wasHostName+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(hostnameTitle, hostnameValue, hostnameOption));

			// Unlike the other two entries, the web server entry is given an empty title.
			String webserverNameTitle = "";
    		String webserverNameValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Hostname");
			String webserverNameOption = "-V WAS_WEBSERVER_NAME=\""+webServerName+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(webserverNameTitle, webserverNameValue, webserverNameOption));
			
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this,"err",e);

		}
	}

	

	/**
	 * Both controls are looked up by name and null-checked, because either may be absent from the
	 * panel.
	 */
	public void initializeUIwasNodeInfo ( ISDialogContext initContext )
	{
		try {
			
			ISControl webServerNameText = initContext.getISPanel().getControl("webServerNameLabel");
			ISControl webServerNameTextField = initContext.getISPanel().getControl("webServerName");
			
			// The comparison ignores case. Any value other than "true", including an unset WAS_6
			// that resolves to empty text, disables and hides both controls.
			if (initContext.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {

			if (webServerNameText != null) {
				webServerNameText.setEnabled(true);
				webServerNameText.setVisible(true);
			}
			if (webServerNameTextField != null) {
				webServerNameTextField.setEnabled(true);
				webServerNameTextField.setVisible(true);
			}
			} 
			else {
				if (webServerNameText != null) {
					webServerNameText.setEnabled(false);
					webServerNameText.setVisible(false);
				}
				if (webServerNameTextField != null) {
					webServerNameTextField.setEnabled(false);
					webServerNameTextField.setVisible(false);
				}				
			}
		}
		catch (Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}			
	
}
