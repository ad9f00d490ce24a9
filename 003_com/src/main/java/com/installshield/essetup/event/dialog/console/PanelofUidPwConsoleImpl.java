/*
 * Runs the console form of a user ID and password panel. consoleInteractionofUidPw prompts for the
 * user, password and confirmation and writes them into OF_UID, OF_PW, OF_CONFIRM, OF_CREATE_UID
 * and OF_DO_NOT_CREATE_UID, along with a create-new or use-existing choice. queryExitofUidPw reads
 * those variables back from the install database to validate them, so it judges whatever the
 * interaction last stored. generateOptionsEntriesofUidPw turns the same variables into -V
 * NAME="value" option entries. Each method logs exceptions instead of throwing them.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.Utils;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelofUidPwConsoleImpl
{
	public static final String COPYRIGHT =
"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Which prompts appear depends on INSTALL_SELECT_NEW, INSTALL_SELECT_EXISTING and OF_UID;
   * whichever branch runs, the menu result and all three values are written back afterwards.
   */
  public void consoleInteractionofUidPw(ISDialogContext context ) {
  
    ConsoleWizardUI wizardUi = (ConsoleWizardUI) context.getWizardUI();
    TTYDisplay tty = wizardUi.getTTY();
 
    try{
      String message =
          LocalizedStringResolver.resolve(
              "com.ibm.es.install.EsInstallResourceBundle",
              "panel.userIdPw.description");
              
      String prompt1   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CREATE_NEW_USER" );  
      String prompt2   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USE_EXISTING_USER" );  
    	String prompt3   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME" );
    	String prompt4   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD" );
    	String prompt5   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD" );
              
      String ofUid    = null;
      String ofPw     = null;
      String ofConfirm = null;

      // Single-select menu where index 0 means create a new user and index 1 means use an existing
      // one; index 0 starts selected, so accepting the default in a branch that shows the menu
      // yields OF_CREATE_UID=true.
      ConsoleChoice choice = new ConsoleChoice();
      choice.setOptions( new String[] {prompt1, prompt2});
      choice.setSelected( 0 );  
      choice.setMultiSelect( false );

      /* display panel description */
      tty.printLine(message);
      tty.printLine();

      // Flags match "true" in any letter case. The user name prompt offers the current OF_UID as
      // its default, and the menu comes after both password prompts.
      if( context.resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true") )
      {
        // Install is selecting new
        ofUid = tty.prompt(prompt3, context.resolveString("$V(OF_UID)") );
        tty.printLine();
        ofPw = tty.promptPassword(MnemonicString.stripMn(prompt4));
        tty.printLine();
        ofConfirm = tty.promptPassword(MnemonicString.stripMn(prompt5));
        tty.printLine();
        choice.consoleInteraction( tty );
      }
      else if( context.resolveString("$V(INSTALL_SELECT_EXISTING)").equalsIgnoreCase("true") &&
               (context.resolveString("$V(OF_UID)") == null  || 
               	context.resolveString("$V(OF_UID)").trim().length() == 0 ) )
      {
        // Install is selecting existing but user info is missing
        ofUid = tty.prompt(prompt3, context.resolveString("$V(OF_UID)") );
        // This branch is reached when existing-user mode is set but OF_UID is null or only
        // whitespace; it asks exactly what the new-install branch asks, menu included.
        tty.printLine();
        ofPw = tty.promptPassword(MnemonicString.stripMn(prompt4));
        tty.printLine();
        ofConfirm = tty.promptPassword(MnemonicString.stripMn(prompt5));
        tty.printLine();
        choice.consoleInteraction( tty );
      }
      else
      {
        // Install is selecting existing and user info is present
			  ofUid=context.resolveString("$V(OF_UID)");
        // Existing-user mode with a non-blank OF_UID: the name is only echoed and written back
        // unchanged, while both passwords are still prompted with no default.
        tty.printLine(prompt3 + " " + ofUid );
        tty.printLine();
        ofPw = tty.promptPassword(MnemonicString.stripMn(prompt4));
        tty.printLine();
        ofConfirm = tty.promptPassword(MnemonicString.stripMn(prompt5));
        tty.printLine();
        /* choice for existing user */
        choice.setSelected( 0, false );  
        // The menu is not shown here; clearing index 0 and selecting index 1 forces the
        // use-existing result below.
        choice.setSelected( 1, true );
      }

      tty.printLine();

      // After a normal return the two flags always hold opposite strings, "true" and "false",
      // decided only by whether index 0 is selected.
      if(choice.isSelected(0))  {
        /* Create new uid */
        context.getServices().getISDatabase().setVariableValue("OF_CREATE_UID","true");
        context.getServices().getISDatabase().setVariableValue("OF_DO_NOT_CREATE_UID","false");
      }
      else  {
       /* Use existing uid */
        context.getServices().getISDatabase().setVariableValue("OF_CREATE_UID","false");
        context.getServices().getISDatabase().setVariableValue("OF_DO_NOT_CREATE_UID","true");
      }

      // Nothing is checked here; queryExitofUidPw later judges these same stored values.
      context.getServices().getISDatabase().setVariableValue("OF_PW",ofPw);
      context.getServices().getISDatabase().setVariableValue("OF_CONFIRM",ofConfirm);
      context.getServices().getISDatabase().setVariableValue("OF_UID",ofUid);
    }
    catch(Exception e){
        // write exception stack trace w/ description to log
       LogUtils.getLog().logEvent( this, "err", e);
    }
	}

  /**
   * Each check runs only while ret is still "ok": first a non-empty OF_UID, then the password pair
   * through EsValidations.validatePassword, then EsValidations.validateUidPwWithOs when
   * OF_DO_NOT_CREATE_UID is "true". If VALIDATION is not "true", no check runs and the exit
   * returns true.
   */
  public void queryExitofUidPw(ISDialogQueryContext context) {

    // ret holds "ok" or the result of the first failing check, which later serves as the message
    // key.
    String    ret="ok";
    String    message ="";
    String    messageTitle = LocalizedStringResolver.resolve( "com.ibm.es.install.EsInstallResourceBundle",
                               "validation.error.title");
    ConsoleWizardUI wizardUi = (ConsoleWizardUI) context.getWizardUI();
    TTYDisplay tty = wizardUi.getTTY();

    try{
      // each of the uids
      String ofUid    = context.getServices().getISDatabase().getVariableValue( "OF_UID");
      String ofPw     = context.getServices().getISDatabase().getVariableValue( "OF_PW");
      String ofConfirm= context.getServices().getISDatabase().getVariableValue( "OF_CONFIRM");
      String doNotCreateUid  = context.getServices().getISDatabase().getVariableValue( "OF_DO_NOT_CREATE_UID");

      if( context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true") )
      {
        // VALIDATE ON
        if( ret.equalsIgnoreCase( "ok" ) )
        {
          ret = EsValidations.validateEmptyField(ofUid);
        }
        if( ret.equalsIgnoreCase("ok") )
        {
          /* check password and confirm fields */
          ret = EsValidations.validatePassword(ofPw,ofConfirm);
        }
        if( ret.equalsIgnoreCase("ok") )
        {
          /* check for uid when no create uid has been checked */
          if(doNotCreateUid.equalsIgnoreCase("true")  )
          {
            String os="";
            String etemp="";

            // The path handed to validateUidPwWithOs, together with the resolved $N($D(temp))
            // value, comes from a $W expression chosen by platform: Windows, AIX, Solaris, and the
            // Linux one for any other system.
            if( Utils.isWindows() ) {
              os    = context.resolveString("$W(extractNtValidateUser.runTimeLocation)");
            }
						else if(Utils.isAix())
						{
							os = context.resolveString("$W(extractAixValidateUser.runTimeLocation)");
						}
						else if(Utils.isSolaris())
						{
							os = context.resolveString("$W(extractSolarisValidateUser.runTimeLocation)");
						}
            else {
              os    = context.resolveString("$W(extractLinuxValidateUser.runTimeLocation)");
            }

            etemp = context.resolveString("$N($D(temp))");

            ret = EsValidations.validateUidPwWithOs(ofUid, ofPw, os, etemp);

          }
        }
      }

      if( ret.equalsIgnoreCase("ok") )
      {
        context.setReturnValue(true);
      }
      else
      {
        // The failing ret is placed inside a $L expression, so it is looked up as a key in
        // EsInstallResourceBundle; the resolved text is logged and printed under the localized
        // error title, and the exit returns false.
        message = context.resolveString ("$L(com.ibm.es.install.EsInstallResourceBundle, "+ret+")");
        LogUtils.getLog().logEvent( this, "msg1", "Validation failed on omnifind user Info panel with message " + message );
        tty.printLine( messageTitle );
        tty.printLine(message);
        tty.printLine();
        context.setReturnValue(false);
      }
    }
    catch(Exception e){
      // On an exception only its message is logged, and setReturnValue is not called.
      LogUtils.getLog().logEvent( this, "msg1", "Validation failed on omnifind user Info panel with message " + e.getMessage() );
    }
	}

  /**
   * Appends four entries in fixed order: the create/do-not-create pair, then user ID, password and
   * confirmation. For value type 1, a template, every value is the same localized placeholder from
   * WizardResources and prefix becomes "### "; otherwise the current variable values are read with
   * $V expressions.
   */
  public void generateOptionsEntriesofUidPw( ISOptionsContext context ) {

    Vector entriesVector = null;  // entries will be returned in this vector
    String label = null;
    String choices = null;
    String defaultValue = null;
    
    String ofUid=null;
    String ofPw=null;
    String ofConfirm=null;
    
    String ofCreateUid=null;
    String ofDoNotCreateUid=null;
    
    String prefix = "";

    // get the panel represented by the current context
    context.getPanel().getName();

    entriesVector = context.getOptionEntries();

    try {

      /* Get the current value for options value */
      /* If template (value type 1), use a message indicating substitution. */
      if( context.getValueType() == 1 )
      {
        ofUid=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
        ofPw=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
        ofConfirm=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
        
        ofCreateUid=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
        ofDoNotCreateUid=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
        prefix = "### ";                                  // prefix string for template panels
      }
      else
      {
      	// get the possible changes to panel selections
				ofUid=context.resolveString("$V(OF_UID)");
				ofPw=context.resolveString("$V(OF_PW)");
				ofConfirm=context.resolveString("$V(OF_CONFIRM)");
				
				ofCreateUid=context.resolveString("$V(OF_CREATE_UID)");
				ofDoNotCreateUid=context.resolveString("$V(OF_DO_NOT_CREATE_UID)");
      	               
      }    

      label =
        LocalizedStringResolver.resolve(
            "com.ibm.es.install.EsInstallResourceBundle",
            "RSP_CREATE_UID_OPTIONS");

			// The choices text is the RSP_TWO_RADIO_OPTIONS message with "true" and "false" as its
			// arguments.
			String msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " +
																  "RSP_TWO_RADIO_OPTIONS, \"true\", \"false\")");

      choices = msg;
      
      // Example: with OF_CREATE_UID "true" and OF_DO_NOT_CREATE_UID "false", this builds -V
      // OF_CREATE_UID="true", a newline, then -V OF_DO_NOT_CREATE_UID="false". Only the second
      // line gets the prefix, so in a template it starts with "### ".
      defaultValue = "-V OF_CREATE_UID=\"" + ofCreateUid + "\"" + "\n" +
                    prefix + "-V OF_DO_NOT_CREATE_UID=\"" + ofDoNotCreateUid + "\"" ;
      entriesVector.addElement(new OptionsTemplateEntry(label, choices, defaultValue));
  
      msg = 
        LocalizedStringResolver.resolve(
            "com.ibm.es.install.EsInstallResourceBundle",
            "panel.userIdPw.description");
      
      label =LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.userIdPw.userId" );
    
      defaultValue = "-V OF_UID=\""+ofUid+"\"";
      // The three field entries take the shared panel description first and the field label
      // second, unlike the pair entry above, which passes its label and then its choices.
      entriesVector.addElement(new OptionsTemplateEntry(msg, label, defaultValue));
  
      msg = 
        LocalizedStringResolver.resolve(
            "com.ibm.es.install.EsInstallResourceBundle",
            "panel.userIdPw.description");
      
      label =LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.userIdPw.password" );

      defaultValue = "-V OF_PW=\""+ofPw+"\"";
      entriesVector.addElement(new OptionsTemplateEntry(msg, label, defaultValue));
  
      msg = 
        LocalizedStringResolver.resolve(
            "com.ibm.es.install.EsInstallResourceBundle",
            "panel.userIdPw.description");
      
      label =LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.userIdPw.confirm" );

      defaultValue = "-V OF_CONFIRM=\""+ofConfirm+"\"";
      entriesVector.addElement(new OptionsTemplateEntry(msg, label, defaultValue));
	  }
    catch (Exception e) {
      // write exception stack trace w/ description to log
      LogUtils.getLog().logEvent( this, "err", e);
    }
  }

}
