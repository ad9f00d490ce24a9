/*
 * Checks that a group name is present and no longer than MAX_CHARS characters, returning a message
 * key or null.
 */
package com.ibm.es.install.validator;

import com.ibm.es.install.action.wizard.InstallLogger;

/**
 * <p>GroupName</p>
 *
 */
public class GroupName extends ValidatorBase {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Field MAX_CHARS</p>
    */
   public static final int MAX_CHARS = 8;

   /**
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {

      InstallLogger.debug("Group Name entered is :" + input);
      String error = null;

      try {
         // An empty name gives GROUP_NAME_MISSING. A 9-character name gives "GROUP_NAME_TOO_LONG,
         // 8", with the limit appended for the message text.
         if (input.length() == 0) {
            error = "GROUP_NAME_MISSING";
         } else if (input.length() > GroupName.MAX_CHARS) {
            error = "GROUP_NAME_TOO_LONG, " + GroupName.MAX_CHARS;
         }

      } catch (Exception e) {
         // A null input throws on length() and is also reported as missing.
         error = "GROUP_NAME_MISSING";
      }
      return error;
   }

   /**
    * <p>Method displayMessage</p>
    * @param error String
    */
   public void displayMessage(String error) {
      // Shows errors with message type 4 instead of the base default of 3.
      displayMessage(error, 4);
   }

}
