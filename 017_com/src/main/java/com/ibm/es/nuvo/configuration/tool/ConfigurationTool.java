/*
 * Command-line tool that edits one server configuration directory, named by -configPath, according
 * to a mode given as the first argument. The constructor's process step checks the mode and flags,
 * loads GlobalConfiguration from config.xml, opens the tool's log and, for modes that write, takes
 * an exclusive lock on config.xml.lock. configure then runs the handler for the mode and finally
 * releases the lock and closes the log. Failures print a localized message and end the JVM with a
 * numeric exit code, though configureParams can throw instead after setThrowException(true). Jetty
 * files, config.xml and the startup script are rewritten through backups or temporary copies.
 */
package com.ibm.es.nuvo.configuration.tool;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.JettyConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.httplistener.KeystoreManager;
import com.ibm.es.nuvo.logging.DynamicFileHandlerException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.LoggerWrapper;
import com.ibm.es.nuvo.migration.Migration;
import com.ibm.es.nuvo.util.AuthUtils;
import com.ibm.es.nuvo.util.CommandLineArguments;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.XMLDOMUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Configuration tool, which can be used to configure absolute search service.
 */
public class ConfigurationTool {
  private static final String copyright = "Example Confidential OCO Source Materials " 
    + "Program Number: 5724-V36 " 
    + "(c) Copyright Example Corp. 2006, 2008. " 
    + "All Rights Reserved." 
    + "The source code for this program is not published or otherwise " 
    + "divested of its trade secrets, irrespective of what has been " 
    + "deposited with the U.S. Copyright Office.";

  /**
   * File names resolved against the -configPath directory: config.xml is loaded by
   * GlobalConfiguration and locked through a sibling file, key.txt and authentication.xml hold the
   * token data, and keystore is the file generateKeyStore replaces.
   */
  private static final String ConfigFileName = "config.xml";
  private static final String AuthenticationFileName = "authentication.xml";
  private static final String KeyFileName = "key.txt";
  private static final String KeyStoreFileName = "keystore";
  /**
   * Name of the logger whose level printAll reports and -logLevel changes through SystemSettings;
   * it is not the tool's own logger.
   */
  private static final String LoggerName = "com.ibm.es.nuvo";
  /**
   * CONFIG_TOOL_LOGGER names the tool's own ExtendedLogger, and ConfigLoggerPrefix is handed to
   * LoggerWrapper together with the configured log path when initLogger opens its file.
   */
  private static final String CONFIG_TOOL_LOGGER = "ConfigToolLogger";
  private static final String ConfigLoggerPrefix = "ConfigTool";

  // command line arguments pieces
  private static String USAGE = "Usage:\n "
                                + "configTool configuration_command -configPath value [-locale value] -command_specific_arguments\n\n"
                                + " Where:\n "
                                + "configuration_command:\n    configureHTTPListener: Configure the server ports and host name\n "
                                + "   configureParams:       Configure collection-level parameters\n "
                                + "   generateToken:         Generate a token  for communicating with the server\n "
                                + "   printAdminHTTPPort:    Print the administration console port\n "
                                + "   printAll:              Print the values for all the collection-level parameters\n "
                                + "   printToken:            Print the current token\n "
                                + "   migrate:               Perform global config file migration\n "
                                + "   upgradeInstance:       Upgrade server instance\n "
                                + "   help:                  Print this help message\n\n"
                                + " -configPath value\n "
                                + "    The fully qualified path to the configuration directory, such as /opt/example/search/config\n\n "
                                + "-locale value\n "
                                + "    The 5-character locale code, such as en_US, de_DE, or zh_TW. If omitted, en_US locale is used (optional).\n\n "
                                + "command_specific_arguments\n\n"
                                + " configTool configureHTTPListener\n "
                                + "-adminHTTPPort value\n     The HTTP port number for the administration console.\n "
                                + "-adminHTTPSPort value\n     The HTTPS port number for the administration console\n\n "
                                + "configTool configureParams\n "
                                + "-logPath value\n     The fully qualified path to the directory to use for log files(optional).\n "
                                + "-tempDirPath <value>\n     The fully qualified path to a directory to use for temporary space (optional).\n "
                                + "-defaultDataPath value\n     The fully qualified path to the search engine data directory (optional).\n "
                                + "-installPath value\n     The fully qualified path to the search engine installation directory (optional).\n "
                                + "-logLevel value\n     The types of messages to be logged. Valid values are FINE, FINER, FINEST, INFO, OFF, SEVERE and WARNING (optional).\n\n "
                                + "-maxHeapSize value\n     The maximum heapsize that the server will startup with. The value should be according to the jvm heap size specifications. "
                                + "      e.g. 1000M, 1500m, 2g, 4G etc..\n\n"
                                + " configTool upgradeInstance\n -installedConfigPath value\n     The fully qualified path to the installed configuration directory (as opposed to instance configuration directory).\n\n "
                                + "configTool generateToken\n -seed value\n     The random seed for generating an encrypted token for communicating with the server\n\n "
                                + "Example to change the directory used to store log files, using the French locale:\n "
                                + "configTool configureParams -configPath /opt/example/search/config -locale fr_FR -logPath /opt/example/search/mylog\n\n "
                                + "Example to initialize and configure the administration port of the server:\n "
                                + "configTool configureHTTPListener -configPath c:\\Example\\OmniFind\\config -adminHTTPPort 8888\n\n "
                                + "Example to generate a new token, using abcd as seed value and using the Spanish locale:\n "
                                + "configTool generateToken -configPath c:\\Example\\Search\\config -locale es_ES -seed abcd";

  /**
   * Hard-coded usage text printed instead of the translated G0174I message whenever os.name is
   * OS/400; unlike USAGE it omits upgradeInstance, -adminHTTPSPort, -defaultDataPath, -installPath
   * and -maxHeapSize, and lists -adminHTTPPort under configureParams.
   */
  private static String USAGE400 = "Usage:\n "
                                  + "configTool configuration_command -configPath value [-locale value] -command_specific_arguments\n\n"
                                  + " Where:\n "
                                  + "configuration_command:\n    configureHTTPListener: Configure the server ports and host name\n "
                                  + "   configureParams:       Configure collection-level parameters\n "
                                  + "   generateToken:         Generate a token  for communicating with the server\n "
                                  + "   printAdminHTTPPort:    Print the administration console port\n "
                                  + "   printAll:              Print the values for all the collection-level parameters\n "
                                  + "   printToken:            Print the current token\n "
                                  + "   migrate:               Perform global config file migration\n "
                                  + "   help:                  Print this help message\n\n"
                                  + " -configPath value\n "
                                  + "    The fully qualified path to the configuration directory, such as /opt/example/search/config\n\n "
                                  + "-locale value\n "
                                  + "    The 5-character locale code, such as en_US, de_DE, or zh_TW. If omitted, en_US locale is used (optional).\n\n "
                                  + "command_specific_arguments\n\n"
                                  + " configTool configureHTTPListener\n -adminHTTPPort value\n "
                                  + "    The HTTP port number for the administration console.\n\n "
                                  + "configTool configureParams\n -adminHTTPPort value\n     The HTTP port number for the administration console (optional).\n "
                                  + "-logPath value\n     The fully qualified path to the directory to use for log files(optional).\n "
                                  + "-tempDirPath <value>\n     The fully qualified path to a directory to use for temporary space (optional).\n "
                                  + "-logLevel value\n     The types of messages to be logged. Valid values are FINE, FINER, FINEST, INFO, OFF, SEVERE and WARNING (optional).\n\n "
                                  + "configTool generateToken\n -seed value\n     The random seed for generating an encrypted token for communicating with the server\n\n "
                                  + "Example to change the directory used to store log files, using the French locale:\n "
                                  + "configTool configureParams -configPath /opt/example/search/config -locale fr_FR -logPath /opt/example/search/mylog\n\n "
                                  + "Example to initialize and configure the administration port of the server:\n "
                                  + "configTool configureHTTPListener -configPath c:\\Example\\OmniFind\\config -adminHTTPPort 8888\n\n "
                                  + "Example to generate a new token, using abcd as seed value and using the Spanish locale:\n "
                                  + "configTool generateToken -configPath c:\\Example\\Search\\config -locale es_ES -seed abcd";   

  /**
   * The configuration tool launch mode. Please read usage for a description.
   * 
   * <p>
   * Readonly
   */
   private enum Mode {
    /**
     * Mode names are compared with the first argument using equals, so case matters;
     * createInstance and migrateInstance are accepted by checkMode though the usage text does not
     * list them, upgradeInstance is rewritten to migrateInstance in process before checkMode runs,
     * and help is handled before any mode check.
     */
    configureHTTPListener,
    // this mode will create a new instance configuration
    createInstance,
    configureParams,
    printToken,
    printAll,
    printAdminHTTPPort,
    /**
     * generateToken writes key.txt and authentication.xml from -seed, yet initGlobalConfig groups
     * it with the print modes, so for it the config path is not reset and ReleaseInfo is not
     * loaded.
     */
    generateToken,
    /**
     * migrate reruns the config.xml migration in place, while migrateInstance first copies
     * build_info.properties from an installed config directory and then runs the same migration.
     */
    migrate,
    help, 
    migrateInstance,
    upgradeInstance
  }

  /**
   * The command line parameters supported.
   * 
   * <p>
   * Readonly
   */
  private enum Params {
    /**
     * Each constant's name is the command-line flag without its dash and is looked up through
     * toString in CommandLineArguments; instancePath is read only by createInstance and
     * installedConfigPath only by doInstanceMigration.
     */
    configPath, debug, adminHTTPPort, adminHTTPSPort, searchHTTPPort, searchHTTPSPort, hostName, logPath, defaultDataPath, installPath, instancePath, numberOfIndexers, numberOfTokenizers, logLevel, maxDocumentSize, maxHeapSize, locale, seed, tempDirPath, installedConfigPath
  }

  /**
   * Private struct. Doesn't need to be protected, since it's private struct
   * 
   */
  private static class ElementToOverwrite {
    /**
     * Path expression that XMLDOMUtils.getElement resolves against the document, such as
     * /config/logPath; a null key is skipped by overwrite.
     */
    String key;

    /**
     * Becomes the whole text content of the matched element, replacing whatever text it held.
     */
    String value;

    public ElementToOverwrite(String key, String value) {
      this.key = key;
      this.value = value;
    }
  }

  /** the path to the configuration */
  private String configPath = null;

  /**
   * Always configPath plus separator plus config.xml, set in process; initGlobalConfig loads it,
   * the lock file name is derived from it, and configureParams rewrites it.
   */
  private File configFile;

  /** The lock on global configuration file. */
  private FileLock globalConfigFileLock = null;

  // locale-enabled arguments parser
  private CommandLineArguments cmdArgs;

  /**
   * First argument, kept as a string; process maps upgradeInstance to migrateInstance, and every
   * later branch compares against Mode names with equals, so it must be set before configure,
   * initGlobalConfig or reinit run.
   */
  private String mode;
  
