/*
 * Command-line tool that imports or removes the synonyms of one search collection by asking a
 * running server to do the work. processRequest(String[]) drives a fixed sequence: split the mode
 * from its arguments, apply -locale, validate the mode and argument names, require -configPath,
 * load the global configuration and release info, open the log file, confirm through a lock file
 * that the server is running, read the API credential, then dispatch to importSynonyms or
 * removeSynonyms. Those two either call the Collection client or, when release info turns the
 * custom server off, write a hand-built HTTP request to the admin host and port over a plain
 * socket. Instance fields carry the mode, parsed arguments, config file and display locale between
 * these steps, so the steps depend on running in that order. Most errors print a localized message
 * to standard error and end the JVM with a distinct exit status.
 */
package com.ibm.es.nuvo.configuration.tool;

import com.ibm.es.nuvo.authentication.AuthenticationData;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.JettyConfiguration;
import com.ibm.es.nuvo.inyo.client.api.Collection;
import com.ibm.es.nuvo.inyo.client.api.CollectionNotFoundException;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;
import com.ibm.es.nuvo.logging.DynamicFileHandlerException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.LoggerWrapper;
import com.ibm.es.nuvo.util.CommandLineArguments;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.OSUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;

/**
 * Static fields hold constants, the shared logger and the per-command argument whitelists;
 * instance fields hold the state of the command being run.
 */
public class SynonymTool {

    /**
     * sendRequest treats a non-empty reply as success only if it begins with exactly this status
     * line, so an HTTP/1.0 reply or any other status fails.
     */
    private static final String OKResponse = "HTTP/1.1 200 OK";
    // Arguments
    private static String ImportSynonymCmd = "importSynonym";
    private static String RemoveSynonymCmd = "removeSynonym";
    private static String HelpCmd = "help";
    private static String SynonymFileArg = "synonymFile";
    private static String CollectionNameArg = "collectionName";
    private static final String LocaleCmd = "locale";
    private static String ReplaceArg = "replace";
    private static String ConfigPath = "configPath";
    private static String ConfigFileName = "config.xml";
    private static final String AuthenticationFileName = "authentication.xml";
    private static final String KeyFileName = "key.txt";
   
    private static final String SYNONYM_TOOL_LOGGER = "SynonymToolLogger";
    private static final String SynonymLoggerPrefix = "SynonymTool";
    /**
     * Appended to the absolute path of config.xml to name the file that isServerUp tries to lock;
     * with -configPath /srv/config that is /srv/config/config.xml.lock.
     */
    private static final String globalConfigFileLockExtension = ".lock";
    /**
     * Printed by printUsage only when the localized usage message has no text for the chosen
     * locale.
     */
    private static final String USAGE = " Usage:\n"
        + " synonymTool synonym_command -configPath value [-locale value] -command_specific_arguments\n\n"
        + " Where:\n"
        + " synonym_command:\n"
        + "     importSynonym: Update synonyms for the specified collection\n"
        + "     removeSynonym: Delete all the synonyms for the specified collection\n"
        + "     help:          Print this help message\n\n"
        + " -configPath value\n"
        + "     The fully qualified path to the configuration directory such as /opt/examplevendor/search/config\n"
        + " -locale value\n"
        + "     The 5-character locale code, such as en_US, de_DE, or zh_TW. If omitted, the server locale is used (optional).\n\n"
        + " command_specific_arguments:\n\n" 
        + " synonymTool importSynonym\n" 
        + "     -synonymFile value\n" 
        + "         The fully qualified path to the synonym file that contains the updated synonyms.\n" 
        + "     -replace value\n" 
        + "         true:  Replace the existing synonyms with the updated synonyms.\n" 
        + "         false: Append the updated synonyms to the existing synonyms.\n" 
        + "     -collectionName value\n" 
        + "         The name of the collection for which synonyms are to be updated.\n\n" 
        + " synonymTool removeSynonym\n" 
        + "     -collectionName value\n" 
        + "         The name of the collection for which synonyms are to be removed\n\n" 
        + " Example to append updated synonyms in the Default collection:\n" 
        + " synonymTool importSynonym -configPath /opt/examplevendor/search/config -synonymFile synonym.xml -collectionName Default -replace false\n\n" 
        + " Example to remove all synonyms from the Default collection:\n" 
        + " synonymTool removeSynonym -configPath /opt/examplevendor/search/config -collectionName Default";
    
