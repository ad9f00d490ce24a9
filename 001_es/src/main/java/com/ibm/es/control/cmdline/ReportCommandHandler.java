/*
 * Implements the report command, which prints listings of sessions, nodes, collections or
 * component interfaces. handleCommand takes the report type from the first argument, loads the
 * system configuration into sysConfig, and builds a method name from the type, so "sessions" runs
 * reportSessions through reflection. Each report method reads its filters from params, counts the
 * entries that pass, and prints the listing and the count. Because dispatch is by name, any public
 * no-argument method whose name starts with report can be reached from the command line. All
 * report methods need params, and all but reportInterfaces also need sysConfig to be set first.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.ComponentInterface;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.Message;

import java.lang.reflect.Method;

public class ReportCommandHandler implements ICommandHandler, ICommandCodes  
{
	// arguments
	private static final String ARG_PARAM_SHOW_PID    = "pid";
	private static final String ARG_PARAM_SID         = "sid";
	private static final String ARG_PARAM_CID         = "cid";
	private static final String ARG_PARAM_NID         = "nid";
	private static final String ARG_PARAM_SESSION_TYPE = "type";
	private static final String ARG_PARAM_FORMAT       = "format";
	
	private static final String FORMAT_FULL = "full";
	/**
	 * Type and subtype are joined with this delimiter before a prefix test against the type
	 * filter. A filter "t" matches type "t" with any subtype, and "t.s" narrows it to subtype "s".
	 * Since it is a plain prefix test, "t" also matches a type named "tx".
	 */
	private static final String SUBTYPE_DELIMITER = ".";

	/**
	 * Column widths for the fixed-width listing: getFixWidthStr cuts longer values and pads
	 * shorter ones to these widths.
	 */
	private static final int	WIDTH_SESSION_ID = 42;
	private static final int	WIDTH_NODE_ID = 10;
	private static final int	WIDTH_PID = 10;
	
	private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
	private String reportType = null;

	private static final String METHOD_PREFIX = "report";
	
	/**
	 * sysConfig is set by handleCommand just before the reflective call, and report methods that
	 * read it throw if they are invoked before that.
	 */
	private SystemConfig sysConfig;

	/**
	 * @param argv
	 * @throws CtrlException
	 */
	private void parseArguments(String[] argv)
		throws CtrlException 
	{
		try 
		{
			// An empty argv makes this line throw an index exception. That exception is not a
			// CtrlException, so it reaches handleCommand's catch-all and gives exit code 105.
			reportType = argv[0];
			CmdLine.parseArguments(argv,	1 , params);
			return ;	
		}
		catch (CtrlException e) 
		{
			throw e;
		}
	}

	/**
	 * @see com.ibm.es.control.cmdline.ICommandHandler#printHelp()
	 */
	public void printHelp() 
	{
		int functionID = 855638066;
		Message msg = new Message(Message.LevelInformational, functionID, 50336966, null, 0);
		CmdLine.println(msg);
	}
	
	public void reportSessions()
	{
		int functionID = 855638067;
		SessionConfig[] sessions = sysConfig.getAllSessions();	
		CtrlBase clientCtrl = null;
		StringBuffer str_buf = new StringBuffer();

		String nid = params.getValue(ARG_PARAM_NID);
		String cid = params.getValue(ARG_PARAM_CID);
		String sid         = params.getValue(ARG_PARAM_SID);
		String session_type= params.getValue(ARG_PARAM_SESSION_TYPE);
		String format      = params.getValue(ARG_PARAM_FORMAT);
		int 	cnt = 0;
		Message msg = null;
		
		// Request to display the PID?
		boolean showPID = (params.getValue(ARG_PARAM_SHOW_PID)!=null);

 		// If they specify full format, don't print a header line
		if( ( format != null) && format.equals(FORMAT_FULL))
		{
				msg = new Message(Message.LevelInformational, functionID, 50336971, null, 0);
				CmdLine.println(msg);
		} 
		else
		{
			// Header widths match the row widths used below so the columns line up. The PID and
			// State headings are added only when the rows will carry them.
			str_buf.append(getFixWidthStr( "Session ID", WIDTH_SESSION_ID ) + " " +
						   getFixWidthStr( "Node ID", WIDTH_NODE_ID));

			if(showPID)
			{
				str_buf.append(" " + getFixWidthStr( "PID", WIDTH_PID ) + " " +
						   "State");
			}
				
			str_buf.append(Env.line_separator);
			str_buf.append(	"----------------------------------------------------------------------" + 
							Env.line_separator);

			System.out.println(str_buf.toString());
		}
		
		for( int i =0; i<sessions.length ; i++)		
		{
			// A session is listed only if it passes every filter that was supplied and is neither
			// of type runtime nor flagged config-only. Node, collection and session id must match
			// exactly, and type is a prefix test. A filter that was not supplied matches
			// everything.
			if( (nid == null || sessions[i].getNodeId().equals(nid)) &&
				(cid == null || sessions[i].getCollectionId().equals(cid)) &&
				(sid == null || sessions[i].getSessionId().equals(sid)) &&
				(session_type == null || (sessions[i].getType() + SUBTYPE_DELIMITER + sessions[i].getSubtype()).indexOf(session_type) == 0) &&
				(!sessions[i].getType().equals("runtime")) &&
                (((sessions[i].getFlags() & SessionConfig.SESSION_FLAG_CONFIG_ONLY) == 0))       )
        {
					
				StringBuffer sessBuf = new StringBuffer();
				
                if((format != null) && format.equals(FORMAT_FULL))
				{
					// Full format uses the session config's own string form in place of the
					// fixed-width columns.
					sessBuf.append(sessions[i]);
				}
				else
				{

					sessBuf.append(getFixWidthStr( sessions[i].getSessionId(), WIDTH_SESSION_ID ) + " " +
								getFixWidthStr( sessions[i].getNodeId(), WIDTH_NODE_ID));

				}
				
				// Show the PID if the user asked for it
				if(showPID)
				{
					// PID and state default to "-". State is queried only for a nonzero pid, and
					// its numeric value is used as an index into IComponentState.states.
					long pid = 0L;
					String pidStr = "-";
					String stateStr = "-";
				    clientCtrl = (CtrlBase)sessions[i].getSessionClientStub();
				    
				    // Any error while querying the process is swallowed and leaves the dashes in
				    // place, so one unreachable session does not stop the report.
				    try {
				        if( clientCtrl != null) {
                            pid = clientCtrl.getProcessId();
                            if (pid != 0) {
                                pidStr = String.valueOf(pid);
                            }
		
                            if (pid != 0) {
                                stateStr = IComponentState.states[(int) clientCtrl.getState()];
                            }
		                }
				    }
				    catch (Throwable e) {
				    }
				    finally {
                        // The finally block writes the PID and state whether or not the query
                        // succeeded, then releases the client stub obtained above.
                        if((format != null) && format.equals(FORMAT_FULL)) {
                            sessBuf.append("PID:           " + pidStr + Env.line_separator );                					
                            sessBuf.append("State:         " + stateStr + Env.line_separator);                					
                        }
                        else {
                            sessBuf.append( " " + getFixWidthStr( pidStr, WIDTH_PID) + " " + 
                                            stateStr + Env.line_separator);                                                                    
                        }

                        if (clientCtrl != null) {
                            clientCtrl.release();
                        }
                    }
				}
                else {
					// Without the PID column, each row ends here.
					sessBuf.append(Env.line_separator);                                                                    
				}

				cnt++;
				System.out.print(sessBuf.toString());
			}
		}
		// The closing message reports how many sessions passed the filters.
		msg = new Message(Message.LevelInformational, functionID, 50336972, null, 0);
		msg.addArgument(cnt);
		CmdLine.println(msg);

	}
	
	public void reportNodes()
	{
		int functionID = 855638068;
		NodeConfig[] nodes = sysConfig.getNodes();
		StringBuffer str_buf = new StringBuffer();
		String nid = params.getValue(ARG_PARAM_NID);
		int cnt = 0;
		
        // The string forms of matching nodes are joined in one buffer and passed, with the count,
        // as arguments of a single message. Without nid, every node is listed.
        for (int i = 0; i < nodes.length; i++)
        {
			if(nid == null || nodes[i].getNodeId().equals(nid))	
			{
				str_buf.append(nodes[i]);		
				cnt ++;
			}
		}
		
		Message msg = new Message(Message.LevelInformational, functionID, 50336967, null, 0);
		msg.addArgument(str_buf.toString());
		msg.addArgument(cnt);
		CmdLine.println(msg);

	}

	public void reportCollections()
	{
		int functionID = 855638069;
		CollectionConfig[] collections = sysConfig.getCollections();
		StringBuffer str_buf = new StringBuffer();
		String cid = params.getValue(ARG_PARAM_CID);
		int cnt = 0;
		
        // Same pattern as reportNodes, but filtering on cid.
        for (int i = 0; i < collections.length; i++)
        {
			if(cid == null  || collections[i].getCollectionId().equals(cid))	
			{
				str_buf.append(collections[i]);		
				cnt ++;
			}
		}
		
		Message msg = new Message(Message.LevelInformational, functionID, 50336968, null, 0);
		msg.addArgument(str_buf.toString());
		msg.addArgument(cnt);
		CmdLine.println(msg);
	}

	public void reportInterfaces()
	{
		int functionID = 855638070;
		// Interfaces come from ComponentInterface, not from sysConfig, and are filtered with the
		// same type.subtype prefix test used for sessions.
		ComponentInterface[] interfaces = ComponentInterface.getComponentInterfaces();
		StringBuffer str_buf = new StringBuffer();
		String session_type= params.getValue(ARG_PARAM_SESSION_TYPE);	
		int cnt = 0;
		
        for (int i = 0; i < interfaces.length; i++)
        {
			if( (session_type == null || ((interfaces[i].getType() + SUBTYPE_DELIMITER + interfaces[i].getSubtype()).indexOf(session_type) == 0 )) )
			{
				str_buf.append(interfaces[i]);	
				cnt++;
			}
		}
		
		Message msg = new Message(Message.LevelInformational, functionID, 50336969, null, 0);
		msg.addArgument(str_buf.toString());
		msg.addArgument(cnt);		
		CmdLine.println(msg);
	
	}

	/**	 
	 * @see com.ibm.es.control.cmdline.ICommandHandler#handleCommand(java.lang.String[])
	 */
	public int handleCommand(String[] argv) 
	{				
		int functionID = 855638071;
        int exitCode = 0;

        try 
		{
			String methodName;

			parseArguments(argv);

			if (CmdLine.isHelp(reportType))
			{
				printHelp();
				return exitCode;
    		}

			// get system config
			String configDirectory = Env.getNodeRoot() + Env.file_separator + "config";
			// The configuration directory is the node root plus "config".
			sysConfig = CmdLine.getSystemConfig(configDirectory);

			// Method name is formed by reportType parameter
			methodName = METHOD_PREFIX + reportType.toUpperCase().charAt(0) + reportType.substring(1);

			// getMethod sees only public methods and is asked here for one with no parameters. An
			// unknown type raises NoSuchMethodException, which is reported with exit code 106.
			// Exceptions thrown inside the report method arrive wrapped by invoke and fall to the
			// catch-all with code 105.
			Method method = getClass().getMethod(methodName, null);
			
			// Now execute the report
			method.invoke(this, null);


		}
		catch (NoSuchMethodException e)
		{
			Message msg = new Message(Message.LevelError, functionID, 50336970, null, 0);
			msg.addArgument(reportType);
			CmdLine.println(msg);

            return 106;
		}
		catch (Throwable e)
		{
	        CmdLine.println(e);
            exitCode = 105;        
	    }
        
		return exitCode;
	}
	
	/**
	 *	Fix the width of string, truncating or padding appropriately 
	 */
	private String getFixWidthStr( String str, int width)
	{
		// For example, "Node ID" at width 10 keeps all 7 characters and gains 3 spaces. A
		// 12-character id at width 10 is cut to its first 10, and the padding loop runs zero times
		// because width minus length is negative.
		int strlen = str.length();
		StringBuffer strbuf = new StringBuffer( str.substring( 0, Math.min(width, strlen)) );
		
		for( int i =0; i < (width-strlen); i++)
	    {	
			strbuf.append(" ");
		} 
		return strbuf.toString();
	}
}
