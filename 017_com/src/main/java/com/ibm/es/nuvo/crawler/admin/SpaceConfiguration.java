package com.ibm.es.nuvo.crawler.admin;

import java.util.Iterator;
import java.util.Map;

/**
 * A space in a crawler's configuration. A space may hold subspaces, may be set as a crawl space,
 * and carries connector configurations and field configurations.
 */
public interface SpaceConfiguration extends ConfigurationItem {
	
	/**
	 * Returns CrawlerConfiguration that a space resides under
	 * @return CrawlerConfiguration
	 */
	public CrawlerConfiguration getCrawler();
	
	/**
	 * Returns an iterator of subspaces
	 * @return Iterator over SpaceConfiguration objects
	 * @throws CrawlerConfigurationException
	 */
	public Iterator<SpaceConfiguration> getSubSpaces()  throws CrawlerConfigurationException;
	
	/**
	 * Returns true if this space has subspaces. False otherwise.
	 * @return boolean that indicates if this space has subspaces.
	 */
	public boolean hasSubSpaces();

	/**
	 * Returns true if this space is a crawl space. False otherwise.
	 * @return boolean that indicates if this space can be a crawl space.
	 */
	public boolean isAvailableAsCrawlSpace();
	
	/**
	 * Validates and configures this space as a crawl space.
	 * @param exclusive whether this space is set exclusively as a crawl space
	 * @throws CrawlerConfigurationException 
	 */
	void setAsCrawlSpace(boolean exclusive) throws CrawlerConfigurationException;
	
	/**
	 * Obtains a list of connector configurations for this space.
	 * @return connector configurations available with this space
	 * @throws CrawlerConfigurationException
	 */
	public Map<String, Configuration> getCrawlSpaceConfigurations() throws CrawlerConfigurationException;
	
	/**
	 * Adds a connector configuration into the list of connector configurations for this space.
	 * @param config connector configuration
	 * @throws CrawlerConfigurationException
	 */
	public void addCrawlSpaceConfiguration( Configuration config ) throws CrawlerConfigurationException;
	
	/**
	 * determines whether a crawl space has been set for this space.
	 * @return true if this is a space that has been configured as a crawl space.
	 */
	public boolean isSetAsCrawlSpace();

	/**
	 * Returns the set of all field configurations.
	 * @return  iterator for field configurations.
	 * @throws CrawlerConfigurationException
	 */
	public Iterator<FieldConfiguration> getFields() throws CrawlerConfigurationException;
	
	/**
	 * Returns the set of all field configurations for this crawl space.
	 * @return  iterator for field configurations.
	 * @throws CrawlerConfigurationException
	 */
	public Iterator<FieldConfiguration> getCrawlSpaceFields() throws CrawlerConfigurationException;

  /**
   * Returns a checksum of this space; includeSubSpace chooses whether subspaces are taken into
   * account.
   */
  public long getChecksum(boolean includeSubSpace);
}