    // Command Info 
    private String mode;    // Command
    /**
     * Holds args[1..n] once parsed; processRequest sets it before any validation or command method
     * reads it, so those methods cannot run first.
     */
    private CommandLineArguments cmdArgs = null;    // Argument List
    private String configPath;

    // configuration file-related vars
    private File configFile;

    // logging logic
    public static final ExtendedLogger synonymLogger = ExtendedLogger.getLogger(SYNONYM_TOOL_LOGGER);
    
    // allowed argument list for import synonym
    private static HashSet<String> importSynonymArgumentList = null;

    private static HashSet<String> removeSynonymArgumentList = null;

    /**
     * Created by initLogger to give the shared synonymLogger a file output under the configured
     * log path.
     */
    private LoggerWrapper wrappedSynonymLogger;
    
    /**
     * Set by init from the System/UseCustomServer release property, defaulting to true; true sends
     * commands through the Collection client, false through sendRequest over a raw socket.
     */
    private boolean useInyoServer = true;
    
    /**
     * Display locale for every message; starts as the JVM default and is replaced when -locale is
     * given, including on the help path.
     */
    private Locale locale = Locale.getDefault();
    
    static {
        // Whitelists of parameter names checked by checkForInvalidArguments; both sets include
        // configPath and locale, so a new option common to both commands must be added to each set
        // or it is rejected with G0007E.
        importSynonymArgumentList = new HashSet<String>();
        importSynonymArgumentList.add(SynonymFileArg);
        importSynonymArgumentList.add(ReplaceArg);
        importSynonymArgumentList.add(CollectionNameArg);
        importSynonymArgumentList.add(ConfigPath);
        importSynonymArgumentList.add(LocaleCmd);

        removeSynonymArgumentList = new HashSet<String>();
        removeSynonymArgumentList.add(CollectionNameArg);
        removeSynonymArgumentList.add(ConfigPath);
        removeSynonymArgumentList.add(LocaleCmd);

    }

    /**
     * Leaves all state unset; processRequest(String[]) must be called to parse arguments and run a
     * command.
     */
    public SynonymTool(){    
    }
    
    /**
     * Runs the whole command during construction; the boolean result is discarded, so callers see
     * only console output or the exit status.
     */
    public SynonymTool(String args[]) {
        processRequest(args);

    }

