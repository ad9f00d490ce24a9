package com.ibm.es.control.util.component.impl;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;
import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.NLSException;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * 
 * Utilities class
 * Utilities contain all the common functionality that can be used for all the components for its control.
 * For ex, invoking OS commands, get configuration information etc
 * Currently contains methods that are specific for search node. Not all methods may apply to console nodes.
 *
 */
public class Utilities
{	
	private static Logger logger = Logger.getLogger(Utilities.class.getName());
    /**
     * LogManager returns null here when no FileHandler pattern is configured.
     */
    public static String TraceFile = LogManager.getLogManager().getProperty("java.util.logging.FileHandler.pattern");
	
	
    /**
     * Runtime.exec splits the command on whitespace and runs it without a shell. A return of 0
     * comes back both on a real exit code of 0 and when exec or waitFor throws, so a caller cannot
     * tell a failed launch from success by the value alone.
     */
    public static int invokeCommand(String command)
    {
    	int exitVal = 0;
    	FlushStreams errFlusher = null;
    	FlushStreams outFlusher = null;
    	
    	try
    	{
    		logger.info("** Invoking the following command= "+command);
    		Process process = Runtime.getRuntime().exec(command);

    		// Start Error and Outputstream Flusher threads.
    		// Must do this before "process.waitFor".
    		// Otherwise, if the buffer fill up in those pipes, or have already filled up,
    		// it could cause a deadlock.  In this case, the buffers will never get emptied and 
    		// "process.waitFor" will never exit because the process has not completed normally.
    		errFlusher = new FlushStreams(process.getErrorStream(), "ERROR", logger);
    		outFlusher = new FlushStreams(process.getInputStream(), "OUTPUT", logger);
    		errFlusher.start();
    		outFlusher.start();

    		exitVal = process.waitFor();
    		logger.info("exitValue for command="+exitVal);
    	}
        catch (InterruptedException e) 
        {
        	logger.log(Level.SEVERE,e.getMessage(),e);
         	CmdLine.println(e.getMessage());
        }
    	catch (IOException e) 
    	{
        	logger.log(Level.SEVERE,e.getMessage(),e);
        	CmdLine.println(e.getMessage());
    	}
    	finally
    	{
    		// Both flushers are closed even when exec or waitFor threw. A failure closing one must
    		// not stop the other from closing, hence the separate try blocks.
    		try { if (errFlusher != null) { errFlusher.close(); errFlusher = null; } } catch (Throwable th) {CmdLine.println(th);}
    		try { if (outFlusher != null) { outFlusher.close(); outFlusher = null; } } catch (Throwable th) {CmdLine.println(th);}
    	}
    	return exitVal;
    }

    
    /**
     * Loads from Env.getConfigRoot(), whereas getNodeConfig loads from
     * ProductInfo.getConfigDirectory().
     */
    public static SystemConfig getSystemConfig() throws CtrlException
    {
        ServiceConfig sysConfig = new ServiceConfig();               
        String configRoot = Env.getConfigRoot();
        sysConfig.init(configRoot);
        return sysConfig;
    }
    
    /**
     *  
     * @return host name.
     */
    public static String getHostName()
    {
    	// Stays "localhost" whenever ProductInfo cannot resolve the name.
    	String hostName = "localhost";
    	try
    	{
    		hostName = ProductInfo.getLocalHostName();
    	}
    	catch(BaseException e)
    	{
    		// use default of "localhost"
    	}
    	return hostName;
    }
    
