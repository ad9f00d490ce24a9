/*
 * Checks a taxonomy "add" or "delete" subcommand and sends it to the config manager as a
 * "validateAndStoreDescriptorFile" request with map type "TaxonomyXML". The subcommand word is
 * dropped, and the remaining arguments are appended after the fixed prefix. The exit code comes
 * from SessionCommandHandler, or is 105 on any error.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

/**
 * This class handles the taxonomy "add" and "delete" subcommands  
 */
public class TaxonomyCommandHandler implements ICommandHandler, ICommandCodes {

    public void printHelp() {
        final int functionID = 855638030;

        Message msg;
        msg = new Message(Message.LevelInformational, functionID, 50337026, null, 0);
        CmdLine.println(msg);
    }

    public int handleCommand(String[] argv) {
        final int functionID = 855638031;
        int exitCode = 0;

        try {
            int num = (argv == null ? 0 : argv.length);
            // With no arguments the handler returns 105 without printing anything.
            if (num == 0) {
                return 105;
            }

            if (num > 0 && CmdLine.isHelp(argv[0])) {
                this.printHelp();
                return 0;
            }
            
            String subcommand = argv[0];
            boolean hasFname = false;
            // Every argument is scanned, including the subcommand itself, for an exact "-fname".
            for (int i=0; i<argv.length; i++) {
            	if (argv[i].equals("-fname")) {
            		hasFname = true;
            	}
            }

            // "add" needs -fname and "delete" must not have it. Both violations throw the same
            // error, which the catch turns into 105.
            if (subcommand.equals("add")) {
                if (!hasFname)
                    throw new BaseException(functionID, 50337028);
            }
            else if (subcommand.equals("delete")){
                if (hasFname)
                    throw new BaseException(functionID, 50337028);
            }
            else {
                // Any other subcommand throws an error that names it.
                BaseException be = new BaseException(functionID, 50337027);
                be.getErrorMessage().addArgument(subcommand);
                throw be;
            }

            // invoke the handleCommand method providing the java.lang.String[] as parameter
            String[] cmd_arguments = new String[num-1+4];
            SessionCommandHandler handler = new SessionCommandHandler();
            cmd_arguments[0] = "configmanager";
            cmd_arguments[1] = "validateAndStoreDescriptorFile";
            cmd_arguments[2] = "-maptype";
            cmd_arguments[3] = "TaxonomyXML";
            for (int i = 1; i < num; i++)
                cmd_arguments[i - 1 + 4] = argv[i];
                
            exitCode = handler.handleCommand(cmd_arguments);
        } catch (Throwable e) {
            CmdLine.println(e);
            exitCode = 105;
        }

        return exitCode;
    }
}
