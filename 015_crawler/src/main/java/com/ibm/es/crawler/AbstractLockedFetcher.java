/*
 * Makes lock and unlock shared by all fetcher instances in the JVM. The first thread to lock takes
 * a file-based lock through a ProcessMediator; later threads only add their names to a static set
 * while that set is non-empty. unlock removes the caller's name, releases the file lock only when
 * the last holder leaves, and then drops the mediator so the next lock builds a new one. The set
 * and mediator change only inside blocks synchronized on sharedObj, and the lock file location
 * comes from whichever instance creates the mediator.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.utilities.lock.ProcessMediator;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of abstract lock methods provided by Fetcher.
 */
public abstract class AbstractLockedFetcher extends AbstractFetcher {

  /**
   * Names of the threads holding the lock.
   */
  private static Set threads = new HashSet();
  /**
   * Static and null until the first lock, and reset to null after the final release, so lock file
   * settings on other instances take effect only when a new mediator is created.
   */
  private static ProcessMediator mediator = null;

  /**
   * Lock file path.
   */
  private String lockFilePath;

  /**
   * Lock file name.
   */
  private String lockFileName;

  /**
   * Shared object for thread synchronization.
   */
  public static Object sharedObj = new Object();

  /**
   * Default constructor.
   */
  public AbstractLockedFetcher() {
    super();
    // With these defaults, every instance that does not call the setters names the same lock file
    // in the JVM temp directory.
    lockFilePath = System.getProperty("java.io.tmpdir");
    lockFileName = "esnotes.lck";
  }

  /**
   * {@inheritDoc}
   */
  public abstract void connect() throws FetchOperationException;

  /**
   * {@inheritDoc}
   */
  public abstract void disconnect() throws FetchOperationException;

  /**
   * {@inheritDoc}
   */
  public abstract boolean isConnected() throws FetchOperationException;

  /**
   * {@inheritDoc}
   */
  public abstract boolean hasMoreRecord()
    throws FetchOperationException, CDSRepositoryException;

  /**
   * {@inheritDoc}
   */
  public abstract int nextRecord(DSDataRecord dsdr)
    throws FetchOperationException, CDSRepositoryException;

  /**
   * {@inheritDoc}
   */
  public abstract void initLock() throws FetchOperationException;

  /**
   * {@inheritDoc}
   */
  public boolean lock() throws FetchOperationException {

    final int LK_LOCK = 603981760;
    logger.entry1(LK_LOCK);
    boolean rv = false;

    synchronized(sharedObj) {
      if(mediator == null) {
        // Init ProcessMediator
        mediator = new ProcessMediator(
                Thread.currentThread().getName() + "," + new Date().getTime(),
                lockFilePath,
                lockFileName);
      }

      debugPrint(LK_LOCK, "Number of holding thread [in] : " + threads.size());

      // If any thread already holds the lock, the caller joins without asking the mediator. Names
      // are kept in a Set, so a thread that locks twice is recorded once, and a single unlock
      // removes it.
      if(threads.size() != 0) {
        rv = true;
        threads.add(Thread.currentThread().getName());
      } else {
        try {
          // The mediator is asked only when the set is empty; a false result leaves the set empty
          // and lock returns false.
          rv = mediator.getLock();
          if(rv == true) {
            threads.add(Thread.currentThread().getName());
          }
        } catch(FileNotFoundException f) {
          final int LK_GET_FIL_EXC = 402654392;
          Message mess = new Message(LK_LOCK,
                                     LK_GET_FIL_EXC,
                                     "Cannot get Lock " +
                                     "(FileNotFoundException occured).");
          // On either failure the set is left unchanged and the mediator stays for the next
          // attempt.
          throw new FetchOperationException(mess, -1, "",
                                            f.toString(), -1, "", "", false, f);
        } catch(IOException e) {
          final int LK_IOEXCEPTION = 402654392;
          Message mess = new Message(LK_LOCK,
                                     LK_IOEXCEPTION,
                                     "Cannot get Lock " +
                                     "(IOException occured).");
          throw new FetchOperationException(mess, -1, "",
                                            e.toString(), -1, "", "", false, e);
        }
      }
    }

    debugPrint(LK_LOCK, "Number of holding thread [out] : " + threads.size());
    logger.exit1(LK_LOCK, 0);
    return rv;
  }

  /**
   * {@inheritDoc}
   */
  public void unlock() throws FetchOperationException {

    final int UL_LOCK = 603981761;
    logger.entry1(UL_LOCK);
    debugPrint(UL_LOCK, "Number of holding thread [in] : " + threads.size());

    synchronized(sharedObj) {
      // A thread whose name is not in the set changes nothing, so an unlock without a matching
      // lock is ignored.
      if(threads.size() != 0) {
        if(threads.remove(Thread.currentThread().getName()) == true) {
          // The file lock is released only when the last holder's name is removed.
          if(threads.size()==0) {
            // Release exclusive data target.
            try {
              mediator.releaseLock();
            } catch(IOException e) {
              final int REL_IO_EXC = 402654392;
              Message mess = new Message(UL_LOCK,
                                         REL_IO_EXC,
                                         "Cannot release Lock " +
                                         "(IOException occured).");
              throw new FetchOperationException(mess, -1, "",
                                                e.toString(), -1, "", "", false, e);
            } finally {
              // This runs even when releaseLock throws, so the next lock creates a new mediator
              // while the set is already empty.
              mediator = null;
            }
          }
        }
      }
    }

    debugPrint(UL_LOCK, "Number of holding thread [out] : " + threads.size());
    logger.exit1(UL_LOCK, 0);
  }

  /**
   * Sets the lock file name.
   */
  public void setLockFileName(final String lockFileName) {
    this.lockFileName = lockFileName;
  }

  /**
   * Sets the lock file path.
   */
  public void setLockFilePath(final String lockFilePath) {
    this.lockFilePath = lockFilePath;
  }

  private void debugPrint(int messageID, String message) {
    logger.trace(messageID, message);
  }

  private static Logger logger =
    LogManager.instance().getLogger(AbstractLockedFetcher.class);
}
