/*
 * Runs the console form of the panel that collects an account user name and password, and records
 * whether that user should be created. consoleInteractionofUidPw reads its prompts from the
 * message bundle. It then either shows a stored OF_UID without asking or prompts for one, and asks
 * for the password twice. Finally it writes OF_UID, OF_PW, OF_CONFIRM and the two create flags,
 * which are always set as opposites. The query-exit and options methods pass their contexts to the
 * inherited validate and genopt.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.UidPw;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * The panel asks the user to enter username and password for OmniFind
 * 
 */
public class PanelofUidPwConsoleImpl extends UidPw {
	
	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";
	
    public void consoleInteractionofUidPw(final ISDialogContext context) {
        final TTYDisplay tty= ((ConsoleWizardUI) context.getWizardUI()).getTTY();
        // The static block flag is raised for the whole interaction and lowered in the finally
        // clause, so it is cleared even when a prompt or database call throws.
        FrameMainConsoleImpl.block = true;
        
        try {
			final String userDesc = LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "panel.userIdPw.description");
	        
			//Create a user comment
			final String createUserPrompt = LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "CREATE_NEW_USER");			

			//Use an existing user comment
			final String useExistingUserPrompt = LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "USE_EXISTING_USER");	
			final String newUserNamePrompt = LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "USER_NAME");

			final String oldPasswordPrompt= LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "PASSWD");

			final String newPasswordPrompt= LocalizedStringResolver.resolve(
					EsConstants.MSG_BUNDLE, "CONFIRM_PASSWD");
			
	        // Single-select menu where index 0 means create a new user and index 1 means use an
	        // existing one; isSelected(0) later becomes OF_CREATE_UID.
	        final ConsoleChoice userSelect = new ConsoleChoice(); 
	        userSelect.setOptions(new String[] {createUserPrompt, useExistingUserPrompt});
	        userSelect.setSelected(0);
	        userSelect.setMultiSelect(false);

 			
 	       tty.printLine(userDesc);
	       tty.printLine();
	       
    		String oldPassword=null;
    		String newPassword=null;
    		String userName=null;
    		String defaultUid=context.resolveString("$V(OF_UID)");    		
    		
        	// The existing-user path needs INSTALL_SELECT_NEW false and a non-blank OF_UID. For
        	// example, a stored OF_UID of "user1" is printed without a prompt, the menu is never
        	// shown and index 1 is forced, so OF_CREATE_UID ends up false.
        	if( !getBoolean(context, "INSTALL_SELECT_NEW") && defaultUid!=null && defaultUid.trim().length()!=0 ){
    			//use existing user by default
	       		userName = defaultUid;
	       		tty.printLine(newUserNamePrompt +" " + userName);	       		
	       		tty.printLine();
	       		
	       		//password
	    		newPassword = tty.promptPassword(MnemonicString.stripMn(oldPasswordPrompt));	
	    		tty.printLine();
	    		
	    		//confirm password
	    		oldPassword = tty.promptPassword(MnemonicString.stripMn(newPasswordPrompt));
	       		tty.printLine();
	    		
	    		userSelect.setSelected(0, false);
	    		userSelect.setSelected(1, true);
	    		
        	}else{
	    		userName = tty.prompt(newUserNamePrompt, defaultUid);
	       		tty.printLine();
	       		
	    		//password
	    		newPassword = tty.promptPassword(MnemonicString.stripMn(oldPasswordPrompt));	
	    		tty.printLine();
	    		
	    		//confirm password
	    		oldPassword = tty.promptPassword(MnemonicString.stripMn(newPasswordPrompt));
	       		tty.printLine();

	    		// Preselects from earlier flag values; if neither flag is true, the index 0
	    		// selection made when the menu was built stays in place.
	    		if(getBoolean(context, "OF_CREATE_UID")){
		    		userSelect.setSelected(0, true);
		    		userSelect.setSelected(1, false);
	    		}else if(getBoolean(context, "OF_DO_NOT_CREATE_UID")){
		    		userSelect.setSelected(0, false);
		    		userSelect.setSelected(1, true);
	    		}

	    		userSelect.consoleInteraction(tty);
	    		
        	}
        	
    		
    		tty.printLine();

    		// Nothing is written until every prompt has finished, so an exception during input
    		// only gets logged.
    		ISDatabase isd = context.getServices().getISDatabase();
    		boolean createUidSelect = userSelect.isSelected(0);    		
    		isd.setVariableValue( "OF_CREATE_UID", createUidSelect);
    		isd.setVariableValue( "OF_DO_NOT_CREATE_UID", !createUidSelect);
    		isd.setVariableValue( "OF_PW", newPassword);
    		isd.setVariableValue( "OF_CONFIRM", oldPassword);
    		isd.setVariableValue( "OF_UID", userName);
	        
		} catch (Exception e) {
			context.logEvent(this, "err", e);
		} finally{
			FrameMainConsoleImpl.block = false;
		}
    }

    

    public void queryExitofUidPw(final ISDialogQueryContext context) {
        validate(context);
    }
	public void generateOptionsEntriesofUidPw(
			final ISOptionsContext context) {
        genopt(context);
	}    
}
