/*
 * Implements the "start" command by checking its arguments, then passing them to
 * SystemCommandHandler with "start" placed first, and returning that handler's exit code.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * This class handles the "start" command for start the system
 */
public class StartCommandHandler implements ICommandHandler, ICommandCodes {

    public void printHelp() {
        final int functionID = 855638044;

        Message msg;
        msg = new Message(Message.LevelInformational, functionID, 50336982, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        final int functionID = 855638045;
        int exitCode = 0;

        try {
            int num = (argv == null ? 0 : argv.length);

            // Only the first argument is checked. Anything but "-exclude", including a help flag,
            // prints an unknown-parameter error and the help text, then returns 108. Later
            // arguments pass through unchecked.
            if (num > 0 && !argv[0].equals("-exclude")) {
                Message msg = new Message(Message.LevelError, functionID, Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER, null,
                        0);
                CmdLine.println(msg);
                this.printHelp();
                return 108;
            }

            // get a systemCommandsHandler
            SystemCommandHandler handler = new SystemCommandHandler();

            // invoke the handleCommand method providing the java.lang.String[] as parameter
            String cmd_args[] = new String[num + 1];
            // The verb goes first, so {"-exclude","x"} reaches SystemCommandHandler as
            // {"start","-exclude","x"}.
            cmd_args[0] = "start";
            for (int i = 0; i < num; i++)
                cmd_args[i + 1] = argv[i];
            exitCode = handler.handleCommand(cmd_args);
        } catch (Throwable e) {
            CmdLine.println(e);
            // Any failure, including one thrown from the delegate, is printed and becomes exit
            // code 105.
            exitCode = 105;
        }

        return exitCode;
    }
}
