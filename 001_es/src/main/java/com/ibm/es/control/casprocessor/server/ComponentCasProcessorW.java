/*
 * Exposes ComponentCasProcessor.startProcessors as a request handler. It reads the "numThreads"
 * and "skipTAE" values from the request's name/value content, passes them on as strings, and
 * writes the outcome into the response.
 */
package com.ibm.es.control.casprocessor.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.message.Codes;

public class ComponentCasProcessorW 
    extends ComponentBaseW 
{

    public static final String API_START_PROCESSORS = "startProcessors";
    
    //*********************************************************************************
    // Constructor.
    //*********************************************************************************		
    public ComponentCasProcessorW()
    {
        // The component field and setComponent come from the base class. The cast in
        // startProcessors relies on this object being a ComponentCasProcessor.
        component = new ComponentCasProcessor();
        setComponent( component );
    }

    //*********************************************************************************
    // API function extensions.
    //*********************************************************************************		

    //-------------------------------------------------------------------------
    // startProcessors
    //-------------------------------------------------------------------------
    public int startProcessors( ESRequest request, ESResponse response )
    {
        // Always returns 0; the outcome travels in the response. Success sets rc 0 with the host
        // and port list, and failure sets rc 1001 with a serialized CtrlException.
        int functionId = 855640001;
        
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.fromBytes( request.getContent() );
        String numThreads = input.getValue( "numThreads" );
        String skipTAE = input.getValue( "skipTAE" );
        try
        {
        			CtrlMessageArrayNameValuePairs result = 
									((ComponentCasProcessor) component)
                                            .startProcessors( numThreads, skipTAE );
            		response.setRc( 0 );
            		response.setContent( result.toBytes() );
        }
        catch ( BaseException e )
        {
            // A BaseException is logged here, and its messages are passed on to the caller.
            CtrlException
                    .logStackTrace( e );
            CtrlException ce = new CtrlException( e.getMessages() );
            response.setRc( 1001 );
            response.setContent( ce.toBytes() );
    
        }
        catch ( Throwable e )
        {
            // Any other failure is not logged here; its stack trace is embedded in the error
            // message instead.
            CtrlException ce = new CtrlException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e );
            ce.getErrorMessage().addArgument( BaseException.throwableStackTrace( e ) );
            response.setRc( 1001 );
            response.setContent( ce.toBytes() );
        }
        return 0;
    }
}
