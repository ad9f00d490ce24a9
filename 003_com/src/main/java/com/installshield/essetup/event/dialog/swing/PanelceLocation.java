/*
 * Validates the install directory chosen on a browse panel before the wizard may leave it, and
 * adds that directory to the options template used for silent installs. The query-exit handler
 * reads the browse control named "location" and checks the path only when the VALIDATION variable
 * resolves to "true". It then either accepts the exit or shows a localized error and refuses it.
 * The options handler appends one CE_INSTALL_DIR entry to the context's option list.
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

public class PanelceLocation
{
	public static final String COPYRIGHT = 
      "Example ConfidentialOCO Source Materials " +
      "DB2 Information Integrator OmniFind Edition Version 8.2 " +
      "(Program Number:  5724-C74)" +
      "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of what has " +
      "been deposited with the U.S. Copyright Office.";

    /**
     * Sets the context return value to true to let the wizard move on, or false to hold it on the
     * panel; if any exception is thrown it is only logged and no return value is set.
     */
    public void queryExitceLocation(ISDialogQueryContext context) {
      String errorStatus = "ok";
      String result = "";
      String title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
      try {
		    ISBrowseControl directoryValue = context.getISPanel().getBrowseControl("location");
		    String fileToCheck = context.resolveString(directoryValue.getFile());    

	      // Determine if there are validations to perform
     	  String validation = context.resolveString("$V(VALIDATION)");
	      if (validation.equalsIgnoreCase("true") && errorStatus.equalsIgnoreCase("ok")) {
	          // EsValidations returns "ok" on success and otherwise a status string, which below
	          // becomes a resource-bundle key.
	          errorStatus = EsValidations.validatePath(fileToCheck);
	          directoryValue.setDefaultFocus(true);
          }
	      
	      if(errorStatus.equalsIgnoreCase("ok")){
	      	context.setReturnValue(true);
	      } else {
	      	
            // Retrieve localized error message
            String message0 = "$L(com.ibm.es.install.EsInstallResourceBundle, "+errorStatus+")";
            // The status becomes the key of a $L expression, so a status X is shown as the
            // localized text stored under key X in the install resource bundle.
            result = context.resolveString(message0);
            LogUtils.getLog().logEvent( this, "msg1", "Validation failed on was install dir panel with message "+result );
            context.getWizard().getServices().displayUserMessage(title, result, 4);
            context.setReturnValue(false);
	      }            

       	} catch(Exception ex) {
       		  LogUtils.getLog().logEvent(this, "err", ex);
       	}
    }

	// Create entries for options template
	public void generateOptionsEntriesceLocation(ISOptionsContext context)
	{
		OptionsTemplateEntry entry = null;
		String name = context.getPanel().getName();
		Vector vTemplate = context.getOptionEntries();
		try {	
				  String KEY_GENERIC = "com.ibm.es.install.EsInstallResourceBundle";
				  
		    // Check to see if returning basic template only
		    boolean bufferRequired = context.getValueType() == 1;

		      String wasInstallPanel = null;
		    if ( bufferRequired ){
 		      wasInstallPanel = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				} else {
				  wasInstallPanel = context.resolveString("$V(CE_INSTALL_DIR)");
		    }
					
				  String desc = LocalizedStringResolver.resolve(KEY_GENERIC,"Installed.Location");
					String note = LocalizedStringResolver.resolve(KEY_GENERIC,"Caption.IC.Location");
					// With the directory /opt/ce this yields -V CE_INSTALL_DIR="/opt/ce".
					String optionStr = "-V CE_INSTALL_DIR=\""+wasInstallPanel+"\"";
					entry = new OptionsTemplateEntry(desc, note, optionStr);
					vTemplate.addElement(entry);		
												
  		} catch(Exception ex) {
  			// A failure here is logged and no entry is added; entries already in the vector stay
  			// as they are.
  			LogUtils.getLog().logEvent(this, "err", ex);
		}
	}

}
