/*
 * Console panel for the database system administration group. It prompts for the group name,
 * stores it in DB2_SYSADM_GRP, checks it with the group-name rule on exit when validation is on,
 * and emits it as a response-file entry. That installer variable is the only state the three
 * methods share, so the prompt must run before the exit check.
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

public class Paneldb2SysadmGrpConsoleImpl {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	/* Prompts on the console for the DB2 SYSADM group and stores it in
	 DB2_SYSADM_GRP.
	**/
	
	public void consoleInteractiondb2SysadmGrp(ISDialogContext context)
	{
        // The cast is outside the try block, so a UI other than the console wizard fails with
        // ClassCastException before anything is prompted.
        TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {
                String prompt1 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.sysAdmGrpId");
                String Text1 = "$V(DB2_SYSADM_GRP)";
                // No heading is printed before this prompt; only the label appears, with the
                // current DB2_SYSADM_GRP value offered as the default. The reply is stored as
                // typed.
                String directory = display.prompt(prompt1, context.resolveString(Text1));
                display.printLine();
                context.getServices().getISDatabase().setVariableValue("DB2_SYSADM_GRP",directory);
        }
        catch (Exception e) {
        LogUtils.getLog().logEvent(this,"err",e);
        }
}
	
	
	/* Validates the entered group name when validation is enabled; on failure
	 the error is printed and the panel is not left.
	**/
	
	public void queryExitdb2SysadmGrp(ISDialogQueryContext context) 
	{
                String status="ok";
                String msg = "";
                String validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
	        TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

                try {
                        String option2 = context.getServices().getISDatabase().getVariableValue("DB2_SYSADM_GRP");
                        String VALIDATION = context.resolveString("$V(VALIDATION)");

                                // The group-name check runs only when VALIDATION equals "true"
                                // ignoring case. Otherwise status stays "ok" and the panel is
                                // accepted.
                                if(VALIDATION.equalsIgnoreCase("true")) {
                                        if(status.equalsIgnoreCase("ok"))
                                                status = EsValidations.validateGroupName(option2);
                                }
				if(status.equalsIgnoreCase("ok"))
	                        	context.setReturnValue(true);
				else {
	                        	// The key returned by validateGroupName becomes localized text
	                        	// through a "$L(bundle, key)" lookup. The same text is logged and
	                        	// printed under the error title.
	                        	msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + status +")" );
					LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 group name panel with message "+msg);
                                	display.printLine(validationErrorTitle);
                                	display.printLine(msg);
                                	display.printLine();
					context.setReturnValue(false);
				} 
                } catch( Exception e ) { 
		        // An exception is only logged with its message; the console shows nothing.
		        LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 group name panel with message "+e.getMessage());
                }

        }
	
	
	/* Adds the options file entry for this panel, using a placeholder value
	 or the current variable value depending on the requested value type.
	**/
	
	public void generateOptionsEntriesdb2SysadmGrp( ISOptionsContext context ) 
	{
		String sysadm_grp = null;
		context.getPanel().getName();
		Vector MyVector = context.getOptionEntries();
		
		try {
			// Value type 1 requests a template, so the wizard's localized placeholder replaces the
			// stored group.
			if(context.getValueType() == 1) {
				sysadm_grp = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
			} else {
				sysadm_grp = context.resolveString("$V(DB2_SYSADM_GRP)"); 
			} 
			String prompt1 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.sysAdmGrpId");
			// The second text is empty, so this entry carries only the group label from the first
			// text.
			String prompt2 = "";
			// For example, the group admgrp gives -V DB2_SYSADM_GRP="admgrp".
			String template1 = "-V DB2_SYSADM_GRP=\""+sysadm_grp+"\"";

			MyVector.addElement(new OptionsTemplateEntry(prompt1, prompt2,  template1));
		} catch (Exception e) {
               		LogUtils.getLog().logEvent(this,"err",e);
        }
    }
}
