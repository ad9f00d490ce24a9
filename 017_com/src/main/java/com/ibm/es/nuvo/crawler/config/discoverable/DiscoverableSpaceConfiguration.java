/*
 * Presents an adapter Space and its stored ConfiguredSpaceConfiguration as one editable space
 * configuration. Each constructor builds a name-keyed parameter map, in one case by overlaying
 * adapter configuration elements on stored values and in the other two from the adapter elements
 * alone. open() first opens the parent chain, or the crawler at the root, then the adapter space,
 * then runs discover() once to build the subspace, field and crawl-space-field lists. While
 * closed, subspace and field queries fall back to the stored configuration, and most mutators
 * demand the open state.
 */
package com.ibm.es.nuvo.crawler.config.discoverable;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.FieldDefinition;
import com.ibm.es.nuvo.crawler.adapter.ItemNotFoundException;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.SimpleConfigurationBuilder;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredFieldConfiguration;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredSpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.id.IDExistingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds two sources of truth: the adapter Space for what can exist and the configured object for
 * what the user chose. Queries pick between them according to the open flag.
 */
class DiscoverableSpaceConfiguration implements SpaceConfiguration {
    private static final String COPYRIGHT      = "Example Corp Confidential " +                      
                                                 "OCO Source Materials " +                           
                                                 "Program Number: 5724-V36 " +                       
                                                 "(c) Copyright Example Corp. 2006, 2008. " +        
                                                 "All Rights Reserved." +                            
                                                 "The source code for this program is not published " +
                                                 "or otherwise divested of its trade " +             
                                                 "secrets, irrespective of what has " +              
                                                 "been deposited with the U.S. Copyright Office.";   

    private final Space space;
    /**
     * Captured from the adapter space at construction and never refreshed, so a later change in
     * the adapter is not seen by hasSubSpaces or isAvailableAsCrawlSpace.
     */
    private final boolean isAvailableAsCrawlSpace,isAvailableAsNodeSpace;

    /**
     * Package-private so that a child's setEnabled can reach its parent's stored configuration
     * directly through parent.config.
     */
    ConfiguredSpaceConfiguration config;

    /**
     * Keyed by configuration name; holds DiscoverableConfiguration wrappers for adapter elements,
     * stored configurations and anything added through addConfiguration.
     */
    private final Map<String,Configuration> params;
    private final Map<String,Configuration> crawlSpaceConfigs;

    private final DiscoverableCrawlerConfiguration crawler;
    private final DiscoverableSpaceConfiguration   parent;
    /**
     * Set to true only by open() and back to false by close(); the constructors also reset it to
     * false.
     */
    private boolean open = false;
    /**
     * Never reset by close(), so a space opened a second time keeps the lists built on the first
     * discovery.
     */
    private boolean discovered = false;

    /**
     * These three lists stay null until discover() runs, which is why the getters only read them
     * in the open state.
     */
    private List<DiscoverableSpaceConfiguration> subspaces;
    private List<DiscoverableFieldConfiguration> fields;
    private List<DiscoverableFieldConfiguration> crawlSpaceFields;

    /**
     * Walks stored subspaces while the space is closed. Each one is wrapped against the adapter
     * subspace of the same name, so it exposes adapter-backed parameters.
     */
    private class DiscoverableSpaceIterator implements Iterator<SpaceConfiguration> {
        private final Iterator<SpaceConfiguration> candidatesItr;

        private DiscoverableSpaceIterator(Collection<ConfiguredSpaceConfiguration> candidates) {
            List<SpaceConfiguration> list = new ArrayList<SpaceConfiguration>();

            //
            // If the ConfiguredSpaceConfiguration object in the list is not related to the discoverable space,
            // add the operating ConfiguredSpaceConfiguration object directly to the list.
            //
            for (Iterator<ConfiguredSpaceConfiguration> i=candidates.iterator();i.hasNext();) {
                ConfiguredSpaceConfiguration candidate = i.next();
                SpaceConfiguration config = candidate;

                try {
                    // Wrapping detaches the stored candidate from its parent, through the
                    // constructor's setParent(null). If the adapter has no subspace of that name
                    // or fails, the exception is swallowed and the raw stored configuration is
                    // listed instead.
                    config = new DiscoverableSpaceConfiguration(crawler,DiscoverableSpaceConfiguration.this,space.getSubSpace(candidate.getName()),candidate);
                } catch (ItemNotFoundException e) {
                } catch (AdapterException e) {
                }
                list.add( config );
            }

            // The wrappers are built eagerly in the constructor, so every getSubSpaces call on a
            // closed space creates a fresh set of objects.
            candidatesItr = list.iterator();
        }

