/*
 * Confirms that a chosen directory holds an earlier installation. It reads nodeinfo/es.cfg under
 * the path, takes its InstallDirectory property, and requires that directory and its bin and lib
 * subdirectories to exist. Errors come back as message keys, some followed by comma-separated
 * paths for the message text. needValidate limits the check to fields whose validator data is
 * existingInstall, and failures are shown with message type 4.
 */
package com.ibm.es.install.validator;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ExistingInstallation extends ValidatorBase {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Method readProductConfig</p>
    * @param fileName String
    * @return Properties
    * @throws Exception
    */
   private static Properties readProductConfig(String fileName) throws Exception {
      FileInputStream input = null;

      Properties props = new Properties();

      try {
         // Loads key=value properties from the file. The finally block closes the stream whether
         // loading succeeds or throws, and the exception still reaches the caller.
         input = new FileInputStream(fileName);
         props.load(input);
      } catch (Exception e) {
         throw e;
      } finally {
         if (input != null) {
            input.close();
         }
      }

      return props;
   }

   /**
    * <p>Method validateInstallExists</p>
    * @param installPath String
    * @return String
    */
   public static String validateInstallExists(String installPath) {

      String error = null;

      try {

         // isDirectoryExist is true when the path is missing or is not a directory, so a true
         // result here means the chosen path is unusable.
         if (ExistingInstallation.isDirectoryExist(installPath)) {
            error = "PATH_INVALID";
         } else {
            // For example, an install path /opt/es gives /opt/es/nodeinfo/es.cfg on a system whose
            // separator is /.
            String esCfgPath = installPath + File.separator + "nodeinfo" + File.separator + "es.cfg";

            File esCfgFile = new File(esCfgPath);

            // check if the file exist
            if (!esCfgFile.exists()) {
               error = "install.validation.file.not.found, " + esCfgPath;

            } else {
               // try getting value of the install root
               String installRoot = null;
               Properties props = ExistingInstallation.readProductConfig(esCfgPath);

               // read the value
               installRoot = props.getProperty("InstallDirectory");

               // A config without InstallDirectory fails. Each later check runs only while error
               // is still null, so the first failure is the one reported.
               if (installRoot == null) {
                  error = "install.validation.bad.config.file, " + esCfgPath;
               }

               // Check installRoot
               if ((error == null) && ExistingInstallation.isDirectoryExist(installRoot)) {
                  error = "install.validation.install.root.not.found, " + installRoot;

               }

               // Checking bin directory
               String binDirectory = installRoot + File.separator + "bin";

               if ((error == null) && ExistingInstallation.isDirectoryExist(installRoot + File.separator + "bin")) {
                  error = "install.validation.install.root.not.found, " + binDirectory + ", " + esCfgPath;

               }

               // Checking lib directory
               String libDirectory = installRoot + File.separator + "lib";

               if ((error == null) && ExistingInstallation.isDirectoryExist(libDirectory)) {
                  error = "install.validation.install.root.not.found, " + libDirectory + ", " + esCfgPath;

               }
            }
         }

      } catch (Exception e) {
         // An exception while reading the config, or from a null path, ends here as PATH_INVALID.
         error = "PATH_INVALID";

      }

      return error;
   }

   /**
    * <p>Method isDirectoryExist</p>
    * @param installPath String
    * @return boolean
    */
   private static boolean isDirectoryExist(String installPath) {
      // true when the path doesn't exist or it's not a directory
      File installPathFile = new File(installPath);

      return (!installPathFile.exists() || (!installPathFile.isDirectory()));
   }

   /**
    * <p>Method displayMessage</p>
    * @param error String
    */
   public void displayMessage(String error) {
      // Type 4 replaces ValidatorBase's default of 3 when this validator's errors are shown.
      displayMessage(error, 4);
   }

   /**
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {
      return validateInstallExists(input);
   }

   /**
    * <p>Method needValidate</p>
    * @return boolean
    */
   protected boolean needValidate() {
      // The validator data is resolved first and then compared ignoring case, so only fields
      // configured with existingInstall are checked; null data skips validation.
      String validatorData = resolveString(getField().getValidatorData());
      return ((validatorData != null) && validatorData.equalsIgnoreCase("existingInstall"));
   }

}
