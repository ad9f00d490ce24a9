/*
 * Handles three events of a wizard panel that asks for an existing installed location: the exit
 * check validates the browsed directory, options generation writes two -V lines, and panel entry
 * shows or hides a second directory control. The exit check runs only when the VALIDATION variable
 * resolves to "true". A failed check logs the message, shows it to the user and sets the return
 * value to false. Options generation reads WAS_INSTALL_DIR and WASND_INSTALL_DIR rather than the
 * controls. The three methods share no instance state.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelwasLocation
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Resolves the file in the "location" browse control, passes it to validatePath and turns the
	 * result into the query's return value: "ok" in any case gives true, and any other result
	 * gives false after a message.
	 */
	public void queryExitwasLocation ( ISDialogQueryContext exitContext )
	{
		String wasInstallLocation;
		String validation = "ok";
		String validationErrorTitle = "";
		validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");

		try {
			ISBrowseControl wasLocation = (ISBrowseControl)exitContext.getISPanel().getBrowseControl("location");
			wasInstallLocation = exitContext.resolveString(wasLocation.getFile());

			if (exitContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {
				if (validation.equalsIgnoreCase("ok")) {
					validation = EsValidations.validatePath(wasInstallLocation);
					// Focus is set on the checked control so that, when the panel stays open after
					// a failure, the cursor is on the field that failed.
					wasLocation.setDefaultFocus(true);
				}
			}
			if (validation.equalsIgnoreCase("ok")) {
				exitContext.setReturnValue(true);
			}
			else {
				// validatePath returns a resource key, not text: a key K becomes
				// "$L(com.ibm.es.install.EsInstallResourceBundle, K)", which resolves to the
				// localized message shown below.
				String validationMsg = exitContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validation+")");
				LogUtils.getLog().logEvent(this,"msg1","Validation failed on was install dir panel with message "+validationMsg);
				exitContext.getWizard().getServices().displayUserMessage(validationErrorTitle, validationMsg, 4);
				exitContext.setReturnValue(false);
			}
        }
		catch (Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}


	/**
	 * Appends two OptionsTemplateEntry items to the context's option list, first the installed
	 * location and then the WASND directory. Each item pairs a localized title and caption with a
	 * -V assignment line.
	 */
	public void generateOptionsEntrieswasLocation ( ISOptionsContext optionsContext )
	{
		Vector optionsEntryVector;
		String wasInstallDir;
		String wasndInstallDir;

		optionsContext.getPanel().getName();
		optionsEntryVector = optionsContext.getOptionEntries();

		try {

			// value type 1: template generation
			if (optionsContext.getValueType() == 1)
			{
				wasInstallDir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasndInstallDir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else
			{
				wasInstallDir  = optionsContext.resolveString("$V(WAS_INSTALL_DIR)");
				wasndInstallDir  = optionsContext.resolveString("$V(WASND_INSTALL_DIR)");
			}

			String wasTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Installed.Location");
			String wasValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Location");
			// With WAS_INSTALL_DIR resolved to /opt/was, this builds -V
			// WAS_INSTALL_DIR="/opt/was", with the value wrapped in double quotes.
			String wasOption = "-V WAS_INSTALL_DIR=\""+wasInstallDir+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(wasTitle, wasValue, wasOption));

			String wasndTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WASND.Installed.Location");
			String wasndValue = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WASND.Directory");
			String wasndOption = "-V WASND_INSTALL_DIR=\""+wasndInstallDir+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(wasndTitle, wasndValue, wasndOption));
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this,"err",e);

		}
	}


	/**
	 * Both the "labelTitleNd" label and the "wasndDir" browse control are shown and enabled
	 * together, or hidden and disabled together. Either control may be missing from the panel, so
	 * each one is null-checked separately.
	 */
	public void initializeUIwasLocation ( ISDialogContext initContext )
	{
		try {
			ISControl wasNdText = initContext.getISPanel().getControl("labelTitleNd");
			ISBrowseControl wasNdButton = initContext.getISPanel().getBrowseControl("wasndDir");
			// The comparison ignores case, so "TRUE" also shows the controls. Any other resolved
			// text, including an empty string, hides and disables them.
			if (initContext.resolveString("$W(detectWas.anyWasNdDetected)").equalsIgnoreCase("true")) {
				if (wasNdText != null) {
					wasNdText.setVisible(true);
					wasNdText.setEnabled(true);
				}
				if (wasNdButton != null) {
					wasNdButton.setVisible(true);
					wasNdButton.setEnabled(true);
				}
			}
			else {
				if (wasNdText != null) {
					wasNdText.setVisible(false);
					wasNdText.setEnabled(false);
				}
				if (wasNdButton != null) {
					wasNdButton.setVisible(false);
					wasNdButton.setEnabled(false);
				}
			}
        }
		catch (Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}	
	
	
}
