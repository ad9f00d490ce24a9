/*
 * Handlers for the panel that sets where the info center is installed and which port it uses.
 * Initialization fills IC_INSTALL_DIR with a default path under $D(install) when the variable is
 * empty. On exit, if VALIDATION is true, the directory and then the port are checked in that
 * order, and the first failure stops the checks and shows a localized error. Options generation
 * writes IC_INSTALL_DIR and IC_PORT as two -V entries.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelicLocation {

	public void queryExiticLocation(ISDialogQueryContext context){
	    // Holds ok or a resource-bundle key; each check runs only while it is still ok, so at most
	    // one error is reported.
	    String validation = "ok";
	    String input=null;
	    String input_port=null;
	    String title=null;
	    String message="";

	    title=LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");   
	    
		try {
		    ISBrowseControl locationPathControl = context.getISPanel().getBrowseControl("icInstallDir");
			input = context.resolveString(locationPathControl.getFile());

			// The port is also read from a browse control, named icPort, through getFile.
			ISBrowseControl portControl = context.getISPanel().getBrowseControl("icPort");
			input_port = context.resolveString(portControl.getFile());

		    // When VALIDATION is not true, neither field is checked and the panel always returns
		    // true.
		    if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")){
		    	if (validation.equalsIgnoreCase("ok")) {
			    	validation=EsValidations.validatePath(input);
		    		locationPathControl.setDefaultFocus(true);
		    	}
			    if (validation.equalsIgnoreCase("ok")) {
			    	// The port check runs only after the path has passed. Focus ends on the field
			    	// checked last: if the path fails it stays on the directory field, otherwise
			    	// it ends on the port field, pass or fail.
			    	validation=EsValidations.validatePortFormat(input_port,1024);
			    	portControl.setDefaultFocus(true);
			    }
		    	
		    }
		    // A single ok result is enough to leave the panel.
		    if (validation.equalsIgnoreCase("ok")) {
		    	context.setReturnValue(true);
		    }
		    else{
		       	// The failing key is turned into bundle text; the dialog and the log both use that
		       	// text.
		       	message = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + validation + ")");
		    	LogUtils.getLog().logEvent(this,"msg1","Validation failed on was install dir panel with message " + message);
		        context.getWizard().getServices().displayUserMessage(title, message, 4);
		        context.setReturnValue(false);
		    }
		} catch (Exception e) {
		// An exception is logged and sets no return value.
		LogUtils.getLog().logEvent(this,"err",e);
		}
		
	}

	/**
	 * Adds two entries, one for the directory and one for the port, in that order.
	 */
	public void generateOptionsEntriesicLocation(ISOptionsContext context){
		  
		String title=null;
		String description=null;
		String optionString = null;
		String panelName = context.getPanel().getName();
		Vector optionEntries = context.getOptionEntries();
		try{
		    String ic_dir;
		    String ic_port;
			// A value type of 1 puts the same wizard placeholder into both entries.
			if (context.getValueType()==1){
				ic_dir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				ic_port = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			}
			else {
				ic_dir = context.resolveString("$V(IC_INSTALL_DIR)");
				ic_port = context.resolveString("$V(IC_PORT)");
			}
			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","Installed.Location");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","Caption.IC.Location");
			// For example, IC_INSTALL_DIR /opt/ic gives -V IC_INSTALL_DIR="/opt/ic".
			optionString = "-V IC_INSTALL_DIR=\"" + ic_dir + "\"";		
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));

			// The second entry reuses the three local strings with new keys and the port value,
			// such as -V IC_PORT="8888" for a port of 8888.
			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","info.center.option.title");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.port");
			optionString = "-V IC_PORT=\"" + ic_port + "\"";		
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));

			
		}
		catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

	public void initializeUIicLocation(ISDialogContext context){
		try{
			// Read straight from the installer's variable database, not through resolveString.
			String ic_loc = context.getServices().getISDatabase().getVariableValue("IC_INSTALL_DIR");
			// A null or empty value counts as unset; any other value already present is kept, so
			// the default is written only once.
			if ((ic_loc == null)||(ic_loc.equals(""))) {
				// The default is resolved from the $D(install) base with a fixed subpath, then
				// stored so the browse field and later resolves of $V(IC_INSTALL_DIR) see it.
				String ic_loc_default = context.resolveString("$N($D(install)/IBM/WebSphereIIInfoCenter)");
				context.getServices().getISDatabase().setVariableValue("IC_INSTALL_DIR", ic_loc_default);
			}
		}
		catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

 public static final String COPYRIGHT = "IBM ConfidentialOCO " + "Source Materials " + "DB2 Information Integrator OmniFind Edition " + "Version 8.2 " + "(Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " + "The source code for this program is not published or " + "otherwise divested of its trade secrets, irrespective of " + "what has been deposited with the U.S. Copyright Office.";

}
