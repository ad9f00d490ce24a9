/*
 * Console panel logic for one "remove everything" checkbox. The interaction method prints a
 * localized description and shows a one-option choice. It writes "true" or "false" into the
 * UNINSTALL_ALL installer variable, depending on whether that option was ticked. The options-file
 * method reads the same variable back and appends one template entry carrying the matching -V
 * command. The two methods share no fields and communicate only through UNINSTALL_ALL. Exceptions
 * in either method are logged and not rethrown.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PaneluninstallAllSelectionConsoleImpl
{
	public PaneluninstallAllSelectionConsoleImpl()
	{
	
	}

	public void consoleInteractionuninstallAllSelection( ISDialogContext dialogContext )
	{
		TTYDisplay tty = ((ConsoleWizardUI)dialogContext.getWizardUI()).getTTY();
		try {
			
			String uninstallAllLabel   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "remove.all.desc");
			String uninstallAllChcbox = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "remove.all.checkbox");
			ConsoleChoice choice = new ConsoleChoice();
			String[] options = {uninstallAllChcbox};
			choice.setOptions(options);
			// Multi-select turns the single option into an on/off toggle, and isSelected(0) below
			// reads its state.
			choice.setMultiSelect(true);

			tty.printLine(uninstallAllLabel);
			tty.printLine();
			choice.consoleInteraction(tty);
			tty.printLine();
		
			// Both branches write the variable, so clearing the box overwrites an earlier "true"
			// with "false".
			if(choice.isSelected(0)){
				dialogContext.getServices().getISDatabase().setVariableValue("UNINSTALL_ALL", "true");
			} else {
				dialogContext.getServices().getISDatabase().setVariableValue("UNINSTALL_ALL", "false");
			}
		} catch (Exception e) {
			// If the failure happens before either write, UNINSTALL_ALL keeps whatever value it
			// held before.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}	


   	/**
   	 * This method is called when it is time to generate an options
   	 * file.
   	 * @param context The object that is passed to this method.
   	 */
   	public void generateOptionsEntriesuninstallAllSelection( ISOptionsContext context )
   	{
		Vector optionEntries = null;
		String panelName = null;
		panelName = context.getPanel().getName();
		optionEntries = context.getOptionEntries();
			
		try{
		
	        // get the result of the user's choices
	        String uninstallAll = null;
	        // When the value type is 1, a localized wizard string is emitted instead of the stored
	        // variable value.
	        if (context.getValueType() == 1) {
	 			uninstallAll = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
	        } else {
	            uninstallAll = context.resolveString("$V(UNINSTALL_ALL)");
	        }

			String uninstallAllLabel   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "remove.all.desc");
			String uninstallAllChcbox = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "remove.all.checkbox");
			// For example, a stored "true" gives the command -V UNINSTALL_ALL="true", with the
			// quotes kept in the text.
			String command =  "-V UNINSTALL_ALL=" + "\"" + uninstallAll + "\"";
				
            optionEntries.addElement(
				new OptionsTemplateEntry(uninstallAllLabel, uninstallAllChcbox, command));

		}catch( Exception e){
			LogUtils.getLog().logEvent( this, "err", e);
		}
   	}
}
