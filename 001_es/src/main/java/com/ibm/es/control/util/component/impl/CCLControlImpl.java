/*
 * Checks, starts and stops the CCL process using node settings from a ServiceConfig initialised
 * from the product configuration directory. check probes every configured node, while start and
 * stop act only on the local node. They do so after isValidNode finds an installed role, by
 * running a platform-specific script and probing again. Each path except the ineligible-node early
 * return ends in setStatus, so isStatus mirrors the last result. All three return the running
 * state found last, so stop returning false means CCL is down.
 */
package com.ibm.es.control.util.component.impl;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.control.util.component.IComponent;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.ProductInfo;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CCLControlImpl extends BaseComponent implements IComponent {

	private static Logger logger = Logger.getLogger(CCLControlImpl.class.getName());
	

	public CCLControlImpl() {
	    // Same three roles as the inherited default, so any installed controller, crawler or
	    // search role makes the node eligible.
	    setValidNodes("controller,crawler,search");
	}// end of CCLControlImpl

	/**
	 * True only if every node probes as running; a null or empty node list leaves it true, and a
	 * configuration failure makes it false.
	 */
	public boolean check() {
	    final int functionID =  855640901;
		boolean running = true;
		Message msg = null;
		try {
		    ServiceConfig servConfig = new ServiceConfig();
            servConfig.init(ProductInfo.getConfigDirectory());
            NodeConfig[] nodes = servConfig.getNodes();
            if(( nodes != null) && (nodes.length>0)){
                for(int i=0;i< nodes.length;i++){
                    boolean state = Utilities.isCCLRunning(nodes[i]);
                    // Once a node fails, running stays false, but the loop still probes and
                    // reports each remaining node.
                    if(running){
                        running = state;
                    }
                    if(!state){
                        msg = new Message(Message.LevelError, functionID, 50337006);
                        msg.addArgument(nodes[i].getDestination());
                        msg.addArgument(nodes[i].getRole());
                        CmdLine.println(msg);
                    }else{
                        msg = new Message(Message.LevelInformational, functionID, 50337007);
                        msg.addArgument(nodes[i].getDestination());
                        msg.addArgument(nodes[i].getRole());
                        CmdLine.println(msg);
                    }
                }
            }
		} catch (BaseException e) {
			CmdLine.println(e.getMessage());
			logger.log(Level.SEVERE, e.getMessage(), e);
			// A configuration that cannot be loaded counts as not running.
			running = false;
		}
		setStatus(running);
		return running;
	}// end of check

	public boolean stop() {
	    final int functionID =  855640900;
		boolean state = false;
		Message msg = null;
		try {
		    // Returns without touching the cached status when no eligible role is installed.
		    if(isValidNode()==false){
		        return false;
		    }
			ServiceConfig servConfig = new ServiceConfig(); 
			servConfig.init(ProductInfo.getConfigDirectory());
            NodeConfig node = null;
            try{
   				// Any failure here leaves node null; it is still passed to the probe, and the host
   				// name and controller role then fill the messages.
   				node = servConfig.getNodeConfig(servConfig.getLocalNodeId());
            }catch(Exception ex){
                //no local node config; fall back to host name and controller role
            }
			
			state = Utilities.isCCLRunning(node);
			String destination = Utilities.getHostName();
			String role = "controller";
			if (node !=null){
			    destination = node.getDestination();
			    role = node.getRole();
			}
	        
			if(!state){
		        msg = new Message(Message.LevelInformational, functionID, 50337006);
		        msg.addArgument(destination);
		        msg.addArgument(role);
		        CmdLine.println(msg);
			}else if (isStopable() && state) {
				String command = "stopccl.sh";
				// An os.name containing Windows selects the batch file run through cmd /c call;
				// anything else runs the shell script.
				if (System.getProperty("os.name").indexOf("Windows") != -1) {
					command = "cmd /c call stopccl.bat";
				}//end of if
				msg = new Message(Message.LevelInformational, functionID, 50337008);
		        msg.addArgument(destination);
		        msg.addArgument(command);
		        msg.addArgument(destination);
		        CmdLine.println(msg);
				Utilities.invokeCommand(command);
				// Probed once right after the script, with no wait, unlike the polling in start.
				state = Utilities.isCCLRunning(node);
				if(!state){
				    msg = new Message(Message.LevelError, functionID, 50337006);
			        msg.addArgument(destination);
			        msg.addArgument(role);
			        CmdLine.println(msg);
				}else{
				    msg = new Message(Message.LevelError, functionID, 50337009);
			        msg.addArgument(destination);
			        CmdLine.println(msg);
				}
			}
		} catch (BaseException e) {
			CmdLine.println(e.getMessage());
		}
		setStatus(state);
		return state;
	}// end of stop
	
	/**
	 * starts CCL
	 */
	public boolean start() {
	    final int functionID =  855640899;
		boolean state = false;
		Message msg = null;
		try {
		    // Same early return as stop: false, status unchanged.
		    if(isValidNode()==false){
		        return false;
		    }
			ServiceConfig servConfig = new ServiceConfig();
			servConfig.init(ProductInfo.getConfigDirectory());
			NodeConfig node = null;
            try{
   				node = servConfig.getNodeConfig(servConfig.getLocalNodeId());
            }catch(Exception ex){
                //no local node config; fall back to host name and controller role
            }
            
			state = Utilities.isCCLRunning(node);
			String destination = Utilities.getHostName();
			String role = "controller";
			if (node !=null){
			    destination = node.getDestination();
			    role = node.getRole();
			}
			
			if (state) {
			    msg = new Message(Message.LevelInformational, functionID, 50337007);
			    msg.addArgument(destination);
			    msg.addArgument(role);
			    CmdLine.println(msg);
			} else if (isStartable() && !state) {
				String command = "startccl.sh";
				if (System.getProperty("os.name").indexOf("Windows") != -1) {
					command = "cmd /c call startccl.bat";
				}//end of if
				msg = new Message(Message.LevelInformational,functionID , 50337010);
		        msg.addArgument(destination);
		        msg.addArgument(command);
		        msg.addArgument(destination);
		        CmdLine.println(msg);
				Utilities.invokeCommand(command);
				
				// Polls up to five times, sleeping one second after each miss; for example, a CCL
				// that comes up on the third probe costs two sleeps, and five misses cost about
				// five seconds.
				for(int i=0;(i<5) && (!state);i++){
				    state = Utilities.isCCLRunning(node);
					if (!state) {
						try {
						    logger.info("CCL is not yet started. Will retry after 1 second.");
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							//stop retrying when interrupted
							break;
						}//end of try
					}//end of if

				}
				if(!state){
				    msg = new Message(Message.LevelError,functionID , 50337011);
			        msg.addArgument(destination);
			        // The failure message points the user at the trace file named by
			        // Utilities.TraceFile.
			        msg.addArgument(Utilities.TraceFile);
			        CmdLine.println(msg);
				}else{
				    msg = new Message(Message.LevelInformational, functionID, 50337007);
				    msg.addArgument(destination);
				    msg.addArgument(role);
				    CmdLine.println(msg);				    
				}

			}

		} catch (BaseException e) {
			// Errors are only printed; state keeps its last value, which still feeds setStatus.
			CmdLine.println(e.getMessage());

		}//end of try
		setStatus(state);
		return state;

	}// end of start
	

	public static void main(String[] args) {
		// Runs a full check, start, check, stop, check cycle against the live configuration.
		CCLControlImpl c = new CCLControlImpl();
		c.check();
		c.start();
		c.check();
		c.stop();
		c.check();

	}//end of main

}// end of CCLControlImpl
