/*
 * Builds the configured implementations of crawler, space and field configurations, either fresh
 * or as deep copies of existing admin objects. Fresh crawlers and spaces get an ID from the
 * default generator when none is given. Cloning walks the tree from the crawler down: each space
 * clone copies its configurations, crawl-space configurations, sub spaces and fields, and every
 * clone points at the one crawler clone. A sub space is dropped when it is available as a crawl
 * space but is neither set as one nor keeps any sub space. Adapter-side field definitions are
 * turned into admin-side values through convertType, convertAttributes and convertConfigs.
 */
package com.ibm.es.nuvo.crawler.config.configured;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.FieldDefinition;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldType;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.SimpleConfigurationBuilder;
import com.ibm.es.nuvo.crawler.config.SimpleListConfiguration;
import com.ibm.es.nuvo.crawler.config.id.IDExistingException;
import com.ibm.es.nuvo.crawler.config.id.IDGeneratorFactory;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Static factories for creating concrete implementation objects for configuration data classes.
 */
public final class ConfiguredConfigurationFactory {
    
    /** Copyrights */
    private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    
    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ConfiguredConfigurationFactory() {}
    
    /**
     * Creates new instance of ConfiguredCrawlerConfiguration.
     * 
     * @param id
     *          instance's ID
     * @param name
     *          instance's name
     * @param type
     *          crawler configuration's type
     * @throws IDExistingException
     *          if a IDGenerator which throws this exception
     */
    public static synchronized ConfiguredCrawlerConfiguration getNewConfiguredCrawlerConfiguration(
            String id, String name, CrawlerType type) throws IDExistingException {
        // A null ID is replaced by one from the default generator, and any IDExistingException
        // from it propagates. Because the method is static synchronized, ID generation and
        // construction run one caller at a time across all synchronized factory methods.
        if (id == null) {
            id = IDGeneratorFactory.getDefaultGenerator().generateNewID();
        }
        
        return new ConfiguredCrawlerConfiguration(id, name, type);
    }

    /**
     * Creates new instance of ConfiguredSpaceConfiguration.
     * 
     * @param id
     *          instance's ID. If null then a new ID is created.
     * @param name
     *          instance's name
     * @throws IDExistingException
     *          if a IDGenerator which throws this exception
     */
    public static synchronized ConfiguredSpaceConfiguration getNewConfiguredSpaceConfiguration(
            String id, String name) throws IDExistingException {
        // Same ID rule as for crawlers: null means generate a new ID.
        if (id == null) {
            id = IDGeneratorFactory.getDefaultGenerator().generateNewID();
        }
        
        return new ConfiguredSpaceConfiguration(id, name);
    }

    /**
     * Creates new instance of ConfiguredSpaceConfiguration.
     * 
     * @param id
     *          instance's ID. The ID must be specified.
     * @param name
     *          instance's name
     * @throws IDExistingException
     *          if a IDGenerator which throws this exception
     */
    public static synchronized ConfiguredSpaceConfiguration recreateConfiguredSpaceConfiguration(
            String id, String name) throws IDExistingException {
        // Rebuilding a space needs its known ID, so null is rejected rather than replaced by a
        // generated one.
        if (id == null) {
            throw new IllegalArgumentException("ID must be secified.");
        }
        
        return new ConfiguredSpaceConfiguration(id, name);
    }

    /**
     * Creates new instance of ConfiguredFieldConfiguration.
     * 
     * @param name
     *          instance's name
     * @param typeName
     *              field's type
     * @param type
     *              field overall type
     * @param attributes
     *              field attributes
     * @param configs
     *              field's configurations
     */
    public static synchronized ConfiguredFieldConfiguration getNewConfiguredFieldConfiguration(
            String name, String typeName, FieldType type, EnumSet<FieldConfiguration.Attribute> attributes, 
            Collection<Configuration> configs) {
        // Fields are created with a null ID, and no generator is consulted.
        return new ConfiguredFieldConfiguration(null, name, typeName, type, attributes, configs);
    }
    
