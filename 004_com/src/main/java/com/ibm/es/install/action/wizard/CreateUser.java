/*
 * Creates an operating-system user account from wizard properties whose values are resolved as
 * wizard expressions at run time. execute delegates to createUserSpecObj, which fills a user
 * specification, adds platform-specific settings and calls the security service. On success it
 * sets OF_CREATE_UID to false and OF_DO_NOT_CREATE_UID to true. On failure it stores a localized
 * error message that getErrMsg returns. build declares the security service as required.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.GroupSpecification;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.security.UserSpecification;

public class CreateUser extends WizardAction 
{
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The property fields start as empty strings, and their setters turn null into an empty
	 * string, so these fields never hold null.
	 */
	private String userId = "";
	private String password = "";
	private String userhome = "";
	private String errMsg = "";

	public String getUserId() 
	{
		return userId;
	}

	public void setUserId(String inUID) 
	{
		if (inUID == null)
		{
			inUID = "";
		}
		userId = inUID;
	}

	public String getPassword() 
	{
		return password;
	}

	public void setPassword(String inPW) 
	{
		if (inPW == null)
		{
			inPW = "";
		}
		password = inPW;
	}

	public String getUserhome() 
	{
		return userhome;
	}

	public void setUserhome(String inUserHome) 
	{
		if (inUserHome == null)
		{
			inUserHome = "";
		}
		userhome = inUserHome;
	}

	public String getErrMsg() 
	{
		return errMsg;
	}

	/**
	 * A null or blank message becomes ES_SUMMARY_SUCCESS, so setting an empty message reads back
	 * as success.
	 */
	public void setErrMsg(String inErrMsg) 
	{
		if ((inErrMsg == null) || (inErrMsg.trim().length()==0))
		{
			inErrMsg = "ES_SUMMARY_SUCCESS";
		}
		errMsg = inErrMsg;
	}

	private void createUserSpecObj() 
	{
		try 
		{
			// Resets the message to success first, so a message from an earlier failed run does
			// not survive a later successful one.
			this.setErrMsg("ES_SUMMARY_SUCCESS");
			SecurityService securityService = (SecurityService)this.getService("securityService");
			UserSpecification userSpecObj = new UserSpecification();
			userSpecObj.setUserName(resolveString(this.userId));
			logEvent(this, "dbg", userId + " " + resolveString(userId));
			userSpecObj.setPassword(this.resolveString(password));
			userSpecObj.setAccountDisabled(false);
			userSpecObj.setPasswordChangeRequired(false);
			// The home directory is applied only on Solaris; on other platforms userhome is
			// ignored.
			if (Utils.isSolaris()) {
				userSpecObj.setHomeDirectory(resolveString(userhome));
				logEvent(this, "dbg", userhome + " " + resolveString(userhome));
			}
			
			// On Windows the account joins the Users and Administrators groups, has no expiration
			// date, and gets the localized product name as its description.
			if(Utils.isWindows()) {	
				GroupSpecification[] groupSpecObjs =  null;
				groupSpecObjs = new GroupSpecification[2];
				groupSpecObjs[0] = new GroupSpecification();
				groupSpecObjs[1] = new GroupSpecification();
				groupSpecObjs[0].setGroupName("Users");
				groupSpecObjs[1].setGroupName("Administrators");
				userSpecObj.setAccountExpirationDate(-1);// indicating an expiration date has not been set.
				userSpecObj.setDescription(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", product.longname)"));
				userSpecObj.setGroups(groupSpecObjs);
			}
			
			
			securityService.createUser(userSpecObj);
			ISDatabase counterDB = ((ISDatabase)(getServices().getISDatabase()));
			// These variables change only after createUser returns without an exception.
			counterDB.setVariableValue("OF_CREATE_UID", false);
			counterDB.setVariableValue("OF_DO_NOT_CREATE_UID", true);
		}
		catch(ServiceException serviceEx)
		{
			logEvent(this, "err", serviceEx.getMessage());
			// The localized error message embeds the exception text and becomes the value that
			// getErrMsg returns.
			this.setErrMsg(resolveString("$L("+EsConstants.MSG_BUNDLE+", userIdPw.error, "+serviceEx.getMessage()+")"));
			logEvent(this, "err", ServiceException.getErrorMsg(serviceEx.getErrorCode()));
		}
		catch(Exception ex)
		{
			logEvent(this, "err", ex.getMessage());
			this.setErrMsg(resolveString("$L("+EsConstants.MSG_BUNDLE+", userIdPw.error, "+ex.getMessage()+")"));
		}
	}

	/** 
	 * Implements <code>execute</code> in <code>WizardAction</code>.
	 */
	public void execute(WizardBeanEvent event) 
	{
		logEvent(this, "dbg", "Start executing waCreateLogDir");
		createUserSpecObj();
		logEvent(this, "dbg", "Complete executing waCreateLogDir");
	}

	/**
	 * Exceptions from the build step are logged rather than thrown.
	 */
	public void build(WizardBuilderSupport support) {
		try 
		{
			super.build(support);
			support.putRequiredService("securityService");
		}
		catch(Exception ex)
		{
			support.logEvent(this, "err", ex.getMessage());
		}
	}
}
