/*
 * Base class for a worker that talks to a separate child process over that process's standard
 * input and output streams. The constructor hands both streams to the communication superclass,
 * closes the error stream, checks that the child is still running and can wait for a startup byte
 * sequence. Liveness checks and shutdown requests each run as a task on a one-thread executor, so
 * the caller can give up after a fixed wait. destroy asks for a graceful stop, waits for the child
 * to exit, kills it if needed and then calls the clean hook.
 */
package com.ibm.es.nuvo.util.remoteprocess.worker.fenced;

import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.util.remoteprocess.Message;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.communication.fenced.AbstractFencedCommunication;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;
import com.ibm.es.nuvo.util.remoteprocess.worker.WorkerTimeoutException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractFencedWorker extends AbstractFencedCommunication implements Worker {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36"
			+ " (c) Copyright IBM Corp. 2008, 2010 "
			+ "US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with IBM Corp.";

	// ////////////////////
	// Static Private Variables(Members)
	// ////////////////////

	// ******************** Trace
	private static final String className = AbstractFencedWorker.class.getName();
	private static final Logger tracer = LoggerAdapter.getTracer(AbstractFencedWorker.class);

	// ******************** Time-Unit : Millis Second
	// For HeartBeating (ping-pong)
	private static final int HEARTBEAT_TIMEOUT_DEFAULT = 5 * 1000;

	// For Shutdown
	private static final int SHUTDOWN_TIMEOUT_DEFAULT = 5 * 1000;

	// When the remote process is not terminated by graceful shutdown,
	// it waits for DESTROY_WAIT_TIME between exit checks, up to DESTROY_RETRY
	// times, before killing it.
	private static final int DESTROY_WAIT_TIME = 1 * 1000;
	/**
	 * The constructor also uses this as the number of consecutive startup bytes it requires, so
	 * changing it changes both the exit polls in destroy and the startup check.
	 */
	private static final int DESTROY_RETRY = 5;

	// For Waiting Starting of a Message
	private static final int STARTUP_TIMEOUT = 60 * 1000; // 1 min.
	/**
	 * With the one-minute startup limit, this sleep allows at most about 60000 / 100 = 600 empty
	 * polls.
	 */
	private static final int STARTUP_INTERVAL = 100; // .1 sec.

	// ****************** Default for Cache Initial Size
	protected static final int CACHE_INITSIZE = 1024 * 1024;

	// Configuration Property Name For Cache Initial Size
	public static final String CACHE_INITSIZE_PROP = "CacheInitSize";

	// ****************** Default for Cache Threshold
	protected static final int CACHE_THRESHOLD = 8 * 1024 * 1024;

	// Configuration Property Name For Cache Threshold
	public static final String CACHE_THRESHOLD_PROP = "ChacheThreshold";

	/**
	 * Single-threaded, so queued heartbeat and shutdown tasks run one after another and never at
	 * the same time; destroy shuts it down.
	 */
	protected final ExecutorService executorService;
	protected final Process process;

	/**
	 * One instance is reused for every heartbeat, since the task holds no state of its own.
	 */
	private final HeartBeatTask heatBeatTask;
	private final ShutdownTask shutdownTask;

	protected int initCacheSize = CACHE_INITSIZE;
	protected int thresholdCasheSize = CACHE_THRESHOLD;

	// ############
	// Constructor
	// ############
	protected AbstractFencedWorker(Process process) throws RemoteProcessException {
		this(process, false);
	}

	protected AbstractFencedWorker(Process process, boolean checkStartupMagic) throws RemoteProcessException {
		// The child's standard output becomes the stream read here and its standard input the
		// stream written to, and both are buffered.
		super(new BufferedInputStream(process.getInputStream()), new BufferedOutputStream(process.getOutputStream()));
		String methodName = "<init (process)>";
		tracer.entering(className, methodName);
		this.executorService = Executors.newSingleThreadExecutor();

		this.process = process;

		this.heatBeatTask = new HeartBeatTask();
		this.shutdownTask = new ShutdownTask();

		try {
			// Nothing here reads the error stream, so it is closed at once, and a failure to close
			// is ignored.
			this.process.getErrorStream().close();
		} catch (IOException ioe) {
			// ignore
		}

		// Construction fails with the died message if the child has already exited before any
		// communication.
		checkExit();

		if (checkStartupMagic) {
			int count = 0;
			long timeout = STARTUP_TIMEOUT + System.currentTimeMillis();
			try {
				// the startup magic byte must arrive five times in a row
				do {
					// Nothing is readable yet: sleep, then confirm the child is still alive, so a
					// crashed child fails at once instead of using up the full minute.
					if (this.is.available() == 0) {
						try {
							// An interrupt ends the wait early, and because the run is still short
							// this always leads to the start-failed exception below.
							Thread.sleep(STARTUP_INTERVAL);
						} catch (InterruptedException e) {
							// ignore and exit here
							break;
						}
						checkExit();
					} else {
						// At end of stream read() returns -1, which, like any other non-matching
						// byte, resets the count.
						int read = this.is.read();
						// Only an unbroken run counts. For example, the bytes 70, 70, 1, 70, 70,
						// 70, 70, 70 give counts 1, 2, 0, 1, 2, 3, 4, 5, so the loop ends only on
						// the last byte.
						if (read == 70) {
							count += 1;
						} else {
							count = 0;
						}
					}
				} while (count < DESTROY_RETRY && System.currentTimeMillis() < timeout);
			} catch (IOException ioe) {
				Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
				throw new RemoteProcessException(message, ioe);
			}

			// Reached after the deadline or an interrupt, with fewer than DESTROY_RETRY matching
			// bytes in a row.
			if (count < DESTROY_RETRY) {
				throw new RemoteProcessException(new Message("G0215E.WORKERPROCESS_START_FAILED"));
			}
		}

		tracer.exiting(className, methodName);
	}

	// ################################
	// Abstract Methods
	// ################################
	protected abstract void initializeTracer() throws RemoteProcessException, IOException;

	/**
	 * This method is called by the destroy() method after the worker's termination.
	 */
	public void clean() throws RemoteProcessException {
		// do nothing
	}

	// ################################
	// Implemented Methods for Worker Interface
	// ################################
	@Override
	public final void destroy() throws RemoteProcessException {
		String methodName = "destroy";
		tracer.entering(className, methodName);
		try {
			// Any failure or timeout of the graceful request is swallowed, so the exit checks and
			// the kill below still run.
			shutdown();
		} catch (Throwable t) {
			// continue and destroy a fenced process
		}

		// Interrupts any task still running; the executor rejects tasks submitted after this.
		executorService.shutdownNow();

		boolean destroyNeeded = true;

		// Up to DESTROY_RETRY polls with a DESTROY_WAIT_TIME sleep after each miss, so a child
		// that does not stop is killed after about 5 seconds.
		for (int i = 0; i < DESTROY_RETRY; i++) {
			try {
				// exitValue throws IllegalThreadStateException while the child still runs, so
				// reaching the next line means it has exited.
				process.exitValue();
				destroyNeeded = false;
				break;
			} catch (IllegalThreadStateException itse) {
				// ignore
			}

			try {
				Thread.sleep(DESTROY_WAIT_TIME);
			} catch (InterruptedException ie) {
				// ignore, this happens only when the thread is interrupted.
			}
		}

		if (destroyNeeded) {
			if (tracer.isLoggable(Level.FINE)) {
				Message msg = new Message("G0002I.TRACE_MESSAGE");
				msg.addArgument("The fenced process has not stopped yet so will be killed forcely.");
				tracer.log(Level.FINE, msg.getKey(), msg.getArgs());
			}
			// Forcible termination happens only when every poll found the child still running.
			process.destroy();
		}

		// The subclass hook runs last, whether the child stopped by itself or was killed.
		clean();

		tracer.exiting(className, methodName);
	}

	@Override
	public boolean isAvailable() throws RemoteProcessException {
		String methodName = "isAvailable";
		tracer.entering(className, methodName);
		int exitValue = 0;
		try {
			// A running child makes exitValue throw, which moves the check to the heartbeat below;
			// returning normally means the child has exited.
			exitValue = this.process.exitValue();
		} catch (IllegalThreadStateException itse) {
			// since process is alive, check heartbeat
			try {
				// Only a timeout is turned into false; any other RemoteProcessException from the
				// heartbeat, such as a wrong reply code, goes to the caller.
				checkHeartBeat();
			} catch (WorkerTimeoutException te) {
				// timeout
				if (tracer.isLoggable(Level.FINE)) {
					Message msg = new Message("G0002I.TRACE_MESSAGE");
					msg.addArgument("Returning false (not available) due to timeout.");
					tracer.log(Level.FINE, msg.getKey(), msg.getArgs());
				}
				tracer.exiting(className, methodName);
				return false;
			}

			tracer.exiting(className, methodName);
			return true;
		}

		if (tracer.isLoggable(Level.FINE)) {
			Message msg = new Message("G0002I.TRACE_MESSAGE");
			msg.addArgument("Returning false (not available) due to the fenced process has exited. Exit code : "
					+ exitValue);
			tracer.log(Level.FINE, msg.getKey(), msg.getArgs());
		}
		tracer.exiting(className, methodName);
		return false;
	}

	// ################################
	// Private Methods
	// ################################
	private final void checkHeartBeat() throws WorkerTimeoutException, RemoteProcessException {
		String methodName = "checkHeartBeat";
		tracer.entering(className, methodName);

		// The ping runs on the executor so the caller's wait can be limited to
		// HEARTBEAT_TIMEOUT_DEFAULT.
		Future<Object> f = executorService.submit(heatBeatTask);
		try {
			f.get(HEARTBEAT_TIMEOUT_DEFAULT, TimeUnit.MILLISECONDS);
		} catch (InterruptedException ie) {
			throw new RemoteProcessException(ie);
		} catch (ExecutionException ee) {
			// A failure inside the task, such as an unexpected reply, arrives wrapped in
			// ExecutionException and is wrapped again here.
			throw new RemoteProcessException(ee);
		} catch (TimeoutException te) {
			// cancel(true) interrupts the task's thread; reporting the timeout as
			// WorkerTimeoutException lets isAvailable tell it apart from other failures.
			f.cancel(true);
			throw new WorkerTimeoutException(te);
		}

		tracer.exiting(className, methodName);
	}

	private final void shutdown() throws WorkerTimeoutException, RemoteProcessException {
		String methodName = "shutdown";
		tracer.entering(className, methodName);

		Future<Object> f = executorService.submit(shutdownTask);
		try {
			// This waits only for the request task, not for the child to exit; destroy polls for
			// the exit afterwards.
			f.get(SHUTDOWN_TIMEOUT_DEFAULT, TimeUnit.MILLISECONDS);
		} catch (InterruptedException ie) {
			throw new RemoteProcessException(ie);
		} catch (ExecutionException ee) {
			throw new RemoteProcessException(ee);
		} catch (TimeoutException te) {
			f.cancel(true);
			throw new WorkerTimeoutException(te);
		}

		tracer.exiting(className, methodName);
	}

	/**
	 * readMessage blocks until a reply arrives, which is why this runs only as a task under the
	 * timed wait in checkHeartBeat.
	 */
	private final void checkHeartBeatActual() throws RemoteProcessException {
		String methodName = "checkHeartBeatActual";
		tracer.entering(className, methodName);
		// send the ping request
		sendMessage(0);

		// wait for the reply of the request
		int retMessage = readMessage();

		// the reply to a heart beat must be the same code
		if (retMessage != 0) {
			Message message = new Message("G0148E.WORKERPROCESS_UNEXPECTED_STATE");
			message.addArgument(retMessage);
			throw new RemoteProcessException(message);
		}
		tracer.exiting(className, methodName);
	}

	/**
	 * No reply is read, so this returns as soon as sendMessage returns.
	 */
	private final void shutdownActual() throws RemoteProcessException {
		String methodName = "shutdownActual";
		tracer.entering(className, methodName);
		// send the shutdown request
		sendMessage(2);
		tracer.exiting(className, methodName);
	}

	@SuppressWarnings("unused")
	private final void checkExit() throws RemoteProcessException {
		// exitValue returns only for a terminated child, so the died exception, carrying the exit
		// code, is thrown exactly in that case.
		try {
			int exitValue = process.exitValue();
			Message message = new Message("G0146E.WORKERPROCESS_HAS_BEEN_DIED");
			message.addArgument(exitValue);
			throw new RemoteProcessException(message);
		} catch (IllegalThreadStateException itse) {
			// since process is alive, do nothing
		}
	}

	/**
	 * These wrap the private request methods in Callables so they can be submitted to the executor
	 * and timed through a Future.
	 */
	private class HeartBeatTask implements Callable<Object> {
		public Object call() throws RemoteProcessException {
			checkHeartBeatActual();
			return null;
		}
	}

	private class ShutdownTask implements Callable<Object> {
		public Object call() throws RemoteProcessException {
			shutdownActual();
			return null;
		}
	}
}
