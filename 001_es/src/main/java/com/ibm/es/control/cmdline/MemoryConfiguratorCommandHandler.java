/*
 * Runs a memory configuration command in process. argv[0] names a public method of a class loaded
 * by name, and the remaining options, parsed into name-value pairs, are passed to that method as
 * its single argument. The class is loaded, a new instance is created with its no-argument
 * constructor, and the method is invoked on it. Any failure is printed and gives
 * CODE_ERROR_THROWABLE.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.oss.Message;

import java.lang.reflect.Method;

public class MemoryConfiguratorCommandHandler implements ICommandHandler, ICommandCodes {
    private static String   MEMORY_CONFIGURATOR_CLASS_NAME = "com.ibm.es.migration.config.MemoryConfigurator";    
    private CtrlMessageNameValuePairs   params = new CtrlMessageNameValuePairs();
    private String methodName = null;
    
    public void printHelp()
    {
	    int functionID = 855640929;
	    Message msg = new Message(Message.LevelInformational, functionID, 50337034, null, 0);
        CmdLine.println(msg);
    }

    private void parseArguments(String[] argv)
        throws CtrlException
    {
        int functionID = 855640930;
        try
        {
            methodName = argv[0];

            CmdLine.parseArguments(argv, 1, params);
            return;
        }
        catch (CtrlException e)
        {
            throw e;
        }
       
    }
    public int handleCommand(String[] argv)
	{
		int functionID = 855640931;
	    int exitCode = CODE_ERROR_NONE;
	    try {
	   		int num = argv==null?0:argv.length;
			// A null or empty argv becomes a CtrlException, which the catch below prints like any
			// other error.
			if( num == 0 ){
			    CtrlException ctrlEx = new CtrlException(functionID, 50336959 );
			    throw ctrlEx;
			}
			else if( num>0 && CmdLine.isHelp(argv[0])) {
				printHelp();
				return exitCode;
				}
			
			parseArguments(argv);

			Class memoryConfiguratorClass = getClass().getClassLoader().loadClass(MEMORY_CONFIGURATOR_CLASS_NAME);
			// The method must take exactly one CtrlMessageNameValuePairs; no no-argument form is
			// tried, and its return value is ignored.
			Method method = memoryConfiguratorClass.getMethod(methodName, new Class[]{params.getClass()});
			CtrlMessageNameValuePairs[] args = new CtrlMessageNameValuePairs[1];
	        args[0] = params;	        
	        
	        Object memoryConfigurator = Class.forName(memoryConfiguratorClass.getName()).newInstance();
	        method.invoke(memoryConfigurator, args);
		}
		catch( Throwable e ) {
		    CmdLine.println(e);
		    exitCode = CODE_ERROR_THROWABLE;
		} 
	    return exitCode;
	}  
}
