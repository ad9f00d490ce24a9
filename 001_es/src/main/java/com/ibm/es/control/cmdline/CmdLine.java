/*
 * Runs the command-line tool. main sets up logging and records the call in the audit log. It then
 * builds a handler class name from the first argument and passes that handler the remaining
 * arguments; when no such class exists, SessionCommandHandler gets all the arguments. Handlers
 * report through println, which either prints at once with SimpleFormatter or, after
 * setIsRemote(true), gathers messages into a shared MessageList that getMsgList returns. The
 * static helpers reach configuration through a running config manager service or a local
 * ComponentConfigManager, and parseArguments turns dash-prefixed options into name-value pairs for
 * handlers.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.configmanager.server.ComponentConfigManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import com.ibm.es.oss.message.Codes;

public class CmdLine implements IConfigConstants, ICommandCodes {

    /**
     * Handler class names are built as prefix + command with its first letter upper-cased +
     * suffix, e.g. "system" gives com.ibm.es.control.cmdline.SystemCommandHandler.
     */
    private static final String CLASSNAME_PREFIX = "com.ibm.es.control.cmdline.";

    private static final String CLASSNAME_SUFFIX = "CommandHandler";

    static String copyright() {
        return "\n\n"
                + //$NON-NLS-1$
                ("Licensed Materials - Property of IBM\n"
                        + //$NON-NLS-1$
                        "IBM OmniFind Enterprise Edition Version 8.4 (Program Number:  5724-C74)\n"
                        + //$NON-NLS-1$
                        "(c ) Copyright IBM Corp.  2003, 2006.  All Rights Reserved.\n"
                        + //$NON-NLS-1$
                        "US Government Users Restricted Rights -\n"
                        + //$NON-NLS-1$
                        "Use, duplication or disclosure restricted by GSA ADP Schedule\n"
                        + //$NON-NLS-1$
                        "Contract with IBM Corporation\n");
    }

    private static final String LOG_DIR = Env.getNodeRoot() + Env.file_separator + "logs";

    private static final String SESSION_ID = "cmdline";

    // column width used for the command names in the help text
    private static final int WIDTH_COMMAND = 13;

    private static final String ESADMIN_SID = "esadminSID";

    private static final int ESADMIN_LOCK_TIMEOUT = -30000;

    public static final String ESADMIN_CMD = "esadmin";

    /**
     * Messages gathered in remote mode. setIsRemote(true) creates the list and setIsRemote(false)
     * sets it to null, so println only touches it while isRemote is true.
     */
    private static MessageList msgList = null;

    private static boolean isRemote = false;

    // flag in name-value pairs. Consider if no value, then flag is set to true
    public static final String FLAG_SET = "true";

    /**
     * Gives a line break before a formatted Message or MessageList so its text starts on its own
     * line; ConfigCommandHandler puts this in front of the formatted result. Any other object gets
     * an empty string.
     */
    public static String separator(Object obj) {
        if (obj instanceof Message || obj instanceof MessageList)
            return Env.line_separator;
        else
            return new String("");
    }

    /**
     * Reports one object. An InvocationTargetException is first replaced by its cause, so an error
     * thrown inside a method called by reflection shows its own text. In local mode everything is
     * printed to standard output. In remote mode BaseException messages, MessageLists and single
     * Messages are added to msgList for the caller to collect, and only other objects are printed.
     */
    public static void println(Object obj) {
        if (obj instanceof InvocationTargetException) {
            Throwable throwable = (Throwable) obj;
            obj = throwable.getCause();
        }

        if (!isRemote) {
            // use SimpleFormatter if no cmdline formatter is used
            SimpleFormatter formatter = new SimpleFormatter();
            System.out.println(formatter.format(obj));
            return;
        }

        if (obj instanceof BaseException) {
            BaseException baseEx = (BaseException) obj;
            msgList.join(baseEx.getMessages());
        }
        else if (obj instanceof MessageList) {
            msgList.join((MessageList) obj);
        }
        else if (obj instanceof Message)
            msgList.addMessage((Message) obj);
        else {
            // use SimpleFormatter if no cmdline formatter is used
            SimpleFormatter formatter = new SimpleFormatter();
            System.out.println(formatter.format(obj));
            return;
        }
    }

    /**
     * Cuts text to width or pads it with spaces to exactly width characters. E.g. "session" (7
     * chars) with width 13 gets 6 spaces; a 15-character text is cut to its first 13, and the loop
     * does not run because width - textLength is negative.
     */
    private static String getFixWidthStr(String text, int width) {
        int textLength = text.length();
        StringBuffer buffer = new StringBuffer(text.substring(0, Math.min(width, textLength)));
        for (int i = 0; i < width - textLength; i++) {
            buffer.append(" "); //$NON-NLS-1$
        }
        return buffer.toString();
    }

    /**
     * Joins the arguments with single spaces for the audit record; trim drops the trailing space,
     * and an empty array gives an empty string.
     */
    private static String getStrValues(String[] strings) {
        String values = ""; //$NON-NLS-1$
        for (int i = 0; i < strings.length; i++)
            values += strings[i] + " "; //$NON-NLS-1$
        return values.trim();
    }

    /**
     * True only for an exact, case-sensitive match with one of the listed help tokens, so "HELP"
     * or "-Help" is not help.
     */
    protected static boolean isHelp(String command) {
        String[] HELPVALUES = {"-help", "--help", "-h", "/?", "/h", "/help", "help"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        for (int i = 0; i < HELPVALUES.length; i++) {
            if (command.equals(HELPVALUES[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prints the usage message, passing the top-level command names padded to WIDTH_COMMAND so
     * they line up as a column.
     */
    private static void printHelp() {
        int functionID = 855638040;
        Message msg = new Message(Message.LevelInformational, functionID,
                50336983, null, 0);
        msg.addArgument(getFixWidthStr("system", WIDTH_COMMAND)); //$NON-NLS-1$
        msg.addArgument(getFixWidthStr("report", WIDTH_COMMAND)); //$NON-NLS-1$
        msg.addArgument(getFixWidthStr("session", WIDTH_COMMAND)); //$NON-NLS-1$
        msg.addArgument(getFixWidthStr("help", WIDTH_COMMAND)); //$NON-NLS-1$
        println(msg);
    }

    /**
     * Returns a client stub for the "configmanager" session. The config directory and its
     * services.ini must both exist, otherwise a CtrlException is thrown before anything else is
     * read. When no ServiceConfig is given, one is built from configDirectory. The caller owns the
     * stub and must release it, as getSystemConfig and ConfigCommandHandler do in finally blocks.
     */
    public static CtrlConfigManager getConfigManagerClient(String configDirectory,
            ServiceConfig serviceConfig) throws CtrlException {
        int functionId = 855641270;
        File fdirectory = new File(configDirectory);

        File fservice = new File(configDirectory + File.separator + "services.ini");
        if (!(fdirectory.exists()) || !(fservice.exists())) {
            CtrlException e = new CtrlException(functionId, 50336854);
            throw e;
        }

        // use ServiceConfig.getSession
        if (serviceConfig == null) {
            serviceConfig = new ServiceConfig();
            serviceConfig.init(configDirectory);
        }
        SessionConfig configMgrConfig = null;
        try {
            configMgrConfig = serviceConfig.getSession(null,
                    "configmanager");
        } catch (CtrlException e) {
            if (e.getMessages().doesContain(50336855)) {
            }
            throw e;
        }

        return (CtrlConfigManager) configMgrConfig
                .getSessionClientStub();
    }

    /**
     * Loads the system configuration. When the config manager service is running it takes a lock
     * under ESADMIN_SID; otherwise it reads the files directly. The client is released in finally
     * whether init succeeds or throws; if getting the client fails, ctrlConfigMgr stays null and
     * nothing is released.
     */
    private static SystemConfig getSystemConfig(String configDirectory,
            ServiceConfig serviceConfig) throws CtrlException {
        CtrlConfigManager ctrlConfigMgr = null;
        try {
            ctrlConfigMgr = getConfigManagerClient(configDirectory, serviceConfig);
            SystemConfig systemConfig = new SystemConfig();
            if (ctrlConfigMgr.isRunning()) {
                systemConfig.initWithLock(configDirectory, ESADMIN_SID, ESADMIN_LOCK_TIMEOUT);
            }
            else {
                systemConfig.init(configDirectory);
            }
            return systemConfig;
        }
        finally {
            if (ctrlConfigMgr != null) {
                ctrlConfigMgr.release();
            }
        }
    }

    /**
     * Lets getConfigManagerClient build its own ServiceConfig from configDirectory.
     */
    public static SystemConfig getSystemConfig(String configDirectory) throws CtrlException {
        return getSystemConfig(configDirectory, null);
    }

    /**
     * Creates a config manager inside this process instead of talking to the service; node root,
     * config root and session id must be set before init().
     */
    public static ComponentConfigManager getLocalConfigManager() throws BaseException {
        String nodeRoot = Env.getNodeRoot();
        Env.getLogRoot();

        ComponentConfigManager configManager = new ComponentConfigManager();

        String sid = "configmanager";
        configManager.setNodeRoot(nodeRoot);
        configManager.setConfigRoot(Env.getConfigRoot());
        configManager.setSessionId(sid);
        configManager.init();
        return configManager;

    }

    /**
     * Reads the service configuration from configDirectory and returns the session configuration
     * for sid.
     */
    public static SessionConfig getServiceConfig(String configDirectory, String sid)
            throws CtrlException {
        ServiceConfig serviceConfig = new ServiceConfig();
        serviceConfig.init(configDirectory);
        return serviceConfig.getSessionConfig(sid);
    }

    /**
     * Configures the main and audit loggers from system_log.prp in the config root, or from the
     * default log.prp under the install root when that file is missing. The main log uses the
     * SESSION_ID prefix at informational level. The same property set, with the audit directory
     * and a "cmdline_audit" prefix, then goes to the audit logger.
     */
    private static void initLogger() throws BaseException {
        ExtendedProperties logProps = new ExtendedProperties();
        String logPropFile = Env.getConfigRoot() + Env.file_separator + "system_log.prp";
        File file = new File(logPropFile);
        if (file.exists()) {
            logProps.load(logPropFile);
        }
        else {
            logPropFile = Env.getInstallRoot() + Env.file_separator + "default_config"
                    + Env.file_separator + "log.prp";
            logProps.load(logPropFile);
        }

        logProps.setProperty("FileNamePrefix", SESSION_ID);
        logProps.setProperty("Style", "Decentralized");
        logProps.setProperty("Level", "Informational");
        Logger.getLogger().setProperties(logProps);

        // audit logger
        logProps.setProperty("FileDirectory", Env.getAuditDirectory());
        logProps.setProperty("FileNamePrefix", SESSION_ID + "_audit");

        AuditLogger.getLogger().setProperties(logProps);
    }

    /**
     * Entry point; argv[0] selects the handler. With an empty argv, argv[0] throws
     * ArrayIndexOutOfBoundsException, and the Throwable branch turns that into the usage message.
     * Every path ends in System.exit with one of the ICommandCodes values.
     */
    public static void main(String[] argv) {
        int functionID = 855638042;
        int exitCode = CODE_ERROR_NONE;
        try {
            initLogger();
            Message msg = new Message(Message.LevelInformational, functionID,
                    Codes.ES_INFO_CMD_COMMAND, null, 0);
            msg.addArgument(System.getProperty("user.dir")); //$NON-NLS-1$
            msg.addArgument(getStrValues(argv));
            // Each invocation is audit-logged with the working directory and the full argument
            // line before any handler runs.
            AuditLogger.log(msg);

            String command = argv[0];
            if (isHelp(command)) {
                printHelp();
                System.exit(exitCode);
            }

            // E.g. "getParserPort" becomes com.ibm.es.control.cmdline.GetParserPortCommandHandler;
            // only the first character changes case.
            String handlerClass = CLASSNAME_PREFIX + command.toUpperCase().charAt(0)
                    + command.substring(1) + CLASSNAME_SUFFIX; //$NON-NLS-1$ 

            int shift = 0;
            ICommandHandler handler;
            // A handler class that is found gets the arguments after its own name (shift 1). When
            // no class matches, the first argument is taken as a session id and
            // SessionCommandHandler gets all arguments (shift 0), e.g. ["mysession", "start"]
            // unchanged. A class that is not an ICommandHandler fails the cast and ends in the
            // Throwable branch.
            try {
                handler = (ICommandHandler) Class.forName(handlerClass).newInstance();
                shift = 1;
            } catch (ClassNotFoundException ex) {
                // default is using this session command handler
                handler = new SessionCommandHandler();
                shift = 0;
            }

            // With a single argument cmd_arguments stays null, so the handler gets null rather
            // than an empty array. With shift 1 and ["export", "a.xml"], the handler gets
            // ["a.xml"].
            String[] cmd_arguments = null;
            if (argv.length > 1) {
                cmd_arguments = new String[argv.length - shift];
                for (int i = 0; i < cmd_arguments.length; i++)
                    cmd_arguments[i] = argv[i + shift];
            }
            exitCode = handler.handleCommand(cmd_arguments);
        } catch (InstantiationException e) {
            Message msg = new Message(Message.LevelError, functionID,
                    50336984, null, 0);
            msg.addArgument(argv[0]);
            println(msg);
            exitCode = CODE_ERROR_INSTANTIATION_EXCEPTION;
        } catch (IllegalAccessException e) {
            Message msg = new Message(Message.LevelError, functionID,
                    50336985, null, 0);
            msg.addArgument(argv[0]);
            println(msg);
            exitCode = CODE_ERROR_ACCESS_EXCEPTION;
        } catch (BaseException e) {
            println(e);
            exitCode = CODE_ERROR_EXECUTE_EXCEPTION;
        } catch (Throwable e) {
            Message msg = null;
            if (argv == null || argv.length <= 0) {
                msg = new Message(Message.LevelInformational, functionID,
                        50336983, null, 0);
                msg.addArgument(getFixWidthStr("system", WIDTH_COMMAND)); //$NON-NLS-1$
                msg.addArgument(getFixWidthStr("report", WIDTH_COMMAND)); //$NON-NLS-1$
                msg.addArgument(getFixWidthStr("session", WIDTH_COMMAND)); //$NON-NLS-1$
                msg.addArgument(getFixWidthStr("help", WIDTH_COMMAND)); //$NON-NLS-1$
            }
            else {
                msg = new Message(Message.LevelError, functionID,
                        50336986, null, 0);
                msg.addArgument(argv[0]);
            }
            println(msg);
            exitCode = CODE_ERROR_THROWABLE;
        }
        System.exit(exitCode);
    }

    /**
     * Reads options starting at fromIndex into params. Each token must start with "--" or "-";
     * "--" is tested first because it also starts with "-", and the prefix is stripped to give the
     * name. If the next token exists and does not start with "-", it becomes the value and is
     * skipped; otherwise the value is FLAG_SET. E.g. ["--force", "-file", "a.xml"] gives
     * force=true and file=a.xml, and a value starting with "-" is read as the next name.
     */
    public static void parseArguments(String[] argv, int fromIndex,
            CtrlMessageNameValuePairs params) throws CtrlException {
        int funcId = 855638043;
        try {
            for (int i = fromIndex; i < argv.length; i++) {
                String name = null;
                String value = FLAG_SET;
                if (argv[i].indexOf(ICommandHandler.ARG_DOUBLE_PREFIX) == 0) {
                    name = argv[i].substring(ICommandHandler.ARG_DOUBLE_PREFIX.length());
                }
                else if (argv[i].indexOf(ICommandHandler.ARG_SINGLE_PREFIX) == 0) {
                    name = argv[i].substring(ICommandHandler.ARG_SINGLE_PREFIX.length());
                }
                else {
                    // A bare token where a name is expected is rejected, and the error names that
                    // token.
                    CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_INVALID_ARGUMENT);
                    ctrlEx.getErrorMessage().addArgument(argv[i]);
                    throw ctrlEx;
                }
                if (i + 1 < argv.length && argv[i + 1].indexOf(ICommandHandler.ARG_SINGLE_PREFIX) != 0) {
                    value = argv[++i];
                    params.setValue(name, value);
                }
                else
                    params.setValue(name, value);
            }
        } catch (CtrlException e) {
            throw e;
        } catch (Throwable e) {
            // Any other failure while filling params is reported as an unknown parameter, without
            // the original cause.
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER);
            throw ctrlEx;
        }
    }

    /**
     * Switches println between printing and collecting. Turning remote mode on always starts a
     * new, empty MessageList; turning it off drops the collected messages.
     */
    public static void setIsRemote(boolean remote) {
        isRemote = remote;
        if (isRemote) {
            msgList = new MessageList();
        }
        else {
            msgList = null;
        }
    }

    /**
     * Messages collected since the last setIsRemote(true); null in local mode.
     */
    public static MessageList getMsgList() {
        return msgList;
    }
}