    /**
     * Runs one command line. Returns true only when the server was running and the command
     * reported success, and false when the server is down or the command failed without exiting.
     * Usage, help and argument errors call System.exit instead of returning.
     */
    public boolean processRequest(String[] args) {

        // No arguments at all prints usage and exits with status 0, not an error status.
        if (args.length < 1) {
            printUsage();
            System.exit(0);
        }

        // Get Command
        mode = args[0];
        // Help words are matched case-insensitively except -h and ?, which must match exactly; the
        // help path always exits 0 after printing usage.
        if (mode.equalsIgnoreCase(HelpCmd) || mode.equalsIgnoreCase("-help") || mode.equalsIgnoreCase("--help")
                || mode.equals("-h") || mode.equals("?")) {
            
            // Only with at least two further arguments, e.g. help -locale de_DE (three in total),
            // are they parsed, purely so the usage text appears in that locale; help -locale alone
            // is not parsed.
            if (args.length >= 3) {
                //check for no command help and locale processing.
                String cmdParams[] = new String[args.length - 1];
                System.arraycopy(args, 1, cmdParams, 0, args.length - 1);
                cmdArgs = new CommandLineArguments(cmdParams);  
                if (cmdArgs.doesParamExist(LocaleCmd)) {
                    locale = ConfigurationTool.getLocale(cmdArgs.getParam(LocaleCmd));
                }
            } 
            printUsage();
            System.exit(0);
        }

        // Now getting Arguments (command is args[0] and arguments are args[1..n])
        String cmdParams[] = new String[args.length - 1];
        // Copies args[1..n]; for importSynonym -configPath /x -collectionName Default this hands
        // four tokens to CommandLineArguments.
        System.arraycopy(args, 1, cmdParams, 0, args.length - 1);
        cmdArgs = new CommandLineArguments(cmdParams);
        // The locale is applied before validation so the error messages below already appear in
        // the requested language.
        if (cmdArgs.doesParamExist(LocaleCmd)) {
            locale = ConfigurationTool.getLocale(cmdArgs.getParam(LocaleCmd));
        }

        // checking command mode
        if (!checkMode()) {
            // checkMode accepts importSynonym, removeSynonym or help in any letter case; any other
            // mode exits with status 1.
            Message message = new Message("D0029E.COMMAND_ARG_MISSING");
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            
            System.exit(1);
        }

        // checking for invalid arguments
        String invalidArg = checkForInvalidArguments();
        // The first parameter name not allowed for the command is reported and the tool exits with
        // status 1.
        if (null != invalidArg) {
            Message message = new Message("G0007E.INVALID_ARGUMENT", invalidArg);
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            System.exit(1);
        }

        // configPath is mandatory for every command: it locates config.xml, its lock file,
        // key.txt, authentication.xml and the release info.
        if (cmdArgs.doesParamExist(ConfigPath)) {
            configPath = cmdArgs.getParam(ConfigPath);
            configFile = new File(configPath + File.separator + ConfigFileName);
        } else {
            Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
            message.addArgument(ConfigPath);
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            System.exit(1);
        }

        // Will initialize the config and get the Release info.
        init();

        // initializing logger
        initLogger();

        // init and initLogger must come first: this check needs configFile, and the warning goes
        // to the logger opened above. A stopped server ends the request with false rather than an
        // exit status.
        if (!isServerUp()) {
            Message message = new Message("D0055E.SERVER_SHUTDOWN_REQUIRE_RUNNING");
            synonymLogger.warning(message.getFormattedTextWithDisplayKey(locale));
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            return false;
        }
        
        // The credential is read only after the server is known to be running; if reading fails,
        // getToken returns null and that null is still passed on.
        if (processRequest(args, getToken())) {
            Message message = new Message("D0084I.SUCCESSFULLY_COMPLETED");
            System.out.println(message.getFormattedTextWithDisplayKey(locale));
            return true;
        }
        return false;
    }

    /**
     * Case-insensitive, unlike the exact matches in checkForInvalidArguments and in the
     * two-argument processRequest.
     */
    private boolean checkMode() {
        return (mode.equalsIgnoreCase(ImportSynonymCmd) || mode.equalsIgnoreCase(RemoveSynonymCmd) || mode.equalsIgnoreCase(HelpCmd));
    }
    
    /**
     * Turns a five-character code into a Locale by taking characters 0-1 as language and 3-4 as
     * country, e.g. zh_TW gives language zh and country TW; character 2 is never checked, so zh-TW
     * works too. Any other length prints G0177E in the default locale and exits with status 7.
     */
    public static Locale getLocale(String localeString) {
        if (localeString.length() != 5) {
            Message message = new Message("G0177E.INVALID_LOCALE_STRING");
            message.addArgument(localeString);
            System.err.println(message.getFormattedTextWithDisplayKey());
            System.exit(7);
        }
        String language = localeString.substring(0, 2);
        String country = localeString.substring(3, 5);
        return new Locale(language, country);
    }

