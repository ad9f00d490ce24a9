/*
 * Migrates, restores or cleans up password values in a crawler configuration directory, covering
 * rds.ini and a fixed list of crawler XML file names. migrate checks the flag and the directory,
 * copies each file it finds to a sibling with a .bkup suffix, then rewrites that file's listed
 * password entries through the property or XML updater and saves it back. restore copies each such
 * .bkup file over the name without the suffix, and clean deletes those backups. main picks one
 * operation from its first argument and, if that operation throws BaseException, runs restore on
 * the same directory before exiting with status 1.
 */
package com.ibm.es.crawler.migrate;

import com.ibm.es.crawler.migrate.property.PropertyConfigPasswordMigrateFunction;
import com.ibm.es.crawler.migrate.property.PropertyConfigUpdater;
import com.ibm.es.crawler.migrate.util.ConfigFileUtil;
import com.ibm.es.crawler.migrate.xml.XMLConfigPasswordMigrateFunction;
import com.ibm.es.crawler.migrate.xml.XMLConfigUpdater;
import com.ibm.es.oss.BaseException;
import com.ibm.es.util.MigrateEncryption;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * MigrateDSCrawlerConfig is a program to migrate DSCrawler passwords in
 * configuration files. (e.g. winfscrawler.xml, unixfscrawler.xml, etc.,)
 * 
 * The target directory holding the DSCrawler configuration files is passed as
 * the first parameter of the migrate(String,boolean) method. The second
 * parameter must be true, otherwise the method fails. DSCrawler configuration
 * files found in the specified directory are processed.
 * 
 * The main(String []) method of this class validate the command line parameters
 * and invoke methods in this class to migrate/restore/clean configuration
 * files.
 * 
 */
public class MigrateDSCrawlerConfig implements MigrateEncryption {

    /**
     * With this constant false, debug writes nothing, so the search messages built for it are only
     * string work.
     */
    private static final boolean DEBUG = false;
    
    /**
     * Appended to a full file name to form its backup name, e.g. rds.ini becomes rds.ini.bkup;
     * restoreConfigXML strips the same suffix, so backup and restore must share this one value.
     */
    private static final String BACKUPFILEEXTENSION = ".bkup";

    /**
     * Names are compared with equals, so spelling and case must match exactly; a file not named
     * here is ignored by migrate, and its .bkup is ignored by restore and clean.
     */
    private static final String[] XMLCONFIGFILES = { "nntpcrawler.xml",// NNTP
            "db2crawler.xml",// DB2
            "cmcrawler.xml",// IBM Content Manager content crawler
            "exchangecrawler.xml",// Exchange
            "notescrawler.xml",// Notes
            "vbrcrawler.xml",
            "unixfscrawler.xml",// UNIX file system
            "winfscrawler.xml",// Windows file system
            "dominodoccrawler.xml",// Domino.Doc content
            "quickplacecrawler.xml", // QuickPlace
            "wpcrawler.xml",
    };

    // Passwords in rds.ini file
    private static final String RDSINI = "rds.ini";

    /**
     * Property keys in rds.ini whose values go through the password migrate function; each key
     * gets its own update call with a fresh function object.
     */
    private static final String[] RDSINI_VALUES_ENCRYPTED = { "DBPassword" };

    // Passwords in DSCrawler XML files
    private static final String[] PASSWORDELEMENTS = {
            // The password for the account to access the target data source
            "/Crawler/DataSources/Server/Password",
            // The password for the SSL keystore
            "/Crawler/DataSources/Server/TrustPassword",
            // The password for the SSL keystore
            "/Crawler/DataSources/Server/UserDirectory/SSL/TrustPassword",
            // The password for the account to access an user directory
            "/Crawler/DataSources/Server/UserDirectory/Credential/DirectoryPassword",
            // The password for the account to access the target data source
            // (in Target element)
            "/Crawler/DataSources/Server/Target/Password" };

