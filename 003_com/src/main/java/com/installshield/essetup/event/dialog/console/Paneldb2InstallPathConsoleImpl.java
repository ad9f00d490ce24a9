package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class Paneldb2InstallPathConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 
	
	public Paneldb2InstallPathConsoleImpl() {
	}	

	/**
	 * This method implements the console mode panel for capturing the db2 install path
	 * \param context evt:dialog:ISDialogContext
	 * 
	 */
    public void consoleInteractiondb2InstallPath(ISDialogContext context) {
  	
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {
			String strSelect      = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SELECT_DB2INSTALLPATH");
			String target         = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "generic.install.directory");
			
			tty.printLine(strSelect);
			tty.printLine();
			String db2Path = tty.prompt(target, context.resolveString("$V(DB2_INSTALL_DIR)"));
            tty.printLine(); 
            
            context.getServices().getISDatabase().setVariableValue("DB2_INSTALL_DIR", db2Path); 
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
	
	/**
	 * This method implements the queryExit method for the db2 install path panel
	 * \param context ISDialogQueryContext
	 */
	public void queryExitdb2InstallPath(ISDialogQueryContext context) {
		
		String  errorMsgCode     = "ok";
		String  errorMsg         = "";
		String  errorMsgTitle    = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title"); 
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY(); 
		
		try {
			String installPath      = context.getServices().getISDatabase().getVariableValue("DB2_INSTALL_DIR");
			String  bvalid   = context.resolveString("$V(VALIDATION)");
			
			// check if installer wants to perform validation on any input entered by the user.
			if(bvalid.equalsIgnoreCase("true")) {
				
				// validation for install path
				if(errorMsgCode.equalsIgnoreCase("ok")) {
					errorMsgCode = EsValidations.validatePath(installPath);
				}
				
			}
			
			// dialog is valid. let the panel sequencing\flow to take its own course
			if(errorMsgCode.equalsIgnoreCase("ok")) {
				context.setReturnValue(true);
			}
			
			else {
				// dialog invalid, display the error message on the console
				errorMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errorMsgCode + ")");
				LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 install dir panel with message " +  errorMsg );
				tty.printLine(errorMsgTitle);
				tty.printLine(errorMsg);
				tty.printLine();
				context.setReturnValue(false);
			}
		}
		catch(Exception e) {
			LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 install dir panel with message " +  e.getMessage() );
		}

	}




	/**
	 * This method generates the response file options for the db2 Install path panel.  
	 * \param context ISOptionsContext
	 */
	public void generateOptionsEntriesdb2InstallPath(ISOptionsContext context) {
		// get the panel
		context.getPanel().getName(); 
		Vector options = context.getOptionEntries();

		try {
			String variable1 = null;
		
			// value type 1: write a placeholder value instead of the current one
			if(context.getValueType() == 1)
			{
				variable1 = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			
			else {
				variable1 = context.resolveString("$V(DB2_INSTALL_DIR)");
			}
					
			// comment line
			String comment = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SELECT_DB2INSTALLPATH");
			
			// identifier for the option line
			String identifier = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "RSP_DB2_LOCATION_DESC");
			
			// assemble the option template's line into a string
			String commentLine = "-V DB2_INSTALL_DIR=\"" + variable1 + "\"";
			OptionsTemplateEntry entry = new OptionsTemplateEntry(comment, identifier, commentLine);
			options.addElement(entry);
		}
		
		catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}	
		
	}
}
