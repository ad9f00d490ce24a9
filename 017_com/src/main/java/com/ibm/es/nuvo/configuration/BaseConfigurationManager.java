package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.cache.CacheLoader;
import com.ibm.es.nuvo.cache.ObjectCache;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.ref.WeakReference;
import java.util.Properties;
import java.util.Vector;

/**
 * The <code>BaseConfigurationManager</code> class implements functionality
 * common to all configuration managers: a cache of configuration objects,
 * property change notification and tracking of updateable instances.
 * 
 */
public abstract class BaseConfigurationManager implements CacheLoader<Object, Object> {
	private static final String copyright = "Exemplar Confidential " + "OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright " + "Exemplar Corp. 2006, 2008." + " All Rights Reserved."
			+ "The source code for this program "
			+ "is not published or otherwise divested "
			+ "of its trade secrets, "
			+ "irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	// Names of properties which can be fired.
	public static final String ConfigurationObjectCreated = "ConfigurationObjectCreated";
	public static final String ConfigurationObjectRenamed = "ConfigurationObjectRenamed";
	public static final String ConfigurationObjectRemoved = "ConfigurationObjectRemoved";
	public static final String ConfigurationObjectUpdated = "ConfigurationObjectUpdated";

	private static final int DefaultConfigCacheSize = 500;

	protected ObjectCache<Object, Object> configurationCache;

	private PropertyChangeSupport propertyChangeSupport = null;

	// WeakReferences of instances which have returned updateable instances
	private Vector<WeakReference<Object>> updateableInstances = new Vector<WeakReference<Object>>();

	protected BaseConfigurationManager() {
		this(DefaultConfigCacheSize);
	}

	/**
	 * The cache size is passed as a string property; the default gives "500". This manager is
	 * registered as the cache's loader, so subclasses supply the objects on a cache miss.
	 */
	private BaseConfigurationManager(int size) {
		Properties props = new Properties();
		props.put("cache.size", String.valueOf(size));

		configurationCache = new ObjectCache<Object, Object>(props);
		configurationCache.setCacheLoader(this);
		propertyChangeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Emit a notification that something has changed in the configuration
	 * setup.
	 * 
	 * @param propertyName
	 *            Name of the changed property.
	 * @param oldValue
	 *            Previous value.
	 * @param newValue
	 *            New value.
	 */
	protected void firePropertyChangeEvent(String propertyName,
			String oldValue, Object newValue) {
		// PropertyChangeSupport does not notify listeners when the old and new values are equal
		// and non-null.
		propertyChangeSupport.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}


	/**
	 * Register a configuration object as being (possibly) updated.
	 * 
	 * A <code>WeakReference</code> to the object is retained, and can be
	 * removed from the registration list by either a GC action or
	 * <code>removeFromUpdateableList</code>.
	 * 
	 * @param obj
	 *            The object to mark as updateable
	 */
	protected void markAsUpdateable(Object obj) {
		// The same object may be registered more than once. Each entry is removed by
		// removeFromUpdateableList, because the search does not stop at the first match.
		if (obj != null) {
			updateableInstances.add(new WeakReference<Object>(obj));
		}
	}

	/**
	 * Test if the instance is registered as being updateable
	 * 
	 * @param obj
	 * 
	 * @return <code>true</code> if yes.
	 */
	protected boolean isUpdateable(Object obj) {
		// Null is never found, since cleared references are purged before the comparison.
		return searchUpdateListFor(obj, false);
	}

	/**
	 * Remove the instance from the list of instances to monitor as possible
	 * candidates for updates.
	 * 
	 * @param obj
	 *            Object to remove, if found.
	 */
	protected void removeFromUpdateableList(Object obj) {
		// The return value is not needed here.
		searchUpdateListFor(obj, true);
	}

	/**
	 * Search the updateable list, optionally removing found instances.
	 * 
	 * While searching for the instance, stale WeakReferences will be purged
	 * from the list.
	 * 
	 * @param obj
	 *            Instance to look for.
	 * @param remove
	 *            Remove instance from the list.
	 * 
	 * @return <code>true</code> if the instance was found.
	 */
	private boolean searchUpdateListFor(Object obj, boolean remove) {
		boolean rc = false;

		// The loop walks backwards so that removing an entry by index does not shift entries not
		// yet visited.
		int i = updateableInstances.size() - 1;
		for (; i >= 0; i--) {
			WeakReference<Object> ref = updateableInstances.get(i);

			Object li = ref.get();
			if (li == null) {
				updateableInstances.remove(i);
			} else if (li == obj) {
				rc = true;

				if (remove)
					updateableInstances.remove(i);
			}
		}
		return rc;
	}

}
