/*
 * Checks that a path names a usable directory, creating it with mkdirs if it is missing. Ancestors
 * that did not exist beforehand are recorded for a cleanup pass after the check. Every failure
 * yields PATH_INVALID. PathAndSymLink builds on the static validatePath.
 */
package com.ibm.es.install.validator;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;

public class Path extends ValidatorBase {

   private static final String ERR_PATH_INVALID = "PATH_INVALID";
   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Creates a new instance of Path.</p>
    */
   public Path() {}

   /**
    * <p>Method validatePath</p>
    * @param input String
    * @return String
    */
   static String validatePath(String input) {
      String errorKey = null;
      File pathFile;
      boolean created = false;
      // Holds the absolute paths of missing ancestors, nearest first. For /a/b/c with only /
      // existing, it holds /a/b and then /a.
      ArrayList createdParents = new ArrayList();

      try {

         if ((input == null) || (input.trim().length() == 0)) {
            return Path.ERR_PATH_INVALID;
         }

         pathFile = new File(input);

         if (!pathFile.exists()) {

            File parentFile = pathFile.getParentFile();

            // The loop stops at the first existing ancestor, or at the root, where getParentFile
            // returns null.
            while ((parentFile != null) && (!parentFile.exists())) {
               createdParents.add(parentFile.getAbsolutePath());

               parentFile = parentFile.getParentFile();
            }

            // mkdirs creates the whole missing chain. If it fails, the path counts as invalid and
            // nothing is marked as created.
            if (!pathFile.mkdirs()) {
               return Path.ERR_PATH_INVALID;
            } else {
               created = true;
            }

         }

         // failed to be a directory
         if (!pathFile.isDirectory()) {
            errorKey = Path.ERR_PATH_INVALID;
         } else {
            // clean up
            if (created && (createdParents.size() > 0)) {
               // delete newly created directory

               // delete from the top.
               ListIterator parents = createdParents.listIterator(createdParents.size() - 1);
               File createdFile;

               while (parents.hasPrevious()) {
                  createdFile = new File((String) parents.previous());

                  if (createdFile.exists() && createdFile.isDirectory()) {
                     createdFile.delete();
                  }
               }
            }

         }

      } catch (Exception e) {
         // Any exception from the file operations also yields PATH_INVALID.
         errorKey = Path.ERR_PATH_INVALID;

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

      return validatePath(input);
   }

}
