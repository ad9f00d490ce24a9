/*
 * Checks, starts and stops the web application server on every node configured with the "search"
 * role. Each public action fetches those nodes through Utilities.getNodeConfig, probes each one
 * with checkInstance and records the outcome with setStatus. A probe first requires a CCL session
 * on the node and then an HTTP request to /ESAdmin on the node's search server. The start and stop
 * actions run a script command built once in the constructor through Utilities.invokeCommand, then
 * probe again to report the new state.
 */
package com.ibm.es.control.util.component.impl;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.util.component.IComponent;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Logger;

/**
 * 
 * WASControlImpl class
 * Class used to startWAS, stopWAS and checkWAS commands
 *
 */
public class WASControlImpl extends BaseComponent implements IComponent {
	    private static Logger logger = Logger.getLogger(WASControlImpl.class.getName());
	    private String baseCommand = "";

    	String validNodes = "search";
    	
    	public WASControlImpl() {
	     super();
	     setValidNodes(validNodes);
		 // The script is picked by os.name: any name without "Windows" gets the shell script,
		 // otherwise the batch file run through cmd. start and stop append " startWAS" or "
		 // stopWAS" to it.
		 if(System.getProperty("os.name").indexOf("Windows") == -1)
		 {
		 baseCommand +="esclientexec.sh search invokeHTTPWASCommands.sh";
		 }
		 else
		 {
		 baseCommand += "cmd /c call esclientexec.bat search invokeHTTPWASCommands.bat";
		 }
	      
	    } // end of constructor

	/**
	    * Returns the status of the component. If there are no search nodes, returns true.
	    * If there are search nodes, for each of the nodes check if the instance is running or not.
	    * @return true if all search nodes are running.
	    */
	    public boolean check() {
	    	
	     int functionID = 855640904;
	     Message msg = null;
	     // Starting at true means that when getNodeConfig returns null (no search nodes), the
	     // check reports true.
	     boolean running = true;;
	      
	     NodeConfig[] nConfig = Utilities.getNodeConfig("search");
	     if(nConfig!=null && nConfig.length > 0)
	     {
	      for(int i=0;i<nConfig.length;i++)
	        {
	       try
	       {
	        boolean state = checkInstance(nConfig[i]);
	        // Once a node is down the result stays false, so states true, false, true give false.
	        if (running)
	         running = state;
	        if (state)
	        {
	         msg = new Message(Message.LevelInformational, functionID, 50337023);
	         msg.addArgument(nConfig[i].getDestination());
	         CmdLine.println(msg);
	        }
	        else
	        {
	         msg = new Message(Message.LevelError, functionID, 50337022);
	         msg.addArgument(nConfig[i].getDestination());
	         CmdLine.println(msg);
	        }
	       }
	       catch(Exception e)
	       {
	        // A throwing probe counts as a down node, and the loop goes on to the next node.
	        printFailedCheck(e);
	        running = false;
	       }
		  }     
	     }
	     setStatus(running);
	     return running;
	    }
	    
	    /**
	     * Prints and logs a node check that threw; the node counts as not running. A node whose CCL
	     * is down arrives here through the BaseException thrown by checkInstance.
	     */
	    private static void printFailedCheck(Exception e)
	    {
	     if(e instanceof BaseException)
	     {
	      CmdLine.println(e);
	     }
	     else
	     {
	      System.out.println(e.getMessage());
	     }
	     logger.info(e.getMessage());
	    }

	    public boolean checkInstance(NodeConfig instance) throws Exception
	    {
	     int functionID = 855640905;
	     boolean running = false;
	      
	     try
	     {
	      // A null node returns false without any probe.
	      if(instance!=null)
	      {
	       // Given a node, isCCLRunning uses that node's port and destination rather than the
	       // local defaults.
	       boolean ccl = Utilities.isCCLRunning(instance);
	       if(!ccl)
	       {
		// This exception is not caught by the catches below, which handle only URL and I/O errors,
		// so it reaches the caller's catch.
		BaseException be = new BaseException(functionID, 50337031);
		be.getErrorMessage().addArgument(instance.getDestination());
		throw be;
	       }
	       String hostname = instance.getSearchServerHost();
	       String ip = Utilities.getIPAddress(hostname);
	       long portNumber = instance.getSearchServerPort();
	       String urlAddress = (new StringBuilder()).append("http://").append(ip).append(":").append(portNumber).append("/ESAdmin").toString();
	       logger.info((new StringBuilder()).append("validating WAS URL [").append(urlAddress).append("]").toString());
	       URL url = new URL(urlAddress);
	       URLConnection con = url.openConnection();
	       // Header 0 is the HTTP status line, and reading it makes the connection. Any status
	       // line containing "200" counts as running.
	       String rc = con.getHeaderField(0);
	       logger.info((new StringBuilder()).append("Return code from validating WAS URL [").append(urlAddress).append("] is rc=[").append(rc).append("]").toString());
	       if(rc != null && rc.indexOf("200") != -1)
		{
		 running = true;
		}
	      }
	     }
	     catch(MalformedURLException e)
	     {
	      // Bad URLs and connection failures are printed and leave running false, so an
	      // unreachable server reads as stopped, not as an error.
	      CmdLine.println(e.getMessage());
	     }
	     catch (IOException e)
	      {
	    	  CmdLine.println(e.getMessage());
	      }
	     return running;
	    }

