package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * Every 30 seconds, checks a copy of the lock table and frees locks whose holder no longer matches
 * a live process or whose timeout has passed.
 */
public class LockMonitorThread extends Thread
{
	private static final String ES_FILE = "LockMonitorThread.java";
	private boolean stopFlag = false;
	/**
	 * Starts true, so stopMonitor returns at once if run has not begun.
	 */
	private boolean stopped = true;
	private LockManager lockManager = null;
	private ComponentConfigManager configMgr = null;

	private final long MONITOR_STOP_WAIT_TIME = 3000;        // 3 sec.
	private final long MONITOR_CHECK_WAIT_TIME = 30 * 1000;  // 30 sec.
	/**
	 * Age limit for locks held by "runtime" sessions, counted from the lock handle, which is the
	 * grant time in milliseconds.
	 */
	private final long RUNTIME_LOCK_TIMEOUT = (60 + 120 + 60) * 1000; // 240 sec.
	
	public LockMonitorThread(LockManager lockManager, ComponentConfigManager configMgr)
	{
		this.configMgr = configMgr;
		this.lockManager = lockManager;
	}

	/**
	 * sleep is Thread.sleep, so this pauses the calling thread, not the monitor. It returns after
	 * about waitTime plus up to 3 seconds even if the monitor has not stopped. With waitTime 0 it
	 * checks once, sleeps 3 seconds and exits.
	 */
	public void stopMonitor(long waitTime)
	{
		try 
		{
			// stop the thread and wait until it is really stopped before returning
			long elapsedTime = 0;
			
			stopFlag = true;
			do 
			{
				if (stopped)
					break;
				sleep(MONITOR_STOP_WAIT_TIME);
				elapsedTime += MONITOR_STOP_WAIT_TIME;
			} while (elapsedTime <= waitTime);
		} 
		catch (Throwable e) { CtrlException.logStackTrace(e); }
	}
	
