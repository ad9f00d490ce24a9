/*
 * Coordinates the web crawler's worker components as one singleton runnable. On init it sets up
 * the database connection manager, the URL updater and inserter, a URL scanner and a pool of user
 * agents, then records them in ordered lists that the start, stop, pause and resume phases walk.
 * The user agent list is shared with monitoring callers and guarded by synchronizing on the list
 * itself. Its size follows the configured maximum connection count, both at init and whenever a
 * global config change reaches applyChange. Any AntRequest taken from the base class queue stops
 * the runnable, and queue timeouts log thread status.
 */
package com.ibm.es.nuvo.crawler.web;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigChangeListener;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigEventBroaker;
import com.ibm.es.nuvo.crawler.web.db.DBConnectionManager;
import com.ibm.es.nuvo.crawler.web.db.URLInserter;
import com.ibm.es.nuvo.crawler.web.db.URLUpdater;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.URLScanner;
import com.ibm.es.nuvo.crawler.web.http.UserAgent;
import com.ibm.es.nuvo.crawler.web.thread.WCQRunnableImpl;
import com.ibm.es.nuvo.crawler.web.thread.WCRunnableImpl;
import com.ibm.es.nuvo.crawler.web.thread.WCThreadManager;
import com.ibm.es.nuvo.crawler.web.util.WCRequest;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

public class Ant extends WCQRunnableImpl implements ConfigChangeListener
{
	private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Inc. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	 
	
