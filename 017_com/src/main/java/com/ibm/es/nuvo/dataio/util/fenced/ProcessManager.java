/*
 * Keeps a singleton pool of fenced worker processes, with one ProcessStack per concrete process
 * class, built lazily from system properties. Callers borrow a process with getProcesses, then
 * return it with releaseProcess or drop it with disposeProcess. A daemon timer runs
 * MonitorProcessTask every second; it asks each stack to purge idle or overrunning processes and
 * hands them to kill. kill terminates each process on its own KillerThread and records it as a
 * weak reference in killed. terminate stops the timer, kills every pooled and borrowed process,
 * then polls killed until they are all gone or the wait time ends.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

/**
 * AbstractFencedProcess manager. This class manages process control according to a
 * wide range of configuration parameters.
 */
public class ProcessManager
{

	private static final String COPYRIGHT = 
		 "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
		+"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The "
		+"source code for this program is not published or otherwise "
		+"divested of its trade secrets, irrespective of what has been "
		+"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + ProcessManager.class.getName());

	/**
	 * Created when the class loads, so the monitor timer starts as soon as the class is first
	 * used.
	 */
	private static final ProcessManager instance = new ProcessManager();
	
	private Timer timer;

	/**
	 * Weak references let a killed process that nothing else holds be collected; waitForKilled
	 * treats a cleared reference as dead.
	 */
	private List<WeakReference<AbstractFencedProcess>> killed = new ArrayList<WeakReference<AbstractFencedProcess>>();
	/**
	 * Keyed by exact runtime class, so each subclass gets its own pool and limits; inserts and
	 * iteration lock on this map.
	 */
	private HashMap<Class<? extends AbstractFencedProcess>,ProcessStack> processMap =
	    new HashMap<Class<? extends AbstractFencedProcess>,ProcessStack>();
	
	private ProcessManager()
	{
		// Daemon timer, so it does not keep the JVM alive; the first run comes after one second,
		// then one every second.
		timer = new Timer("ProcessManager_Timer",true);
	    timer.schedule(new MonitorProcessTask(), 1000, 1000);
	}
	
	public static ProcessManager getInstance()
	{
		return instance;	
	}

