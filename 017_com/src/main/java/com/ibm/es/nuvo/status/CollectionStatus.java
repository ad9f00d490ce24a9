/*
 * Builds an XML status report of every configured collection by creating one CollectionStatus per
 * collection id, filling each one from the configuration manager, the indexer monitor, the crawl
 * services and, optionally, a test search, and then writing each through an XMLTagger. getStatus
 * runs the steps in order: collect the ids, map each id to a fresh status, fill in the properties,
 * then emit. Failures while gathering data are stored in the status as stack-trace text or -1
 * counts instead of being thrown, so the report is still written. Crawler details are held as
 * CrawlerInfo entries that map crawlspace names to state text.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.CrawlServiceFactory;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.indexer.IndexStatistics;
import com.ibm.es.nuvo.indexer.IndexerMonitor;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Supplies the status for existing collections
 */
public class CollectionStatus
{
    private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
        
    /**
     * Element names used by writeTo and getStatus; "name" and "state" appear under both crawler
     * and crawlspace elements, so readers must tell them apart by their parent element.
     */
    private static final String CollectionsElement = "collections";
    private static final String CollectionElement = "collection";
    private static final String IdElement = "id";
    private static final String NumDocsElement = "num_docs";
    private static final String NumDeletedDocsElement = "num_deleted_docs";
    private static final String NumErrorDocsElement = "num_error_docs";
    private static final String ByteSizeElement = "byte_size";
    private static final String CollectionStateElement = "state";
    private static final String CrawlersElement = "crawlers";
    private static final String CrawlerElement = "crawler";
    private static final String CrawlerNameElement = "name";
    private static final String CrawlerTypeElement = "type";
    private static final String CrawlSpaceElement = "crawlspace";
    private static final String CrawlSpacesElement = "crawlspaces";
    private static final String CrawlSpaceNameElement = "name";
    private static final String CrawlSpaceStateElement = "state";
    private static final String SearchErrorElement = "searchError";
    private static final String NumBufferedDocsElement = "num_buffered_docs";

    private String id = null;
    
    private Vector<CrawlerInfo> crawlersInfo = new Vector<CrawlerInfo>();

    /**
     * These defaults are written unchanged when the indexer monitor is absent or the collection is
     * not in an accessible state, so a report can show "N/A" with zero counts.
     */
    private String state = "N/A";
    private long numDocs = 0;
    private long numDeletedDocs = 0;
    private long numBufferedDocs = 0;
    /**
     * Set only when the test search succeeds; writeTo leaves out num_error_docs while this is
     * negative.
     */
    private long numErrorDocs = -1; // -1 means not available
    private long byteSize = 0;
    /**
     * Non-null only when the test search in getCollectionsProperties threw; it then holds either a
     * stack trace or a fixed message.
     */
    private String searchError = null;
    
    /**
     * andSearch turns on the per-collection test search, which yields either num_error_docs or
     * searchError.
     */
    public static void getStatus(XMLTagger tag, boolean andSearch)
    {
        Vector<String> collectionsIds = ConfigurationManager.getConfigurationManager().getCollectionIds(null); 
        
        HashMap<String, CollectionStatus> idToInfo = new HashMap<String, CollectionStatus>();
        for(int i=0; i<collectionsIds.size(); i++) {
            String id = collectionsIds.elementAt(i);
            idToInfo.put(id, new CollectionStatus(id));
        }
        
        getCollectionsProperties(idToInfo, andSearch);
        
        // XML OUTPUT:
        tag.startElement(CollectionsElement);
        // Iterating the id Vector instead of the HashMap keeps the output in the configuration
        // manager's order, because HashMap order is unspecified; if an id were repeated, the same
        // status would be written once for each occurrence.
        for(int i=0; i<collectionsIds.size(); i++) {
            String id = collectionsIds.elementAt(i);
            CollectionStatus collectionStatus = idToInfo.get(id);
            collectionStatus.writeTo(tag);
        }
            
        tag.endElement(CollectionsElement);
    }
    
    private CollectionStatus(String id)
    {
        this.id = id;        
    }
    
    public void setByteSize(long byteSize)
    {
        this.byteSize = byteSize;
    }

    public void setNumDocs(long numDocs)
    {
        this.numDocs = numDocs;
    }

    public void setNumDeletedDocs(long numDeletedDocs)
    {
        this.numDeletedDocs = numDeletedDocs;
    }
    
    public long getNumBufferedDocs()
    {
        return numBufferedDocs;
    }

    public void setNumBufferedDocs(long numBufferedDocs)
    {
        this.numBufferedDocs = numBufferedDocs;
    }    
    