	private static ExtendedLogger logger = Loggers.logger;
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + Ant.class.getName());

	/**
	 * Created eagerly when the class loads, so the constructor's registration with the config
	 * broker runs once.
	 */
	private static Ant instance = new Ant();
	
	/**
	 * Queued request type; any instance makes _processRequest stop the runnable, and the stored
	 * operation code is not read in this class.
	 */
	private static class AntRequest extends WCRequest
	{
		private int operation;
		public AntRequest(int operation)
		{
			super(null);
			this.operation = operation;
		}
		public int getOperation()
		{			
			return operation;
		}
	}

	/**
	 * Each new UserAgent takes the next id and ids are never reused; 3 agents (0,1,2) shrunk to 2
	 * and grown to 4 end up with ids 0,1,3,4.
	 */
	private int  nextAgentId   = 0;
	private URLScanner urlScanner;

	/**
	 * Guarded by synchronizing on the list; stopAgents also uses it as the monitor for wait().
	 */
	private List<UserAgent> userAgents     = new ArrayList<UserAgent>();
	/**
	 * Start order is updater, inserter, then scanner, while the stop list puts the scanner first.
	 */
	private List<WCRunnableImpl> startList = new ArrayList<WCRunnableImpl>();
	private List<WCRunnableImpl> stopList  = new ArrayList<WCRunnableImpl>();
	private List<WCRunnableImpl> pauseResumeList = new ArrayList<WCRunnableImpl>();
	/**
	 * Walked by _clientStop and _clientRelease.
	 */
	private List<WCRunnableImpl> releaseList = new ArrayList<WCRunnableImpl>();

	private Ant()
	{
		super("Ant");
		setQueueSizes(5);
		setQueueTimeoutSec(5);
		// Registering for GLOBAL config events is what routes later config changes to applyChange.
		ConfigEventBroaker.register(ConfigEventBroaker.GLOBAL, this);
	}

	public static Ant instance()
	{
		return instance;
	}

	/**
	 * A WCException from stop is logged at FINE only, so callers get no failure signal.
	 */
	public void requestStop()
	{
		try {
			stop();
		}
		catch (WCException e) {
			if (tracer.isLoggable(Level.FINE)) tracer.log(Level.FINE, "stop", e);
		}
	}
	
	/**
	 * Nothing to configure; only marks this runnable as configured.
	 */
	public void configure() throws Exception
	{
		setConfigured(true);
	}
	
	/**
	 * Checks for a stop request between each setup step so a stop during startup skips the
	 * remaining work. The DB connection manager is initialized before the updater and inserter.
	 * Each list is cleared before it is rebuilt, so a repeated init does not duplicate entries;
	 * agents that prepareAgents adds to pauseResumeList are dropped by the clear and re-added
	 * through addAll.
	 */
	public void _clientInit() throws Exception
	{
		if (_stopRequested()) return;	
		DBConnectionManager.instance().init();
		if (_stopRequested()) return;				
		URLUpdater.instance().init();
		URLInserter.instance().init();
		if (_stopRequested()) return;
		urlScanner = new URLScanner();
		urlScanner.init();
		if (_stopRequested()) return;	
		prepareAgents();
		_assignThread("Ant", "Ant");
		startList.clear();  
		startList.add(URLUpdater.instance());
		startList.add(URLInserter.instance());    
		startList.add(urlScanner);
		pauseResumeList.clear(); 		
		pauseResumeList.add(urlScanner);   // scanner is paused first and resumed last
		pauseResumeList.add(URLUpdater.instance());
		pauseResumeList.add(URLInserter.instance());
		synchronized (userAgents) {
			pauseResumeList.addAll(userAgents);
		}
		stopList.clear();
		stopList.add(urlScanner);
		stopList.add(URLUpdater.instance());
		stopList.add(URLInserter.instance());		
	}

	/**
	 * Brings the pool to getMaxConnections: grows by creating, initializing and starting agents,
	 * or shrinks by removing and stopping from the tail. With 5 agents and a new maximum of 3, the
	 * loop removes index 4, then index 3.
	 */
	private void prepareAgents() throws WCException
	{
		int numAgents = CrawlerConfig.getInstance().getMaxConnections();
		synchronized (userAgents) {
			int iAgent = userAgents.size();
			if (iAgent < numAgents) {
				for ( ; iAgent < numAgents; iAgent++) {
					UserAgent agent = new UserAgent(nextAgentId++);
					agent.init();
					agent.start();
					userAgents.add(agent);
					pauseResumeList.add(agent);
				}
			} 
			else if (iAgent > numAgents) {
				for ( ;iAgent > numAgents; iAgent--) {
					UserAgent agent = userAgents.remove(iAgent - 1);
					agent.stop();
				}
			}
		}
	}

	/**
	 * Components start in startList order, so the updater and inserter are running before the
	 * scanner. A stop request between starts leaves the rest unstarted and skips the base start.
	 */
	public void _clientStart() throws Exception
	{
		if (_stopRequested()) return;
		setSubRunLevel("Starting ");
		for (int ii=0; ii<startList.size(); ii++) {
			WCRunnableImpl runnable = startList.get(ii);
			if (runnable == null) continue;
			if (_stopRequested()) return;
			runnable.start();
		}
		super._clientStart();
		setSubRunLevel("Started");
	}


	/**
	 * The operation code is ignored; every AntRequest leads to stop().
	 */
	public void _processRequest(WCRequest req) throws Exception
	{
		if (req instanceof AntRequest) {
			setSubRunLevel("Processing request");
			stop();
		}
		else if (tracer.isLoggable(Level.FINE)) {
			tracer.log(Level.FINE,"Unsupported Request" + req.toString());
		}
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.web.thread.WCQRunnableImpl#_processTimeout()
	 */
	public void _processTimeout() throws Exception
	{
		_logThreadStatus();
	}
	
	/**
	 * Agents are stopped and waited on first, then each stop-list component. A failure in one
	 * component is logged and the loop continues, so the rest still get stopped.
	 */
	public void _clientStop() throws Exception
	{
		stopAgents();
		setSubRunLevel("Stopping");
		for (WCRunnableImpl runnable : stopList) {
			if (runnable == null) continue;    // just in case
			try {
				runnable.stop();
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.WARNING)) {
					Message msg = new Message("C4901W.ANT_EXCEPTION", "STOP");
					ExtendedException ee = new ExtendedException(msg, e);
					logger.log(Level.WARNING, ee);
				}
			}
		}
		super._clientStop();
		long timeout = System.currentTimeMillis() + (60 * 1000);
		for (WCRunnableImpl runnable : releaseList) {
			if (runnable == null) continue;    // just in case
			while (!runnable.wasRunExited() && timeout < System.currentTimeMillis()){
				Thread.sleep(1000);
			}
		}
		setSubRunLevel("Stopped");
	}
	
	/**
	 * Works in two phases under the list lock: first each agent's stop flag is set, then agents
	 * that have not exited are interrupted in rounds until all exit or the counter runs out.
	 */
	public void stopAgents() throws WCException	{
		
		synchronized (userAgents) {
			Iterator<UserAgent> it = userAgents.iterator();
			while (it.hasNext()) {
				UserAgent agent = it.next();
				agent.stop();   // user agent sets StopRequested which should stop thread if not blocked
			}

			// now we monitor the agents for exit and issue an interrupt because they,
			// or their dependents such as sockets, might be blocked and won't check their flag otherwise
			try {
				int delay = 1000;
				// Treats getSoTimeout as seconds. With 30 the counter starts at 30, giving up to
				// 31 interrupt passes with 30 one-second waits between them.
				int cntr = (CrawlerConfig.getInstance().getSoTimeout() * 1000) / delay;
				while (true) {
					boolean any = false;
					it = userAgents.iterator();
					while (it.hasNext()) {
						UserAgent agent = it.next();
						if (!agent.wasRunExited()) {
							any = true;
							Lock lock = agent.getInterruptionLock();
							// An agent whose lock is held is skipped this round and tried again in
							// the next pass.
							if (lock.tryLock()) { // only interrupt if you can get the lock
								try {
									agent.interrupt();
								}
								finally {
									lock.unlock();
								}
							}
						}
					}
					// wait() releases the list monitor, so getLoad and getUserAgentStates can run
					// between rounds.
					if (!any || cntr <= 0) break;
					cntr--;
					// Waits up to delay ms between rounds. The loop ends once every agent
					// reports wasRunExited or the counter runs out.
					userAgents.wait(delay);
				}
	
			}
			catch(InterruptedException ie) {}  // if we get interrupted, then we just stop waiting	
			// After the clear, the next prepareAgents call builds a full new pool from id
			// nextAgentId onward.
			userAgents.clear(); // release UserAgent objects
		}
	}

	/**
	 * Pauses in list order, scanner first. A failure in one component is logged and does not stop
	 * the others from pausing.
	 */
	public void _clientPause() throws Exception
	{
		setSubRunLevel("Pausing ");		
		for (WCRunnableImpl runnable : pauseResumeList) {
			if (runnable == null) continue;    // just in case
			try {
				runnable.pause();
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.WARNING)) {
					Message msg = new Message("C4901W.ANT_EXCEPTION", "PAUSE");
					ExtendedException ee = new ExtendedException(msg, e);
					logger.log(Level.WARNING, ee);
				}
			}
		}
		setSubRunLevel("Paused");
	}

	public void _clientResume() throws Exception
	{
		setSubRunLevel("Resuming ");
		for (int ii=pauseResumeList.size()-1; ii>=0; ii--) {  // resume in the reverse order of pause
			WCRunnableImpl runnable = pauseResumeList.get(ii);
			if (runnable == null) continue;    // just in case
			try {
				runnable.resume();
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.WARNING)) {
					Message msg = new Message("C4901W.ANT_EXCEPTION", "RESUME");
					ExtendedException ee = new ExtendedException(msg, e);
					logger.log(Level.WARNING, ee);
				}
			}
			
		}
		setSubRunLevel("Resumed");
	}

	/**
	 * Release failures are logged per component, then the base stop runs.
	 */
	public void _clientRelease() throws Exception
	{
		setSubRunLevel("Releasing");
		for (WCRunnableImpl runnable : releaseList) {
			if (runnable == null) continue;    // just in case
			try {
				runnable.release();
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.WARNING))  
					logger.log(Level.WARNING, "C4901W.ANT_EXCEPTION", new Object[]{"RELEASE", e});
			}
		}
		super._clientStop();
		setSubRunLevel("Released");
	}



	/**
	 * The status string is built only when FINE tracing is on.
	 */
	private void _logThreadStatus() {
		
		if (tracer.isLoggable(Level.FINE)) {
			String status = WCThreadManager.instance().getStatus1();
			tracer.log(Level.FINE, "Thread Status:\n" + status);
		}
	}

	
	
	/**
	 * Counts agents by their sub-run level string; three agents in states A, A and B give {A=2,
	 * B=1}.
	 */
	public Map<String, Integer> getUserAgentStates() {
		Map<String, Integer> stateCounts = new HashMap<String, Integer>();
		synchronized (userAgents) {
			if (userAgents != null) {
				Iterator<UserAgent> it = userAgents.iterator();
				while (it.hasNext()) {
					UserAgent agent = it.next();
					String state = agent.getSubRunLevel();
					Integer count = stateCounts.get(state);
					int nCount = 0;
					if (count != null) {
						nCount = count.intValue();
					}
					stateCounts.put(state, ++nCount);
				}
			}
		}
		return stateCounts;
	}
	
	/**
	 * One entry per agent, in list order.
	 */
	public double[] getLoad() {
		double[] load = new double[userAgents.size()];
		synchronized (userAgents) {
			int iUAgent = 0;
			Iterator<UserAgent> itUAgent = userAgents.iterator();
			while (itUAgent.hasNext()) {
				UserAgent ua = itUAgent.next();
				load[iUAgent++] = ua.getLoad();
			}
		}
		return load;
	}

	/**
	 * For the ConfigChangeListener interface
	 * 
	 */
	public void applyChange() throws WCException {
		// Resizes the pool to the new maximum connection count; agents created here are started at
		// once.
		prepareAgents();
	}
}
