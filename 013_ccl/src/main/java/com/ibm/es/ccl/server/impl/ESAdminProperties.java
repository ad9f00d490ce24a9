/*
 * Wraps the server's settings in typed getters that fall back to built-in defaults or to
 * ProductInfo values. Several getters end the JVM with System.exit when a value cannot be used, so
 * callers never see an error from them. startPools and StartResponders read lists of names, look
 * up one definition per name, and register each entry with the given IESServer in list order.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.server.IESServer;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * ES system properties, all the CCL server-wide parameters with key/value.
 * 
 */
public class ESAdminProperties extends java.util.Properties 
{
    private static Logger logger = Logger.getLogger(ESAdminProperties.class.getPackage().getName());
    
	// property names	
	public static final String es_server_hostName = "es_server_hostName";
	public static final String es_server_portNumber = "es_server_portNumber";
	public static final String es_nodelock = "nodelock";
	public static final String es_server_inbound_handlers = "es_server_inbound_handlers";
	public static final String es_server_outbound_handlers = "es_server_outbound_handlers";
	public static final String es_server_tcp_handlers = "es_server_tcp_handlers";
	public static final String es_responders = "es_responders";
	public static final String es_responder_prefix = "es_responder_";
	public static final String es_pool = "es.pool";
	public static final String es_logs_path = "es_logs_path";
	public static final String es_jvm_heap_watermark = "es_jvm_heap_watermark";
	    	
    /**
     * p becomes the defaults table, so lookups fall through to p, and propertyNames also lists p's
     * keys.
     */
    public ESAdminProperties(Properties p)
    {
    	super(p);
    }
    /**
     * Retrieves server host name; exits if the host name cannot be resolved.
     * @return server host name
     */
    public String getServerHost()
    {
    	final int errorId = 16779252;
       	String host = this.getProperty(es_server_hostName);
    	try{
    		// The name is resolved only to check it; the resolved address is discarded and the
    		// host name is returned.
    		java.net.InetAddress.getByName(host).getHostAddress();
    	}
    	catch(Exception e) {
    		ESException ex = new ESException(errorId, 251658512);
    	    ex.addMessageParam("invalid host name: " + getProperty(es_server_hostName));
    	    com.ibm.es.oss.Logger.log(ex);	        
	        logger.severe("server bad host name: " + host);
    		System.exit(0); 	    		      	
    	}
        return host;
    }
    public String getNodelockPath()
    {
        return this.getProperty(es_nodelock); 
    }    

    /**
     * Host listen port.
     * @return int host listen port
     */    
    public int getServerPort()
    {
        final int errorId = 16779252;
		int n = 0;
		try
		{
            // The port comes from ProductInfo, not from es_server_portNumber; that key appears
            // only in the log message.
            n = ProductInfo.getCCLPort();
		}
		catch(BaseException ex)
		{
            com.ibm.es.oss.Logger.log(ex);
            logger.severe("server port not a number: " + getProperty(es_server_portNumber)); 
			System.exit(0);
		}
        return n;
    }

    /**
     * Log directory.
     * @return String log directory.
     */    
    public String getLogsPath() throws ESException
    {
        final int errorId = 16779253;
        String logsPath = null;
		try
		{			
		    // A non-empty directory from ProductInfo wins; a BaseException there is logged and the
		    // es_logs_path property is used instead.
		    String s = ProductInfo.getLogDirectory();
		    if (s != null && s.length() > 0)
		        return s;
		}
		catch(BaseException ex)
		{
		    com.ibm.es.oss.Logger.log(ex);
		}

        logsPath = this.getProperty(es_logs_path);
 		// When ProductInfo gives nothing, es_logs_path must be set, because new File(null) throws
 		// NullPointerException.
 		File dir = new File(logsPath);
	    if (!(dir.exists() && dir.isDirectory())){
            // mkdirs also creates missing parent directories; if it fails, the JVM exits.
            if (!dir.mkdirs()){
    	        ESException ex = new ESException(errorId, 251658505);
    	        ex.addMessageParam(logsPath);
    	        com.ibm.es.oss.Logger.log(ex);
        	    logger.severe("ccl log path is bad: " + logsPath);
				System.exit(0); 	        	    
            }
      	}                
        return logsPath;
    }
    
