package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * Custom UI Panel for the services user id and password.
 */

public class ServicesUidPw extends PanelBase {
    /**
     * Generate options for silent install.
     *
     * @param context The context.
     */
    protected void genopt(ISOptionsContext context) {
        generateOptions(context, "WAS_SERVICE_UID", "services.uid.password.was.desc", "panel.userIdPw.userId");
        generateOptions(context, "WAS_SERVICE_PW", "services.uid.password.was.desc", "panel.userIdPw.password");
        generateOptions(context, "WAS_SERVICE_CONFIRM", "services.uid.password.was.desc", "panel.userIdPw.confirm");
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
    protected String validateInput(ISDialogQueryContext context) throws Exception {
        String result = "ok";
        String userId = getControlText(context, "userId", "WAS_SERVICE_UID");
        String password = getControlText(context, "password", "WAS_SERVICE_PW");
        String confirm = getControlText(context, "confirm", "WAS_SERVICE_CONFIRM");
        ISDatabase isd = context.getServices().getISDatabase();
        // Password and confirmation are written to the database before any check, whatever the
        // result.
        isd.setVariableValue("WAS_SERVICES_PW", password);
        isd.setVariableValue("WAS_SERVICES_CONFIRM", confirm);
        // Checks run only when VALIDATION is "true" in any case. Otherwise "ok" is returned
        // unchecked.
        if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {
            if (result.equalsIgnoreCase("ok")) {
                result = EsValidations.validateEmptyField(userId);

                // Focus moves here even when the field is valid. It ends on "confirm" if the user
                // id passes.
                setForcus(context, "userId");
            }
            if (result.equalsIgnoreCase("ok")) {
                result = EsValidations.validatePassword(password, confirm);

                setForcus(context, "confirm");
            }
        }
        return result;
    }
}
