package com.ibm.es.ccllight.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.Logger;

/**
 * Session client for the CCL: requests the port and
 * the server status.
 */
public class CCLSessionClient extends CtrlBase {

    public static final String API_GET_PORT = "getPort";
    public static final String API_SERVER_STATUS = "getServerStatus";

    /**
     * CCLSessionClient constructor.
     *
     * @param sessionConfig com.ibm.es.control.config.SessionConfig
     */
    public CCLSessionClient(SessionConfig sessionConfig)
            throws CtrlException
    {
        super(sessionConfig);
    }


    /**
     * getPort - returns the server port, or -1 on error
     */
    public int getPort() 
    {
        long result = 0;
        try 
        {
            // The reply is cast to the expected type. Only CtrlException becomes -1; any other
            // exception reaches the caller.
            CtrlMessageLong output = (CtrlMessageLong) apiRequest( 
                                                  API_GET_PORT, null);
            result = output.getLong();
        } catch (CtrlException e) 
        {
            Logger.log(e);
            result = -1;
        }
        
        // The long is narrowed to int, so values outside the int range are truncated. -1 means
        // either an error or a reply of -1.
        return (int)result;
    }
    
    /**
     * getServerStatus - returns the text of the status message
     *
     * @return String - status, or an error element on failure
     */
    public String getServerStatus() {
        long rc = 0; 
        String result;
        try
        {
            CtrlMessageText output = (CtrlMessageText) apiRequest(
                                                     API_SERVER_STATUS, null );
            result =output.getText();
        } catch (CtrlException e)
        {
            Logger.log(e);
            // Failure yields this markup text instead of an exception, so callers must inspect the
            // content to detect it.
            result = "<error>getting crawler status</error>";
        }
        
        return result;
    }
    
}
