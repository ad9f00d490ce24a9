/*
 * Migrates password values in a DataListener directory's rds_*.ini files and dlAuthentication.prp,
 * and can restore or delete the .bkup copies it makes. migrate copies each file to a sibling with
 * a .bkup suffix before rewriting it through PropertyConfigUpdater with the password migrate
 * function; for rds_*.ini only the DBPassword key is updated. restore and clean start from the
 * current originals, append .bkup to each rds_*.ini name and to dlAuthentication.prp, then copy
 * back or delete. main runs one operation chosen by its first argument and, on BaseException,
 * attempts a restore before exiting 1.
 */
package com.ibm.es.crawler.migrate;

import com.ibm.es.crawler.migrate.property.PropertyConfigPasswordMigrateFunction;
import com.ibm.es.crawler.migrate.property.PropertyConfigUpdater;
import com.ibm.es.crawler.migrate.util.ConfigFileUtil;
import com.ibm.es.oss.BaseException;
import com.ibm.es.util.MigrateEncryption;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * MigrateDataListenerConfig is a program to migrate DataListener passwords in
 * configuration file(rds_*.ini) and dlAuthentication.prp.
 * 
 * The target directory holding the DataListener configuration files is passed
 * as the first parameter of the migrate(String,boolean) method. The second
 * parameter must be true, otherwise the method fails. DataListener
 * configuration files found in the specified directory are processed.
 * 
 * The main(String []) method of this class validate the command line parameters
 * and invoke methods in this class to migrate/restore/clean configuration
 * files.
 * 
 */

public class MigrateDataListenerConfig implements MigrateEncryption {

    private static final boolean DEBUG = false;

    /**
     * Appended to a full file name for its backup, e.g. rds_col1.ini becomes rds_col1.ini.bkup;
     * restore, clean and restoreConfigFile all rely on this same value.
     */
    private static final String BACKUPFILEEXTENSION = ".bkup";

    // Passwords in rds_*.ini files
    private static final String RDS_INI_HEADER = "rds_";
    /**
     * Together with RDS_INI_HEADER this selects names that start with rds_ and end with .ini, such
     * as rds_col1.ini; a plain rds.ini has no underscore and is not matched.
     */
    private static final String RDS_INI_FOOTER = ".ini";

    /**
     * The only key migrated in each rds_*.ini file.
     */
    private static final String[] RDSINI_VALUES_ENCRYPTED = { "DBPassword" };

    /**
     * Looked up directly in the target directory; it is migrated, restored and cleaned along with
     * the rds_*.ini files.
     */
    private static final String DLAUTHENTICATIONPRP = "dlAuthentication.prp";