        public boolean hasNext() {
            return candidatesItr.hasNext();
        }

        public SpaceConfiguration next() {
            return candidatesItr.next();
        }

        public void remove() {
            //
            // Removal is not supported; calls are ignored.
            //
        }
    }

    /**
     * Wraps an existing stored configuration. Stored values seed params, and every adapter element
     * that also has a stored value is then replaced by a DiscoverableConfiguration combining both.
     * An adapter element with no stored value gets no entry here.
     */
    DiscoverableSpaceConfiguration(DiscoverableCrawlerConfiguration crawler,DiscoverableSpaceConfiguration parent,Space space,ConfiguredSpaceConfiguration config) {
        this.crawler = crawler;
        this.space   = space;
        this.parent  = parent;
        this.isAvailableAsCrawlSpace = space.isCrawlSpace();
        this.isAvailableAsNodeSpace  = space.isNodeSpace();
        this.config  = config;
        //
        // Detach the configured space from its parent.
        //
        this.config.setParent(null);
        // Keeps the stored flag in step with what the adapter reports, overwriting any stored
        // value.
        this.config.setAvailableAsCrawlSpace(space.isCrawlSpace());
        params = new HashMap<String,Configuration>();
        crawlSpaceConfigs = new HashMap<String,Configuration>();

        //
        // There is a knowledgsbase configuration available, used the configured configuration as the default.
        //
        params.putAll(this.config.getConfigurations());

        //
        // Copy the crawl space configurations if "is set as crawl space" option is set.
        //
        if (isSetAsCrawlSpace()) {
            // Stored crawl-space settings are only carried over when the space is marked as a
            // crawl space; otherwise discover() builds every crawl-space configuration from the
            // adapter alone.
            crawlSpaceConfigs.putAll(this.config.getCrawlSpaceConfigurations());
        }

        //
        // Realize the actual configuration item of the knowledgsbase with the adapter definition and the configured value.
        //
        for (Iterator<ConfigurationElement> i=this.space.getConfigurations().getElements();i.hasNext();) {
            ConfigurationElement element = i.next();
            // Lookup is by element name. For example, an adapter element "depth" with a stored
            // "depth" becomes one merged entry under "depth".
            Configuration configuredConfiguration = this.config.getConfiguration(element.getName());

            if (configuredConfiguration != null) {
                Configuration configuration = new DiscoverableConfiguration(crawler,this,element,configuredConfiguration);
                params.remove(configuration.getName());
                params.put(configuration.getName(),configuration);
            }
        }
        open = false;
    }

    /**
     * Used by discover() for an adapter subspace that has no stored counterpart; the new stored
     * configuration gets a null parent and the adapter's name.
     */
    DiscoverableSpaceConfiguration(DiscoverableCrawlerConfiguration crawler,DiscoverableSpaceConfiguration parent,Space space,String name) {
        this.crawler = crawler;
        this.space   = space;
        this.parent  = parent;
        this.isAvailableAsCrawlSpace = space.isCrawlSpace();
        this.isAvailableAsNodeSpace  = space.isNodeSpace();

        //
        // Create a space configuration when knowledgebase item is not passed in.
        //
        try {
            this.config  = ConfiguredConfigurationFactory.getNewConfiguredSpaceConfiguration(null,name);
        } catch (IDExistingException e) {
            //
            // The exception is ignored here.
            //
        }
        this.config.setAvailableAsCrawlSpace(space.isCrawlSpace());
        params = new HashMap<String,Configuration>();
        crawlSpaceConfigs = new HashMap<String,Configuration>();

        //
        // Instantiate the configuration items of the underlying adapter without the configured default value.
        //
        for (Iterator<ConfigurationElement> i=this.space.getConfigurations().getElements();i.hasNext();) {
            // Every adapter element gets an entry here, unlike the constructor that wraps a stored
            // configuration, which only covers elements with stored values.
            Configuration configuration = new DiscoverableConfiguration(this.crawler,this,i.next(),false);
            params.put(configuration.getName(),configuration);
        }
        open = false;
    }

