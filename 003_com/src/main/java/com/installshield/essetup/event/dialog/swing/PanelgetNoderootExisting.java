/*
 * Handlers for a panel that asks for an existing data directory, kept in NODE_ROOT. Initialization
 * changes the panel title when nodeinfo/es.cfg already exists under NODE_ROOT. On exit, if the
 * VALIDATION variable is true, the browsed path is checked with
 * EsValidations.validateInstallExists; a failure shows a localized error and sets a false return
 * value. Options generation records NODE_ROOT as a -V option.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISFlowLabel;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.io.File;
import java.util.Vector;

public class PanelgetNoderootExisting {

	public void queryExitgetNoderootExisting(ISDialogQueryContext context){
	    // Holds either ok or the resource-bundle key of the failure; a check runs only while it is
	    // still ok.
	    String validation = "ok";
	    String node_root=null;
	    String title=null;
	    String message="";

	    title=LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
	    
		try {
			ISBrowseControl anotherControl = context.getISPanel().getBrowseControl("existingNodeRoot");		
		    // The browse text is passed through resolveString, so installer variables in it are
		    // expanded before the check.
		    node_root = context.resolveString(anotherControl.getFile());
		    // When VALIDATION is not true, no check runs, validation stays ok and the panel
		    // returns true.
		    if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")){
		    	if (validation.equalsIgnoreCase("ok")) {
			    	validation=EsValidations.validateInstallExists(node_root);
		    		// Focus moves to the browse field, so after a failure the user returns to the
		    		// field that was checked.
		    		anotherControl.setDefaultFocus(true);
		    	}
		    	
		    }
		    if (validation.equalsIgnoreCase("ok")) {
		    	context.setReturnValue(true);
		    }
		    else{
		       	// The failure key from validation is looked up in the install bundle; a returned
		       	// key k resolves $L(com.ibm.es.install.EsInstallResourceBundle, k).
		       	message = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + validation + ")");
		    	LogUtils.getLog().logEvent(this,"msg1","Validation failed on existing omnifind panel with message " + message);
		        context.getWizard().getServices().displayUserMessage(title, message, 4);
		        context.setReturnValue(false);
		    }
		} 
	    catch (Exception e) {
			// An exception is logged but sets no return value.
			LogUtils.getLog().logEvent(this,"msg1","Validation failed on existing omnifind panel with message " + e.getMessage());
		}
	}

	public void generateOptionsEntriesgetNoderootExisting(ISOptionsContext context){
		  
		String title=null;
		String description=null;
		String optionString = null;
		String panelName = context.getPanel().getName();
		Vector optionEntries = context.getOptionEntries();
		try{
		    String node_root;
			// A value type of 1 writes the wizard's placeholder string instead of the current
			// NODE_ROOT.
			if (context.getValueType()==1){
				node_root = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			}
			else {
				node_root = context.resolveString("$V(NODE_ROOT)");
			}
			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","install.selection.of.not.found");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","install.selection.existing.data.directory");
			// For example, NODE_ROOT /data/node gives -V NODE_ROOT="/data/node".
			optionString = "-V NODE_ROOT=\"" + node_root + "\"";		
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));
		}
		catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}


	public void initializeUIgetNoderootExisting(ISDialogContext context){
		try{
			// Resolves to NODE_ROOT followed by nodeinfo/es.cfg; for example, NODE_ROOT /data/node
			// points at /data/node/nodeinfo/es.cfg.
			String nodePath = context.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)");
			File nodeCfg = new File(nodePath);
			// If the file is absent the title keeps its designed text; only an existing file
			// switches it to the install.selection.of.found string.
			if (nodeCfg != null)
				if (nodeCfg.exists()){
					ISFlowLabel aControl = context.getISPanel().getFlowLabelControl("title");	
					if (aControl != null){
						aControl.setText(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.selection.of.found)"));
					}
				}
		}
		catch(Exception e){
			// Errors go to the context's own log, and only the exception message is recorded.
			context.logEvent(this,"msg1",e.getMessage());			
		}
	}

	 public static final String COPYRIGHT = "IBM ConfidentialOCO " + "Source Materials " + "DB2 Information Integrator OmniFind Edition " + "Version 8.2 " + "(Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " + "The source code for this program is not published or " + "otherwise divested of its trade secrets, irrespective of " + "what has been deposited with the U.S. Copyright Office.";
}
