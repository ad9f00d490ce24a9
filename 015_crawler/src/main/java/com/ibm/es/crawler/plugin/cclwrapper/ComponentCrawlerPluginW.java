/*
 * Exposes the crawler plugin component to request/response callers. Each public method decodes its
 * arguments from the request bytes, calls the matching method on the component from
 * getComponent(), and writes the long result back as CtrlMessageLong bytes. The component must be
 * an IComponentCrawlerPlugin and must be set before any call, as CrawlerPluginAPIW does in its
 * constructor. Success is response code 0; failure is 1001 with a serialized CtrlException as
 * content. The int each method returns is 0 in both cases, so callers must read the response code.
 */
package com.ibm.es.crawler.plugin.cclwrapper;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.control.crawlerplugin.server.IComponentCrawlerPlugin;
import com.ibm.es.oss.message.Codes;

/**
 *
 *
 * ComponentCrawlerPluginW class is wrapper class
 * of the actual crawler plugin component
 */

public class ComponentCrawlerPluginW  extends ComponentBaseW
{
    //parameter name
	private static final String PARAM_PORTNUM = "portNumber";
	/**
	 * Key names looked up in the name-value pairs decoded from the request content; senders must
	 * use these exact strings.
	 */
	private static final String PARAM_CLSNAME = "classname";
	private static final String PARAM_CLSPATH = "classpath";
	


    public ComponentCrawlerPluginW()
    {
    }

    /**
     *
     * Gets the status of this server.
     *
     * @return int
     */
    public int getStatus( ESRequest req, ESResponse res  )
    {
        try
        {
        	// The cast throws ClassCastException if the component in the base class is not a
        	// crawler plugin, and the catch below reports that as code 1001.
        	long lrc = ((IComponentCrawlerPlugin)getComponent()).getStatus();
            CtrlMessageLong msglong = new  CtrlMessageLong(lrc);                  

            // Code 0 marks success, and the status value itself travels in the content as
            // CtrlMessageLong bytes.
            res.setRc( 0 );
            res.setContent( msglong.toBytes( ) );
        } catch( Throwable th )
        {
            // Any Throwable, errors included, is reported through the response rather than thrown,
            // so the caller always gets a reply.
            res.setRc( 1001 );
            res.setContent( (new CtrlException( 603983761, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th )).toBytes( ) );
        }
        return 0;
    }


    /**
     *
     * getPort
     *
     * @param req request carrying the port number
     * @param res response receiving the port
     * @return int
     */
    public int getPort(ESRequest req, ESResponse res )
    {
        try
        {
        	CtrlMessageNameValuePairs nvpair = new CtrlMessageNameValuePairs();        	
        	nvpair.fromBytes( req.getContent() );

        	// A missing port entry leaves portNum at 0. A non-numeric value makes parseInt throw
        	// NumberFormatException, which ends as response code 1001. For example "8080" calls
        	// the component with 8080, while "abc" yields 1001.
        	String portNumber = nvpair.getValue( PARAM_PORTNUM );
        	int portNum = 0;
        	if( portNumber != null ) {
        		portNum = Integer.parseInt( portNumber );
        	}

        	long lrc = ((IComponentCrawlerPlugin)getComponent()).getPort( portNum );
        	CtrlMessageLong msglong = new  CtrlMessageLong(lrc);                  
            
            res.setRc( 0 );
            res.setContent(msglong.toBytes());

        } catch( Throwable th )
        {
            res.setRc( 1001 );
            res.setContent( (new CtrlException( 603983762, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th )).toBytes( ) );
        }

        return 0;
    }


    
    /**
     *
     * setClassInformation
     *
     * @param req request carrying the class name and class path
     * @param res response receiving the result code
     * @return int
     */
    public int setClassInformation( ESRequest req, ESResponse res )
    {

        try
        {
        	CtrlMessageNameValuePairs nvpair = new CtrlMessageNameValuePairs();
        	nvpair.fromBytes( req.getContent() );
            // Neither value is checked here; whatever getValue returns is passed on to the
            // component.
            String className  = nvpair.getValue( PARAM_CLSNAME );
            String classPath = nvpair.getValue( PARAM_CLSPATH );   

        	// When the component is CrawlerPluginAPI, lrc is 0, 1000 or -1 and is always sent with
        	// response code 0, so a failure inside the component shows only in the content.
        	long lrc = ((IComponentCrawlerPlugin)getComponent()).setClassInformation( className, classPath );
        	CtrlMessageLong msglong = new  CtrlMessageLong(lrc);                  
            
            res.setRc( 0 );
            res.setContent(msglong.toBytes());

        } catch( Throwable th )
        {
            res.setRc( 1001 );
            res.setContent( (new CtrlException( 603983763, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th )).toBytes( ) );            
        }

        return 0;
    }
    

    /**
     *
     * Tells is meta data gathering is used
     *
     * @return int
     */
    public int isMetadataUsed( ESRequest req, ESResponse res )
    {
        try
        {
        	long lrc = ((IComponentCrawlerPlugin)getComponent()).isMetadataUsed();
        	CtrlMessageLong msglong = new  CtrlMessageLong(lrc);                  
            
            res.setRc( 0 );
            res.setContent(msglong.toBytes());
            

        } catch( Throwable th )
        {
            res.setRc( 1001 );
            res.setContent( (new CtrlException( 603983764, Codes.ES_ERR_UNCAUGHT_EXCEPTION, th )).toBytes( ) );
        }
        return 0;
    }
    

}
