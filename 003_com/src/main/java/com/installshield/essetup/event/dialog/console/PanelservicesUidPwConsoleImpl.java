/*
 * Handles the console panel for a service user ID and password kept in WAS_SERVICE_UID,
 * WAS_SERVICE_PW and WAS_SERVICE_CONFIRM. consoleInteractionservicesUidPw prompts for and stores
 * the three values, and queryExitservicesUidPw reads them back from the install database to
 * validate them. generateOptionsEntriesservicesUidPw emits them as -V NAME="value" option entries.
 * The exit check sees only what the interaction last stored, and every method logs exceptions
 * rather than throwing them.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelservicesUidPwConsoleImpl
{
	public static final String COPYRIGHT =
"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


  /**
   * Adds three entries, user ID, password and confirmation, each with the same description text
   * and its own field label, in that order.
   */
  public void generateOptionsEntriesservicesUidPw( ISOptionsContext context ) {

    Vector entriesVector = null;  // entries will be returned in this vector
    String label = null;
    String msg = null;
    String defaultValue = null;
    
    String wasServiceUid=null;
    String wasServicePw=null;
    String wasServiceConfirm=null;
    
    String prefix = "";

    // get the panel represented by the current context
    context.getPanel().getName();

    entriesVector = context.getOptionEntries();

    try {

      /* Get the current value for options value */
      /* If template (value type 1), use a message indicating substitution. */
      if( context.getValueType() == 1 )
      {
        // When the value type is 1, a template, all three values share one placeholder from
        // WizardResources, so a template shows no real user or password.
        wasServiceUid=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
        wasServicePw=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
        wasServiceConfirm=LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources",
            "WizardBean.valueStr");
          
        prefix = "### ";                                  
      }
      else
      {
      	// get the possible changes to panel selections
				wasServiceUid=context.resolveString("$V(WAS_SERVICE_UID)");
				// Otherwise the live variable values are read through $V expressions, including
				// the password exactly as entered.
				wasServicePw=context.resolveString("$V(WAS_SERVICE_PW)");
				wasServiceConfirm=context.resolveString("$V(WAS_SERVICE_CONFIRM)");
				                
      }    

				  
      msg = 
        LocalizedStringResolver.resolve(
            "com.ibm.es.install.EsInstallResourceBundle",
            "services.uid.password.was.desc");
          
          
      label =LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.userIdPw.userId" );
    
      // Example: a WAS_SERVICE_UID of svcuser yields the line -V WAS_SERVICE_UID="svcuser"; the
      // value is placed between the quotes unchanged.
      defaultValue = "-V WAS_SERVICE_UID=\""+wasServiceUid+"\"";
      entriesVector.addElement(new OptionsTemplateEntry(msg, label, defaultValue));
  
      msg = 
        LocalizedStringResolver.resolve(
            "com.ibm.es.install.EsInstallResourceBundle",
            "services.uid.password.was.desc");
          
      label =LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.userIdPw.password" );

      defaultValue = "-V WAS_SERVICE_PW=\""+wasServicePw+"\"";
      entriesVector.addElement(new OptionsTemplateEntry(msg, label, defaultValue));
  
      msg = 
        LocalizedStringResolver.resolve(
            "com.ibm.es.install.EsInstallResourceBundle",
            "services.uid.password.was.desc");
          
      label =LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.userIdPw.confirm" );

      defaultValue = "-V WAS_SERVICE_CONFIRM=\""+wasServiceConfirm+"\"";
      entriesVector.addElement(new OptionsTemplateEntry(msg, label, defaultValue));
	  }
    catch (Exception e) {
      // write exception stack trace w/ description to log
      LogUtils.getLog().logEvent( this, "err", e);
    }
  }

  /**
   * Validation runs only when VALIDATION is "true" in any letter case. First the user ID must pass
   * EsValidations.validateEmptyField, then the password pair must pass
   * EsValidations.validatePassword, and the second check runs only if the first returned "ok". No
   * operating-system account check is made here.
   */
  public void queryExitservicesUidPw(ISDialogQueryContext context) {

    String    ret="ok";
    String    message ="";
    String    messageTitle = LocalizedStringResolver.resolve( "com.ibm.es.install.EsInstallResourceBundle",
                               "validation.error.title");
    ConsoleWizardUI wizardUi = (ConsoleWizardUI) context.getWizardUI();
    TTYDisplay tty = wizardUi.getTTY();
    
    try{
    
      // each of the uids
      String wasServiceConfirm= context.getServices().getISDatabase().getVariableValue( "WAS_SERVICE_CONFIRM");
      String wasServicePw= context.getServices().getISDatabase().getVariableValue( "WAS_SERVICE_PW");
      String wasServiceUid= context.getServices().getISDatabase().getVariableValue( "WAS_SERVICE_UID");
      
      if( context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true") )
      {
        // VALIDATE ON
        if( ret.equalsIgnoreCase( "ok" ) )
        {
           ret = EsValidations.validateEmptyField(wasServiceUid);
        }
        if( ret.equalsIgnoreCase("ok") )
        {
           ret = EsValidations.validatePassword(wasServicePw,wasServiceConfirm);
        }
      }

      if( ret.equalsIgnoreCase("ok") )
      {
        context.setReturnValue(true);
      }
      else
      {
         // A non-"ok" ret is used as a key into EsInstallResourceBundle through a $L expression;
         // the resolved text is logged and printed under the error title, and the exit returns
         // false.
         message = context.resolveString ("$L(com.ibm.es.install.EsInstallResourceBundle, "+ret+")");
         LogUtils.getLog().logEvent( this, "msg1", "Validation failed on omnifind user panel with message " + message );
         tty.printLine(messageTitle);
         tty.printLine(message);
         tty.printLine();
        context.setReturnValue(false);
      }
    }
    catch(Exception e){
        // write exception stack trace w/ description to log
       LogUtils.getLog().logEvent( this, "err", e);
    }
  }

  /**
   * Shows the description, prompts for the user name with the current WAS_SERVICE_UID as the
   * default, then asks twice for a password. All three values are stored without checks;
   * queryExitservicesUidPw does the checking.
   */
  public void consoleInteractionservicesUidPw(ISDialogContext context ) {
  
    ConsoleWizardUI wizardUi = (ConsoleWizardUI) context.getWizardUI();
    TTYDisplay tty = wizardUi.getTTY();
 
    try{
      String message =
          LocalizedStringResolver.resolve(
              "com.ibm.es.install.EsInstallResourceBundle",
              "services.uid.password.was.desc");
              
    	String prompt3   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME" );
    	String prompt4   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD" );
    	String prompt5   = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD" );
              
      String ofUid    = null;
      String ofPw     = null;
      String ofConfirm = null;

      /* display panel description */
      tty.printLine(message);
      tty.printLine();

      // prompt with the current service user as default
	  	ofUid=context.resolveString("$V(WAS_SERVICE_UID)");
      ofUid = tty.prompt(prompt3, ofUid );
      tty.printLine();
      // promptPassword is given no default, so both passwords are entered fresh on each visit even
      // when values are already stored.
      ofPw = tty.promptPassword(MnemonicString.stripMn(prompt4));
      tty.printLine();
      ofConfirm = tty.promptPassword(MnemonicString.stripMn(prompt5));
      tty.printLine();

      // Both passwords are saved as typed, whether or not they agree; an exception before this
      // point leaves the previous values in place.
      context.getServices().getISDatabase().setVariableValue("WAS_SERVICE_PW",ofPw);
      context.getServices().getISDatabase().setVariableValue("WAS_SERVICE_CONFIRM",ofConfirm);
      context.getServices().getISDatabase().setVariableValue("WAS_SERVICE_UID",ofUid);
    }
    catch(Exception e){
        // write exception stack trace w/ description to log
       LogUtils.getLog().logEvent( this, "err", e);
    }
	}

}