    /**
     * Number of inbound message handler threads.
     * @return int number of inbound message handler threads
     */
    public int getNumOfInBoundSocketHandlers()
    {
		String c = this.getProperty(es_server_inbound_handlers);
		int n = 20;
		try
		{
			// A missing key reaches parseInt as null, which also throws NumberFormatException, so
			// both absent and bad values such as "abc" give 20.
			n = Integer.parseInt(c);
		}
		catch(NumberFormatException ex)
		{
			n = 20;
		}
        return n;
    }
    
    /**
     * Number of threads sending outbound messages.
     * @return int number of threads allowed to send outbound message out
     */
    public int getNumOfOutBoundMessageHandlers()
    {
		String c = this.getProperty(es_server_outbound_handlers);
		int n = 10;
		try
		{
			n = Integer.parseInt(c);
		}
		catch(NumberFormatException ex)
		{
			n = 10;
		}
        return n;
    }    

    /**
     * JVM heap memory usage watermark.
     * @return double JVM heap memory usage watermark.
     */
    public double getJVMHeapWatermark()
    {
   		double heapsize;
		try
		{
			String c = this.getProperty(es_jvm_heap_watermark);
			// The catch covers all exceptions because parseDouble(null) throws
			// NullPointerException, so a missing key also gives 8.
			heapsize = Double.parseDouble(c);
		}
		catch(Exception ex)
		{
			heapsize = 8;
		}
        return heapsize;
    }        
    
    /**
     * Number of threads handling incoming tcp connections.
     * @return int number of tcp handler threads
     */
    public int getNumOfTcpHandlers()
    {
		int n = 20;
		try
		{
			String value = this.getProperty(es_server_tcp_handlers);
			// A missing key or a non-number such as "x" gives the default of 20.
			n = Integer.parseInt(value);
		}
		catch(NumberFormatException ex)
		{
			n = 20;
		}
        return n;
    }
    
	
    /**
     * Start ESPools in esadmin.properties.
     * @param server - ES server
     * @exception - ESException if a pool definition is invalid.
     */
    public void startPools(IESServer server) throws ESException
    {
		final int errorId = 16779258;

    	String value = this.getProperty(es_pool);
    	if (value == null)
			return;

		// Commas and spaces both split the list, so "a, b" yields a and b. The count is taken
		// before the loop, so the loop reads every token.
		StringTokenizer stk = new StringTokenizer(value, ", ");
		int cnt = stk.countTokens();		    	
		for (int i = 0; i < cnt; i++){
			String poolName = stk.nextToken();
	    	// With es.pool=p1 this reads es.pool.p1, expected as "name, jarPath, initial[, max]".
	    	// Names that have no definition are skipped.
	    	String poolValue = this.getProperty(es_pool + "." + poolName);
			if (poolValue == null)
				continue;
    		StringTokenizer poolStk = new StringTokenizer(poolValue, ", ");
			int n = poolStk.countTokens();		    	
			if (n < 3){
    	        ESException e = new ESException(errorId, 251658512);
    	        com.ibm.es.oss.Logger.log(e);
    	        throw e;
			}    			    		
			// The first token of the definition, not the name from the list, is the pool name
			// passed to addPool.
			poolName = poolStk.nextToken();
			String poolJarFullPath = poolStk.nextToken();
			int min = 0, max = 1;
			// The initial size is not guarded, so a non-numeric third token throws
			// NumberFormatException out of this method.
			int initial = Integer.parseInt(poolStk.nextToken());
			try
			{
				// max stays 1 when there is no fourth token or it is not a number.
				if (n >= 4)
					max = Integer.parseInt(poolStk.nextToken());    					    					
			}
			catch(NumberFormatException ex) 
			{
			}    				
			URL url = null;
			try
			{
				// The path may be a file or a directory, but it must exist.
				File dir = new File(poolJarFullPath);
				if (!dir.exists()){
					ESException ex = new ESException(errorId, 251658512);
					ex.addMessageParam(poolJarFullPath);
					com.ibm.es.oss.Logger.log(ex);
					throw ex;			    				
				}
				url = dir.toURL();
			}   	
			catch(IOException ex)
			{
				throw new ESException(errorId, 251658513, ex); 	
			}				
			// Pools are added in list order; an exception stops the ones after it from being
			// added.
			server.addPool(poolName, url, initial, max);
    	}
    }
    
