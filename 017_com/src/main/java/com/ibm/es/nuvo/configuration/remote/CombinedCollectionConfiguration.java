package com.ibm.es.nuvo.configuration.remote;

import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.util.CombinedXMLData;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Vector;

/**
 * A processable class containing both a {@link CollectionConfiguration} and a {@link CollectionCrawlspace} and their
 * associated methods.
 */
public class CombinedCollectionConfiguration {

    private static final String copyright =
            "Acme Confidential " + //$NON-NLS-1$
            "OCO Source Materials " + //$NON-NLS-1$
                       "Program Number: 5724-V36 " + //$NON-NLS-1$
                       "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
                       "The source code for this program is not published or otherwise divested of its trade " //$NON-NLS-1$
                       + "secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * These element names must match between writeTo and loadFrom. loadFrom finds the collection,
     * parser and crawlspace parts only by these names.
     */
    private static final String CombinedDataElement = "combined_collection_data"; //$NON-NLS-1$
    private static final String CollectionDataElement = "collection_data"; //$NON-NLS-1$
    private static final String ParserDataElement = "parser_data"; //$NON-NLS-1$
    private static final String CrawlspaceDataElement = "crawlspace_data"; //$NON-NLS-1$

    private CollectionConfiguration collection = null;
    private CollectionCrawlspace crawlspace = null;

    /**
     * Static method that returns a combined configuration object for given collection.
     * 
     * @param collectionname name of the collection
     * @return Combined configuration
     * @throws ConfigurationManagerException
     */
    public static CombinedCollectionConfiguration getCombinedInfoFor(String collectionname)
            throws ConfigurationManagerException {
        // A collection that does not exist still yields an object, with a null collection, a null
        // crawlspace or both. Callers must check each part for null.
        CombinedCollectionConfiguration configuration;
        configuration = new CombinedCollectionConfiguration();
        try {
            // If getCollection throws an accepted cause, the crawlspace is not fetched at all, so
            // the crawlspace also stays null.
            ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
            CollectionConfiguration collectionObject = cm.getCollection(collectionname, null);
            configuration.setCollection(collectionObject);

            CollectionCrawlspaceConfigurationManager ccscm =
                    CollectionCrawlspaceConfigurationManager.getConfigurationManager();
            CollectionCrawlspace crawlspace = ccscm.getCrawlspace(collectionname);
            configuration.setCrawlspace(crawlspace);
        } catch (ConfigurationManagerException cme) {
            // RPC's ignore these exceptions from getCollection
            if (cme.isACause(FileNotFoundException.class)
                    || cme.isACause(ConfigurationObjectNotExistsException.class)
                    || cme.isACause(CacheException.class)) {
                // Do nothing, we are ok with this
            } else {
                // Only a FileNotFoundException, ConfigurationObjectNotExistsException or
                // CacheException anywhere in the cause chain is swallowed. Any other configuration
                // failure reaches the caller.
                throw cme;
            }
        }

        return configuration;
    }

    /**
     * Constructor that creates a combined crawl and collection configuration with given inputs.
     * 
     * @param collection CollectionConfiguration object
     * @param crawlspace CollectionCrawlspace object
     */
    public CombinedCollectionConfiguration(CollectionConfiguration collection, CollectionCrawlspace crawlspace) {
        this.collection = collection;
        this.crawlspace = crawlspace;
    }

    /**
     * Constructor that creates a combined crawl and collection configuration with no internal data. This is meant only
     * for temporary use before loadFrom is used. To create a combined configuration use
     * {@link #getCombinedInfoFor(String)} or
     * {@link #CombinedCollectionConfiguration(CollectionConfiguration, CollectionCrawlspace)} instead.
     */
    public CombinedCollectionConfiguration() {
    }

    /**
     * Method to get the {@link CollectionConfiguration}.
     * 
     * @return CollectionConfiguration objecrt
     */
    public CollectionConfiguration getCollection() {
        return collection;
    }

