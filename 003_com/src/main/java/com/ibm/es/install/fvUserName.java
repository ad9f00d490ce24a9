package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.panels.UserInputFieldValidator;

/*
 * Validator bean for user name field
 * 
 */
public class fvUserName extends UserInputFieldValidator {
    public static final String COPYRIGHT =
            "IBM ConfidentialOCO Source Materials "
                    + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
                    + "(c ) Copyright IBM Corp. 2003, 2004, 2005. "
                    + " The source code for this program is not published or otherwise "
                    + "divested of its trade secrets, irrespective of what has been "
                    + "deposited with the U.S. Copyright Office.";

    /* Default value allowing to set a maximum of DB2 user ID characters */
    private static final int maxNumOfChars = 8;

    /**
     * validate for windows only
     * 
     * @param str
     * @return
     * @throws Exception
     */
    private static String validateWin(String str) throws Exception {
        /* DB2 for windows user ID length and character rules */
        String messageKey = null;
        // Checks run in order and the first failing rule decides the key, so each later rule
        // assumes the earlier ones passed.
        if (str.length() == 0) {
            // USERNAME_EMPTY
            messageKey = "USERNAME_EMPTY";
        }
        // USERNAME_TOO_LONG
        if (messageKey == null) {
            if (str.length() > maxNumOfChars) {
                messageKey = "USERNAME_TOO_LONG";
            }
        }
        // RULE 1 - characters supported : letters, digits, @, #, $, and _
        if (messageKey == null) {
            if (!isAlphanumeric(str)) {
                // USERNAME_INVALID_CHAR_WIN
                messageKey = "USERNAME_INVALID_CHAR_WIN";
            }
        }
        // RULE 2 - _ is not supported as the first character
        if (messageKey == null) {
            if (str.startsWith("_")) {
                messageKey = "USERNAME_INVALID_START_CHAR_WIN";
            }
        }
        // RULE 3 - $ is not supported as the last character
        if (messageKey == null) {
            if (str.endsWith("$")) {
                messageKey = "USERNAME_INVALID_END_CHAR_WIN";
            }
        }
        // check for reserved words : "ADMINS", "GUESTS", "USERS", "PUBLIC", and "LOCAL"
        if (messageKey == null) {
            // The match ignores case, so "users" and "Public" are rejected as well.
            if (isMatchAdminsGuestsUsersPublicLocal(str)) {
                messageKey = "USERNAME_RESERVED_WORDS_WIN";
            }
        }
        return messageKey;
    }

    /**
     * validate on Unix only
     * 
     * @param str
     * @return
     * @throws Exception
     */
    private static String validateUnix(String str) throws Exception {
        String messageKey = null;
        if (str.length() == 0) {
            // USERNAME_EMPTY
            messageKey = "USERNAME_EMPTY";
        }
        if (messageKey == null) {
            if (str.length() > maxNumOfChars) {
                messageKey = "USERNAME_TOO_LONG";
            }
        }
        if (messageKey == null) {
            // charAt(0) is safe here because the empty case was caught above. Character.isLetter
            // also accepts non-ASCII letters.
            if (!Character.isLetter(str.charAt(0))) {
                // USERNAME_INVALID_CHAR_UNIX
                messageKey = "USERNAME_INVALID_CHAR_UNIX";
            }
        }
        if (messageKey == null) {
            if (!isAlphanumeric(str)) {
                // USERNAME_INVALID_CHAR
                messageKey = "USERNAME_INVALID_CHAR";
            }
        }
        return messageKey;
    }

    /**
     * validateUserName: validate that user name entered as a valid DB2 user ID
     * 
     * @param str :
     *            validate this String
     * @return : null if validation succeeds, error key otherwise
     */
    public static String validateUserName(String str) {
        // Picks the rule set by platform. A null name throws in length() and is reported as
        // USERNAME_EMPTY.
        String messageKey = null;
        try {
            if (Utils.isWindows()) {
                messageKey = validateWin(str);
            } else {
                messageKey = validateUnix(str);
            }
        } catch (Exception ex) {
            messageKey = "USERNAME_EMPTY";
        }
        return messageKey;
    }

    public boolean validate() {
        String userName;
        try {
            WizardUI wizardUI = getUserInterface();
            // validate only for console and AWT interfaces
            if (wizardUI != null
                    && ((wizardUI instanceof ConsoleWizardUI) || (wizardUI instanceof AWTWizardUI))) {
                userName = resolveString(getField().getValue());
                logEvent(this, "msg1",
                        "User Name entered is :" + userName);
                String errMsg = validateUserName(userName);
                if (errMsg == null) {
                    return true;
                } else {
                    logEvent(this, "msg1",
                            "Validate username failed with message "
                                    + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "
                                            + errMsg + ")"));
                    displayMessage(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "
                            + errMsg + ")"));
                    return false;
                }
            } else {
                logEvent(this, "msg1", "fvUserName - no validation done");
                return true;
            }
        } catch (Exception ex) {
            logEvent(this, "msg1", ex);
            // Unexpected errors accept the field rather than blocking the wizard.
            return true;
        }
    }

    /**
     * Display a message.
     * 
     * @param msg
     *            Message text to display
     */
    public void displayMessage(String msg) {
        // log message
        logEvent(this, "msg1", msg);
        // No null check on the interface here. A failure to show the dialog is caught and logged
        // instead.
        try {
            // retrieve the title
            String title = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, VALIDATION_TITLE)");
            int DIALOG_ID_OK = 3;
            getUserInterface().displayUserMessage(title, msg, DIALOG_ID_OK);
            selectField();
        } catch (Exception ex) {
            logEvent(this, "err", ex.getMessage());
        }
    }

    /**
     * Also accepts @, #, $ and _, plus any Unicode letter or digit. An empty string returns true.
     */
    public static boolean isAlphanumeric(final String str) {
        int size = str.length();
        for (int i = 0; i < size; i++) {
            if (!Character.isLetterOrDigit(str.charAt(i))
                    && str.charAt(i) != '@' && str.charAt(i) != '#'
                    && str.charAt(i) != '$' && str.charAt(i) != '_') {
                return false;
            }
        }
        return true;
    }

    public static boolean isMatchAdminsGuestsUsersPublicLocal(final String str) {
        if (str.equalsIgnoreCase("ADMINS") || str.equalsIgnoreCase("GUESTS")
                || str.equalsIgnoreCase("USERS") || str.equalsIgnoreCase("PUBLIC")
                || str.equalsIgnoreCase("LOCAL")) {
            return true;
        }
        return false;
    }

}
