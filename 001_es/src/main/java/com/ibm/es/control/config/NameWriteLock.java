package com.ibm.es.control.config;

import com.ibm.es.control.communication.common.CtrlException;

/**
 * Caller can use this object to obtain a write name based lock against the
 * system. See ConfigLock for more details. Can be used by caller objects as a class
 * member instead of instantiating the lock every time
 */
public class NameWriteLock extends ConfigLock {
  
  private static final String ES_FILE = "NameWriteLock.java";

  // ---------------------------------------------------------------------
  //                             Methods 
  // ---------------------------------------------------------------------

  public NameWriteLock( String configRoot, String sessionId, long pid, String lockName ) 
                                               throws CtrlException {
    // The lock is taken inside the constructor, so a CtrlException here means no object reaches
    // the caller.
    super( configRoot );
    super.getNameWriteLock( sessionId, pid, lockName );
  }

  /**
   * Implicitly runs ConfigLock(), which takes the config root from Env.getConfigRoot().
   */
  public NameWriteLock( String sessionId, long pid, String lockName ) throws CtrlException {
    super.getNameWriteLock( sessionId, pid, lockName );
  }
  
  /**
   * Delegates to ConfigLock.finalize, which frees the lock when the object is collected.
   */
  protected void finalize() throws Throwable {
    super.finalize();
  }
  
}
