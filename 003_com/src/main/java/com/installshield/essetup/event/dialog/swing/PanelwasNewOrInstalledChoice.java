/*
 * Drives a panel with "install" and "use" radio buttons whose state is recorded in WAS_INSTALL and
 * WAS_USE. Entering the panel selects "install" and sets WAS_INSTALL to "true" and WAS_USE to
 * "false". Leaving it reads WAS_INSTALL to set one further variable, and options generation writes
 * both variables into a single entry.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelwasNewOrInstalledChoice
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Builds one OptionsTemplateEntry whose option text spans two lines, so both variables appear
	 * under a single title.
	 */
	public void generateOptionsEntrieswasNewOrInstalledChoice ( ISOptionsContext optionsContext )
	{
		Vector optionsEntryVector;
		String line_sep=null;
		String wasUse, wasInstall;

		optionsContext.getPanel().getName();
		optionsEntryVector = optionsContext.getOptionEntries();

		try {

			// value type 1: template generation, second option line is commented out
			if (optionsContext.getValueType() == 1)
			{
				wasInstall = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasUse = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				line_sep = "### ";
			}
			else
			{
				wasInstall = optionsContext.resolveString("$V(WAS_INSTALL)");
				wasUse  = optionsContext.resolveString("$V(WAS_USE)");
				line_sep = "";
			}

			String wasInstallTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Select.title");
			// The caption is resolved through $L with two extra arguments, "true" and "false",
			// which are handed to the RSP_TWO_RADIO_OPTIONS message.
			String wasInstallValue = optionsContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");
			// In normal mode, with WAS_INSTALL "true" and WAS_USE "false", this gives -V
			// WAS_INSTALL="true", a newline, then -V WAS_USE="false". In template mode the second
			// line starts with "### ".
			String wasInstallOption = "-V WAS_INSTALL=\""+wasInstall+"\""+"\n"+line_sep+"-V WAS_USE=\""+wasUse+"\"";
			optionsEntryVector.addElement(new OptionsTemplateEntry(wasInstallTitle, wasInstallValue, wasInstallOption));
			}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this,"err",e);

		}
	}



	/**
	 * When WAS_INSTALL is "true" in any case, this sets WAS_6 to "true", which PanelwasNodeInfo's
	 * initializeUI reads to show its web server name controls. Any other value instead sets
	 * WAS_CD_INSTALL to "false". Exceptions are only logged.
	 */
	public void queryExitwasNewOrInstalledChoice( ISDialogQueryContext exitContext )
	{
		try
		{
			// get selected radio button
			String wasInstall = exitContext.resolveString("$V(WAS_INSTALL)");

			if (wasInstall.equalsIgnoreCase("true"))
				exitContext.getServices().getISDatabase().setVariableValue("WAS_6", "true");
			else
				exitContext.getServices().getISDatabase().setVariableValue("WAS_CD_INSTALL", "false");

		}
		catch (Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}

	}

	

	/**
	 * Each button is changed only if the panel has it. The variable is written just before the
	 * selection, so the variable and the button agree. A failed cast is logged through the dialog
	 * context with only the exception message.
	 */
	public void initializeUIwasNewOrInstalledChoice( ISDialogContext initContext )
	{
		try {
			ISRadioButton wasInstallButton = (ISRadioButton)initContext.getISPanel().getControl("install");
			if (wasInstallButton != null) {
				initContext.getServices().getISDatabase().setVariableValue("WAS_INSTALL", "true");
			    wasInstallButton.setSelected(true);
			}
			
			ISRadioButton wasUseButton = (ISRadioButton)initContext.getISPanel().getControl("use");
			if (wasUseButton != null) {
				initContext.getServices().getISDatabase().setVariableValue("WAS_USE", "false");
				wasUseButton.setSelected(false);
			}
		}
		catch (Exception e){
			initContext.logEvent(this,"msg1",e.getMessage());
		}
    }
	

}
