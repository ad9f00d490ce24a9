package com.ibm.es.nuvo.crawler.config.manager;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.Schedule;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.config.listener.CollectionListener;
import com.ibm.es.nuvo.crawler.config.listener.CrawlerConfigurationListener;
import com.ibm.es.nuvo.crawler.config.listener.ScheduleEntryListener;
import com.ibm.es.nuvo.crawler.config.serialize.CrawlerConfigurationSerializer;

/**
 * 
 * CrawlerConfigurationManager interface specifies methods to provide CRUD operations
 * for managing crawler configurations, as well as scheduling. CrawlerConfigurationManager
 * also provides notification for updates in configuration.
 *
 */

public interface CrawlerConfigurationManager {

	/**
	 * Loads the persisted crawler configuration from the corresponding serializer
	 * @param serializer Serializer for which deserialize is to be called
	 * @throws CrawlerConfigurationException upon occurrence of deserialization failure
	 */
	public void loadConfiguration(CrawlerConfigurationSerializer serializer) 
								throws CrawlerConfigurationException;
	
	/**
	 * Persist configuration to secondary storage. It notifies various listeners of
	 * changes that have been persisted.
	 * @param serializer serializer for which serialize is to be called
	 * @throws CrawlerConfigurationException upon occurrence of serialization failure
	 */
	public void persistConfiguration(CrawlerConfigurationSerializer serializer) 
								throws CrawlerConfigurationException;
	
	/**
	 * Adds a {CrawlerConfigurationListener} to the crawler configuration listener list
	 * @param listener to be added to listener list
	 * @return current crawler configuration snapshot
	 * @throws CrawlerConfigurationException upon occurrence of any error 
	 * specific to given crawler 
	 */
	public ConfiguredCrawlerConfiguration addCrawlerConfigurationListner(CrawlerConfigurationListener listener)
									throws CrawlerConfigurationException;
	
	/**
	 * removes a {CrawlerConfigurationListener} from the crawler configuration listener list
	 * @param listener crawler configuration listener to be removed from crawler listener list
	 */
	public void removeCrawlerConfigurationListener(CrawlerConfigurationListener listener);

	/**
	 * Registers a {ScheduleEntryListener} to listen for crawl schedule changes.
	 * 
	 * @param listener schedule entry listener to be added
	 * @return null or a corresponding schedule entry/latest entry available to be associated with this listener
	 * 		   based on entry ID.
	 * @throws CrawlerConfigurationException upon occurrence of any error
	 */
	public ScheduleEntry addScheduleEntryListener(ScheduleEntryListener listener) 
									throws CrawlerConfigurationException;
	
	/**
	 * Removes a {ScheduleEntryListener} from the scheduler listener list
	 * @param listener listener to be removed from schedule entry listener list
	 */
	public void removeScheduleEntryListener(ScheduleEntryListener listener);

	/**
	 * Register a {CollectionListener} with CrawlerConfiguration to listen for browse tree changes. Upon successful registering the
	 * current configurations are returned.
	 * @param listener to be added to listener list
	 * @return current crawler configuration snapshot
	 * @throws CrawlerConfigurationException upon occurrence of any error 
	 * specific to given crawler
	 */
	public ConfiguredCrawlerConfiguration[] addCollectionListener(CollectionListener listener) 
											throws CrawlerConfigurationException;
	
	/**
	 * Removes a {CollectionListener} from listener list.
	 * 
	 * @param listener collection listener to be removed 
	 */
	public void removeCollectionListener(CollectionListener listener);
	
	/**
	 * Return all crawler configuration present in the manager container at the timestamp when the method is executed.
	 * 
	 * @return array of all crawler configurations
	 * @throws CrawlerConfigurationException upon occurrence of any error specific to given crawler
	 */
	public ConfiguredCrawlerConfiguration[] getCurrentPersistentConfigurations()
										throws CrawlerConfigurationException;
	
	/**
	 * Return crawler configuration present in the manager container at the timestamp when the method is executed.
	 * 
	 * @param crawlerId ID of crawler
	 * @return A copy of crawler configuration for the given crawler ID
	 * @throws CrawlerConfigurationException upon occurrence of any error specific to given crawler
	 */
	public ConfiguredCrawlerConfiguration getCurrentPersistentConfiguration(String crawlerId) 
										throws CrawlerConfigurationException;
	
	/**
	 * Add proposed crawler configuration to current unpersisted configuration list. This object can be modified in the current instance
	 * which maintains the unpersisted configuration list till {persistConfiguration} method is executed for this manager.
	 * @param configuration to be added to container. Only one configuration per crawler is allowed.
	 * @return configured crawler configuration instance with effective values
	 * @throws CrawlerConfigurationException upon occurrence of any error 
	 * specific to given crawler
	 */
	public ConfiguredCrawlerConfiguration submitCrawlerConfiguration(CrawlerConfiguration configuration) 
										throws CrawlerConfigurationException;
	
	/**
	 * remove a crawler configuration 
	 * @param crawlerId crawler ID for which configuration is to be removed
	 * @throws CrawlerConfigurationException
	 */
	public void removeCrawlerConfiguration(String crawlerId) 
								throws CrawlerConfigurationException;
	
	/**
	 * returns the schedule object for deciding when to run the next job for the given crawler.
	 * @return The schedule associated with this container.
	 */
	public Schedule getSchedule();
	
	/**
	 * replaces the entries of the current schedule with the entries of the given schedule.
	 * @param newSchedule new schedule to be substituted with current schedule
	 */
	public void submitSchedule(Schedule newSchedule) throws CrawlerConfigurationException;
}
