/*
 * Runs one PFWorker on its own thread, driven by commands that PFThreadManager posts into this
 * thread's PFThreadState. Each pass of the loop blocks in waitForCommand until the state holds a
 * command, then runs a job, runs a cleanup, or ends. A job sets BUSY, then stores either the
 * result with FINISHED or the error with ERROR. Neither of those is a command, so the next pass
 * blocks until the manager issues another.
 */
package com.ibm.es.crawler.parallel;

import com.ibm.es.crawler.utilities.logging.Message;

public class PFThread extends Thread {

	private PFThreadManager manager;
	private PFWorker worker;

	public PFThread(PFThreadManager aManager, String aName, PFWorker aWorker) {
		super();
		manager = aManager;
		worker = aWorker;
		setName(aName);
	}

	public void run() {
		boolean loop = true;
		try {
			while(loop) {
				loop = handleRequest();
			}
		} catch (PFWorkerException pfe) {
			// the thread ends
		} catch (PFThreadException pfe) {
			// the thread ends
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
	}

	private boolean handleRequest() throws PFThreadException, PFWorkerException {
		boolean loop = true;
		manager.waitForCommand(this.getName());
		switch (getCommandState()) {
			case PFThreadState.C_STARTJOB:
				processJob();
				break;
			case PFThreadState.C_CLEANUP:
				cleanup();
				break;
			case PFThreadState.C_STOPTHREAD:
				loop = false;
				break;
			default:
		}

		return loop;
	}

	private int getCommandState() throws PFThreadException {
		return manager.getState(getName());
	}

	private void processJob() throws PFThreadException {
		manager.setState(this.getName(), PFThreadState.S_BUSY);
		PFWorkerArgument arg = manager.getArg(this.getName());
		PFWorkerResult rez = null;
		try {
			rez = worker.process(arg);
			reportResult(rez);
		} catch (PFWorkerException pfe) {
			reportError(pfe);
		} catch (RuntimeException re) {
			// A runtime failure in the worker is wrapped, so the caller gets it through getError
			// like any other worker error.
			reportError(new PFWorkerException(new Message(0, 0), re));
		}
	}

	private void cleanup() throws PFThreadException, PFWorkerException {
		manager.setState(this.getName(), PFThreadState.S_BUSY);
		try {
			worker.cleanup();
			reportCleanup();
		} catch (PFWorkerException pfe) {
			// Cleanup ends in S_NULL even after a failure: the error is stored, but S_ERROR is
			// overwritten at once, which lets stopThread's wait for S_NULL finish.
			reportError(pfe);
			reportCleanup();
		} catch (RuntimeException re) {
			reportError(new PFWorkerException(new Message(0, 0), re));
			reportCleanup();
		}
	}

	private void reportResult(PFWorkerResult res) throws PFThreadException {
		manager.setResult(this.getName(), res);
		manager.setState(this.getName(), PFThreadState.S_FINISHED);
	}

	private void reportError(PFWorkerException exp) throws PFThreadException {
		manager.setError(this.getName(), exp);
		manager.setState(this.getName(), PFThreadState.S_ERROR);
	}

	private void reportCleanup() throws PFThreadException {
		manager.setState(this.getName(), PFThreadState.S_NULL);
	}

	public PFWorker getWorker() {
		return worker;
	}

	public void setWorker(PFWorker worker) throws PFThreadException {
		this.worker = worker;		
		// Updating the recorded type makes waitForResult and listFilteredThreadNames match this
		// thread by the new worker's class name.
		manager.setType(getName(), worker.getClass().getName());
	}

}