    /**
     * Method to set the collection configuration method.
     * 
     * @param configuration to set as collection
     */
    public void setCollection(CollectionConfiguration configuration) {
        this.collection = configuration;
    }

    /**
     * Method to get the CollectionCrawlspace
     * 
     * @return CollectionCrawlspace object
     */
    public CollectionCrawlspace getCrawlspace() {
        return crawlspace;
    }

    /**
     * Method to set the CollectionCrawlspace
     * 
     * @param crawlspace CollectionCrawlspace object
     */
    public void setCrawlspace(CollectionCrawlspace crawlspace) {
        this.crawlspace = crawlspace;
    }

    /**
     * Writes the crawl and collection configuration to the given output stream. This stream should be available for
     * writing. The bytes will be written using UTF-8 format.
     * 
     * @param stream output stream to write the data to
     * @throws ExtendedException
     * @throws IOException
     */
    public void writeTo(OutputStream stream) throws ExtendedException, IOException {
        // The whole document is built in memory and written with one call, so nothing reaches the
        // stream if building fails.
        XMLTagger tagger = new XMLTagger(true);
        tagger.startPI("xml"); //$NON-NLS-1$
        tagger.writeAttr("version", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
        tagger.writeAttr("encoding", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
        tagger.endPI();
        tagger.openStartElement(CombinedDataElement);
        // This version attribute is separate from the version in the XML declaration above.
        tagger.writeAttr("version", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
        tagger.closeTag();
        // A null part is left out of the document, and loadFrom then leaves the matching field
        // null. The collection writes both its own element and the parser element.
        if (collection != null) {
            collection.writeTo(tagger, CollectionDataElement, ParserDataElement);
        }
        if (crawlspace != null) {
            tagger.startElement(CrawlspaceDataElement);
            crawlspace.writeTo(tagger);
            tagger.endElement(CrawlspaceDataElement);
        }
        tagger.endElement(CombinedDataElement);

        // Write out to stream
        stream.write(tagger.getXML().getBytes("UTF-8")); //$NON-NLS-1$
    }

    /**
     * Will load the combined configuration object (both collection and crawl configuration) from an input stream.
     * 
     * @param stream incoming inputstream
     * @return CombinedCollectionConfiguration object
     * @throws IOException
     * @throws ExtendedException
     * @throws InterruptedException
     */
    public static CombinedCollectionConfiguration loadFrom(InputStream stream)
            throws IOException, ExtendedException, InterruptedException {
        CombinedCollectionConfiguration configuration = new CombinedCollectionConfiguration();
        Vector<String> documentNames = new Vector<String>();
        documentNames.add(CollectionDataElement);
        documentNames.add(ParserDataElement);
        documentNames.add(CrawlspaceDataElement);
        // Only the three named elements are extracted. An element that is absent maps to null
        // here.
        HashMap<String, String> docsToData = CombinedXMLData.loadDocumentsFrom(stream, documentNames);

        String collstring = docsToData.get(CollectionDataElement);
        String parsstring = docsToData.get(ParserDataElement);
        String crawlstring = docsToData.get(CrawlspaceDataElement);
        // Load in the collection and crawlspace config.
        if (collstring != null) {
            // The text is encoded back to UTF-8 bytes, matching the encoding writeTo used.
            InputStream collstream = new ByteArrayInputStream(collstring.getBytes("UTF-8")); //$NON-NLS-1$
            InputStream parsstream = null;
            if (parsstring != null) {
                parsstream = new ByteArrayInputStream(parsstring.getBytes("UTF-8")); //$NON-NLS-1$
            }

            configuration.setCollection(CollectionConfiguration.loadFrom(collstream, parsstream));
        }
        if (crawlstring != null) {
            InputStream crawlstream = new ByteArrayInputStream(crawlstring.getBytes("UTF-8")); //$NON-NLS-1$
            configuration.setCrawlspace(CollectionCrawlspace.loadFrom(crawlstream));
        }

        return configuration;
    }

}