    /**
     * Child elements are always written in a fixed order: id, num_docs, num_deleted_docs,
     * num_buffered_docs, an optional num_error_docs, an optional searchError, byte_size, state,
     * then an optional crawlers block.
     */
    public void writeTo(XMLTagger tag)
    {
        tag.startElement(CollectionElement);

        //General Info
        tag.startElement(IdElement);
        tag.writeText(id);
        tag.endElement(IdElement);
        
        tag.startElement(NumDocsElement);
        tag.writeText(Long.toString(numDocs));
        tag.endElement(NumDocsElement);

        tag.startElement(NumDeletedDocsElement);
        tag.writeText(Long.toString(numDeletedDocs));
        tag.endElement(NumDeletedDocsElement);
        
        tag.startElement(NumBufferedDocsElement);
        tag.writeText(Long.toString(numBufferedDocs));
        tag.endElement(NumBufferedDocsElement);

        if (numErrorDocs >= 0) {
            tag.startElement(NumErrorDocsElement);
		    tag.writeText(Long.toString(numErrorDocs));
		    tag.endElement(NumErrorDocsElement);
		}
		
        if (searchError != null) {
            tag.startElement(SearchErrorElement);
            tag.writeText(searchError);
            tag.endElement(SearchErrorElement);
        }
        
        tag.startElement(ByteSizeElement);
        tag.writeText(Long.toString(byteSize));
        tag.endElement(ByteSizeElement);
        
        tag.startElement(CollectionStateElement);
        tag.writeText(state);
        tag.endElement(CollectionStateElement);
        
        // When there are no crawlers, the crawlers element is left out; crawlspaces below are
        // listed in HashMap iteration order, which is unspecified.
        if (crawlersInfo.size() > 0 ) {
            tag.startElement(CrawlersElement);

            for (int i = 0; i < crawlersInfo.size(); i++) {
                CrawlerInfo ci = crawlersInfo.get(i);
                tag.startElement(CrawlerElement);
                
                tag.startElement(CrawlerNameElement);
                tag.writeText(ci.name);
                tag.endElement(CrawlerNameElement);
                
                tag.startElement(CrawlerTypeElement);
                tag.writeText(ci.type);
                tag.endElement(CrawlerTypeElement);
                
                if (ci.crawlspaceToState.size() > 0) {
                    tag.startElement(CrawlSpacesElement);
                    for (Map.Entry<String, String> cs : ci.crawlspaceToState.entrySet()) {
                        tag.startElement(CrawlSpaceElement);
                        
                        tag.startElement(CrawlSpaceNameElement);
                        tag.writeText(cs.getKey());
                        tag.endElement(CrawlSpaceNameElement);
                        
                        tag.startElement(CrawlSpaceStateElement);
                        tag.writeText(cs.getValue());
                        tag.endElement(CrawlSpaceStateElement);
                        
                        tag.endElement(CrawlSpaceElement);
                    }
                    tag.endElement(CrawlSpacesElement);
                }
                
                tag.endElement(CrawlerElement);
                
            }
            tag.endElement(CrawlersElement);
        }
        
        tag.endElement(CollectionElement);
    }
    
