/*
 * Checks a user name by platform. A common empty test runs first. Windows rules then require
 * allowed characters, no leading underscore, no trailing dollar and no reserved group name. Unix
 * rules require at most 8 characters, a letter first and allowed characters. The first failing
 * rule's message key is returned, or null.
 */
package com.ibm.es.install.validator;

import com.ibm.es.install.util.Utils;

public class UserName extends ValidatorBase {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * This length limit is used only by the Unix rules.
    */
   private static final int maxNumOfChars = 8;

   /**
    * <p>Method validateWin</p>
    * @param input String
    * @return String
    * @throws Exception
    */
   private static String validateWin(String input) throws Exception {
      String errorKey = null;

      // Order matters: the character test runs first, so "_a!" reports invalid characters rather
      // than the leading underscore.
      if (!isAlphanumeric(input)) {
         errorKey = "USERNAME_INVALID_CHAR_WIN";
      } else if (input.startsWith("_")) {
         errorKey = "USERNAME_INVALID_START_CHAR_WIN";
      } else if (input.endsWith("$")) {
         errorKey = "USERNAME_INVALID_END_CHAR_WIN";
      } else if (input.equalsIgnoreCase("ADMINS") || input.equalsIgnoreCase("GUEusernameS") || input.equalsIgnoreCase("USERS") || input.equalsIgnoreCase("PUBLIC")
         || input.equalsIgnoreCase("LOCAL")) {
         errorKey = "USERNAME_RESERVED_WORDS_WIN";
      }

      return errorKey;
   }

   /**
    * <p>Method validateUnix</p>
    * @param input String
    * @return String
    * @throws Exception
    */
   private static String validateUnix(String input) throws Exception {
      String errorKey = null;

      // Length is tested before characters, so "1abcdefgh" has 9 characters and reports
      // USERNAME_TOO_LONG, not the bad first character.
      if (input.length() > UserName.maxNumOfChars) {
         errorKey = "USERNAME_TOO_LONG";
      } else if (!Character.isLetter(input.charAt(0))) {
         errorKey = "USERNAME_INVALID_CHAR_UNIX";
      } else if (!isAlphanumeric(input)) {
         errorKey = "USERNAME_INVALID_CHAR";
      }

      return errorKey;
   }

   /**
    * <p>Method validateCommonUser</p>
    * @param input String
    * @return String
    */
   private static String validateCommonUser(String input) {
      String errorKey = null;

      // A null input throws here, and validateUserName turns that into USERNAME_EMPTY.
      if (input.length() == 0) {
         errorKey = "USERNAME_EMPTY";
      }
      return errorKey;
   }

   /**
    * <p>Method validateUserName</p>
    * @param input String
    * @return String
    */
   public static String validateUserName(String input) {
      String errorKey = null;

      try {
         errorKey = validateCommonUser(input);
         if (errorKey == null) {
            if (Utils.isWindows()) {
               errorKey = validateWin(input);
            } else {
               errorKey = validateUnix(input);
            }
         }
      } catch (Exception e) {
         // Exceptions, such as one from a null name, are reported as an empty user name.
         errorKey = "USERNAME_EMPTY";
      }
      return errorKey;
   }

   /**
    * <p>Method displayMessage</p>
    * @param error String
    */
   public void displayMessage(String error) {
      displayMessage(error, 4);
   }

   /**
    * <p>Method isAlphanumeric</p>
    * @param str String
    * @return boolean
    */
   private static boolean isAlphanumeric(String str) {
      int len = str.length();
      char tmp;

      for (int i = 0; i < len; i++) {
         tmp = str.charAt(i);
         // Letters and digits in any script pass, as do @, #, $ and _. For example, "db2_inst"
         // passes and "a.b" fails at the dot.
         if (!Character.isLetterOrDigit(tmp) && (tmp != '@') && (tmp != '#') && (tmp != '$') && (tmp != '_')) {
            return false;
         }
      }
      return true;
   }

   /**
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {
      // This re-reads and resolves the field value into a local that shadows the inherited input
      // field.
      String input = resolveString(getField().getValue());
      logEvent(this, "msg1", "User Name entered is :" + input);
      return validateUserName(input);
   }

}