    /**
     * DSCrawler configuration file migration method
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
        // Delegates with null search paths and excludes, which are handed on only to
        // XMLConfigPasswordMigrateFunction.
        migrate(inputDirectoryAbsolutePath, inputDirIsDirectory, null, null);
    }

    /**
     * DSCrawler configuration file migration method
     * 
     * @param inputDirectoryAbsolutePath
     *            specifies the absolute path for a target root directory.
     * @param inputDirIsDirectory
     *            must be true.
     * @param fileSearchPaths
     *            search paths handed to the XML password migrate function.
     * @param fileSearchExcludes
     *            search excludes handed to the XML password migrate function.
     * @throws BaseException
     *             migration process failed.
     */
    public void migrate(String inputDirectoryAbsolutePath,
            boolean inputDirIsDirectory, String fileSearchPaths,
            String fileSearchExcludes) throws BaseException {

        // The flag is checked before the path, so a false flag fails even when the path is a valid
        // directory.
        checkParameterIsDirectory(inputDirIsDirectory);

        File targetDirectory = new File(inputDirectoryAbsolutePath);
        // A missing path or a plain file ends the run with BaseException before any backup is
        // taken or any file is read.
        if (targetDirectory.exists() == false
                || targetDirectory.isDirectory() == false) {
            Exception e = new Exception("The input directory "
                    + inputDirectoryAbsolutePath + " does not exist. ");
            System.err.println(e.getMessage());
            throw new BaseException(0, 251658536, e);
        }

        // migration of rds.ini
        File rdsIniFile = new File(inputDirectoryAbsolutePath + File.separator
                + RDSINI);
        // rds.ini is optional; when it is absent the method goes straight on to the XML files.
        if (rdsIniFile.exists() && rdsIniFile.isFile()) {
            // The backup is copied before the updater is created and before the file is saved, so
            // a failure in update or save leaves the .bkup copy that restore puts back.
            try {
                // backup previous properties file for the DSCrawler
                backupOriginalConfig(rdsIniFile.getCanonicalPath(),
                        rdsIniFile.getParentFile().getCanonicalPath(),
                        BACKUPFILEEXTENSION);

                PropertyConfigUpdater rdsIniPC = new PropertyConfigUpdater(
                        rdsIniFile.getCanonicalPath());
                // change the proper encrypted passwords in the properties file.
                for (int j = 0; j < RDSINI_VALUES_ENCRYPTED.length; j++)
                    rdsIniPC.update(RDSINI_VALUES_ENCRYPTED[j],
                            new PropertyConfigPasswordMigrateFunction());
                // save the migrated properties file for the DSCrawler.
                rdsIniPC.toPropertyFile(rdsIniFile.getCanonicalPath());

            } catch (Throwable t) {
                // Any Throwable, including runtime errors from the updater, is wrapped in
                // BaseException, which stops the migration before any XML file is touched.
                Exception ex = new Exception(
                        "An error occured while migrating rds.ini file.", t);
                System.err.println(ex.getMessage());
                throw new BaseException(0, 251658536, ex);
            }
        }

        // Only files whose names exactly match an entry in XMLCONFIGFILES are returned, in the
        // order listFiles gives them.
        Vector xmlConfigFiles = getDSCrawlerConfigXMLFilesInTheDirectory(inputDirectoryAbsolutePath);
        // Finding no XML file is only a warning on stderr; the method still returns normally if
        // rds.ini migrated or was absent.
        if (xmlConfigFiles.size() == 0) {
            System.err
                    .println("Warning: Crawler configuration XML file is not found.");
        } else {
            // Each XML file follows the same order as rds.ini: take the backup, apply the password
            // updates, then save over the original.
            for (Iterator it = xmlConfigFiles.iterator(); it.hasNext();) {
                File targetFile = (File) it.next();
                try {
                    String targetFileAbsolutePath = targetFile
                            .getCanonicalPath();
                    XMLConfigUpdater cc = new XMLConfigUpdater(
                            targetFileAbsolutePath);

                    // backup an original crawler configuration XML file
                    backupOriginalConfig(targetFileAbsolutePath, targetFile
                            .getParentFile().getCanonicalPath(),
                            BACKUPFILEEXTENSION);

                    // change the proper elements
                    cc.update(PASSWORDELEMENTS,
                            new XMLConfigPasswordMigrateFunction(fileSearchPaths, fileSearchExcludes));
                    // save the migrated crawler configurtion XML file
                    cc.toXMLFile(targetFileAbsolutePath);
                } catch (Throwable t) {
                    // The first failing XML file aborts the loop; files handled earlier keep their
                    // migrated content until a restore copies their backups back.
                    Exception ex = new Exception(
                            "An error occured while migrating DSCrawler Configuration XML files. Migration failed for the file : "
                                    + targetFile, t);
                    System.err.println(ex.getMessage());
                    throw new BaseException(0, 251658536, ex);
                }
            }
        }
    }

