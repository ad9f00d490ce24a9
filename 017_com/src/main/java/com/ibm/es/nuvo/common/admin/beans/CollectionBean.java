/*
 * Represents one search collection's admin settings and moves them to and from the stored
 * CollectionConfiguration. toCollectionBean copies a stored configuration into a bean. create,
 * recreate and update write the bean's flags back through ConfigurationUtils and the
 * ConfigurationManager, where document caching is recorded as the presence of a Cache index
 * descriptor rather than as a flag. Runtime figures such as document count, index size and query
 * rates are fetched live from GlobalSystem on each call and fall back to "0" on any exception.
 * Crawler beans are built lazily from the current id, so setId should come before the first
 * crawler getter.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.admin.util.ConfigurationUtils;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * A Collection Bean
 * 
 */
public class CollectionBean {
    private static final String copyright =
            "Example Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
                    + "(c) Copyright Example Corp. 2006, 2008. " + "All Rights Reserved."
                    + "The source code for this program is not published or otherwise "
                    + "divested of its trade secrets, irrespective of what has been "
                    + "deposited with the U.S. Copyright Office.";
    /**
     * id is the key for every configuration and monitor lookup; name is used only by toXml and the
     * creation error message.
     */
    protected String id;
    protected String name;
    protected int queryTimeout;    
    protected boolean cacheDocuments;
    protected boolean spellSuggestions;
    protected boolean enabledForSearch;
    protected boolean enabledForSecurity;
    protected boolean enabledForNgram;
    /**
     * Both lists start as Collections.EMPTY_LIST, which is immutable, so adding to them before a
     * setter replaces them throws UnsupportedOperationException.
     */
    protected List synonymBeans;
    protected List quickLinkBeans;
    /**
     * These stay null until first requested; each getter then builds or loads one for the current
     * id.
     */
    protected WebCrawlerBean webCrawlerBean;
    protected FileSystemCrawlerBean fileSystemCrawlerBean;
    protected DatabaseCrawlerBean databaseCrawlerBean;