	public void terminate()
	{
		if(tracer.isLoggable(Level.FINE)) {
			tracer.fine("terminating");
		}
		if(timer!=null) {
			// Cancelled first so no further monitor runs start while the loop below kills
			// everything.
			timer.cancel();
		}
		synchronized(processMap)
		{
			for(ProcessStack stack : processMap.values())
			{
			    for(AbstractFencedProcess process : stack.getAll()){
			    	kill(process);
			    }
			}
		}
		if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("waiting for termination");
		}
		// Blocks for up to DEFAUL_TERMINATION_WAIT_TIME seconds, 10 * 60 = 600.
		waitForKilled(DEFAUL_TERMINATION_WAIT_TIME);
		if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("terminated");
		}
	}

	public void releaseProcess(AbstractFencedProcess process)
	{
		if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("released " + process);
		}
		// The stack is looked up by process.getClass(), so the process must be of the class it was
		// requested with, or it lands in another pool.
		ProcessStack stack = getStack(process.getClass());
		synchronized(stack)
		{
		    stack.releaseProcess(process);
		}
	}

	/**
	 * Unlike release, the process is not pooled again; its stack gives back the permit so a
	 * replacement can be created.
	 */
	public void disposeProcess(AbstractFencedProcess process)
	{
		if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("dispose " + process);
		}
		ProcessStack stack = getStack(process.getClass());
		synchronized(stack)
		{
		    stack.disposeProcess(process);
		}
	}

	/**
	 * Loops until it gets a pooled process. It pops an idle one if there is one. Otherwise, if the
	 * stack grants a permit, it creates a process, pushes it as idle and loops to pop it.
	 * Otherwise it sleeps 100 ms. With max 2 and both borrowed, a third caller waits until one is
	 * released or disposed. If the thread is interrupted before any process is created, the loop
	 * ends and null is returned with the interrupt flag still set.
	 */
	public AbstractFencedProcess getProcesses(Class<? extends AbstractFencedProcess> processClass, Class<?>[] paramsTypes, Object[] params) throws FencedProcessException 
	{
		ProcessStack stack = getStack(processClass);
		AbstractFencedProcess process = null;
		while(!Thread.currentThread().isInterrupted())
		{
			synchronized(stack)
			{
				if(stack.size()>0) {
					process = stack.loadProcess();
					break;
				}
			}
			if(stack.isAvailable())
			{
				// Created outside the stack lock, so a slow start does not block other callers for
				// this class.
				process = createProcess(processClass, paramsTypes, params);
				stack.releaseProcess(process);
				continue;
			}
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}

		if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("got " + process);
		}
		return process;
	}
	
	/**
	 * Uses the no-arg constructor when params is null, otherwise the public constructor matching
	 * paramsTypes, then calls initialize(null). Any throwable, including reflection errors, is
	 * wrapped in FencedProcessException unless it already is one.
	 */
	private AbstractFencedProcess createProcess(Class<?extends AbstractFencedProcess> processClass, Class<?>[] paramsTypes, Object[] params)
			throws FencedProcessException 
	{
		AbstractFencedProcess process = null;
		try
		{
			if (params==null) 
			{
				process = processClass.newInstance();
			} 
			else 
			{
				Constructor<?> constructor = processClass.getConstructor( paramsTypes );
				process = (AbstractFencedProcess) constructor.newInstance(params);
			} 
			if(tracer.isLoggable(Level.FINER)) {
				tracer.finer("created " + (params==null?"null":Arrays.asList(params))); 
			}
			process.initialize(null);
		}
		catch (Throwable t)
		{
			if(t instanceof FencedProcessException){
				throw (FencedProcessException)t;
			}
			throw new FencedProcessException(t);
		}
		return process;
	}

	private void kill(AbstractFencedProcess process)
	{
		// Termination runs on its own thread, so a process that hangs does not block the caller or
		// the timer thread.
		new KillerThread(process).start();
		if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("kill " + process);
		}
		synchronized(killed)
		{
		    killed.add(new WeakReference<AbstractFencedProcess>(process));
		}
	}

	/**
	 * Polls every 100 ms, dropping entries whose process was collected or is no longer alive,
	 * until the list is empty, timeout seconds pass, or the thread is interrupted.
	 */
	private void waitForKilled(int timeout)
	{
		// wait for killed processes to die
		long t = System.currentTimeMillis() + timeout * 1000L;
		while(System.currentTimeMillis()<t && killed.size()>0)
		{
			synchronized(killed)
			{
			    ListIterator<WeakReference<AbstractFencedProcess>> i = killed.listIterator();
			    ArrayList<WeakReference<AbstractFencedProcess>> toRemove = new ArrayList<WeakReference<AbstractFencedProcess>>();
			    while(i.hasNext())
			    {
			    	WeakReference<AbstractFencedProcess> ref = i.next();
			    	AbstractFencedProcess process = ref.get();
				    if((process == null || !process.isAlive()))
				    {
				    	toRemove.add(ref);
				    }
			    }
			    for(WeakReference<AbstractFencedProcess> ref : toRemove){
			    	killed.remove(ref);
			    }
			}
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
	}
	
	/**
	 * The second lookup under the map lock means two threads that miss at once still create only
	 * one stack per class.
	 */
	private ProcessStack getStack(Class<? extends AbstractFencedProcess> processClass) 
	{
		ProcessStack stack = processMap.get(processClass);
		if(stack==null)
		{
			synchronized(processMap)
			{
				stack = processMap.get(processClass);
				if(stack==null)
				{
					stack = createStack(processClass);
					processMap.put(processClass, stack);
				}
			}
		}
		return stack;
	}
	
	private static final int DEFAULT_MAX_PROCESS_NUMBER = 20;
	/**
	 * A value of -1 turns the check off, because ProcessStack purges only when the value is above
	 * zero.
	 */
	private static final int DEFAUL_KEEP_ALIVE = -1;
	private static final int DEFAUL_TIME_OUT = -1;
	private static final int DEFAUL_TERMINATION_WAIT_TIME = 10 * 60; // seconds
	
	private ProcessStack createStack(Class<? extends AbstractFencedProcess> processClass)
	{
		int max = getSys(processClass, ".max", DEFAULT_MAX_PROCESS_NUMBER);
		int keepAlive = getSys(processClass, ".keepalive", DEFAUL_KEEP_ALIVE);
		int timeout = getSys(processClass, ".timeout", DEFAUL_TIME_OUT);
		if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("create stack " + max + ", " + keepAlive + ", " + timeout);
		}
		return new ProcessStack(max, timeout, keepAlive);
	}
	
	/**
	 * Reads the system property named by the full class name plus suffix, so "<class name>.max=5"
	 * gives 5; a non-numeric value throws NumberFormatException.
	 */
	private int getSys(Class<? extends AbstractFencedProcess> processClass, String suffix, int defaultI)
	{
		int i = defaultI;
		String s = System.getProperties().getProperty(processClass.getName() + suffix); 
		if(s!=null) {
			i = Integer.parseInt(s);
		}
		return i;
	}
	
	private class MonitorProcessTask extends TimerTask
	{
		@Override
		public void run() {
			try{
				// Holds the map lock so no stack is added during iteration; exceptions are caught,
				// since one escaping a TimerTask would stop the timer for good.
				synchronized(processMap)
				{
					for(ProcessStack stack : processMap.values())
					{
						ArrayList<AbstractFencedProcess> killed = stack.purge();
						for(AbstractFencedProcess process : killed)
						{
							kill(process);
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private static class KillerThread extends Thread
	{
		private final AbstractFencedProcess process;

		public KillerThread(AbstractFencedProcess process)
		{
			this.process = process;
		}

		@Override
		public void run()
		{
			try
			{
				process.terminate();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
}