    /**
     * Checks the flag once, then migrates each directory in turn; the first directory that throws
     * stops the rest, and directories already done stay migrated.
     */
    public void migrate(String[] inputDirectoryAbsolutePaths,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);
        for (int i = 0; i < inputDirectoryAbsolutePaths.length; i++)
            migrate(inputDirectoryAbsolutePaths[i], inputDirIsDirectory);
    }

    public void restore(String inputDirectoryAbsolutePath,
            boolean inputDirIsDirectory) throws BaseException {
        // restore does not check that a migration ran; it copies back whatever matching backups
        // are present.
        checkParameterIsDirectory(inputDirIsDirectory);

        File targetDirectory = new File(inputDirectoryAbsolutePath);
        if (targetDirectory.exists() == false
                || targetDirectory.isDirectory() == false) {
            Exception e = new Exception("The input directory "
                    + inputDirectoryAbsolutePath + " does not exist. ");
            System.err.println(e.getMessage());
            throw new BaseException(0, 251658536, e);
        }

        // Backups are found by listing names, so a backup is restored even when its original file
        // is gone.
        Vector backupFiles = getDSCrawlerConfigBackupFilesInTheDirectory(inputDirectoryAbsolutePath);

        // The first copy that throws ends the loop, so backups later in the list are not restored.
        for (Iterator it = backupFiles.iterator(); it.hasNext();) {
            File backupFile = (File) it.next();
            String backupFileAbsolutePath = null;
            try {
                backupFileAbsolutePath = backupFile.getCanonicalPath();

                restoreConfigXML(backupFileAbsolutePath, backupFile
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

    /**
     * Each directory is restored in turn; a failure in one stops the directories after it.
     */
    public void restore(String[] inputDirectoryAbsolutePaths,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);
        for (int i = 0; i < inputDirectoryAbsolutePaths.length; i++)
            restore(inputDirectoryAbsolutePaths[i], inputDirIsDirectory);
    }

    /**
     * Deletes the rds.ini and XML backups found by getDSCrawlerConfigBackupFilesInTheDirectory;
     * the migrated originals are left as they are.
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

        Vector backupFiles = getDSCrawlerConfigBackupFilesInTheDirectory(inputDirectoryAbsolutePath);

        for (Iterator it = backupFiles.iterator(); it.hasNext();) {
            File backupFile = (File) it.next();
            // File.delete returns false when a backup cannot be removed, and that case is passed
            // over, so clean ends without an exception either way.
            if (backupFile.delete() == true) {
            }
        }
    }

    /**
     * Cleans each directory in turn after a single flag check.
     */
    public void clean(String[] inputDirectoryAbsolutePaths,
            boolean inputDirIsDirectory) throws BaseException {
        checkParameterIsDirectory(inputDirIsDirectory);

        for (int i = 0; i < inputDirectoryAbsolutePaths.length; i++)
            clean(inputDirectoryAbsolutePaths[i], inputDirIsDirectory);

    }

    /**
     * Callers first check that the path is an existing directory, so listFiles lists that
     * directory; each name is compared with every XMLCONFIGFILES entry.
     */
    private Vector getDSCrawlerConfigXMLFilesInTheDirectory(
            String directoryAbsolutePath) {
        debug("Searching DSCrawler configuration XML files under : "
                + directoryAbsolutePath);
        File directory = new File(directoryAbsolutePath);
        Vector crawlerConfigXMLs = new Vector(0);
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            String aFileName = files[i].getName();
            for (int j = 0; j < XMLCONFIGFILES.length; j++) {
                if (XMLCONFIGFILES[j].equals(aFileName))
                    crawlerConfigXMLs.add(files[i]);
            }
        }
        return crawlerConfigXMLs;
    }

    /**
     * Collects rds.ini.bkup plus each XMLCONFIGFILES name with .bkup appended, e.g.
     * winfscrawler.xml.bkup; other .bkup files in the directory are not touched.
     */
    private Vector getDSCrawlerConfigBackupFilesInTheDirectory(
            String directoryAbsolutePath) {
        debug("Searching DSCrawler configuration XML backup files under : "
                + directoryAbsolutePath);
        File directory = new File(directoryAbsolutePath);
        Vector backupFiles = new Vector(0);
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            String aFileName = files[i].getName();
            if (RDSINI.concat(BACKUPFILEEXTENSION).equals(aFileName))
                backupFiles.add(files[i]);

            for (int j = 0; j < XMLCONFIGFILES.length; j++) {
                if ((XMLCONFIGFILES[j] + BACKUPFILEEXTENSION).equals(aFileName))
                    backupFiles.add(files[i]);
            }
        }
        return backupFiles;
    }

    private void debug(String message) {
        if (DEBUG)
            System.out.println(message);
    }

    /**
     * Every public operation calls this first; main passes File.isDirectory() of its argument, so
     * a path that is missing or a plain file fails here.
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
     * Copies the original to backupDir + separator + name + extension, e.g. /cfg/rds.ini to
     * /cfg/rds.ini.bkup; callers pass the file's own parent, so the copy sits beside the original
     * and mkdir runs only if that parent is missing.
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
            // IOException is rethrown unchanged; the callers in migrate wrap it in BaseException.
            throw e;
        }
    }

    /**
     * Rebuilds the original name by removing the extension from the end of the backup name: with
     * .bkup the pattern is \.bkup$, whose escaped dot matches only a literal dot, so
     * /cfg/db2crawler.xml.bkup becomes /cfg/db2crawler.xml. Unlike backup, a missing directory
     * here is never created.
     */
    private void restoreConfigXML(String backupFileAbsPath,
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
            String restoreFileAbsPath = (restoreDirectory.getCanonicalPath() + File.separator + backupFile
                    .getName()).replaceAll("\\" + extension + "$", "");
            File restoreFile = new File(restoreFileAbsPath);
            if (restoreFile.exists() == true) {
            }
            ConfigFileUtil.copyFile(backupFileAbsPath, restoreFileAbsPath);
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Exactly two arguments are needed, the operation word and the directory; any other count
     * prints usage and exits 1 before anything is read.
     */
    public static void main(String[] args) {
        MigrateDSCrawlerConfig migrate = new MigrateDSCrawlerConfig();
        if (args.length != 2) {
            System.out
                    .println("Usage: java MigrateDSCrawlerConfig [ migrate | restore | clean ] <directory where DSCrawler configuration files located>");
            System.out
                    .println("For example: java MigrateDSCrawlerConfig $ES_NODE_ROOT/master_config/col_XXXX.DB2");
            System.exit(1);
        }

        // Maps the word to 0 migrate, 1 restore or 2 clean using case-sensitive equals; any other
        // word leaves -1, which reaches the default branch, prints usage and exits 1.
        int mig_oper = -1;
        if (args[0].equals("migrate")) {
            mig_oper = 0;
        } else if (args[0].equals("restore")) {
            mig_oper = 1;

        } else if (args[0].equals("clean")) {
            mig_oper = 2;
        }

        // If the argument is not an existing directory, argIsDirectory is false, so the chosen
        // operation throws BaseException; the fallback restore in the catch fails the same check
        // and the program exits 1.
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
                        .println("Usage: java MigrateDSCrawlerConfig [ migrate | restore | clean ] <directory where DSCrawler configuration files located>");
                System.out
                        .println("For example: java MigrateDSCrawlerConfig migrate $ES_NODE_ROOT/master_config/col_XXXX.DB2");
                System.exit(1);
            }
        } catch (BaseException e) {
            // A failure of any operation, including restore or clean, triggers a restore from the
            // backups in the same directory. The program exits with status 1 whether or not that
            // restore succeeds.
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

        // Reached only when the chosen operation returned normally.
        System.exit(0);
    }

}
