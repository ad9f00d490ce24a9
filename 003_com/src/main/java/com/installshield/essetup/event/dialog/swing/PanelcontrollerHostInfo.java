/*
 * Drives a controller host panel in three steps: showing or hiding an image control when the panel
 * opens, validating the host name and port when the user tries to leave, and writing the host and
 * port to the options template. Validation runs only when the VALIDATION variable resolves to
 * "true". It is a chain of checks that each run only while the status is still "ok", so the first
 * failing check decides the message. A port reported as in use does not block outright; the user
 * is asked whether to stay. Field text passes through the context's string resolution before it is
 * checked.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelcontrollerHostInfo
{
  public static final String COPYRIGHT = 
    "Example ConfidentialOCO Source Materials " +
    "DB2 Information Integrator OmniFind Edition Version 8.2 " +
    "(Program Number:  5724-C74)" +
    "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
    "The source code for this program is not published or " +
    "otherwise divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";

	// Show the index-only image only for a multinode install of the controller
	public void initializeUIcontrollerHostInfo(ISDialogContext context) {
	    try {
  			 ISControl control = context.getISPanel().getControl("indexOnlyImage");
	    	if(null != control) {
	    		// The control starts hidden and disabled and is turned back on only when both
	    		// conditions match, so any other type, or a controller property other than "true",
	    		// leaves it off; a panel without the control is skipped by the null check.
	    		control.setVisible(false);
	    		control.setEnabled(false);
	    		String selectedType = context.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)");
	    		String isController = context.resolveString("$P(fController.active)");
	    		if (selectedType.equalsIgnoreCase("multinode") && isController.equalsIgnoreCase("true")) {
	    			control.setVisible(true);
	    			control.setEnabled(true);
	    		}
	    	}
    	 } catch(Exception ex) {
      		LogUtils.getLog().logEvent(this, "err", ex);
    	 }
    }

	/**
	 * A return value of true lets the wizard leave the panel and false keeps it there; when an
	 * exception is thrown only its message is logged and no return value is set.
	 */
	public void queryExitcontrollerHostInfo(ISDialogQueryContext context) {
		String errorStatus = "ok";
		String result = "";
		String title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
		try {
			ISTextField hostNameValue = context.getISPanel().getTextField("hostname");
			String hostName = context.resolveString(hostNameValue.getText());

			ISTextField portValue = context.getISPanel().getTextField("port");
			String portNum = context.resolveString(portValue.getText());
			
    	  	// Determine if there are validations to perform
    	  	String validation = context.resolveString("$V(VALIDATION)");
    	  	if (validation.equalsIgnoreCase("true")) {
    	  		if(errorStatus.equalsIgnoreCase("ok")) {
					errorStatus = EsValidations.validateEmptyField(hostName);
					// Any failing status from the generic empty check is replaced by
					// HOSTNAME_EMPTY so the message names the host field; focus moves to the host
					// field whether or not the check failed.
					if(!errorStatus.equalsIgnoreCase("ok")){
						errorStatus = "HOSTNAME_EMPTY";
					}
	  	    		hostNameValue.setDefaultFocus(true);
  		  		}

	  		if(errorStatus.equalsIgnoreCase("ok")) {
	  		    String selectedType = context.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)");
				// The host name format is checked only for a MultiNode install, matched ignoring
				// case; other types accept any non-empty name.
				if(selectedType.equalsIgnoreCase("MultiNode")) {
					errorStatus = EsValidations.validateHostname(hostName);
					hostNameValue.setDefaultFocus(true);
				}
			}
	    
		    if(errorStatus.equalsIgnoreCase("ok")) {
			    errorStatus = EsValidations.validatePortFormat(portNum, 1024);
         		// Format runs before usage, so usage is tested only on a port that passed the
         		// format check; since each passing step still sets focus, focus ends on the port
         		// field when every check passes.
         		portValue.setDefaultFocus(true);
         	}

 		    if(errorStatus.equalsIgnoreCase("ok")) {
			    errorStatus = EsValidations.validatePortUsage(portNum, hostName, 1024);
         		portValue.setDefaultFocus(true);
         	}
      	}

		if(errorStatus.equalsIgnoreCase("ok")){
			context.setReturnValue(true);
		} else {
            // Retrieve localized error message
            String message = "$L(com.ibm.es.install.EsInstallResourceBundle, "+errorStatus+")";
            result = context.resolveString(message);
            LogUtils.getLog().logEvent( this, "msg1", "Validation failed on controller hostname panel with message "+result );
        	// Any status beginning with PORT.IN.USE gets a yes/no prompt instead of a plain error,
        	// with the localized yes as the default answer.
        	if (errorStatus.startsWith("PORT.IN.USE")) {
        		String yes = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, yes)");
		        String no = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, no)");

				String[] answer = { yes, no };
				String answerChoice = (String)context.getWizard().getServices().getUserInput(title,
											result,answer,yes);
				
				// Answering yes returns false so the user stays on the panel; answering no returns
				// true and the wizard proceeds with the port that was reported as in use.
				if ( answerChoice.equals(yes) ) {
					context.setReturnValue(false);
				} else {
					context.setReturnValue(true);				
				}        		
        	} else {
				// Every other failure is shown as a message and blocks leaving the panel.
				context.getWizard().getServices().displayUserMessage(title, result, 4);
        		context.setReturnValue(false);
        	}
		}
		} catch(Exception ex) {
  			LogUtils.getLog().logEvent( this, "msg1", "Validation failed on controller hostname panel with message "+ex.getMessage() );
		}
	}
	
	public void generateOptionsEntriescontrollerHostInfo(ISOptionsContext context)
	{
		OptionsTemplateEntry entry = null;
		String name = context.getPanel().getName();
		Vector vTemplate = context.getOptionEntries();
		
		try
		{
			String controllerHost = null;
			String controllerPort = null;
	
			// Check to see if returning basic template only
			boolean bufferRequired = context.getValueType() == 1;
			// When the value type is 1, both fields get the same localized placeholder from the
			// wizard resources instead of current values.
			if ( bufferRequired )
			{
				controllerHost = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				controllerPort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				
			}
			else
			{
				// Otherwise the values come from the CURRENT_HOSTNAME and CURRENT_PORT variables,
				// not from the panel's text fields.
				controllerHost = context.resolveString("$V(CURRENT_HOSTNAME)");
				controllerPort = context.resolveString("$V(CURRENT_PORT)");
				
			}
			
			//Create entry (with the values requested above) and add entry to template vector
			String desc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","RSP_CURRENT_HOST_DESC");
			String optionType = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.hostname");
			// For host node1 this produces -V CURRENT_HOSTNAME="node1"; the port entry below
			// follows the same pattern and is always added after the host entry.
			String optionStr = "-V CURRENT_HOSTNAME=\"" + controllerHost + "\"";
			entry = new OptionsTemplateEntry(desc, optionType, optionStr);
			vTemplate.addElement(entry);
			
			desc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","RSP_CURRENT_PORT_DESC");
			optionType = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.port");
			optionStr = "-V CURRENT_PORT=\""+controllerPort+"\"";
			entry = new OptionsTemplateEntry(desc, optionType, optionStr);
			vTemplate.addElement(entry);
	
		}
		catch(Exception ex)
		{
			// If an exception occurs after the host entry is added, that entry stays in the vector
			// without the port entry.
			LogUtils.getLog().logEvent(this, "err", ex);
		}
	}
}
