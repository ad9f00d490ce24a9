/*
 * Validates and records the plug-in directory taken from the "wasPluginDir" browse control. The
 * exit check validates the path only when VALIDATION resolves to "true". On failure it shows a
 * localized message and sets the return value to false, which keeps the user on the panel. Options
 * generation writes a single WAS_PLUGIN_DIR entry, and the two methods share no state.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelwasPluginLocation
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	
	/**
	 * The browsed file is resolved and handed to validatePath, which returns "ok" or a resource
	 * key. That result decides whether the return value is true or false.
	 */
	public void queryExitwasPluginLocation ( ISDialogQueryContext exitContext )
	{
		String wasInstallLocation;
		String validation = "ok";
		String validationErrorTitle = "";
		validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");

		try {

			ISBrowseControl wasLocation = (ISBrowseControl)exitContext.getISPanel().getBrowseControl("wasPluginDir");
			wasInstallLocation = exitContext.resolveString(wasLocation.getFile());

			if (exitContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {
				if (validation.equalsIgnoreCase("ok")) {
					validation = EsValidations.validatePath(wasInstallLocation);
					// Focus goes to the browse control so that a failed check leaves the cursor on
					// the directory field.
					wasLocation.setDefaultFocus(true);
				}
			}
			if (validation.equalsIgnoreCase("ok")) {
				exitContext.setReturnValue(true);
			}
			else {
                // A returned key K is resolved as "$L(com.ibm.es.install.EsInstallResourceBundle,
                // K)" to give the text logged and shown.
                String validationMsg = exitContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validation+")");
				LogUtils.getLog().logEvent(this,"msg1","Validation failed on was plugin install dir panel with message "+validationMsg);
				exitContext.getWizard().getServices().displayUserMessage(validationErrorTitle, validationMsg, 4);
				exitContext.setReturnValue(false);
			}
        }
		catch (Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}




	/**
	 * Adds one entry to the option list. In template mode its value is the WizardBean.valueStr
	 * text; otherwise it is WAS_PLUGIN_DIR.
	 */
	public void generateOptionsEntrieswasPluginLocation ( ISOptionsContext optionsContext )
	{
		Vector optionsEntryVector;
		String wasPluginInstallDir;

		optionsContext.getPanel().getName();
		optionsEntryVector = optionsContext.getOptionEntries();

		try {

			// value type 1: template generation
			if (optionsContext.getValueType() == 1)
			{
				wasPluginInstallDir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else
			{
				wasPluginInstallDir  = optionsContext.resolveString("$V(WAS_PLUGIN_DIR)");
			}

			String wasTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Plugin.Installed.Location");
			String wasValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Plugin.Location");
			// With WAS_PLUGIN_DIR resolved to /opt/plugin, this builds -V
			// WAS_PLUGIN_DIR="/opt/plugin".
			String wasOption = "-V WAS_PLUGIN_DIR=\""+wasPluginInstallDir+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(wasTitle, wasValue, wasOption));

		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this,"err",e);

		}
	}

}
