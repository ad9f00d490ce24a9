/*
 * Watches one session process on a daemon thread. The thread blocks until the process exits, then
 * sends a stopSession request with a forced dump for that session to the trace daemon session, and
 * finally records on the handler that the process was killed and its exit code. The constructor
 * takes the handler and an already started Process; nothing is passed back from run() except
 * through those handler setters. The watcher thread is named after the handler's process id.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.server.impl.ESServer;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.oss.BaseException;
import com.ibm.es.util.ExtendedProperties;

import java.util.logging.Level;
import java.util.logging.Logger;

class SessionProcessWatcher extends Thread
{
  private static Logger logger = 
    Logger.getLogger(SessionProcessWatcher.class.getPackage().getName()); 

	private ISessionProcessWatcher handler = null;
	private Process process = null;
	
	static final String Property_SessionId = "SessionId";
	static final String Property_ForceDump = "ForceDump";

	SessionProcessWatcher(ISessionProcessWatcher handler, 
		Process process)
	{
		super(ESServer.getCCLThreadGroup(), "ESSessionTerminationWatcher-" + handler.getProcessId());
		// Daemon status means a watcher still blocked in waitFor does not keep the JVM from
		// exiting.
		this.setDaemon(true);
		this.setPriority(Thread.MAX_PRIORITY);

		this.handler = handler;
		this.process = process;
	}

    void sendMessageToTraceDaemon(String sessionName)
	{
		try
		{
				
			// The trace daemon's own session is skipped, so its termination does not send a
			// stopSession request to itself.
			if (sessionName.equals("TraceDaemonSession"))
				return;

			ExtendedProperties props = new ExtendedProperties();
			props.put(Property_SessionId, sessionName);
			props.put(Property_ForceDump, "1");
			
			// The properties (SessionId set to the session name, ForceDump set to "1") are stored
			// to a string and encoded as UTF-8 to form the request payload.
			byte[] data = props.storeToString().getBytes("UTF-8");

			ESServer.traceDaemonSession.sendRequest(
				new ESRequest("es_oss_ccl_session_stopSession", data));
			
		}
		catch (com.ibm.es.oss.BaseException be)
		{  
			logger.fine("could not send stopSession to trace daemon");
		}
		catch (Throwable e)
		{
			logger.log(Level.FINEST, "Uncaught exception", e);
		}
	}

	// wait for session process to terminate
	@Override
	public void run()
	{
		try 
		{ 
			// wait for the process to terminate
			// note: assume process is already started at this time, does not check for it
			//
			String sessionName = handler.getResponder().getName();
						
			// Blocks until the child exits; if this throws, for example on interrupt, the catch
			// below skips the setters, so the handler is never marked killed and gets no exit
			// code.
			int exitCode = process.waitFor();
			
			logger.info("session process pid=" + handler.getProcessId() + " had been terminated!");

			// tell trace daemon session
			logger.fine("sending dump message to trace daemon for session \"" + sessionName + "\"...");
			sendMessageToTraceDaemon(sessionName);
			logger.fine("dump message sent to trace daemon for session \"" + sessionName + "\"");

			// Reached even when the dump request fails, because sendMessageToTraceDaemon catches
			// every Throwable itself.
			handler.setProcessKilled(true);
			handler.setExitCode(exitCode);

			logger.fine("exiting  session process watcher run() for \"" + sessionName + "\"");
			
		}
		catch (Throwable e)
		{    
			logger.log(Level.FINEST, "Uncaught exception", e);
		}
		
		return;
	}
	
	/** Used to allow loading of classes whose names are constant */
 	static Class loadClass(String className) {
 		try {
 			return Class.forName(className);
 		}
 		catch (ClassNotFoundException e) {
 			// Turns the checked exception into an Error, so callers passing constant class names
 			// need no try/catch.
 			throw new NoClassDefFoundError(e.getMessage());
 		}
 	}



}
