package com.ibm.es.control.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
 * Interface to configuration read/write locking through the config manager.
 */

public class ConfigLock {

  // ---------------------------------------------------------------------
  //                             Members
  // ---------------------------------------------------------------------
  private static final String ES_FILE = "ConfigLock.java";
  
  // Variables that must be set via initialize
  private String          configRoot = null;
  private CtrlConfigManager     configMgrClient = null;
  
  // Variables used to store locks
  private long            lockHandle = 0;
  
  // Objects to be used by initialize
  private ServiceConfig       serviceConfig = null;
  

  // ---------------------------------------------------------------------
  //                             Constructors
  // ---------------------------------------------------------------------

  /**
   * Creates the ConfigLock and initializes implementation.
   * @param configRoot        Specifies the system configuration directory.
   */
  public ConfigLock( String configRoot ){
    // The constructor already opens the config manager client, so the lock methods below find it
    // in place unless a free call has released it.
    this.configRoot = configRoot;
    this.initialize();
  }
  
  /**
   * Creates the ConfigLock and initializes implementation. default configuration
   * config root is used
   */
  public ConfigLock(){
    this.configRoot = Env.getConfigRoot();
    this.initialize();
  }
  
  /**
   * The deallocator frees the lock held by this object
   */
  protected synchronized void finalize() throws Throwable {
    // Frees any held handle when the object is collected; this reopens a config manager client
    // only to release it again.
    this.freeLock();
  }
  
  /**
   * configMgrClient is nulled in the finally block even when release throws, so the next
   * initialize always builds a new client rather than reusing a half-released one.
   */
  private synchronized void uninitialize(){
    try {
    if ( this.configMgrClient == null ) 
      return;
    
    this.configMgrClient.release();
    } finally { this.configMgrClient = null; }
  }
  
  private synchronized void initialize(){
    // Does nothing while a client exists, so repeated lock calls reuse one client; after a free
    // call it is rebuilt from configRoot.
    if ( this.configMgrClient != null ) return;
    
    this.serviceConfig = new ServiceConfig();
    this.serviceConfig.init( this.configRoot );

    // Get the global system level config manager client
    SessionConfig[] configMgrSession = 
        this.serviceConfig.getSessions( null, IConfigConstants.ID_CONFIGMANAGER );
    // Takes the first configmanager session; an empty array would throw
    // ArrayIndexOutOfBoundsException here.
    this.configMgrClient = (CtrlConfigManager)
        configMgrSession[0].getSessionClientStub();
  }

  // ---------------------------------------------------------------------
  //                             Package Protected Methods
  // ---------------------------------------------------------------------
  
  /**
   * Gets a read only lock against the name provided.
   * @param lockHolderId  Unique caller level lock holder ID
   * @param pid           Caller pid
   * @param lockName      Lock name. For example crawlerid
   * @throws CtrlException Any error encountered during operation will result in
   *                thrown exception
   */
  protected synchronized void getNameReadLock( String lockHolderId, long pid, String lockName ) 
                                             throws CtrlException {
    this.initialize();
    // Only one handle is kept per object: a second lock request overwrites the stored handle, and
    // freeLock then frees only the latest one.
    this.lockHandle = this.configMgrClient.getNameReadLock( lockHolderId, pid, lockName );
  }
  
  /**
   * Gets a read-write lock against the name provided.
   * @param lockHolderId  Unique caller level lock holder ID
   * @param pid           Caller pid
   * @param lockName      Lock name. For example crawlerid
   * @throws CtrlException Any error encountered during operation will result in
   *                thrown exception
   */
  protected synchronized void getNameWriteLock( String lockHolderId, long pid, String lockName ) 
                                              throws CtrlException {
    this.initialize();
    this.lockHandle = this.configMgrClient.getNameWriteLock( lockHolderId, pid, lockName );
  }
  
  /**
   * Gets a read only lock against the system configuration of the node provided.
   * @param lockHolderId  Unique lock holder ID
   * @param pid           Caller pid
   * @param nodeId        Unique node ID 
   * @throws CtrlException Any error encountered during operation will result in 
   *                thrown exception
   */
  protected synchronized void getSystemConfigReadLock( String lockHolderId, long pid,
                                String nodeId ) 
                                throws CtrlException {
    this.initialize();
    this.lockHandle = this.configMgrClient.getSystemReadLock( lockHolderId, pid, nodeId );
  }
  
  /**
   * Gets a read only lock for the entire service configuration for the node
   * the caller is running from. 
   * @param lockHolderId  Unique caller level lock holder ID
   * @param pid           Caller pid
   * @throws CtrlException
   */
  protected synchronized void getSystemConfigReadLock( String lockHolderId, long pid ) 
                                throws CtrlException {
    int functionID = 855639529;

    // serviceConfig is set by initialize and never cleared by uninitialize, so it is available
    // here without calling initialize first.
    String nodeId = this.serviceConfig.getLocalNodeId();
	  
    this.getSystemConfigReadLock( lockHolderId, pid, nodeId );
  }
  
  /**
   * Gets a read only lock against the session id specified.
   * @param lockHolderId  Unique caller level lock holder ID
   * @param pid           Caller pid
   * @param lockSid       Session ID 
   * @throws CtrlException Any error encountered during operation will result in 
   *                thrown exception
   */
  protected synchronized void getSessionConfigReadLock( String lockHolderId, long pid,
                                String lockSid ) throws CtrlException {

    this.initialize();
    this.lockHandle = this.configMgrClient.getSessionReadLock( lockHolderId, pid, lockSid );
  } 


  // ---------------------------------------------------------------------
  //                             Public API 
  // ---------------------------------------------------------------------

  /**
   * Frees lock held on a specific key
   */
  public synchronized boolean freeLock() throws CtrlException {
    try {
      this.initialize();
      if ( this.lockHandle != 0 )
        this.configMgrClient.freeLock( this.lockHandle );
        // Runs whether or not a lock was held, so a completed freeLock always leaves isLocked
        // false.
        this.lockHandle = 0;
      return true;
    } finally {
      // The client is released after every free, even on exception; if the manager's freeLock
      // throws, lockHandle keeps its old value.
      this.uninitialize();
    }
  }
  
  /**
   * Reflects only the locally stored handle; the config manager is not asked.
   */
  public synchronized boolean isLocked(){
    return ( this.lockHandle != 0 );
  }
  
  /**
   * Frees all locks held by specified lock holder ID
   */
  public synchronized boolean freeLocksHeldBy( String lockHolderId ) throws CtrlException {
    try {
      this.initialize();
      // Returns the config manager's result as is; the client is released in the finally block
      // either way.
      return this.configMgrClient.freeLocksHeldBy( lockHolderId );
    } finally {
      this.uninitialize();
    }
  }
  
 
}
