package com.ibm.es.ccl.sessionclient;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;

import java.io.IOException;

/**
 * ESExec sends execution requests for programs and functions to a target server
 * and returns the error code and payload of the reply as an ESResponse.
 */
public class ESExec {
 
	/**
	 * Executes a program on the target system.
	 * 
	 * @param request -- destination, credentials and command line of the program to execute
	 * @return ESResponse -- return code and payload of the reply from the target system
	 * @throws ESException
	 */
	public static ESResponse executeProgram (ESExecRequest request) throws ESException {
		
		ESTCPClient  	esTCPClient = null;
		ESMessage		esMessage   = null;
		ESResponse       rc;
		 
			
        try {

			esTCPClient = new ESTCPClient ();
			esMessage = esTCPClient.sendExecRequest (request.getDestination(), request.getDestinationPort(), request); 
			rc = new ESResponse (esMessage.getErrCode(), esMessage.getPayload());
        }
        catch (IOException ioex) { 	throw new ESException (16778947, 251658513, ioex); 	}
        finally {
            try { esTCPClient.close();  }
            catch (IOException ioex) {}
            esTCPClient = null;
        }	
        return rc;
	}	

	
	/**
	 * Executes a function on the target system.
	 * 
	 * @param request -- destination, credentials and function to execute
	 * @param content -- data passed to the function
	 * @return ESResponse -- return code and payload of the reply from the target system
	 * @throws ESException
	 */
	public static ESResponse executeFunction (ESExecFuncRequest request, byte[] content) throws ESException {
		
		ESTCPClient  	esTCPClient = null;
		ESMessage		esMessage   = null;
            
			
        try {

			esTCPClient = new ESTCPClient ();
			esMessage = esTCPClient.sendExecFuncRequest (request.getDestination(), request.getDestinationPort(), request, content); 
			return (new ESResponse (esMessage.getErrCode(), esMessage.getPayload()));
        }
        catch (IOException ioex) { 	throw new ESException (16778948, 251658513, ioex); 	}
        finally {
            try { esTCPClient.close();  }
            catch (IOException ioex) {}
            esTCPClient = null;
        }	
	}	

	
	
}
