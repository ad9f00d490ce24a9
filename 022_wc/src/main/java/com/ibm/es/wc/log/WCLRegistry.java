package com.ibm.es.wc.log;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.ds.ClassTrie;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.util.TimestampedValue;

import java.util.HashMap;

/**
 * This class represents a Registry of Loggable objects; more
 * specifically, it maintains tables of threshold values used
 * to process logging messages, keyed by client class, group name
 * or thread.  Each instance of this type of object also has a
 * default threshold.  Lookups for a key that has no registered
 * threshold return 7, meaning that no specific level was found.
 */
public class WCLRegistry implements WCLConstants {

    /**
     * Constructor.
     *
     * @param defaultThreshold	default threshold for lookups
     * @throws WebCrawlerException if the default threshold is
     *  less than 0 or greater than 7
     */
	public WCLRegistry(int defaultThreshold) throws WebCrawlerException {
		// Only the constructor checks the 0-7 range; setDefaultThreshold() accepts any value.
		final int fid = 1073743010;
		// Check threshold
		ArgCheck.inRange(fid, "WCLRegistry default threshold",
			defaultThreshold, 0, 7);
		// assert: threshold is valid
		m_defaultThreshold = defaultThreshold;
    }
    private int m_defaultThreshold = 0;

    /**
     * Changes to class or group thresholds reset this value through _updateCATimestamp(). Thread
     * threshold changes do not.
     */
    private TimestampedValue m_caTimestamp = new TimestampedValue(0);
    public TimestampedValue getCATimestamp() { return m_caTimestamp; }

    /**
     * Returns the default threshold.
     */
    public int getDefaultThreshold() {
		return m_defaultThreshold;
    }

    /**
     * Sets the default threshold.
     */
    public void setDefaultThreshold(int threshold) {
		m_defaultThreshold = threshold;
    }

    /**
     * Registers the given threshold value for the given key (client class).
     */
    public void setThreshold(Class clientClass, int threshold) {
		// Keyed by class name, so classes with the same name share one entry.
		m_classTable.insert(clientClass.getName(), threshold);
		_updateCATimestamp();
    }

    /**
     * Registers the given threshold value for the given key (group name).
     */
    public void setThreshold(String name, int threshold) {
		synchronized(m_gpLookupTable) {
			m_gpLookupTable.put(name, threshold);
			_updateCATimestamp();
		}
    }

    /**
     * Registers the given threshold value for the given key (client thread).
     */
    public void setThreshold(Thread thread, int threshold) {
		synchronized(m_thLookupTable) {
			// Thread entries stay in the table until they are replaced.
			m_thLookupTable.put(thread, threshold);
		}
    }

    /**
     * Finds the threshold value associated with the given client class
     * by looking up its class name in the class table.
     *
     * @param clientClass	the Class for the client which is logging;
     *   this is the same key used to call setThreshold(Class)
     * @return the registered threshold value, or 7 if no specific value exists
     */
    int getThreshold(Class clientClass) {
    	Integer threshold = (Integer) m_classTable.getValue(clientClass.getName());
		// A registered 7 cannot be told apart from "not registered".
		return (threshold != null)
			? threshold.intValue()
			: 7;
    }

    /**
     * Finds the threshold value associated with the given logging group.
     * This simply uses the group name as a key (see setThreshold(String))
     * and returns its associated logging threshold.
     *
     * @param name	the name of the logging group
     * @return the threshold value (0-7); a value of 7 indicates that no specific level was found,
     *   meaning the client should use the default level associated with its ident.
     */
    int getThreshold(String name) {
    	Integer threshold = m_gpLookupTable.get(name);
		return (threshold != null)
			? threshold.intValue()
			: 7;
    }

    /**
     * Finds the threshold value associated with the given client thread.
     *
     * @param thread	the Thread that is logging
     * @return the registered threshold value, or 7 if no value is registered
     *   for the thread or if thread-specific thresholds are not enabled
     */
     int getThreshold(Thread thread) {
		// While disabled, every thread reads as 7, which lets _log fall through to the registry
		// default.
		if (m_threadThresholdsEnabled == false) return 7;
    	Integer threshold = m_thLookupTable.get(thread);
		return (threshold != null)
			? threshold.intValue()
			: 7;
     }

     /**
      * Enables or disables thread-specific thresholds.
      */
    public void setThreadThresholdsEnabled(boolean yesno) {
    	m_threadThresholdsEnabled = yesno;
    }

    public void _updateCATimestamp() {
    	m_caTimestamp.setValue(0);
    }

	private ClassTrie      m_classTable = new ClassTrie();
	private HashMap<String, Integer>  m_gpLookupTable = new HashMap<String,Integer>();
	private HashMap<Thread, Integer>  m_thLookupTable = new HashMap<Thread,Integer>();
	private boolean        m_threadThresholdsEnabled = true;
}
