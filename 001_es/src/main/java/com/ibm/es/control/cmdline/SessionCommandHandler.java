/*
 * Runs one action against one session: the first argument is the session id, the second the
 * action, and the rest become parameters. handleCommand finds the session's configuration, stores
 * its client stub in clientCtrl and prints whether the process is running. It then looks for a
 * public method named after the action, first on this handler and then on the stub. A method that
 * is found is invoked and its result printed. Otherwise the action is sent to the server through
 * apiRequest, and the output is formatted by the formatter class the component interface names for
 * that API.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.cmdline.format.IFormatter;
import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.ICtrlMessage;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import com.ibm.es.oss.message.Codes;

public class SessionCommandHandler implements ICommandHandler, ICommandCodes  
{
	private static final String ARG_PARAM_FORMAT   = "format";
	private static final String ARG_PARAM_FILENAME = "fname";
	private static final String ARG_PARAM_DATA     = "data";
	private static final String ARG_PARAM_SNAME    = "sname";

	/**
	 * A formatter class name equal to this value means the server output is printed with toString
	 * and no formatter.
	 */
	private static final String NO_FORMAT = "none"; /* no format - output = toString */

	private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
	private String sid = null;
	private String sname = null;
	private String action = null;
	private String formatArgs = null;

    /**
     * sc and clientCtrl are set during handleCommand and read by action methods it invokes by
     * reflection, such as saveFile, so those methods work only inside that call.
     */
    private SessionConfig sc;
    private CtrlBase clientCtrl;
    
    /**
	 * @param argv
	 * @throws BaseException
	 */
	private void parseArguments(String[] argv)
		throws BaseException
	{
		int functionID = 855638024;

		try 
		{
			// An empty argv throws an index exception here, which the catch below turns into an
			// invalid-parameter error.
			sid = argv[0];
			action = (argv.length > 1) ? argv[1] : null;
			// Parameters start at index 2, after the session id and the action.
			CmdLine.parseArguments(argv,	2 , params);
			formatArgs = params.getValue(ARG_PARAM_FORMAT);
			sname = params.getValue(ARG_PARAM_SNAME);
			// format is kept in formatArgs for the formatter and removed from params so it is not
			// sent with the server request. sname stays in params.
			params.remove(ARG_PARAM_FORMAT);
			return ;	
		}
		catch(BaseException e)
		{
			throw e;
		}
		catch(Throwable e)
		{
			CtrlException ctrlEx = new CtrlException(functionID, Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER);
			throw ctrlEx;
		}
	}

	/**
	 * @see com.ibm.es.control.cmdline.ICommandHandler#printHelp()
	 */
	public void printHelp() 
	{
		int functionID = 855638025;
		Message msg = new Message(Message.LevelInformational, functionID, 50336961, null, 0);
		CmdLine.println(msg);
	}

	/**	 
	 * @see com.ibm.es.control.cmdline.ICommandHandler#handleCommand(java.lang.String[])
	 */
	public int handleCommand(String[] argv) 
	{				
		int functionID = 855638026;
        int exitCode = 0;

        try 
		{
			parseArguments(argv);

			if (CmdLine.isHelp(sid))
			{
				printHelp();
				return exitCode;
    		}
    		
    		// A session id with no action is reported with exit code 108.
    		if (action == null)
    		{
    			Message msg = new Message(Message.LevelError, functionID, 50336959, null, 0);
				CmdLine.println(msg);
				return 108;
    		}
    		
    		// import is a Java keyword and cannot name a method, so the reflective lookup could
    		// never match it. The capitalized name can match a method named Import.
    		if (sid.equals("configmanager") && action.equals("import")) {
                // "import" on the configmanager is routed to the "Import" method
                action = "Import";
            }

            // Get service config for specified service Id
			String configDirectory = Env.getNodeRoot() + Env.file_separator + "config";			
			// The service config is tried first, and the full system config is loaded only when
			// that fails. So systemConfig is always non-null when the runtime fallback below runs.
			sc = CmdLine.getServiceConfig(configDirectory, sid);

			// else, get the full system config
			SystemConfig systemConfig = null;
			if (sc == null)
			{
				systemConfig = CmdLine.getSystemConfig(configDirectory);
				sc = systemConfig.getSessionConfig(sid);
			}

			// If requesting a runtime process (e.g., runtime.queryserver.0), but config not found above,
			// check for a matching session id in the "runtime" type
			if (sc == null && sid != null && sid.indexOf("runtime") >= 0) {
			    // The first runtime session whose id is a prefix of sid is taken, and its id is
			    // overwritten with the full sid. For example, a session with id
			    // "runtime.queryserver" matches sid "runtime.queryserver.0", because startsWith is
			    // true.
			    SessionConfig[] runtimeConfig = systemConfig.getSessions(null, "runtime", null);
			    if (runtimeConfig != null) {
			        for (int ii=0; ii<runtimeConfig.length; ii++) {
			            String runtimeId = runtimeConfig[ii].getSessionId();
			            if (runtimeId != null && sid.startsWith(runtimeId)) {
			                sc = runtimeConfig[ii];
			                sc.setSessionId(sid);
			                break;
			            }
			        }
			    }
			}
			
			if (sc == null)
			{
                CtrlException ctrlEx = new CtrlException(functionID, 50336855);
                ctrlEx.getErrorMessage().addArgument(sid);
                ctrlEx.getErrorMessage().addArgument(configDirectory);
                // exitCode is set before the throw so that the catch keeps 107 instead of
                // replacing it with 105.
                exitCode = 107;
                throw ctrlEx;
			}

			// The name from sname, which may be null, is applied to the config before the client
			// stub is requested from it.
			sc.setSessionName(sname);			
            clientCtrl = (CtrlBase)sc.getSessionClientStub();
			long pid = clientCtrl.getProcessId();
			// A zero pid is reported as not running. Any other pid is printed together with the
			// display name and session id.
			if (pid == 0)
			{
                Message msg = new Message(Message.LevelInformational, functionID, 50336958, null, 0);
                msg.addArgument(sc.getDisplayName());
                msg.addArgument(sid);
                CmdLine.println(msg);
			}
			else
			{
                Message msg = new Message(Message.LevelInformational, functionID, 50336951, null, 0);
                msg.addArgument(sc.getDisplayName());
				msg.addArgument(sid);
				msg.addArgument(pid);
                CmdLine.println(msg);
			}

			Method method = null;
			CtrlMessageNameValuePairs[] args = null;
			Class[] paramTypes = new Class[1];
			// The parameter-taking signature is matched against the runtime class of params.
			paramTypes[0] = params.getClass();
			// This handler is searched before the client stub, so a handler method hides a stub
			// method of the same name. For each class, a no-argument method is tried before one
			// that takes the parameters.
			Class[] classObjs = {this.getClass(), clientCtrl.getClass()};
			Object[] objs = {this, clientCtrl};					
			
			Object obj = null;
			
			for(int i=0; i<classObjs.length; i++) {
			    try {
			        // first try matching method on signature with no arguments
			        method = classObjs[i].getMethod(action, null);
			        obj = objs[i];
			        args = null;	// no parameters needed to invoke this method
			        break;			// found method matching
			    }
			    catch(NoSuchMethodException ex) {
			        try {
			            // try matching method on signature with CtrlMessageNameValuePairs argument
	                    method = classObjs[i].getMethod(action, paramTypes);
	                    obj = objs[i];
			            args = new CtrlMessageNameValuePairs[1];
			            args[0] = params;
	                    break;
			        }
			        catch(NoSuchMethodException e) {	
			        }
			    }
			}

			// If method is found on this class or clientCtrl, invoke it and format the result here
			if (method != null) {						
			    // With args null, the method is invoked with no arguments. Its return value, such
			    // as saveFile's long, is printed through SimpleFormatter.
			    Object result = method.invoke(obj, args);
			    SimpleFormatter formatter = new SimpleFormatter();
    			Message msg = new Message(Message.LevelInformational, functionID, 50336962, null, 0);
                msg.addArgument(CmdLine.separator(result) + formatter.format(result));
                CmdLine.println(msg);
            }
            else {
                // server method is being invoked
                ICtrlMessage output = clientCtrl.apiRequest(action, params);
                // getAPI(action) must know the action so that its formatter class name can be
                // read.
                String formatterClass = sc.getComponentInterface().getAPI(action).getFormatterClassName();
                Message msg = new Message(Message.LevelInformational, functionID, 50336962, null, 0);
                if (!formatterClass.equals(NO_FORMAT)) {
                    // The formatter is created by name through its no-argument constructor and
                    // receives formatArgs.
                    IFormatter formatter = (IFormatter)Class.forName(formatterClass).newInstance();                
                    msg.addArgument(CmdLine.separator(output) + formatter.format(output, formatArgs));
                } else {                    
	                msg.addArgument(CmdLine.separator(output) + output.toString());             
                }
                CmdLine.println(msg);
            }
						
			clientCtrl.release();
			clientCtrl = null;
		}

		catch (Throwable e)
		{
			// The failure message names the action. exitCode stays 107 if it was set for a missing
			// config; otherwise it becomes 105.
			Message msg = new Message(Message.LevelError, functionID, 50336960, null, 0);
			msg.addArgument(action);
			CmdLine.println(msg);
	        CmdLine.println(e);
	        if (exitCode == 0)
	        {
	            exitCode = 105;
	        }
		}
		
		return exitCode;
	}
	
    /**
     * Sends a file to the session's server. fname is required, and the content comes from the data
     * parameter or, when that is absent, from standard input read to end of stream. The text is
     * encoded as UTF-8 before sending, and the server's return value is passed back. Any failure
     * is printed here and returns -1, which handleCommand then prints as an ordinary result with
     * exit code 0.
     */
    public long saveFile() {
		int functionID = 855638027;

        try {
            
            String filename = params.getValue(ARG_PARAM_FILENAME);
            String content = params.getValue(ARG_PARAM_DATA);
            
            if (sid == null) {
                CtrlException ctrlEx = new CtrlException(functionID, 50336459);
                ctrlEx.getErrorMessage().addArgument("sid");
                throw ctrlEx;
            }
            if (filename == null) {
                CtrlException ctrlEx = new CtrlException(functionID, 50336459);
                ctrlEx.getErrorMessage().addArgument("fname");
                throw ctrlEx;
            }
            
            // read data from input if none provided as an argument
            if (content == null) {
                // This reader decodes standard input with the platform default charset, in chunks
                // of up to 4096 characters.
                InputStreamReader is = new InputStreamReader(System.in);
                try {
                    StringBuffer strbuf = new StringBuffer();
                    char[] buf = new char[4096];
                    int nRead = is.read(buf, 0, buf.length);
                    while (nRead != -1) {
                        strbuf.append(buf, 0, nRead);
                        nRead = is.read(buf, 0, buf.length);
                    } 
                    content = strbuf.toString();
                    is.close();
                    is = null;
                }
                finally {
                    // The finally block closes the reader only if the normal path did not already
                    // close it and set it to null.
                    if (is != null) {
                        is.close();
                        is = null;
                    }
                }
            }

            // check that this session provides the CtrlUtility interface
		    CtrlUtility utilityCtrl = null;
		    try {
		        // A stub that is not a CtrlUtility fails this cast, and the ClassCastException's
		        // stack trace is wrapped in an error.
		        utilityCtrl = (CtrlUtility)clientCtrl;
		    }
		    catch(ClassCastException e) {
                CtrlException ctrlEx = new CtrlException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                throw ctrlEx;
		    }
		    
            // send file contents (as byte array) to server. Always convert to UTF-8
		    return utilityCtrl.saveFile(filename, content.getBytes("UTF-8"));
        }
        catch (Throwable e) {
	        CmdLine.println(e);	        
        }
        return -1L;
    }
}
