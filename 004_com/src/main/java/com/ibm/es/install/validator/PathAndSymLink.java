/*
 * Extends the directory check with a symbolic link test. After validatePath accepts the path,
 * non-Windows systems compare its canonical and absolute forms and report PATH_IS_SYMBOLIC_LINK
 * when they differ.
 */
package com.ibm.es.install.validator;

import com.ibm.es.install.util.Utils;

import java.io.File;

public class PathAndSymLink extends Path {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Method validatePathSymLink</p>
    * @param path String
    * @return String
    */
   public static String validatePathSymLink(String path) {
      String errorKey = null;

      try {
         // This runs first, so a missing directory is created and checked before the link test.
         errorKey = validatePath(path);

         if ((errorKey == null) && !Utils.isWindows()) {
            File pathFile = new File(path);

            File realPathFile = pathFile.getCanonicalFile();

            // path is a sym link
            if ((realPathFile != null) && !realPathFile.equals(pathFile.getAbsoluteFile())) {
               errorKey = "PATH_IS_SYMBOLIC_LINK";
            }
         }
      } catch (Exception e) {
         // An IOException from getCanonicalFile lands here as PATH_INVALID.
         errorKey = "PATH_INVALID";

      }
      return errorKey;
   }

   /**
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {

      logEvent(this, "msg1", "Path entered is :" + input);
      return PathAndSymLink.validatePathSymLink(input);

   }

}
