/*
 * Asks on the console whether WAS and IHS should be created as services and records each answer as
 * the string "true" or "false" in WAS_CREATE_SERVICE and IHS_CREATE_SERVICE.
 * consoleInteractionwasServiceSelection sets those variables from a two-option multi-select
 * choice. generateOptionsEntrieswasServiceSelection reads them back, or a template placeholder,
 * and emits one options-file entry per variable.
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

/**
 * PanelwasServiceSelection console panel class
 * 
 */


public class PanelwasServiceSelectionConsoleImpl {
public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	/**
	 * Produces two options-file entries, WAS first, then IHS, each holding one quoted -V
	 * assignment.
	 */
	public void generateOptionsEntrieswasServiceSelection(ISOptionsContext context) {

	    String wasCheckedServiceInstall = null;
	    String ihsCheckedServiceInstall = null;

	    context.getPanel().getName();
	    Vector entries = context.getOptionEntries();

	    try{
	        // value type 1: write template placeholders instead of the current values
	        if (context.getValueType() == 1) {
		    wasCheckedServiceInstall = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
		    ihsCheckedServiceInstall = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
		} else {
		    // Current variable values; after the console step these are "true" or "false".
		    wasCheckedServiceInstall = context.resolveString("$V(WAS_CREATE_SERVICE)");
		    ihsCheckedServiceInstall = context.resolveString("$V(IHS_CREATE_SERVICE)");
	        }

	        //WAS
	        String parameter_group = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Service.Title");
	            // The label is the same text the console choice shows for the WAS option, so the
	            // options file and the prompt describe the setting identically.
	            String parameter_name = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Service.Choice");
	            // For example, a stored "true" yields -V WAS_CREATE_SERVICE="true".
	            String parameter_value = new StringBuffer("-V WAS_CREATE_SERVICE=\"").append(wasCheckedServiceInstall).append("\"")
	                            .toString();
	            // Both entries use the same group title, so they appear under one heading.
	            entries.addElement(new OptionsTemplateEntry(parameter_group,parameter_name,parameter_value));
	        //IHS
	        parameter_group = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Service.Title");
	            // Second entry, built exactly like the first but for the IHS variable.
	            parameter_name = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","IHS.Service.Choice");
	            parameter_value = new StringBuffer("-V IHS_CREATE_SERVICE=\"").append(ihsCheckedServiceInstall).append("\"")
	                            .toString();
	            entries.addElement(new OptionsTemplateEntry(parameter_group,parameter_name,parameter_value));

	    } catch(Exception ex){
	        LogUtils.getLog().logEvent(this,"err", ex);
	    }
	} //generateOptionsEntrieswasServiceSelection()

	/**
	 * Shows one choice list with both options and converts each selection into a boolean string
	 * variable.
	 */
	public void consoleInteractionwasServiceSelection(ISDialogContext context) {

	    TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

	    try{
	        String wasTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Service.Title");
	        String wasTag = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Service.Choice");
	        String ihsTag = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","IHS.Service.Choice");
	        // Option order fixes the indexes tested below: 0 is WAS and 1 is IHS. Inserting an
	        // option would shift them.
	        ConsoleChoice wasChoice = new ConsoleChoice();
	        wasChoice.setOptions((new String[] { wasTag, ihsTag }));
	        // Multi-select allows both, either one, or neither to be chosen independently.
	        wasChoice.setMultiSelect(true);

	        tty.printLine(wasTitle);
	        tty.printLine();

	        // Selection state is read only after this interaction returns.
	        wasChoice.consoleInteraction(tty);
	        tty.printLine();

	        //when all the data has been collected then update the iscd...
	        if (wasChoice.isSelected(0)) {
	            // Each index is written explicitly as "true" or "false". If the user picks only
	            // the IHS option, this yields WAS_CREATE_SERVICE=false and
	            // IHS_CREATE_SERVICE=true.
	            context.getServices().getISDatabase().setVariableValue("WAS_CREATE_SERVICE", "true");
	        } else {
	            context.getServices().getISDatabase().setVariableValue("WAS_CREATE_SERVICE", "false");
	        }
	        // The IHS flag is decided independently of the WAS flag above.
	        if (wasChoice.isSelected(1)) {
	            context.getServices().getISDatabase().setVariableValue("IHS_CREATE_SERVICE", "true");
	        } else {
	            context.getServices().getISDatabase().setVariableValue("IHS_CREATE_SERVICE", "false");
	        }

	    } catch(Exception ex){
	        LogUtils.getLog().logEvent(this,"err", ex);
	    }
	} // consoleInteractionwasServiceSelection()

	
}
