/*
 * Handles the panel that collects a user id, password and confirmation, with two entry points.
 * When the panel is left, the exit query reads the three fields and stores the password and
 * confirmation in the installer variables WAS_SECURITY_PW and WAS_SECURITY_CONFIRM. If the
 * VALIDATION variable is true, it checks the fields and reports success or failure to the context.
 * The options generator later builds three template entries from WAS_SECURITY_UID, WAS_SECURITY_PW
 * and WAS_SECURITY_CONFIRM. When the value type is not 1, it reads the password variables back
 * with $V, so it picks up what the exit query stored.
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

/**
 * A panel "bean" used in a wizard sequence.
 */
public class PanelwasUidPw 
{ 
	

		public static final String COPYRIGHT = 
			"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
				+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
				+ "The source code for this program is not published or otherwise divested of its trade secrets, "
				+ "irrespective of what has been deposited with the U.S. Copyright Office.";
	 
		

	/**
	 * Constructor.
	 * Default construction is supported.
	 */
	public PanelwasUidPw() {
		// default constructor
	}
	
	/**
	* Validates the WAS user id and password when leaving the panel.
	*/
	public void queryExitwasUidPw (ISDialogQueryContext context)	{
		
		// returnValue also serves as a resource key: "ok" means success, and any other value from
		// EsValidations is later looked up in the bundle as the error text.
		String returnValue = "ok";
		String errorMsg = "";

		// Resolved before the try block, so a failure here propagates instead of being logged.
		String caption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
		
		try
		{
			// check to ensure that they have provided the correct password and confirmation
			ISTextField optwasUserid = (ISTextField)context.getISPanel().getTextField("wasUserid");
			// The user id text goes through resolveString, so expressions typed into the field are
			// expanded; the password and confirmation below are taken as typed.
			String userName = context.resolveString(optwasUserid.getText());
			
			String userConfirm = ((ISPasswordControl)context.getISPanel().getControl("wasConfirm")).getText();
			
			ISPasswordControl optwasPassword = (ISPasswordControl)context.getISPanel().getControl("wasPassword");
			String userPw = optwasPassword.getText();
			
			// Store values in variables
			context.getServices().getISDatabase().setVariableValue("WAS_SECURITY_PW", userPw);
			// Both values are stored before any validation, so the variables hold what was typed
			// even when the exit is refused.
			context.getServices().getISDatabase().setVariableValue("WAS_SECURITY_CONFIRM",  userConfirm);
			
			// The comparison ignores case, so "TRUE" also enables checks; for any other value
			// returnValue stays "ok" and the exit always succeeds.
			if ((context.resolveString("$V(VALIDATION)")).equalsIgnoreCase("true"))
			{	
				// specific validation requested...

				if (returnValue.equalsIgnoreCase("ok"))
				{
					// This check always runs because returnValue starts as "ok", and focus is
					// marked on the user id field whatever the result.
					returnValue = EsValidations.validateEmptyField(userName);
					optwasUserid.setDefaultFocus(true);
				}

				if (returnValue.equalsIgnoreCase("ok"))
				{
					// Runs only if the user id passed, so an empty user id leaves default focus
					// marked only on that field.
					returnValue = EsValidations.validatePassword(userPw, userConfirm);
					optwasPassword.setDefaultFocus(true);
				}

			}

			if (returnValue.equalsIgnoreCase("ok"))
			{
				context.setReturnValue(true);
			}
			else	
			{
				// The failure key K becomes the expression $L(bundle, K), so the message shown is
				// that bundle's text for K.
				errorMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + returnValue + ")");
				
				LogUtils.getLog().logEvent(this, "msg1", "Validation failed on was user panel with message " + errorMsg);
				// display message
				context.getWizard().getServices().displayUserMessage (caption, errorMsg, 4 );
				
				// Reports that the exit query failed after the message has been displayed.
				context.setReturnValue(false);

			}
		}
		catch (Exception ex) 
		{
			// On this path no return value is set by this method; the exception is only logged.
			LogUtils.getLog().logEvent(this, "err", ex);
		}
	
	}
														
	/**
	* Adds the WAS security settings to the options template.
	*/
	
	public void generateOptionsEntrieswasUidPw(ISOptionsContext context) {
						
						// Outside the try block, so exceptions here go to the caller; the three
						// entries are appended to this vector in place.
						String panelName= context.getPanel().getName();
						Vector v=context.getOptionEntries();
										
		try
		{
			String wasSECURITYUID = null;
			String wasSECURITYPW = null;
			String wasSECURITYCONFIRM = null;
			// Value type 1 gives all three variables the same WizardBean.valueStr placeholder
			// instead of their stored values.
			if (context.getValueType() == 1) {
				wasSECURITYUID = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasSECURITYPW = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasSECURITYCONFIRM = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else {
				// Reads the current values, including the password and confirmation stored by the
				// exit query.
				wasSECURITYUID = context.resolveString("$V(WAS_SECURITY_UID)");
				wasSECURITYPW = context.resolveString("$V(WAS_SECURITY_PW)");
				wasSECURITYCONFIRM = context.resolveString("$V(WAS_SECURITY_CONFIRM)");
			}
						
			String optDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Security");
			String optPossibleValues = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME");
			// Each of the three entries shares the WAS.Security title and carries one quoted -V
			// line. For example, a user id of admin gives -V WAS_SECURITY_UID="admin".
			String redirectStr = "-V WAS_SECURITY_UID=" + "\"" + wasSECURITYUID + "\""; 

			OptionsTemplateEntry ote = new OptionsTemplateEntry(optDescription, optPossibleValues, redirectStr);
			v.addElement(ote);

			String pwOptDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Security");
			String pwOptPossibleValues = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD");
			String pwRedirectStr = "-V WAS_SECURITY_PW=" + "\"" + wasSECURITYPW + "\""; 

			OptionsTemplateEntry pwOte = new OptionsTemplateEntry(pwOptDescription, pwOptPossibleValues, pwRedirectStr);
			v.addElement(pwOte);

			String confirmOptDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Security");
			String confirmOptPossibleValues = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD");
			String confirmRedirectStr = "-V WAS_SECURITY_CONFIRM=" + "\"" + wasSECURITYCONFIRM + "\""; 

			OptionsTemplateEntry confirmOte = new OptionsTemplateEntry(confirmOptDescription, confirmOptPossibleValues, confirmRedirectStr);
			v.addElement(confirmOte);
		}
		catch (Exception ex)
		{
			// Entries are added one at a time, so an exception after the first or second add
			// leaves those already appended in the vector.
			LogUtils.getLog().logEvent(this, "err", ex);
		}	
											
	}

	
}
