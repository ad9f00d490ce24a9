/*
 * Console panel for the runtime client install directory on Windows. It prompts for the path,
 * stores it in DB2_RTCL_INSTALL_DIR, checks it on exit when validation is on, and writes it as a
 * response-file entry. The three methods meet only through that one variable in the installer's
 * database, so the prompt must run before the exit check.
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

public class Paneldb2RemoteClientInstallPathWindowsConsoleImpl {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	/* Prompts on the console for the DB2 runtime client install directory
	 and stores it in DB2_RTCL_INSTALL_DIR.
	**/
	
	public void consoleInteractiondb2RemoteClientInstallPathWindows(ISDialogContext context)
	{
    	// The cast runs before the try block, so a non-console UI raises ClassCastException to the
    	// caller rather than being logged.
    	TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		try {    
			String rsp1 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SELECT_DB2CLIENTINSTALLPATH");
			String rsp2 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "generic.install.directory");
			String Text1 = "$V(DB2_RTCL_INSTALL_DIR)";
			
			display.printLine(rsp1);
			display.printLine();
			// The current value of DB2_RTCL_INSTALL_DIR is offered as the default, so an earlier
			// answer or preset value appears again. The reply is stored unchecked, because
			// checking happens in the exit query.
			String directory = display.prompt(rsp2, context.resolveString(Text1));
			display.printLine();
			context.getServices().getISDatabase().setVariableValue("DB2_RTCL_INSTALL_DIR",directory);
		}       
        catch (Exception e) {
        LogUtils.getLog().logEvent(this,"err",e);
        }
    }
	
	
	/* Validates the entered path when validation is enabled; on failure the
	 error is printed and the panel is not left.
	**/
	
	public void queryExitdb2RemoteClientInstallPathWindows(ISDialogQueryContext context) 
	{
    	String status="ok";
		String msg = "";
		String validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
	    TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
    	
    	try {
			String option1 = context.getServices().getISDatabase().getVariableValue("DB2_RTCL_INSTALL_DIR");
            // Path checking runs only when VALIDATION equals "true" ignoring case. Otherwise
            // status stays "ok" and any path is accepted, even an empty one.
            String VALIDATION = context.resolveString("$V(VALIDATION)");

    			if(VALIDATION.equalsIgnoreCase("true")) {
    				if(status.equalsIgnoreCase("ok"))
               			status = EsValidations.validatePath(option1);
    		}

    		if(status.equalsIgnoreCase("ok"))
    			context.setReturnValue(true);
    		else {
    			// The key returned by validatePath is resolved through a "$L(bundle, key)" lookup
    			// into localized text. That text is logged and then printed under the error title.
    			msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + status +")" );	
       			LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 rtcl install dir panel with message " + msg );
                display.printLine(validationErrorTitle);
                display.printLine(msg);
                display.printLine();
    			context.setReturnValue(false);
    		} 
			} catch( Exception e ) { 
       			// An exception is only logged with its message; nothing is shown on the console.
       			LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 rtcl install dir panel with message " + e.getMessage());
            }
    }
	
	
	/* Adds the options file entry for this panel, using a placeholder value
	 or the current variable value depending on the requested value type.
	**/
	
	public void generateOptionsEntriesdb2RemoteClientInstallPathWindows( ISOptionsContext context )
	{
		String path = null;
		context.getPanel().getName();
		Vector MyVector = context.getOptionEntries();
		
		try {
			// Value type 1 requests a template, so the localized placeholder from the wizard
			// resources replaces the stored path.
			if(context.getValueType() == 1) {
				path = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
			} else {
				path = context.resolveString("$V(DB2_RTCL_INSTALL_DIR)"); 
			} 
		
			String prompt = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "SELECT_DB2CLIENTINSTALLPATH");
			String prompt1 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "RSP_DB2_RTCL_LOCATION_DESC");
			// The path is inserted exactly as stored; for example, C:\client gives -V
			// DB2_RTCL_INSTALL_DIR="C:\client".
			String template1 = "-V DB2_RTCL_INSTALL_DIR=\""+path+"\"";
		
			MyVector.addElement(new OptionsTemplateEntry(prompt, prompt1,  template1));
		} catch (Exception e) {
       		// A failure before addElement is logged and leaves this panel without an entry.
       		LogUtils.getLog().logEvent(this,"err",e);
        }
    }
}
