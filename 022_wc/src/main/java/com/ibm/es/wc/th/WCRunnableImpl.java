package com.ibm.es.wc.th;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.RunException;
import com.ibm.es.wc.log.WCL;
import com.ibm.es.wc.log.WCLIdent;
import com.ibm.es.wc.util.TimestampedValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

/**
 * Implementation of framework-managed WCRunnable interface.
 */

public abstract class WCRunnableImpl extends TimestampedValue implements WCRunnable, WCThreadInfo {

	/**
	 * One logger is shared by every runnable; messages carry the runnable name so instances can be
	 * told apart.
	 */
	private static Logger logger = LogManager.instance().getLogger(WCRunnableImpl.class);


	// Construction and initialization
	/**
	 * Constructor
	 */
	protected WCRunnableImpl(String name) throws WebCrawlerException {
		// fid identifies this method in messages and exceptions raised from it.
		int fid = 1073743646;
		ArgCheck.nonWSArg(fid, "runnable name", name);
		m_name = name;
	}

  /**
   * Perform INIT runlevel transition on the calling thread.
   */
	public final void init() throws WebCrawlerException {
		// Only legal from Blank (0). On success the level moves on to Ready (2).
		this._exec(RL_INIT);
	}
	
  /**
   * Perform START runlevel transition on the calling thread.
   */
	public final void start() throws WebCrawlerException {
		// Only legal from Ready (2). On success the level moves on to Running (4).
		this._exec(RL_STARTING);
	}

  /**
   * Perform PAUSE runlevel transition on the calling thread.
   */
	public final void pause() throws WebCrawlerException {
		// Only legal from Running (4). On success the level moves on to Paused (8).
		this._exec(RL_PAUSING);
	}

  /**
   * Perform RESUME runlevel transition on the calling thread.
   */
	public final void resume() throws WebCrawlerException {
		// Only legal from Paused (8). On success the level moves back to Running (4).
		this._exec(RL_RESUMING);
	}
	
  /**
   * Perform STOP runlevel transition on the calling thread.
   */
	public final void stop() throws WebCrawlerException {
		// Legal from Running (4) or Paused (8). On success the level moves on to Stopped (6).
		this._exec(RL_STOPPING);
	}

  /**
   * Perform RELEASE runlevel transition on the calling thread.
   */
	public final void release() throws WebCrawlerException {
		// Legal from Ready (2) or Stopped (6). On success the level goes back to Blank (0), so the
		// runnable can be initialized again.
		this._exec(RL_RELEASING);
	}