    /**
     * DataListener configuration file migration method
     * 
     * @param inputDirectoryAbsolutePath
     *            specifies the absolute path for a target root directory.
     * @param inputDirIsDirectory
     *            must be true.
     * @throws BaseException
     *             migration process failed.
     */
    public void migrate(String inputDirectoryAbsolutePath,
            boolean inputDirIsDirectory) throws BaseException {
        // A false flag throws here, whereas a missing directory below only makes the method
        // return.
        checkParameterIsDirectory(inputDirIsDirectory);

        File targetDirectory = new File(inputDirectoryAbsolutePath);
        // a missing input directory is silently skipped
        if (targetDirectory.exists() == false
                || targetDirectory.isDirectory() == false) {
            return;
        }

        // migrate rds_*.ini for DataListener

        Vector rdsIniFiles = getRdsIniFiles(targetDirectory);

        // Files are handled in listFiles order; the first failure throws and leaves later files
        // unmigrated.
        for (Iterator<File> it = rdsIniFiles.iterator(); it.hasNext();) {
            File rdsIniFile = it.next();

            // getRdsIniFiles already required exists and isFile, so the warning below is printed
            // only if the file went away between listing and this check.
            if ((rdsIniFile.exists() && rdsIniFile.isFile())) {
                try {
                    // backup previous properties file
                    backupOriginalConfig(rdsIniFile.getCanonicalPath(),
                            rdsIniFile.getParentFile().getCanonicalPath(),
                            BACKUPFILEEXTENSION);

                    PropertyConfigUpdater rdsIniPC = new PropertyConfigUpdater(
                            rdsIniFile.getCanonicalPath());
                    // change the proper encrypted passwords in the properties
                    // file.
                    for (int j = 0; j < RDSINI_VALUES_ENCRYPTED.length; j++)
                        rdsIniPC.update(RDSINI_VALUES_ENCRYPTED[j],
                                new PropertyConfigPasswordMigrateFunction());
                    // save the migrated properties file.
                    rdsIniPC.toPropertyFile(rdsIniFile.getCanonicalPath());

                } catch (Throwable t) {
                    // Any Throwable from backup, update or save becomes BaseException; a backup
                    // already taken stays on disk for restore.
                    Exception ex = new Exception(
                            "An error occured while migrating rds.ini file.", t);
                    System.err.println(ex.getMessage());
                    throw new BaseException(0, 251658536, ex);
                }
            } else {
                System.err.println("Warning: " + rdsIniFile
                        + " file is not found.");
            }

        }

        // migrate dlAuthentication.prp
        File dLAuthenticationFile = new File(inputDirectoryAbsolutePath
                + File.separator + DLAUTHENTICATIONPRP);
        // dlAuthentication.prp is optional; its absence only prints a warning, and migrate still
        // returns normally.
        if ((dLAuthenticationFile.exists() && dLAuthenticationFile.isFile())) {
            try {
                // backup previous properties file
                backupOriginalConfig(dLAuthenticationFile.getCanonicalPath(),
                        dLAuthenticationFile.getParentFile()
                                .getCanonicalPath(), BACKUPFILEEXTENSION);

                // Unlike rds_*.ini, update receives only the migrate function and no key, so which
                // entries change is left to PropertyConfigUpdater.
                PropertyConfigUpdater rdsIniPC = new PropertyConfigUpdater(
                        dLAuthenticationFile.getCanonicalPath());
                // change the proper encrypted passwords in the properties file.
                rdsIniPC.update(new PropertyConfigPasswordMigrateFunction());
                // save the migrated properties file.
                rdsIniPC
                        .toPropertyFile(dLAuthenticationFile.getCanonicalPath());

            } catch (Throwable t) {
                Exception ex = new Exception(
                        "An error occured while migrating rds.ini file.", t);
                System.err.println(ex.getMessage());
                throw new BaseException(0, 251658536, ex);
            }
        } else {
            System.err.println("Warning: " + dLAuthenticationFile
                    + " file is not found.");
        }
    }

