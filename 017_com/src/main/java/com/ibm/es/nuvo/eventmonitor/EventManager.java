package com.ibm.es.nuvo.eventmonitor;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.parser.ParseException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

/**
 * 
 * This defines the base Event Manager. It registers itself with the java logger
 * for the message ids defined in the "monitoredEventsConfig.xml" file. Once it
 * gets a notification that a monitored message happened, it creates an Event
 * object and adds it to its queue (in the persistent storage), and it notifies
 * the property change listener of the "EventOccured" property.
 * 
 * 
 */
public class EventManager {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	/**
	 * Property name sent to listeners. The old value is always null, so every non-null event
	 * reaches the listeners even if it equals an earlier one.
	 */
	public static final String EventOccured = "EventOccured";

	// this is the configuration file that contains the ids of the messages
	// that the Event Manager will listen for
	protected static final String ConfigFile = "monitoredEventsConfig.xml";

	private PropertyChangeSupport propertyChangeSupport = null;

	/**
	 * Default used until initialize() replaces it with the configured maximum.
	 */
	private int maxNumberOfEvents = 30;

	// the key to this map is the message id
	// the value is whether we allow duplicates
	private HashMap<String, Boolean> monitoredMsgKeys = null;

	private LogListener logListener = null;
	
	/**
	 * Only the first failure in a run of failed writes is logged. It becomes true again only after
	 * a successful write.
	 */
	private boolean lastUpdateWasSuccessful = true;

	/**
	 * Construct the manager - for internal use only. Use initialize() to set
	 * everything up and start listening.
	 */
	public EventManager() {
		super();
		this.propertyChangeSupport = new PropertyChangeSupport(this);
		this.monitoredMsgKeys = new HashMap<String, Boolean>();
	}

	/**
	 * Clear the event that is passed in, if it is present.
	 * 
	 * @param evt
	 * @throws ExtendedException
	 */
	public synchronized void clearEvent(Event evt) throws ExtendedException {
		// Event does not override equals, so removeElement matches by identity. Storage is
		// rewritten only when something was actually removed.
		Vector<Event> evts = accessEvents();

		if (evts.removeElement(evt)) {
			updateEvents(evts);
		}
	}

	/**
	 * Clear all of the events currently being managed.
	 * 
	 * @throws ExtendedException
	 */
	public synchronized void clearAllEvents() throws ExtendedException {
		Vector<Event> evts = accessEvents();
		evts.clear();

		updateEvents(evts);
	}

	/**
	 * Simply return the latest event.
	 * 
	 * @return the latest event. Null if no events present.
	 */
	public synchronized Event getLatestEvent() {
		// The list is kept newest first because notifyMessage inserts at index 0, so the first
		// element is the latest.
		Vector<Event> evts = accessEvents();
		Event latest = null;
		int size = evts.size();
		if (size > 0) {
			latest = evts.firstElement();
		}
		return latest;
	}

	/**
	 * This returns only the latest unique events so we can get rid of the
	 * duplicates
	 * 
	 * @return Vector<Event>
	 */
	public synchronized Vector<Event> getLatestUniqueEvents() {

		// get all of the events
		Vector<Event> evts = getEvents();

		// Works on the copy from getEvents, so removing duplicates here never changes the stored
		// list.
		if (evts != null) {

			// this is to keep track of the duplicates
			// the key and the value are the message id
			HashMap<String, String> map = new HashMap<String, String>();

			// this is the vector of events that should be removed because
			// they are duplicates
			Vector<Event> removeVect = new Vector<Event>();

			// go through all of the events and find duplicates
			for (int j = 0; j < evts.size(); j++) {
				// Scanning from index 0 (newest) keeps the newest event per message key and marks
				// the older ones. For example, keys A, B, A give A, B.
				Event evt = evts.get(j);

				// get the key for the message
				String msgId = evt.getMsg().getKey();

				// try to put it into the map
				String retValue = map.put(msgId, msgId);

				// it's null, so it wasn't a duplicate and it's now in the map
				if (retValue == null) {
					continue;
				}
				// it's not null, so it was a duplicate and it's in the map - so
				// now we need to add it to the list of duplicate events to
				// remove
				else {
					removeVect.add(evt);
					continue;
				}
			}

			// get rid of the duplicates
			evts.removeAll(removeVect);
		}

		return evts;
	}

	/**
	 * Gets all of the events currently being managed.
	 * 
	 * @return the events Vector
	 */
	public synchronized Vector<Event> getEvents() {

		// return a clone of the vector so it can be worked on without it
		// changing out from under the consumer
		Vector<Event> evts = accessEvents();

		Vector<Event> clone = null;
		if (evts != null) {
			// Shallow clone: the Vector is new but the Event objects are shared with the stored
			// list.
			clone = (Vector<Event>) evts.clone();
		}

		return clone;
	}

