/*
 * Fills and controls a user id and password panel using the OF_UID, OF_CONFIRM and OF_PW
 * variables. On entry, the id field and the existing-user and create-user buttons stay editable
 * only for a new install or when OF_UID is blank. Otherwise the id is locked, existing user is
 * forced and focus goes to the password. Exit validation and option entries come from the
 * inherited validate and genopt.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.UidPw;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.ui.controls.ISTextField;

/** 
 * The PanelofUidPw class includes OmniFind uid/pw user interface.
 *
 */
public class PanelofUidPw extends UidPw {

	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	         
	/**
     * Process exit from the panel
     * @param context ISDialogQueryContext
     */
	public void queryExitofUidPw(ISDialogQueryContext context) {

            validate(context);

	}
	
	/**
     * Generate options entries for the panel
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesofUidPw(ISOptionsContext context) {

            genopt(context);

	}
	
	/**
     * Process entering the panel
     * @param context ISDialogContext
     */
	public void initializeUIofUidPw(ISDialogContext context) {

        try {
            // the user id stays editable for a new install or when no user id is known yet
            boolean lastOMNIFIND = false;
            ISTextField userId = (ISTextField)context.getISPanel().getControl("userId");
            ISRadioButton selectExistingUser = (ISRadioButton)context.getISPanel().getRadioButton("selectExistingUser");
            ISRadioButton createUser = (ISRadioButton)context.getISPanel().getRadioButton("createUser");
            // The resolved OF_UID drives the editability decision below; null and whitespace-only
            // values both count as no known user id.
            String ouid = context.resolveString("$V(OF_UID)");
            setField(context, "userId", "OF_UID");
            setField(context, "confirm", "OF_CONFIRM");
            setField(context, "password", "OF_PW");

            // Example: with INSTALL_SELECT_NEW false and OF_UID resolving to a non-blank id,
            // lastOMNIFIND stays false and the id field is locked.
            if (getBoolean(context, "INSTALL_SELECT_NEW") || ouid==null || ouid.trim().length()==0) {
                lastOMNIFIND = true;
            }
            if (lastOMNIFIND) {
                userId.setEnabled(true);
                userId.setDefaultFocus(true);
                selectExistingUser.setEnabled(true);
                createUser.setEnabled(true);
            } else {
                userId.setEnabled(false);
                // Existing user is selected and create user is cleared before both are disabled,
                // so the locked pair cannot show the create choice.
                selectExistingUser.setSelected(true);
                selectExistingUser.setEnabled(false);
                createUser.setSelected(false);
                createUser.setEnabled(false);
                context.getISPanel().getControl("password").setDefaultFocus(true);
            }
        } catch (Exception e) {
            // Any failure, such as a control of an unexpected type, is only logged; settings
            // applied before it stay in effect.
            context.logEvent(this, "err", e);
        }

	}
}
