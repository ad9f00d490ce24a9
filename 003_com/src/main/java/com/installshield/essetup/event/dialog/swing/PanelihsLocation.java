/*
 * Handlers for the panel that sets the HTTP server directory and its ports. Initialization shows
 * the admin port label and field only when WAS_6 is true. On exit, if VALIDATION is true, it
 * checks the directory, then the HTTP port, then the admin port when WAS_6 is true, stopping at
 * the first failure and showing a localized error. Options generation writes IHS_DIR,
 * HTTP_ADMIN_PORT and HTTP_PORT as three -V entries.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelihsLocation {

	/**
	 * The label and the field get the same WAS_6 test, so they are shown together or hidden
	 * together; a missing control is skipped.
	 */
	public void initializeUIihsLocation(ISDialogContext context){
		try{
			ISControl aControl = context.getISPanel().getControl("httpAdminPortLabel");	
			if (aControl != null) {
				// Only true, in any letter case, shows the control; an empty or other WAS_6 value
				// hides and disables it.
				if (context.resolveString("$V(WAS_6)").equalsIgnoreCase(
					"true")) {
					aControl.setVisible(true);
					aControl.setEnabled(true);
				}
				else{
					aControl.setVisible(false);
					aControl.setEnabled(false);
				}
			}		
			aControl = context.getISPanel().getControl("httpAdminPort");	
			if (aControl != null) {
				if (context.resolveString("$V(WAS_6)").equalsIgnoreCase(
					"true")) {
					aControl.setVisible(true);
					aControl.setEnabled(true);
				}
				else{
					aControl.setVisible(false);
					aControl.setEnabled(false);
				}
			}		
		}
		catch(Exception e){
			// Any exception is logged and leaves the controls in whatever state was reached before
			// it.
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}
	
	
	public void queryExitihsLocation(ISDialogQueryContext context){
	    // Holds ok or the resource-bundle key of the first failure; later checks run only while it
	    // is still ok.
	    String validation = "ok";
	    
	    String titleStr=null;
	    String adminStr = null;
	    String portStr = null;
	    String errorStr=null;

	    titleStr=LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");   
	    
		try {
		    ISBrowseControl browseControl = context.getISPanel().getBrowseControl("ihsDir");
		    // The browse text is resolved, so installer variables in it are expanded before the
		    // path check.
		    String ihsDir = context.resolveString(browseControl.getFile());

		    ISTextField httpPortControl = context.getISPanel().getTextField("httpPort");
		    // Port text is resolved like the directory before it is checked.
		    portStr=context.resolveString(httpPortControl.getText());
		    
		    ISTextField httpAdminPortControl = context.getISPanel().getTextField("httpAdminPort");
		    // The admin port is read even when WAS_6 has hidden its field, but it is checked
		    // only when WAS_6 is true and its field is shown.
		    adminStr=context.resolveString(httpAdminPortControl.getText());

		    
		    // When VALIDATION is not true, no field is checked and the panel returns true.
		    if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")){
			    if (validation.equalsIgnoreCase("ok")){
			    	validation = EsValidations.validatePath(ihsDir);
			    	browseControl.setDefaultFocus(true);
			    }
			    
			    if (validation.equalsIgnoreCase("ok")) {
			    	// The HTTP port is checked only after the path passes, with 1 as the second
			    	// argument; focus moves to the port field whether or not it passes.
			    	validation = EsValidations.validatePortFormat(portStr,1);
			    	httpPortControl.setDefaultFocus(true);
			    }
			    
			    // For example, with WAS_6 false, a valid path and a valid HTTP port, the panel
			    // returns true whatever the admin text holds; with WAS_6 true a bad admin port is
			    // the reported error.
			    if (validation.equalsIgnoreCase("ok") && context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
			    	validation = EsValidations.validatePortFormat(adminStr,1);
			    	httpAdminPortControl.setDefaultFocus(true);
			    }
		    }
		    
		    if (validation.equalsIgnoreCase("ok")) {
		    	context.setReturnValue(true);
		    }
		    else{
		       	// The failing key is looked up in the install bundle, and the same text is logged
		       	// and shown.
		       	errorStr = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + validation + ")");
		    	LogUtils.getLog().logEvent(this,"msg1","Validation failed on ihs install dir panel with message " + errorStr);
		        context.getWizard().getServices().displayUserMessage(titleStr, errorStr, 4);
		        context.setReturnValue(false);
		    }
		} catch (Exception e) {
		// An exception is logged and sets no return value.
		LogUtils.getLog().logEvent(this,"err",e);
		}
	}

	/**
	 * Adds three entries in a fixed order: directory, admin port, then HTTP port.
	 */
	public void generateOptionsEntriesihsLocation(ISOptionsContext context){
		
		String title=null;
		String description=null;
		String optionString = null;
		String panelName = context.getPanel().getName();
		Vector optionEntries = context.getOptionEntries();
		try{
		    String ihs;
		    String admin;
		    String http;
			// A value type of 1 gives all three entries the same wizard placeholder.
			if (context.getValueType()==1){
				ihs = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				admin = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				http = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			}
			else {
				ihs = context.resolveString("$V(IHS_DIR)");
				admin = context.resolveString("$V(HTTP_ADMIN_PORT)");
				http = context.resolveString("$V(HTTP_PORT)");
			}
			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Directories.IHS");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","Caption.IHS.Location");
			// For example, IHS_DIR /opt/http gives -V IHS_DIR="/opt/http".
			optionString = "-V IHS_DIR=\"" + ihs + "\"";		
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));

			// All three entries share one title key; only the description and the variable differ.
			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Directories.IHS");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.admin.port");
			// HTTP_ADMIN_PORT is written whatever WAS_6 holds.
			optionString = "-V HTTP_ADMIN_PORT=\"" + admin + "\"";		
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));

			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Directories.IHS");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.server.port");
			// For example, an HTTP_PORT of 80 gives -V HTTP_PORT="80".
			optionString = "-V HTTP_PORT=\"" + http + "\"";		
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));
			
		}
		catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

 public static final String COPYRIGHT = "IBM ConfidentialOCO " + "Source Materials " + "DB2 Information Integrator OmniFind Edition " + "Version 8.2 " + "(Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " + "The source code for this program is not published or " + "otherwise divested of its trade secrets, irrespective of " + "what has been deposited with the U.S. Copyright Office.";

}
