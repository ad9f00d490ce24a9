package com.ibm.es.nuvo.crawler.admin;

import java.util.Map;

/**
 * Represents various configuration items.
 *
 */
public interface ConfigurationItem {
    /**
     * Returns the ID of this configuration item.
     *
     * @return the ID of this configuration item.
     */
    String getID();
    
    /**
     * Returns the name of this configuration item for configuration process purposes.
     *
     * @return the name of this configuration item.
     */
    String getName();
    
    /**
     * Returns the parent of this configuration item.
     *
     * @return the parent of this configuration item, or
     *         {@code null} it this is a root configuration.
     */
    ConfigurationItem getParent();
    
    /**
     * Creates a new configuration with specified name and type.
     *
     * @param name a name of new configuration.
     * @param type the type of the new configuration.
     * @param multiple set the flag {@code true} to create a multiple configuration,
     *               that can contains multiple values.
     * @return a newly created configuration.
     */
    Configuration createNewConfiguration(String name, Configuration.Type type, boolean multiple)
        throws CrawlerConfigurationException;
    
    /**
     * Adds a new configuration which is created by using
     * {@link ConfigurationItem#createNewConfiguration createNewConfiguration} method.
     *
     * @param configuration a configuration to add.
     * @see ConfigurationItem#createNewConfiguration
     */
    void addConfiguration(Configuration configuration) throws CrawlerConfigurationException;
    
    /**
     * Returns configurations in this configuration item.
     *
     * @return a map of configurations in this configuration item.
     */
    Map<String, Configuration> getConfigurations();
    
    /**
     * Checks if this configuration item is enabled.
     *
     * @return {@code true} if this configuration item is enabled, {@code false} if
     *         it is disabled.
     */
    boolean isEnabled();
    
    /**
     * Enables or disables this configuration item.
     *
     * @param enabled {@code true} to enable configuration item, {@code false} to disable it.
     */
    void setEnabled(boolean enabled)
        throws CrawlerConfigurationException;
    
    /**
     * Checks if this configuration item is open.
     *
     * @return {@code true} if this configuration item is open, {@code false} if
     *         it is closed.
     */
    boolean isOpen();
    
    /**
     * Opens this configuration item.
     *
     * @see ConfigurationItem#close
     */
    void open()
        throws CrawlerConfigurationException;
    
    /**
     * Closes this configuration item.
     *
     * @see ConfigurationItem#open
     */
    void close()
        throws CrawlerConfigurationException;
}
