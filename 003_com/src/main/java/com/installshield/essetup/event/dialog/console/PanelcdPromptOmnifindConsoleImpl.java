/*
 * Asks on the console for the location of a CD image and stores it in CD_LOCATION_OF. The
 * interaction method prompts with the stored value as the default and saves the reply. The exit
 * query re-reads CD_LOCATION_OF, validates the image only when VALIDATION_CD is "true", and either
 * reports success or prints a localized error and reports failure. The options method writes the
 * same variable out as a -V response-file entry.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.Utils;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelcdPromptOmnifindConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Prompts for the location of the OmniFind CD image
	 */
	@SuppressWarnings("nls")
	public void consoleInteractioncdPromptOmnifind(ISDialogContext dc) {

		// The cast sits outside the try, so a non-console wizard UI throws ClassCastException to
		// the caller.
		TTYDisplay tty = ((ConsoleWizardUI) dc.getWizardUI()).getTTY();
		
		try
		{
			// Get the bundle file
			String bundleName = "com.ibm.es.install.EsInstallResourceBundle";
			
			// Get the message from the bundle file
			String dlgMsg1Txt  = LocalizedStringResolver.resolve(bundleName, "omnifind.disk");
			String promptLabel = LocalizedStringResolver.resolve(bundleName, "Caption.Media");
			String dlgMsg2Txt  = LocalizedStringResolver.resolve(bundleName, "DISABLE.AUTORUN");		

			//	Get the default value
			String defaultValue = dc.resolveString("$V(CD_LOCATION_OF)");
			
			tty.printLine( dlgMsg1Txt );
			tty.printLine();
			
			
			// The reply replaces the default; an empty enter keeps the value read from
			// CD_LOCATION_OF.
			String var = tty.prompt(promptLabel, defaultValue);
		
			tty.printLine() ; 
			
			// On Windows only, a note about autorun follows the prompt.
			if (Utils.isWindows())
			{
		   		tty.printLine( dlgMsg2Txt );
		  		tty.printLine();
			}
		
			// Nothing is saved if an earlier step threw, since the catch only logs.
			dc.getServices().getISDatabase().setVariableValue("CD_LOCATION_OF", var);
		}
		catch (Exception e) {
	    	LogUtils.getLog().logEvent(this, "err", e);	
		}
	}

	/**
	 * Validation logic
	 */
	@SuppressWarnings("nls")
	public void queryExitcdPromptOmnifind(ISDialogQueryContext dc) {

		String MSG_HEADER = "com.ibm.es.install.EsInstallResourceBundle";

        // Starts as "ok" so that, with VALIDATION_CD off, the path is accepted without checking.
        String rc = "ok";
		String msg = "";
       
		// Get the message header
		String errTtl = LocalizedStringResolver.resolve(MSG_HEADER, "validation.error.title");

		TTYDisplay tty = ((ConsoleWizardUI) dc.getWizardUI()).getTTY();
        
        try {
        	// Get  value
        	String cePath = dc.getServices().getISDatabase().getVariableValue("CD_LOCATION_OF");

           	// Both names handed to the image check come from the defaults.installPgm property
           	// through the same resolver expression.
           	String jar    = dc.resolveString("$N($W(defaults.installPgm))");
          	String lic    = dc.resolveString("$N($W(defaults.installPgm))");

	        // Check if validation on cd image is required
        	if (dc.resolveString("$V(VALIDATION_CD)").equalsIgnoreCase("true")) {

        		// If validation is required validate CD image specified in path
        		if (rc.equalsIgnoreCase("ok"))  {
        			rc = EsValidations.validateCdImage(cePath, jar, lic, "ESIMAGE_INCORRECT_MSG"); 
        		}

        	}
                       
        	if (rc.equalsIgnoreCase("ok")) {

        		dc.setReturnValue(true) ;
          
        	} else {
          
        		// A non-"ok" rc is a bundle key, e.g. rc K becomes
        		// "$L(com.ibm.es.install.EsInstallResourceBundle, K)" before being resolved to the
        		// message shown.
        		String resolve = new StringBuffer().append("$L(").append(MSG_HEADER).append(", ").append(rc).append(")").toString();
            
        		msg = dc.resolveString(resolve);        
            
               	// Log the error message
             	LogUtils.getLog().logEvent(this, "msg1", new StringBuffer().append("Validation failed on omnifind CD panel with message ").append(msg).toString());
            
             	// Title, message, then a blank line, so the reason for failure appears before
             	// false is reported.
             	tty.printLine( errTtl ) ;
             	tty.printLine( msg );
             	tty.printLine() ; 
    
             	dc.setReturnValue(false);
                 
        	}
        

        } catch ( Exception e ) {
               	// Only a log entry is made on exceptions; the console stays silent.
               	LogUtils.getLog().logEvent(this, "msg1", new StringBuffer().append("Validation failed on omnifind CD panel with message ").append(e.getMessage()).toString());
		}
    }
    

    /**
     * Implementation logic (to set options in response file)
     */
	@SuppressWarnings("nls")
	public void generateOptionsEntriescdPromptOmnifind(ISOptionsContext oc) {

		Object baos = null;
     
		// Get the panel for this class
		oc.getPanel().getName();
     
		// Get the option entry for this panel
		Vector vec = oc.getOptionEntries();

		try
		{
			String text	 = null;
		
			// Type 1 asks for the generic placeholder text; otherwise the live value of
			// CD_LOCATION_OF is written.
			if (oc.getValueType() == 1) {
				text = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			} else {
				text = oc.resolveString("$V(CD_LOCATION_OF)");
			}
			
			// Get the option name
			String code  = oc.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Media.request, $L(com.ibm.es.install.EsInstallResourceBundle, omnifind.disk))");

			// Generate option template entry
			String desc = "";
			// A stored value /cd/of gives -V CD_LOCATION_OF="/cd/of" with an empty description.
			vec.addElement(new OptionsTemplateEntry(code, desc, new StringBuffer().append("-V CD_LOCATION_OF=\"").append(text).append("\"").toString()));
		
		}

		catch (Exception e) {    
			LogUtils.getLog().logEvent(this, "err", e);			
		} 

	}
            
}
