/*
 * Hands out one asynchronous ingest handler per collection name, taken from the "index" entry of
 * the parameter table, and caps how many distinct handlers may exist at once. A single shared
 * instance reads the cap and the handler timeout once, at construction. getHandler and
 * removeHandler are synchronized on that instance, so the table and the task counter change
 * together. removeHandler must be called to free a slot for another collection.
 */
package com.ibm.es.nuvo.inyo.ingest;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.util.Hashtable;
import java.util.logging.Level;

/**
 * This class is responsible for forming InyoAsyncDocHandler objects
 * A new handler is formed only when none is registered
 * for the same collection.
 * 
 */
public class InyoDocIngestFactory extends InyoFactory  {

	private static final String sourceClass = InyoDocIngestFactory.class.getName();

	private Hashtable<String,InyoHandler> handlerTable;

	private int maxNumTasks;
	private int currentNumTasks;

	private int timeout;

	private static InyoDocIngestFactory ownInstance = null;

	public static InyoDocIngestFactory getInstance() throws ExtendedException  {
		InyoTracer.entering(sourceClass, "getInstance");
		if (ownInstance == null) {
			ownInstance = new InyoDocIngestFactory();
		}
		InyoTracer.exiting(sourceClass, "getInstance");
		return ownInstance;
	}

	/**
	 * An existing handler for the name is returned even when the cap is reached; only a new name
	 * is checked. The cap test runs before the collection lookup, so with maxNumTasks 4 and four
	 * handlers live, even an unknown collection gets the max-tasks warning.
	 */
	public synchronized InyoHandler getHandler(Hashtable parameters) throws InyoException{
		InyoTracer.entering(sourceClass, "getHandler");

		String name = (String)parameters.get("index");
		String locale = (String) parameters.get("locale");
		InyoHandler handler = handlerTable.get(name);
		if (handler == null)   {
			if (currentNumTasks == maxNumTasks)  {
				throw new InyoException(Level.WARNING,
						new Message("D0079W.MAX_INGEST_TASKS"),
						locale);
			}
			boolean exists = ConfigurationManager.getConfigurationManager().collectionExists(name);
			if (exists == false) {
				throw new InyoException(Level.INFO,
						new Message("D0006E.NONEXISTANT_COLLECTION",name),
						locale);
			}
			handler = new InyoAsyncDocHandler(name);
			handler.setTimeOut(this.timeout);
			// The task is counted only after both checks pass, so a rejected request never uses up
			// a slot.
			currentNumTasks++;
			if (debug)   {
				handler.setDebugState(true);
			}
			if (profile)  {
				handler.setProfileState(true);
			}
			handlerTable.put(name, handler);
		}

		InyoTracer.exiting(sourceClass, "getHandler");
		return handler;
	}

	public synchronized void removeHandler(Hashtable key)   {
		InyoTracer.entering(sourceClass, "removeHandler");
		String name = (String)key.get("index");
		handlerTable.remove(name);
		// The counter drops whenever this is called, whether or not the name was in the table, and
		// it never goes below zero.
		if (currentNumTasks > 0)  {
			currentNumTasks--;
		}
		InyoTracer.exiting(sourceClass, "removeHandler");
	}

	public void shutdown() throws InyoException  {

	}

	private InyoDocIngestFactory() throws ExtendedException  {
		InyoTracer.entering(sourceClass, "InyoDocIngestFactory");
		handlerTable = new Hashtable<String,InyoHandler>(30);
		this.maxNumTasks = CustomServiceManager.getInstance().getMaxIngestTasks();
		currentNumTasks = 0;
		this.timeout = CustomServiceManager.getInstance().getTimeout();
		InyoTracer.exiting(sourceClass, "InyoDocIngestFactory");
	}
}