  /**
   * Static and shared by every instance; initLogger wraps it with a file handler, and configure
   * closes that wrapper at the end of each run.
   */
  public static final ExtendedLogger configLogger = ExtendedLogger
      .getLogger(CONFIG_TOOL_LOGGER);

  /**
   * Null until initLogger succeeds; process calls initLogger only while this is null, so a second
   * process call on the same instance reuses the existing wrapper.
   */
  private LoggerWrapper wrappedConfigLogger = null;

  // used for the overwriting ... and leaves the other entries.
  private Vector<ElementToOverwrite> elements = new Vector<ElementToOverwrite>();

  /**
   * Holds the probe socket only while isPortInUse binds and closes it.
   */
  private static ServerSocket socket = null;
  /**
   * Starts as the JVM default locale and is replaced by -locale in process; nearly every message
   * is formatted with it, but messages printed by getLocale and doMigration are formatted without
   * it.
   */
  private Locale locale = Locale.getDefault();
  /**
   * Allowed flag names per mode, filled once by the static block and consulted only by
   * checkForInvalidArguments; modes without a set accept any flag.
   */
  private static HashSet<String> configureParamsArgumentList = null;
  private static HashSet<String> configureHTTPListenerArgumentList = null;

  static {
    // configureParams accepts configPath, adminHTTPPort, the four path flags, logLevel,
    // maxHeapSize and locale; adminHTTPSPort is not in this set, so configureParams with
    // -adminHTTPSPort 9443 stops with exit code 12.
    configureParamsArgumentList = new HashSet<String>();
    configureParamsArgumentList.add(Params.configPath.toString());
    configureParamsArgumentList.add(Params.adminHTTPPort.toString());

    configureParamsArgumentList.add(Params.logPath.toString());
    configureParamsArgumentList.add(Params.installPath.toString());
    configureParamsArgumentList.add(Params.defaultDataPath.toString());
    configureParamsArgumentList.add(Params.tempDirPath.toString());
    configureParamsArgumentList.add(Params.logLevel.toString());
    configureParamsArgumentList.add(Params.maxHeapSize.toString());
    configureParamsArgumentList.add(Params.locale.toString());

    // configureHTTPListener accepts only configPath, the two admin port flags and locale.
    configureHTTPListenerArgumentList = new HashSet<String>();
    configureHTTPListenerArgumentList.add(Params.configPath.toString());
    configureHTTPListenerArgumentList.add(Params.adminHTTPPort.toString());
    configureHTTPListenerArgumentList.add(Params.adminHTTPSPort.toString());
    configureHTTPListenerArgumentList.add(Params.locale.toString());

  }

  /**
   * Create a new configuration tool instance with the input parameters, starts
   * logging.
   * 
   * @param args
   *          command line parameters
   */
  public ConfigurationTool(String[] args) {
    // Runs all of process, so a normal return means the arguments were valid, the configuration
    // was loaded, the log opened and, for writing modes, the lock is held until configure
    // finishes.
    this.process(args);
  }

  /**
   * 
   * Creates an instance without processing any arguments; no logger is
   * started.
   */
  public ConfigurationTool() {
  }

  public void reinit() {
    // Reloads GlobalConfiguration from configFile; it reads mode and configFile, so process must
    // have run first, which the no-argument constructor does not do.
    this.initGlobalConfig();
  }

  private void initLogger() {
    try {
      // Reads the log path from GlobalConfiguration, which is why process calls this only after
      // initGlobalConfig; a null configuration passes a null path to LoggerWrapper.
      wrappedConfigLogger = new LoggerWrapper(configLogger, 
          GlobalConfiguration.getConfiguration()==null?null:GlobalConfiguration.getConfiguration().getLogPath(), ConfigLoggerPrefix);
      wrappedConfigLogger.initialize(8388608, 1);
      
    } catch (DynamicFileHandlerException e) {
      // A log that cannot be opened ends the run with exit code 6 before any mode work or locking.
      Message message = new Message("G0027W.LOGGER_INIT_ERROR");
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      printErrorMessages(e, false);
      System.exit(6);
    }
    
  }
  
  /** return the correct locale */
  public static Locale getLocale(String locStr) {
    // Only the length is checked: characters 0-1 become the language and 3-4 the country, while
    // the separator at index 2 is not inspected, so fr_FR and fr-FR both give language fr and
    // country FR; any other length exits with code 24.
    if (locStr.length() != 5) {
      Message message = new Message("G0177E.INVALID_LOCALE_STRING");
      message.addArgument(locStr);
      System.err.println(message.getFormattedTextWithDisplayKey());
      System.exit(24);
    }

    String language = locStr.substring(0, 2);
    String country = locStr.substring(3, 5);
    return new Locale(language, country);
  }

  /**
   * Process the input args and retrieve enum constants from them.
   * 
   * 
   * @param args
   *          the user input command line arguments
   */
  public void process(String[] args) {
    // With no arguments the usage text is printed and the JVM exits with code 0, the same code as
    // an explicit help request.
    if (args.length < 1) {
     
      this.printUsage(System.err);
      System.exit(0);
    }

    // for help / --help etc. try to locate and use locale if available
    if (args[0].equalsIgnoreCase(Mode.help.toString())
        || args[0].equalsIgnoreCase("-help")
        || args[0].equalsIgnoreCase("--help") || args[0].equals("-h")
        || args[0].equals("?")) {
      
      // The help path looks for -locale only when at least two tokens follow the help word, since
      // a flag needs its value; help -locale de_DE prints the usage with locale de_DE.
      if(args.length >= 3) {   
        // Arguments after the first go to CommandLineArguments so the mode word is never parsed as
        // a flag.
        String[] cmdLineArgs = new String[args.length - 1];
        System.arraycopy(args, 1, cmdLineArgs, 0, (args.length - 1));
        cmdArgs = new CommandLineArguments(cmdLineArgs);
        if (cmdArgs.doesParamExist(Params.locale.toString())) {
          String param = cmdArgs.getParam(Params.locale.toString());
          this.locale = getLocale(param);        
        }
      }
     
      printUsage(System.err);
      System.exit(0);

    }

    mode = args[0];

    // upgradeInstance is handled as migrateInstance
    if(this.mode.equals(Mode.upgradeInstance.toString())) {
      // The alias is resolved here, before checkMode, which does not list upgradeInstance itself.
      mode = Mode.migrateInstance.toString();      
    }
    
    // the mode and the other command line argument
    if (args.length < 3) {
      // Any real mode needs the mode word plus -configPath and its value, so fewer than three
      // tokens exit with code 14 before locale or mode are checked; printAll alone therefore
      // reports a missing argument rather than anything about the mode.
      Message message = new Message("D0031E.MANDATORY_ARG_MISSING");
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(14);
    }

    // Will now process other arguments...
    String[] cmdLineArgs = new String[args.length - 1];
    System.arraycopy(args, 1, cmdLineArgs, 0, (args.length - 1));
    this.cmdArgs = new CommandLineArguments(cmdLineArgs);

    // -locale is applied before any other validation so that the later error messages already use
    // the requested locale.
    if (this.cmdArgs.doesParamExist(Params.locale.toString())) {
      String param = this.cmdArgs.getParam(Params.locale.toString());
      this.locale = getLocale(param);
    }

    // An unknown mode exits with code 12, the same code used for a flag its mode does not accept.
    if (!this.checkMode()) {
      Message message = new Message("D0029E.COMMAND_ARG_MISSING");
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(12);
    }

    // check for invalid arguments
    String invalidArg = this.checkForInvalidArguments();
    if (null != invalidArg) {
      Message message = new Message("G0007E.INVALID_ARGUMENT", invalidArg);
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(12);
    }
    // we always do that.
    if (this.cmdArgs.doesParamExist(Params.configPath.toString())) {
      // configPath is taken as given, with no absolute-path check here; the file is only named,
      // and a missing or unreadable config.xml surfaces as exit code 5 from initGlobalConfig.
      this.configPath = this.cmdArgs.getParam(Params.configPath.toString());
      this.configFile = new File(this.configPath
          + File.separator + ConfigFileName);
    } else {
      Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
      message.addArgument(Params.configPath.toString());
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(14);
    }

    // Order matters: the configuration must be loaded before the logger, which reads its log path
    // from it, and before the lock, whose file sits next to config.xml.
    this.initGlobalConfig();
    
    // lazy instantiation!
    if (wrappedConfigLogger == null) {
      this.initLogger();
    }

    // check server status and apply lock to allow config update by one
    // admin user only, if required.
    if (!this.checkServerStatus()) {
      // A lock that cannot be obtained ends the run with exit code 17, with the same message
      // whether the holder is a server, another run of this tool, or tryLock itself failed.
      Message message = new Message("D0036E.SERVER_RUNNING_REQUIRE_SHUTDOWN");
      configLogger.severe(message.getFormattedTextWithDisplayKey(this.locale));
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(17);
    }
  }

  /**
   * ensure mode provided is valid.
   * 
   * @return true if valid mode, false otherwise.
   */
  private boolean checkMode() {
    // Accepts exactly the nine mode names configure can dispatch; help and upgradeInstance never
    // reach it because process handles them first.
    if (this.mode.equals(Mode.configureHTTPListener.toString())) {
      return true;
    } else if (this.mode.equals(Mode.createInstance.toString())) {
      return true;
    } else if (this.mode.equals(Mode.configureParams.toString())) {
      return true;
    } else if (this.mode.equals(Mode.generateToken.toString())) {
      return true;
    } else if (this.mode.equals(Mode.printAll.toString())) {
      return true;
    } else if (this.mode.equals(Mode.printAdminHTTPPort.toString())) {
      return true;
    } else if (this.mode.equals(Mode.printToken.toString())) {
      return true;
    } else if (this.mode.equals(Mode.migrate.toString())) {
      return true;
    } else if (this.mode.equals(Mode.migrateInstance.toString())) {
        return true;      
    } else {
      return false;
    }
  }

  /*
   * submit invalid argument if found, only checks 'configureHTTPListener' or
   * 'configureParams' modes.
   */
  private String checkForInvalidArguments() {
    // Returns null when the mode has no allowed set, so createInstance, migrateInstance and the
    // other modes accept any extra flags, which then go unread.
    String retval = null;

    HashSet<String> validArgumentSet = null;
    if (this.mode.equals(Mode.configureHTTPListener.toString())) {
      validArgumentSet = ConfigurationTool.configureHTTPListenerArgumentList;
    } else if (this.mode.equals(Mode.configureParams.toString())) {
      validArgumentSet = ConfigurationTool.configureParamsArgumentList;
    } else {
      return retval;
    }

    String paramName = null;
    // Returns the first flag, in CommandLineArguments enumeration order, that is not in the set;
    // only one offender is reported even when several are present.
    if (this.cmdArgs.getParamsCount() > 0) {
      Enumeration argParamList = this.cmdArgs.getParamsList();
      while (argParamList.hasMoreElements()) {
        paramName = (String) argParamList.nextElement();
        if (!validArgumentSet.contains(paramName)) {
          return paramName;
        }
      }
    }

    return retval;
  }

