/*
 * Checks a password field against a second value taken from the field's validator data: both must
 * be nonblank and identical. The first failing check's message key is returned, and errors are
 * shown with message type 4.
 */
package com.ibm.es.install.validator;

public class Password extends ValidatorBase {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Creates a new instance of Password.</p>
    */
   public Password() {}

   /**
    * <p>Method validatePassword</p>
    * @param input1 String
    * @param input2 String
    * @return String
    */
   public static String validatePassword(String input1, String input2) {
      String errorKey = null;

      try {

         // The second value is checked only when the first is nonblank, so a blank first entry
         // reports Input.error.
         errorKey = EmptyField.validateEmptyField(input1);
         if (errorKey == null) {
            errorKey = EmptyField.validateEmptyField(input2);
         }
         // compareTo is exact and case-sensitive, so "Abc" and "abc" give PASSWORD_NOT_MATCH.
         if (errorKey == null && input1.compareTo(input2) != 0) {
            errorKey = "PASSWORD_NOT_MATCH";
         }
      } catch (Exception e) {
         errorKey = "PASSWORD_NOT_VALID";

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
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {
      // resolveString expands the field's validator data to get the value the entry is compared
      // against.
      String input2 = resolveString(getField().getValidatorData());
      return validatePassword(input, input2);
   }

}
