/*
 * Loads, caches and saves four kinds of settings objects, keyed by SettingsType, each backed by
 * its own file. getSettings reads the shared configurationCache. getSettingsForUpdate builds a
 * fresh copy from the file and marks it updateable. updateStateObject accepts only such marked
 * objects, then writes the file, unmarks the object, replaces the cache entry and fires a change
 * event. load and writeConfiguration share fileIOLock so that file reads and writes in this
 * manager do not interleave, and after shutdown() no further updates are accepted.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.authentication.AuthenticationData;
import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.eventmonitor.EventManagerData;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.network.NodeConfigurationData;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;

public class SettingsConfigurationManager extends BaseConfigurationManager {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	public enum SettingsType {
		SystemSettings, EventManagerSettings, AuthenticationData, NodeConfigurationData
	}

	private static SettingsConfigurationManager configManager = null;

	private Object fileIOLock = new Object();
	private boolean shutdown = false;

	/**
	 * The instance is created on the first call. After forgetSingleton, the next call builds a new
	 * manager with its own lock and a cleared shutdown flag.
	 */
	public static SettingsConfigurationManager getConfigurationManager() {

		if (configManager == null) {
			configManager = new SettingsConfigurationManager();
		}
		return configManager;
	}

	public static void forgetSingleton() {
		configManager = null;
	}


	private SettingsConfigurationManager() {
		super();
	}

	public SettingsObject getSettings(SettingsType settingsType) {
		SettingsObject so = null;
		try {
			so = (SettingsObject) configurationCache.get(settingsType);
		} catch (CacheException ae) {
			// Fall back to a default settings object if the cache lookup fails
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
				Loggers.logger.log(Level.SEVERE, ae);
			}
			// On a cache failure the caller gets a freshly constructed default object, not the
			// contents of the file, so saved values are not reflected in that case.
			so = loadDefaultStateObject(settingsType);
		}
		return so;
	}

	public SettingsObject getSettingsForUpdate(SettingsType settingsType) {
		SettingsObject so = null;
		// This reads the file again instead of using the cached instance, so the caller edits a
		// separate object that getSettings does not see until updateStateObject replaces the cache
		// entry.
		so = (SettingsObject) load(settingsType);
		this.markAsUpdateable(so);

		return so;
	}

	public synchronized void updateStateObject(SettingsType settingsType, SettingsObject so)
			throws ConfigurationManagerException, ShutdownInProgessException {
		if (!isUpdateable(so)) {
			throw new RuntimeException(
					"Error!!  Tried to update non updatable stateObject.  You need to get the crawlspace by getStateObjectForUpdate()!!!");
		}
		// This check comes after the updateable check and inside the synchronized method, so once
		// shutdown() has set the flag no later update reaches the file.
		if (shutdown) {
			Message message = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(message);
		}
		try {
			// The file is written before the cache is touched, so a failed write leaves the old
			// object cached and fires no event. Any exception in these four steps is wrapped with
			// the file name.
			writeConfiguration(so);
			removeFromUpdateableList(so);
			configurationCache.replace(settingsType, so, false);
			firePropertyChangeEvent("ConfigurationObjectUpdated", null, settingsType);
		} catch (Exception e) {
			Message message = new Message("G0068E.SETTINGS_UPDATE_ERROR", so.getPersistantFileName());
			throw new ConfigurationManagerException(message, e);
		}
	}

	public Object load(Object key) {
		SettingsType settingsType = (SettingsType) key;

		SettingsObject so = null;
		// A null key gives a null object here, and the next line then throws NullPointerException.
		so = createNewStateObject(settingsType);

		String fileName = so.getPersistantFileName();
		synchronized (fileIOLock) {
			ReliableFileInputStream in = null;
			try {
				try {
					in = new ReliableFileInputStream(fileName);
					so.loadFrom(in);
				} catch (FileNotFoundException e) {
					// A missing file is not an error: the object passed to loadFrom is discarded
					// and a default object is returned. Errors from close are ignored.
					so = loadDefaultStateObject(settingsType);
				} finally {
					try {
						if (in != null)
							in.close();
					} catch (IOException e) {
					}
				}
			} catch (ExtendedException extendedException) {
				// A parse failure is thrown, so the object loadFrom was filling, with only what it
				// had set before failing, is neither cached nor written back over the file.
				Message message = new Message("G0067W.SETTINGS_LOAD_WARNING", fileName);
				ExtendedException ee = new ExtendedException(message, extendedException);
				throw new RuntimeException(ee);
			}
		}

		return so;
	}

	public synchronized void shutdown() {
		this.shutdown = true;
	}

	// -------------------------------------------------------------------------------
	// Private methods.
	// -------------------------------------------------------------------------------

	private SettingsObject createNewStateObject(SettingsType settingsType) {
		SettingsObject so = null;
		// Each SettingsType needs a branch here, because an unmatched type returns null.
		if (settingsType == SettingsType.SystemSettings) {
			so = new SystemSettings();
		} else if (settingsType == SettingsType.EventManagerSettings) {
			so = new EventManagerData();
		} else if (settingsType == SettingsType.AuthenticationData) {
			so = new AuthenticationData();
		} else if (settingsType == SettingsType.NodeConfigurationData) {
			so = new NodeConfigurationData();
		}
		return so;
	}

	private SettingsObject loadDefaultStateObject(SettingsType settingsType) {
		return createNewStateObject(settingsType);
	}

	/**
	 * Unlike in load, an IOException from close propagates here, and updateStateObject wraps it as
	 * an update failure.
	 */
	private void writeConfiguration(SettingsObject so) throws IOException, ExtendedException {
		synchronized (fileIOLock) {
			String fileName = so.getPersistantFileName();
			ReliableFileOutputStream out = null;
			try {
				out = new ReliableFileOutputStream(fileName);
				so.writeTo(out);
			} finally {
				if (out != null)
					out.close();
			}
		}
	}
}