    /**
     * When the indexer monitor is null, no collection is touched and every status keeps its
     * defaults. Otherwise each collection gets its state first, and its statistics, crawlers and
     * test search only if it is in one of the default accessible states.
     */
    private static void getCollectionsProperties(HashMap<String, CollectionStatus> idToInfo,  boolean andSearch)
    {

        IndexerMonitor im = GlobalSystem.getSingleInstance().getIndexerMonitor();
        ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
        
        if (im != null) {            
            for(Map.Entry<String,CollectionStatus> c: idToInfo.entrySet()) {
                String id = c.getKey();
                CollectionStatus cs = c.getValue();
                CollectionConfiguration collection = null;
                
                // If the lookup throws, the state becomes the stack-trace text and collection
                // stays null, which skips every step below for this id.
                try {
                    collection = cm.getCollection(id, (CollectionConfiguration.State) null);
                    cs.state = collection.getState().toString();
                } catch (Exception e) {
                    cs.state = getExceptionAsString(e);
                    e.printStackTrace();
                }

                if (collection != null && collection.isInState(ConfigurationManager.DefaultAccessableStates)) {
                    try {
                        IndexStatistics stat = im.getIndexStatistics(id);
                        cs.setNumDocs(stat.getDocsCount());
                        cs.setNumDeletedDocs(stat.getNumberOfDeletedDocuments());                            
                        // Buffered is processed minus indexed, e.g. 1200 processed and 1000
                        // indexed gives 200; it reads cs.numDocs, so it must come after
                        // setNumDocs.
                        cs.setNumBufferedDocs(stat.getProcessedDocuments() - cs.numDocs);
                        cs.setByteSize(stat.getIndexSize());
                    }
                    catch (Exception e) {
                        cs.setNumDocs(-1);
                        cs.setNumDeletedDocs(-1);
                        cs.setByteSize(-1);
                    }

                    // Get crawler info
                    getCrawlerInfoForCollection(id, cs.crawlersInfo);

                    // Check if there's a search error
                    if (andSearch) {
                        Searchable s = null;
                        try {
                            s = SearchServiceImpl.getInstance().getSearchable(null, id);
                            Query q = new QueryImpl();
                            q.setText("_code:ok");
                            int numGoodDocs = s.search(q).getEstimatedNumberOfResults();
                            // Error docs are total minus deleted minus docs that match the query,
                            // e.g. 1000 - 50 - 900 = 50. If the statistics failed, the -1 counts
                            // usually make this negative, and writeTo then leaves it out.
                            cs.numErrorDocs = cs.numDocs - cs.numDeletedDocs - numGoodDocs;
                        } catch(Exception e) {
                            // A search failure on a collection that is not enabled for search is
                            // reported with a fixed message instead of the stack trace.
                            if (collection.isEnabledForSearch()) {
                                cs.searchError = getExceptionAsString(e);
                            } else {
                                cs.searchError = "Search disabled for collection";
                            }
                        } finally {
                            // Returning the searchable in finally releases it whether the search
                            // succeeded or failed; it is cast to SearchableImpl for putSearchable.
                            if (s != null) {
                                try {
                                    SearchServiceImpl.getInstance().putSearchable((SearchableImpl)s);
                                } catch (ExtendedException ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }    
    }

    
    /**
     * Appends CrawlerInfo entries to crawlers: the web crawler first, if it has a crawlspace for
     * this collection, then one entry per crawler from the collection's crawler manager that
     * reports at least one crawlspace state.
     */
    private static void  getCrawlerInfoForCollection(String collection, Vector<CrawlerInfo> crawlers)
    {       
        GlobalCrawlerManager gcc = GlobalSystem.getSingleInstance().getGlobalCrawlerManager();
   
        {   // Web crawler info
            WhitneyCrawlService wccs = CrawlServiceFactory.getInstance().getServiceFor(Constants.CrawlerType.Web);
            // The web entry is added only when the web service exists and has a crawlspace for
            // this collection; its single state is stored under the empty-string key.
            CrawlerInfo ci = new CrawlerInfo("web", "web");
            if (wccs != null) {
                String cs = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collection);
                if (wccs.crawlspaceExistsForCollection(collection))  {
                    try {
                        if (wccs.isCrawling(cs)) {
                            ci.crawlspaceToState.put("", "crawling");
                        }
                        else {
                            ci.crawlspaceToState.put("", "stopped");
                        }
                        crawlers.add(ci);
                    } catch(ExtendedException e) {
                        ci.crawlspaceToState.put("", getExceptionAsString(e));
                        crawlers.add(ci);
                    }
                }
            }
        }
        
        // Any exception here, for example from a null gcc or from listing the controls, adds one
        // "Error" crawler in place of the rest.
        try { // The rest crawl
            CrawlerManager cm = gcc.getCrawlerManager(collection);
            if (cm != null) {
                CrawlerControl[] cc = cm.getAvailableCrawlerControls();
                for(int i=0; i<cc.length; i++) {
                    String id = cc[i].getID();                    
                    String name = cc[i].getName();
                    String type = cc[i].getType();                
                    CrawlerInfo ci = new CrawlerInfo(name,type);
                    
                    try {
                        CrawlSpaceControl[] csc = cm.getAvailableCrawlSpaceControls(id);
                        for(int j=0; j<csc.length; j++) {
                            String name2 = csc[j].getName();
                            String status;
                            try {
                                status = csc[j].getCrawlSpaceStatus().getStatus().toString();                
                            } catch(Exception e) {
                                status = getExceptionAsString(e);
                            }
                            
                            ci.crawlspaceToState.put(name2, status);
                        }
                    } catch (Exception e) {
                        // The millisecond timestamp in the key avoids clashing with real
                        // crawlspace names; states stored before the failure are kept alongside
                        // it.
                        ci.crawlspaceToState.put("Error" + System.currentTimeMillis(), getExceptionAsString(e));
                    }
                    
                    // Crawlers with no crawlspace entries are not reported.
                    if (ci.crawlspaceToState.size() >0) {
                        crawlers.add(ci);
                    }
                }
            }
        } catch(Exception e) {
            CrawlerInfo ci = new CrawlerInfo("Error", "Error");
            crawlers.add(ci);
            // Filling the map after adding still shows up in the list, because the list holds the
            // same object.
            ci.crawlspaceToState.put("Error", getExceptionAsString(e));
        }
    }
    
    /**
     * Returns the full stack-trace text, decoded with the platform default charset; the class-name
     * prefix alone is returned only if closing the stream throws an IOException.
     */
    private static String getExceptionAsString(Exception e)
    {
        String text = e.getClass().getName() + " at ";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(bos);
        e.printStackTrace(pw);
        pw.close();                
        try {
            bos.close();
            text = new String(bos.toByteArray());
        } catch (IOException e1) {
            return text;
        }
        return text;
    }
    
    /**
     * Mutable holder for one crawler; crawlspaceToState maps a crawlspace name, or an error key,
     * to its status text or stack trace.
     */
    public static class CrawlerInfo {
        public String name = "";
        public String type = "";
        public HashMap<String, String> crawlspaceToState = new HashMap<String, String>();
        public CrawlerInfo(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }
}
