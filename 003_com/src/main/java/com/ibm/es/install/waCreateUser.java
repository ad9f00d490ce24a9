/*
 * Creates an operating-system user account through the wizard's securityService when the action
 * executes. The user id, password and home directory are passed through resolveString first, so
 * they may hold wizard variable tokens. On Windows the account is put in the Users and
 * Administrators groups and gets a localized description; on Solaris its home directory is set. A
 * failure is not thrown: it is logged, turned into a localized message stored in errMsg, and
 * appended to the NLS log.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.GroupSpecification;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.security.UserSpecification;

public class waCreateUser extends WizardAction {
	public static final String COPYRIGHT = "Acme Confidential"
		+ "OCO Source Materials "
		+ "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
		+ "(c ) Copyright Acme 2003, 2004, 2005."
		+ "  The source code for this program is not published or otherwise "
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";
	
	private String _userId = "";
	private String _password = "";
	private String _userhome = "";
	private String _errMsg = "";

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String val) {
		// Like the password and home setters, this stores an empty string in place of null, so the
		// fields read by createUserSpecObj are never null.
		if (val == null)
			val = "";
		_userId = val;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String val) {
		if (val == null)
			val = "";
		_password = val;
	}
	
	public String getUserhome() {
		return _userhome;
	}

	public void setUserhome(String val) {
		if (val == null)
			val = "";
		_userhome = val;
	}

	public String getErrMsg() {
		return _errMsg;
	}

	public void setErrMsg(String val) {
		// A null or blank message becomes ES_SUMMARY_SUCCESS, so clearing the error reads as
		// success; until setErrMsg is first called, the value stays empty.
		if(val == null || val.trim().length() == 0)
			val = "ES_SUMMARY_SUCCESS";
		_errMsg = val;
	}
	
	private void createUserSpecObj() {
		try {
			SecurityService ss = (SecurityService) getService("securityService");
			
			UserSpecification usp = new UserSpecification();
			usp.setUserName( resolveString(_userId) );
			logEvent(this,"dbg", _userId + " " + resolveString(_userId));

			usp.setPassword(resolveString(_password));
			// The account is created enabled and without a forced password change on the first
			// logon.
			usp.setAccountDisabled(false);
			usp.setPasswordChangeRequired(false); 
			if ( Utils.isSolaris() ) {
				usp.setHomeDirectory(resolveString(_userhome));
				logEvent(this,"dbg", _userhome + " " + resolveString(_userhome));
			}

			if ( Utils.isWindows() ) {
			    GroupSpecification[] gsps = null;
			    GroupSpecification[] groups = null;
			    groups = new GroupSpecification[2];
			    groups[0] = new GroupSpecification();
			    groups[1] = new GroupSpecification();
			    groups[0].setGroupName("Users");
			    groups[1].setGroupName("Administrators");
			    // Windows accounts get -1 as the expiration date and the long product name from
			    // the resource bundle as their description.
			    usp.setAccountExpirationDate(-1L);
			    usp.setDescription(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, product.longname)"));
				usp.setGroups(groups);
			}
			ss.createUser(usp);
		} catch (ServiceException e) {
			logEvent(this, "err", e.getMessage());
			// The service's message is embedded in the localized userIdPw.error text, and only
			// this ServiceException branch also logs the text for the error code.
			setErrMsg(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, userIdPw.error, " + e.getMessage() + ")"));
			logEvent(this, "err", ServiceException.getErrorMsg(e.getErrorCode()));
			Utils.nlsLog(resolveString("$V(NLS_LOG)"), getErrMsg());
		} catch (Exception e) {
			logEvent(this, "err", e.getMessage());
			setErrMsg(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, userIdPw.error, " + e.getMessage() + ")"));
			Utils.nlsLog(resolveString("$V(NLS_LOG)"), getErrMsg());
		}
	}
	
	public void execute(WizardBeanEvent evt) {
        logEvent(this, "dbg", "Start executing waCreateLogDir");
        
        createUserSpecObj();
        
        logEvent(this, "dbg", "Complete executing waCreateLogDir");
    }	


	public void build(WizardBuilderSupport support) {
	    try {
	    	super.build(support);
            // Declaring securityService as required makes it available to getService when
            // createUserSpecObj runs at install time.
            support.putRequiredService("securityService");
            
            support.logEvent(this, "msg1", " waCreateUser  - Loaded SecurityService/n");
	    } catch (Exception e) {
	    	support.logEvent(this, "err", e.getMessage());
	    }
	 }		
}