	/**
	 * @see PropertyChangeSupport.addPropertyChangeListener()
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * @see PropertyChangeSupport.removePropertyChangeListener()
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public int getMaxNumberOfEvents() {
		return maxNumberOfEvents;
	}

	/**
	 * Initialize the Event Manager by loading through the Event Manager
	 * config file and registering itself (the Event Manager) with the Java
	 * Logger for notification if the messages are logged.
	 * 
	 * @throws FileNotFoundException
	 * @throws ParseException
	 */
	public void initialize() throws FileNotFoundException, ParseException {

		// setup our config file path
		GlobalConfiguration globalConfig = GlobalConfiguration
				.getConfiguration();
		// The config file is read from the global config directory. If it is missing,
		// FileNotFoundException propagates and nothing is registered.
		String configFilePath = globalConfig.getConfigPath() + File.separator
				+ ConfigFile;

		// load the config and get the message ids we should begin listening for
		EventManagerConfig evtMgrConfig = EventManagerConfig
				.loadConfigFrom(new FileInputStream(configFilePath));
		// The same map instance is handed to LogListener below, so both see the same keys and
		// duplicate flags.
		this.monitoredMsgKeys = evtMgrConfig.getMessages();

		this.maxNumberOfEvents = evtMgrConfig.getMaxNumberOfMessages();
		
		// now register with the java logger
		this.logListener = new LogListener(this);
		this.logListener.setMessageIds(this.monitoredMsgKeys);
		// The handler is added last, so notifyMessage cannot run before the keys and maximum are
		// loaded.
		Loggers.logger.addHandler(this.logListener);

	}

	/**
	 * Shutdown the Event Manager, stop listening for events.
	 */
	public void shutdown() {

		// Safe to call before initialize() or twice; the null check makes the second call do
		// nothing.
		if (this.logListener != null) {
			Loggers.logger.removeHandler(this.logListener);
			this.logListener = null;
		}
	}

	/**
	 * Get the map of monitored messages keys (ids).
	 * 
	 * @return the monitored messages map
	 */
	public HashMap<String, Boolean> getMonitoredMsgKeys() {
		// Returns the map itself, which LogListener also holds.
		return this.monitoredMsgKeys;
	}

	/**
	 * fire an event to the listeners of the specified property with the object.
	 * 
	 * @param propertyName
	 *            the property to notify
	 * @param event
	 *            the object to pass along to the property change listeners
	 */
	protected void firePropertyChangeEvent(String propertyName, Event event) {
		this.propertyChangeSupport.firePropertyChange(propertyName, null, event);
	}

	/**
	 * Provides a wrapper to the events stored in the persistence storage area.
	 * 
	 * @return the events that have been persisted
	 */
	private Vector<Event> accessEvents() {

		SettingsConfigurationManager scm = SettingsConfigurationManager
				.getConfigurationManager();

		Object so = null;
		so = scm
				.getSettings(SettingsConfigurationManager.SettingsType.EventManagerSettings);

		// Cast assumes the EventManagerSettings slot holds an EventManagerData.
		EventManagerData data = (EventManagerData) so;
		return data.getEvents();
	}

	/**
	 * Update the persistent storage with the events passed in.
	 * 
	 * @param evts
	 * @throws ExtendedException
	 */
	private void updateEvents(Vector<Event> evts) throws ExtendedException {

		SettingsConfigurationManager configManager = SettingsConfigurationManager
				.getConfigurationManager();

		// Lock the data area...
		Object so = null;
		so = configManager
				.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.EventManagerSettings);

		EventManagerData data = (EventManagerData) so;

		// set the events
		data.setEvents(evts);

		try {
			// write
			configManager
					.updateStateObject(
							SettingsConfigurationManager.SettingsType.EventManagerSettings,
							data);
			// Only a successful write resets the flag. The failure path throws and leaves setting
			// the flag to the caller.
			lastUpdateWasSuccessful = true;
		} catch (ConfigurationManagerException e) {

			Message msg = new Message(
					"G0087E.ERROR_SAVING_EVENT_MANAGER_DATA");
			throw new ExtendedException(msg, e);
		}
	}

	/**
	 * This is called from the LogListener and adds the event to the persistent
	 * storage in the Event Manager.
	 * 
	 * @param timestamp
	 * @param msg
	 */
	protected synchronized void notifyMessage(long timestamp, Message msg) {

		// create the Event and get the list of events
		Event event = new Event(timestamp, msg);
		// New events go to index 0 to keep the list newest first, which getLatestEvent and the
		// trimming below rely on.
		Vector<Event> events = accessEvents();

		// add the Event to the beginning of the list
		events.add(0, event);

		// check if this event should have a duplicate associated with it
		if (monitoredMsgKeys.containsKey(msg.getKey())) {

			// False means duplicates are not allowed. Keys missing from the map are never
			// de-duplicated.
			if (!monitoredMsgKeys.get(msg.getKey()).booleanValue()) {

				// loop through the events in the queue and remove any duplicate
				// entries
				// but the first entry should always be the newest, which is the
				// one
				// we just added
				for (int j = events.size() - 1; j >= 1; j--) {

					// if they are equal to the new message, remove it
					if (msg.equalMsg(events.get(j).getMsg())) {
						// The loop runs from the end down to 1, so index 0 (the new event) is
						// never removed and removals do not shift indices still to be visited.
						events.removeElementAt(j);
					}
				}
			}
		}

		// make sure we only have the max number of events - loop through and
		// make sure we remove the oldest elements first
		while (events.size() > this.maxNumberOfEvents) {
			// Removes from the tail, which is the oldest. With a maximum of 0 even the new event
			// is dropped, yet it is still fired below.
			events.removeElementAt(events.size() - 1);
		}

		// now update the persistent store
		try {
			
			updateEvents(events);
			
		} catch (ExtendedException e) {
			// this is going to happen every time if there's a failure
			// so only log if this is the first time so we don't
			// flood the logs
			if (lastUpdateWasSuccessful) {
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					Loggers.logger.log(Level.SEVERE, e);
				}
			}
			
			// The listener is still notified after a failed write, so callers see events that may
			// not be persisted.
			lastUpdateWasSuccessful = false;
			
		}

		// fire the property change event
		firePropertyChangeEvent(EventOccured, event);
	}

}
