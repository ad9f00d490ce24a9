package com.ibm.es.migration.crypt;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.oss.BaseException;
import com.ibm.es.util.CryptoUtil;
import com.ibm.es.util.EncryptProperty;
import com.ibm.es.oss.message.Codes;

/**
 * Command-line entry that replaces the password key and then migrates the stored configuration
 * passwords to it.
 */
public class KeyAdmin {

    private static String DEFAULT_PROPERTY_FILE = "es.cfg";

    /**
     * Run the key administration task
     * @param propertyFile - properties file to create and store the new key with
     * @param newPassword - new system password
     * @param fullMigration - if false, all configuration passwords are force-migrated
     * to the new key
     * @return true if key migration is successful, false otherwise
     */
    public static boolean runKeyAdmin(String propertyFile,
        String newPassword, boolean fullMigration) {

        boolean bSuccess = true;
        // Set once the new key is in the property file.
        boolean bKeyStored = false;
        SimpleFormatter localFormatter = new SimpleFormatter();
        try {
            // Replace old key file with new key
            if (CryptoUtil.createAndStoreKey(
                    propertyFile, newPassword, fullMigration)) {
                bKeyStored = true;

                // The flag is inverted here. fullMigration false (set by -createKey) makes
                // MigrateESPassword also migrate user credentials, CAS-to-JDBC and external source
                // passwords. True migrates only the base, data listener and crawler configuration.
                boolean bForceMigration = false;
                try {
                    // Migrate passwords to new key
                    if (!fullMigration) {
                        bForceMigration = true;
                    }
                    migrate(bForceMigration);

                    // clean backup files
                    CryptoUtil.clean(propertyFile);

                    // Backups are removed only after migrate returns, so a failure inside it can
                    // still fall back to the old key file.
                    EncryptProperty.displayMsg(251658537);

                } catch (BaseException coe) {

                    // If migration failed, replace with old keyfile
                    CryptoUtil.restoreKey(propertyFile);

                    // clean backup file
                    CryptoUtil.clean(propertyFile);

                    EncryptProperty.displayMsg(251658536);
                    System.out.println(localFormatter.format(coe));

                    // Reports failure even though the old key was restored.
                    bSuccess = false;
                }
            }
        } catch (BaseException e) {

                try {
                    // Replace with old keyfile before removing the backup, if the new key was stored
                    if (bKeyStored) {
                        CryptoUtil.restoreKey(propertyFile);
                    }

                    // clean backup file
                    CryptoUtil.clean(propertyFile);
                } catch (Exception re) {
                    // Keep the backup file when the old key cannot be restored.
                }
                // Reached when createAndStoreKey throws, or when the restore or cleanup in the
                // inner handler throws. In the latter case the old key is restored here before
                // cleanup.
                bSuccess = false;

                EncryptProperty.displayMsg(251658533);
                System.out.println(localFormatter.format(e));
        }
        return bSuccess;
    }

    /**
     * Create MigrateESPassword class for migration tasks
     */
    private static void migrate(boolean bFixEncryptionViolation) throws BaseException {

        // Migrate password in MC configuration
        MigrateESPassword tESPasswordMigrate =
                new MigrateESPassword();
        tESPasswordMigrate.setForceMigration(bFixEncryptionViolation);
        tESPasswordMigrate.migrate();
    }


    /**
     * Key administration tasks:
     * <li>Generate new password key file that contains the key to encrypt MC
     * configuration passwords
     * <li>Update es.cfg with new password key file
     * <li>Migrate MC configuration file passwords to the new password key file
     *
     * @param args contains needed information to generate new password file
     * 
     *             <li><code>-p oldPassword newPassword</code> where 
     *             <li><code>oldPassword</code> is the current plain text 
     *             password
     *             <li><code>newPassword</code> the new system password
     *             <li><code>-f propertyFile</code> properties file 
     *             <li><code>-createKey</code> force migration of all passwords
     *
     */    
    public static void main(String[] args) {
        // -f prop file, -p old pwd and new password
        String propertyFile = null;
        String oldPassword = null;
        String newPassword = null;
        // Only -createKey clears this.
        boolean fullMigration = true;

        int error = 0;

        // Parse the arguments
        for (int i=0; i < args.length; i++) {
            // Options may come in any order, and a repeated option overwrites the earlier value.
            // An unknown argument, or an option without enough values, stops parsing with an
            // error.
            if (args[i].equals("-f")) {
                if (i+1 < args.length) {
                    i += 1;
                    propertyFile = args[i];
                } else {
                    error = 1;
                    break;
                }
            } else if (args[i].equals("-createKey")) {
                fullMigration = false;
            } else if (args[i].equals("-p")) {
                // -p needs two following values. For {"-p","a","b"}, 0+2 < 3, so both are read and
                // i ends at 2.
                if (i+2 < args.length) {
                    i += 1;
                    oldPassword = args[i];
                    i += 1;
                    newPassword = args[i];
                } else { 
                    error = 1;
                    break;
                }
            } else {
                error = 1;
                break;
            }
        }
        // A new password is always required. An old password is required only when -f is given.
        if (error != 0 || newPassword == null
                || (propertyFile != null && oldPassword == null)) {
            // Prints usage and exits with status 1.
            EncryptProperty.displayMsg(Codes.ES_WARN_CAC_USAGE1_ERROR);
            EncryptProperty
                    .displayMsg(Codes.ES_WARN_CAC_USAGE2_ERROR);
            EncryptProperty
                    .displayMsg(Codes.ES_WARN_CAC_USAGE3_ERROR);
            EncryptProperty
            .displayMsg(Codes.ES_WARN_CAC_USAGE4_ERROR);
            System.exit(1);
        }

        // Without -f, the relative name es.cfg is used. Status 1 on failure lets scripts detect
        // it.
        if (propertyFile != null) {
            if (!runKeyAdmin(propertyFile, newPassword, fullMigration)) {
                System.exit(1);
            }
        } else {
            if (!runKeyAdmin(DEFAULT_PROPERTY_FILE, newPassword, fullMigration)) {
                System.exit(1);
            }
        }
    }
}