    // Will check for the arguments valid for the command
    private String checkForInvalidArguments() {
        // Returns the first parameter name not permitted for the mode, or null when all are
        // permitted.
        HashSet allowedArguments = null;
        String invalidArg = null;

        // Matching here is case-sensitive, so a mode such as ImportSynonym that passed checkMode
        // takes the else branch and skips the name check entirely.
        if (mode.equals(ImportSynonymCmd)) {
            allowedArguments = importSynonymArgumentList;
        } else if (mode.equals(RemoveSynonymCmd)) {
            allowedArguments = removeSynonymArgumentList;
        } else {
            return null;
        }
        
        invalidArg = null;

        // Only the first disallowed name met in the enumeration is returned, so the enumeration
        // order decides which one is reported.
        if (cmdArgs.getParamsCount() > 0) {
            Enumeration paramsList = cmdArgs.getParamsList();
            while (paramsList.hasMoreElements()) {
                String paramName = (String) paramsList.nextElement();
                if (!allowedArguments.contains(paramName)) {
                    invalidArg = paramName;
                    return invalidArg;
                }
            }
        }
        return null;
        
    }
    
    /**
     * Infers that the server is running when the lock on config.xml.lock cannot be taken. A null
     * from tryLock and both caught exceptions count as running; only a lock this call actually
     * obtains means the server is down.
     */
    private boolean isServerUp() {
        File configFileLock= new File(configFile.getAbsolutePath() + globalConfigFileLockExtension);

        RandomAccessFile globalConfigRandomAccess = null;
        FileChannel globalConfigChannel = null;
 
        try {
            try {
                // Mode rw creates the lock file if it is absent; failing to open it, for example
                // when the config directory does not exist, exits with status 19.
                globalConfigRandomAccess = new RandomAccessFile(configFileLock, "rw");
                globalConfigChannel = globalConfigRandomAccess.getChannel();
            } catch (FileNotFoundException e) {
                Message message = new Message("D0047E.RUNTIME_EXCEPTION");
                message.addArgument(e.getMessage());
                System.err.println(message.getFormattedTextWithDisplayKey(locale));    
                System.exit(19);
            } 
            
            FileLock globalConfigLock = null;

            try {
                // tryLock does not block: it returns null at once when another process holds the
                // lock, and throws OverlappingFileLockException when this JVM already holds it.
                globalConfigLock = globalConfigChannel.tryLock();
            } catch (OverlappingFileLockException e) {
                return true;
            } catch (IOException e) {
                return true;
            }

            // the lock could be taken, so no server is holding it
            if (globalConfigLock != null) {
                // The probe releases its lock straight away so it does not keep holding it; a
                // failed release is ignored because the answer is already known.
                try {
                    globalConfigLock.release();
                } catch (IOException e) {
                }
                globalConfigLock = null;
                return false;
            }
                    
            return true;
        } finally {
            // Closing the channel also releases any lock still held through it, so no return path
            // leaves the lock file locked by this process.
            if (globalConfigChannel != null) {
                try {
                    globalConfigChannel.close();
                } catch (IOException e) {
                }
                globalConfigChannel = null;
            }
        }
    }

    private static boolean isPathNameAbsolute(String path) {
        if (OSUtils.isWindows()) {
            return path.matches("[a-zA-Z]:.*");
        } else {
            return path.startsWith("/");
        }
    }

    /**
     * Checks the command-specific required parameters, then runs the command with the given
     * credential. It relies on mode, cmdArgs and locale already being set by
     * processRequest(String[]); args is not read here.
     */
    public boolean processRequest(String[] args, String token) {

        // Each required parameter is checked separately so the error names the exact one missing;
        // for import these are synonymFile, replace and collectionName, each exiting with status
        // 1.
        if (mode.equals(ImportSynonymCmd)) {
            if (!cmdArgs.doesParamExist(SynonymFileArg)) {
                Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
                message.addArgument(SynonymFileArg);
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                System.exit(1);
            }

            if (!cmdArgs.doesParamExist(ReplaceArg)) {
                Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
                message.addArgument(ReplaceArg);
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                System.exit(1);
            }

            if (!cmdArgs.doesParamExist(CollectionNameArg)) {
                Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
                message.addArgument(CollectionNameArg);
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                System.exit(1);
            }

            return importSynonyms(token, useInyoServer);

        } else if (mode.equals(RemoveSynonymCmd)) {

            // Besides configPath, removeSynonym needs only collectionName.
            if (!cmdArgs.doesParamExist(CollectionNameArg)) {
                Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
                message.addArgument(CollectionNameArg);
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                System.exit(1);
            }

            return removeSynonyms(token, useInyoServer);
        }
        
        // Reached by a mode that passed the case-insensitive checkMode but is not spelled exactly,
        // e.g. RemoveSynonym; it exits with status 1, and the return statement only satisfies the
        // compiler.
        Message message = new Message("D0029E.COMMAND_ARG_MISSING");
        System.err.println(message.getFormattedTextWithDisplayKey(locale));
        
        System.exit(1);
        return false;
    }

