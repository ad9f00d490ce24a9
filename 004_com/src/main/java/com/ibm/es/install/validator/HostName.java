package com.ibm.es.install.validator;

import java.net.InetAddress;

public class HostName extends ValidatorBase {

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
      // Blank or null input stops here with the EmptyField key.
      String errorKey = EmptyField.validateEmptyField(input);
      InetAddress localinaddr;

      if (errorKey != null) {
         return errorKey;
      }

      String errorAdd = null;
      try {
         InetAddress inaddress = InetAddress.getByName(input);
         errorAdd = inaddress.getHostAddress();
         if (errorAdd.equalsIgnoreCase("127.0.0.1")) {
            errorKey = "IP.127.0.0.1";
         }
      } catch (Exception e) {
         // When the lookup fails, errorAdd is still null, so the key carries null and the typed
         // name as its arguments.
         errorKey = "IP.ERROR" + ", " + errorAdd + ", " + input;
         return errorKey;
      }

      String localAdd = null;
      try {
         // If the local host lookup fails, the method returns IP.ERROR with the local address and
         // the typed name appended.
         localinaddr = InetAddress.getLocalHost();
         localAdd = localinaddr.getHostAddress();
         if (errorAdd.equalsIgnoreCase("127.0.0.1")) {
            errorKey = "IP.127.0.0.1.SHORTNAME";
         }
      } catch (Exception e) {
         errorKey = "IP.ERROR" + ", " + localAdd + ", " + input;
         return errorKey;
      }

      return errorKey;

   }

}