    /**
     * Rebuilds the stored configuration under a known id and name. Unlike the name-only
     * constructor, an IDExistingException reaches the caller here.
     */
    DiscoverableSpaceConfiguration(DiscoverableCrawlerConfiguration crawler,DiscoverableSpaceConfiguration parent,Space space,String id,String name) throws IDExistingException {
        this.crawler = crawler;
        this.space   = space;
        this.parent  = parent;
        this.isAvailableAsCrawlSpace = space.isCrawlSpace();
        this.isAvailableAsNodeSpace  = space.isNodeSpace();
        this.config  = ConfiguredConfigurationFactory.recreateConfiguredSpaceConfiguration(id,name);
        this.config.setAvailableAsCrawlSpace(space.isCrawlSpace());
        params = new HashMap<String,Configuration>();
        crawlSpaceConfigs = new HashMap<String,Configuration>();

        //
        // Instantiate the configuration items of the underlying adapter without the configured default value.
        //
        for (Iterator<ConfigurationElement> i=this.space.getConfigurations().getElements();i.hasNext();) {
            Configuration configuration = new DiscoverableConfiguration(this.crawler,this,i.next(),false);
            params.put(configuration.getName(),configuration);
        }
        open = false;
    }

    /**
     * Requires the open state and runs its body at most once per object. It pairs every adapter
     * subspace and field with its stored counterpart by name.
     */
    private void discover() throws CrawlerConfigurationException,AdapterException {
        if (!isOpen()) {
            throw new CrawlerConfigurationException(new IllegalStateException("The space has been already closed"));
        }

        if (discovered) return;

        subspaces = new ArrayList<DiscoverableSpaceConfiguration>();
        fields = new ArrayList<DiscoverableFieldConfiguration>();
        crawlSpaceFields = new ArrayList<DiscoverableFieldConfiguration>();

        //
        // If the adapter is not knowledge space, skip to discover sub spaces.
        //
        if (this.space.isNodeSpace()) {
            // For example, adapter subspaces "A" and "B" with only "A" stored yield a wrapper
            // around stored "A" and a freshly created configuration for "B", in adapter order.
            Space[] adapterSubspaces = space.getSubSpaces();
            for (int i=0;i<adapterSubspaces.length;i++) {
                ConfiguredSpaceConfiguration configuredSubSpace = config.getSubSpace(adapterSubspaces[i].getName());
                if (configuredSubSpace == null) {
                    subspaces.add(new DiscoverableSpaceConfiguration(crawler,this,adapterSubspaces[i],adapterSubspaces[i].getName()));
                } else {
                    subspaces.add(new DiscoverableSpaceConfiguration(crawler,this,adapterSubspaces[i],configuredSubSpace));
                }
            }
        }

        //
        // If the adapter is not a crawl space, skip to discover fields and crawler space configurations.
        //
        if (space.isCrawlSpace()) {
            FieldDefinition[] adapterFields = space.getFields();
            for (int i=0;i<adapterFields.length;i++) {
                // The local variable declared on the next line is not yet in scope, so config here
                // is still the field holding the stored space.
                ConfiguredFieldConfiguration configuredField = config.getField(adapterFields[i].getName());
                // A new field wrapper is always built from the adapter definition. Only the
                // enabled flag is taken from a stored field of the same name; without one the
                // wrapper keeps its own default.
                DiscoverableFieldConfiguration config = new DiscoverableFieldConfiguration(crawler,this,adapterFields[i],null);

                if (configuredField != null) {
                    config.setEnabled(configuredField.isEnabled());
                }

                // A field whose definition carries a value is sorted into the crawl-space field
                // list; one without a value goes into the ordinary field list.
                if (adapterFields[i].getValue() != null) {
                    crawlSpaceFields.add(config);
                } else {
                    fields.add(config);
                }

            }
    
            // Each adapter crawl-space element is merged with a same-named stored configuration if
            // one was copied in by the constructor, else built with the flag true. The put then
            // replaces the plain stored entry with the wrapper.
            for (Iterator<ConfigurationElement> i=space.getCrawlSpaceConfigurations().getElements();i.hasNext();) {
                ConfigurationElement element = i.next();
                Configuration existtingConfiguration = crawlSpaceConfigs.get(element.getName());
                Configuration configuration;
    

                if (existtingConfiguration == null) {
                    configuration = new DiscoverableConfiguration(crawler,this,element,true);
                } else {
                    configuration = new DiscoverableConfiguration(crawler,this,element,existtingConfiguration);
                }

                crawlSpaceConfigs.put(configuration.getName(),configuration);
            }
        }

        discovered = true;
    }

