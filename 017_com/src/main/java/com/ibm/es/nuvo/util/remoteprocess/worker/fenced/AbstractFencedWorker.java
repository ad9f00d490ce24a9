/*
 * Wraps a running child process as a Worker and talks to it through the process's output and input
 * streams, which are handed to the inherited message methods. Construction closes the child's
 * error stream and fails if the child has already exited; it can also wait up to a minute for a
 * run of startup bytes before returning. isAvailable checks liveness by exit status first, then by
 * a heartbeat round trip that runs on a single-thread executor with a five-second limit. destroy
 * asks the child to terminate, stops the executor, polls for exit and force-kills if needed, then
 * runs the clean hook. initializeTracer must run on a live worker and sends it the trace and
 * system settings in one message.
 */
package com.ibm.es.nuvo.util.remoteprocess.worker.fenced;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.tokenizer.fenced.worker.FencedTokenizerWorker;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;
import com.ibm.es.nuvo.util.remoteprocess.communication.fenced.AbstractFencedCommunication;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;
import com.ibm.es.nuvo.util.remoteprocess.worker.WorkerTimeoutException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

public abstract class AbstractFencedWorker extends AbstractFencedCommunication implements Worker {

  protected static final int CACHE_INITSIZE = 1024*1024;

  public static final String CACHE_INITSIZE_PROP = "CacheInitSize";

  protected static final int CACHE_THRESHOLD = 8*1024*1024;

  public static final String CACHE_THRESHOLD_PROP = "ChacheThreshold";

  /**
   * Shared by every instance and incremented once per initializeTracer call under a class lock.
   * OutputStream.write(int) sends only the low 8 bits, so the number sent wraps every 256 calls.
   */
  private static volatile int seqno;

  private static final String COPYRIGHT = 
    "IBM Confidential OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright IBM Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited with the U.S. Copyright Office."; 

  private static final String className = AbstractFencedWorker.class.getName();

  private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

  /**
   * Limit in milliseconds for one heartbeat round trip in checkHeartBeat.
   */
  private static final int HEARTBEAT_TIMEOUT = 5 * 1000;

  /**
   * destroy sleeps this long after each failed exit check, so with DESTROY_RETRY it waits about
   * five seconds before force-killing.
   */
  private static final int DESTROY_WAIT_TIME = 1 * 1000;

  private static final int DESTROY_RETRY = 5;

  /**
   * With STARTUP_INTERVAL, the startup wait polls every 100 ms for at most 60 s.
   */
  private static final int STARTUP_TIMEOUT = 60 * 1000;

  private static final int STARTUP_INTERVAL = 100;

  /**
   * Runs heartbeats on their own thread so a reply that never arrives can be abandoned after
   * HEARTBEAT_TIMEOUT instead of blocking the caller; destroy shuts it down.
   */
  protected final ExecutorService executorService;

  protected final Process process;

  private final HeartBeatTask heatBeatTask;

  protected int initCacheSize = CACHE_INITSIZE;

  protected int thresholdCasheSize = CACHE_THRESHOLD;

  protected AbstractFencedWorker(Process process) throws RemoteProcessException {
    this(process, false);
  }