    /**
     * Creates new instance of ConfiguredFieldConfiguration.
     * 
     * @param definition
     *          field definition
     */
    public static synchronized ConfiguredFieldConfiguration getNewConfiguredFieldConfiguration(
            FieldDefinition definition) {
        // The definition must be non-null. Its type goes through convertType, its properties are
        // reduced to the SYSTEM attribute, its configuration elements are converted, and its value
        // is passed to the seven-argument constructor.
        return new ConfiguredFieldConfiguration(null, definition.getName(),
                definition.getTypeName(), convertType(definition.getType()),
                convertAttributes(definition.getFieldProperties()),
                convertConfigs(definition.getConfigurations().getElements()), definition.getValue());
    }
    
    /**
     * The given ID becomes the type's name, and the type reports null for its label and required
     * configurations.
     */
    public static synchronized CrawlerType getCrawlerType(String id) {
        return new ConfiguredCrawlerType(id);
    }
    
    /**
     * Creates a ConfiguredCrawlerConfiguration object cloned from the specified original object. 
     * Note that the clone has the same ID as the original object.
     * 
     * @param original
     *          the original object which is cloned. It must not be null.
     * @return
     *      a ConfiguredCrawlerConfiguration object cloned from the original object
     * @throws CrawlerConfigurationException
     *      if an error occurs during cloning
     */
    public static ConfiguredCrawlerConfiguration getConfiguredClone(
            CrawlerConfiguration original) throws CrawlerConfigurationException {
        if (original == null) {
            throw new IllegalArgumentException(
                    "The specified original crawler configuration is null.");
        }

        // The clone keeps the original's ID, name and type, and its constructor already makes it
        // its own crawler.
        ConfiguredCrawlerConfiguration clone = 
            new ConfiguredCrawlerConfiguration(
                    original.getID(), original.getName(), original.getType());
        
        // Classpath entries are copied one by one into the clone's own list, so adding to one list
        // does not change the other. A null source list leaves the clone's list empty.
        List<String> src = original.getClasspathEntries();
        if (src != null) {
            for (String srcItem : src) {
                clone.getClasspathEntries().add(srcItem);
            }
        }
        clone.setEnabled(original.isEnabled());
        // Points the crawler reference at the clone itself, never at the original crawler.
        clone.setCrawler(clone);
        clone.setAvailableAsCrawlSpace(original.isAvailableAsCrawlSpace());
        clone.setAsCrawlSpace(original.isSetAsCrawlSpace());
        
        // Each configuration is copied through getConfiguredClone(Configuration), so values and
        // list items are not shared with the original.
        for (Configuration orgConfig : original.getConfigurations().values()) {
            clone.addConfiguration(getConfiguredClone(orgConfig));
        }
        
        // Sub spaces are cloned depth first, with the new crawler passed down so the whole copied
        // tree refers to it.
        Iterator<SpaceConfiguration> orgSpaces = original.getSubSpaces();
        while (orgSpaces.hasNext()) {
            WrappedConfigurationSpaceCfg wrappedClone = 
                getConfiguredClone(clone, orgSpaces.next());
            // For example, a sub space that is available but not set as a crawl space is kept if
            // it keeps a child that is not available as a crawl space. With no kept children it is
            // dropped.
            if ((!wrappedClone.hasCrawlSpace) && (wrappedClone.space.isAvailableAsCrawlSpace())) {
                continue;
            }
            clone.addSubSpace(wrappedClone.space); // ignore space without crawlSpace in sub spaces
        }
        
        return clone;
    }
    
