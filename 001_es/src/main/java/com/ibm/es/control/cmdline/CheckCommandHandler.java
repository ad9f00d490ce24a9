/*
 * Implements the check command by rejecting any argument and otherwise running the report command
 * with the arguments "sessions" and "-pid", returning that command's exit code.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * Handler for the 'check' command. 
 */
 public class CheckCommandHandler implements ICommandHandler, ICommandCodes {

    /**
     * Constructor.
     */
    public CheckCommandHandler() {}

    /**
     * @see ICommandHandler#printHelp()
     */
    public void printHelp() {
        int functionID = 855638020;

        Message msg = new Message(Message.LevelInformational
                                        , functionID
                                        , 50336963
                                        , null, 0);

        CmdLine.println(msg);
    }

    /**
     * @see ICommandHandler#handleCommand(String[])
     */
    public int handleCommand(String[] argv) {
        // A null argv and an empty one both count as no arguments. Any argument prints an error
        // plus help and returns 108, and an unexpected Throwable is printed and returns 105.
        int functionID = 855638021;
        
        int exitCode = 0;

        try {
        	if ((argv != null) && (argv.length != 0)) {
        		Message msg = new Message(Message.LevelError
        				, functionID
        				, Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER
        				, null, 0);

        		CmdLine.println(msg);
        		printHelp();
        		return 108;
        	}
        	// produce a report with the running sessions only
        	ReportCommandHandler handler = new ReportCommandHandler();
			String[] args = {"sessions", "-pid"};
			exitCode = handler.handleCommand(args);
		} catch (Throwable e) {
			// an unexpected exception occurred
			CmdLine.println(e);			
			exitCode = 105;
		} 
                
        return exitCode;
    }
    
}
