/*
 * Asks on the console for the Content Edition install directory and keeps it in the CE_INSTALL_DIR
 * variable. The prompt method prints a localized heading, offers the variable's value as the
 * default and stores the reply. The exit query reads the variable back and, when VALIDATION is
 * "true", checks its path syntax, then reports success or prints a localized error and reports
 * failure. The options method writes the directory out as a -V response-file entry.
 */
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

public class PanelceLocationConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Prompts for the Content Edition installation directory
	 */
	@SuppressWarnings("nls")
	public void consoleInteractionceLocation(ISDialogContext dc) {

		// Outside the try, so a wizard UI that is not ConsoleWizardUI throws ClassCastException to
		// the caller.
		TTYDisplay tty = ((ConsoleWizardUI) dc.getWizardUI()).getTTY();
		        
		try
		{
			// The product name is passed as an argument into the Installed.Location text.
			String InstalledLocation = dc.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Installed.Location, WebSphere Information Integrator Content Edition)");

			String promptLabel = dc.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Caption.CE.Location)");

			tty.printLine( InstalledLocation );
			tty.printLine();
			
			
			String defaultValue = dc.resolveString("$V(CE_INSTALL_DIR)");
			
			// Entering nothing keeps the CE_INSTALL_DIR value shown as the default.
			String value = tty.prompt(promptLabel, defaultValue);

			tty.printLine() ; 
			
			// Skipped when an earlier call threw; the catch below only logs.
			dc.getServices().getISDatabase().setVariableValue("CE_INSTALL_DIR", value);
		}
		catch (Exception e) {
	    	LogUtils.getLog().logEvent(this, "err", e);	
		}
	}



	/**
	 * Validation logic
	 */
	@SuppressWarnings("nls")
	public void queryExitceLocation(ISDialogQueryContext dc) {

		String MSG_HEADER = "com.ibm.es.install.EsInstallResourceBundle";

        // "ok" unless path validation runs and returns a message key.
        String rc = "ok";
		String msg = "";
       
		// Get the message header
		String errTtl = LocalizedStringResolver.resolve(MSG_HEADER, "validation.error.title");

		TTYDisplay tty = ((ConsoleWizardUI) dc.getWizardUI()).getTTY();
        
        try {
        	// Get  value
        	String cePath = dc.getServices().getISDatabase().getVariableValue("CE_INSTALL_DIR");

        	// Check if standard path validation is required
        	if (dc.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {
            
        		// If validation is required validate path syntax
        		if (rc.equalsIgnoreCase("ok"))  {
        			rc = EsValidations.validatePath(cePath);
        		}
                
        	}
                       
        	if (rc.equalsIgnoreCase("ok")) {
          
        		dc.setReturnValue(true) ;
          
        	} else {
          
        		// rc K becomes "$L(com.ibm.es.install.EsInstallResourceBundle, K)", resolved into
        		// the message that is printed.
        		String resolve = new StringBuffer().append("$L(").append(MSG_HEADER).append(", ").append(rc).append(")").toString();
            
        		msg = dc.resolveString(resolve);        
            
        		// Log the error message
        		LogUtils.getLog().logEvent(this, "msg1", new StringBuffer().append("Validation failed on was install dir panel with message ").append(msg).toString());
            
        		tty.printLine( errTtl ) ;
        		tty.printLine( msg );
        		tty.printLine() ; 
    
        		dc.setReturnValue(false);
                 
        	}
        

        } catch ( Exception e ) {
        		// Exceptions are logged only, with no console output.
        		LogUtils.getLog().logEvent(this, "msg1", new StringBuffer().append("Validation failed on was install dir panel with message ").append(e.getMessage()).toString());
		}
    }
    
    
    /**
     * Implementation logic
     */
	@SuppressWarnings("nls")
	public void generateOptionsEntriesceLocation(ISOptionsContext oc) {

		Object baos = null;
     
		// Get the panel for this class
		oc.getPanel().getName();
     
		// Get the option entry for this panel
		Vector vec = oc.getOptionEntries();

   
		try
		{
			String text	 = null;
			// Type 1 writes the generic placeholder; other types write the directory now in
			// CE_INSTALL_DIR.
			if (oc.getValueType() == 1) {
				text = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			} else {
				text = oc.resolveString("$V(CE_INSTALL_DIR)");
			}

			// Title and description come straight from the install bundle, with no $L arguments.
			String code  = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Installed.Location");
			String desc  = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.IC.Location");
						
			// A directory /opt/ce gives -V CE_INSTALL_DIR="/opt/ce".
			vec.addElement(new OptionsTemplateEntry(code, desc, new StringBuffer().append("-V CE_INSTALL_DIR=\"").append(text).append("\"").toString()));
		}

		catch (Exception e) {    
			LogUtils.getLog().logEvent(this, "err", e);			
		} 

	}
            
}