    /**
     * Clones one space and its subtree. The returned wrapper carries a flag so the caller can
     * decide whether to keep the space. A null original gives IllegalArgumentException.
     */
    private static WrappedConfigurationSpaceCfg getConfiguredClone(ConfiguredCrawlerConfiguration crawler, 
            SpaceConfiguration original) throws CrawlerConfigurationException {
        if (original == null) {
            throw new IllegalArgumentException(
                    "The specified original space configuration is null.");
        }

        ConfiguredSpaceConfiguration clone = new ConfiguredSpaceConfiguration(
                original.getID(), original.getName());
        // The space is attached to the crawler clone handed down from the top-level call.
        clone.setCrawler(crawler);
        clone.setEnabled(original.isEnabled());
        clone.setAvailableAsCrawlSpace(original.isAvailableAsCrawlSpace());
        clone.setAsCrawlSpace(original.isSetAsCrawlSpace());
        // The flag starts as the space's own crawl-space setting and may be raised while its sub
        // spaces are processed.
        WrappedConfigurationSpaceCfg wrappedClone = new WrappedConfigurationSpaceCfg(clone);

        for (Configuration orgConfig : original.getConfigurations().values()) {
            clone.addConfiguration(getConfiguredClone(orgConfig));
        }
        
        // Crawl-space configurations are copied only when the clone is set as a crawl space.
        // Otherwise they are left out of the copy.
        if (clone.isSetAsCrawlSpace()) {
            for (Configuration orgConfig : original.getCrawlSpaceConfigurations().values()) {
                clone.addCrawlSpaceConfiguration(getConfiguredClone(orgConfig));
            }
        }

        Iterator<SpaceConfiguration> orgSpaces = original.getSubSpaces();
        while (orgSpaces.hasNext()) {
            // The same keep-or-drop rule as at crawler level applies at every depth.
            WrappedConfigurationSpaceCfg wrappedOriginal = getConfiguredClone(crawler, orgSpaces.next());
            if ((!wrappedOriginal.hasCrawlSpace) && (wrappedOriginal.space.isAvailableAsCrawlSpace())) {
                continue;
            }
            clone.addSubSpace(wrappedOriginal.space);
            // Any kept child marks this space as having a crawl space, so its ancestors keep it
            // even when that child is only a space not available as a crawl space.
            wrappedClone.hasCrawlSpace = true;
        }
        
        // Fields are cloned last, each through the field overload.
        Iterator<FieldConfiguration> orgFields = original.getFields();
        while (orgFields.hasNext()) {
            clone.addField(getConfiguredClone(orgFields.next()));
        }
        
        return wrappedClone;
    }

    /**
     * Pairs a cloned space with a mutable flag that tells whether the space is set as a crawl
     * space or has kept at least one sub space.
     */
    private static class WrappedConfigurationSpaceCfg {
        private final ConfiguredSpaceConfiguration space;
        private boolean hasCrawlSpace;
        
        private WrappedConfigurationSpaceCfg(ConfiguredSpaceConfiguration space) {
            this.space = space;
            hasCrawlSpace = space.isSetAsCrawlSpace();
        }
    }
    
    static ConfiguredFieldConfiguration getConfiguredClone(
            FieldConfiguration original) {
        
        if (original == null) {
            throw new IllegalArgumentException(
                    "The specified original space configuration is null.");
        }

        // The clone keeps the original's ID, name, type name, type and attributes. The enabled
        // flag is copied separately.
        ConfiguredFieldConfiguration clone = new ConfiguredFieldConfiguration(
                original.getID(), original.getName(), original.getTypeName(), 
                original.getType(), original.getAttributes(), 
                original.getConfigurations().values());
        
        clone.setEnabled(original.isEnabled());
        
        for (Configuration orgConfig : original.getConfigurations().values()) {
            clone.addConfiguration(getConfiguredClone(orgConfig));
        }
        
        return clone;
    }
    
