/*
 * Console panel logic for the application server install directories. The interaction method
 * prompts for WAS_INSTALL_DIR and stores the answer at once. It prompts for WASND_INSTALL_DIR only
 * when the detectWas wizard bean reports anyWasNdDetected as "true". The exit check reads
 * WAS_INSTALL_DIR back from the installer database and, when VALIDATION is "true", runs a path
 * check; on failure it prints a localized error and sets the return value false. The options-file
 * method emits one entry per directory, and it emits both entries even when the second prompt was
 * skipped.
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

public class PanelwasLocationConsoleImpl
{
	public PanelwasLocationConsoleImpl()
	{
	
	}

	public void consoleInteractionwasLocation( ISDialogContext dialogContext )
	{
		TTYDisplay tty = ((ConsoleWizardUI)dialogContext.getWizardUI()).getTTY();

		try {
			String wasHeader = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Installed.Location");
			String wasCaption  = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Location");
			tty.printLine(wasHeader);
			tty.printLine();
            // The current WAS_INSTALL_DIR value is passed as the prompt's default, so the previous
            // answer is offered again.
            String wasDir = tty.prompt(wasCaption,dialogContext.resolveString("$V(WAS_INSTALL_DIR)"));
			tty.printLine();
			// The value is written before any validation, because the exit check reads it from the
			// database rather than from this method.
			dialogContext.getServices().getISDatabase().setVariableValue("WAS_INSTALL_DIR", wasDir);		

		
			// The comparison ignores case, so "TRUE" also triggers the second prompt; any other
			// value skips it and leaves WASND_INSTALL_DIR unchanged.
			if ( dialogContext.resolveString("$W(detectWas.anyWasNdDetected)").equalsIgnoreCase("true") ) {
			
				String wasndHeader = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WASND.Installed.Location");
				String wasndCaption  = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WASND.Directory");
				tty.printLine(wasndHeader);
				tty.printLine();
				// wasDir is reused here; its first value has already been stored under
				// WAS_INSTALL_DIR.
				wasDir = tty.prompt(wasndCaption, dialogContext.resolveString("$V(WASND_INSTALL_DIR)"));
				tty.printLine();
				dialogContext.getServices().getISDatabase().setVariableValue("WASND_INSTALL_DIR", wasDir);			
			}			
		}catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	public void queryExitwasLocation( ISDialogQueryContext queryContext )
	{
		// "ok" means no error; any other value is treated as a resource key naming the failure.
		String reasonMsg = "ok";    
		String formattedMsg = "";
		String validationTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
		TTYDisplay tty = ((ConsoleWizardUI)queryContext.getWizardUI()).getTTY();
		try{
			String wasDir     = queryContext.getServices().getISDatabase().getVariableValue("WAS_INSTALL_DIR");   
			
			// When VALIDATION is not "true", reasonMsg stays "ok" and the panel is accepted
			// without checking the path.
			if (queryContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")){
				if (reasonMsg.equalsIgnoreCase("ok")){
					reasonMsg = EsValidations.validatePath(wasDir);
				}
			}

			if(reasonMsg.equalsIgnoreCase("ok")){
				queryContext.setReturnValue(true);
			}	
			else{
				// The key is wrapped in a $L expression and resolved against the installer's
				// resource bundle. For example, a key X becomes
				// "$L(com.ibm.es.install.EsInstallResourceBundle, X)".
				formattedMsg = queryContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+reasonMsg+")");
				LogUtils.getLog().logEvent( this, "msg1", "Validation failed on was install dir panel with message "+formattedMsg);
				tty.printLine(validationTitle);
				tty.printLine(formattedMsg);
				tty.printLine();
				queryContext.setReturnValue(false);			
			}
		}catch( Exception e ){
			// On an exception only a log entry is written; setReturnValue is not called on this
			// path.
			LogUtils.getLog().logEvent( this, "msg1", "Validation failed on was install dir panel with message "+e.getMessage() );
		}
		
	}	


   	/**
   	 * This method is called when it is time to generate an options
   	 * file.
   	 * @param context The object that is passed to this method.
   	 */
   	public void generateOptionsEntrieswasLocation( ISOptionsContext context )
   	{
		Vector optionEntries = null;
		String panelName = null;
		panelName = context.getPanel().getName();
		optionEntries = context.getOptionEntries();
			
		try{
		
	        // get the result of the user's choices
	        String wasDir = null;
	        String wasNdDir = null;
	        // With value type 1, both directories get the same localized wizard string instead of
	        // their stored values.
	        if (context.getValueType() == 1) {
	 			wasDir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
	 			wasNdDir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
	        } else {
	            wasDir = context.resolveString("$V(WAS_INSTALL_DIR)");
	            wasNdDir = context.resolveString("$V(WASND_INSTALL_DIR)");
	        }

			String baseDirLabel   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Installed.Location");
			String wasCaption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Location");
			// For example, a stored /opt/was yields -V WAS_INSTALL_DIR="/opt/was".
			String wasCommand =  "-V WAS_INSTALL_DIR=" + "\"" + wasDir + "\"" ;				
            optionEntries.addElement( new OptionsTemplateEntry(baseDirLabel, wasCaption, wasCommand));

			baseDirLabel   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WASND.Installed.Location");
			String wasndCaption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WASND.Directory");
			String wasndCommand =  "-V WASND_INSTALL_DIR=" + "\"" + wasNdDir + "\"" ;				
            // This entry is added unconditionally, unlike the interactive prompt, which depends on
            // detection.
            optionEntries.addElement( new OptionsTemplateEntry(baseDirLabel, wasndCaption, wasndCommand));

 		}catch( Exception e){
 			LogUtils.getLog().logEvent( this, "err", e);
 		}
   	}
}
