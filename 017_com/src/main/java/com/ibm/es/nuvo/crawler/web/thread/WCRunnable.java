package com.ibm.es.nuvo.crawler.web.thread;

/**
 * Interface to runnables which abstracts some of the lifecycle requirements of Runnable: init, start, run, stop and
 * release.
 * 
 */
public interface WCRunnable extends Runnable, WCRConstants {
  /**
   * Returns the value of the 'Name' field.
   * 
   * @return Returns the name.
   */
  public String getName();

  /**
   * Gets the run level of the Runnable.
   * 
   * @return the run level. One of RL_ constants of this class.
   */
  public int getRunLevel();

  /**
   * Gets the name of the run level of the Runnable.
   * 
   * @return the run level name.
   */
  public String getRunLevelName();

  /**
   * Gets the sub run level of the Runnable. The sub run level indicates a detailed status when the run level is RL_RUNNING
   * 
   * @return the sub run level.
   */
  public String getSubRunLevel();

  /**
   * Returns the value of the 'TerminationManner' field.
   * 
   * @return Returns the terminationManner.
   */
  public int getTerminationManner();

  /**
   * Returns the value of the 'TerminationMannerName' field.
   * 
   * @return Returns the terminationMannerName of indicated manner.
   */
  public String getTerminationMannerName(int manner);

  /**
   * Get the stack trace listing associated with an exceptional termination
   * 
   * @return the stack trace listing.
   */
  public String getTerminationStackTraceListing();

  /**
   * Get the throwable associated with an exceptional termination
   * 
   * @return the throwable.
   */
  public Throwable getTerminationThrowable();

  /**
   * determine if configured properly. All the required setters must be called before configured.
   * 
   * @return true if configured
   */
  public boolean isConfigured();

  /**
   * Returns the value of the 'Running' field.
   * 
   * @return Returns the running.
   */
  public boolean isRunning();

  /**
   * Determine if run thread entered the run method
   * 
   * @return true if entered run method
   */
  public boolean wasRunEntered();

  /**
   * Determine if run thread exited the run method
   * 
   * @return true if exited run method
   */
  public boolean wasRunExited();

}