    /**
     * Builds a configuration with the same name, type and attributes, then copies the value that
     * matches the type. The original must be non-null. For list types the builder's result is cast
     * to SimpleListConfiguration, and each item is re-added by value with its selected flag. Any
     * other type copies nothing beyond name, type and attributes.
     */
    public static Configuration getConfiguredClone(Configuration orgConfig) {
        Configuration clone = SimpleConfigurationBuilder.create(
                orgConfig.getName(), orgConfig.getType(), orgConfig.getAttributes());

        switch(clone.getType()) {
        case BOOLEAN:
            clone.setBoolean(orgConfig.getBoolean());
            break;

        case STRING:
            clone.setString(orgConfig.getString());
            break;

        case LONG:
            clone.setLong(orgConfig.getLong());
            break;

        case LIST_SINGLE:
        case LIST_MULTI:
            SimpleListConfiguration slcClone = (SimpleListConfiguration)clone;
            for (Configuration.ListItem item: orgConfig.getItems()) {
            	slcClone.addItem(item.getValue()).setSelected(item.isSelected());
            }
            break;

            default:
        }

        return clone;
    }
    
    /**
     * Maps adapter field types to admin field types. READER becomes STRING, unmatched constants
     * become UNKNOWN, and a null argument throws NullPointerException from the switch.
     */
    public static final FieldType convertType(
            com.ibm.es.nuvo.crawler.adapter.FieldType orgType) {
        switch (orgType) {
        case BOOLEAN:
            return FieldType.BOOLEAN;
            
        case DATE:
            return FieldType.DATE;
            
        case LONG:
            return FieldType.LONG;
            
        case DOUBLE:
            return FieldType.DOUBLE;
            
        case STRING:
        case READER:
            return FieldType.STRING;
            
        default:
            return FieldType.UNKNOWN;
        }
    }
    
    /**
     * Only SYSTEM carries over. For example {SYSTEM, X} gives {SYSTEM}, and an empty set gives a
     * new empty set.
     */
    public static final EnumSet<FieldConfiguration.Attribute> convertAttributes(
            EnumSet<FieldDefinition.FieldProperty> orgProps) {
        EnumSet<FieldConfiguration.Attribute> set = 
            EnumSet.noneOf(FieldConfiguration.Attribute.class);
        
        for (FieldDefinition.FieldProperty prop : orgProps) {
            if (prop.equals(FieldDefinition.FieldProperty.SYSTEM)) {
                set.add(FieldConfiguration.Attribute.SYSTEM);
            }
        }
        
        return set;
    }

    /**
     * Drains the iterator and builds each configuration with a bridged type and options, then
     * copies the value by adapter type. An AdapterException ends the loop, and only the
     * configurations converted before it are returned.
     */
    public static final Collection<Configuration> convertConfigs(
            Iterator<com.ibm.es.nuvo.crawler.adapter.ConfigurationElement> orgConfigs) {
        Vector<Configuration> configs = new Vector<Configuration>();
        try {
            while(orgConfigs.hasNext()) {
                ConfigurationElement orgConfig = orgConfigs.next();
                Configuration config = SimpleConfigurationBuilder.create(
                        orgConfig.getName(), 
                        SimpleConfigurationBuilder.typeBridge(orgConfig),
                        SimpleConfigurationBuilder.optionBridge(orgConfig.getAttributes()));
                        

                switch(orgConfig.getType()) {
                case BOOLEAN:
                    config.setBoolean(orgConfig.getBoolean());
                    break;

                case STRING:
                    config.setString(orgConfig.getString());
                    break;

                case LONG:
                    config.setLong(orgConfig.getLong());
                    break;

                // List items are re-added by value only, and no selection state is copied.
                case LIST:
                    ListConfiguration orgListConfig = orgConfig.getList();
                    for (com.ibm.es.nuvo.crawler.adapter.ListConfiguration.Item orgItem 
                            : orgListConfig.getItems()) {
                        config.addItem(orgItem.getValue());
                    }

                    default:
                }

                configs.add(config);
            }
        }
        catch (AdapterException ae) {
        }
        
        return configs;
    }
}
