package com.ibm.es.nuvo.dataio.util.fenced;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.Arrays;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Base class for a process that runs commands, optionally in a separate
 * operating-system process.
 */
public abstract class AbstractFencedProcess {
	private static final String COPYRIGHT = "Examplesoft Confidential " +   
							 "OCO Source Materials " +
							 "Program Number: 5724-V36 " +
							 "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
							 "The source code for this program is not published or otherwise divested " +
							 "of its trade secrets, irrespective of what has been deposited with the " +
							 "U.S. Copyright Office.";
	
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + AbstractFencedProcess.class.getName());

	private long lastUsed;
	private long started;

	/**
	 * The external process, or null when none is running.
	 */
	protected Process process;
	
	/**
	 * Both times start equal, so a new instance reads as idle from creation until its first
	 * command.
	 */
	public AbstractFencedProcess() {
		lastUsed = System.currentTimeMillis();
		started = lastUsed;
	}
	
	/**
	 * This method is invoked first during initialization.
	 * @param properties It is the key-value pair for configuring the fenced object.
	 */
	protected abstract void init(Properties properties) throws FencedProcessException;
	
	/**
	 * This method is invoked after init to start the process that runs
	 * outside of the current one.
	 */
	protected abstract void startProcess() throws FencedProcessException;
	
	/**
	 * Configures this instance with the given properties and then starts the process.
	 */
	public final void initialize(Properties properties) throws FencedProcessException
	{
		if (tracer.isLoggable(Level.FINER)) 
			tracer.finer("Initialize " + properties);
		// init runs first so startProcess can use the configuration; if init throws, startProcess
		// is never called.
		init(properties);
		startProcess();
	}

	/**
	 * This method is invoked before the executing process is terminated.
	 */
	protected abstract void term() throws FencedProcessException;
	
	/**
	 * This method is invoked to terminate the executing process. 
	 */
	public final void terminate() throws FencedProcessException
	{
		try
		{
			if (tracer.isLoggable(Level.FINER)) 
				tracer.finer("Terminate ");
			// term runs while the process still exists. If term throws, destroy is skipped and
			// process stays set, so isAlive still returns true.
			term();
			if (process != null)
			{
				process.destroy();
				if (tracer.isLoggable(Level.FINEST)) 
					tracer.finest("Destroy " + process);
				if (tracer.isLoggable(Level.FINEST)) 
					tracer.finest("Waiting Terminate " + process);
				// Blocks until the process exits, so the field is cleared only after real
				// termination. An interrupt leaves process set and is rethrown wrapped in
				// FencedProcessException.
				process.waitFor();
				if (tracer.isLoggable(Level.FINEST)) 
					tracer.finest("Terminated " + process);
				process = null;
			}
		}
		catch (InterruptedException ex)
		{
			throw new FencedProcessException(ex);
		}
	}

	/**
	 * The base entry point for interfacing with the
	 * FencedProcess implementations.
	 */
	public final Object process(Object[] parameterList) throws FencedProcessException
	{
		if (tracer.isLoggable(Level.FINER)) 
			tracer.finer("process " + Arrays.asList(parameterList));
		// started is set before the command and lastUsed in the finally block, so lastUsed
		// advances even when performCommand throws. While a command runs, started is later than
		// lastUsed.
		started = System.currentTimeMillis();
		try
		{
			Object result = performCommand(parameterList);
			if (tracer.isLoggable(Level.FINER)) 
				tracer.finer("process result " + result);
			return result;
		}
		finally
		{
			lastUsed = System.currentTimeMillis();
		}
	}
	
	/**
	 * This method is used to plug in the actual process that will
	 * do the actual work of processing the list of input parameters
	 * and return some type of object.
	 * @param parameterList a variable list of argument
	 */
	protected abstract Object performCommand(Object[] parameterList) throws FencedProcessException;
	
	/**
	 * This method returns the time (millisecs) when the last command finished.
	 */
	public final long getLastUsed()
	{
		return lastUsed;
	}
	
	/**
	 * This method returns the time (millisecs) when the last command started.
	 */
	public final long getStarted()
	{
		return started;
	}
	
	/**
	 * Test if a process is set.
	 * @return true if the process has not been terminated.
	 */
	public boolean isAlive()
	{
		// Reports only whether the field is set, not whether the operating-system process is still
		// running.
		return process != null;
	}

	/**
	 * A nicer string representation of the AbstractFencedProcess instantiated
	 * class.
	 * @return string name of this object.
	 */
	public String toString()
	{
		String name = this.getClass().getName();
		// Drops the package, e.g. "a.b.MyProcess" gives "MyProcess@" followed by the hash code.
		if (name.indexOf(".") >= 0)
			name = name.substring(name.lastIndexOf(".")+1);
		
		return name + "@" + hashCode();
	}
}