    public final CrawlerConfiguration getCrawler(){
        return crawler;
    }

    /**
     * Closed: freshly wrapped stored subspaces. Open: a read-only snapshot of the discovered list,
     * so later discovery changes do not affect an iterator already returned.
     */
    public final Iterator<SpaceConfiguration> getSubSpaces() throws CrawlerConfigurationException{
        if (!isOpen()) {
            return new DiscoverableSpaceIterator(config.getConfiguredSubSpaces());
        }
        return Collections.<SpaceConfiguration>unmodifiableList(new ArrayList<SpaceConfiguration>(subspaces)).iterator();
    }

    /**
     * Answers from the adapter's node-space capability captured at construction, not from whether
     * any subspace actually exists.
     */
    public final boolean hasSubSpaces(){
        return isAvailableAsNodeSpace;
    }

    public final boolean isAvailableAsCrawlSpace(){
        return isAvailableAsCrawlSpace;
    }

    public final void setAsCrawlSpace(boolean setAsCrawler) throws CrawlerConfigurationException{
        ensureOpen();
        config.setAsCrawlSpace(setAsCrawler);
    }

    public final boolean isSetAsCrawlSpace(){
        return config.isSetAsCrawlSpace();
    }

    /**
     * While closed this returns the stored fields themselves, not adapter-backed wrappers, so the
     * element types differ between the two states.
     */
    public final Iterator<FieldConfiguration> getFields() throws CrawlerConfigurationException{
        //
        // Return the configured fields if it is not open
        //
        if (!isOpen())
            return config.getFields();

        return Collections.<FieldConfiguration>unmodifiableList(new ArrayList<FieldConfiguration>(fields)).iterator();
    }

    /**
     * Returns null rather than an empty iterator while closed, so callers must check before
     * iterating.
     */
    public Iterator<FieldConfiguration> getCrawlSpaceFields() throws CrawlerConfigurationException {
        if (!isOpen()) {
            return null;
        }

        return Collections.<FieldConfiguration>unmodifiableList(new ArrayList<FieldConfiguration>(crawlSpaceFields)).iterator();
    }

    public final String getID() {
        return config.getID();
    }

    public final String getName() {
        return config.getName();
    }

    public final ConfigurationItem getParent() {
        return parent;
    }

    /**
     * Returns the live map itself; changes made through it bypass the open check in
     * addConfiguration.
     */
    public final Map<String,Configuration> getConfigurations(){
        return params;
    }

    public final boolean isEnabled(){
        return config.isEnabled();
    }

    /**
     * For a subspace, enabling links the stored configuration into the parent's stored subspace
     * list and disabling unlinks it by name. For the root, the stored configuration is attached to
     * the crawler. No open check is made here.
     */
    public final void setEnabled(boolean enabled) throws CrawlerConfigurationException{
        if (parent != null) {
            if (enabled) {
                parent.config.addSubSpace(config);
            } else {
                parent.config.removeSubSpace(config.getName());
            }
        } else {
            config.setCrawler (crawler);
        }
        config.setEnabled(enabled);
    }

