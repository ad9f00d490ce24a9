/*
 * Handlers for the panel that decides whether the info center is installed, stored in
 * INSTALL_INFOCENTER_FLAG. Options generation records that flag as one -V entry. On exit, a flag
 * of false stores a remote help address and port in the installer's variables.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelinfoCenterInstallOption {

	/**
	 * Adds one entry for the install flag to the options template.
	 */
	public void generateOptionsEntriesinfoCenterInstallOption(ISOptionsContext context){
		
		String title=null;
		String description=null;
		String optionString = null;
		String panelName = context.getPanel().getName();
		Vector optionEntries = context.getOptionEntries();
		try{
		    String installIc;
			// A value type of 1 writes the wizard placeholder instead of the flag's current value.
			if (context.getValueType()==1){
				installIc = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			}
			else {
				installIc = context.resolveString("$V(INSTALL_INFOCENTER_FLAG)");
			}
			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","info.center.option.desc");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","IC.skip.installation");
			// For example, a flag of true gives -V INSTALL_INFOCENTER_FLAG="true".
			optionString = "-V INSTALL_INFOCENTER_FLAG=\"" + installIc + "\"";		
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));			
		}
		catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

	
	/**
	 * Sets no return value, so this query does not block leaving the panel.
	 */
	public void queryExitinfoCenterInstallOption(ISDialogQueryContext context){
		try{
			// Without a local info center, point help at the remote one.
			if (context.resolveString("$V(INSTALL_INFOCENTER_FLAG)").equalsIgnoreCase("false")) {
				// Only false, in any letter case, writes these values; true, empty or any other
				// flag leaves IC_HOSTNAME and IC_PORT unchanged.
				context.getServices().getISDatabase().setVariableValue("IC_HOSTNAME", "http://help.example/infocenter/wsiihelp/v8r3");
				// The port is stored as the text 80 in the variable database, so a later resolve
				// of $V(IC_PORT) returns it.
				context.getServices().getISDatabase().setVariableValue("IC_PORT", "80");
			}
		}
		catch(Exception e){
			// An exception is logged, and either variable may already have been written before it.
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

	 public static final String COPYRIGHT = "IBM ConfidentialOCO " + "Source Materials " + "DB2 Information Integrator OmniFind Edition " + "Version 8.2 " + "(Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " + "The source code for this program is not published or " + "otherwise divested of its trade secrets, irrespective of " + "what has been deposited with the U.S. Copyright Office.";
}