    /**
     * 
     * @param host name
     * @return IP address for the input host name param. If the host name is already an IP address return.
     */
    public static String getIPAddress(String hostName)
    {
    	String ip = hostName;
    	try
       	{
    		InetAddress addr = InetAddress.getByName(hostName);
    		ip = addr.getHostAddress();
    		// Only with preferIPv6Addresses=true is an address holding a colon bracketed, e.g.
    		// "::1" becomes "[::1]", so a ":port" can follow it in a URL. On any lookup failure
    		// the input name is returned unchanged.
    		if ((System.getProperty("java.net.preferIPv6Addresses","false")).equals("true"))
    		{
    			if (ip.indexOf(":") != -1) // put IPv6 address in brackets
    				ip = "["+ip+"]";
    		}
       	}
       	catch(Exception e)
       	{
       		logger.info(e.getLocalizedMessage());
       		//return hostName if there is an exception.
       	}
       	return ip;
    }
    
    
    public static String getInfoCenterURLWithIPAddress(String infoCenterURL)
    {
    		String url = infoCenterURL;
    		try
        	{
    			if (infoCenterURL != null && infoCenterURL.trim().length()>0)
    			{
    				int start = infoCenterURL.indexOf("http://");
    				if (start != -1)
    				{
    					int end = infoCenterURL.indexOf("/", start+"http://".length());
    					if (end != -1)
    					{    						
    						String hostName = infoCenterURL.substring(start+"http://".length(), end);
    						
    						// handle the case with port or without port
    						String icPort = ProductInfo.getDB2ICServerPort();
        					int portIndex = hostName.indexOf(":"+icPort);
        					if (portIndex != -1)
        						hostName = hostName.substring(0, portIndex);
        					
        					String ip = getIPAddress(hostName);
        					
        					// simple replace for now
        					url = infoCenterURL.replaceFirst(hostName, ip);
    					}
    				}
    			}
        	}
        	catch(Exception e)
        	{
        		logger.info(e.getLocalizedMessage());
        		//return the input URL if there is an exception.
        	}
        	return url;
    }
    
    
    public static String getNodeID()
    {
    	// Uses nodes.ini in the config root when it exists, else the one under master_config.
    	String nodesINI = Env.getConfigRoot()+Env.file_separator+"nodes.ini";
    	if (!(new File(nodesINI)).exists())
    		nodesINI = Env.getNodeRoot()+Env.file_separator+"master_config"+Env.file_separator+"nodes.ini";
    	String hostName = getHostName();
    	String nodeID = "node1";
    	FileInputStream input = null;
    	try
    	{
    		Properties props = new Properties();
    		input = new FileInputStream(nodesINI);
    		// load a properties file
    		props.load(input);
    		// Only node1 to node4 are examined. The first match wins, and "node1" is returned when
    		// nothing matches or the file cannot be read.
    		for (int i=1; i<5; i++)
    		{
    			String destination = props.getProperty("node"+i+".destination",null);
    			if (destination != null && destination.trim().length()>0)
    			{
    				// A destination matches on the host name ignoring case, or when it contains
    				// the host name followed by a dot, so a fully qualified destination for this
    				// host also matches.
    				if (destination.equalsIgnoreCase(hostName) || destination.indexOf(hostName+".") != -1)
    				{
    					// if destination has the fully qualified host name
    					// handle that case too.
    					//assign node number
    					nodeID = "node"+i;
    					break;
    				}
    			}
    		}
    	}
    	catch (FileNotFoundException e)
    	{
    		CmdLine.println(e.getMessage());
    	}
    	catch (IOException e)
    	{
    		CmdLine.println(e.getMessage());
    	}
    	finally
    	{
    		try { if (input != null) { input.close(); input = null; } } catch (Throwable th) {CmdLine.println(th);}    		
    	}
    	
    	return nodeID;    	
    }
    
    public static String getHTTPPort()
    {
    	// by default, HTTP port is 80
    	String nodesINI = Env.getConfigRoot()+Env.file_separator+"nodes.ini";    	
    	String hostName = getHostName();
    	String nodeID = getNodeID();
    	String portNumber = "80";
    	FileInputStream input = null;
    	try
    	{
    		Properties props = new Properties();
    		input = new FileInputStream(nodesINI);
    		// load a properties file
    		props.load(input);
    		portNumber = props.getProperty(nodeID+".searchserverport","80");    	
    	}
    	catch (FileNotFoundException e)
    	{
    		CmdLine.println(e.getMessage());
    	}
    	catch (IOException e)
    	{
    		CmdLine.println(e.getMessage());
    	}
    	finally
    	{
    		try { if (input != null) { input.close(); input = null; } } catch (Throwable th) {CmdLine.println(th);}
    	}
    	return portNumber;
    	
    }
    
    /**
     * Get the node configuration information.
     * @return the nodes with the given role, or null if there are none.
     */
    public static NodeConfig[] getNodeConfig(String nodeRole)
    {
    	try 
    	{
    		ServiceConfig servConfig = new ServiceConfig();
    		servConfig.init(ProductInfo.getConfigDirectory());
			NodeConfig[] nodeConfig = servConfig.getNodesWithRole(nodeRole);
			// Callers must handle null, both for no nodes with this role and for a configuration
			// that failed to load.
			if(nodeConfig.length > 0)
			{
				return nodeConfig;
			}
		} 
		catch (BaseException e) 
		{
		}
    	return null;
    }
    
