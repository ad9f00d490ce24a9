/*
 * Keeps a registry of named worker threads and their PFThreadState records, and runs the hand-off
 * between callers and those threads through the stateList monitor, which guards both maps and is
 * the single wait/notify point. A job cycles as follows: invokeWorker posts an argument and
 * C_STARTJOB to a READY thread, and the thread goes BUSY, then FINISHED or ERROR. waitForResult
 * then finds such a thread by worker type, and getResult or getError hands over the outcome and
 * resets the thread to READY.
 */
package com.ibm.es.crawler.parallel;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class PFThreadManager {

	private static final Logger logger = LogManager.instance().getLogger(PFThreadManager.pfThreadManagerClass != null ? PFThreadManager.pfThreadManagerClass : (PFThreadManager.pfThreadManagerClass = loadClass("com.ibm.es.crawler.parallel.PFThreadManager"))); //$NON-NLS-1$

	private final Map stateList = new HashMap();
	private final Map threadList = new HashMap();

	public void createNewThread(String aName, PFWorker aWorker) {
		int processToCall = 0;
		logger.entry1(processToCall);
		synchronized(stateList) {
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)){
				logger.trace(processToCall, new StringBuffer().append("Creating new thread with ") //$NON-NLS-1$
						.append(aWorker.getClass().getName()).toString());
			}

			// Both entries are stored under the lock before start, so the new thread's first
			// waitForCommand finds its state; a reused name replaces the earlier entries.
			PFThread thread = new PFThread(this, aName, aWorker);
			PFThreadState state = new PFThreadState(aName, aWorker.getClass().getName());
			threadList.put(aName, thread);
			stateList.put(aName, state);
			thread.start();
		}
		if(logger.wouldLog(Logger.LOG_LEVEL_DEBUG)){
			logger.debug(processToCall, new StringBuffer().append("Thread ") //$NON-NLS-1$
					.append(aName).append(" has been successfully started.").toString());
		}
		logger.exit1(processToCall, 0);
	}

	public void stopThread(String aName) throws PFThreadException {
		int callResultManager = 0;
		logger.entry1(callResultManager);
		synchronized(stateList) {
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)){
				logger.trace(callResultManager, new StringBuffer().append("Clean up thread : ").append(aName).toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			int state = getState(aName);
			// A BUSY thread (0x4) is waited out, since 0x4 & (S_ERROR | S_FINISHED | S_READY) is
			// zero; a finished job's uncollected result or error is dropped with the entries.
			if (state != PFThreadState.S_READY) {
				waitForState(aName, PFThreadState.S_ERROR | PFThreadState.S_FINISHED | PFThreadState.S_READY);
			}
			setState(aName, PFThreadState.C_CLEANUP);
			waitForState(aName, PFThreadState.S_NULL);
			if(logger.wouldLog(Logger.LOG_LEVEL_TRACE)){
				logger.trace(callResultManager, new StringBuffer().append("Stop thread : ").append(aName).toString()); //$NON-NLS-2$
			}
			
			setState(aName, PFThreadState.C_STOPTHREAD);
			stateList.notifyAll();
		}
		// The join happens outside the lock because the stopping thread must reacquire stateList
		// to return from waitForCommand and read C_STOPTHREAD; joining while holding it would
		// block both.
		waitForEnd(aName);
		synchronized(stateList) {
			threadList.remove(aName);
			stateList.remove(aName);
		}
		if(logger.wouldLog(Logger.LOG_LEVEL_DEBUG)){
			logger.debug(callResultManager, new StringBuffer().append("Thread ") //$NON-NLS-1$
			.append(aName).append(" has been successfully stopped.").toString());
		}
		logger.exit1(callResultManager, 0);
	}

	public void stopAllThreads() throws PFThreadException {
		int caller = 0;
		logger.entry1(caller);
		Set nameSet = stateList.keySet();
		// The names are copied first because stopThread removes entries from stateList while this
		// loop runs.
		for (Iterator iter = (new Vector(nameSet)).iterator(); iter.hasNext();) {
			String name = (String) iter.next();

			stopThread(name);
		}
		logger.exit1(caller, 0);
	}

	public void invokeWorker(String aName, PFWorkerArgument arg) throws PFThreadException {
		int caller = 603987848;
		logger.entry2(caller);
		synchronized(stateList) {
			int state = getState(aName);
			// Only a READY thread accepts a job; a BUSY one, or one whose result or error has not
			// yet been taken with getResult or getError, is rejected.
			if (state != PFThreadState.S_READY){
				if(logger.wouldLog(Logger.LOG_LEVEL_DEBUG)){
					logger.debug(caller, new StringBuffer().append("The job has been rejected beucase the thread state is ").append(state).toString()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				PFThreadException except = new PFThreadException(
						new Message(0,0));
				throw except;
			}
			// Argument and command are set in one lock hold, so the woken thread reads this job's
			// argument in processJob.
			setArg(aName, arg);
			setState(aName, PFThreadState.C_STARTJOB);
		}
		logger.exit2(caller, 0);
	}

	public String waitForResult(String aType) throws PFThreadException {
		int caller = 603987849;
		logger.entry1(caller);
		String name = null;
		synchronized(stateList) {
			while (name == null) {
				Set nameSet = stateList.keySet();
				for (Iterator iter = nameSet.iterator(); iter.hasNext();) {
					String aName = (String) iter.next();

					// Matching uses the worker class name stored as type, and the first qualifying
					// name in hash order wins; S_FINISHED (0x8) qualifies since 0x8 & 0x18 is
					// non-zero.
					if (aType.equals(getType(aName))) {
						int state = getState(aName);
						if ((state & (PFThreadState.S_ERROR | PFThreadState.S_FINISHED)) != 0) {
							name = aName;
							break;
						}
					}
				}
				// The state is not reset here, so the caller must follow with getResult or
				// getError, or the same name comes back; with no such thread, waiting continues.
				if (name == null) {
					try {
						stateList.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		logger.exit1(caller, 0);
		return name;
	}

	private PFThreadState getThreadState(String aName) throws PFThreadException {
		int caller = 603987850;

		PFThreadState state;
		synchronized(stateList) {
			state = (PFThreadState) stateList.get(aName);
			// An unknown or removed name fails here, so every accessor below throws
			// PFThreadException for it.
			if (null == state) {
				PFThreadException except = new PFThreadException(new Message(caller, 0)); 
				throw except;
			}
		}
		return state;
	}

	private PFThread getThread(String aName) throws PFThreadException {
		int caller = 603987851;

		PFThread thread;
		synchronized(stateList) {
			thread = (PFThread) threadList.get(aName);
			if (null == thread) {
				PFThreadException except = new PFThreadException(new Message(caller, 0));
				throw except;
			}
		}
		return thread;
	}

	public PFThreadState waitForState(String aName, int anState) throws PFThreadException {
		int caller = 0;
		logger.entry2(caller);

		PFThreadState state = null;
		synchronized(stateList) {
			state = getThreadState(aName);
			int anotherState = state.getState();
			// anState is a mask, and the wait ends once the current state shares any bit with it;
			// interrupts are ignored. Calling wait releases stateList even when the caller already
			// holds it, as stopThread and setWorker do.
			while ((anotherState & anState) == 0) {
				try {
					stateList.wait();
					anotherState = state.getState();
				} catch (InterruptedException e) {
					// keep waiting
				}
			}
		}
		logger.exit2(caller, 0);
		return state;
	}

	public PFThreadState waitForCommand(String aName) throws PFThreadException {
		int caller = 0;
		logger.entry1(caller);

		PFThreadState state = null;
		synchronized(stateList) {
			state = getThreadState(aName);
			int anotherState = state.getState();
			// Commands are all at least C_MIN (0x400) and statuses at most S_MAX (0x200), so
			// C_STARTJOB (0x800) returns while S_FINISHED (0x8) keeps waiting.
			while (anotherState < PFThreadState.C_MIN) {
				try {
					stateList.wait();
					anotherState = state.getState();
				} catch (InterruptedException e) {
					// keep waiting
				}
			}
		}
		logger.exit1(caller, 0);
		return state;
	}

	protected void waitForEnd(String aName) throws PFThreadException {
		int caller = 0;
		logger.entry2(caller);
		PFThread thread = getThread(aName);
		try {
			thread.join();
		} catch (InterruptedException e) {
			// stop waiting
		}
		logger.exit2(caller, 0);
	}

	protected String getType(String aName) throws PFThreadException {
		String type;
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			type = thr.getType();			
		}		
		return type;
	}


	public LinkedList listFilteredThreadNames(String aType, int aState) throws PFThreadException {
		LinkedList list = new LinkedList();
		synchronized (stateList) {
			for (Iterator iter = stateList.keySet().iterator(); iter.hasNext();) {
				String thrName = (String) iter.next();

				PFThreadState thr = getThreadState(thrName);
				if(((thr.getState() & aState) != 0) && thr.getType().equals(aType)) {
					list.add(thrName);
				}				
			}
		}
		return list;
	}

	public int getState(String aName) throws PFThreadException {
		int state;
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			state = thr.getState();
		}
		return state;
	}

	protected void setState(String aName, int anState) throws PFThreadException {
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			thr.setState(anState);
			// notifyAll is used because the waiters on this one monitor wait for different
			// conditions, and each rechecks its own.
			stateList.notifyAll();
		}
	}

	protected PFWorkerArgument getArg(String aName) throws PFThreadException {
		PFWorkerArgument arg;
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			arg = thr.getArgument();			
		}		
		return arg;
	}

	protected void setArg(String aName, PFWorkerArgument arg) throws PFThreadException {
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			thr.setArgument(arg);			
		}
	}

	public PFWorkerResult getResult(String aName) throws PFThreadException {
		PFWorkerResult rez;
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			rez = thr.getResult();			
			// Taking the result clears it and returns the thread to READY, which lets invokeWorker
			// accept the next job for it.
			thr.setResult(null);
			thr.setState(PFThreadState.S_READY);
			stateList.notifyAll();
		}
		return rez;
	}

	protected void setResult(String aName, PFWorkerResult rez) throws PFThreadException {
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			// No notify is needed here: PFThread calls setState right after, so a waiter sees
			// FINISHED only once the result is in place.
			thr.setResult(rez);			
		}
	}

	public PFWorkerException getError(String aName) throws PFThreadException {
		PFWorkerException err;
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			err = thr.getError();
			thr.setError(null);
			stateList.notifyAll();
			thr.setState(PFThreadState.S_READY);			
		}
		return err;
	}

	protected void setError(String aName, PFWorkerException exp) throws PFThreadException {
		synchronized (stateList) {
			PFThreadState thr = getThreadState(aName);
			thr.setError(exp);			
		}
	}

	protected void setType(String aName, String aType) throws PFThreadException {
		synchronized(stateList) {
			PFThreadState thr = getThreadState(aName);
			thr.setType(aType);
		}
	}

	public void setWorker(String aName, PFWorker aWorker) throws PFThreadException {
		synchronized(stateList) {
			// Waiting for READY means the worker is swapped only while the thread is idle in
			// waitForCommand; the wait releases the lock meanwhile.
			waitForState(aName, PFThreadState.S_READY);
			PFThread thread = (PFThread) threadList.get(aName);
			thread.setWorker(aWorker);
		}
	}

	static Class pfThreadManagerClass;

	static Class loadClass(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