    /**
     * Start ES responders in esadmin.properties.  
     * @param server - ES server
     * @exception - ESException if error occurs during start the responders.
     */
    public void StartResponders(IESServer server) throws ESException
    {
		final int errorId = 16779259;

    	String value = this.getProperty(es_responders);
    	if (value == null)
			return;

		// start responder 
		StringTokenizer stk = new StringTokenizer(value, ", ");
		int cnt = stk.countTokens();		    	
		for (int i = 0; i < cnt; i++){
			String id = stk.nextToken();
			logger.info("starting ES responder " + id + "...");			    	
			// With es_responders=1 this reads es_responder_1, expected as "className jarPath
			// [count]".
			String responderValue = this.getProperty(es_responder_prefix + id);
			if (responderValue == null)
				continue;
    		StringTokenizer responderStk = new StringTokenizer(responderValue, ", ");
    		
    		int size = responderStk.countTokens();
    		if (size < 2)
    		{
		        logger.severe("invalid ES responder " + id + ". Expect class name and a jar file");    			    
    			ESException ex = new ESException(errorId, 251658501);
    	        ex.addMessageParam(id);
    	        com.ibm.es.oss.Logger.log(ex);
    	        throw ex;
    		}
			String className = responderStk.nextToken();
			String jarName = responderStk.nextToken();		    		
			logger.info("ES responder " + className + " from " + jarName);
			URL url = null;
			// The count stays 1 when there is no third token or it is not a number.
			int numRespondersToCreate = 1;
			try
			{
				if (size >= 3)
					numRespondersToCreate = Integer.parseInt(responderStk.nextToken());    				
			}
			catch(NumberFormatException ex) 
			{
			}
				
			try
			{
				File dir = new File(jarName);
				if (!dir.exists()){
					ESException ex = new ESException(errorId, 251658501);
					ex.addMessageParam(className);
					com.ibm.es.oss.Logger.log(ex);
					throw ex;			    				
				}
				url = dir.toURL();
			}   	
			catch(IOException ex)
			{
				throw new ESException(errorId, 251658513, ex); 	
			}
			
			// dynamic parameters for the responder			
			String prefix = es_responder_prefix + id + "_";
			int len = prefix.length(); 
			Map p = new HashMap();
			Enumeration names = this.propertyNames();
			
			while(names.hasMoreElements())
			{
				String propertyName = (String)names.nextElement();
				// For id 1 the prefix is es_responder_1_, so es_responder_1_timeout=5 becomes the
				// entry timeout=5. es_responder_10_x does not match, because "0" differs from "_".
				// Keys from the defaults table are also scanned.
				if (propertyName.startsWith(es_responder_prefix + id + "_"))
				{
					String paramName = propertyName.substring(len);
					String paramValue = this.getProperty(propertyName);    							    							
					p.put(paramName, paramValue);
					logger.info("ES responder " + className + ": param name=" + paramName + ",value=" + paramValue);
				}    				
			}
			server.addResponder(className, url, numRespondersToCreate, p);    	
		}
    }        
}
