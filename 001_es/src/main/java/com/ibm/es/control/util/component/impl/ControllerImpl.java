/*
 * Decides whether the controller is up, and starts or stops it with esadmin system commands.
 * checkSessions is the shared probe: CCL on the first controller node must be running, otherwise
 * it throws, and every utilities session stub must answer isRunning true. start and stop probe and
 * run the command chosen in the constructor only when a change is needed and permitted, then probe
 * once more. Each operation caches its result with setStatus. None of the operations call
 * isValidNode, so the controller-only list set in the constructor matters only to callers that
 * test it.
 */
package com.ibm.es.control.util.component.impl;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.util.component.IComponent;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ControllerImpl extends BaseComponent implements IComponent {

	private static Logger logger = Logger.getLogger(ControllerImpl.class
			.getName());
	/**
	 * Public and set by the constructor, so it may be replaced before start runs; on Windows start
	 * prefixes it with cmd /c call.
	 */
	public String startComand;

	public String stopComand;

	
	public ControllerImpl() {
	    setValidNodes("controller");
	    // Non-Windows hosts use the shell wrapper and Windows the batch wrapper, both naming the
	    // controller role; on an indexer node either is replaced by a direct esadmin call.
	    if (System.getProperty("os.name").indexOf("Windows") == -1) {
			startComand = "esclientexec.sh controller esadmin system start";
			stopComand = "esclientexec.sh controller esadmin system stop";
			if(Utilities.isIndexerNode()){
			    startComand = "esadmin system start";
			    stopComand = "esadmin system stop";
			}
		} else {
			startComand = "esclientexec.bat controller esadmin system start";
			stopComand = "esclientexec.bat controller esadmin system stop";
			if(Utilities.isIndexerNode()){
			    startComand = "esadmin system start";
			    stopComand = "esadmin system stop";
			}
	    }//end of if
	}// end of ControllerImpl

    /**
     * Checks whether the controller is running: the CCL on the controller
     * node must be running and all utilities sessions must report running.
     * 
     * @throws Exception
     */
    public boolean checkSessions() throws Exception {
        final int functionID = 855640909;
        boolean running = false;
        // Only the first controller entry is probed; with no controller entry the method returns
        // false without error.
        NodeConfig[] nConfig = Utilities.getNodeConfig("controller");
        if (nConfig != null && nConfig.length > 0) {
            boolean ccl = Utilities.isCCLRunning(nConfig[0]);
            // A stopped CCL is signalled by an exception carrying the node's destination, not by a
            // false return.
            if (ccl == false) {
                BaseException be = new BaseException(functionID, 50337029);
                be.getErrorMessage().addArgument(nConfig[0].getDestination());
                throw be;
            } else {
                // check the utilities sessions
                try {
                    SystemConfig sysConfig = Utilities.getSystemConfig();
                    SessionConfig[] sessionConfig = null;
                    CtrlUtility utility = null;
                    long pid = 0;
                    // A null or empty session list leaves running false, so the controller only
                    // counts as up when at least one utilities session exists.
                    sessionConfig = sysConfig.getSessions(null, "utilities");
                    if (sessionConfig != null && sessionConfig.length > 0) {
                        for (int i = 0; i < sessionConfig.length; i++) {
                            utility = (CtrlUtility) sessionConfig[i].getSessionClientStub();
                            // The first stopped session ends the scan with false; for example,
                            // with three sessions and the second down, only two stubs are asked.
                            if (!utility.isRunning()) {
                                running = false;
                                logger.info("Utilities session not running on node:"+sessionConfig[i].getNodeId());
                                return running;
                            } else {
                                running = true;
                            }//end of if
                        }
                    }//end of if
                }catch(CtrlException e){
                    // A message of "0" is suppressed. In either case running is reported as
                    // false.
                    running = false;
                    if ((e.getMessage() != null) && (!e.getMessage().equals("0"))) {
                        CmdLine.println(e.getMessage());
                    }//end of if
                }
                        
            }//end of if
        }//end of if
        return running;
    }//end of checkSessions
    
	public boolean check() {
	       int functionID=0;
		Message msg = null;
		boolean running = false;
		try {
			// A CCL-down BaseException is printed through CmdLine and leaves running false; any
			// other exception is logged and written to standard output.
			running = checkSessions();
			if (running) {
			    msg = new Message(Message.LevelInformational, functionID, 50337013);
	            CmdLine.println(msg);
			}else{
			    msg = new Message(Message.LevelError, functionID, 50337012);
	            CmdLine.println(msg);
			}
		}catch (BaseException e) {
			CmdLine.println(e);
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			System.out.println(e.getMessage());
		}
		setStatus(running);
		return running;
	}//end of check

	public boolean stop() {
	    final int functionID = 855640907;
		Message msg = null;
		boolean state = false;
		try {
			// If this first probe throws because CCL is down, state stays false and the command
			// never runs.
			state = checkSessions();
			if (!state) {
			    msg = new Message(Message.LevelInformational, functionID, 50337012);
	            CmdLine.println(msg);
			}else if (isStopable() && state) {
				String command = stopComand;
				if (System.getProperty("os.name").indexOf("Windows") != -1) {
					command = "cmd  /c call " + command;
				}//end of if
				msg = new Message(Message.LevelInformational,functionID,50337014 );
				msg.addArgument(command);
				CmdLine.println(msg);
				logger.info(msg.toString());
				Utilities.invokeCommand(command);
				// Checked once right after the command, with no retry; if this probe throws, state
				// keeps its earlier true value.
				state = checkSessions();
				if (!state) {
				    msg = new Message(Message.LevelInformational, functionID, 50337012);
		            CmdLine.println(msg);
				}else{
				    msg = new Message(Message.LevelError, functionID, 50337015);
				    msg.addArgument(Utilities.TraceFile);
				    CmdLine.println(msg);
				}
			}//end of if
		}catch(BaseException e){
		    CmdLine.println(e);
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			System.out.println(e.getMessage());
		}
		setStatus(state);
        return state;
	}

	public boolean start() {
	    final int functionID = 855640906;
		Message msg = null;
		boolean state = false;
		try {
			// This method has no separate BaseException handler, so a CCL-down exception is logged
			// and printed as a plain message; state stays false and the command never runs.
			state = checkSessions();
			if (state) {
			    msg = new Message(Message.LevelInformational, functionID, 50337013);
	            CmdLine.println(msg);
			}else if (isStartable() && !state) {
				String command = startComand;
				if (System.getProperty("os.name").indexOf("Windows") != -1) {
					command = "cmd  /c call " + command;
				}//end of if
				msg = new Message(Message.LevelInformational,functionID, 50337016);
				msg.addArgument(command);
				CmdLine.println(msg);

				logger.info(msg.toString());
				Utilities.invokeCommand(command);
				// A single check right after the command, without the polling the CCL start uses.
				state = checkSessions();
				if (state) {
				    msg = new Message(Message.LevelInformational, functionID, 50337013);
		            CmdLine.println(msg);
				}else{
				    msg = new Message(Message.LevelError, functionID, 50337017);
				    msg.addArgument(Utilities.TraceFile);
				    CmdLine.println(msg);

				}
			}//end of if
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			System.out.println(e.getMessage());
		}
		setStatus(state);
        return state;
	}

	public static void main(String[] args) {
		// Runs check, start, check, stop, check in turn against the live system.
		ControllerImpl c = new ControllerImpl();
		c.check();
		c.start();
		c.check();
		c.stop();
		c.check();

	}//end of main
}