	/**
	 * The lock monitor thread's run function.
	 */
	public void run()
	{
		final int functionId = 855639513;
		stopped = false;
			
		try 
		{
			while (!stopFlag)
			{
				// get the list of system config
			    SystemConfig systemConfig = configMgr.getSystemConfig();
	
			    // get all the lock sessions
			    LockSessionRecord[] locks = lockManager.getLockSessionRecords();
				for (int ii=0; ii < locks.length; ii++)
				{
					String requestSessionId = locks[ii].getRequestSessionId();
					try 
					{
						// Every branch below either keeps the lock or leaves it to be freed.
						boolean freeLock=true; // true means "free the lock"
	
	    				SessionConfig sessConfig = systemConfig.getSessionConfig(requestSessionId);
	    				if (sessConfig!=null)
	    				{
	    					CtrlBase ctrlClient = (CtrlBase)sessConfig.getSessionClientStub();
	    					// For sessions in the system config, a PID of 0 or less always keeps
	    					// the lock.
	    					if(locks[ii].getPid()<=0) // if PID <=0 then keep the lock
    							freeLock = false;
	    					else if(sessConfig.getType()!=null && sessConfig.getType().equals("runtime")) // for runtime process
	    					{
	    						// Lock age in milliseconds. For example, a handle of T checked at
	    						// T+250000 gives 250000 > 240000, so the lock is freed.
	    						long lockTS = System.currentTimeMillis()-locks[ii].getLockHandle();
	    						if(lockTS<=RUNTIME_LOCK_TIMEOUT)
	    							freeLock = false;
	    						else { //audit when free runtime lock
	    							{
	    								Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_LOCK_SESSION_TIMEOUT, ES_FILE, 0);
	    								msg.addArgument(sessConfig.getSessionId());
	    								msg.addArgument(locks[ii].getLockHandle());
	    								msg.addArgument(locks[ii].getRequestSessionId());
	    								msg.addArgument(locks[ii].getPid());
	    								AuditLogger.log(msg);
	    							}
	    						}
	    					}
	    					else if(requestSessionId!=null && requestSessionId.equals(configMgr.getSessionId())) //check for CM taking the locks
	    					{
    							long pid = configMgr.getSessionPid();
    							if(locks[ii].getPid()==pid) 
    								freeLock = false;
    							else { //audit locks for CM which is Server
    								{
    								    Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_LOCK_PID_MISMATCH, ES_FILE, 0);
    								    msg.addArgument(pid);
    								    msg.addArgument(locks[ii].getPid());
    								    msg.addArgument(configMgr.getSessionId());
    								    msg.addArgument(locks[ii].getLockHandle());
    								    msg.addArgument(locks[ii].getRequestSessionId());
    								    AuditLogger.log(msg);
    								}
    							}
	    					}
	    					else { //for the rest of components (which are client or admin or SA)
    							// Used only in audit messages and may stay null.
    							String sessionId=null;
    							if(ctrlClient.getSessionConfig()!=null)
    								sessionId = ctrlClient.getSessionConfig().getSessionId();
    							if(ctrlClient.isRunning()) // if the component is up and running 
        						{
        							long pid = ctrlClient.getProcessId();
        							if(pid==locks[ii].getPid()) 
        								freeLock = false;
        							else { //audit when the pid does not match
        								{
                                            Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_LOCK_PID_MISMATCH, ES_FILE, 0);
                                            msg.addArgument(pid);
                                            msg.addArgument(locks[ii].getPid());
                                            msg.addArgument(sessionId);
                                            msg.addArgument(locks[ii].getLockHandle());
                                            msg.addArgument(locks[ii].getRequestSessionId());
                                            AuditLogger.log(msg);
        								}
        							}
        						}
        						else { // app is not running -> need to free the lock
    								//audit when the comp is not running any more
    								{
    								    Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_LOCK_SESSION_NOT_RUNNING, ES_FILE, 0);
    								    msg.addArgument(sessionId);
    								    msg.addArgument(locks[ii].getLockHandle());
    								    msg.addArgument(locks[ii].getRequestSessionId());
    								    msg.addArgument(locks[ii].getPid());
    								    AuditLogger.log(msg);
    								}
        						}
	    					}
	    				}
	    				else       // session not in system config
	    				{
	    					// Unknown session with a positive PID: freeLock stays true and the
	    					// lock is freed. PIDs from -999 to 0 keep the lock forever.
	    					if (locks[ii].getPid()<=0)
	    					{
		    					// a PID value less or equal to -1000 means the lock has a timeout value of abs(PID)
		    					if (locks[ii].getPid()<=-1000)
		    					{
		    					    // For example, a PID of -60000 frees the lock once it is older
		    					    // than 60 seconds.
		    					    final long timeout = Math.abs(locks[ii].getPid());
	
		    					    // check to see if the timeout has expired
				    				// if it is since request then free the lock
				    				long lockTS = System.currentTimeMillis()-locks[ii].getLockHandle();
				    				freeLock = lockTS > timeout;
				    				if (freeLock) { //added audit messages as lock was free
										{
										    Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_LOCK_TIMEOUT, ES_FILE, 0);
										    msg.addArgument(locks[ii].getLockHandle());
										    msg.addArgument(locks[ii].getRequestSessionId());
										    msg.addArgument(locks[ii].getPid());
										    AuditLogger.log(msg);
										}
									}
		    					}
		    					else // other non-positive PIDs keep the lock
		    					{
		    						freeLock = false;
		    					}
	    					}
	    				}
	    				// free the lock when none of the tests above kept it
	    				if (freeLock)
	    				{
	    					Message msg = new Message(Message.LevelWarning, functionId, 50332689, ES_FILE, 0);
	    					msg.addArgument(locks[ii].getLockHandle());
	    					msg.addArgument(locks[ii].getRequestSessionId());
	    					msg.addArgument(locks[ii].getPid());
	    					Logger.log(msg);
	    					long lockHandle = locks[ii].getLockHandle();
	    					lockManager.freeLock(lockHandle);
	    				}
					}
    				catch (CtrlException e)
    				{
    					// 50332999 means the handle was already gone, so there is nothing to
    					// report.
    					if (e.getErrorMessage().getMessageCode()!=50332999) {
    					    Logger.log(e);
    					}
    				}
					catch (Throwable e)
					{
						CtrlException.logStackTrace(e);
					}
				}
					
				// wait for a few seconds before test for lock table again
				sleep(MONITOR_CHECK_WAIT_TIME);
			}
		}
		catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
		finally
		{				
			// Set even after an error, so stopMonitor does not wait for its full time.
			stopped = true;
		}
	}
}
