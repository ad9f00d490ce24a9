/*
 * Handles config manager commands: the first argument names a config manager method and the rest
 * are options. When the config manager service is running, or the command is import or export, the
 * arguments are forwarded to SessionCommandHandler under the "configmanager" session. Otherwise a
 * local ComponentConfigManager is created, the named method is called on it by reflection, and its
 * result is printed.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.configmanager.server.ComponentConfigManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.lang.reflect.Method;

public class ConfigCommandHandler implements ICommandHandler, ICommandCodes {
    /**
     * Set only on the local path, from CmdLine.getLocalConfigManager.
     */
    private ComponentConfigManager configManager;

    private String commandStr = null;

    private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();

    /**
     * argv[0] becomes the method name and the rest fill params. A null or empty argv throws here,
     * and handleCommand's catch reports it.
     */
    private void parseArguments(String[] argv) throws CtrlException {
        commandStr = argv[0];
        CmdLine.parseArguments(argv, 1, params);
    }

    public void printHelp() {
        int functionID = 855638020;
        Message msg = new Message(Message.LevelInformational, functionID,
                50336964, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        int functionID = 855638050;
        int exitCode = CODE_ERROR_NONE;
        CtrlConfigManager ctrlConfigMgr = null;
        try {
            parseArguments(argv);
            if (CmdLine.isHelp(commandStr)) {
                printHelp();
                return exitCode;
            }

            boolean bIsImportExport = false;
            if (commandStr.equals("import") || commandStr.equals("export")) {
                bIsImportExport = true;
            }

            boolean bIsRunning = false;
            // If the client cannot be obtained, e.g. because services.ini is missing, the error is
            // ignored and the service counts as not running, so the local path is used.
            try {
                ctrlConfigMgr = CmdLine.getConfigManagerClient(Env.getConfigRoot(), null);
                bIsRunning = ctrlConfigMgr.isRunning();
            } catch (BaseException baseEx) {
                // ignore
            }

            // The original argv is forwarded with the session id in front, e.g. ["export",
            // "-file", "a.xml"] becomes ["configmanager", "export", "-file", "a.xml"].
            if (bIsRunning || bIsImportExport) {
                SessionCommandHandler handler = new SessionCommandHandler();

                // Add session ID to command line arguments [session-id, method,
                // arguments...]
                String[] args = new String[argv.length + 1];
                args[0] = "configmanager";
                for (int ii = 0; ii < argv.length; ii++) {
                    args[ii + 1] = argv[ii];
                }
                return handler.handleCommand(args);
            }

            Message msg = new Message(Message.LevelInformational, functionID,
                    50336965, null, 0);
            msg.addArgument(Env.getNodeRoot());
            CmdLine.println(msg);

            configManager = CmdLine.getLocalConfigManager();

            String methodName = commandStr;
            Method method = null;
            CtrlMessageNameValuePairs[] args = null;

            // A public no-argument method is tried first. Only if none exists is a method taking
            // one CtrlMessageNameValuePairs used, and it receives the parsed options. If neither
            // exists, a BaseException names the method.
            try {
                method = configManager.getClass().getMethod(methodName, null);
                args = null;
            } catch (NoSuchMethodException ex) {
                try {
                    method = configManager.getClass().getMethod(methodName,
                            new Class[] { params.getClass() });
                    args = new CtrlMessageNameValuePairs[1];
                    args[0] = params;
                } catch (NoSuchMethodException e) {
                    BaseException baseEx = new BaseException(functionID, 50336850);
                    baseEx.getErrorMessage().addArgument(methodName);
                    throw baseEx;
                }
            }

            // Exceptions thrown by the method arrive wrapped in InvocationTargetException, which
            // CmdLine.println unwraps in the catch below. The result is formatted and sent as the
            // argument of an informational message, reusing msg.
            Object obj = method.invoke(configManager, args);
            SimpleFormatter formatter = new SimpleFormatter();
            msg.setMessage(Message.LevelInformational, functionID,
                    50336962, null, 0);
            msg.addArgument(CmdLine.separator(obj) + formatter.format(obj));
            CmdLine.println(msg);
        } catch (Throwable e) {
            CmdLine.println(e);
            exitCode = CODE_ERROR_THROWABLE;
        } finally {
            // The service client, if one was obtained, is released on every path, including the
            // early return after forwarding.
            if (ctrlConfigMgr != null) {
                ctrlConfigMgr.release();
            }
        }
        return exitCode;
    }
}
