package com.ibm.es.wc.th;

import com.ibm.es.wc.log.WCLIdent;

/**
 * An execution context for work in the server.  Provides
 * for lifecycle phases.
 *
 * @see com.ibm.es.wc.th.WCRConstants
 */
public interface WCRunnable extends Runnable, WCRConstants
	{
	/**
	 * Adds listener for this WCRunnable.<BR>
	 *
	 * @param listener The listener to add.
	 */
	void addListener( WCRunnableListener listener );

	/**
	 * @return Log ident associated with this runnable.
	 */
	WCLIdent getLogIdent();

	/** @return Name given to this runnable. */ 
	String getName();

	/**
	 * @return Current run level; compare to the RL_ constants.
	 */
	int getRunLevel();

	/**
	 * @return Name of the current run level, as listed
	 * in s_rlNames.
	 */
	String getRunLevelName();

	/**
	 * @return Text describing the current situation in the thread.
	 */
	String getSubRunLevel();

	/** @return Int for termination manner; compare to the TM_
	 * constants. */
	int getTerminationManner();

	/** @return Name of the given termination manner constant. */
	String getTerminationMannerName( int tm );

	/** @return Exception or Error thrown by subclass run() function, if any. */
	Throwable getTerminationThrowable();

	/** @return Stack trace of exception or error thrown by subclass
	 * run() function. */
	String getTerminationStackTraceListing();

	/**
	 * @return <CODE>true</CODE> if this runnable has specified all
	 * necessary configuration.
	 */
	boolean isConfigured();
	
	/**
	 * @return <CODE>true</CODE> while this runnable is running.
	 */
	boolean isRunning();

	/** @return <CODE>true</CODE> once run() has been entered.
	 */
	boolean wasRunEntered();
		
	/**
	 * @return <CODE>true</CODE> once run() has been exited.
	 */
	boolean wasRunExited();
	}
