/*
 * Implements the "stop" command. It accepts no arguments and sends a single-word {"stop"} request
 * to SystemCommandHandler, returning its exit code.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * This class handles the "stop" command for stop the system
 */
public class StopCommandHandler implements ICommandHandler, ICommandCodes {

    public void printHelp() {
        final int functionID = 855638046;

        Message msg;
        msg = new Message(Message.LevelInformational, functionID, 50336973, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        final int functionID = 855638047;
        int exitCode = 0;

        try {
            // Any argument at all, a help flag included, prints an unknown-parameter error and the
            // help text, then returns 108. A null argv counts as no arguments.
            if (argv != null && argv.length != 0) {
                Message msg = new Message(Message.LevelError, functionID, Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER, null,
                        0);
                CmdLine.println(msg);
                this.printHelp();
                return 108;
            }

            SystemCommandHandler handler = new SystemCommandHandler();
            String cmd_args[] = new String[1];
            cmd_args[0] = "stop";
            exitCode = handler.handleCommand(cmd_args);
        }
        catch (Throwable e) {
            // Exceptions from the delegate are printed here and give exit code 105.
            CmdLine.println(e);
            exitCode = 105;
        }
        return exitCode;
    }
}