    /**
     * Check is CCL is running by creating a sample CCL session. 
     * @return true if the session could be created.
     */
    public static boolean isCCLRunning(NodeConfig nodeConfig)
    {
    	boolean running = false;
        ESSession cclSession = null;
		try 
		{
			String userid = ProductInfo.getUserName();
	        String pwd  = ProductInfo.getUserPassword();
	        int cclport = ProductInfo.getCCLPort();
	        String hostname = ProductInfo.getLocalHostName();
	        // With a null nodeConfig, the local host and the product CCL port are probed.
	        if (nodeConfig != null)
	        {
	        	cclport = nodeConfig.getPort();
	        	hostname = nodeConfig.getDestination();
	        }
			ESSessionConfig sessionConfig = new ESSessionConfig(hostname,cclport, "CSession",".", userid, pwd);
	        sessionConfig.setLibType(ESSessionConfig.LIBTYPE_C);
	        sessionConfig.setClassPath(ProductInfo.getInstallDirectory()+File.separator+"lib");
	        sessionConfig.setSharedLibrary("ccl.sample1");
			cclSession  = new ESSession(sessionConfig);
			long  rc = cclSession.createSession();
			// A nonzero return from createSession is taken as CCL running.
			if (rc != 0)
			{
				running = true;
			}
		}
		catch(ESException e)
		{
			Message msg = e.getErrorMessage();
			// Any exception leaves running false. The FFQO0273W message only adds the log entry.
			if (msg.getMessageID().equalsIgnoreCase("FFQO0273W"))
			{
				running = false;
               	logger.info("CCL is NOT running on ["+Utilities.getHostName()+"].");
			}
		}
		catch (BaseException e) 
		{
		}
		finally
		{
			// The probe session is always closed and destroyed, and errors while doing so are
			// ignored.
			if (cclSession != null)
			{
				try
				{
				cclSession.closeSession();
				cclSession.destroySession();
				}
				catch (ESException e)
				{
					
				}
			}
		}
		return running;
    }
 
        
    public static String getFormattedMessage(Message msg)
    {
    	MessageList ml = new MessageList(msg);
    	String formatedmsg = "";
    	try {
    		ml.format(Locale.getDefault());			
			String msgID = msg.getMessageID();		
			
				formatedmsg = ml.getFirstMessage().getFormattedMessage();
			
		} catch (NLSException e){
			// No Message Formatted Pass
		}
		
		// Returns "" when the message cannot be formatted.
		return formatedmsg;
    	
    }
    
    /**
     * 
     * Check if the search node is synchronized based on if Env.getConfigRoot() directory exist or not
     * @return if the search node is sync'ed, return true. If not sync'ed, return false.
     */
    public static boolean isNodeSynchronized()
    {
    	boolean sync = true;     	    	
		// True only when the config root exists and is a directory.
		if (!(new File(Env.getConfigRoot())).isDirectory())
		{
			sync = false;     	    		    		
		}			    	
    	return sync;
    }
    
    /**
     * 
     * Check if the search node is a controller indexer node.
     * @return if the search node is indexer node, return true. If not the indexer node, return false.
     */
    public static boolean isIndexerNode()
    {
    	boolean indexNode = false; 
    	FileInputStream input = null;
    	try 
    	{
    		String configDir = Env.getConfigRoot();    		
    		 // Falls back to master_config when the config root is not a directory. Returns false
    		 // when neither is.
    		 if (!(new File(configDir)).isDirectory())
    		 {
    			 configDir = Env.getNodeRoot()+Env.file_separator+"master_config";
    		 }
    		 if ((new File(configDir)).isDirectory())
    		 {
    			 String nodeid = getNodeID();
    			 if (nodeid != null || nodeid.length() > 0)
    			 {
    				 String nodesINI = configDir+Env.file_separator+"nodes.ini";
    				 Properties props = new Properties();
    				 input = new FileInputStream(nodesINI);
    				 //load a properties file
    				 props.load(input);
    				 String role = props.getProperty(nodeid+".role");
    				 // Any role value containing "controller" counts. A missing file or key gives
    				 // false.
    				 if (role != null && role.indexOf("controller") != -1)
    					 indexNode = true;
    			 }
    		 }
		} 
		catch (FileNotFoundException e) 
		{
			//do nothing.
		}
		catch (IOException e)
		{
			//do nothing.
		}
		finally
		{
			try { if (input != null) { input.close(); input = null; }} 
    		catch(Throwable th) {CmdLine.println(th);}
		}
		return indexNode;
	}
}
