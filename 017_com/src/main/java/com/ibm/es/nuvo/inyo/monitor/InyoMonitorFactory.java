/*
 * Creates InyoMonitor handlers for monitor requests and caps how many can be active at once. A
 * single factory is created lazily on first getInstance, reading the task cap from
 * CustomServiceManager. getHandler counts each handler it hands out and removeHandler counts one
 * back, so callers must pair the two calls or the count stays raised. System status and shutdown
 * requests bypass the cap so they work even when the cap is reached.
 */
package com.ibm.es.nuvo.inyo.monitor;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.util.Hashtable;
import java.util.logging.Level;

/**
 * Factory for InyoMonitor handlers. Limits the number of concurrent admin
 * tasks, except for system status and shutdown requests.
 */
public class InyoMonitorFactory extends InyoFactory {
  /* Copyright statement */
  private static final String copyright =
    "Example Vendor Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Example Vendor 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  private static final String sourceClass = InyoMonitorFactory.class.getName();
  private Hashtable<String, InyoHandler> handlerTable;
  private static InyoMonitorFactory ownInstance = null;
  private int maxNumTasks;
  private int currentNumTasks;
  private int timeout;

  /**
   * Synchronized on the class so concurrent first calls share one instance.
   */
  public static synchronized InyoFactory getInstance() throws ExtendedException
  {
    InyoTracer.entering(sourceClass,"getInstance");
    if (ownInstance == null)
    {
      ownInstance = new InyoMonitorFactory();

    }
    InyoTracer.exiting(sourceClass,"getInstance");
    return ownInstance;
  }

  /**
   * Method for allocating a InyoHandler corresponding to the inputTable.
   */
  public synchronized InyoHandler getHandler(Hashtable inputTable)
      throws InyoException
  {
    InyoTracer.entering(sourceClass,"getHandler");
    InyoMonitor rc;
    String action = (String) inputTable.get("action");
    String index = (String) inputTable.get("index");
    String scope = (String) inputTable.get("scope");
    String locale = (String) inputTable.get("locale");

    // Exempt requests skip the cap check but are still counted below.
    if ( ( action.equals("getStatus") && scope != null && scope.equals("system")) ||
         action.equals( "shutdown" ))
    {
      rc = new InyoMonitor( index );
    }
    else
    {
      // A cap of 2 with 2 active tasks rejects the next ordinary request with a WARNING-level
      // exception, leaving the count unchanged.
      if ( currentNumTasks >= maxNumTasks )
      {
        throw new InyoException(Level.WARNING, new Message ("D0078W.MAX_ADMIN_TASKS"), locale);
      }
      else
      {
        rc = new InyoMonitor( index );
      }
    }

    // Counted for exempt requests too, so the count can exceed the cap; with cap 2 and 2 active, a
    // shutdown request makes it 3.
    currentNumTasks++;
    InyoTracer.exiting(sourceClass,"getHandler");
    return rc;
  }

  /**
   * Method for removing the given InyoHandler.
   */

  public synchronized void removeHandler(Hashtable inputTable)
      throws InyoException
  {
    // The count never goes below zero, even when removeHandler is called more often than
    // getHandler.
    if ( currentNumTasks <= 0 )
    {
    }
    else
    {
      currentNumTasks--;
    }
  }

  /**
   * Nothing to release on shutdown.
   */
  public void shutdown() throws InyoException {
  }

  /***************************************************************************
   * Constructor
   **************************************************************************/
  private InyoMonitorFactory() throws ExtendedException {
    InyoTracer.entering(sourceClass, "InyoMonitorFactory");

    handlerTable = new Hashtable<String, InyoHandler>(30);

    // initialize stuff.
    maxNumTasks = CustomServiceManager.getInstance().getMaxAdminTasks();
    currentNumTasks = 0;
    timeout = CustomServiceManager.getInstance().getTimeout();

    InyoTracer.exiting(sourceClass, "InyoMonitorFactory");
    return;
  }
}