  protected AbstractFencedWorker(Process process, boolean init) throws RemoteProcessException {
    // The child's stdout becomes the stream messages are read from, and its stdin the stream they
    // are written to.
    super(process.getInputStream(), process.getOutputStream());

    tracer.entering(className, "<init (process)>");

    executorService = Executors.newSingleThreadExecutor();

    this.process = process;
    heatBeatTask = new HeartBeatTask();

    try {
      // This class never reads the child's error output; a failure to close it does not stop
      // construction.
      this.process.getErrorStream().close();
    } catch (IOException ex) {
      // ignore
    }

    // A child that is already dead fails here with G0146E, before any handshake is attempted.
    checkExit();

    // Only the two-argument constructor can request the startup handshake; the one-argument
    // constructor passes false and skips it.
    if (init) {
      int ok = 0;

      long timeout = System.currentTimeMillis() + STARTUP_TIMEOUT;

      try {
        do {
          // When no byte is waiting, sleep and then recheck the exit status, so a child that dies
          // during startup fails at once with G0146E instead of waiting out the full minute.
          if (is.available() == 0) {
            try {
              Thread.sleep(STARTUP_INTERVAL);
            } catch (InterruptedException ex) {
              // An interrupt ends the wait with the count still short, so the start-failed
              // exception below is thrown.
              break;
            }

            checkExit();

          } else {
            // five consecutive 'F' bytes signal that the worker is ready
            if (is.read() == Messages.STARTUP_MAGIC) {
              // Only consecutive magic bytes count; any other byte resets the count, so magic,
              // magic, other, magic leaves ok at 1.
              ok++;
            } else {
              ok = 0;
            }
          }
        } while (ok < Messages.STARTUP_MAGIC_COUNT && System.currentTimeMillis() < timeout);

      } catch (IOException ex) {
        Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
        throw new RemoteProcessException(msg, ex);
      }
      // The loop ends when the count is reached or the deadline passes; only the deadline case
      // reaches this throw.
      if (ok < Messages.STARTUP_MAGIC_COUNT) {
        throw new RemoteProcessException(new Message("G0215E.WORKERPROCESS_START_FAILED"));
      }
    }

    tracer.exiting(className, "<init (process)>");
  }

  public void clean() throws RemoteProcessException {
    // do nothing
  }

  public final void destroy() throws RemoteProcessException {
    tracer.entering(className, "destroy");
    try {
      // Any failure is ignored because the child may already be gone; the exit polling below and
      // the forced kill still run.
      sendMessage(Messages.TERMINATE);
    } catch (Throwable ex) {
      // ignore
    }

    // Interrupts a heartbeat that is still running and stops the executor from taking further
    // tasks.
    executorService.shutdownNow();

    boolean killProcess = true;

    // exitValue throws IllegalThreadStateException while the child runs; a normal return means it
    // has exited, so no kill is needed.
    for (int i = 0; i < DESTROY_RETRY; ++i) {
      try {
        process.exitValue();
        killProcess = false;
        break;
      } catch (IllegalThreadStateException ex) {
        // ignore
      }

      try {
        Thread.sleep(DESTROY_WAIT_TIME);
      } catch (InterruptedException ex) {
        // ignore
      }
    }

    if (killProcess) {

      if (tracer.isLoggable(Level.FINE)) {
        Message msg = new Message("G0002I.TRACE_MESSAGE");
        msg.addArgument("The fenced process has not stopped yet so will be killed forcely.");
        tracer.log(Level.FINE, msg);
      }

      // Reached only when all DESTROY_RETRY checks found the child still running.
      process.destroy();
    }

    // Runs last, after the child is gone; it does nothing here, and subclasses can override it.
    clean();

    tracer.exiting(className, "destroy");
  }

  /**
   * Returns false if the child has exited or the heartbeat times out. A wrong reply or a
   * communication error still propagates as RemoteProcessException rather than returning false.
   */
  public boolean isAvailable() throws RemoteProcessException {
    tracer.entering(className, "isAvailable");
    try {
      int exitValue = process.exitValue();
      if (tracer.isLoggable(Level.FINE)) {
        Message msg = new Message("G0002I.TRACE_MESSAGE");
        msg.addArgument("Returning false (not available) due to the fenced process has exited. Exit code : " + exitValue);
        tracer.log(Level.FINE, msg);
      }
      tracer.exiting(className, "isAvailable");

      return false;
    } catch (IllegalThreadStateException ex) {
      // ignore. process has not stopped yet.
    }

    try {
      checkHeartBeat();

    } catch (WorkerTimeoutException ex) {
      if (tracer.isLoggable(Level.FINE)) {
        Message msg = new Message("G0002I.TRACE_MESSAGE");
        msg.addArgument("Returning false (not available) due to timeout.");
        tracer.log(Level.FINE, msg);
      }
      tracer.exiting(className, "isAvailable");
      return false;
    }

    tracer.exiting(className, "isAvailable");
    return true;
  }