    /**
     * Defaults are: caching, spell suggestions, search and n-gram on, secure search off, query
     * timeout 0. create copies these into the new configuration unless they are changed first.
     */
    public CollectionBean() {
        id = "";
        name = "";
        queryTimeout = 0;
        cacheDocuments = true;
        spellSuggestions = true;        
        enabledForSearch = true;
        enabledForSecurity = false;
        enabledForNgram = true;        
        synonymBeans = Collections.EMPTY_LIST;
        quickLinkBeans = Collections.EMPTY_LIST;
        webCrawlerBean = null;
        fileSystemCrawlerBean = null;
        databaseCrawlerBean = null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCacheDocuments() {
        return cacheDocuments;
    }

    public void setCacheDocuments(boolean cacheDocuments) {
        this.cacheDocuments = cacheDocuments;
    }

    public FileSystemCrawlerBean getFileSystemCrawlerBean() throws ExtendedException {
        // The bean is built from the id at the first call and then kept, so a later setId does not
        // rebuild it.
        if (fileSystemCrawlerBean == null)
            setFileSystemCrawlerBean(new FileSystemCrawlerBean(this.id));

        return fileSystemCrawlerBean;
    }

    public void setFileSystemCrawlerBean(FileSystemCrawlerBean fileSystemCrawlerBean) {
        this.fileSystemCrawlerBean = fileSystemCrawlerBean;
    }

    public DatabaseCrawlerBean getDatabaseCrawlerBean() throws ExtendedException {
        // Same lazy pattern as the file system crawler bean: built once from the id at first call,
        // then reused.
        if (databaseCrawlerBean == null)
            setDatabaseCrawlerBean(new DatabaseCrawlerBean(this.id));

        return databaseCrawlerBean;
    }

    public void setDatabaseCrawlerBean(DatabaseCrawlerBean databaseCrawlerBean) {
        this.databaseCrawlerBean = databaseCrawlerBean;
    }

    public List getQuickLinkBeans() throws ExtendedException {
        // Returns the held list itself; changes made through it reach this bean.
        return quickLinkBeans;
    }

    public void setQuickLinkBeans(List quickLinkBeans) {
        this.quickLinkBeans = quickLinkBeans;
    }

    public boolean isSpellSuggestions() {
        return spellSuggestions;
    }

    public void setSpellSuggestions(boolean spellSuggestions) {
        this.spellSuggestions = spellSuggestions;
    }

    public List getSynonymBeans() throws ExtendedException {
        return synonymBeans;
    }

    public void setSynonymBeans(List synonymBeans) {
        this.synonymBeans = synonymBeans;
    }

    public WebCrawlerBean getWebCrawlerBean() {
        if (webCrawlerBean == null)
            try {
                // retrieve loads the stored web crawler settings; if it throws ExtendedException,
                // a new bean for the same id is used instead, so this getter does not pass that
                // exception on.
                setWebCrawlerBean(WebCrawlerBean.retrieve(this.id));
            } catch (ExtendedException ee) {
                webCrawlerBean = new WebCrawlerBean(this.id);
            }

        return webCrawlerBean;
    }

    public void setWebCrawlerBean(WebCrawlerBean webCrawlerBean) {
        this.webCrawlerBean = webCrawlerBean;
    }

    public String getDocCount() {
        // Any exception from the monitor lookup becomes "0", so callers cannot tell an empty
        // collection from a failed lookup.
        try {
            return String.valueOf(GlobalSystem.getSingleInstance().getIndexerMonitor()
                    .getNumberOfDocuments(this.id));
        } catch (Exception ee) {
            return "0";
        }
    }

    public String getDocCountFormatted() {
        try {
            // Parses the count back to a long and formats it with the default locale, e.g.
            // "1234567" becomes "1,234,567" in an English locale. If parsing or formatting fails,
            // the raw count string is returned, which queries the monitor a second time.
            return NumberFormat.getInstance().format(
                    Long.valueOf(getDocCount()).longValue());
        } catch (Exception ee) {
            return String.valueOf(getDocCount());
        }
    }

    public String getIndexSize() {
        try {
            return String.valueOf(GlobalSystem.getSingleInstance().getIndexerMonitor()
                    .getIndexSize(this.id));
        } catch (Exception ee) {
            return "0";
        }
    }

    public String getIndexSizeKilobytesFormatted() {
        // Formats with the default locale's grouping, e.g. 5120 becomes "5,120" in an English
        // locale.
        return NumberFormat.getInstance().format(getIndexSizeKilobytesAsLong());
    }

    public long getIndexSizeKilobytesAsLong() {
        // Integer division truncates: 5,242,880 bytes gives 5120 KB, and any size under 1024 bytes
        // gives 0. A failed size lookup arrives here as "0" and also gives 0.
        return (Long.valueOf(getIndexSize())) / 1024;
    }

    public String getIndexSizeMegabytesFormatted() {
        return NumberFormat.getInstance().format(getIndexSizeMegabytesAsLong());
    }

    public long getIndexSizeMegabytesAsLong() {
        // Divides the already truncated kilobytes again, so 5,242,880 bytes gives 5 MB and
        // 1,572,864 bytes (1536 KB) gives 1 MB rather than 1.5.
        return getIndexSizeKilobytesAsLong() / 1024;
    }

    public String getAverageQueryResponseTime() {
        try {
            // Like the other statistics getters, any exception is reported as "0" instead of being
            // thrown.
            return String.valueOf(GlobalSystem.getSingleInstance()
                    .getQueryRuntimeStatistics().getAverageQueriesResponseTime(id));
        } catch (Exception ee) {
            return "0";
        }
    }

    public String getAverageQueriesPerMinute() {
        try {
            return String.valueOf(GlobalSystem.getSingleInstance()
                    .getQueryRuntimeStatistics().getAverageNumberQueriesPerMinute(
                            this.id));
        } catch (Exception ee) {
            return "0";
        }
    }

    public boolean isCrawling() {
        return true;
    }

    /**
     * @return Returns the enabledForSearch.
     */
    public boolean isEnabledForSearch() {
        return enabledForSearch;
    }

    /**
     * @param enabledForSearch The enabledForSearch to set.
     */
    public void setEnabledForSearch(boolean enabledForSearch) {
        this.enabledForSearch = enabledForSearch;
    }

    /**
     * Whether secure search is enabled for this collection.
     * 
     * @return the enabledForSecurity
     */
    public boolean isEnabledForSecurity() {
        return enabledForSecurity;
    }

    /**
     * Sets whether secure search is enabled for this collection.
     * 
     * @param enabledForSecurity the enabledForSecurity to set
     */
    public void setEnabledForSecurity(boolean enabledForSecurity) {
        this.enabledForSecurity = enabledForSecurity;
    }

    /**
     * Recreate a collection. Removes it if it exists, then creates a new one
     * from this bean's settings.
     * 
     * @throws ExtendedException
     */
    public void recreate(Locale locale) throws ExtendedException, InterruptedException {
        ConfigurationManager configuration = ConfigurationUtils.getConfiguration();
        // Removal comes first so that createCollection does not find an existing collection with
        // the same id. An InterruptedException from the removal propagates and leaves the new
        // collection uncreated.
        if (configuration.collectionExists(getId())) {
            configuration.removeCollection(getId());
        }

        // The new configuration comes only from this bean's fields, so settings held in the old
        // configuration but not in the bean are not carried over.
        CollectionConfiguration newCollection = toCollectionConfiguration(this, locale);
        ConfigurationUtils.createCollection(newCollection);
    }

    public void create() throws ExtendedException {
        CollectionConfiguration collection = toCollectionConfiguration(this);

        ConfigurationUtils.createCollection(collection);

        // createCollection is followed by an existence check, so a creation that did not take
        // effect still fails. The error names the bean's name rather than its id.
        if (!ConfigurationUtils.collectionExists(this.id)) {
            Message m = new Message("A0002E.COLLECTION_CREATION_ERROR");
            m.addArgument(this.name);
            throw new ExtendedException(m);
        }
    }

    protected static CollectionConfiguration toCollectionConfiguration(
            CollectionBean collectionBean, Locale locale) throws ExtendedException {
        // Starts from the default configuration, so any setting not copied below keeps its default
        // value.
        CollectionConfiguration collectionConfiguration =
                CollectionConfiguration.createDefault();

        collectionConfiguration.setId(collectionBean.getId());
        collectionConfiguration.setEnabledForSearch(collectionBean.isEnabledForSearch());
        collectionConfiguration.setEnabledForSpellCorrection(collectionBean
                .isSpellSuggestions());       
        collectionConfiguration.setForceNgramForCJK(collectionBean
                .isEnabledForNgram());
        collectionConfiguration.setSecureSearch(collectionBean.isEnabledForSecurity());
        collectionConfiguration.setQueryTimeout(collectionBean.getQueryTimeout());
        // Caching is expressed as a Cache index descriptor. With caching off, the descriptor
        // returned for Cache is removed from the default list; with caching on, the default list
        // is left as it is.
        if (!collectionBean.isCacheDocuments()) {
            collectionConfiguration.getIndexDescriptors().remove(
                    collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache));
        }
        
        return collectionConfiguration;
    }

