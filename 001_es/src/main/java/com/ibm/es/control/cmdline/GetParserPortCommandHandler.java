/*
 * Asks the "controller" session for its parser port. The user's arguments are forwarded to
 * SessionCommandHandler behind the session id and the command name "getParserPort".
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.oss.Message;

public class GetParserPortCommandHandler implements ICommandHandler, ICommandCodes {

    public void printHelp() {
        int functionID = 855638022;
        Message msg = new Message(Message.LevelInformational, functionID,
                50336981, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        int exitCode = CODE_ERROR_NONE;
        try {
            int num = argv == null ? 0 : argv.length;
            // No arguments are required; help is printed only when the first argument is a help
            // token.
            if (num > 0 && CmdLine.isHelp(argv[0])) {
                printHelp();
                return exitCode;
            }

            // getParserPort {arguments}
            final int num_extra = 2; // for session id and web service command.

            // With no arguments the array is just ["controller", "getParserPort"].
            String[] cmd_arguments = new String[num + num_extra];

            SessionCommandHandler handler = new SessionCommandHandler();

            cmd_arguments[0] = "controller";
            cmd_arguments[1] = "getParserPort";
            for (int i = 0; i < num; i++) {
                cmd_arguments[i + num_extra] = argv[i];
            }
            exitCode = handler.handleCommand(cmd_arguments);
        } catch (Throwable e) {
            CmdLine.println(e);
            exitCode = CODE_ERROR_THROWABLE;
        }

        return exitCode;
    }
}
