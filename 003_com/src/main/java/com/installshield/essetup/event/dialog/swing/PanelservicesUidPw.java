/*
 * Two installer event handlers for the panel that collects the service user id and password.
 * generateOptionsEntriesservicesUidPw appends three entries to the context's options list, for
 * user id, password and confirmation, each written as a -V NAME="value" option. The values come
 * from the WAS_SERVICE_* installer variables, or from one generic placeholder when value type 1 is
 * asked for. queryExitservicesUidPw reads the panel's userId, password and confirm controls. It
 * stores the password and confirmation in WAS_SERVICE_PW and WAS_SERVICE_CONFIRM, then validates
 * when VALIDATION is true and sets the return value that decides whether the wizard may leave the
 * panel.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISPasswordControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelservicesUidPw
{

  
//
//Define constants
//
public static final String COPYRIGHT =
  "Example ConfidentialOCO Source Materials" +
  " DB2 Information Integrator OmniFind Edition" +
  " Version 8.2 (Program Number:  5724-C74)" + 
  "(c ) Copyright Example Corp. 2003, 2004, 2005.  " + 
  "The source code for this program is not published or otherwise divested " +
  "of its trade secrets, irrespective of what has been deposited with the " +
  "U.S. Copyright Office.";



public void generateOptionsEntriesservicesUidPw(ISOptionsContext optionsContext)
{
  String templateName = null;
  String panelName = "";
  
  panelName = optionsContext.getPanel().getName();
  // The context's own list is returned and is extended in place. Entries keep their order: user
  // id, password, then confirmation.
  Vector list = optionsContext.getOptionEntries();

  
	try 
  	{
		String serviceUid, servicePassword, serviceConfirm;

		// value type 1: write the generic value description instead of the current values
		if (optionsContext.getValueType() == 1) 
    	{
			// All three values get the same placeholder string from the wizard resources. This way
			// the template shows a description rather than real values.
			templateName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			serviceUid =  templateName;

			templateName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			servicePassword =  templateName;

			templateName =  LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			serviceConfirm =  templateName;

		} 
		else 
		{
			serviceUid = optionsContext.resolveString("$V(WAS_SERVICE_UID)");
			servicePassword = optionsContext.resolveString("$V(WAS_SERVICE_PW)");
			serviceConfirm = optionsContext.resolveString("$V(WAS_SERVICE_CONFIRM)");
		}
    	// The same description key is used for all three entries. Only the labels differ.
    	templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","services.uid.password.was.desc");
    	String uidDescription =  templateName;

    	templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.userId");
    	String uidLabel =  templateName;

    	// For example, serviceUid esadmin gives the option text -V WAS_SERVICE_UID="esadmin".
    	templateName = "-V WAS_SERVICE_UID=\"" + serviceUid + "\"";
    	String uidOption =  templateName;

    	list.addElement(new OptionsTemplateEntry(uidDescription,uidLabel,uidOption));

    	templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","services.uid.password.was.desc");
    	String passwordDescription =  templateName;

    	templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.password");
    	String passwordLabel =  templateName;

    	templateName = "-V WAS_SERVICE_PW=\"" + servicePassword + "\"";
    	String passwordOption =  templateName;

    	list.addElement(new OptionsTemplateEntry(passwordDescription,passwordLabel,passwordOption));

    	templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","services.uid.password.was.desc");
    	String confirmDescription =  templateName;

    	templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.confirm");
    	String confirmLabel =  templateName;

    	templateName = "-V WAS_SERVICE_CONFIRM=\"" + serviceConfirm + "\"";
    	String confirmOption =  templateName;

    	list.addElement(new OptionsTemplateEntry(confirmDescription,confirmLabel,confirmOption));
   	} 
   	catch (Exception e) 
   	{
     	// error send to log file
     	LogUtils.getLog().logEvent(this,"err",e);
	} 
}

public void queryExitservicesUidPw(ISDialogQueryContext queryContext)
{
  // Each check below runs only while statusResult is still "ok". The first failing check therefore
  // decides the message key and the focused field.
  String statusResult = "ok";
  String statusMessage = "";
  String dialogTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
  
  String userId = "";
  String password = "";
  String confirm = "";
  
  try 
  {
	// create textfield objects for the user/passwd prompts
	ISTextField userField = queryContext.getISPanel().getTextField("userId");
	ISPasswordControl passwordField = null;
	
	// get the user id that was entered by the user
	userId = queryContext.resolveString(userField.getText());
	
	ISPasswordControl confirmField = (ISPasswordControl) queryContext.getISPanel().getControl("confirm");
	confirm = confirmField.getText();
        
	// get string in password with case sensitivity preserved
	passwordField = (ISPasswordControl) queryContext.getISPanel().getControl("password");
	// The password and confirmation are taken as typed, without resolveString.
	password = passwordField.getText();
	
	// save off the confirmation and password entered 
	queryContext.getServices().getISDatabase().setVariableValue("WAS_SERVICE_PW", password);
	// Both values are saved before validation. They stay in the installer variables even when
	// validation then fails.
	queryContext.getServices().getISDatabase().setVariableValue("WAS_SERVICE_CONFIRM", confirm);
	
	// validate input data
	if (queryContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
	{
     	// Validation for empty fields
 	 	if (statusResult.equalsIgnoreCase("ok"))
	 	{
			statusResult = EsValidations.validateEmptyField(userId);
	    	// Focus is set whether or not the check failed. For an empty user id the password
	    	// check is skipped, so focus stays on the user field.
	    	userField.setDefaultFocus(true);
		}
    
 	 	if (statusResult.equalsIgnoreCase("ok"))
	 	{
	 		// Called with the password and confirmation together. If it returns anything other
	 		// than "ok", that key names the error message.
	 		statusResult = EsValidations.validatePassword(password, confirm); 
    	 	passwordField.setDefaultFocus(true);
    	}
	}
      
    // Return values
    if (statusResult.equalsIgnoreCase("ok"))
    {	
      	queryContext.setReturnValue(true);
    }
  	else
	{
    	// The failing status string is used as a key into EsInstallResourceBundle.
    	statusMessage = queryContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + statusResult + ")");

    	// Log message to the installer log file
    	LogUtils.getLog().logEvent(this,"msg1","Validation failed on omnifind user panel with message " + statusMessage);
      
		// Display message on the screen (message type 4)
      	queryContext.getWizard().getServices().displayUserMessage(dialogTitle, statusMessage, 4);
		// False keeps the wizard on this panel. If an exception is caught instead, neither branch
		// sets a return value.
		queryContext.setReturnValue(false);
	}  
  } 
  catch (Exception e) 
  {
		//error send to log file
		LogUtils.getLog().logEvent(this,"err",e);
  }
  
}

}
