/*
 * Tracks the processes of one class. Idle processes sit on a LIFO stack, borrowed ones in using,
 * and borrowed ones dropped for running too long in timedOut. A semaphore holding max permits caps
 * how many exist. ProcessManager takes a permit through isAvailable before creating a process, and
 * a permit comes back only on dispose or purge. Every list change happens under stackLock.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

public class ProcessStack
{

	private static final String COPYRIGHT = 
		 "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
		+"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The "
		+"source code for this program is not published or otherwise "
		+"divested of its trade secrets, irrespective of what has been "
		+"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + ProcessStack.class.getName());
	
	private static final long serialVersionUID = 1L;

	/**
	 * One permit per process that may still be created; release does not refill it, only dispose
	 * and purge do.
	 */
	private Semaphore semaphore;
	private final int timeout;
	private final int keepAlive;
	
	private Stack<AbstractFencedProcess> stack;
	private List<AbstractFencedProcess> using;
	/**
	 * Holds processes purged for timeout while borrowed; a later release or dispose of one is
	 * absorbed here, so it is neither pooled again nor given a second permit.
	 */
	private List<AbstractFencedProcess> timedOut = new ArrayList<AbstractFencedProcess>();
		
	private Object stackLock;
	
	public ProcessStack(int max, int timeout, int keepAlive)
	{
		this.timeout = timeout;
		this.keepAlive = keepAlive;
		this.semaphore = new Semaphore(max);
		
		stack = new Stack<AbstractFencedProcess>();
		using = new ArrayList<AbstractFencedProcess>();
		stackLock = new Object();
	}
	
	/**
	 * Precondition: the stack is not empty, or Stack.pop throws EmptyStackException;
	 * ProcessManager checks size first under this object's monitor.
	 */
	public AbstractFencedProcess loadProcess() 
	{
		AbstractFencedProcess process = null;
		synchronized(stackLock)
		{
			process = stack.pop();
			using.add(process);
		}
		return process;
	}
	
	/**
	 * Also adds a newly created process, which is not in using, so the remove then has no effect.
	 */
	public void releaseProcess(AbstractFencedProcess process) 
	{
		synchronized(stackLock)
		{
			if(timedOut.remove(process))
			{
				return;
			}
			stack.push(process);
			using.remove(process);
		}
	}

	public void disposeProcess(AbstractFencedProcess process) 
	{
		synchronized(stackLock)
		{
			// A permit is returned only for a borrowed process that has not timed out, because
			// purge already released one for each timed-out process.
			if (!timedOut.remove(process) && using.remove(process))
			    semaphore.release(1);
		}
	}
	
	public int size()
	{
		int s = 0;
		synchronized(stackLock)
		{
			s = stack.size();
		}
		return s;
	}
	
	/**
	 * Selects idle processes unused for more than keepAlive seconds and borrowed ones started more
	 * than timeout seconds ago; with keepAlive 30, an idle process last used 31 s ago is dropped.
	 * Both groups leave the pool, one permit is released per process, and the combined list is
	 * returned for killing.
	 */
	public ArrayList<AbstractFencedProcess> purge()
	{
		ArrayList<AbstractFencedProcess> purged = new ArrayList<AbstractFencedProcess>();
		ArrayList<AbstractFencedProcess> timeoutProcesses = new ArrayList<AbstractFencedProcess>();
		
		synchronized(stackLock)
		{
		    if(keepAlive>0)
		    {
		    	ListIterator<AbstractFencedProcess> i = stack.listIterator();
		    	while(i.hasNext())
		    	{
		    		AbstractFencedProcess process = i.next();
		    		if((System.currentTimeMillis() - process.getLastUsed()) > keepAlive * 1000L)
		    		{
		    			purged.add(process);
		    			if(tracer.isLoggable(Level.FINE)) {
		    				tracer.fine("Killed keepAlive " + process);
		    			}
		    		}
		    	}
		    }
		    if(timeout>0)
		    {
		    	ListIterator<AbstractFencedProcess> i = using.listIterator();
		    	while(i.hasNext())
		    	{
		    		AbstractFencedProcess process = i.next();
		    		if((System.currentTimeMillis() - process.getStarted()) > timeout * 1000L)
		    		{
		    			timeoutProcesses.add(process);
		    			if(tracer.isLoggable(Level.FINE)) {
		    				tracer.fine("Killed timeout " + process);
		    			}
		    		}
		    	}
		    }
		    
		    // Removed only after both scans rather than inside them, which keeps the iterators
		    // valid.
		    for(AbstractFencedProcess p : purged){
		    	stack.remove(p);
		    }
		    for(AbstractFencedProcess p : timeoutProcesses){
		    	using.remove(p);
		    	timedOut.add(p);
		    }
		}
		
		int processStopped = purged.size()+timeoutProcesses.size();
	    if(processStopped>0)
	    {
	        semaphore.release(processStopped);
	    }
	    
	    purged.addAll(timeoutProcesses);
	    return purged;
		
	}

	public List<AbstractFencedProcess> getAll() 
	{
		List<AbstractFencedProcess> allProcesses = new ArrayList<AbstractFencedProcess>();
		synchronized(stackLock)
		{
			allProcesses.addAll(stack);
			allProcesses.addAll(using);
		}
		return allProcesses;
	}

	public boolean isAvailable()
	{
		// Does not block: it takes a permit and returns true, or returns false when max processes
		// already exist. Each true should be followed by creating a process.
		return semaphore.tryAcquire(1);
	}
	
}