	    /**
	     * Stops the WAS on each search node where it is running.
	     * @return the running state of the last checked search node.
	     */ 
	    public boolean stop() {
	    	
	     int functionID = 855640903;
	     Message msg = null;
	     String command = "";
	     boolean running = true;
	      
	     NodeConfig[] nConfig = Utilities.getNodeConfig("search");
	     
	     if(nConfig!=null && nConfig.length > 0)
	     {
	    
	      for(int i=0;i<nConfig.length;i++)
		{
		 try
		 {
		  boolean state = checkInstance(nConfig[i]);
		
			  // When the component is not stoppable no command runs, but running is still
			  // refreshed below.
			  if(isStopable())
			  {
			   if(state)
			   {
			    command = baseCommand + " stopWAS";
			    msg = new Message(Message.LevelInformational, functionID, 50337024);
			    msg.addArgument(nConfig[i].getDestination());
			    msg.addArgument(command);
			    CmdLine.println(msg);
		        logger.info(msg.toString());
			    Utilities.invokeCommand(command);
			    // The second probe confirms the stop: false prints the informational message for
			    // this node.
			    if(!checkInstance(nConfig[i]))
			    {
			     msg = new Message(Message.LevelInformational, functionID, 50337022);
			     msg.addArgument(nConfig[i].getDestination());
			     CmdLine.println(msg);
			    }
			    else
			    {
			     msg = new Message(Message.LevelError, functionID, 50337023);
			     msg.addArgument(nConfig[i].getDestination());
			     CmdLine.println(msg);
			    }
			   }
			  }
		 // A third probe sets the result for this node. If a probe throws, running keeps the value
		 // from the previous node.
		 running = checkInstance(nConfig[i]);
		}
		catch(BaseException e)
		  {     
		   CmdLine.println(e);
		    
		  }
		  catch(Exception e)
		  { 
		   // Other exceptions go to standard output only and are not logged.
		   System.out.println(e.getMessage());
		    
		  }

		}
	    
	      }
	     setStatus(running);
	     return running;
	    }

	    /**
	     * Starts the WAS using the esclientexec.sh/bat.
	     * @return true if the WAS is running on the search nodes.
	     */
	    public boolean start()
	    {
	     int functionID = 855640902;
	     Message msg = null;
	     String command = "";
	     boolean running = true;
	     
	     NodeConfig[] nConfig = Utilities.getNodeConfig("search");
	     if(nConfig!=null && nConfig.length > 0)
	     {
	      for(int i=0;i<nConfig.length;i++)
	      {
	       try
	       {
	        boolean state = checkInstance(nConfig[i]);
		if(isStartable())
		{
		 if(!state)
		 {
		  // Setting command here also records that at least one start was attempted, which the
		  // check after the loop relies on.
		  command = baseCommand +" startWAS";
		  msg = new Message(Message.LevelInformational, functionID, 50337025);
		  msg.addArgument(nConfig[i].getDestination());
		  msg.addArgument(command);
		  CmdLine.println(msg);
		  logger.info(msg.toString());
		  Utilities.invokeCommand(command);
		  if(checkInstance(nConfig[i]))
		  {
		   msg = new Message(Message.LevelInformational, functionID, 50337023);
		   msg.addArgument(nConfig[i].getDestination());
		   CmdLine.println(msg);
		  }
		  else
		  {
		   msg = new Message(Message.LevelError, functionID, 50337022);
		   msg.addArgument(nConfig[i].getDestination());
		   CmdLine.println(msg);
		   // A node still down after its start command makes the overall result false.
		   running = false;
		  }
		 }
		}
	       }
	      catch(Exception e)
	      {
	       printFailedCheck(e);
	       running = false;
	      }
	    }
	  }
	    
	  // nothing was started, so report the current state
	  if(command.length() == 0){
		  // When no node needed starting, the result of a fresh check() replaces running. check
		  // also calls setStatus, and the same value is then set again below.
		  running = check();
	  }
	  setStatus(running);
	  return running;
	}
	  
	  /**
	   * Runs the whole cycle on the local configuration: check, start, check, stop and a final
	   * check.
	   */
	  public static void main(String args[])
	  {
	   WASControlImpl control = new WASControlImpl();
	   control.check();
	   control.start();
	   control.check();
	   control.stop();
	   control.check();
	  }

}
