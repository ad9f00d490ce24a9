/*
 * Reports a blank field: the static check treats null or whitespace-only text as an error, and the
 * instance validator applies it to the resolved field value.
 */
package com.ibm.es.install.validator;

/**
 * <p>EmptyField</p>
 *
 */
public class EmptyField extends ValidatorBase {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Method validateEmptyField</p>
    * @param input String
    * @return String
    */
   public static String validateEmptyField(String input) {

      String error = null;

      // Trimming makes "   " count as empty, so it returns Input.error just as null does.
      if ((input == null) || (input.trim().length() == 0)) {
         error = "Input.error";
      }
      return error;
   }

   /**
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {
      // input is set by ValidatorBase.validate just before this runs.
      return validateEmptyField(input);

   }

}