    protected static CollectionConfiguration toCollectionConfiguration(
            CollectionBean collectionBean) throws ExtendedException {
        // Convenience overload that passes the JVM's default locale.
        return toCollectionConfiguration(collectionBean, Locale.getDefault());
    }
    
    /**
     * Removes this collection if it exists.
     * 
     * @return always true
     * @throws ExtendedException
     * @throws InterruptedException
     */
    public boolean delete() throws ExtendedException, InterruptedException {
        // Delegates to the static delete with this bean's id, so it reports true whether or not
        // the collection existed.
        return CollectionBean.delete(getId());
    }

    public void update() throws ExtendedException {
        ConfigurationManager configuration = ConfigurationUtils.getConfiguration();
        // The configuration fetched for update is changed in memory here and written back only by
        // the updateCollection call at the end.
        CollectionConfiguration collectionConfiguration =
                configuration.getCollectionForUpdate(id);
        collectionConfiguration.setEnabledForSearch(enabledForSearch);
        collectionConfiguration.setEnabledForSpellCorrection(spellSuggestions);
        collectionConfiguration.setForceNgramForCJK(enabledForNgram);
        collectionConfiguration.setSecureSearch(enabledForSecurity);
        collectionConfiguration.setQueryTimeout(queryTimeout);

        // Update the Cache descriptor based on the setting of the
        // CacheDocuments flag
        boolean isCacheDefined = collectionConfiguration
                .isIndexDescriptorDefined(IndexDescriptor.IndexType.Cache);
        
        // A descriptor is added only when missing and removed only when present, so repeated
        // updates with the same flag never add a second Cache descriptor. With the flag true and
        // no descriptor, one is added; with the flag false and none defined, nothing changes.
        if (cacheDocuments) {
            if (!isCacheDefined) {
                IndexDescriptor indexDescriptor = IndexDescriptor
                        .buildDescriptorFor(collectionConfiguration, IndexDescriptor.IndexType.Cache);
                collectionConfiguration.getIndexDescriptors().add(indexDescriptor);
            }
        } else {
            if (isCacheDefined) {
                collectionConfiguration.getIndexDescriptors().remove(
                        collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache));
            }
        }

