/*
 * Console panel logic for choosing between installing a new application server and using an
 * existing one. The interaction method shows a two-option single choice. Index 0 sets WAS_INSTALL
 * to true, WAS_USE to false and WAS_6 to true. The other option reverses the first two and leaves
 * WAS_6 untouched. The exit check reads WAS_INSTALL again and sets either WAS_6 or WAS_CD_INSTALL,
 * so it depends on the interaction having stored that variable first. The options-file method
 * writes both variables as a two-line command in one entry.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelwasNewOrInstalledChoiceConsoleImpl
{
	public PanelwasNewOrInstalledChoiceConsoleImpl()
	{
	
	}

	public void consoleInteractionwasNewOrInstalledChoice( ISDialogContext dialogContext )
	{
		TTYDisplay tty = ((ConsoleWizardUI)dialogContext.getWizardUI()).getTTY();
		try {
			
			String wasSelectTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Select.title");
			ConsoleChoice choice = new ConsoleChoice();
			// stripMn removes the mnemonic marker from each localized label before it is listed on
			// the console.
			String[] options = {MnemonicString.stripMn(LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Select.install")),
								MnemonicString.stripMn(LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Select.use"))};
			choice.setOptions(options);
			// Index 0, the new-install option, is preselected and becomes the result if the user
			// just accepts.
			choice.setSelected(0);
			choice.setMultiSelect(false);
			tty.printLine(wasSelectTitle);
			tty.printLine();
			choice.consoleInteraction(tty);
		
			// Any index other than 0 is treated as the second option.
			if(choice.getSelectedIndex() == 0){
				dialogContext.getServices().getISDatabase().setVariableValue("WAS_INSTALL", "true");
				dialogContext.getServices().getISDatabase().setVariableValue("WAS_USE", "false");
				dialogContext.getServices().getISDatabase().setVariableValue("WAS_6", "true");
			} else {
				dialogContext.getServices().getISDatabase().setVariableValue("WAS_INSTALL", "false");
				dialogContext.getServices().getISDatabase().setVariableValue("WAS_USE", "true");	
			}
		} catch (Exception e) {
			// This branch logs through the context's services, unlike the other methods, which use
			// LogUtils.
			dialogContext.getServices().logEvent(this, "err", e);
		}
	}	


	/**
	 * This method is called when it is time to generate an options
	 * file.
	 * @param context The object that is passed to this method.
	 */
	public void generateOptionsEntrieswasNewOrInstalledChoice( ISOptionsContext context )
	{
		Vector optionEntries = null;
		String panelName = null;
		panelName = context.getPanel().getName();
		String note = "";
		optionEntries = context.getOptionEntries();
			
		try{
		
		// get the result of the user's choices
		String wasInstall = null;
		String wasUse = null;
		
		if (context.getValueType() == 1) {
			wasInstall = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			wasUse = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			// With value type 1, the second command line is prefixed with "### ".
			note = "### ";
		} else {
			wasInstall = context.resolveString("$V(WAS_INSTALL)");
			wasUse = context.resolveString("$V(WAS_USE)");
		}

		String wasSelectTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Select.title");
		// The two extra arguments, "true" and "false", are passed into the localized string that
		// lists the allowed values.
		String wasSelectChoices = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");
		// For example, with WAS_INSTALL "true", WAS_USE "false" and an empty note, the command is
		// two lines: -V WAS_INSTALL="true" and -V WAS_USE="false".
		String command =  "-V WAS_INSTALL=" + "\"" + wasInstall + "\"" + "\n" + note +"-V WAS_USE=" + "\"" + wasUse + "\"";			
                optionEntries.addElement(
				new OptionsTemplateEntry(wasSelectTitle, wasSelectChoices, command));
		}catch( Exception e){
			LogUtils.getLog().logEvent( this, "err", e);
		}
	}

	public void queryExitwasNewOrInstalledChoice( ISDialogQueryContext queryContext )
	{
		String wasInstall = "";
		try{
			wasInstall     = queryContext.resolveString("$V(WAS_INSTALL)");   

			// The check ignores case; anything other than "true", including an empty string, takes
			// the else branch.
			if(wasInstall.equalsIgnoreCase("true")){
				queryContext.getServices().getISDatabase().setVariableValue("WAS_6", "true");	
			} else {
				queryContext.getServices().getISDatabase().setVariableValue("WAS_CD_INSTALL", "false");	
			}
		}catch( Exception e ){
			LogUtils.getLog().logEvent( this, "err", e);
		}
	}	
}
