package com.ibm.es.nuvo.crawler.config.manager;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.Schedule;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.config.container.ConfigurationContainer;
import com.ibm.es.nuvo.crawler.config.container.ConfigurationContainerFactory;
import com.ibm.es.nuvo.crawler.config.listener.CollectionListener;
import com.ibm.es.nuvo.crawler.config.listener.CrawlerConfigurationListener;
import com.ibm.es.nuvo.crawler.config.listener.ScheduleEntryListener;
import com.ibm.es.nuvo.crawler.config.schedule.ScheduleFactory;
import com.ibm.es.nuvo.crawler.config.schedule.SimpleSchedule;
import com.ibm.es.nuvo.crawler.config.serialize.CrawlerConfigurationSerializer;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *
 * ConfigurationManagerImplementation provides an implementation of {CrawlerConfigurationManager}
 * for use by other modules of the crawler.
 *
 */

public class ConfigurationManagerImpl implements CrawlerConfigurationManager {
	
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials " +
											"Program Number: 5724-V36 " +
											"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
											"The source code for this program is not published or " +
											"otherwise divested of its trade secrets, irrespective of what has " +
											"been deposited with the U.S. Copyright Office.";
	
	private static final String className = ConfigurationManagerImpl.class.getName();
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);
	
	/**
	 * A plain HashMap; every read or change locks on it. The listener lists are Vectors, and
	 * notifications iterate over copies of them.
	 */
	private final Map<String, ConfiguredCrawlerConfiguration> currentConfigurations;
	
	/**
	 * Every read or change of the schedule locks on this object.
	 */
	private final SimpleSchedule schedule;
	
	private List<CollectionListener> collectionListeners;
	private List<CrawlerConfigurationListener> crawlerListeners = 
							new Vector<CrawlerConfigurationListener>();
	private List<ScheduleEntryListener> scheduleListeners;
	
	/**
	 * 
	 * default constructor
	 * 
	 * ConfigurationManagerImpl initializes the internal resources at the time of creation. 
	 */
	
	public ConfigurationManagerImpl() {
		currentConfigurations = new HashMap<String, ConfiguredCrawlerConfiguration>();
		
		collectionListeners = new Vector<CollectionListener>();
		crawlerListeners = new Vector<CrawlerConfigurationListener>();
		scheduleListeners = new Vector<ScheduleEntryListener>();
	
		schedule = ScheduleFactory.getNewSchedule();
		
	}


	/**
	 * Load provided configuration properties in current container. 
	 * @param serializer Serializer for which deserialize is to be called
	 * @throws CrawlerConfigurationException upon occurrence of deserialization failure
	 */
	
	public void loadConfiguration(CrawlerConfigurationSerializer serializer)
										throws CrawlerConfigurationException {
		
		// Cleared before deserializing: if deserialize throws, the manager is left with no
		// configurations and an empty schedule. A load notifies no listener.
		synchronized (currentConfigurations) {
			currentConfigurations.clear();
		}
		synchronized (schedule) {
			schedule.clear();
		}
		
		ConfigurationContainer container = ConfigurationContainerFactory.getNewContainer();
		serializer.deserialize(container);
		
		Iterator<Map.Entry<String, CrawlerConfiguration>> i = container.getCrawlerConfigurations()
										.entrySet().iterator();
		
		while (i.hasNext()) {
			Map.Entry<String, CrawlerConfiguration> e = i.next();
			// Stored as configured clones, so later changes to the container's objects do not
			// reach the manager.
			synchronized (currentConfigurations) {
				currentConfigurations.put(e.getKey(), ConfiguredConfigurationFactory
						.getConfiguredClone(e.getValue()));
			}
		}
		
		// Copy the loaded schedule elements into crawler's internal schedule
		List<ScheduleEntry> schedulerEntires = container.getScheduleEntries();
		if (null != schedulerEntires) {
			synchronized (schedule) {
				schedule.addAll(schedulerEntires);
			}
		}
	}
	
	/**
	 * Write provided configuration properties in current container. 
	 * @param serializer serializer for which serialize is to be called
	 * @throws CrawlerConfigurationException upon occurrence of serialization failure
	 */
	
	public void persistConfiguration(CrawlerConfigurationSerializer serializer)
										throws CrawlerConfigurationException {
		// The container gets the stored configuration objects themselves, not clones.
		ConfigurationContainer container = ConfigurationContainerFactory.getNewContainer();
		
		synchronized (currentConfigurations) {
			container.getCrawlerConfigurations().putAll(currentConfigurations);
		}
		synchronized (schedule) {
			container.getScheduleEntries().addAll(schedule.getEntries());
		}
		serializer.serialize(container); // Call the serialize method, if successful persital of configurations is done,
		// Now notify the framework modules of changes in configuration.
		
		List<CrawlerConfiguration> configs;
		synchronized (currentConfigurations) {
			configs = new ArrayList<CrawlerConfiguration>(currentConfigurations.values());
		}
		notifyToCrawlerListeners(configs);
		// Listeners are told in this order: crawler, then collection, then schedule. A
		// RuntimeException from a collection listener skips the remaining collection listeners and
		// all schedule listeners. A failed serialize notifies nobody.
		notifyToCollectionListeners(); // Collection listeners are updated
		List<ScheduleEntry> entries;
		synchronized (schedule) {
			entries = new ArrayList<ScheduleEntry>(schedule.getEntries());
		}
		notifyToScheduleEntryListeners(entries);
		
	}

	/**
	 * Get crawler configuration for a crawler
	 * @param crawlerId ID of crawler
	 * @return A copy of crawler configuration for the given crawler ID
	 * @throws CrawlerConfigurationException upon occurrence of any error specific to given crawler
	 */
	
	public ConfiguredCrawlerConfiguration getCurrentPersistentConfiguration(String crawlerId)
										throws CrawlerConfigurationException {
		ConfiguredCrawlerConfiguration crawler = null;
		
		try {
			
			// A clone failure is printed and null is returned instead of an exception.
			ConfiguredCrawlerConfiguration stored;
			synchronized (currentConfigurations) {
				stored = currentConfigurations.get(crawlerId);
			}
			crawler = ConfiguredConfigurationFactory
				.getConfiguredClone(stored);
		} catch (CrawlerConfigurationException ex) {
			ex.printStackTrace();
		}
		
		return crawler;
	}

	
	/**
	 * Updates all crawler configurations which are interested in receiving updates by notifying each of them independently.
	 * @param configurations Updated crawler configurations
	 * @throws CrawlerConfigurationException upon occurrence of any error specific to given crawler
	 */
	
	public void notifyToCrawlerListeners(Collection<CrawlerConfiguration> configurations)
									throws CrawlerConfigurationException {
		
		// Each listener receives at most the first configuration whose ID matches its own.
		// Listeners with no match get nothing.
		Iterator<CrawlerConfigurationListener> listeners =
				new ArrayList<CrawlerConfigurationListener>(crawlerListeners).iterator();
		while (listeners.hasNext()) {
			CrawlerConfigurationListener listener = listeners.next();
			String id = listener.getCrawlerID();
			Iterator<CrawlerConfiguration> configs = configurations.iterator();
			while (configs.hasNext()) {
				CrawlerConfiguration crawler =  configs.next();
				if (crawler.getID().equals(id)) {
					listener.crawlerConfigurationUpdated(crawler);
					break;
				}
			}
		}
	}

	
	/**
	 * Notifies all schedule entry listeners with the updated schedule entry matching their ID
	 * @param entries Updated schedule entries
	 * @throws CrawlerConfigurationException 
	 */
	
	public void notifyToScheduleEntryListeners(Collection<ScheduleEntry> entries)
									throws CrawlerConfigurationException {
		
		// Same matching rule as for crawler listeners, by schedule entry ID.
		Iterator<ScheduleEntryListener> i = new ArrayList<ScheduleEntryListener>(scheduleListeners).iterator();
		
		while (i.hasNext()) {
			ScheduleEntryListener listener = i.next();
			Iterator<ScheduleEntry> j = entries.iterator();
			
			while (j.hasNext()) {
				ScheduleEntry e = j.next();
				if (e.getID().equals(listener.getID())) {
					listener.scheduleEntryUpdated(e);
					break;
				}
			}
		}
	}

	
	/**
	 * Notifies all collection listeners so as to reload the configuration
	 */

	public void notifyToCollectionListeners() {
		
		Iterator<CollectionListener> i = new ArrayList<CollectionListener>(collectionListeners).iterator();
		while (i.hasNext()) {
			
			// Each listener gets its own new array, but its elements are the stored objects, not
			// clones.
			CollectionListener collection = i.next();
			// Create an array of CrawlerConfiguration by copying CrawlerConfigurations in to it.
			CrawlerConfiguration[] configs;
			synchronized (currentConfigurations) {
				configs = currentConfigurations.values().toArray(new CrawlerConfiguration[0]);
			}
			collection.collectionUpdated(configs);
		}
	}
	
	/**
	 * 
	 * @return array of copies of all crawler configurations
	 * @throws CrawlerConfigurationException upon occurrence of any error specific to given crawler
	 */
	
	public ConfiguredCrawlerConfiguration[] getCurrentPersistentConfigurations()
										throws CrawlerConfigurationException {

		// Every element is a fresh clone. An empty manager yields an empty array.
		List<ConfiguredCrawlerConfiguration> l = new ArrayList<ConfiguredCrawlerConfiguration>();
		synchronized (currentConfigurations) {
			for (ConfiguredCrawlerConfiguration c : currentConfigurations.values()) {
				l.add(ConfiguredConfigurationFactory.getConfiguredClone(c));
			}
		}
		
		return l.toArray(new ConfiguredCrawlerConfiguration[0]);
	}

	/**
	 * Add proposed crawler configuration to current container. 
	 * @param configuration to be added to container. Only one configuration per crawler is kept.
	 * @throws CrawlerConfigurationException upon occurrence of any error 
	 * specific to given crawler
	 */
	public ConfiguredCrawlerConfiguration submitCrawlerConfiguration(CrawlerConfiguration configuration)
								throws CrawlerConfigurationException {
		
		// Closed before cloning, so the clone is made from the closed state.
		configuration.close(); // close the configuration
		
		ConfiguredCrawlerConfiguration confiugured = ConfiguredConfigurationFactory.getConfiguredClone(configuration);
		
		// Replaces any configuration with the same ID. Listeners hear of it only on
		// persistConfiguration.
		synchronized (currentConfigurations) {
			currentConfigurations.put(confiugured.getID(), confiugured);
		}
		
		return confiugured;
	}

	/**
	 * Register a collection listener
	 * @param listener to be added to listener list
	 * @return current crawler configuration snapshot
	 * @throws CrawlerConfigurationException upon occurrence of any error 
	 * specific to given crawler
	 */
	public ConfiguredCrawlerConfiguration[] addCollectionListener(CollectionListener listener) 
											throws CrawlerConfigurationException {
		
		// The order of operations is important here forr multi-threaded operation.
		collectionListeners.add(listener); 	// listener added 
		
		// Adding before taking the snapshot means a persist after the snapshot still reaches this
		// listener. Taking the snapshot first could miss such a change.
		return getCurrentPersistentConfigurations(); 	// return the collection existing at this point of time.
	}

	/**
	 * remove a collection listener 
	 * @param listener collection listener to be removed 
	 */
	public void removeCollectionListener(CollectionListener listener) {
		collectionListeners.remove(listener);
	}

	
	/**
	 * add a crawler configuration listener to crawler configuration manager 
	 * @param listener crawler configuration listener to be added to listener list
	 * @return current crawler configuration snapshot
	 * @throws CrawlerConfigurationException upon occurrence of any error 
	 * specific to given crawler 
	 */
	public ConfiguredCrawlerConfiguration addCrawlerConfigurationListner(CrawlerConfigurationListener listener)
											throws CrawlerConfigurationException {
		
		// Registered before the snapshot is taken, for the same reason as in
		// addCollectionListener.
		crawlerListeners.add(listener);
		
		return getCurrentPersistentConfiguration(listener.getCrawlerID());
	}

	/**
	 * removes the crawler configuration for a crawler together with its crawler configuration listeners
	 * @param crawlerId ID of crawler to be removed 
	 * @throws CrawlerConfigurationException if no configuration exists for the given crawler 
	 */
	public void removeCrawlerConfiguration(String crawlerId)
										throws CrawlerConfigurationException {
		
		// Unknown IDs are rejected before anything changes.
		synchronized (currentConfigurations) {
			if (!currentConfigurations.containsKey(crawlerId))
				throw new CrawlerConfigurationException(new 
							IllegalArgumentException("The specified crawler configuration does not exist."));
			
			currentConfigurations.remove(crawlerId);
		}
		
		Iterator<CrawlerConfigurationListener> i = crawlerListeners.iterator();
		List<CrawlerConfigurationListener> rem = new ArrayList<CrawlerConfigurationListener>();
		while (i.hasNext()) {
			CrawlerConfigurationListener e = i.next();
			if (e.getCrawlerID().equals(crawlerId)) {
				rem.add(e);
			}
		}
		// Matches are collected first and removed afterwards, so the list is not changed while it
		// is being iterated.
		crawlerListeners.removeAll(rem);
	}

	/**
	 * remove a crawler configuration listener
	 * @param listener crawler configuration listener to be removed from crawler listener list
	 */
	public void removeCrawlerConfigurationListener(CrawlerConfigurationListener listener) {
		crawlerListeners.remove(listener);
	}
	
	/**
	 * Adds a schedule entry listener to the schedule entry listener list
	 * @param listener listener to be added to schedule entry listener list
	 * @return a copy of the schedule entry with the listener's ID, or null if none exists
	 */
	public ScheduleEntry addScheduleEntryListener(ScheduleEntryListener listener) 
									throws CrawlerConfigurationException {
		
		scheduleListeners.add(listener); // Add the listener first.
		
		ScheduleEntry result = null;
		
		synchronized (schedule) { // Synchronize on schedule elements to prevent update during reading of schedule.
			Iterator<ScheduleEntry> i = schedule.getEntries().iterator();
			while (i.hasNext()) {
				ScheduleEntry e = i.next();
				if (listener.getID().equals(e.getID())) { // If an entry is created and pushed to schedule
					result = ScheduleFactory.getClonedScheduleEntry(e); // Add it as return value to listener
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Remove a schedule entry listener from schedule entry listener list
	 * @param listener listener to be removed from schedule entry listener list
	 */
	public void removeScheduleEntryListener(ScheduleEntryListener listener) {
		scheduleListeners.remove(listener);
	}

	/**
	 * return a copy of the current container scheduler
	 * @return a copy of the schedule object
	 */
	public Schedule getSchedule() {
		
		Schedule result = null;
		
		tracer.entering(className, "getSchedule");
		
		synchronized (schedule) { // Synchronize on schedule to avoid modifications during reading. 
			// Returns a clone, so changes made by callers take effect only through submitSchedule.
			result = ScheduleFactory.getClonedSchedule(this.schedule);
		}
		
		tracer.exiting(className, "getSchedule");
		
		return result;
	}

	
	/**
	 * submits schedule entries from the Schedule object to crawler container
	 * @param newSchedule schedule object to be submitted
	 * @throws CrawlerConfigurationException upon occurrence of any error
	 */
	public void submitSchedule(Schedule newSchedule) throws CrawlerConfigurationException {
		
		tracer.entering(className, "submitSchedule");
		
		// Locks are taken argument first, then the internal schedule. Nesting them the other way
		// elsewhere could deadlock.
		synchronized (newSchedule) { // synchronize on the argument schedule.
			synchronized (schedule) { // Then synchronize on internal schedule object.
				// Entries are replaced wholesale. Schedule listeners are told only on
				// persistConfiguration.
				this.schedule.clear();
				this.schedule.addAll(newSchedule.getEntries());	// Copy elements of given schedule as the internal scheudle.
			}
		}
		
		tracer.exiting(className, "submitSchedule");
		
	}

}