    /**
     * Loads config.xml first because the release info needs its install and config paths; any
     * failure to load it exits with status 2.
     */
    private void init() {

        try {
            GlobalConfiguration.initialize(configFile.getAbsolutePath());
        } catch (Exception e) {
            Message message = new Message("G0026E.CONFIG_FILE_ERROR");
            message.addArgument(configFile.getAbsolutePath());
            System.err.println(message.getFormattedText(locale));
            System.exit(2);
        }

        try {
            // Release info also chooses the transport: System/UseCustomServer, read as a boolean
            // with default true, sets useInyoServer.
            ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());
            useInyoServer = ReleaseInfo.getReleaseInfo().getValueAsBoolean("System", "UseCustomServer",
                    true);
        } catch (ExtendedException e) {
            // The error names the expected file, releaseinfo/release.properties under configPath,
            // and the tool exits with status 3.
            File releaseInfo = new File(configPath + File.separator + "releaseinfo", "release.properties");
            Message message = new Message("G0042E.CONFIG_DIRECTORY_MISSING_FILES");
            message.addArgument(releaseInfo.getAbsolutePath());
            message.addArgument(releaseInfo.getName());
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            
            System.exit(3);
        }
    }

    /**
     * Attaches file logging to the shared static synonymLogger under the configured log path with
     * the SynonymTool prefix. It must run after init so the configuration is loaded; a failure
     * exits with status 4.
     */
    private void initLogger() {
        try {
            this.wrappedSynonymLogger = new LoggerWrapper(synonymLogger,
                    GlobalConfiguration.getConfiguration() == null ? null : GlobalConfiguration.getConfiguration()
                            .getLogPath(), SynonymLoggerPrefix);
            this.wrappedSynonymLogger.initialize(8388608, 1);

        } catch (DynamicFileHandlerException e) {
            Message message = new Message("G0027W.LOGGER_INIT_ERROR");
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            System.exit(4);
        }
    }

    /**
     * Reads the admin port from the Jetty settings of the loaded configuration; any exception
     * yields 0 instead of propagating, so callers get no error at this point.
     */
    private int getAdminHTTPPort() {
        try {
            return (new JettyConfiguration(GlobalConfiguration.getConfiguration())).getAdminHttpPort();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same pattern for the host name, returning null on any exception; both getters build a new
     * JettyConfiguration on every call.
     */
    private String getHostName() {
        try {
            return (new JettyConfiguration(GlobalConfiguration.getConfiguration())).getHostName();
        } catch (Exception e) {
            return null;
        }
    }

    // ************************************************************************************
    // Import synonym functions
    // ************************************************************************************

    private boolean importSynonyms(String token, boolean useInyo) {
        // The presence check repeats the one in processRequest(String[], String); if a parameter
        // is missing it logs, prints D0029E and exits with status 1.
        String collectionName = null, synonymFile = null, replace = null;
        // all arguments are already checked individually before this is called
        if (cmdArgs.doesParamExist(CollectionNameArg) 
                && cmdArgs.doesParamExist(SynonymFileArg) 
                && cmdArgs.doesParamExist(ReplaceArg)) {
            collectionName = cmdArgs.getParam(CollectionNameArg);
            synonymFile = cmdArgs.getParam(SynonymFileArg);
            replace = cmdArgs.getParam(ReplaceArg);            
        } else {
            Message message = new Message("D0029E.COMMAND_ARG_MISSING");
            synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            System.exit(1);
            return false;
        }
        
        // replace is compared exactly, so only lowercase true or false pass, and True or yes exits
        // with status 1. The value is later turned into a boolean for the client or sent unchanged
        // as a header.
        if (!replace.equals("true") && !replace.equals("false")) {
            Message message = new Message("D0048E.INVALID_ARGUMENT_VALUE");
            message.addArgument(replace);
            synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            System.exit(1);
            return false;
        }
        
        // Check if synonymFile exists
        File file = new File(synonymFile);
        // The synonym file must exist on this machine; unlike the checks above, a missing file
        // returns false instead of exiting.
        if (!file.exists()) {
            Message message = new Message("D0048E.INVALID_ARGUMENT_VALUE");
            message.addArgument(synonymFile);
            synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            return false;
        }

        // Check if collectionName exists
        File collection = new File(GlobalConfiguration.getConfiguration().getCollectionPath() + File.separator + collectionName);
        // A collection counts as existing when a directory with its name sits under the configured
        // collection path, e.g. <collectionPath>/Default; this is checked locally before the
        // server is contacted.
        if (!collection.isDirectory()) {
            Message message = new Message("D0006E.NONEXISTANT_COLLECTION");
            message.addArgument(collectionName);
            synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            return false;
        }
        
        // Client path: the Collection client is built from the admin host, the admin port and the
        // API credential, and a thrown exception is the only sign of failure.
        if (useInyo) {
            Collection inyoCollection = new Collection(getHostName(), getAdminHTTPPort(), token);
            try {
                inyoCollection.updateSynonym(collectionName, synonymFile, replace.equals("true"));
            } catch (CollectionNotFoundException e) {
                Message message = new Message("D0006E.NONEXISTANT_COLLECTION", e);
                synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                return false;
            } catch (InyoException e) {
                Message message;
                // An IOException cause is treated as a connection problem and only printed, with
                // host and port; any other cause is logged and printed as an import failure naming
                // the file and collection.
                if (e.getCause() instanceof java.io.IOException) {
                    message = new Message("D0072E.ERROR_COMMUNICATING_SERVER");
                    message.addArgument(getHostName());
                    message.addArgument(getAdminHTTPPort());
                    System.err.println(message.getFormattedTextWithDisplayKey(locale));
                } else {
                    message = new Message("D0073E.IMPORT_SYNONYM_FAILED");
                    message.addArgument(file.getAbsolutePath());
                    message.addArgument(collectionName);
                    synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
                    System.err.println(message.getFormattedTextWithDisplayKey(locale));
                }
                return false;
            }
            
            return true;
        }

        // Socket path, used when UseCustomServer is false: the same parameters travel as headers
        // of a POST, and success depends on the reply's status line.
        try {
            return sendRequest(httpRequestHeader(collectionName, synonymFile, replace, token));
        } catch (IOException e) {
            Message message = new Message("D0047E.RUNTIME_EXCEPTION" + e);
            synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            return false;
        }
    }

    /**
     * Mirrors importSynonyms for removal: checks the collection directory locally, then removes
     * all its synonyms through the Collection client or a DELETE request. A missing directory is
     * printed but not logged.
     */
    private boolean removeSynonyms(String token, boolean useInyo) {
        // processRequest already checked the argument presence, just need to pull out the collection name here.
        String collectionName = cmdArgs.getParam(CollectionNameArg);

        // Check if collectionName exists
        File collection = new File(GlobalConfiguration.getConfiguration().getCollectionPath() + File.separator + collectionName);
        if (!collection.isDirectory()) {
            Message message = new Message("D0006E.NONEXISTANT_COLLECTION");
            message.addArgument(collectionName);
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            return false;
        }

        // Client failures are split as in importSynonyms: an IOException cause means the server
        // could not be reached, anything else is logged as a removal failure.
        if (useInyo) {
            Collection inyoCollection = new Collection(getHostName(), getAdminHTTPPort(), token);
            try {
                inyoCollection.removeSynonym(collectionName);
            } catch (CollectionNotFoundException e) {
                Message message = new Message("D0006E.NONEXISTANT_COLLECTION", e);
                synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                return false;
            } catch (InyoException e) {
                Message message;
                if (e.getCause() instanceof java.io.IOException) {
                    message = new Message("D0072E.ERROR_COMMUNICATING_SERVER");
                    message.addArgument(getHostName());
                    message.addArgument(getAdminHTTPPort());
                    System.err.println(message.getFormattedTextWithDisplayKey(locale));
                } else {
                    message = new Message("D0074E.REMOVE_SYNONYM_FAILED");
                    message.addArgument(collectionName);
                    synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
                    System.err.println(message.getFormattedTextWithDisplayKey(locale));
                }
                return false;
            }
            return true;
        }

        try {
            return sendRequest(httpRequestHeader(collectionName, token));
        } catch (IOException e) {
            Message message = new Message("D0047E.RUNTIME_EXCEPTION" + e);
            synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
            System.err.println(message.getFormattedTextWithDisplayKey(locale));
            return false;
        }

    }

    /**
     * Writes the whole request, then reads the reply until the server closes the connection, which
     * the Connection: close header asks for. Returns false when the reply does not start with the
     * OK status line or when closing the writer or socket fails; an empty reply counts as success.
     * Connection errors propagate as IOException.
     */
    private boolean sendRequest(String request) throws IOException {
        Socket soc = null;
        OutputStreamWriter dos = null;
        try {
            // Host and port are looked up again on each call; they are the same values written
            // into the Host header.
            soc = new Socket(getHostName(), getAdminHTTPPort());

            dos = new OutputStreamWriter(soc.getOutputStream());
            dos.write(request);
            dos.flush();
            soc.getOutputStream().flush();

            // read the response
            InputStream is = soc.getInputStream();
            // Reads in 256-byte chunks into a growing buffer; read returns -1 at end of stream,
            // which ends the loop.
            byte[] buf = new byte[256];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read = 0;
            while ((read = is.read(buf)) > 0) {
                baos.write(buf, 0, read);
            }
            String responseString = null;
            // Decoded with the platform default charset; only the prefix matters for the status
            // check below.
            if (baos.size() > 0) {
                responseString = baos.toString();
            }
            // Only the status line is examined: HTTP/1.1 200 OK passes, while HTTP/1.1 401
            // Unauthorized logs D0049E with the whole reply and returns false.
            if (null != responseString && !(responseString.startsWith(OKResponse))) {
                Message message = new Message("D0049E.NO_OK_SERVER_RESPONSE");
                message.addArgument(responseString);
                synonymLogger.warning(message.getFormattedTextWithDisplayKey(locale));
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                return false;
            }
        } finally {
            // Closing the writer also closes the socket's output stream. A failure in either close
            // returns false from finally, which overrides a true result and discards any exception
            // thrown in the try block.
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {
                    Message message = new Message("D0047E.RUNTIME_EXCEPTION", e);
                    synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
                    System.err.println(message.getFormattedTextWithDisplayKey(locale));
                    return false;
                }
            }
            if (soc != null) {
                try {
                    soc.close();
                } catch (Exception e) {
                    Message message = new Message("D0047E.RUNTIME_EXCEPTION", e);
                    synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
                    System.err.println(message.getFormattedTextWithDisplayKey(locale));
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Builds a header-only POST for import: action, index, replace and fileName travel as custom
     * headers and no body follows, so no Content-Length is sent. Values are inserted as given, and
     * the final empty line ends the header block.
     */
    private String httpRequestHeader(String collectionName, String synonymFile, String replace, String token) {
        StringBuffer request = new StringBuffer();
        request.append("POST /api/admin HTTP/1.1").append("\r\n");
        request.append("Host: " + getHostName() + ":" + getAdminHTTPPort()).append("\r\n");
        request.append("action: importSynonym").append("\r\n");
        request.append("index: " + collectionName).append("\r\n");
        request.append("replace: " + replace).append("\r\n");
        request.append("fileName: " + synonymFile).append("\r\n");
        request.append("Authorization: Basic ").append(token).append("\r\n");
        // Connection: close makes the server end the connection after replying, which is what lets
        // the read loop in sendRequest finish.
        request.append("Connection: close\r\n");
        request.append("\r\n");
        return request.toString();
    }

    /**
     * Overload for removal: a DELETE with action removeSynonym and the index header, otherwise
     * laid out like the import request.
     */
    private String httpRequestHeader(String collectionName, String token) {
        StringBuffer request = new StringBuffer();
        request.append("DELETE /api/admin HTTP/1.1").append("\r\n");
        request.append("Host: " + getHostName() + ":" + getAdminHTTPPort()).append("\r\n");
        request.append("action: removeSynonym").append("\r\n");
        request.append("index: " + collectionName).append("\r\n");
        request.append("Authorization: Basic ").append(token).append("\r\n");
        request.append("Connection: close\r\n");
        request.append("\r\n");

        return request.toString();
    }

    /**
     * Returns the API password stored in authentication.xml, used as the Basic authorization value
     * or client token. authentication.xml is checked first (exit 5 if absent), then key.txt (exit
     * 6); the key is loaded through Encryption before the authentication data is read.
     */
    private String getToken() {
        try {
            String encryptKey = configPath + File.separator + KeyFileName;
            String authXml = configPath + File.separator + AuthenticationFileName;

            // check if encryptKey and authXml exist
            File fileEncryptKey = new File(encryptKey);
            File fileAuthXml = new File(authXml);
            if (!fileAuthXml.exists()) {
                Message message = new Message("D0061E.AUTHENTICATION_FILE_NOT_EXIST");
                message.addArgument(fileAuthXml.getAbsolutePath());
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                System.exit(5);
            }
            if (!fileEncryptKey.exists()) {
                Message message = new Message("D0060E.KEY_FILE_NOT_EXIST");
                message.addArgument(fileEncryptKey.getAbsolutePath());
                System.err.println(message.getFormattedTextWithDisplayKey(locale));
                System.exit(6);
            }
            Encryption.loadDefaultKey(encryptKey);

            AuthenticationData authentication = new AuthenticationData();
            authentication.loadFrom(new FileInputStream(new File(authXml)));
            return authentication.getApiPassword();
        } catch (Exception e) {
            Message message = new Message("D0047E.RUNTIME_EXCEPTION", e);
            synonymLogger.severe(message.getFormattedTextWithDisplayKey(locale));
        }
        // Any exception while loading is logged but not printed, and the method returns null; the
        // caller still continues with that null token.
        return null;
    }

    /**
     * Prints an empty line, then the localized D0059I usage text, falling back to the built-in
     * USAGE string when the message has no text for the locale; all output goes to standard error.
     */
    private void printUsage() {
        Message message = new Message("D0059I.SYNONYM_TOOL_USAGE");
        System.err.println();
        
        if (null == message.getText(locale)) {
            System.err.println(USAGE);
        } else {
            System.err.println(message.getFormattedText(locale));
        }
    }

    /**
     * Builds an empty tool and hands it the command line. The boolean result is not turned into an
     * exit status, so a stopped server or a failed command still leaves main normally unless a
     * check called System.exit.
     */
    public static void main(String[] args) {
        SynonymTool tool = new SynonymTool();
        // A first argument of test replaces the command line with a fixed importSynonym
        // invocation, split on runs of whitespace into at most nine tokens.
        if (args.length > 0 && args[0].equals("test")) {
            String request = "importSynonym -collectionName Default -replace true -configPath  C:\\Projects\\whitneyr3\\package\\config\\ -synonymFile C:\\Projects\\whitneyr3\\qa\\package\\resource\\unittest\\api\\synonym1.xml";
            tool.processRequest(request.split("\\s+", 9));

        } else
            tool.processRequest(args);
    }

}
