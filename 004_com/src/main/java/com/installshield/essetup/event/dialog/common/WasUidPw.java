/*
 * Handles the WAS security user ID and password. genopts emits option entries for the ID, password
 * and confirmation. validateInput rejects an empty ID, then checks the credentials using the
 * platform's serverStatus script. setDefault prefills the three fields from OF_UID and OF_PW when
 * no ID is set.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.util.Utils;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * User ID - password panel for WAS install.
 */
public class WasUidPw extends PanelBase {
	
	/**
	 * Generate options. Invoked by ISGeneratesOptionsServiceBean.
	 * Security user ID, password and confirmation.
	 * 
	 * @param ctx The options context.
	 */
	protected void genopts(ISOptionsContext ctx)
	{
		// All three entries share the WAS.Security title and differ only in variable and caption
		// key.
		generateOptions(ctx,"WAS_SECURITY_UID","WAS.Security","USER_NAME");
		generateOptions(ctx,"WAS_SECURITY_PW","WAS.Security","PASSWD");
		generateOptions(ctx,"WAS_SECURITY_CONFIRM","WAS.Security","CONFIRM_PASSWD");
	}

	/**
	 * Validates the input.
	 * 
	 * @param ctx Dialog context.
	 * @exception Exception Exception
	 */
	protected String validateInput(ISDialogQueryContext ctx) throws Exception
	{
		String userid = getControlText(ctx, "wasUserid", "WAS_SECURITY_UID");
		String password = getControlText(ctx, "wasPassword", "WAS_SECURITY_PW");
		String confirm = getControlText(ctx, "wasConfirm", "WAS_SECURITY_CONFIRM");
		String ret = EsValidations.validateEmptyField(userid);
		setForcus(ctx, "wasUserid");

		// The password check runs only after the ID passes, so an empty ID reports its own error
		// with focus left on wasUserid.
		if (ret.equals("ok"))
		{
			String err = ctx.resolveString("$D(temp)") +"/of/" + "wasSecurity.err";
			String out = ctx.resolveString("$D(temp)") + "/of/" + "wasSecurity.out";
			// serverStatus.bat is used on Windows and serverStatus.sh elsewhere, both under
			// WAS_INSTALL_DIR/bin; output and errors go to files under the temp "of" directory.
			String file = null;
			if(Utils.isWindows())
				file = ctx.resolveString("$N($V(WAS_INSTALL_DIR)/bin/serverStatus.bat)");
			else
				file = ctx.resolveString("$N($V(WAS_INSTALL_DIR)/bin/serverStatus.sh)");
			ret = EsValidations.validateWasPassword(file,userid,password,confirm,out,err,null);
			setForcus(ctx, "wasPassword");
		}
		return ret;
	}

	protected void setDefault(ISDialogContext ctx)
	{
		String uid = ctx.resolveString("$V(WAS_SECURITY_UID)");
		// Defaults apply only when the ID is null or blank, so an ID already set is kept.
		if (uid == null || uid.trim().length()==0)
		{
			uid = ctx.resolveString("$V(OF_UID)");
			String pw = ctx.resolveString("$V(OF_PW)");
			try {
				ISDatabase db = ctx.getServices().getISDatabase();
				db.setVariableValue("WAS_SECURITY_UID",uid);
				db.setVariableValue("WAS_SECURITY_PW",pw);
				// The confirmation gets the same password, so the prefilled pair already matches.
				db.setVariableValue("WAS_SECURITY_CONFIRM",pw);
			} catch(Exception e) {
				// A database error is only logged, leaving the variables as they were.
				ctx.logEvent(this,"err.internal",e);
			}
		}

	}
}
