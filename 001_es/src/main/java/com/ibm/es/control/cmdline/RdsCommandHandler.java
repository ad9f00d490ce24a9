/*
 * Handles the rds command: the first argument picks an action and the remaining arguments become
 * name/value parameters kept in params. handleCommand parses argv, then either prints help or
 * calls processCommand, which resolves the collection named by cid and sends control to the write
 * or the read path. Both paths refuse to run while a related session reports that it is running,
 * then pass the parsed values to the RDS file writer or reader. Exceptions raised below
 * handleCommand are caught there, printed, and turned into exit code 105.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.rds.RDSFileReader;
import com.ibm.es.control.rds.RDSFileWriter;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.util.HashMap;
import com.ibm.es.oss.message.Codes;

public class RdsCommandHandler
    implements ICommandHandler, ICommandCodes
{
    /**
     * processCommand compares action names with equals, so "Write" or "READ" falls through to the
     * unknown-action error.
     */
    private static String RDS_WRITE_ACTION = "write";
    private static String RDS_READ_ACTION = "read";
    private static String PARAM_RDS_LIMIT = "rdslimit";
    private static String PARAM_FILE_LIMIT = "filelimit";
    private static String PARAM_REMOVE = "remove";
    
	/**
	 * action and params are filled by parseArguments and read by the process methods, so parsing
	 * has to happen first in each handleCommand call.
	 */
	private String action = null;
	private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();

	/**
	 * @param argv
	 * @throws BaseException
	 */
	private void parseArguments(String[] argv)
        throws BaseException
	{
		int functionId = 855640946;
		try
        {
		    // An empty argv leaves action null instead of throwing an index error.
		    action = (argv != null && argv.length > 0) ? argv[0] : null;
            // Parameters start at index 1 because index 0 holds the action.
            CmdLine.parseArguments(argv, 1, params);
            return;
		}
		catch(BaseException b)
		{
			// A BaseException from the parser passes through unchanged. Any other throwable is
			// replaced by an invalid-parameter error, and its original cause is dropped.
			throw b;
		}
		catch(Throwable e)
		{
			BaseException b = new BaseException(functionId, Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER);
			throw b;
		}
	}

	/**
	 * @see com.ibm.es.control.cmdline.ICommandHandler#printHelp()
	 */
	public void printHelp()
	{
		int functionId = 855640947;
		// A support-tool warning that names the command is printed before the help text.
		Message msg = new Message(Message.LevelWarning, functionId, Codes.ES_WARN_SUPPORT_TOOL_MESSAGE, null, 0);
		msg.addArgument("'esadmin rds'");
		CmdLine.println(msg);

		msg = new Message(Message.LevelInformational, functionId, 50337040, null, 0);
		CmdLine.println(msg);
	}

	/**
	 * @param systemConfig
	 * @param colConfig
	 * @throws BaseException
	 */
	private void processRDSWrite(SystemConfig systemConfig, CollectionConfig colConfig)
        throws BaseException
	{
	    int functionId = 855640948;
	    
	    boolean bRemove = false;
	    // remove works as a flag: any value turns it on, and only leaving the parameter out keeps
	    // it off.
	    String rString = params.getValue(PARAM_REMOVE);
	    if (rString != null)
        {
	        bRemove = true;
        }
	    
	    // dir is not checked, so when it is absent the writer receives null as the input
	    // directory.
	    String inputDirectory = params.getValue("dir");
	    // The datalistener session is looked up with a null collection id. The write is refused
	    // while that session reports it is running, and the error carries the session id.
	    SessionConfig dlSession = systemConfig.getSession(null, "datalistener");
        CtrlBase client = (CtrlBase)dlSession.getSessionClientStub();
        if (client.isRunning())
        {
            BaseException b = new BaseException(functionId, 50336468);
            b.getErrorMessage().addArgument(dlSession.getSessionId());
            throw b;   
        }

        String rdsLimitString = params.getValue(PARAM_RDS_LIMIT);
        String fileLimitString = params.getValue(PARAM_FILE_LIMIT);
        // A limit stays 0 when its parameter is omitted, and that 0 is passed to the writer
        // unchanged.
        int rdsLimit = 0;
        int fileLimit = 0;
        if (rdsLimitString != null)
        {
            try
            {
                // A value that Integer.parseInt rejects, such as "10k" or "3000000000" (beyond int
                // range), fails here.
                rdsLimit = Integer.parseInt(rdsLimitString);
            }
            catch(Throwable e)
            {
                // The parse failure's stack trace goes into an inner message. That message is
                // attached to an outer error that names the bad parameter, so the output shows
                // both which option was wrong and why.
                BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

                BaseException b1 = new BaseException(functionId, 50336884);
                b1.getErrorMessage().addArgument(PARAM_RDS_LIMIT);
                b1.addMessage(b.getErrorMessage());
                throw b1;
            }
        }

        if (fileLimitString != null)
        {
            try
            {
                fileLimit = Integer.parseInt(fileLimitString);
            }
            catch(Throwable e)
            {
                BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

                BaseException b1 = new BaseException(functionId, 50336884);
                b1.getErrorMessage().addArgument(PARAM_FILE_LIMIT);
                b1.addMessage(b.getErrorMessage());
                throw b1;
            }
	    }

	   // The collection's data directory from its config is passed together with the parsed limits
	   // and the remove flag.
	   RDSFileWriter.cmdline(colConfig.getCollectionId(), 
                              inputDirectory,
                              colConfig.getCollectionDataDir(),
                              rdsLimit, 
                              fileLimit, 
                              bRemove);
	}
	
	/**
	 * @param systemConfig
	 * @param colConfig
	 * @throws BaseException
	 */
	private void processRDSRead(SystemConfig systemConfig, CollectionConfig colConfig)
        throws BaseException
	{
		int functionId = 855640949;

        // check if ParserDriver is running
        SessionConfig pdSession = systemConfig.getSession(colConfig.getCollectionId(), "parserdriver");
        CtrlBase client = (CtrlBase)pdSession.getSessionClientStub();
        if (client.isRunning())
        {
            // cannot read rds content while ParserDriver is running
            BaseException b = new BaseException(functionId, 50336468);
            b.getErrorMessage().addArgument(pdSession.getSessionId());
            throw b;
        }

        // Every parsed parameter, cid included, is copied into a plain map so the reader receives
        // its options by name. A null keys array gives an empty map.
        HashMap args = new HashMap();
        String[] keys = params.keys();
        if (keys != null)
        {
            for(int ii = 0; ii < keys.length; ii++)
            {
                args.put(keys[ii], params.getValue(keys[ii]));
            }
        }

        RDSFileReader.cmdline(colConfig.getCollectionDataDir(), args);
	}
	
	/**
	 * @throws BaseException
	 */
	private void processCommand() 
        throws BaseException
	{
		int functionId = 855640950;

		// cid is required, and without it the command fails before any configuration is loaded.
		String collectionId = params.getValue("cid");

		if (collectionId == null)
		{
            BaseException b = new BaseException(functionId, 50336459);
            b.getErrorMessage().addArgument("cid");
            throw b;		    
        }

        // Configuration is read from Env.getConfigRoot(). An unknown collection id produces an
        // error that names that id.
        SystemConfig systemConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
        CollectionConfig colConfig = systemConfig.getCollectionConfig(collectionId);
		if (colConfig == null)
		{
            BaseException b = new BaseException(functionId, 50336463);
            b.getErrorMessage().addArgument(collectionId);
            throw b;		    
		}
						
		// action is non-null here because handleCommand returns early when it is null.
		if (action.equals(RDS_WRITE_ACTION)) 
        {
		    processRDSWrite(systemConfig, colConfig);
		} 
        else if (action.equals(RDS_READ_ACTION)) 
		{
		    processRDSRead(systemConfig, colConfig);
		} 
		else 
		{
            // Any action other than write or read raises the same message code that handleCommand
            // uses for a missing action.
            BaseException b = new BaseException(functionId, 50336959);
            throw b;		    
		}
	}
	
	/**
	 * @see com.ibm.es.control.cmdline.ICommandHandler#handleCommand(java.lang.String[])
	 */
	public int handleCommand(String[] argv)
	{
		int functionId = 855640951;
        // Exit codes are 108 when no action is given, 105 when anything below throws, and 0
        // otherwise, including help.
        int exitCode = 0;
 
		try
		{
			parseArguments(argv);
			if (action == null)
			{
				Message msg = new Message(Message.LevelError, functionId, 50336959, null, 0);
				CmdLine.println(msg);
				return 108;
			}
            else if (CmdLine.isHelp(action))
            {
                printHelp();                
            }
            else
            {
                processCommand();
            }
		}
		catch (Throwable e)
		{
			// The failure message names the action, and then the exception itself is printed.
			Message msg = new Message(Message.LevelError, functionId, 50336960, null, 0);
			msg.addArgument(action);
			CmdLine.println(msg);
            CmdLine.println(e);
			exitCode = 105;
		}

		return exitCode;
	}
}