  /*
   * check for shutdown if required, and if so initialize the locks etc.
   */
  private boolean checkServerStatus() {

    // check for shutdown - if required and do not continue if false.
    if (this.globalConfigFileLock == null
        && (this.mode.equals(Mode.configureParams.toString())
            || this.mode.equals(Mode.configureHTTPListener.toString())
            || this.mode.equals(Mode.createInstance.toString())
            || this.mode.equals(Mode.generateToken.toString()) || this.mode
            .equals(Mode.migrate.toString()) || this.mode.equals(Mode.migrateInstance.toString()))) {
      // Only the six modes that write take the lock; the print modes run without it, so they still
      // work while another process holds config.xml.lock. A lock already held by this instance is
      // not requested again.
      this.globalConfigFileLock = checkServerRunningAndLock();
      if (null == globalConfigFileLock) {
        return false;
      }

    }
    return true;
  }

  /**
   * Suffix appended to the absolute config.xml path, so /opt/x/config/config.xml is locked through
   * /opt/x/config/config.xml.lock.
   */
  private static final String globalConfigFileLockExtension = ".lock";

  /**
   * Returns the lock on global configuration file
   * 
   * if lock is acquired by some one else returns null or in case of file error
   * returns null
   */
  private FileLock checkServerRunningAndLock() {
    // The lock is taken on a separate sibling file, created when opened in rw mode if absent, so
    // the lock stays valid while configureParams deletes and replaces config.xml itself.
    File configLockFile = new File(this.configFile.getAbsolutePath()
        + globalConfigFileLockExtension);
    FileChannel configFileChannel = null;
    try {
      configFileChannel = new RandomAccessFile(configLockFile, "rw")
          .getChannel();

    } catch (FileNotFoundException e) {
      // A lock file that cannot be created or opened ends the run with exit code 19.
      Message message = new Message("D0047E.RUNTIME_EXCEPTION");
      message.addArgument(e.getMessage());
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      printErrorMessages(e, false);
      System.exit(19);
    }

    FileLock globalConfigLock = null;
    try {
      // tryLock returns at once: null when another process holds the lock,
      // OverlappingFileLockException when this JVM already holds it, or IOException on failure;
      // all three become null, which checkServerStatus treats as a refusal.
      globalConfigLock = configFileChannel.tryLock();
    } catch (OverlappingFileLockException e) {
      globalConfigLock = null;
    } catch (IOException e) {
      globalConfigLock = null;
    }

    return globalConfigLock;
  }

  /*
   * initialize the global config.
   */
  private void initGlobalConfig() {
    try {
      // Loads the GlobalConfiguration singleton from the absolute config.xml path; any exception,
      // including a parse error, ends the run with exit code 5.
      GlobalConfiguration
          .initialize(this.configFile.getAbsolutePath());

      // For generateToken and the three print modes the stored config path is left as read from
      // the file; every other mode overwrites it with the canonical parent directory of
      // config.xml, so a relative or symlinked -configPath is normalized for later lookups.
      if (!this.mode.equals(Mode.generateToken.toString())
          && !this.mode.equals(Mode.printAll.toString())
          && !this.mode.equals(Mode.printAdminHTTPPort.toString())
          && !this.mode.equals(Mode.printToken.toString())) {
        GlobalConfiguration.getConfiguration().setConfigPath(
            configFile.getParentFile().getCanonicalPath());
      }
    } catch (Exception e) {
      Message message = new Message("G0026E.CONFIG_FILE_ERROR");
      message.addArgument(this.configFile.getAbsolutePath());
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      printErrorMessages(e, false);
      System.exit(5);
    }

    // Initialize ReleaseInfo.
    try {
      // ReleaseInfo is loaded from the install and config paths for the same set of modes; a
      // failure ends the run with exit code 8 and points to releaseinfo and release.properties
      // under configPath.
      if (!this.mode.equals(Mode.generateToken.toString())
          && !this.mode.equals(Mode.printAll.toString())
          && !this.mode.equals(Mode.printAdminHTTPPort.toString())
          && !this.mode.equals(Mode.printToken.toString())) {
        ReleaseInfo.initialize(GlobalConfiguration.getConfiguration()
            .getInstallPath(), GlobalConfiguration.getConfiguration()
            .getConfigPath());
      }
    } catch (ExtendedException e) {
      
      Message message = new Message("G0042E.CONFIG_DIRECTORY_MISSING_FILES");
      message.addArgument(
          this.configPath + File.separator + "releaseinfo");
      message.addArgument("release.properties");

      System.err.println( message.getFormattedTextWithDisplayKey(this.locale));
      
      printErrorMessages(e, false);
      System.exit(8);
    }
  }

