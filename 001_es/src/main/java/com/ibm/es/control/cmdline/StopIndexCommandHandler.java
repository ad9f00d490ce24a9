/*
 * Forwards "stopIndexBuild" to the controller session through SessionCommandHandler, appending the
 * user's arguments, and returns the delegate's exit code. A throwable gives 105.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.oss.Message;

/**
 * This class handles the "stopIndexBuild" command 
 */
public class StopIndexCommandHandler implements ICommandHandler, ICommandCodes {

    public void printHelp() {
        final int functionID = 855638073;

        Message msg;
        msg = new Message(Message.LevelInformational, functionID, 50336976, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        int exitCode = 0;

        try {
            int num = (argv == null ? 0 : argv.length);

            // Only a help flag in first position is answered locally, with exit code 0. Every
            // other argument is left for the controller handler to validate.
            if (num > 0 && CmdLine.isHelp(argv[0])) {
                this.printHelp();
                return exitCode;
            }

            // invoke the handleCommand method providing the java.lang.String[] as parameter
            String[] cmd_arguments = new String[num+2];
            SessionCommandHandler handler = new SessionCommandHandler();
            cmd_arguments[0] = "controller";
            cmd_arguments[1] = "stopIndexBuild";
            
            for (int i = 0; i < num; i++)
                cmd_arguments[i + 2] = argv[i];
            exitCode = handler.handleCommand(cmd_arguments);
        } catch (Throwable e) {
            CmdLine.println(e);
            exitCode = 105;
        }

        return exitCode;
    }
}