        configuration.updateCollection(collectionConfiguration);
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        // Writes only the id, name and the cache, spelling and secure-search flags, with booleans
        // as "true" or "false".
        buffer.append("<Collection>");
        buffer.append("<id>");
        buffer.append(getId());
        buffer.append("</id>");
        buffer.append("<name>");
        buffer.append(getName());
        buffer.append("</name>");
        buffer.append("<cacheDocuments>");
        buffer.append(cacheDocuments);
        buffer.append("</cacheDocuments>");
     
        buffer.append("<spellSuggestions>");
        buffer.append(spellSuggestions);
        buffer.append("</spellSuggestions>");
     
        buffer.append("<secureSearch>");
        buffer.append(enabledForSecurity);
        buffer.append("</secureSearch>");
        buffer.append("</Collection>");
        return buffer.toString();
    }

    public static CollectionBean toCollectionBean(String collection)
            throws ExtendedException {
        // Reads the stored configuration for the given collection id and converts it with the
        // configuration-based overload below.
        return toCollectionBean(ConfigurationUtils.getConfiguration().getCollection(
                collection));
    }

    public static String toXml(String collection) throws ExtendedException {
        // Same lookup as toCollectionBean(String), returning the bean's XML instead of the bean.
        return toCollectionBean(
                ConfigurationUtils.getConfiguration().getCollection(collection)).toXml();
    }

    public static CollectionBean toCollectionBean(
            CollectionConfiguration collectionConfiguration) throws ExtendedException {
        CollectionBean collectionBean = new CollectionBean();
        collectionBean.setId(collectionConfiguration.getId());
        // The name is set to the id, so toXml and the create error message show the id.
        collectionBean.setName(collectionConfiguration.getId());
        collectionBean.setQueryTimeout(collectionConfiguration.getQueryTimeout());
        // The cache flag is derived from whether a Cache descriptor exists, matching how create
        // and update store it.
        collectionBean.setCacheDocuments(collectionConfiguration
                .isIndexDescriptorDefined(IndexDescriptor.IndexType.Cache));
     
        collectionBean.setSpellSuggestions(collectionConfiguration
                .isEnabledForSpellCorrection());
        collectionBean.setEnabledForSearch(collectionConfiguration.isEnabledForSearch());
        collectionBean.setEnabledForSecurity(collectionConfiguration.isSecureSearch());
        collectionBean.setEnabledForNgram(collectionConfiguration.isForceNgramForCJK());
        
        // Synonym and quick link lists are loaded only when the matching index descriptor exists;
        // otherwise they stay the immutable empty default from the constructor.
        if (collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Synonym) != null) {
            collectionBean.setSynonymBeans(SynonymBean.retrieveAll(collectionConfiguration.getId()));
        }
        if (collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.QuickLink) != null) {
            collectionBean.setQuickLinkBeans(QuickLinkBean.retrieveAll(collectionConfiguration.getId()));
        }

        return collectionBean;
    }

    public static List list() throws ExtendedException {
        ConfigurationManager configurationManager = ConfigurationUtils.getConfiguration();
        // Builds one bean per stored id in the manager's order. Each conversion may also load
        // synonyms and quick links. The result is a CollectionListBean, so callers can cast it and
        // look collections up by id.
        Vector collectionsIds = configurationManager.getCollectionIds();
        CollectionListBean collectionListBean = new CollectionListBean();

        for (int index = 0; index < collectionsIds.size(); index++) {
            collectionListBean.add(toCollectionBean(configurationManager
                    .getCollection((String) collectionsIds.elementAt(index))));
        }

        return collectionListBean;
    }

    public static void deleteCache(String collection) throws ExtendedException {
        ConfigurationManager configurationManager = ConfigurationUtils.getConfiguration();
        CollectionConfiguration configuration =
                configurationManager.getCollectionForUpdate(collection);
        // The descriptor is removed only if defined, but updateCollection runs either way, so
        // calling this on a collection without a cache still writes the configuration back.
        if(configuration.isIndexDescriptorDefined(IndexDescriptor.IndexType.Cache)) {
            configuration.getIndexDescriptors().remove(
                    configuration.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache));
        }
        configurationManager.updateCollection(configuration);
    }

    public static void startCache(String collection) throws ExtendedException {
        ConfigurationManager configurationManager = ConfigurationUtils.getConfiguration();
        CollectionConfiguration configuration =
                configurationManager.getCollectionForUpdate(collection);
        // Works like deleteCache in reverse: a Cache descriptor is built for this configuration
        // only when none exists, so two calls add just one.
        if(!configuration.isIndexDescriptorDefined(IndexDescriptor.IndexType.Cache)) {
            IndexDescriptor indexDescriptor = IndexDescriptor
            .buildDescriptorFor(configuration, IndexDescriptor.IndexType.Cache);
            configuration.getIndexDescriptors().add(indexDescriptor);
        }
        configurationManager.updateCollection(configuration);
    }
    
    /**
     * Returns true whether or not the collection existed; a failure shows up only as a thrown
     * exception.
     */
    public static boolean delete(String collectionId) throws ExtendedException,
            InterruptedException {
        ConfigurationManager configurationManager = ConfigurationUtils.getConfiguration();
        if (configurationManager.collectionExists(collectionId)) {
            configurationManager.removeCollection(collectionId);
        }

        return true;
    }

    public static String getStatistics(String collection, Locale locale)
            throws ExtendedException {
        // Loads the bean from stored configuration, then reads live figures through it. The
        // crawler beans are retrieved or created on demand by their getters, and the index size is
        // written in whole megabytes.
        CollectionBean collectionBean = CollectionBean.toCollectionBean(collection);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Collection>");
        buffer.append("<QueryResponseTime>");
        buffer.append(collectionBean.getAverageQueryResponseTime());
        buffer.append("</QueryResponseTime>");
        buffer.append("<NumberOfQueries>");
        buffer.append(collectionBean.getAverageQueriesPerMinute());
        buffer.append("</NumberOfQueries>");
        buffer.append("<UrlsPerSecond>");
        buffer.append(collectionBean.getWebCrawlerBean().getUrlsCrawledPerMinute());
        buffer.append("</UrlsPerSecond>");
        buffer.append("<UrlsCrawledThisSession>");
        buffer.append(collectionBean.getWebCrawlerBean().getUrlsCrawledThisSession());
        buffer.append("</UrlsCrawledThisSession>");
        buffer.append("<DocumentsCrawledPerSecond>");
        buffer.append(collectionBean.getFileSystemCrawlerBean()
                .getDocumentsCrawledPerMinute());
        buffer.append("</DocumentsCrawledPerSecond>");
        buffer.append("<DocumentsCrawledThisSession>");
        buffer.append(collectionBean.getFileSystemCrawlerBean()
                .getDocumentsCrawledThisSession());
        buffer.append("</DocumentsCrawledThisSession>");
        buffer.append("<DocCount>");
        buffer.append(collectionBean.getDocCountFormatted());
        buffer.append("</DocCount>");
        buffer.append("<IndexSize>");
        buffer.append(collectionBean.getIndexSizeMegabytesFormatted());
        buffer.append("</IndexSize>");
        buffer.append("</Collection>");
        return buffer.toString();

    }

    public boolean isEnabledForNgram() {
        return enabledForNgram;
    }

    public void setEnabledForNgram(boolean enableForNgram) {
        this.enabledForNgram = enableForNgram;
    }

    public int getQueryTimeout() {
        return queryTimeout;
    }

    public void setQueryTimeout(int queryTimeout) {
        this.queryTimeout = queryTimeout;
    }
}