    /**
     * Order matters: ancestors and the crawler are opened before this adapter space, and open is
     * set before discover() because discover() rejects a closed space. If discover() fails, open
     * stays true.
     */
    public void open() throws CrawlerConfigurationException {
        ensureClose();
        try {
            //
            // Open the parent space first
            //
            backingOpen();
        } catch (AdapterException e) {
            throw new CrawlerConfigurationException(e);
        }

        try {
            //
            // Open the backing adapter
            //
            space.open();
        } catch (AdapterException e) {
            throw new CrawlerConfigurationException(e);
        }

        open = true;
        try {
            discover();
        } catch (AdapterException e) {
            throw new CrawlerConfigurationException(e);
        }
    }

    /**
     * Recurses upward through each closed ancestor's open(), so opening a deep subspace opens the
     * whole chain from the root down.
     */
    private void backingOpen() throws CrawlerConfigurationException,AdapterException {
        ConfigurationItem parent = getParent();
        if (parent != null){
            if (!parent.isOpen()) {
                parent.open();
            }
        } else {
            //
            // If parent is null, this is the root space. And let the crawler open this root space.
            //
            notifyOpen(crawler);
        }
    }

    /**
     * Only opens the crawler when it is not already open, so repeated root opens do not reopen it.
     */
    private void notifyOpen(DiscoverableCrawlerConfiguration crawler) throws CrawlerConfigurationException {
        if (!crawler.isOpen())
            crawler.lazyOpen();
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * The adapter space is closed before the flag is cleared. Because open is already false,
     * getSubSpaces then builds wrappers from stored subspaces rather than walking the discovered
     * list, and closes each one that reports itself open.
     */
    public void close() throws CrawlerConfigurationException {
        if (space != null) {
            try {
                space.close();
            } catch (AdapterException e) {
                throw new CrawlerConfigurationException(e);
            }
        }
        open = false;
        for (Iterator<SpaceConfiguration> i=getSubSpaces();i.hasNext();) {
            SpaceConfiguration space = i.next();
            if (space.isOpen()) space.close();
        }
    }

    /**
     * Builds an unattached configuration with fixed false values for two of the builder's flags.
     * The caller must still add it through addConfiguration or addCrawlSpaceConfiguration.
     */
    public Configuration createNewConfiguration(String name, Configuration.Type type, boolean editable) {
        return SimpleConfigurationBuilder.create(name,type,false,editable,false);
    }

    public void addConfiguration(Configuration config) throws CrawlerConfigurationException {
        ensureOpen();
        // An entry with the same name replaces the existing one.
        params.put(config.getName(),config);
    }

    public void addCrawlSpaceConfiguration(Configuration config) throws CrawlerConfigurationException {
        ensureOpen();
        // As with addConfiguration, a same-named entry is replaced.
        crawlSpaceConfigs.put(config.getName(),config);
    }

    /**
     * Available only while marked as a crawl space, whatever the open state; returns the live map.
     */
    public Map<String, Configuration> getCrawlSpaceConfigurations() throws CrawlerConfigurationException {
        if (!isSetAsCrawlSpace()) {
            throw new CrawlerConfigurationException(new UnsupportedOperationException());
        }
        return crawlSpaceConfigs;
    }

    private void ensureOpen() throws CrawlerConfigurationException {
        if (!isOpen()) {
            throw new CrawlerConfigurationException(new IllegalStateException("This space is already closed"));
        }
    }

    private void ensureClose() throws CrawlerConfigurationException {
        if (isOpen()) {
            throw new CrawlerConfigurationException(new IllegalStateException("This space is already opened"));
        }
    }

    /**
     * The checksum comes entirely from the stored configuration, so parameters held only in the
     * discoverable maps do not affect it.
     */
    public long getChecksum(boolean skipSubspace){
        return config.getChecksum(skipSubspace);
    }
}
