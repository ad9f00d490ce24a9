/*
 * Event handlers for the wizard's closing panel. On initialization it shows or hides two controls
 * according to the resolved $P(fController.active) property. When an options template is generated
 * it adds one entry that records the LAUNCH_FIRSTSTEPS variable.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelfinalPanel {

	/**
	 * Never read or written by any method in this class.
	 */
	Boolean restartWizard;
	
	/**
	 * Both controls get the same test, so they are either both shown and enabled or both hidden
	 * and disabled; a control the panel does not have is skipped instead of failing.
	 */
	public void initializeUIfinalPanel(ISDialogContext context){
		try{
			ISControl aControl = context.getISPanel().getControl("firstStepsDesc");	
			if (aControl != null) {
				// Only the text true, in any letter case, shows the control; an empty or any other
				// value hides and disables it.
				if (context.resolveString("$P(fController.active)").equalsIgnoreCase(
					"true")) {
					aControl.setVisible(true);
					aControl.setEnabled(true);
				}
				else{
					aControl.setVisible(false);
					aControl.setEnabled(false);
				}
			}		
			aControl = context.getISPanel().getControl("launchFirstStepsOption");	
			if (aControl != null) {
				if (context.resolveString("$P(fController.active)").equalsIgnoreCase(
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
			// Any exception, such as a null panel, is logged and the panel is still shown without
			// further changes.
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

	/**
	 * Sets no return value on the query context.
	 */
	public void queryExitfinalPanel(ISDialogQueryContext context){
	}

	/**
	 * Adds one entry to the options template. A value type of 1 writes a placeholder string from
	 * the wizard resources instead of the variable's current value.
	 */
	public void generateOptionsEntriesfinalPanel(ISOptionsContext context){
		String title=null;
		String description=null;
		String optionString = null;
		String panelName = context.getPanel().getName();
		Vector optionEntries = context.getOptionEntries();
		try{
			String start_firststeps;
			if (context.getValueType()==1){
				start_firststeps = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			}
			else {
				start_firststeps = context.resolveString("$V(LAUNCH_FIRSTSTEPS)");
			}
			title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","Final.launch");
			description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FirstSteps.Description");
			// For example, when LAUNCH_FIRSTSTEPS resolves to true the option becomes -V
			// LAUNCH_FIRSTSTEPS="true"; the value goes between double quotes as it stands.
			optionString = "-V LAUNCH_FIRSTSTEPS=\"" +start_firststeps +"\"";		
			// Appended after any entries already in the vector the context returned.
			optionEntries.addElement(new OptionsTemplateEntry(title,description,optionString));
		}
		catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}
	}

 public static final String COPYRIGHT = "IBM ConfidentialOCO " + "Source Materials " + "DB2 Information Integrator OmniFind Edition " + "Version 8.2 " + "(Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " + "The source code for this program is not published or " + "otherwise divested of its trade secrets, irrespective of " + "what has been deposited with the U.S. Copyright Office.";

}