  /**
   * Runs the client loop and records how it terminated, including out-of-memory handling.
   */
	public final void run() {
		int fid = 1073743653;

		try {

		// Record that run was entered.
		m_runEntered = true;

		// Returns once _shouldStopLooping holds, unless a subclass replaces the loop.
		_clientRun();		
		_terminated();
	 	} catch (Exception e) {
			
		// Covers an InterruptedException from the pause wait, so interrupting a paused runnable
		// ends with termination manner 3, not 1.
		_terminated(e);
		} catch (OutOfMemoryError oome) {
			Ant.instance().setMonitorErrorStatus();
			Message msg = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, "Out of Memory Error", oome);
			WebCrawlerException wce = new WebCrawlerException(msg);
			Ant.instance().getAntStatus().addMessageStatus(wce);
			logger.error(msg);
			// _terminated returns early when OOM.isOOM() is true. It then skips the stack-trace
			// capture and does not notify listeners.
			OOM.triggerOOM();
	 		_terminated(oome);
		} finally { 
		// Runs on every exit path, including Errors other than OutOfMemoryError that propagate
		// out.
		m_runExited = true;
		}

	}

  /**
   * Dump status of thread (if any) currently associated with object.
   */
  public WCThread.Status1 getStatus1() {

    // With no thread assigned, the status has null text columns and zero widths.
    if (_getThread() != null){
      return _getThread().getStatus1();
    } else {
      return new WCThread.Status1(null);
    }
  }
	
	/**
	 *  Do runlevel handling for the requested state on the calling thread.
	 */
	private final void _exec(int entryState) throws WebCrawlerException {
		int fid = 1073743655;
		// Set before the level check, so the run loop sees the stop even if _setRunLevel rejects
		// the transition.
		if (entryState == RL_STOPPING) {
			m_stopRequested = true;
		}
    // An illegal transition throws here, before the try, so the runnable is not marked terminated.
    _setRunLevel(entryState);
  	try {
			switch (entryState) {	

				case RL_INIT: // Init

					_checkConfigured();
					_clientInit();
					break;
					
				case RL_STARTING: // Starting

					m_stopRequested = false;
					_clientStart();
					break; 
					
				case RL_STOPPING: // Stopping
			
					_clientStop();
					break; 
					
				case RL_PAUSING: // Pausing

			// Set after the level change, so the loop may finish one more _clientRunCore before it
			// starts waiting.
			m_pauseRequested = true;
			_clientPause();
					break; 
					
				case RL_RESUMING: // Resuming
		
			m_pauseRequested = false;
	
					_clientResume();
					break; 
					
				case RL_RELEASING: // Releasing
	
					_clientRelease();
					break; 
			}

      // Each transitional level has exactly one follow-on level, for example Starting (3) to
      // Running (4).
      _setRunLevel(s_legalNextStates[entryState][0]);

	  } catch  (WebCrawlerException wce) {
			Ant.instance().setMonitorErrorStatus();
      // The level still advances on failure, so a later transition is checked from the follow-on
      // level.
      _setRunLevel(s_legalNextStates[entryState][0]);
			_terminated(wce);
			// Rethrown unchanged. Other exceptions are wrapped in the subtype that matches the
			// requested transition.
			throw wce;
		} catch (Exception e) {
			Ant.instance().setMonitorErrorStatus();
			_setRunLevel(s_legalNextStates[entryState][0]);
			_terminated(e);
			switch (entryState) {	

				case RL_INIT:

					throw new WCRunnableException.INIT(fid, e);

				case RL_STARTING:

					throw new WCRunnableException.START(fid, e);
					
				case RL_STOPPING:
			
					throw new WCRunnableException.STOP(fid, e);
					
				case RL_PAUSING:

					throw new WCRunnableException.PAUSE(fid, e);
					
				case RL_RESUMING:
		
					throw new WCRunnableException.RESUME(fid, e);
					
				case RL_RELEASING:
	
					throw new WCRunnableException.RELEASE(fid, e);
			}

		}
	}
	
	// Inquiry
	/**
	 * Return name of runnable.
	 */
	public String getName(){
		return m_name;
	}

	/**
	 * Return current run phase.
	 */
	public int getRunLevel() {
		return m_runLevel;
	}

	/**
	 * Return name of current run phase.
	 */
	public String getRunLevelName() {
		return _getRunLevelName (m_runLevel);
	}

	/**
	 * Return name of a given run phase (whether current or not).
	 */
	protected String _getRunLevelName(int rl) {
		// The range 0..10 matches the 11 entries of s_rlNames.
		return rl >=0 && rl <= 10 ? s_rlNames[rl] : "Invalid";
	}

	/**
	 * return optional subrunlevel that can be set by derived classes
	 */
	public String getSubRunLevel() {
		return m_subRunLevel;
	}

	public int getTerminationManner() {
		return m_terminationManner;
	}

	public String getTerminationMannerName(int tm) {
			// In this class the manner is only ever set to 0, 1 or 3.
			return tm >= 0 && tm <= 3 ? s_tmNames[tm] : "Invalid";
	}
	public String getTerminationStackTraceListing() {
		return m_terminationStackTraceListing;
	}
	public Throwable getTerminationThrowable() {
		return m_terminationThrowable;
	}
	
  protected void _handlePause() throws InterruptedException {
    // Polls once a second. An interrupt ends the wait with InterruptedException.
    while (m_pauseRequested){
			_getThread().sleepSec(1);
    }
  }
	/** Return true if runnable is ready to start */
	public boolean isConfigured() {
		// Defaults to true, so _checkConfigured fails only after _setConfigured(false).
		return m_configured;
	}
	/** Return true if runnable is currently in RUNNING phase */
	public boolean isRunning() {
		return m_runLevel == RL_RUNNING;
	}
	/** Set configured state */
	protected void _setConfigured(boolean yesno) {
		m_configured = yesno;
	}

  /**
   * Return true once method run has been entered.
   */
  public boolean wasRunEntered(){
    return m_runEntered;
  }

  /**
   * Return true once method run has exited.
   */
  public boolean wasRunExited(){
    return m_runExited;
  }
	
	/** Add a listener to notify when this thread changes state to terminated */
  public void addListener(WCRunnableListener l) {
		synchronized (m_listenersLock) {
			if (m_listeners == null) {
				m_listeners = new ArrayList<WCRunnableListener>();
			}
			m_listeners.add(l);
		}
	}
	/** Remove a listener */
	public void removeListener(WCRunnableListener l) {
		synchronized (m_listenersLock) {
			if (m_listeners == null) {
				return;
			}
      int lim = m_listeners.size();
      // Walks backwards so each removal leaves the unvisited indices unchanged. Every identical
      // (==) entry is removed.
      for (int j=lim-1; j>=0; j--){
				if (m_listeners.get(j) == l){
					m_listeners.remove(j);
				}
      }
		}
	}
	protected void _notifyListeners(int manner) {
		if (m_listeners == null || m_listeners.size() == 0) {
			return;
		}
		// The old value 0 is "Unterminated"; the new value is 1 or 3.
		PropertyChangeEvent e = new PropertyChangeEvent(this, "termination manner", 0, manner);
		int lim = m_listeners == null ? 0 : m_listeners.size();
		for (int j = 0; j < lim; j++) {
			// A listener that throws, or is not a PropertyChangeListener, is skipped so the rest
			// are still notified.
			try {
				((PropertyChangeListener)m_listeners.get(j)).propertyChange(e);
			} catch (Exception swallowed) {
				// TODO: add trace info here
			}
		}
	}

	// Framework-managed private and protected section
  protected String m_subRunLevel = "";
	protected String m_name;
	private int m_runLevel = RL_BLANK;
  private Object m_runLevelSync = new Object();
	private boolean m_configured = true;
	private boolean m_runEntered;
	private boolean m_runExited;
	protected boolean m_pauseRequested;
  protected boolean m_stopRequested;
	protected ArrayList<WCRunnableListener> m_listeners;
	protected Object m_listenersLock = new Object();
	private int m_terminationManner = TM_NOT;
	protected String m_terminationStackTraceListing;
	private Throwable m_terminationThrowable;

	protected WCThread m_thread;

	/** Log ident of this runnable, made on first use from the logger's registry. */
	protected WCLIdent m_ident;

	public WCLIdent getLogIdent() {
		if (m_ident == null) {
			try {
				m_ident = new WCLIdent(getClass(), WCL.getLogger().getDefaultIdent().getRegistry());
			} catch (WebCrawlerException wce) {
				// stays null, as the dummy logger's default ident does
			}
		}
		return m_ident;
	}


	/*
	 * Derived classes should provide the following method implementations:
	 */

	private static final String s_superclassMethod = "Superclass method called";

	/**
	 * Method to be implemented by derived class.
	 * This default implementation throws an exception.
	 * This method is invoked on the caller's thread; 
	 */
	protected void _clientInit() throws Exception {
		// Subclasses must override this method, or init() fails with WCRunnableException.INIT.
		throw new Exception(s_superclassMethod);
	}
	/**
	 * Method to be implemented by derived class.
	 * If interested in customized handling of start, override this method.
	 * It is not necessary to call the superclass method.
	 * This method is invoked on the caller's thread; 
	 */
	protected void _clientStart() throws Exception {
		// Starts a thread only if _assignThread gave one. Otherwise nothing calls run().
		if (m_thread != null) {
			m_thread.start();
		}
	}
	/**
	 * Method to be implemented by derived class.
	 * If interested in customized handling of pause, override this method.
	 * It is not necessary to call the superclass method.
	 * This method is invoked on the caller's thread; 
	 */
	protected void _clientPause() throws Exception {
	}
	/**
	 * Method to be implemented by derived class.
	 * If interested in customized handling of resume, override this method.
	 * It is not necessary to call the superclass method.
	 * This method is invoked on the caller's thread; 
	 */
	protected void _clientResume() throws Exception {

	}
	/**
	 * Method to be implemented by derived class.
	 * If interested in customized handling of stop, override this method.
	 * It is not necessary to call the superclass method.
	 * This method is invoked on the caller's thread; 
	 */
	protected void _clientStop() throws Exception {
		if (m_thread != null) {
		  m_thread.setStopTime();
			// The interrupt wakes a sleeping or paused loop and makes _shouldStopLooping true.
			m_thread.interrupt();
		}
	}
	/**
	 * Method to be implemented by derived class.
	 * This default implementation throws an exception.
	 * This method is invoked on the caller's thread; 
	 */
	protected void _clientRelease() throws Exception {
		// Subclasses must override this method, or release() fails with
		// WCRunnableException.RELEASE.
		throw new Exception(s_superclassMethod);
	}
	/**
	 * Unit of work called repeatedly by the default _clientRun loop.
	 */
	protected void _clientRunCore() throws Exception {
		// Required only by the default _clientRun.
		throw new Exception(s_superclassMethod);
	}
	/**
	 * Default loop: waits while paused, otherwise calls _clientRunCore, until stopping.
	 * Derived classes may override this to replace the default handling of pause and stop.
	 * This method is invoked from run on the runnable's thread.
	 */
	protected void _clientRun() throws Exception {

		// The stop condition is checked only between units of work, so a long _clientRunCore
		// delays the stop.
		while (!_shouldStopLooping()) {
			if (m_pauseRequested) {
				// Stop is not checked here. Only an interrupt, which _clientStop sends, breaks
				// this wait.
				while (m_pauseRequested) {
					_getThread().sleepSec(1);
				}
			} else {
				_clientRunCore();
			}
		}
	}

	/** Assign distinct thread to runnable */
	protected void _assignThread(String threadGroupName, String threadName) throws WebCrawlerException {
		int fid = 1073743683;
		ArgCheck.nullState(fid, "thread", m_thread);
		// Throws DuplicateNameException if threadName is already registered with the manager.
		m_thread = WCThreadManager.instance().createThread(threadGroupName, this, threadName);
	}

  protected void _checkConfigured() throws WebCrawlerException {
  	int fid = 1073743684;
    if (!m_configured) {
     throw new WCRunnableException.CFG(fid, getName());
    }
  }

  protected WCThread _getThread(){
    return m_thread;
  }
  protected boolean _pauseRequested (){
    return m_pauseRequested;
  }

  protected void _setSubRunLevel (String newSubRL){
		m_subRunLevel = newSubRL;
  }
	protected void _setStopTime() {
		if (m_thread != null) {
		  m_thread.setStopTime();
		}
	}
	/** Return true if runnable's run method should return in order to relinquish thread */
	protected boolean _shouldStopLooping() {
		// Checks run from the global OOM state first, then the stop flag, then the thread's
		// interrupt flag.
		if (OOM.isOOM()) {
			return true;
		}
		if (m_stopRequested) {
			return true;
		}
		if (m_thread != null && m_thread.isInterrupted()) {
			return true;
		}
		return false;
	}
  public boolean stopPending (){
    return m_stopRequested;
  }
 	
	protected boolean _stopRequested (){
		return m_stopRequested;
	}

	/** wait for arg's state */
	public void _waitForState(int state) {
		synchronized (m_runLevelSync) {
			// Relies on _setRunLevel calling notifyAll after every change.
			while (m_runLevel != state) {
				try {
					// wait for state or interrupted
					m_runLevelSync.wait();
				} catch (InterruptedException ie) {
					// reset interrupt status for thread and break out to return to caller
					Thread.currentThread().interrupt();
					// Returns without reaching the state, so callers must check getRunLevel
					// afterwards.
					break;
				}
			}
		}
	}
	/**
	 * update run level 
	 * 
	 * @param newRL				new run level
	 */
	private void _setRunLevel(int newRL) throws WebCrawlerException {
		int fid = 1073743693;
		synchronized(m_runLevelSync) {
			// Verify that request has arrived in a suitable state
			if (!(s_legalNextStates[m_runLevel][0] == newRL || s_legalNextStates[m_runLevel][1] == newRL)) {
				throw new RunException(fid, getName(), _getRunLevelName(m_runLevel), _getRunLevelName(newRL));
			}
			String msg = getName() + " changing from " + _getRunLevelName(m_runLevel) + " to " + _getRunLevelName(newRL);
    	logger.debug(fid, msg);
      m_runLevel = newRL;
      // Wakes callers of _waitForState so they can recheck the level.
      m_runLevelSync.notifyAll();
    }
	}
	/**
	 * For each runlevel, the list of valid transition states
	 */
	private static int[][] s_legalNextStates = {

		{1, -1},
		{2, -1},
		{3, 10},
		{4, -1},
		{5, 7},
		{6, -1},
		{10, -1},
		{8, -1},
		{9, 5},
		{4, -1},
		{0, -1}
	};
	
	protected void _terminated() {
	  _setStopTime();
		m_terminationManner = TM_OKAY;
		_notifyListeners(m_terminationManner);
	}
	protected void _terminated(Throwable throwable) {
		int fid = 1073743694;
		_setStopTime();
		m_terminationThrowable = throwable;
		m_terminationManner = TM_THROW;
		if (OOM.isOOM()) {
			return;
		}
		try {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			// Captured before listeners are notified, so they can read
			// getTerminationStackTraceListing.
			m_terminationStackTraceListing = sw.toString();
		} catch (Exception ignored) {
			logger.debug(fid, "Exception saving stack trace for " + throwable.getMessage());
		}
		_notifyListeners(m_terminationManner);
		logger.debug(fid, "TBD: " + getName() + " terminated abnormally: " + m_terminationStackTraceListing);
	}

	/**
	 * The index is the run level value.
	 */
	private static final String[] s_rlNames =
	{
		"Blank",
		"Init",
		"Ready",
		"Starting",
		"Running",
		"Stopping",
		"Stopped",
		"Pausing",
		"Paused",
		"Resuming",
		"Releasing"
	};
	/**
	 * The index is the termination manner.
	 */
	private static final String[] s_tmNames =
	{
		"Unterminated",
    "Success",
		"Error",
    "Exception"
  };
	
}