  /**
   * Message layout: INIT_TRACE, one sequence byte, the log path, a byte that is 1 only when the
   * tracer level is FINEST, then the length-prefixed system settings. The worker's reply is read
   * after the flush.
   */
  protected final void initializeTracer() throws RemoteProcessException, IOException {
    sendMessage(Messages.INIT_TRACE);
    synchronized (FencedTokenizerWorker.class) {
      os.write(seqno++);
    }
    Messages.serializeString(GlobalConfiguration.getConfiguration().getLogPath(), os);
    os.write(Loggers.tracer.getLevel() == Level.FINEST ? 1 : 0);

    SystemSettings settings = (SystemSettings) SettingsConfigurationManager.getConfigurationManager()
      .getSettings(SettingsConfigurationManager.SettingsType.SystemSettings);

    // Settings are serialized into memory first so their byte length can be written before them.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    settings.writeTo(baos);
    baos.close();
    byte[] buf = baos.toByteArray();
    Vint8.encode(buf.length, os);
    os.write(buf);
    os.flush();

    // A FAIL reply carries the worker's throwable, which is read and wrapped; any other reply code
    // counts as success.
    switch (readMessage()) {
    case Messages.FAIL:
      final Throwable ex = deserializeThrowable();
      final Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
      throw new RemoteProcessException(msg, ex);
    default:
      return;
    }
  }

  private final void checkHeartBeat() throws WorkerTimeoutException, RemoteProcessException {
    tracer.entering(className, "checkHeartBeat");
    // Each check submits a new task; because the executor has one thread, a stuck earlier
    // heartbeat would delay this one.
    Future<Object> future = executorService.submit(heatBeatTask);
    try {
      future.get(HEARTBEAT_TIMEOUT, TimeUnit.MILLISECONDS);
    } catch (InterruptedException ex) {
      throw new RemoteProcessException(ex);
    } catch (ExecutionException ex) {
      throw new RemoteProcessException(ex);
    } catch (TimeoutException ex) {
      // Interrupts the task thread so the abandoned read is less likely to hold the executor's
      // only thread.
      future.cancel(true);
      throw new WorkerTimeoutException(ex);
    }
    tracer.exiting(className, "checkHeartBeat");
  }

  /**
   * Runs on the executor thread. The worker must echo HEARTBEAT; any other code is reported with
   * G0148E, which includes the code received.
   */
  private final void checkHeartBeatActual() throws RemoteProcessException {
    tracer.entering(className, "checkHeartBeatActual");
    sendMessage(Messages.HEARTBEAT);
    int message = readMessage();
    if (message != Messages.HEARTBEAT) {
      Message msg = new Message("G0148E.WORKERPROCESS_UNEXPECTED_STATE");
      msg.addArgument(message);
      throw new RemoteProcessException(msg);
    }
    tracer.exiting(className, "checkHeartBeatActual");
  }

  /**
   * Throws G0146E, with the child's exit code, if the child has exited; returns normally while it
   * is still running.
   */
  private final void checkExit() throws RemoteProcessException {
    try {
      int retVal = process.exitValue();

      // gone.
      Message msg = new Message("G0146E.WORKERPROCESS_HAS_BEEN_DIED");
      msg.addArgument(retVal);
      throw new RemoteProcessException(msg);

    } catch (IllegalThreadStateException ex) {
      // process is still running, nothing to do
    }

  }

  /**
   * Lets checkHeartBeatActual run under a Future with a timeout; any exception it throws comes
   * back to checkHeartBeat as an ExecutionException.
   */
  private class HeartBeatTask implements Callable<Object> {

    public Object call() throws RemoteProcessException {
      checkHeartBeatActual();
      return null;
    }

  }

}
