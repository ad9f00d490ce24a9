/*
 * Handles the panel that collects an operating system user id and password, plus a choice between
 * creating that account or not. genopt writes the silent-install response entries for the two
 * radio variables and the three text fields. validateInput reads the same variables, checks that
 * the id is present and the passwords match, then runs a platform-specific helper to test the
 * credentials against the system, and reads its answer according to the create choice.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.EsValidations;
import com.ibm.es.install.util.Utils;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;

/**
 * Custom UI Panel for UidPw.
 */

public class UidPw extends PanelBase
{
    /**
     * Generate options for silent install.
     *
     * @param context The context.
     */
	
    protected void genopt(ISOptionsContext context)
    {
        // The quoted "true" and "false" are passed as the arguments of the RSP_TWO_RADIO_OPTIONS
        // message for the two radio variables.
        generateOptionsRaw(context, new String[] {"OF_CREATE_UID","OF_DO_NOT_CREATE_UID" },
            "$L("+EsConstants.MSG_BUNDLE+", RSP_CREATE_UID_OPTIONS)",
            "$L("+EsConstants.MSG_BUNDLE+","+
            "RSP_TWO_RADIO_OPTIONS, "+
            "\"" + "true" +"\""+ ", "+
            "\"" + "false" +"\""+")" );

        generateOptions(context, "OF_UID", "panel.userIdPw.description", "panel.userIdPw.userId");
        generateOptions(context, "OF_PW", "panel.userIdPw.description", "panel.userIdPw.password");
        generateOptions(context, "OF_CONFIRM", "panel.userIdPw.description", "panel.userIdPw.confirm");
    }


    /**
     * Validate user input.
     *
     * @param context The context.
     *
     * @return The validation message.
     *
     * @exception Exception If it could not be validated.
     */
    protected String validateInput(ISDialogQueryContext context) throws Exception
    {
        String result = "ok";
        String userId = getControlText(context, "userId", "OF_UID");
        String confirm = getControlText(context, "confirm", "OF_CONFIRM");
        String password = getControlText(context, "password", "OF_PW");
        
        ISDatabase isd = context.getServices().getISDatabase();
		boolean accountExists = false;
        // Despite its name, accountExists is true when creating the account was requested: the
        // createUser radio in the GUI, otherwise OF_DO_NOT_CREATE_UID being false.
        if(isGUI(context))
        {
			accountExists = ((ISRadioButton) context.getISPanel().getControl("createUser")).isSelected();
        } else {
        	accountExists = !getBoolean(context, "OF_DO_NOT_CREATE_UID");
        }
        // Password and confirm are written back before any check, so they are kept even when
        // validation fails.
        isd.setVariableValue("OF_PW", password);
        isd.setVariableValue("OF_CONFIRM", confirm);

		// Each later check runs only while result is still "ok", so the first failure is the one
		// returned.
		result = EsValidations.validateEmptyField(userId);
		setForcus(context, "userId");
		
		if (result.equalsIgnoreCase("ok")) {
			result = EsValidations.validatePassword(password, confirm);
			setForcus(context, "password");
		}
		
		// Selects the helper for the current platform; any system other than Windows, AIX or
		// Solaris uses the Linux one.
		String proc = "";
		if (Utils.isWindows()) {
			proc = context.resolveString("$W(extractNtValidateUser.runTimeLocation)");
		} else if (Utils.isAix()) {
			proc = context.resolveString("$W(extractAixValidateUser.runTimeLocation)");
		} else if(Utils.isSolaris()) {
			proc = context.resolveString("$W(extractSolarisValidateUser.runTimeLocation)");
		} else {
			proc = context.resolveString("$W(extractLinuxValidateUser.runTimeLocation)");
		}
		
		if (result.equalsIgnoreCase("ok"))
		{
			result = EsValidations.validateUidPwWithOs(userId, password, proc,
					context.resolveString("$N($D(temp))"), context.getWizard().getWizardLog());
			// Without creation the account must already exist, so the OS result is returned
			// unchanged.
			if (!accountExists) // do not create
			{
					setForcus(context, "password");
			} else {
				// With creation requested the OS result is inverted: a successful login becomes
				// USERNAME_ALREADY_EXISTS, and any failed check becomes "ok".
				if (result.equalsIgnoreCase("ok"))
				{
					// the account already exists but creating it was requested
					result = "USERNAME_ALREADY_EXISTS";
					setForcus(context, "userId");
				} else {
					result = "ok";
				}
			}
		}
        return result;
    }

}
