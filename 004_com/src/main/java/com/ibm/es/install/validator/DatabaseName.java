/*
 * Checks a database name typed into an installer field and returns the message key of the first
 * problem found, or null when the name is accepted.
 */
package com.ibm.es.install.validator;

public class DatabaseName extends ValidatorBase {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {
      logEvent(this, "msg1", "Db Name entered is :" + input);
      String errorKey = null;
      try {
         // Only lengths 1 to 8 pass this test; null, empty or longer names all yield
         // DB_NAME_TOO_LONG. For example "abc@d" passes the length test and then gets
         // DB_NAME_INVALID below.
         if ((input != null) && (input.length() != 0) && (input.length() <= 8)) {
            if ((input.indexOf("@") > 0) || (input.indexOf("#") > 0) || (input.indexOf("$") > 0)) {
               errorKey = "DB_NAME_INVALID";
            }
         } else {
            errorKey = "DB_NAME_TOO_LONG";
         }
      } catch (Exception e) {
         // The exception's own message becomes the returned key.
         errorKey = e.getMessage();

      }
      return errorKey;
   }

}
