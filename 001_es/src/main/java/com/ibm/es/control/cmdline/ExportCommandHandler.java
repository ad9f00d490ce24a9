/*
 * Forwards an export request to the "configmanager" session. The user's arguments, file name
 * first, are passed to SessionCommandHandler after the session id and the command name "export".
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.oss.Message;

public class ExportCommandHandler implements ICommandHandler, ICommandCodes {
    private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();

    private String methodName = null;

    public void printHelp() {
        int functionID = 0;
        Message msg = new Message(Message.LevelInformational, functionID,
                50337047, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        int functionID = 0;
        int exitCode = CODE_ERROR_NONE;
        try {
            int num = argv == null ? 0 : argv.length;
            // No arguments, or a help token first, only prints help.
            if (num <= 0 || CmdLine.isHelp(argv[0])) {
                printHelp();
                return exitCode;
            }

            // export {filename} {arguments}
            final int num_extra = 2; // for session id and web service command.

            // E.g. ["out.xml"] becomes ["configmanager", "export", "out.xml"].
            String[] cmd_arguments = new String[num + num_extra];

            SessionCommandHandler handler = new SessionCommandHandler();

            cmd_arguments[0] = "configmanager";
            cmd_arguments[1] = "export";
            for (int i = 0; i < num; i++) {
                cmd_arguments[i + num_extra] = argv[i];
            }
            exitCode = handler.handleCommand(cmd_arguments);
        } catch (Throwable e) {
            // Any failure is printed and mapped to CODE_ERROR_THROWABLE.
            CmdLine.println(e);
            exitCode = CODE_ERROR_THROWABLE;
        }

        return exitCode;
    }
}
