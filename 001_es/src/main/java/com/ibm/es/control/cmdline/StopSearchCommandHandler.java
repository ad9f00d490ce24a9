/*
 * Stops searching for the id passed as "cid". If the controller process is running, the controller
 * is asked to do it. Otherwise each configured search manager that reports itself running is told
 * to stop that search. A search manager that is not running only produces an informational message
 * and does not count as a failure. Per-server failures are merged into one BaseException, printed,
 * and give 101.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

/**
 * This class handles the command that stops searching.
 */
public class StopSearchCommandHandler implements ICommandHandler, ICommandCodes {

    public void printHelp() {
        final int functionID = 855638081;

        Message msg;
        msg = new Message(Message.LevelInformational, functionID, 50336974, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        final int functionID = 855638082;
        int exitCode = 0;
        // chainException is the only failure record. Unlike the start handler, there are no
        // started/not-started lists.
        BaseException chainException = null;

        try {
            int num = (argv == null ? 0 : argv.length);

            if (num > 0 && CmdLine.isHelp(argv[0])) {
                this.printHelp();
                return exitCode;
            }

            // get the CtrlMessageNameValuePairs
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();

            // Parsing starts at index 0, and only the "cid" value is used.
            CmdLine.parseArguments(argv, 0, params);

            String cid = params.getValue("cid");

            // initial the service configuration
            String configDirectory = Env.getNodeRoot() + Env.file_separator + "config"
                    + Env.file_separator;
            ServiceConfig serviceConfig = new ServiceConfig();
            serviceConfig.init(configDirectory);

            // check if controller is running
            SessionConfig controllerSession = serviceConfig.getSession(null, "controller");
            CtrlController controllerClient = (CtrlController) controllerSession
                    .getSessionClientStub();
            long pid = controllerClient.getProcessId();

            // A non-zero pid from the controller means the controller is running and takes the
            // whole request. Its failures reach the outer catch and give 105.
            if (pid != 0) {
                // controller is running, then delegate the command to the contoller
                Message msg;
                msg = new Message(Message.LevelInformational, functionID, 50336951, null,
                        0);
                msg.addArgument(controllerSession.getDisplayName());
                msg.addArgument(controllerSession.getSessionId());
                msg.addArgument(pid);
                CmdLine.println(msg);

                // get the controller to stop the search agents and delegate the task to the controller
                controllerClient.stopSearch(cid);
            } else {
                // else, it is not running
                // get the search manager sessions
                SessionConfig searchmanagersSessions[] = serviceConfig.getSessions(null,
                        "searchmanager");
                // With no search manager sessions configured, the code prints an error naming the
                // config folder and returns 101 at once, skipping the summary.
                if (searchmanagersSessions == null || searchmanagersSessions.length < 1) {
                    BaseException be = new BaseException(functionID, 50336855);
                    be.getErrorMessage().addArgument("searchmanager");
                    be.getErrorMessage().addArgument(configDirectory);
                    CmdLine.println(be);
                    return 101;
                }

                // delegate the task(search) to all the searchmanager
                String serverName = null;
                // serverName comes from the session's node display id and is used only in failure
                // messages.
                for (int i = 0; i < searchmanagersSessions.length; i++) {
                    // get the server name
                    serverName = serviceConfig.getNodeConfig(
                            searchmanagersSessions[i].getNodeId()).getDisplayId();

                    CtrlSearchManager smClient = (CtrlSearchManager) searchmanagersSessions[i]
                            .getSessionClientStub();
                    // Here the running check is isRunning() rather than a pid test. getProcessId
                    // is called again only to print the pid.
                    if (smClient.isRunning()) {
                        Message msg;
                        msg = new Message(Message.LevelInformational, functionID, 50336951, null, 0);
                        msg.addArgument(searchmanagersSessions[i].getDisplayName());
                        msg.addArgument(searchmanagersSessions[i].getSessionId());
                        msg.addArgument(smClient.getProcessId());
                        CmdLine.println(msg);
                        try {
                            smClient.stopSearch(cid);
                        } catch (BaseException be) {
                            Logger.log(be);

                            // Each stopSearch failure is wrapped in a message naming the server,
                            // followed by the original messages.
                            BaseException e = new BaseException(functionID, 50333649);
                            e.getErrorMessage().addArgument(serverName);
                            e.addMessages(be.getMessages());
                            if (chainException == null) {
                                chainException = e;
                            }
                            else {
                                // The first wrapped failure becomes the chain, and each later one
                                // has its messages appended, so every failing server appears once.
                                chainException.addMessages(e.getMessages());
                            }
                        }
                    }
                    else {
                        // while it is not started
                        Message msg;
                        // A stopped search manager has nothing to stop, so it is reported and left
                        // alone.
                        msg = new Message(Message.LevelInformational, functionID, 50336958, null,
                                0);
                        msg.addArgument(searchmanagersSessions[i].getDisplayName());
                        msg.addArgument(searchmanagersSessions[i].getSessionId());
                        CmdLine.println(msg);
                    }
                }
            }
        } catch (Throwable e) {
            // A throwable ends the loop early, but any failures already chained are still printed
            // below.
            CmdLine.println(e);
            exitCode = 105;
        }

        // if failure is encountered on any of searchmanager
        if (chainException != null) {
            CmdLine.println(chainException);
            // This overrides a 105 from the catch above whenever at least one server reported a
            // failure.
            exitCode = 101;
        }

        // success
        if (exitCode == 0) {
            // The completion message is printed only if nothing was chained and nothing was
            // thrown.
            SimpleFormatter formatter = new SimpleFormatter();
            Message msg;
            msg = new Message(Message.LevelInformational, functionID, 50336962, null,
                    0);
            msg.addArgument(formatter.format(null));
            CmdLine.println(msg);
        }

        return exitCode;
    }
}