  /**
   * Perform configuration based on the input modes and parameters.
   * 
   */
  public void configure() {
    // Dispatches on mode; the finally block runs only when the handler returns or throws, since
    // System.exit inside a handler ends the JVM directly, and the operating system then drops the
    // file lock with the process.
    try {
      if (this.mode.equals(Mode.configureHTTPListener.toString())) {
        configureHTTPListener(true);
      } else if (this.mode.equals(Mode.createInstance.toString())) {
        createInstance();
      } else if (this.mode.equals(Mode.migrate.toString())) {
        // migrate exits with 19 on failure; on success doMigration has already printed the success
        // message.
        if (!doMigration()) {
          System.exit(19);
        }
      } else if (this.mode.equals(Mode.migrateInstance.toString())) {
        doInstanceMigration();
      } else if (this.mode.equals(Mode.configureParams.toString())) {
        try {         
          // Only NumberFormatException and ExtendedException are caught here; the first is
          // reported as an invalid port with exit code 18, the second is printed with its chained
          // messages and ends with exit code 19.
          this.configureParams();
        } catch (NumberFormatException e) {
          Message message = new Message("D0039W.INVALID_PORT_NO", e.getMessage());
          this.configLogger.severe(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.err
              .println(message.getFormattedTextWithDisplayKey(this.locale));
          System.exit(18);
        } catch (ExtendedException e) {
          this.printErrorMessages(e, true);
          System.exit(19);
        }
      } else if (this.mode.equals(Mode.printToken.toString())) {
        // printToken needs both key.txt and authentication.xml; if either is missing the run exits
        // with code 20 before AuthUtils is called.
        String keyFileName = this.configPath + File.separator + KeyFileName;
        String authenticationFileName = this.configPath
            + File.separator + AuthenticationFileName;
        File keyFile = new File(keyFileName);
        File authenticationFile = new File(authenticationFileName);
        if (!keyFile.exists() || !authenticationFile.exists()) {
        	Message message = new Message("D0062E.NO_TOKEN_FOUND");
	        this.configLogger.severe(message
	        	.getFormattedTextWithDisplayKey(this.locale));
	        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
	        System.exit(20);
        }          
        this.printToken(keyFileName, authenticationFileName);
      } else if (this.mode.equals(Mode.printAll.toString())) {
        this.printAll();
      } else if (this.mode.equals(Mode.printAdminHTTPPort.toString())) {
        this.printPort();
      } else if (mode.equals(Mode.generateToken.toString())) {
        // Token generation failures have already been printed and logged by
        // generateAuthenticationToken, so only exit code 19 is added here.
        if (!this.generateAuthenticationToken()) {
          System.exit(19);
        }
      } else {
        // Reached only if mode holds a name that checkMode would reject; it exits with code 12 as
        // process does.
        Message message = new Message("D0029E.COMMAND_ARG_MISSING");
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(12);
      }

    } finally {
      // release the global config lock if any
      if (null != this.globalConfigFileLock) {
        try {
          // A failed release is ignored and the field is cleared regardless, so a later
          // checkServerStatus on this instance tries to lock again.
          this.globalConfigFileLock.release();
        } catch (Exception e) {
          // suppress exception.
        }

        // so no more lock activity related to global config file.
        this.globalConfigFileLock = null;

      }
      // the log handler keeps its file lock until closed: a second run in the same JVM needs it
      if (null != this.wrappedConfigLogger) this.wrappedConfigLogger.close();
    }

  }

  /* utility to do some file copying */
  private static void copyFiles(String fromFileName, String toFileName)
      throws IOException {
    // Copies a file or, recursively, a whole directory tree, creating target directories as needed
    // and overwriting existing files; for example install/config/a/x.xml lands at
    // instance/config/a/x.xml.
    File fromFile = new File(fromFileName);
    File toFile = new File(toFileName);
    if (fromFile.isDirectory()) {
      // ignore the return result;
      toFile.mkdirs();      
      // list gives bare names, so each child is rebuilt as a full path on both sides before
      // recursing.
      String[] children = fromFile.list();
      for (int i = 0; i < children.length; i++) {
        copyFiles(fromFile.getAbsolutePath() + File.separator + children[i],
            toFile.getAbsolutePath() + File.separator + children[i]);
      }
    } else {// it's a file
      FileInputStream fromStream = new FileInputStream(fromFile);
      FileOutputStream toStream = new FileOutputStream(toFile);
      // Bytes are copied one at a time until read returns -1, so an empty file produces an empty
      // copy.
      int b;
      while ((b = fromStream.read()) >= 0) {
        toStream.write(b);
      }
      fromStream.close();
      toStream.close();
    }
  }

  /**
   * This method only create the collection, won't configure any port
   * information for the user.
   * 
   */
  private void createInstance() {

    // Both -installPath and -instancePath are required; either missing exits with code 13. No
    // absolute-path or writability checks are made here, unlike configureParams.
    if (!this.cmdArgs.doesParamExist(Params.installPath.toString())
        || !this.cmdArgs.doesParamExist(Params.instancePath.toString())) {
      Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
      message.addArgument(Params.installPath.toString() + " or "
          + Params.instancePath.toString());
      configLogger.severe(message.getFormattedTextWithDisplayKey(this.locale));
      System.err
          .println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(13);
    }

    String installPath= this.cmdArgs.getParam(Params.installPath.toString());
    String instancePath = this.cmdArgs.getParam(Params.instancePath.toString());
    try {
      // The instance's own config directory is instancePath/config, created with any missing
      // parents.
      File instanceConfigDir = new File(instancePath + File.separator + "config");

      // note mkdir fails if dir already exists
      if (!instanceConfigDir.exists() && !instanceConfigDir.mkdirs()) {
        // Failure to create the directory is only reported; the method goes on to the copy below.
        Message message = new Message("D0041E.UNABLE_TO_CREATE_DIRECTORY");
        message.addArgument(instanceConfigDir.getAbsolutePath());
        configLogger.severe(message.getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      }

      // should have config folder
      File configDir = new File(installPath + File.separator + "config");
      // Everything under installPath/config is copied into the instance directory, so the instance
      // starts as a copy of the installed configuration; a missing source directory exits with
      // code 9.
      if (configDir.isDirectory()) {
        // let's copy the relative files
        copyFiles(configDir.getAbsolutePath(), instanceConfigDir
            .getAbsolutePath());
      } else {
        Message message = new Message("D0038E.INSTALL_SOURCE_NOT_DIRECTORY");
        message.addArgument(configDir.getAbsolutePath());
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err
            .println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(9);
      }
    } catch (IOException e) {
      // An I/O failure during the copy exits with code 22; files already copied are left in place.
      Message message = new Message("D0045E.CREATE_INSTANCE_FAILED");
      this.configLogger.severe(message.getFormattedText(this.locale));
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      printErrorMessages(e, true);
      System.exit(22);
    }
  }

  /*
   * instance migration: copies the installed build info into the instance
   * configuration and runs the migration.
   */
  private void doInstanceMigration() {
    // Requires -installedConfigPath, which must be non-empty (exit 23), absolute for the current
    // platform (exit 9) and a writable directory (exit 9).
    if (!this.cmdArgs.doesParamExist(Params.installedConfigPath.toString())) {
      Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
      message.addArgument(Params.installedConfigPath.toString());
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(14);
    }

    String paramValue = null;
    paramValue = this.cmdArgs.getParam(Params.installedConfigPath
        .toString());
    if (paramValue.equals("")) {
      Message message = new Message(
          "G0009E.ARGUMENT_INVALID_VALUE", Params.installedConfigPath
              .toString(), paramValue);
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err
          .println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(23);
    }
    else {
    	if (!isPathNameAbsolute(paramValue)) {
    		Message message = new Message("D0083E.NOT_ABSOLUTE_PATH_NAME", 
    				Params.installedConfigPath.toString(), paramValue);
    		this.configLogger.severe(message
    				.getFormattedTextWithDisplayKey(this.locale));
    		System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
    		System.exit(9);		
    	}
    }

    // test if the paths are valid.
    try {
      // testValidDirectory creates the directory if it is missing and proves it writable with a
      // probe file, so a mistyped path yields a new empty directory and then the missing
      // build_info.properties error below with exit code 11.
      testValidDirectory(paramValue);
    } catch (ExtendedException e) {
      this.printErrorMessages(e, true);
      System.exit(9);
    }  
    
    String installedBuildInfo = paramValue + File.separator + "build_info.properties";
    // The instance side uses configPath as typed on the command line rather than the canonical
    // path from GlobalConfiguration, so the comparison below is between raw strings.
    String currentBuildInfo = this.cmdArgs.getParam(Params.configPath.toString())
      + File.separator + "build_info.properties";
    
    // Backup name, for example /inst/config/build_info.properties.orig, holding the instance's
    // previous build info for rollback.
    String currentBuildInfoBackup = currentBuildInfo + ".orig";
    File buildInfoFile = new File(installedBuildInfo);
    File collectionBuildInfoFile = new File(currentBuildInfo);
    File newCollectionBuildInfoFile = new File(currentBuildInfoBackup);
    
    // Equal strings mean both sides name the same file and nothing is copied; paths that differ
    // only in form, such as a trailing separator giving a doubled one, still take the copy path.
    if (!installedBuildInfo.equals(currentBuildInfo)) {
      if (!buildInfoFile.exists()) {
        Message message = new Message("G0035E.FILE_NOT_EXIST", installedBuildInfo);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err
            .println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(11);
      }
      
      // backup the old build info file, if one exists, before copying the new one
      if (newCollectionBuildInfoFile.exists()) {
        // A stale .orig from an earlier run is removed first, since File.renameTo may fail when
        // its target already exists.
        newCollectionBuildInfoFile.delete();
      }  
      if (collectionBuildInfoFile.exists()) {
        collectionBuildInfoFile.renameTo(newCollectionBuildInfoFile);
      }
      
      
      try {
        // On a failed copy the .orig is renamed back before exiting with code 7, returning the
        // instance to its previous build info.
        FileUtils.copyFile(buildInfoFile, collectionBuildInfoFile);
      } catch (ExtendedException e) {
        this.configLogger.severe(e.getFormattedText(this.locale));
        System.err.println(e.getFormattedText(this.locale));
        // return things as they were
        newCollectionBuildInfoFile.renameTo(collectionBuildInfoFile);
        System.exit(7);
      }      
    }
    
    // now do the migration; clean up if it succeeds, restore if it fails.
    boolean success = doMigration();

    // After a successful migration the .orig copy is discarded; on failure it replaces the copied
    // file, but only if a backup exists, and the run ends with exit code 19.
    if (success) {
      // remove the backup build info file if it exists    
      if (newCollectionBuildInfoFile.exists()) {
        newCollectionBuildInfoFile.delete();
      }    
    }
    else {
      // put the old build info back - if it previously existed;
      if (newCollectionBuildInfoFile.exists()) {
        collectionBuildInfoFile.delete();
        newCollectionBuildInfoFile.renameTo(collectionBuildInfoFile); 
      }     
      
      // since we failed we need to exit with non zero return code.
      System.exit(19);    
      
    }   
  }

  /**
   * Runs the migration for config.xml in place, passing the same path as source and target and the
   * fixed level name newLevel; any Throwable, errors included, is printed and logged and turns
   * into a false result.
   */
  private boolean doMigration() {
    boolean success = true;
    String configFilePath = configFile.getAbsolutePath();
    try {
      Migration.createMigration(configFilePath).doMigration("newLevel", configFilePath, null);
    } catch (Throwable e) {
      Message message = new Message(
          "M0004E.UNEXPECTED_ERROR_MIGRATION_TASK");
      System.err
          .println(message.getFormattedTextWithDisplayKey());
      this.printErrorMessages(e, true);
      success = false;
    
    }
    // The success message goes to standard output and uses the default locale, not the -locale
    // value.
    if (success) {
      Message message = new Message(
          "M0002I.MIGRATION_END_SUCCESS");
      System.out.println(message.getFormattedTextWithDisplayKey());   
    }
    
    return success;
  }

  /*
   * print the token, given token file and key file
   */
  private void printToken(String keyFile, String authenticationFile) {
    // Both values are read back from the files: the current token from authentication.xml using
    // key.txt, and the key from key.txt; each is printed under its own heading line on standard
    // output.
    String token = AuthUtils.getCurrentAuth(keyFile, authenticationFile);
    String key = AuthUtils.getKey(keyFile);
    Message message = new Message("D0024I.GEN_AUTHTOKEN");
    System.out.println(message.getFormattedText(this.locale));
    System.out.println(token);

    message = new Message("D0025I.GEN_ENCKEY");
    System.out.println(message.getFormattedText(this.locale));
    System.out.println(key);
  }
  /**
   * Helper function which accesses hostname. 
   * 
   * @return hostname
   * 
   */
  public String getHostName() {

    try {
      // A JettyConfiguration is built fresh from the loaded global configuration on every call;
      // any read error yields null rather than an exception.
      JettyConfiguration jetty = new JettyConfiguration(
          GlobalConfiguration.getConfiguration());
      return jetty.getHostName();
    } catch (Exception e) {
      // Error reading configuration files.
      return null;
    }

  }

  /**
   * Helper function which accesses jetty configuration for the admin HTTP port
   * used.
   * 
   * @return admin HTTP port number
   */
  public int getAdminHTTPPort() {

    try {
      // Any exception while reading the Jetty configuration returns 0, so 0 means either no port
      // or an unreadable configuration; printPort treats both as invalid.
      JettyConfiguration jetty = new JettyConfiguration(GlobalConfiguration.getConfiguration());
      return jetty.getAdminHttpPort();
    } catch (Exception e) {
      // Error reading configuration files.
      return 0;
    }
  }

  /**
   * Helper function which accesses jetty configuration for the search HTTP port
   * used.
   * 
   * @return Search HTTP port number
   */
  public int getSearchHTTPPort() {

    try {
      // Same pattern as getAdminHTTPPort: a new JettyConfiguration per call and 0 on any error.
      JettyConfiguration jetty = new JettyConfiguration(GlobalConfiguration.getConfiguration());
      return jetty.getSearchHttpPort();
    } catch (Exception e) {
      // Error reading configuration files.
      return 0;
    }
  }

  /**
   * Helper function which accesses jetty configuration for the search HTTPS
   * port used.
   * 
   * @return Search HTTPS port number. 0 if HTTPS is not enabled.
   */
  public int getSearchHTTPSPort() {

    try {
      // 0 here can mean HTTPS is off or that reading failed; callers cannot tell the two apart.
      JettyConfiguration jetty = new JettyConfiguration(GlobalConfiguration.getConfiguration());
      return jetty.getSearchHttpsPort();
    } catch (Exception e) {
      // Error reading configuration files.
      return 0;
    }
  }

  /**
   * Helper function which accesses jetty configuration for the admin HTTPS port
   * used.
   * 
   * @return admin HTTPS port number. 0 if HTTPS is not enabled.
   */
  public int getAdminHTTPSPort() {

    try {
      // Same 0 convention as getSearchHTTPSPort, read from a fresh JettyConfiguration.
      JettyConfiguration jetty = new JettyConfiguration(GlobalConfiguration.getConfiguration());
      return jetty.getAdminHttpsPort();
    } catch (Exception e) {
      // Error reading configuration files.
      return 0;
    }
  }

  private void printPort() {
    // Prints only the number on standard output; a port of 0 or less, including the 0 returned on
    // read errors, exits with code 18.
    int port = this.getAdminHTTPPort();
    if (port > 0) {
      System.out.println(port);
    } else {
      Message message = new Message("D0039W.INVALID_PORT_NO");
      message.addArgument(port);
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err
          .println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(18);
    }
  }

  /**
   * Destination names inside configPath: index 0 is the file configureHTTPListener writes and
   * updatePort requires, index 1 is jetty_search.xml; the backup, restore and copy methods pair
   * template i with JettyFiles[i].
   */
  private static final String[] JettyFiles = { "jetty.xml",
      "jetty_search.xml" };

  /**
   * Maps four ports, 0 meaning unused, to template names. Any HTTP port equal to any HTTPS port
   * gives null, so all zeros give null. With both HTTPS ports 0, equal HTTP ports share jetty.xml,
   * for example (8080, 0, 8080, 0), while different ones get separate admin and search files. With
   * both HTTP ports 0 the single jetty.ssl.xml is returned.
   */
  private static String[] getJettyFilesForPorts(int adminHTTPPort,
      int adminHTTPSPort, int searchHttpPort, int searchHttpsPort) {

    if (adminHTTPPort == searchHttpsPort || adminHTTPPort == adminHTTPSPort
        || searchHttpPort == searchHttpsPort
        || searchHttpPort == adminHTTPSPort) {
      return null;
    } else if (0 == searchHttpsPort && 0 == adminHTTPSPort) {
      // no ssl port
      if (adminHTTPPort == searchHttpPort) {
        return new String[] { "jetty.xml" };
      } else {
        return new String[] { "jetty_admin.xml", "jetty_search.xml" };
      }
    } else if (0 == searchHttpPort && 0 == adminHTTPPort) {
      // no http port
      if (adminHTTPPort == searchHttpPort) {
        return new String[] { "jetty.ssl.xml" };
      } else {
        return new String[] { "jetty_admin.ssl.xml", "jetty_search.ssl.xml" };
      }
    } else {
      // With all four ports set, matching HTTP and matching HTTPS pairs give jetty.both.xml, two
      // distinct pairs give separate files, and exactly one matching pair gives null; any other
      // mix of zero and non-zero ports also gives null.
      if (0 != searchHttpPort && 0 != adminHTTPPort && 0 != searchHttpsPort
          && 0 != adminHTTPSPort) {
        // both port defined on both applications

        if (adminHTTPSPort == searchHttpsPort
            && adminHTTPPort == searchHttpPort) {
          return new String[] { "jetty.both.xml" };
        } else if (adminHTTPSPort == searchHttpsPort
            || adminHTTPPort == searchHttpPort) {
          // invalid configuration of the ports;
          return null;
        }

        return new String[] { "jetty_admin.both.xml", "jetty_search.both.xml" };
      }
      // some ports are zero and others are not: no template applies.

      return null;

    }

  }

  /**
   * Loads key.txt as the default encryption key, exiting with 10 if that fails, then rebuilds
   * configPath/keystore with pwd and the key text and returns that text; the same key string is
   * passed as both key arguments of generateKeystoreFile.
   */
  private String generateKeyStore(String pwd) {
    // get the key.
    String keyFileName = configPath + File.separator + KeyFileName;

    try {
      Encryption
          .loadDefaultKey(keyFileName);
    } catch (Exception e) {
      Message message = new Message("G0107E.ENCRYPTION_KEY_LOAD_FAILED",
          keyFileName);
      ExtendedException extException = new ExtendedException(message, e);
      this.configLogger.severe(extException.getFormattedText(this.locale, false));
      System.exit(10);
    }

    // now generate the keystore
    // force it to be in the configuration directory
    File keyStoreFile = new File(this.configPath, KeyStoreFileName);
    String key = null;

    try {
      // load the key as a string:
      key = Encryption.readKeyAsStringFromFile(keyFileName);
      String encKey = key;
      if (keyStoreFile.isFile()) {
        keyStoreFile.delete();
      }

      // A false result or an IOException exits with code 3; in both cases an earlier keystore has
      // already been deleted.
      if (!KeystoreManager.generateKeystoreFile(keyStoreFile,
          pwd, key, encKey)) {
        Message message = new Message(
            "G0013E.KEYSTORE_GENERATION_FAILED", keyFileName);
        this.configLogger
            .severe(message.getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.exit(3);
      }
    } catch (IOException e) {
      Message message = new Message(
          "G0013E.KEYSTORE_GENERATION_FAILED", keyFileName);
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      printErrorMessages(e, true);
      System.exit(3);
    }

    return key;
  }

  /**
   * Moves jetty.xml and jetty_search.xml aside to .bk names in configPath, first deleting older
   * .bk files so the renames do not meet existing targets; absent files are skipped.
   */
  private void backupExisting() {
    File BackupJettyFileAdmin = new File(configPath, JettyFiles[0] + ".bk");
    File BackupJettyFileSearch = new File(configPath, JettyFiles[1] + ".bk");
    if (BackupJettyFileSearch.isFile()) {
      BackupJettyFileSearch.delete();
    }
    if (BackupJettyFileAdmin.isFile()) {
      BackupJettyFileAdmin.delete();
    }

    File currentJettyAdmin = new File(configPath, JettyFiles[0]);
    File currentJettySearch = new File(configPath, JettyFiles[1]);
    if (currentJettyAdmin.isFile()) {
      currentJettyAdmin.renameTo(BackupJettyFileAdmin);
    }
    if (currentJettySearch.isFile()) {
      currentJettySearch.renameTo(BackupJettyFileSearch);
    }
  }

  /**
   * Undoes backupExisting by renaming each existing .bk file back to its original name.
   */
  private void restoreBackup() {
    // restore bk:
    File BackupJettyFileAdmin = new File(configPath, JettyFiles[0] + ".bk");
    File BackupJettyFileSearch = new File(configPath, JettyFiles[1] + ".bk");
    File currentJettyAdmin = new File(configPath, JettyFiles[0]);
    File currentJettySearch = new File(configPath, JettyFiles[1]);
    if (BackupJettyFileAdmin.isFile()) {
      BackupJettyFileAdmin.renameTo(currentJettyAdmin);
    }
    if (BackupJettyFileSearch.isFile()) {
      BackupJettyFileSearch.renameTo(currentJettySearch);
    }
  }

  /**
   * Deletes both .bk files once the new files are in place; after this the previous listener files
   * cannot be restored.
   */
  private void removeBackedUp() {
    File BackupJettyFileAdmin = new File(configPath, JettyFiles[0] + ".bk");
    File BackupJettyFileSearch = new File(configPath, JettyFiles[1] + ".bk");
    if (BackupJettyFileSearch.isFile()) {
      BackupJettyFileSearch.delete();
    }
    if (BackupJettyFileAdmin.isFile()) {
      BackupJettyFileAdmin.delete();
    }
  }

  /**
   * Copies template FileList[i] into configPath as JettyFiles[i], so the list may hold at most two
   * names: a first goes to jetty.xml and a second to jetty_search.xml. Existing files are moved to
   * .bk first, restored on a copy failure with exit code 7, and deleted once every copy succeeds.
   */
  private void CopyJettyXMLFilesIntoConfig(String[] FileList) {
    backupExisting();
    int i = 0;
    for (String jettyFile : FileList) {
      String destination = JettyFiles[i];
      // The template path is resolved by GlobalConfiguration under defaults/jetty_templates.
      String source = GlobalConfiguration.getConfiguration().getConfigFileName(
          "defaults" + File.separator + "jetty_templates", jettyFile);
      File src = new File(source);
      File dest = new File(configPath, destination);

      // delete the file if it already exists:
      if (dest.isFile()) {
        // Usually already gone after backupExisting renamed it; the delete covers a rename that
        // did not happen.
        dest.delete();
      }
      try {
        FileUtils.copyFile(src, dest);
      } catch (ExtendedException e1) {
        // return backup:
        this.restoreBackup();
        Message message = new Message("G0033E.FILE_COPY_ERROR", src,
            dest);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message
            .getFormattedTextWithDisplayKey(this.locale));
        this.printErrorMessages(e1, true);
        System.exit(7);
      }
      i++;
    }
    // remove the old backup:
    this.removeBackedUp();
  }

  /**
   * Single-template variant that always writes jetty.xml. backupExisting also moves
   * jetty_search.xml aside and removeBackedUp deletes that backup on success, so after a
   * successful run configPath holds no jetty_search.xml.
   */
  private void CopyJettyXMLFilesIntoConfig_2(String jettyFile) {
    backupExisting();
    int i = 0;

    String destination = JettyFiles[i];
    String source = GlobalConfiguration.getConfiguration().getConfigFileName(
        "defaults" + File.separator + "jetty_templates", jettyFile);
    File src = new File(source);
    File dest = new File(configPath, destination);

    // delete the file if it already exists:
    if (dest.isFile()) {
      dest.delete();
    }
    try {
      FileUtils.copyFile(src, dest);
    } catch (ExtendedException e1) {
      // return backup:
      this.restoreBackup();
      Message message = new Message("G0033E.FILE_COPY_ERROR", src,
          dest);
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      this.printErrorMessages(e1, true);
      System.exit(7);
    }
    // remove the old backup:
    this.removeBackedUp();
  }

  /**
   * Sets listener ports in one Jetty XML file by element path. A missing jetty.xml is fatal with
   * exit code 8, while any other missing file is skipped without a message.
   */
  private void updatePort(File fileName, Integer port, Integer sslPort) {
    if (!fileName.isFile()) {
      // no such file
        if (fileName.getName().equals(JettyFiles[0])) {
          // error... only warning on the other one.
          Message message = new Message("G0042E.CONFIG_DIRECTORY_MISSING_FILES");
          message.addArgument(fileName.getPath());
          message.addArgument(fileName.getName());
          this.configLogger.warning(message
              .getFormattedText(this.locale));
          System.err.println(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.exit(8);
        }
      // done
      return;
    }
    // The edited document is written to name.replaced.xml first, and only after that write is the
    // original deleted and the new file renamed into place.
    File newFile = new File(fileName.getAbsolutePath()
                            + ".replaced.xml");
    try {
      Document doc = XMLDOMUtils.readAsNonValidatingDOM(fileName);
      String searchKeyJetty = null;

      // add all the fields
      this.elements.clear();

      // Example: port 8888 with sslPort 9443 sets the plain connector's Port to 8888 and its
      // ConfidentialPort to 9443, and the SSL connector's Port to 9443; port null with 9443 sets
      // only the SSL connector.
      if (port != null) {
        // port admin
        searchKeyJetty = "/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=Port";
        this.elements.add(new ElementToOverwrite(
            searchKeyJetty, port.toString()));
        if (sslPort != null) {
          // confidential port of the admin listener
          searchKeyJetty = "/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=ConfidentialPort";
          this.elements.add(new ElementToOverwrite(
              searchKeyJetty, sslPort.toString()));
        }
      }
      if (sslPort != null) {
        // ssl port
        searchKeyJetty = "/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=Port";
        this.elements.add(new ElementToOverwrite(searchKeyJetty,
            sslPort.toString()));
      }

      // Paths absent from the document are skipped by overwrite, so a template without an SSL
      // connector keeps only its HTTP settings.
      if (elements.size() > 0) {
        overwrite(doc, elements);
      }

      XMLDOMUtils.writeDOM(doc, newFile);
      fileName.delete();
      newFile.renameTo(fileName);
    } catch (Exception e) {
      // Any parse or write error exits with code 2, using the rename-failure message with the
      // original file's path.
      Message message = new Message(
          "D0033E.CONFIG_FILE_RENAME_FAILED");
      message.addArgument(fileName.getAbsolutePath());
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
      this.printErrorMessages(e, true);
      System.exit(2);
    }
  }

  /**
   * Applies each pair to doc in vector order; a key with no matching element is skipped without
   * error, so a wrong path goes unnoticed, and for duplicate keys the last value wins.
   */
  private void overwrite(Document doc, Vector<ElementToOverwrite> elements2) {
    Element searchKeyNode = null;
    for (ElementToOverwrite element : elements2) {
      if (element.key == null) {
        continue;
      }

      searchKeyNode = XMLDOMUtils.getElement(element.key, doc);
      if (null != searchKeyNode) {
        searchKeyNode.setTextContent(element.value);
      }

    }
  }

  /**
   * 
   * Generate the auth using the command line arguments.
   * 
   * @return <code>true</code> if the token is generated successfully,
   *         <code>false</code> otherwise.
   */
  private boolean generateAuthenticationToken() {

    // The -seed value is the input for both generated files; a missing seed exits with code 13.
    String token = null;

    if (this.cmdArgs.doesParamExist(Params.seed.toString())) {
      token = this.cmdArgs.getParam(Params.seed.toString());
    } else {
      Message message = new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
      message.addArgument(Params.seed.toString());
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err.println(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.exit(13);
    }

    String authenticationFileName = this.configPath + File.separator + AuthenticationFileName;

    try {
      String keyFileName = this.configPath + File.separator + KeyFileName;

      // The key file is written before generateAuth, which is given its file name to produce
      // authentication.xml; if the second step throws, the new key file written by the first
      // remains.
      AuthUtils.generateKeyFile(token, keyFileName);
      AuthUtils.generateAuth(token, keyFileName,
          authenticationFileName);
      Message message = new Message("D0084I.SUCCESSFULLY_COMPLETED");
      System.out.println(message.getFormattedTextWithDisplayKey(this.locale));

    } catch (Exception e) {
      // Errors are logged at warning level, printed with their chained messages and returned as
      // false, which configure maps to exit code 19.
      Message message = new Message("D0047E.RUNTIME_EXCEPTION");
      message.addArgument(e.getLocalizedMessage());
      this.configLogger.warning(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err.println(message
          .getFormattedTextWithDisplayKey(this.locale));

      this.printErrorMessages(e, true);
      return false;
    }

    return true;
  }

  /**
   * Generate configuration files for the ports selected.
   * 
   * @param showSuccess
   */
  private void configureHTTPListener(boolean showSuccess) {

    // Null means the port was not given; the template and the connector updates are chosen from
    // which of the two are set.
    Integer adminPort = null;
    Integer sslPort = null;
    String adminPortStr = null;

    // At least one of -adminHTTPPort and -adminHTTPSPort is required, else exit code 18.
    if (!this.cmdArgs.doesParamExist(Params.adminHTTPPort.toString())
        && !this.cmdArgs.doesParamExist(Params.adminHTTPSPort.toString())) {
      Message message = new Message("D0031E.MANDATORY_ARG_MISSING");
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
      System.err
          .println(message.getFormattedTextWithDisplayKey(this.locale));
      System.exit(18);
    }

    adminPortStr = this.cmdArgs.getParam(Params.adminHTTPPort.toString());
    if (null != adminPortStr) {
      // verify a valid port
      try {
        // Text that is not an integer exits with code 18.
        adminPort = new Integer(adminPortStr);
      } catch (NumberFormatException ne) {
        Message message = new Message(
            "G0009E.ARGUMENT_INVALID_VALUE", Params.adminHTTPPort
                .toString(), adminPortStr);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.exit(18);
      }
      // Valid ports are 1 through 65535 (0xFFFF); 0, negative numbers and 70000 all exit with code
      // 18.
      if (adminPort.intValue() <= 0 || adminPort.intValue() > 0xFFFF) {
        Message message = new Message("D0039W.INVALID_PORT_NO", adminPort);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err
            .println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(18);
      }
      // A port that cannot be bound right now, on any interface by this process, exits with code
      // 16.
      if (isPortInUse(adminPort.intValue())) {
        Message message = new Message("D0034E.PORT_IN_USE", adminPort);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err
            .println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(16);
      }
    }

    String sslPortStr = this.cmdArgs.getParam(Params.adminHTTPSPort.toString());
    if (null != sslPortStr) {
      // verify a valid port
      try {
        // The HTTPS port goes through the same three checks with the same exit codes as the HTTP
        // port.
        sslPort = new Integer(sslPortStr);
      } catch (NumberFormatException ne) {
        Message message = new Message("G0009E.ARGUMENT_INVALID_VALUE",
            Params.adminHTTPSPort.toString(), sslPortStr);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.exit(18);
      }
      if (sslPort.intValue() <= 0 || sslPort.intValue() > 0xFFFF) {
        Message message = new Message("D0039W.INVALID_PORT_NO", sslPort);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err
            .println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(18);
      }
      if (this.isPortInUse(sslPort.intValue())) {
        Message message = new Message("D0034E.PORT_IN_USE", sslPort);
        this.configLogger.severe(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err
            .println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(16);
      }
    }

    // now we have to select the template file for the given ports.

    String template = null;

    // Template choice: HTTP only gives jetty.xml, HTTPS only gives jetty.ssl.xml, and both give
    // jetty.both.xml.
    if (adminPort != null) {
      template = "jetty.xml";
    }
    if (sslPort != null) {
      if (template == null) {
        template = "jetty.ssl.xml";
      } else {
        template = "jetty.both.xml";
      }
    }

    // The template replaces jetty.xml, and the template's own port values are then overwritten by
    // updatePort with the validated numbers.
    this.CopyJettyXMLFilesIntoConfig_2(template);

    // write the ports into the copied file.
    this.updatePort(new File(this.configPath, JettyFiles[0]),
        adminPort, sslPort);

    // configureParams passes false so that only its own final success message is printed.
    if (showSuccess) {
      Message message = new Message("D0084I.SUCCESSFULLY_COMPLETED");
      System.out.println(message.getFormattedTextWithDisplayKey(this.locale));
    }
  }

  /**
   * Scans defaults/parser_config.xml as plain text for the first maxTextUnicodeChars"> followed by
   * digits and cuts off that 21-character prefix, so maxTextUnicodeChars">50000 returns 50000. A
   * missing setting prints a warning and returns -1; a read error, or digits too large for an int,
   * is logged and also returns -1.
   */
  public int getMaxDocumentSize() {
    String parserConfig = GlobalConfiguration.getConfiguration()
        .getConfigFileName("defaults", "parser_config.xml");

    try {
      FileInputStream fis = new FileInputStream(parserConfig);
      byte[] buffer = new byte[fis.available()];
      fis.read(buffer);
      fis.close();
      String content = new String(buffer);
      Pattern pattern = Pattern.compile("maxTextUnicodeChars\">\\d+");
      Matcher m = pattern.matcher(content);
      if (m.find()) {
        return (new Integer(m.group().substring(21))).intValue();
      } else {
        Message message = new Message(
            "D0041W.MAX_DOCUMENT_SIZE_PARAM_NOT_EXIST");
        message.addArgument(parserConfig);
        this.configLogger.warning(message
            .getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message
            .getFormattedTextWithDisplayKey(this.locale));
      }
    } catch (Exception e) {
      Message message = new Message("D0047E.RUNTIME_EXCEPTION");
      message.addArgument(e.getMessage());
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
    }
    // parameter not found or parser config not readable.
    return -1;
  }

  /*
   * Check port usage. Port considered not in use only if it could be bound on
   * INADDR_ANY.
   */
  private boolean isPortInUse(int port) {
    // Binding a ServerSocket on all interfaces and closing it at once tests availability; any
    // failure, such as lacking permission for a low port, counts as in use.
    try {
      socket = new ServerSocket(port);
      socket.close();
      socket = null;
      return false;
    } catch (Exception ex) {
      // error, could not create ServerSocket for the port.
      return true;
    }
  }

  /**
   * Accepts dir only if it is, or can be created as, a directory where a new file can be made: a
   * leftover dirwritable.test is deleted, then a fresh one is created and removed. Errors are
   * thrown as G0149E when it is not a directory, G0119E when the leftover cannot be deleted, and
   * D0081E when the probe cannot be created.
   */
  private static void testValidDirectory(String dir)
      throws ExtendedException {

        
    File dirFile = new File(dir);
    if (!dirFile.exists()) {
      // attempt to create. 
      dirFile.mkdirs();
    }

    if (!dirFile.isDirectory()) {
      Message message = new Message("G0149E.COULD_NOT_CREATE_DIRECTORY", 
          dirFile.getAbsolutePath());
      throw new ExtendedException(message);
    }
    String testFileName = "dirwritable.test";
    File test = null;
    // Avoids a doubled separator, so /var/log/ and /var/log both probe /var/log/dirwritable.test.
    if (dir.endsWith(File.separator)) {
      test = new File(dir + testFileName);
    } else {
      // append now.
      test = new File(dir + File.separator + testFileName);
    }
    if (test.exists()) {
      // attempt to delete the file.
      if (!test.delete()) {
         Message message = new Message("G0119E.FILE_DELETE_ERROR", 
             test.getAbsolutePath());
         throw new ExtendedException(message);
      }
    }

    // attempt to create the file. 
    try {
      if (!test.createNewFile()) {
        Message message = new Message("D0081E.COULD_NOT_WRITE_TO_DIRECTORY", 
            dirFile.getAbsolutePath());
        throw new ExtendedException(message);
      }
      else {
        test.delete();
      }
    } catch (IOException e) {
      Message message = new Message("D0081E.COULD_NOT_WRITE_TO_DIRECTORY", 
          dirFile.getAbsolutePath());
      throw new ExtendedException(message, e);
    }  
  }
  // helper parsing methods for configureParams
  protected  void configureParams() throws NumberFormatException,
      ExtendedException {

    
    
    // Startup-script rollback state: both stay null unless -maxHeapSize is given, and the catch
    // block and final cleanup test originalName to decide whether a .orig copy exists.
    File temporaryStartupFile = null;
    String originalStartupFile = null;

    // Log level and HTTP listener changes are applied first and persist on their own, outside the
    // config.xml rewrite, so a later failure here does not undo them; both also end the run with
    // System.exit on error even when throwException is set.
    if (this.cmdArgs.doesParamExist(Params.logLevel.toString())) {
      this.setLogLevel();
    }

    if (this.cmdArgs.doesParamExist(Params.adminHTTPPort.toString())) {
      this.configureHTTPListener(false);
    }

    // if config path does exist
    String paramValue = null;

    // Cleared here, after configureHTTPListener, because updatePort fills this same shared vector
    // with Jetty paths that must not be applied to config.xml.
    this.elements.clear();

    // Rollback:
    String originalName = null;
    try {
      // process already demanded -configPath, so in this mode /config/configPath is always queued
      // and config.xml is always rewritten, even when no other flag is given.
      if (this.cmdArgs.doesParamExist(Params.configPath.toString())) {

        paramValue = this.cmdArgs.getParam(Params.configPath.toString());
        // Each path flag gets the same checks and exit codes: empty exits 23, not absolute exits 9
        // and, for all but configPath, a directory that cannot be created or written exits 9; with
        // throwException set each becomes a thrown ExtendedException instead.
        if (paramValue.equals("")) {
          Message message = new Message(
              "G0009E.ARGUMENT_INVALID_VALUE", Params.configPath.toString(),
              paramValue);
          if (this.throwException) {
            throw new ExtendedException(message);
          }
          this.configLogger.severe(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.err
              .println(message.getFormattedTextWithDisplayKey(this.locale));
          System.exit(23);
        }
        else {
        	if (!isPathNameAbsolute(paramValue)) {
        		Message message = new Message("D0083E.NOT_ABSOLUTE_PATH_NAME", 
        				Params.configPath.toString(), paramValue);
        		if (this.throwException) {
        			throw new ExtendedException(message);
        		}
		        this.configLogger.severe(message
		            .getFormattedTextWithDisplayKey(this.locale));
		        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
		        System.exit(9);		
        	}
        }
        
        this.elements.add(new ElementToOverwrite("/config/configPath", paramValue));
        // config
      }

      // if log path exists
      if (this.cmdArgs.doesParamExist(Params.logPath.toString())) {
        paramValue = this.cmdArgs.getParam(Params.logPath.toString());
        if (paramValue.equals("")) {
          Message message = new Message(
              "G0009E.ARGUMENT_INVALID_VALUE", Params.logPath.toString(),
              paramValue);
          if (this.throwException) {
            throw new ExtendedException(message);
          }
          this.configLogger.severe(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.err
              .println(message.getFormattedTextWithDisplayKey(this.locale));
          System.exit(23);
        }
        else {
        	if (!isPathNameAbsolute(paramValue)) {
        		Message message = new Message("D0083E.NOT_ABSOLUTE_PATH_NAME", 
        				Params.logPath.toString(), paramValue);
        		if (this.throwException) {
        			throw new ExtendedException(message);
        		}
		        this.configLogger.severe(message
		            .getFormattedTextWithDisplayKey(this.locale));
		        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
		        System.exit(9);		
        	}
        }        
        // test if the paths are valid.
        try {
          // testValidDirectory creates a missing log directory as a side effect, and it stays even
          // if a later step fails.
          testValidDirectory(paramValue);
        } catch (ExtendedException e) {
          if (throwException) {
            throw e;
          }
          this.printErrorMessages(e, true);
          System.exit(9);
        }
        
        // config
        this.elements.add(new ElementToOverwrite("/config/logPath", paramValue));
      }

      // if default data path exist
      if (this.cmdArgs.doesParamExist(Params.defaultDataPath.toString())) {
        paramValue = this.cmdArgs.getParam(Params.defaultDataPath
            .toString());
        if (paramValue.equals("")) {
          Message message = new Message(
              "G0009E.ARGUMENT_INVALID_VALUE",
              Params.defaultDataPath.toString(), paramValue);
          if (this.throwException) {
            throw new ExtendedException(message);
          }
          this.configLogger.severe(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.err
              .println(message.getFormattedTextWithDisplayKey(this.locale));
          System.exit(23);
        }
        else {
        	if (!isPathNameAbsolute(paramValue)) {
        		Message message = new Message("D0083E.NOT_ABSOLUTE_PATH_NAME", 
        				Params.defaultDataPath.toString(), paramValue);
        		if (this.throwException) {
        			throw new ExtendedException(message);
        		}
		        this.configLogger.severe(message
		            .getFormattedTextWithDisplayKey(this.locale));
		        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
		        System.exit(9);		
        	}
        }
        
        // test if the paths are valid.
        try {
          testValidDirectory(paramValue);
        } catch (ExtendedException e) {
          if (throwException) {
            throw e;
          }
          this.printErrorMessages(e, true);
          System.exit(9);
        }
        
        // The defaultDataPath flag is stored under the element defaultDataDirectory, not under a
        // name matching the flag.
        this.elements.add(new ElementToOverwrite(
            "/config/defaultDataDirectory", paramValue));
      }

      // if temp dir path exists
      if (this.cmdArgs.doesParamExist(Params.tempDirPath.toString())) {
        paramValue = this.cmdArgs.getParam(Params.tempDirPath.toString());

        if (paramValue.equals("")) {
          Message message = new Message(
              "G0009E.ARGUMENT_INVALID_VALUE", Params.tempDirPath.toString(),
              paramValue);
          if (this.throwException) {
            throw new ExtendedException(message);
          }
          this.configLogger.severe(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.err
              .println(message.getFormattedTextWithDisplayKey(this.locale));
          System.exit(23);
        }
        else {
        	if (!isPathNameAbsolute(paramValue)) {
        		Message message = new Message("D0083E.NOT_ABSOLUTE_PATH_NAME", 
        				Params.tempDirPath.toString(), paramValue);
        		if (this.throwException) {
        			throw new ExtendedException(message);
        		}
		        this.configLogger.severe(message
		            .getFormattedTextWithDisplayKey(this.locale));
		        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
		        System.exit(9);		
        	}
        }
        // test if the paths are valid.
        try {
          testValidDirectory(paramValue);
        } catch (ExtendedException e) {
          if (throwException) {
            throw e;
          }
          this.printErrorMessages(e, true);
          System.exit(9);
        }
        
        // config
        this.elements.add(new ElementToOverwrite("/config/tempDirectory",
            paramValue));
      }
      // if install path exists
      if (this.cmdArgs.doesParamExist(Params.installPath.toString())) {
        paramValue = this.cmdArgs.getParam(Params.installPath.toString());

        if (paramValue.equals("")) {
          Message message = new Message(
              "G0009E.ARGUMENT_INVALID_VALUE", Params.installPath.toString(),
              paramValue);
          if (this.throwException) {
            throw new ExtendedException(message);
          }
          this.configLogger.severe(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.err
              .println(message.getFormattedTextWithDisplayKey(this.locale));
          System.exit(23);
        }
        else {
        	if (!isPathNameAbsolute(paramValue)) {
        		Message message = new Message("D0083E.NOT_ABSOLUTE_PATH_NAME", 
        				Params.installPath.toString(), paramValue);
        		if (this.throwException) {
        			throw new ExtendedException(message);
        		}
		        this.configLogger.severe(message
		            .getFormattedTextWithDisplayKey(this.locale));
		        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
		        System.exit(9);		
        	}
        }
        // test if the paths are valid.
        try {
          testValidDirectory(paramValue);
        } catch (ExtendedException e) {
          if (throwException) {
            throw e;
          }
          this.printErrorMessages(e, true);
          System.exit(9);
        } 
        
        // config
        this.elements.add(new ElementToOverwrite("/config/installPath",
            paramValue));
      }

      // The heap size lives in the platform startup script in GlobalConfiguration's bin path,
      // startup.bat on Windows and startup.sh elsewhere, not in config.xml.
      if (this.cmdArgs.doesParamExist(Params.maxHeapSize.toString())) {
        String JVM_Script = null;            
        if (OSUtils.isWindows()) {
          JVM_Script = "startup.bat";
        } else {
          JVM_Script = "startup.sh";
        }
        String binDirectory = GlobalConfiguration.getConfiguration().getBinPath();
        originalStartupFile = binDirectory + File.separator + JVM_Script;            
        
        // A full copy named with an added .orig is made before editing so that the later failure
        // paths can restore the script.
        originalName = originalStartupFile + ".orig";
        temporaryStartupFile = new File(originalName);
        try {
          copyFiles(originalStartupFile, originalName);          
        } catch (IOException e) {
          if (this.throwException) {
            throw new ExtendedException(e);
          }
          this.printErrorMessages(e, true);
          System.exit(7);
        }
        
        // just to make sure that it is executable on all platforms
        if (!OSUtils.isWindows()) {
          // Only the .orig copy gets mode 755, so a script restored from it keeps execute
          // permission.
          String[] chmodOperation = { "chmod", "755", originalName };
          Runtime.getRuntime().exec(chmodOperation);
        }
        
        try {
          // On a heap size error the .orig copy is deleted and the exit code is the one
          // setMaxHeapSize stored in heapSizeExitCode: 21 for a bad format, 23 for a value too
          // small, 19 for a read or write failure.
          this.setMaxHeapSize(originalStartupFile);
        } catch (ExtendedException e) {
          if (temporaryStartupFile.exists()) {
            temporaryStartupFile.delete();
          }
          if (throwException) {
            throw e;
          }
          this.printErrorMessages(e, true);
          System.exit(this.heapSizeExitCode);
        }
      }

      // now we overwrite the config file only once.
      if (elements.size() > 0) {
        // All queued elements are applied to one parsed DOM, which is written once to
        // config.xml.replaced.xml.
        FileInputStream fis = new FileInputStream(configFile);

        Document doc = XMLDOMUtils.readAsNonValidatingDOM(fis);
        fis.close();
        overwrite(doc, elements);

        File newFile = new File(configFile.getAbsolutePath()
            + ".replaced.xml");
        XMLDOMUtils.writeDOM(doc, newFile);

        // The original is deleted before the rename; if renameTo then fails, the edited copy stays
        // as config.xml.replaced.xml, the startup script is put back from .orig, and the run ends
        // with exit code 15.
        configFile.delete();
        // If moving the file failed, report to user
        if (!newFile.renameTo(configFile)) {
          if (originalName != null) {
            File backupFile = new File(originalName);
            File startupFile = new File(originalStartupFile);
            if (backupFile.exists()) {
              startupFile.delete();
              backupFile.renameTo(startupFile);
            }
          }
          Message message = new Message(
              "D0033E.CONFIG_FILE_RENAME_FAILED", newFile
                  .getAbsolutePath());
          if (this.throwException) {
            throw new ExtendedException(message);
          }
          this.configLogger.severe(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.err.println(message
              .getFormattedTextWithDisplayKey(this.locale));
          System.exit(15);
        }
      }
    } catch (Exception e) {
      // Any failure inside the try restores the startup script from .orig when one exists. An
      // ExtendedException is rethrown whatever throwException says, and configure turns it into
      // exit code 19; other exceptions are wrapped and, without throwException, exit with code 15.
      if (originalName != null) {
        File backupFile = new File(originalName);
        File startupFile = new File(originalStartupFile);
        if (backupFile.exists()) {
          startupFile.delete();
          backupFile.renameTo(startupFile);
        }
      }
      if (e instanceof ExtendedException) {
        throw (ExtendedException) e;
      }
      ExtendedException extEx = new ExtendedException(new Message(
          "D0033E.CONFIG_FILE_RENAME_FAILED", configFile
              .getAbsolutePath()), e);
      if (this.throwException) {
        throw extEx;
      }
      this.printErrorMessages(extEx, true);
      System.exit(15);

    }
    // Reached only on success, where the .orig copy is no longer needed.
    if (originalName != null) {
      new File(originalName).delete();
    }
    Message message = new Message("D0084I.SUCCESSFULLY_COMPLETED");
    System.out.println(message.getFormattedTextWithDisplayKey(this.locale));
  }

  /**
   * Reads the startup script as text and returns what follows -Xmx in the first match whose unit
   * is M or G, such as 2048M from -Xmx2048M; with no match, or on a read error, which is also
   * logged, it returns null.
   */
  public String getMaxHeapSize() {

    String binDirectory = GlobalConfiguration.getConfiguration().getBinPath();
    String JVM_Script = null;
    
    String line = null;
    if (OSUtils.isWindows()) {
      JVM_Script = "startup.bat";
    } else {
      JVM_Script = "startup.sh";
    }
    File startupFile = new File(binDirectory,JVM_Script);
    try {
      FileInputStream fis = new FileInputStream(startupFile);
      byte[] buffer = new byte[fis.available()];
      fis.read(buffer);
      fis.close();
      String content = new String(buffer);
      Pattern pattern = Pattern.compile("-Xmx\\d+[\\.]?[\\d*]?[MG]");
      Matcher m = pattern.matcher(content);
      if (m.find()) {
        line = m.group().substring(4);
        return line;
      } else {
        return null;
      }
    } catch (Exception e) { 
      // error reading file
      Message message = new Message("D0047E.RUNTIME_EXCEPTION");
      message.addArgument(e.getMessage());
      this.configLogger.severe(message.getFormattedTextWithDisplayKey(this.locale));
      return null;
    }
  }

  /**
   * Validates the -maxHeapSize text, then replaces every -Xmx option in the given script with it;
   * heapSizeExitCode is set before each throw so configureParams can exit with the matching code.
   */
  private void setMaxHeapSize(String jvmScript) throws ExtendedException {
    File jScript = new File(jvmScript);
    String maxHeapSize = this.cmdArgs.getParam(Params.maxHeapSize.toString()).trim();
    ExtendedException extEx = null;
        
    // The unit must be the last character and one of m, M, g or G; 2048k or a bare 2048 fails with
    // code 21.
    if (!(maxHeapSize.endsWith("G") || maxHeapSize.endsWith("M") || maxHeapSize.endsWith("g") || maxHeapSize.endsWith("m"))) {
      this.heapSizeExitCode = 21;
      extEx = new ExtendedException(new Message("D0037E.HEAP_SIZE_NOT_VALID_JVM_PARAMETER", maxHeapSize));
      throw extEx;
    } 
    
    Integer heapsize = null;
    try {
      // Everything before the unit must parse as a whole int, so 1.5g fails with code 21.
      heapsize = new Integer(maxHeapSize.substring(0, maxHeapSize.length() - 1));
    } catch (NumberFormatException e) {
      this.heapSizeExitCode = 21;
      extEx = new ExtendedException(new Message("D0037E.HEAP_SIZE_NOT_VALID_JVM_PARAMETER", maxHeapSize), e);
      throw extEx;
    }
            
    // Lower bound: with an m unit the number must be at least 1500, and with any unit at least 2,
    // since 1 is below 1.5; so 1000m and 1g fail with code 23 while 1500m and 2g pass.
    if ((maxHeapSize.endsWith("m") || maxHeapSize.endsWith("M")) && heapsize < 1500 || heapsize < 1.5) {
      this.heapSizeExitCode = 23;
      extEx = new ExtendedException(new Message("G0009E.ARGUMENT_INVALID_VALUE",
          Params.maxHeapSize.toString(), maxHeapSize));
      throw extEx;
    }

    try {
      FileInputStream fis = new FileInputStream(jScript);
      byte[] buffer = new byte[fis.available()];
      fis.read(buffer);
      fis.close();
      String content = new String(buffer);
      // Replaces each -Xmx occurrence, with or without a decimal part and in either letter case,
      // so -Xmx1024m becomes -Xmx2g; a script with no -Xmx is written back unchanged without
      // error.
      content = content.replaceAll("-Xmx\\d+[\\.]?[\\d]*[MmGg]", "-Xmx" + maxHeapSize);
      FileOutputStream fos = new FileOutputStream(jScript);
      fos.write(content.getBytes());
      fos.close();
    } catch (Exception e) { 
      // error modifying jvm script file
      this.heapSizeExitCode = 19;
      extEx = new ExtendedException(new Message("D0047E.RUNTIME_EXCEPTION", e.getMessage()));
      throw extEx;
    }
  }

  public String getLogLevel() {
    // Reads the level stored for LoggerName in SystemSettings, falling back to INFO when none is
    // set, and returns its name such as FINE.
    SettingsConfigurationManager configManager = SettingsConfigurationManager.getConfigurationManager();
    SystemSettings systemSettings = (SystemSettings)configManager.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.SystemSettings);
    Level logLevel = systemSettings.getLoggerLevel(LoggerName, Level.INFO);
    return logLevel.getName();
  }

  private void setLogLevel() {
    String level = this.cmdArgs.getParam(Params.logLevel.toString());

    // Only these seven upper-case names are accepted, so fine or a numeric level is rejected; a
    // rejection is only logged at severe, with no console message or exit, and configureParams
    // then goes on to report success.
    if (level.equals("FINE") || level.equals("FINER") || level.equals("FINEST") || level.equals("INFO") ||
        level.equals("OFF") || level.equals("SEVERE") || level.equals("WARNING")) {
      SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();

      SystemSettings systemSettings = (SystemSettings) configurationManager
        .getSettingsForUpdate(SettingsConfigurationManager.SettingsType.SystemSettings);
      // The change is stored through the settings manager's state object, separately from
      // config.xml; a failure to store exits with code 19.
      systemSettings.setLoggerLevel(LoggerName, Level.parse(level));
      try {
        configurationManager.updateStateObject(
          SettingsConfigurationManager.SettingsType.SystemSettings, systemSettings);
      } catch (ConfigurationManagerException e) {
        Message message = new Message("D0047E.RUNTIME_EXCEPTION");
        message.addArgument(e.getFormattedText(this.locale));
        configLogger.severe(message.getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(19);
      } catch (ShutdownInProgessException e) {
        Message message = new Message("D0047E.RUNTIME_EXCEPTION");
        message.addArgument(e.getFormattedText(this.locale));
        configLogger.severe(message.getFormattedTextWithDisplayKey(this.locale));
        System.err.println(message.getFormattedTextWithDisplayKey(this.locale));
        System.exit(19);
      }
    } else {
      Message message = new Message(
          "D0057E.INVALID_LOG_LEVEL_PARAMETER_VALUE");
      message.addArgument(level);
      this.configLogger.severe(message
          .getFormattedTextWithDisplayKey(this.locale));
    }
  }
  
  public String getConfigPath() {
    // Returns the path held by GlobalConfiguration, which initGlobalConfig sets to the canonical
    // config directory in writing modes but leaves as read from config.xml in the print modes,
    // where printAll calls this.
    return GlobalConfiguration.getConfiguration().getConfigPath();
  }

  public String getDefaultDataDirectory() {
    return GlobalConfiguration.getConfiguration().getDefaultDataDirectory();
  }

  public String getInstallPath() {
    return GlobalConfiguration.getConfiguration().getInstallPath();
  }
  

  public String getLogPath() {
    return GlobalConfiguration.getConfiguration().getLogPath();
  }

  public int getNumberOfIndexers() {
    return GlobalConfiguration.getConfiguration().getNumberOfLocalIndexerThreads();
  }

  public int getNumberOfTokenizers() {
    return GlobalConfiguration.getConfiguration().getNumberOfTokenizers();
  }
  /* checks that the value is a long, optionally greater than zero */
  private boolean isValidNumeric(String value, boolean withNumberGreaterZero) {
    // Parses as a long; with withNumberGreaterZero, 0 and -5 give false, and text that does not
    // parse, such as 12abc, gives false either way.
    try {
      long val2;
      val2=Long.parseLong(value);
      if(withNumberGreaterZero) {
        return val2>0;
      }
      else {
        return true;
      }
    } catch (Exception e) {
      return false;
    }
  }
  
  public String getTempDirectory() {
    return GlobalConfiguration.getConfiguration().getTempDirectory();    
  }
  
  /**
   * Print all the parameters.
   * 
   */
  private void printAll() {
    // Prints name and value pairs in a fixed order, each followed by an extra blank line; ports
    // come from the Jetty configuration and read errors show as 0.
    System.out.println("adminHTTPPort " + this.getAdminHTTPPort() + "\n");
    System.out.println("searchHTTPPort " + this.getSearchHTTPPort() + "\n");

    System.out.println("token ");
    String keyFileName = this.configPath + File.separator + KeyFileName;
    String authenticationFileName = this.configPath
        + File.separator + AuthenticationFileName;
    
    File keyFile = new File(keyFileName);
    File authenticationFile = new File(authenticationFileName);
    
    // The token block is printed only when both key.txt and authentication.xml exist; otherwise
    // the token heading stands alone and no error is raised, unlike printToken mode.
    if (keyFile.exists() && authenticationFile.exists()) {    
      this.printToken(keyFileName, authenticationFileName);
    }
    System.out.println();
    System.out.println("configPath " + this.getConfigPath() + "\n");
    System.out.println("defaultDataPath " + this.getDefaultDataDirectory()
        + "\n");
    System.out.println("installPath " + this.getInstallPath() + "\n");
    System.out.println("logPath " + this.getLogPath() + "\n");
    System.out.println("tempDirPath " + this.getTempDirectory() + "\n");
    System.out.println("logLevel " + this.getLogLevel() + "\n");
  }

  private void printUsageWithMessage(PrintStream out, Message message) {

    // Only the optional message goes to out; the usage text itself always goes to standard error.
    if (null != message) {
      out.println(message.getFormattedTextWithDisplayKey(this.locale));
    }
    // OS/400 uses its own hard coded text; elsewhere the hard coded text is
    // used only if the resource translation is missing.
    Properties props = System.getProperties();
    // os.name is compared exactly with OS/400, and there the hard-coded USAGE400 is printed.
    if (props.getProperty("os.name").equals("OS/400")) {
      System.err.println();
      System.err.println(USAGE400);
    } else {
      Message configToolUsage = new Message("G0174I.CONFIG_TOOL_USAGE");
      System.err.println();
      // A null translation for G0174I falls back to the English USAGE text.
      if (null == configToolUsage.getText(this.locale)){
        System.err.println(USAGE);
      } else {
        System.err.println(configToolUsage.getFormattedText(this.locale));
      }
    }
  }

  private void printUsage(PrintStream out) {
    this.printUsageWithMessage(out, null);
  }

  private void printErrorMessages(Throwable ex, boolean logError) {
  	// Null is ignored. An ExtendedException prints each chained message in the locale; any other
  	// Throwable prints its raw message and is wrapped so it can be logged the same way when
  	// logError is true.
  	if (null == ex)
  		return;
  	
  	ExtendedException extEx = null;
    if (ex instanceof ExtendedException) {
      extEx = (ExtendedException) ex;
      ArrayList<Message> messages = extEx.getChainedMessages();
      String text = null;
      for (int i = 0; i < messages.size(); i++) {
        text = messages.get(i).getFormattedTextWithDisplayKey(this.locale);
        System.err.println(text);
      }
    } else {
      System.err.println(ex.getMessage());
      extEx = new ExtendedException(ex);
    }

    if (logError)
      this.configLogger.log(extEx);
  }
  
  /**
   * When true, configureParams throws ExtendedException for its own validation and write errors
   * instead of exiting; other steps and modes still end through System.exit.
   */
  private boolean throwException = false;

  /** Exit code for the most recent setMaxHeapSize failure. */
  private int heapSizeExitCode = 0;
  
  /**
   * 
   * To make this interface programmatically usable.
   * 
   * @param b
   *          <code>true</code> if you would like the exception to be thrown,
   *          <code>false</code> otherwise
   */
  public void setThrowException(boolean b) {

    this.throwException = b;
  }
  
  
  /**
   * On Windows a leading drive letter and colon counts as absolute, so C:\data passes but a UNC
   * path such as \\host\share fails; elsewhere the path must start with /.
   */
  private static boolean isPathNameAbsolute(String pathName) {
    if (OSUtils.isWindows()) {
      return pathName.matches("[a-zA-Z]:.*");
    } else {
      return pathName.startsWith("/");
    }
  }
  
  /**
   * The main method.
   * 
   * @param args command line args
   */
  public static void main(String[] args) {
    // Construction does all argument checks, loading and locking, so configure runs only if
    // process returned without exiting.
    ConfigurationTool configTool = new ConfigurationTool(args);
    configTool.configure();
  }
}