    /**
     * Checks the flag once, then migrates each directory in turn; a failure in one stops the ones
     * after it.
     */
    public void migrate(String[] inputDirectoryAbsolutePaths,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);
        for (int i = 0; i < inputDirectoryAbsolutePaths.length; i++)
            migrate(inputDirectoryAbsolutePaths[i], inputDirIsDirectory);
    }

    public void restore(String inputDirectoryAbsolutePath,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);

        // Unlike migrate, a missing directory is an error here.
        File targetDirectory = new File(inputDirectoryAbsolutePath);
        if (targetDirectory.exists() == false
                || targetDirectory.isDirectory() == false) {
            Exception e = new Exception("The input directory "
                    + inputDirectoryAbsolutePath + " does not exist. ");
            System.err.println(e.getMessage());
            throw new BaseException(0, 251658536, e);
        }

        // Backup names are derived from the current originals rather than by listing .bkup files.
        // A backup whose rds_*.ini original was deleted is therefore not restored, while
        // dlAuthentication.prp is always included. A listed file without a backup is skipped.
        Vector backupFiles = getRdsIniFiles(targetDirectory);
        // specify dlAuthentication.prp
        backupFiles.add(new File(inputDirectoryAbsolutePath + File.separator
                + DLAUTHENTICATIONPRP));

        for (Iterator it = backupFiles.iterator(); it.hasNext();) {
            File backupFile = (File) it.next();
            backupFile = new File(backupFile.getAbsolutePath()
                    + BACKUPFILEEXTENSION);
            if (backupFile.exists() == false)
                continue;
            String backupFileAbsolutePath = null;
            // The first copy that throws ends the loop, so backups later in the list are not
            // restored.
            try {
                backupFileAbsolutePath = backupFile.getCanonicalPath();

                restoreConfigFile(backupFileAbsolutePath, backupFile
                        .getParentFile().getCanonicalPath(),
                        BACKUPFILEEXTENSION);

            } catch (Throwable t) {
                Exception ex = new Exception(
                        "An error occured while restoring the backup file :"
                                + backupFileAbsolutePath, t);
                System.err.println(ex.getMessage());
                throw new BaseException(0, 251658536, ex);
            }
        }
    }

    public void restore(String[] inputDirectoryAbsolutePaths,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);
        for (int i = 0; i < inputDirectoryAbsolutePaths.length; i++)
            restore(inputDirectoryAbsolutePaths[i], inputDirIsDirectory);
    }

    /**
     * Finds backups the same way restore does, from the current originals plus
     * dlAuthentication.prp, so a backup whose rds_*.ini original is gone stays on disk.
     */
    public void clean(String inputDirectoryAbsolutePath,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);

        File targetDirectory = new File(inputDirectoryAbsolutePath);
        if (targetDirectory.exists() == false
                || targetDirectory.isDirectory() == false) {
            Exception e = new Exception("The input directory "
                    + inputDirectoryAbsolutePath + " does not exist. ");
            System.err.println(e.getMessage());
            throw new BaseException(0, 251658536, e);
        }

        Vector backupFiles = getRdsIniFiles(targetDirectory);
        backupFiles.add(new File(inputDirectoryAbsolutePath + File.separator
                + DLAUTHENTICATIONPRP));

        for (Iterator it = backupFiles.iterator(); it.hasNext();) {
            File backupFile = (File) it.next();
            File delteBackupFile = new File(backupFile.getAbsolutePath()
                    + BACKUPFILEEXTENSION);
            // File.delete returns false for a backup that is missing, and that case is passed
            // over, so clean ends without an exception either way.
            if (delteBackupFile.delete() == true) {
            }
        }
    }

    public void clean(String[] inputDirectoryAbsolutePaths,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);

        for (int i = 0; i < inputDirectoryAbsolutePaths.length; i++)
            clean(inputDirectoryAbsolutePaths[i], inputDirIsDirectory);

    }

    /**
     * Callers have already checked that the directory exists; a backup such as rds_a.ini.bkup ends
     * in .bkup, not .ini, so backups are not collected as originals.
     */
    private Vector getRdsIniFiles(File directoryFile) {
        Vector rdsFiles = new Vector(0);

        File[] files = directoryFile.listFiles();

        for (int i = 0; i < files.length; i++) {
            File tFile = files[i];
            if (tFile.exists() && tFile.isFile()
                    && tFile.getName().startsWith(RDS_INI_HEADER)
                    && tFile.getName().endsWith(RDS_INI_FOOTER)) {
                rdsFiles.add(tFile);

            }

        }

        return rdsFiles;
    }

    /**
     * Strips the trailing extension from the backup name to get the target: the pattern \.bkup$
     * turns rds_a.ini.bkup into rds_a.ini in the same directory, which must already exist.
     */
    private void restoreConfigFile(String backupFileAbsPath,
            String restoreDirString, String extension) throws Exception {
        File restoreDirectory = new File(restoreDirString);
        if (restoreDirectory.exists()) {
            if (restoreDirectory.isDirectory() != true)
                throw new Exception(
                        "The specified backup directory exits as a file.");
        } else {
            throw new Exception(
                    "The specified backup directory does not exists.");
        }

        try {
            File backupFile = new File(backupFileAbsPath);
            String restoreFileAbsPath = (restoreDirectory.getCanonicalPath()
                    + File.separator + backupFile.getName())
                    .replaceAll("\\" + extension + "$", "");
            File restoreFile = new File(restoreFileAbsPath);
            if (restoreFile.exists() == true) {
            }
            ConfigFileUtil.copyFile(backupFileAbsPath, restoreFileAbsPath);
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * main passes File.isDirectory() of its argument, so a missing path or a plain file makes
     * every operation throw here.
     */
    private void checkParameterIsDirectory(boolean inputDirIsDirectory)
            throws BaseException {
        if (inputDirIsDirectory == false) {
            Exception e = new Exception(
                    "The parameter for MigrateDSCrawlerConfig must be a directory.");
            System.err.println(e.getMessage());
            throw new BaseException(0, 251658536, e);
        }
    }

    /**
     * Writes the copy as backupDir + separator + name + extension; callers pass the file's own
     * parent, so the backup sits beside the original. An IOException from the copy is rethrown for
     * the caller to wrap.
     */
    private void backupOriginalConfig(String origAbsPath,
            String backupDirString, String extension) throws Exception {
        File backupDirectory = new File(backupDirString);
        if (backupDirectory.exists()) {
            if (backupDirectory.isDirectory() != true)
                throw new Exception(
                        "The specified backup directory exits as a file.");
        } else {
            if (backupDirectory.mkdir() != true)
                throw new Exception(
                        "The specified backup directory could not be created.");
        }

        try {
            File origFile = new File(origAbsPath);
            String backupFileAbsPath = backupDirectory.getCanonicalPath()
                    + File.separator + origFile.getName() + extension;
            File backupFile = new File(backupFileAbsPath);
            if (backupFile.exists() == true) {
            }
            ConfigFileUtil.copyFile(origAbsPath, backupFileAbsPath);
        } catch (IOException e) {
            throw e;
        }
    }

    private void debug(String message) {
        if (DEBUG)
            System.out.println(message);
    }

    /**
     * Exactly two arguments are needed; any other count prints usage and exits 1 before anything
     * is read.
     */
    public static void main(String[] args) {
        MigrateDataListenerConfig migrate = new MigrateDataListenerConfig();
        if (args.length != 2) {
            System.out
                    .println("Usage: java MigrateDataListenerConfig [ migrate | restore | clean ] <directory where DataListener configuration files located>");
            System.out
                    .println("For example: java MigrateDataListenerConfig $ES_NODE_ROOT/master_config/datalistener");
            System.exit(1);
        }

        // 0 means migrate, 1 restore and 2 clean; the comparison is case-sensitive, and an unknown
        // word leaves -1 for the default branch, which exits 1.
        int mig_oper = -1;
        if (args[0].equals("migrate")) {
            mig_oper = 0;
        } else if (args[0].equals("restore")) {
            mig_oper = 1;

        } else if (args[0].equals("clean")) {
            mig_oper = 2;
        }

        // If the argument is not an existing directory, argIsDirectory is false and the chosen
        // operation throws BaseException; the fallback restore below fails the same check, and the
        // program exits 1.
        File aFileOrDir = new File(args[1]);
        boolean argIsDirectory = aFileOrDir.isDirectory();

        try {
            switch (mig_oper) {
            case 0:
                // migrate
                migrate.migrate(aFileOrDir.getAbsolutePath(), argIsDirectory);
                System.out
                        .println("Check your configuration files have been updated successfully.");
                break;
            case 1:
                // restore
                migrate.restore(aFileOrDir.getAbsolutePath(), argIsDirectory);
                System.out
                        .println("Check your configuration files have been restored successfully.");
                break;
            case 2:
                // clean
                migrate.clean(aFileOrDir.getAbsolutePath(), argIsDirectory);
                System.out
                        .println("Check your configuration backup files have been removed successfully.");
                break;

            default:
                System.out
                        .println("Usage: java MigrateDSCrawlerConfig [ migrate | restore | clean ] <directory where DataListener configuration files located>");
                System.out
                        .println("For example: java MigrateDataListenerConfig migrate $ES_NODE_ROOT/master_config/col_XXXX.DB2");
                System.exit(1);
            }
        } catch (BaseException e) {
            // Any failed operation triggers a restore in the same directory. The program exits
            // with status 1 whether or not that restore succeeds.
            e.printStackTrace();
            System.out.println("An error occured while migration.");
            try {
                migrate.restore(aFileOrDir.getAbsolutePath(), argIsDirectory);
            } catch (BaseException e2) {
                System.out.println("An error occured while restore.");
                System.exit(1);                
            }
            System.exit(1);
            
                
        }

        // Reached only after the chosen operation returns normally.
        System.exit(0);

    }

}
