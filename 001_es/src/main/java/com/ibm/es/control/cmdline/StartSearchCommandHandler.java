/*
 * Starts searching for the id passed as "cid". It first asks the controller session for its
 * process id. If the controller is running, the whole request goes to the controller. Otherwise it
 * walks every configured search manager session: it launches any that is not running, then starts
 * the search on it if the search is not already running. It gathers failures into one chained
 * BaseException and builds comma-separated lists of started and failed servers. It returns 0, 101
 * or 105 and prints a completion message only on 0.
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
 * This class handles the command that starts searching.
 */
public class StartSearchCommandHandler implements ICommandHandler, ICommandCodes {

    public void printHelp() {
        final int functionID = 855638028;

        Message msg;
        msg = new Message(Message.LevelInformational, functionID, 50336977, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        final int functionID = 855638029;
        int exitCode = 0;
        // chainException, success and the two server lists are shared by the loop below and the
        // summary after the try block.
        BaseException chainException = null;
        boolean success = true;
        String startedServers = null;
        String notStartedServers = null;

        try {
            int num = (argv == null ? 0 : argv.length);

            if (num > 0 && CmdLine.isHelp(argv[0])) {
                this.printHelp();
                return exitCode;
            }

            // get the CtrlMessageNameValuePairs
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();

            // Arguments are parsed from index 0 into name/value pairs. Only "cid" is read from
            // them afterwards.
            CmdLine.parseArguments(argv, 0, params);

            String cid = params.getValue("cid");

            // initial the service configuration
            String configDirectory = Env.getNodeRoot() + Env.file_separator + "config"
                    + Env.file_separator;
            // The configuration is read from the "config" folder under the node root, and that
            // path is also quoted in the error when no search managers are configured.
            ServiceConfig serviceConfig = new ServiceConfig();
            serviceConfig.init(configDirectory);

            // check if controller is running
            SessionConfig controllerSession = serviceConfig.getSession(null, "controller");
            CtrlController controllerClient = (CtrlController) controllerSession
                    .getSessionClientStub();
            long pid = controllerClient.getProcessId();

            // A process id of 0 is treated as "not running". Any other value sends the work to the
            // controller, and no per-server reporting happens.
            if (pid != 0) {
                // controller is running, then delegate the command to the contoller
                Message msg;
                // An exception from the controller's startSearch is not caught on this path. It
                // reaches the outer catch and gives 105.
                msg = new Message(Message.LevelInformational, functionID, 50336951, null,
                        0);
                msg.addArgument(controllerSession.getDisplayName());
                msg.addArgument(controllerSession.getSessionId());
                msg.addArgument(pid);
                CmdLine.println(msg);

                // get the controller to start the search agents and delegate the task to the controller
                controllerClient.startSearch(cid);
                
            } else {
                // else, while controller is not running, then
            	//    get all the searchmanager sessions
                SessionConfig searchmanagersSessions[] = serviceConfig.getSessions(null,
                        "searchmanager");

                // No search manager sessions means there is nothing to start. The code prints an
                // error naming "searchmanager" and the config folder, and returns 101 at once,
                // which skips the summary.
                if (searchmanagersSessions == null || searchmanagersSessions.length < 1) {
                    BaseException be = new BaseException(functionID, 50336855);
                    be.getErrorMessage().addArgument("searchmanager");
                    be.getErrorMessage().addArgument(configDirectory);
                    CmdLine.println(be);
                    return 101;
                }

                // delegate the task(search) to all the searchmanager
                String serverName = null;
                // Each failing server is recorded and skipped with continue, so one failure does
                // not stop the rest of the loop.
                for (int i = 0; i < searchmanagersSessions.length; i++) {
                    
                    // get the server name
                    serverName = serviceConfig.getNodeConfig(
                            searchmanagersSessions[i].getNodeId()).getDisplayId();

                    // get searchmanager client handler and check if it is running
                    CtrlSearchManager smClient = (CtrlSearchManager) searchmanagersSessions[i]
                            .getSessionClientStub();
                    // The same 0-means-stopped rule is applied to each search manager.
                    pid = smClient.getProcessId();
                    // if it is not running
                    if (pid == 0) {
                        try {
                            // start it in case that it is not running
                            Message msg;
                            msg = new Message(Message.LevelInformational, functionID, 50336958, null, 0);
                            msg.addArgument(searchmanagersSessions[i].getDisplayName());
                            msg.addArgument(searchmanagersSessions[i].getSessionId());
                            CmdLine.println(msg);
                            smClient.start();
                        } catch (BaseException be) {
                            // success is set to false only in the two catch blocks, and each of
                            // them also sets chainException. So the summary below always finds a
                            // chain and a non-empty notStartedServers.
                            success = false;
                            // while failure is caught, then construct an error message
                            if (notStartedServers == null)
                                notStartedServers = serverName;
                            else
                                notStartedServers = notStartedServers + ", " + serverName;

                            Logger.log(be);
                            if (chainException == null) {
                                chainException = be;
                            }
                            else {
                                // The first failure becomes the chain itself. Each later failure's
                                // messages are appended to it.
                                chainException.addMessages(be.getMessages());
                            }

                            // After a launch failure, a further message is appended that names the
                            // session and carries the message ID of the underlying error.
                            BaseException e = new BaseException(functionID, 50336858);
                            e.getErrorMessage().addArgument(searchmanagersSessions[i].getDisplayId());
                            e.getErrorMessage().addArgument(be.getErrorMessage().getMessageID());
                            chainException.addMessages(e.getMessages());
                            
                            // A server that could not be launched is not asked to start searching.
                            continue;
                        }
                    }
                    else {
                        Message msg;
                        // This server is already up, so only its name, session id and pid are
                        // printed before the search step.
                        msg = new Message(Message.LevelInformational, functionID, 50336951, null, 0);
                        msg.addArgument(searchmanagersSessions[i].getDisplayName());
                        msg.addArgument(searchmanagersSessions[i].getSessionId());
                        msg.addArgument(pid);
                        CmdLine.println(msg);
                    }

                    // startSearch is called only when isSearchRunning reports false for this cid.
                    // A server that is already searching still counts as started.
                    try {
                        // if it is not searching, then start searching
                        if (!smClient.isSearchRunning(cid)) {
                            smClient.startSearch(cid);
                        }
                    } catch (BaseException be) {
                        // A search-start failure is recorded like a launch failure, but without
                        // the extra summary message.
                        success = false;
                        if (notStartedServers == null)
                            notStartedServers = serverName;
                        else
                            notStartedServers = notStartedServers + ", " + serverName;

                        Logger.log(be);
                        if (chainException == null) {
                            chainException = be;
                        }
                        else {
                            chainException.addMessages(be.getMessages());
                        }
                        
                        continue;
                    }
                    
                    // The list is built in loop order. For nodes A, B and C where B fails, it ends
                    // as "A, C" and notStartedServers as "B".
                    if (startedServers == null)
                        startedServers = serverName;
                    else
                        startedServers = startedServers + ", " + serverName;
                }
            }
        } catch (Throwable e) {
            // A throwable anywhere above, including inside the loop, ends the whole walk. Servers
            // already handled keep their state.
            CmdLine.println(e);
            exitCode = 105;
        }

        // if failure is encountered, report which servers were started and which were not
        if (!success) {
            // Mixed outcome: the message listing both started and failed servers is put in front
            // of the chained errors.
            if (startedServers != null) {
                BaseException be = new BaseException(functionID, 50333684);
                be.getErrorMessage().addArgument(startedServers);
                be.getErrorMessage().addArgument(notStartedServers);
                if (chainException != null)
                    chainException.insertMessage(be.getErrorMessage());
            }
            else {
                // No server started: only the failed list is reported.
                BaseException be = new BaseException(functionID, 50333685);
                be.getErrorMessage().addArgument(notStartedServers);
                if (chainException != null)
                    chainException.insertMessage(be.getErrorMessage());
            }
            CmdLine.println(chainException);

            // This replaces a 105 from the outer catch, so a run with recorded failures always
            // ends with 101.
            exitCode = 101;
        }

        // success
        if (exitCode == 0) {
            // The completion message is printed only when nothing failed and nothing was thrown.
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
