/*
 * Singleton factory that gives out one CollectionAdmin per collection ID, keyed by the "index"
 * parameter and cached in handlerTable. New handlers are refused once the number of cached
 * handlers reaches maxNumTasks, read from CustomServiceManager; removeHandler drops an entry and
 * frees a slot. getHandler and removeHandler synchronize on the factory, so the table and the
 * count change together.
 */
package com.ibm.es.nuvo.inyo.admin;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.util.Hashtable;
import java.util.logging.Level;

public class InyoAdminFactory extends InyoFactory
{
  private static final String copyright     
    = "Acme Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has " +
      "been deposited with the U.S. Copyright Office.";

  private static final String className  = InyoAdminFactory.class.getName();
  
  /**
   * Handlers keyed by collection ID. A request without index finds no handler and then fails at
   * put, because Hashtable rejects null keys; that exception is rewrapped as InyoException.
   */
  private Hashtable<String, InyoHandler> handlerTable;
  
  /**
   * The limit is read once at construction; currentNumTasks counts the handlers added minus those
   * removed.
   */
  private int maxNumTasks;
  private int currentNumTasks;
  private int timeout;
  
  private static InyoAdminFactory ownInstance = null;

  /**
   * Creates the instance on first use; a constructor failure propagates and leaves ownInstance
   * null, so the next call tries again.
   */
  public static synchronized InyoFactory getInstance() throws ExtendedException 
  {
    InyoTracer.entering(className, "getInstance");
    if (ownInstance == null)
    {
      ownInstance = new InyoAdminFactory();
    }
    InyoTracer.exiting(className, "getInstance");
    return ownInstance;
  }

  private InyoAdminFactory() throws ExtendedException 
  { 
    handlerTable = new Hashtable<String, InyoHandler>(30);
    
    // get max admin tasks and timeout from the custom service manager
    CustomServiceManager csm = CustomServiceManager.getInstance();
    
    maxNumTasks = csm.getMaxAdminTasks();
    
    currentNumTasks = 0;
    
    timeout = csm.getTimeout();
  }
    
  @Override
  public void shutdown() throws InyoException
  { 
    // noop for now
  }
  
  @Override
  public synchronized InyoHandler getHandler(Hashtable params) throws InyoException 
  { 
    InyoTracer.entering(className, "getHandler");
    String key = (String)params.get("index");
    String locale = (String)params.get("locale");
    InyoHandler handler = null;
    try 
    {
      // get handler associated with the key (index-ID)
      if (key != null)
      {
        handler = handlerTable.get(key);
      }
      // The limit check uses equality: with maxNumTasks 5, a sixth distinct collection is refused
      // until removeHandler runs.
      if (handler == null)
      {
        // no handler yet for this collection
        
        if (currentNumTasks == maxNumTasks)
        {
          // we've already reached the max number of admin tasks - throw exception
          throw new InyoException(Level.WARNING,
                             new Message("D0078W.MAX_ADMIN_TASKS"), locale);
        }

        handler = new CollectionAdmin(key);
        handlerTable.put(key, handler);
        currentNumTasks++;
        // set the debug/profile state for this handler
        
        if (debug)
        { 
          handler.setDebugState(true);
        }
        if (profile)
        { 
          handler.setProfileState(true);
        }
      }
    } 
    catch (Exception e) 
    { 
      // Every failure, including the D0078W limit error, is wrapped in a new InyoException.
      throw new InyoException(e);
    }

    InyoTracer.exiting(className, "getHandler");
    return handler;
  }
  
  @Override
  public synchronized void removeHandler(Hashtable params) throws InyoException
  {
    InyoTracer.entering(className, "removeHandler");
    String key = (String)params.get("index");
    handlerTable.remove(key);  
    // Decrements even when no handler was stored for the key, but never below zero.
    if (currentNumTasks > 0)
    {
      currentNumTasks--;
    }
    InyoTracer.exiting(className, "removeHandler");
  }
}
