package com.ibm.es.nuvo.crawler.web.thread;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.error.ArgCheck;
import com.ibm.es.nuvo.crawler.web.error.GenericException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;

/**
 * Abstract partial implementation of WCRunnable. Runnables extend this class.
 * 
 */
public abstract class WCRunnableImpl implements WCRunnable, WCThreadInfo {
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example"
      + " Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise"
      + " divested of its trade secrets, irrespective of what has been" + " deposited with the U.S. Copyright Office.";

  private static ExtendedLogger logger = Loggers.logger;
  private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + WCRunnableImpl.class.getName());

  /**
   * Indexed by the RL_ constants; entry order must match their values.
   */
  private static final String[] STATUS_NAMES = {"Blank", "Init", "Ready", "Starting", "Running", "Stopping", "Stopped",
      "Pausing", "Paused", "Resuming", "Releasing",};

  /**
   * Indexed by the TM_ constants, TM_NOT through TM_THROW.
   */
  private static final String[] TERMINATINO_NAMES = {"Unterminated", "Success", "Error", "Exception",};

  private static final String s_superclassMethod = "Superclass method called";

  /**
   * Map for legal next states given current state
   * 
   * first element is "resulting" state,
   * 
   * 2nd element, if not -1 is allowable "alternative" state
   */
  private static int[][] s_legalNextStates = {{RL_INIT, -1}, // from RL_BLANK
      {RL_READY, -1}, // from RL_INIT
      {RL_STARTING, RL_RELEASING}, // from RL_READY
      {RL_RUNNING, -1}, // from RL_START
      {RL_STOPPING, RL_PAUSING}, // from RL_RUN
      {RL_STOPPED, -1}, // from RL_STOP
      {RL_RELEASING, -1}, // from RL_STOPPED
      {RL_PAUSED, -1}, // from RL_PAUSING
      {RL_RESUMING, RL_STOPPING}, // from RL_PAUSED
      {RL_RUNNING, -1}, // from RL_RESUMING
      {RL_BLANK, -1} // from RL_RELEASING
  };

  /** flag to indicate stop has been requested */
  protected boolean stopRequested;

  /** runnable specific sub run state */
  protected String m_subRunLevel = "";

  /** informational name of runnable */
  protected String m_name;

  /** current run state */
  private int m_runLevel = RL_BLANK;

  /** sync for setting and waiting on run state */
  private Object m_runLevelSync = new Object();

  /** indicates whether runnable is configured properly */
  private boolean m_configured = true;

  /** true after run method called */
  private boolean m_runEntered;

  /** true after run method exited */
  private boolean m_runExited;

  /** true after run pause call is called */
  protected boolean m_pauseRequested;

  /** Current termination manner */
  private int m_terminationManner = TM_NOT;

  /** Stack trace listing of the throwable that caused termination */
  protected String m_terminationStackTraceListing;

  /** Throwable that caused termination */
  private Throwable m_terminationThrowable;

  /** thread that runs this runnable */
  private WCThread m_thread;

  /**
   * Constructor. Sets name to thread name if null.
   * 
   * @param name
   *          name of the runnable implementation
   */
  protected WCRunnableImpl(
    String name) {
    if (name == null) {
      // The name comes from the thread constructing the runnable, not from the thread that will
      // later run it.
      name = Thread.currentThread().getName();
      if (tracer.isLoggable(Level.FINER)) {
        tracer.log(Level.FINE, "Name was assigned from thread name. " + name);
      }
    }
    m_name = name;
  }

  /** Lifecycle operations */
  public final void init() throws WCException {
    // Every lifecycle call goes through _exec, which sets the transitional run level and then runs
    // the matching client hook.
    _exec(RL_INIT);
  }

  public final void start() throws WCException {
    _exec(RL_STARTING);
  }

  public final void pause() throws WCException {
    _exec(RL_PAUSING);
  }

  public final void resume() throws WCException {
    _exec(RL_RESUMING);
  }

  public final void stop() throws WCException {
    _exec(RL_STOPPING);
  }

  public final void release() throws WCException {
    _exec(RL_RELEASING);
  }

  /**
   * Contains try, catch, finally pattern recording the termination. Client code calls into _clientRun.
   */
  public final void run() {
    try {
      // Set before any client code runs, so monitors can tell a runnable that never started from
      // one that is running.
      m_runEntered = true;
      _clientRun();
      // Reached only when _clientRun returns normally; records TM_OKAY.
      _terminated();
    } catch (InterruptedException e) {
      // interrupted: ends without recording a termination manner
    } catch (WCException e) {
      _terminated(e);
    } catch (Exception e) {
      _terminated(e);
    } catch (OutOfMemoryError e) {
      // OutOfMemoryError, like any other Error, propagates without a recorded termination;
      // m_runExited is still set by the finally block.
      throw e;
    } finally {

      m_runExited = true;
    }
  }

  /**
   * Return the status1 object of the assigned thread, or an empty one if no thread is assigned. This creates a new object
   * each time.
   * 
   * @return the status1 object
   */
  public WCThread.Status1 getStatus1() {
    if (_getThread() != null) {
      return _getThread().getStatus1();
    }
    return new WCThread.Status1(null);
  }

  /**
   * wraps exception handling, calls _clientXXXX(), and sets run level
   * 
   * @param nextState
   * @throws WCException
   *           exception from client code
   */
  private final void _exec(
    int nextState) throws WCException {

    // The stop flag is set before _clientStop runs and before the level changes, so the run loop
    // can end even if the client hook throws. Init clears it so a released runnable can be started
    // again.
    if (nextState == WCRConstants.RL_STOPPING) {
      stopRequested = true;
    } else if (nextState == WCRConstants.RL_INIT) { // reset before init
      stopRequested = false;
      m_pauseRequested = false;

    }
    // Records the transitional level first, for example RL_STARTING. Only after the hook succeeds
    // does the level move to its first successor in s_legalNextStates (RL_RUNNING). If the hook
    // throws, the level stays transitional.
    _setRunLevel(nextState);
    try {

      switch (nextState) {
      case RL_INIT:
        // The configuration check runs after the level is already RL_INIT, so a failed check
        // leaves the runnable in RL_INIT.
        _checkConfigured();
        _clientInit();

        break;
      case RL_STARTING:

        _clientStart();
        break;
      case RL_STOPPING:

        _clientStop();
        break;
      case RL_PAUSING:

        m_pauseRequested = true;
        _clientPause();
        break;
      case RL_RESUMING:

        m_pauseRequested = false;
        _clientResume();
        break;
      case RL_RELEASING:

        _clientRelease();
        break;
      }

    } catch (WCException e) {

      // A failing lifecycle hook is recorded as a TM_THROW termination before the exception
      // reaches the caller.
      _terminated(e);
      throw e;

    } catch (Exception e) {

      _terminated(e);
      // Non-WC exceptions are rethrown as GenericException; the message carries the numeric state,
      // for example "Exception while 3".
      throw new GenericException("Exception while " + nextState);
    }

    // set viable choice
    _setRunLevel(s_legalNextStates[nextState][0]);

  }

  /**
   * Returns the value of the 'Name' field.
   * 
   * @return Returns the name.
   */
  public String getName() {
    return m_name;
  }

  /** @return the current run level */
  public int getRunLevel() {
    return m_runLevel;
  }

  /** @return the name of the current run level level */
  public String getRunLevelName() {
    return _getRunLevelName(m_runLevel);
  }

  /**
   * Get name for run level
   * 
   * @param runlevel
   * @return name for runlevel
   */
  protected String _getRunLevelName(
    int runlevel) {
    // Out-of-range levels such as RL_NOT map to "Invalid" instead of indexing past the array.
    return (runlevel >= RL_LOW && runlevel <= RL_HIGH) ? STATUS_NAMES[runlevel] : "Invalid";
  }

  /**
   * Returns the value of the 'SubRunLevel' field.
   * 
   * @return Returns the subRunLevel.
   */
  public String getSubRunLevel() {
    return m_subRunLevel;
  }

  /**
   * Returns the value of the 'TerminationManner' field.
   * 
   * @return Returns the terminationManner.
   */
  public int getTerminationManner() {
    return m_terminationManner;
  }

  /**
   * Returns the value of the 'TerminationMannerName' field.
   * 
   * @return Returns the terminationMannerName of indicated manner.
   */

  public String getTerminationMannerName(
    int manner) {
    return (manner >= TM_NOT && manner <= TM_THROW) ? TERMINATINO_NAMES[manner] : "Invalid";
  }

  /**
   * Returns the value of the 'TerminationStackTraceListing' field. May be null.
   * 
   * @return Returns the termination stack trace listing, may be null.
   */
  public String getTerminationStackTraceListing() {

    return m_terminationStackTraceListing;
  }

  /**
   * Returns the value of the 'TerminationThrowable' field. May be null.
   * 
   * @return Returns the terminationThrowable, may be null.
   */
  public Throwable getTerminationThrowable() {

    return m_terminationThrowable;
  }

  /**
   * Determine if pause is set. Sleeps in 1 second intervals until pause not set
   * 
   * @throws InterruptedException
   */
  protected void _handlePause() throws InterruptedException {
    // Polls once a second and requires an assigned thread. An interrupt ends the wait by throwing.
    while (m_pauseRequested) {
      _getThread().sleepSec(1);
    }
  }

  /**
   * determine if configured properly. All the required setters must be called before configured. @see #setConfigured
   * 
   * @return true if configured
   */
  public boolean isConfigured() {
    return m_configured;
  }

  /**
   * Determine if runnable is running
   * 
   * @return true if running
   */
  public boolean isRunning() {
    return m_runLevel == RL_RUNNING;
  }

  /**
   * true if state has been setup to call start
   * 
   * @param configured
   *          true if state has been setup to call start
   */
  protected void setConfigured(boolean configured) {
    this.m_configured = configured;

  }

  /**
   * Determine if run java thread entered the run method
   * 
   * @return true if entered run method
   */
  public boolean wasRunEntered() {
    return m_runEntered;
  }

  /**
   * Determine if run java thread exited the run method
   * 
   * @return true if exited run method
   */
  public boolean wasRunExited() {
    return m_runExited;
  }

  /**
   * default initialization, always throws exception. All subclasses must override this method.
   * 
   * @throws Exception
   *           general exception spec, in case a subclass needs to throw an exception
   */
  protected void _clientInit() throws Exception {
    // Subclasses must override this method; without an override, init always fails and records a
    // termination.
    throw new Exception(s_superclassMethod);
  }

  /**
   * default start will start the thread if there is one.
   * 
   * @throws Exception
   *           general exception spec, in case a subclass needs to throw an exception
   */
  protected void _clientStart() throws Exception {
    if (m_thread != null) {
      // The run thread starts only here, so run() executes on it after start().
      m_thread.start();
    }
  }

  /**
   * default pause, does nothing.
   * 
   * @throws Exception
   *           general exception spec, in case a subclass needs to throw an exception
   */
  protected void _clientPause() throws Exception {
  }

  /**
   * default resume, does nothing.
   * 
   * @throws Exception
   *           general exception spec, in case a subclass needs to throw an exception
   */
  protected void _clientResume() throws Exception {
  }

  /**
   * default stop, sets the stop time and interrupts the thread if there is one.
   * 
   * @throws Exception
   *           general exception spec, in case a subclass needs to throw an exception
   */
  protected void _clientStop() throws Exception {
    if (m_thread != null) {
      // The stop time is recorded before the interrupt. The interrupt wakes blocking calls such as
      // a queue get or sleepSec.
      m_thread.setStopTime();
      m_thread.interrupt();
    }
  }

  /**
   * default release, overridden when subclass has resources to release. Always throws an exception.
   * 
   * @throws Exception
   *           general exception spec, in case a subclass needs to throw an exception
   */
  protected void _clientRelease() throws Exception {
    // Subclasses must override this method; otherwise release always fails.
    throw new Exception(s_superclassMethod);
  }

  /**
   * default run core. Always throws exception.
   * 
   * @throws Exception
   *           general exception spec, in case client needs to throw
   */
  protected void _clientRunCore() throws Exception {
    throw new Exception(s_superclassMethod);
  }

  /**
   * default run. Loops on run core, checking stop, and sleeping in 1 second intervals while paused.
   * 
   * @throws Exception
   *           general exception spec, in case client needs to throw
   */
  protected void _clientRun() throws Exception {
    // Stop is checked before each core call. While paused, the loop only sleeps; a stop then takes
    // effect through the interrupt from _clientStop, which makes sleepSec throw and end run().
    while (!_shouldStopLooping()) {

      if (m_pauseRequested) {
        while (m_pauseRequested) {
          _getThread().sleepSec(1);
        }
      } else {
        _clientRunCore();
      }

    }

  }

  /**
   * Assigns a thread associated with the current runnable. A thread can't be assigned while the current one is alive.
   * 
   * @throws WCException
   */
  protected void _assignThread(
    String threadName,
    String purpose) throws WCException {

    // can't assign to active thread
    if (m_thread != null && m_thread.isAlive()) {
      ArgCheck.nullState("thread", m_thread);
    }

    // The new thread is created but not started; _clientStart starts it.
    WCThread wcthread = WCThreadManager.instance().createThread(threadName, this, purpose);
    if (tracer.isLoggable(Level.FINE)) {
      tracer.fine("Created " + wcthread + "@" + wcthread.hashCode() + " for " + purpose + " ");
    }
    m_thread = wcthread;
  }

  /****************************************************************************
   * HELPER METHODS
   ****************************************************************************/
  /**
   * Throw exception if not configured properly
   * 
   * @throws WCException
   *           if not configured
   */
  protected void _checkConfigured() throws WCException {
    if (m_configured == false) {
      throw new GenericException("Not configured " + getName());
    }
  }

  /**
   * Get the thread associated with the runnable
   * 
   * @return thread associated with the runnable
   */
  protected WCThread _getThread() {
    return m_thread;
  }

  /**
   * Returns whether a pause has been requested.
   * 
   * @return true if pause requested, false otherwise
   */
  protected boolean _pauseRequested() {
    return m_pauseRequested;
  }

  /**
   * Set a more detailed sub run level
   * 
   * @param subRunLevel
   *          runnable specific sub run level
   */
  protected void setSubRunLevel(
    String subRunLevel) {
    m_subRunLevel = subRunLevel;
  }

  /**
   * sets the stop time of the thread.
   * 
   */
  protected void _setStopTime() {
    if (m_thread != null) {
      m_thread.setStopTime();
    }
  }

  /**
   * Determine if an interrupt or stop request has been issued.
   * 
   * @return true if caller should stop looping.
   */
  protected boolean _shouldStopLooping() {
    // && binds tighter than ||: the loop stops on a stop request, or when the assigned thread (not
    // the caller) is interrupted.
    if (stopRequested || m_thread != null && m_thread.isInterrupted()) {
      if (m_thread != null && tracer.isLoggable(Level.FINE)) {
        tracer.fine("Stopped " + Thread.currentThread().getName());
      }
      return true;
    }

    return false;
  }

  /**
   * Returns whether a stop has been requested.
   * 
   * @return stopRequested
   */
  public boolean stopPending() {
    return stopRequested;
  }

  /**
   * convenience export of stopRequested member
   * 
   * @return stopRequested
   */

  protected boolean _stopRequested() {
    return stopRequested;
  }

  /**
   * Wait for state to be entered. This method will not return until the state has been entered, or the current thread is
   * interrupted
   * 
   * @param runLevel
   */
  public void _waitForState(
    int runLevel) {
    // Waits on the same monitor that _setRunLevel notifies, re-checking after each wakeup. An
    // interrupt returns early with the flag restored, so callers cannot assume the state was
    // reached.
    synchronized (m_runLevelSync) {
      while (m_runLevel != runLevel) {
        if (Thread.currentThread().isInterrupted()) {
          break;
        }
        try {
          m_runLevelSync.wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          break;
        }
      }
    }

  }

  /**
   * Set state and notify anyone waiting for state change
   * 
   */
  private void _setRunLevel(
    int toRunLevel) {
    synchronized (m_runLevelSync) {
      if (tracer.isLoggable(Level.FINER)) {
        tracer.log(Level.FINER, "Status of " + this.getName() + " is changed from " + _getRunLevelName(m_runLevel)
            + " to " + _getRunLevelName(toRunLevel));
      }
      // The transition table only affects tracing here. Every requested level is applied whether
      // or not the table lists it, and m_runLevel must stay within 0..10 to index the table.
      if ((s_legalNextStates[m_runLevel][0] != toRunLevel) && (s_legalNextStates[m_runLevel][1] != toRunLevel)
          && tracer.isLoggable(Level.FINER)) {
        tracer.log(Level.FINER, "IStatus of " + this.getName() + " is changed from " + _getRunLevelName(m_runLevel)
            + " to " + _getRunLevelName(toRunLevel));
      }
      m_runLevel = toRunLevel;
      // notifyAll is used because several threads may wait for different levels.
      m_runLevelSync.notifyAll();
    }
  }

  /**
   * sets termination to TM_OKAY, sets stop time
   * 
   */
  protected void _terminated() {
    _setStopTime();
    m_terminationManner = TM_OKAY;
  }

  /** Saves the throwable, logs it and saves its stack trace listing */
  protected void _terminated(
    Throwable throwable) {
    _setStopTime();
    m_terminationThrowable = throwable;
    // Every throwable, WCException included, is recorded as TM_THROW.
    m_terminationManner = TM_THROW;
    if (logger.isLoggable(Level.SEVERE)) {
      Message message = new Message("C4813E.THREAD_TERMINATED", getName());
      ExtendedException ee = new ExtendedException(message, throwable);
      logger.log(Level.SEVERE, ee);
    }

    try {
      // The trace is stored as text so status readers can show it without holding the throwable.
      final StringWriter strWriter = new StringWriter();
      final PrintWriter printWriter = new PrintWriter(strWriter);
      throwable.printStackTrace(printWriter);
      m_terminationStackTraceListing = strWriter.toString();
    } catch (Exception e) {
      System.err.println("Exception saving stack trace for " + throwable.getMessage());
    }
  }

  public void interrupt() {
    if (m_thread != null) {
      m_thread.interrupt();
    }

  }
}
