/*
 * Maps each pair of remote server and collection configuration to the name of a collection on that
 * server, creating the collection through the server's admin HTTP interface when needed. A lookup
 * first checks an in-memory Hashtable keyed by configuration id plus server key name. On a miss, a
 * synchronized path fetches the server's index list and reuses an existing collection whose use,
 * n-gram flag, language and timezone all match. If none matches, it generates a new name and asks
 * the server to create it, moving to the next numbered name when the server rejects one. Results
 * are cached, and the flush methods drop entries so the next lookup asks the server again;
 * getInstance hands out one shared instance until freeRemoteCollectionMap discards it.
 */
package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.api.common.IndexList;
import com.ibm.es.nuvo.api.network.Node;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.httplistener.ContextType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class RemoteCollectionMap  {

    private static final String          COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 "
            + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or "
            + "otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";

    /**
     * Serves both as the truncation limit for configuration ids in generated names and as the
     * initial StringBuilder capacity for map keys.
     */
    protected static final int           MAX_BASE_LENGTH = 200;
    /**
     * Appended to every generated collection name, so new remote collections are named after the
     * configuration id plus this suffix.
     */
    protected static final String        REMOTE_SUFFIX = "_remote";

    /**
     * Shared instance created lazily by getInstance and cleared by freeRemoteCollectionMap.
     */
    private static RemoteCollectionMap      manager = null;
    
    /**
     * Key is configuration id, underscore, server key name (see getMapName); value is the
     * collection name on that server.
     */
    private Hashtable<String, String>       collectionNameMap = null;

    public static RemoteCollectionMap getInstance()
    {
        if(manager == null){
            manager = new RemoteCollectionMap();
        }
        return manager;
    }
    
    /**
     * Once the reference is dropped, the next getInstance builds a new instance with an empty map,
     * so every mapping is resolved against the servers again.
     */
    public static void freeRemoteCollectionMap()
    {
        manager = null;
    }
    
    private RemoteCollectionMap()
    {
        collectionNameMap = new Hashtable<String, String>();
    }

    /**
     * The first lookup runs without the lock so cached hits return quickly; on a miss,
     * createMapEntryFor checks again under the lock, so two threads missing together still cause
     * at most one create. The server must be a NodeImpl, or the cast throws ClassCastException.
     */
    public String getCollectionIdFor(Node server, CollectionConfiguration cfg) throws ExtendedException, IOException 
    {
        //check to see if name is already mapped.
        String mapName = getMapName((NodeImpl)server, cfg.getId());
        String collId = collectionNameMap.get(mapName);
        
        //attempt to create
        if(collId == null)
        {
            collId = createMapEntryFor(server, cfg);
        }
        return collId;
    }
    
    /**
     * The collectionId must be the configuration id used when the entry was created, because it
     * forms the key's prefix.
     */
    public synchronized void flushCollectionIdFor(Node server, String collectionId) 
    {
        //remove the map entry from the map
        String mapName = getMapName((NodeImpl)server, collectionId);
        collectionNameMap.remove(mapName);
    }

    /**
     * With an empty id the key becomes "_" plus the server key name, so every key ending in that
     * suffix is removed; for key name hostA, "news_hostA" and "docs_hostA" both go.
     */
    public synchronized void flushServer(Node server) 
    {
        //remove all map entries for this server
        String mapName = getMapName((NodeImpl)server, "");
        Iterator<String> itr = collectionNameMap.keySet().iterator();
        while(itr.hasNext()) {
            String name = itr.next();
            if (name.endsWith(mapName))
                itr.remove();
        }
    }
    /**
     * Example: id "news" on a node whose key name is "hostA" gives "news_hostA".
     */
    private String getMapName(NodeImpl server, String collectionId) {
        StringBuilder sb = new StringBuilder(MAX_BASE_LENGTH);
        sb.append(collectionId);
        sb.append("_");
        sb.append(server.getKeyName());
        return sb.toString();
    }

    /**
     * Repeats the cache check because another thread may have filled the entry between the
     * unsynchronized miss and taking the lock. A failure in any remote call propagates before put,
     * so no entry is cached for it.
     */
    private synchronized String createMapEntryFor(Node server, CollectionConfiguration cfg) throws ExtendedException, IOException 
    {
        String mapName = getMapName((NodeImpl)server, cfg.getId());
        String collId = collectionNameMap.get(mapName);
        
        //attempt to create
        if(collId == null)
        {
            // One index list serves two purposes: it is searched for a reusable collection and
            // then supplies the names a new collection must avoid.
            IndexList nodeIndexes = getCollectionList(server);
            collId = searchCollectionList(nodeIndexes, cfg);
            if(collId == null)
               collId = createCollectionAt(server, nodeIndexes, cfg);
            
            collectionNameMap.put(mapName, collId);
        }
        return collId;
    }

    /**
     * Loops until attemptCreate reports success or throws. Each rejected name is added to the
     * taken set, so generateName moves to the next numbered suffix on each pass and never offers
     * the same name twice.
     */
    private String createCollectionAt(Node server, IndexList nodeIndexes, CollectionConfiguration cfg) 
            throws ExtendedException, IOException {
        //need unique names
        HashMap<String, String> nodeMappedNames = new HashMap<String, String>();
        
        //gather node unique naming
        if(nodeIndexes != null) {
            Vector indexes = nodeIndexes.getIndexItems();
            if(indexes != null) {
                Iterator<IndexList.IndexItem> itr = indexes.iterator();
                while (itr.hasNext()){
                    IndexList.IndexItem nodeColl = itr.next();
                    nodeMappedNames.put(nodeColl.getName(), nodeColl.getName());
                }                
            }
        }

        //loop until name is found or exception occurs.
        String seedName = null;
        // The loop ends only when attemptCreate returns false, leaving seedName set to the name
        // the server accepted.
        while(seedName == null) {
            //get name
            seedName = generateName(nodeMappedNames, cfg.getId());
            
            //attempt to create
            boolean retry = attemptCreate(server, seedName, cfg);
            if(retry) {
                //update cache to exclude seedName and retry.
                nodeMappedNames.put(seedName, seedName);
                seedName = null;
            }                
        }
                
        return seedName;
    }


    protected int getNumMapEntries() {
        return collectionNameMap.size();
    }


    /**
     * Example: for id "news", if "news_remote" and "news_remote_2" are taken, the loop tries
     * "news_remote_2" and then returns "news_remote_3". Ids longer than MAX_BASE_LENGTH are cut to
     * that length before the suffix is added.
     */
    protected String generateName(HashMap<String, String> nodeNames, String cfgId) {
        String baseName = cfgId;
        if(baseName.length() > MAX_BASE_LENGTH)
            baseName = baseName.substring(0, MAX_BASE_LENGTH);
        baseName += REMOTE_SUFFIX;
        String seedName = baseName;
        
        // The first candidate has no number, so numbering starts at 2.
        int i = 2;
        while(nodeNames.containsKey(seedName)) {
            //create suffix
            seedName = baseName + "_" + String.valueOf(i);
            i++;
        }

        return seedName;
    }

    /**
     * Returns false on HTTP 200 and true only for a non-200 reply whose error text contains
     * G0038E. A 401 reply, any other error or a refused connection is thrown as an exception
     * instead.
     */
    protected boolean attemptCreate(Node server, String seedName, CollectionConfiguration cfg) throws ExtendedException, IOException {
        boolean retry = false;
        //send an admin request
        Properties queryArgs = new Properties();
        queryArgs.put("action", "createCollection");
        queryArgs.put("collection", seedName);
        // Always AnalyzeDocOnly, which is the same use searchCollectionList requires, so a
        // collection created here can be found and reused by later lookups.
        queryArgs.put("use", CollectionConfiguration.Use.AnalyzeDocOnly.toString());
        queryArgs.put("enablengram",String.valueOf(cfg.isForceNgramForCJK()));
        String knownLang = cfg.getKnownLanguage();
        // Language and timezone are sent only when non-empty, so the server's own defaults apply
        // otherwise.
        if(knownLang != null && knownLang.length() > 0)
            queryArgs.put("language", knownLang);
        String timezone = cfg.getTimezone();
        if(timezone != null && timezone.length() > 0)
            queryArgs.put("timezone", timezone);
        
        String contextPath = ContextType.Api.getContextPath() + "/admin";

        //create collection
        MsgResponse createIndexResponse = null;

        try {
            createIndexResponse = NodeCommunication.sendMsg(server, null, contextPath, queryArgs, null, true);          
            int rc = createIndexResponse.getResponseCode();
            if(rc != HttpURLConnection.HTTP_OK) {
                if(rc == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Message msg = new Message("G0185E.HTTP_AUTH_ERROR", server.getName(), Integer.valueOf(server.getPort()));
                    throw new AuthorizationHttpNetworkException(msg);
                }
                // Otherwise, check which exception was thrown
                // If the collection exists exception was thrown,
                //  return true to retry
                // otherwise return error
                ExtendedException e1 = NodeCommunication.getErrorStreamAsException(createIndexResponse);
                // The check is null-guarded because the error stream may yield no exception, in
                // which case the reply counts as a plain HTTP error.
                retry = (e1 != null && e1.getFormattedText().contains("G0038E"));
                if(retry == false) {
                    Message msg = new Message("G0186E.HTTP_ERROR", server.getName(), Integer.valueOf(server.getPort()), Integer.valueOf(rc));
                    throw new HttpNetworkException(msg, e1, rc);                    
                }
            }

        } catch (java.net.ConnectException e) {
            Message msg = new Message("G0187E.HTTP_CONNECT_ERROR", server.getName(), Integer.valueOf(server.getPort()));
            throw new UnknownHostHttpNetworkException(msg, e, server.getName(), server.getPort());        
        } finally {
            // The response is closed in every outcome, including the thrown ones, so the
            // connection is released.
            if (createIndexResponse != null)
                createIndexResponse.close();
        }            
        return retry;
    }
    
    /**
     * Any status other than 200 throws, so a returned list always comes from a successful reply.
     */
    private IndexList getCollectionList(Node server) throws ExtendedException, IOException {
        IndexList nodeIndexes = null;
        //send an admin request
        Properties queryArgs = new Properties();
        queryArgs.put("action", "getIndexList");
        // Requests per-collection detail, which supplies the use, n-gram, language and timezone
        // fields that searchCollectionList compares.
        queryArgs.put("detail", "true");
        String contextPath = ContextType.Api.getContextPath() + "/admin";

        //request the index list
        MsgResponse getIndexListResponse = null;

        try {
            getIndexListResponse = NodeCommunication.sendMsg(server, null, contextPath, queryArgs, null, true);          
            int rc = getIndexListResponse.getResponseCode();
            if(rc != HttpURLConnection.HTTP_OK) {
                if(rc == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Message msg = new Message("G0185E.HTTP_AUTH_ERROR", server.getName(), Integer.valueOf(server.getPort()));
                    throw new AuthorizationHttpNetworkException(msg);
                } else {
                    Message msg = new Message("G0186E.HTTP_ERROR", server.getName(), Integer.valueOf(server.getPort()), Integer.valueOf(rc));
                    throw new HttpNetworkException(msg, rc);                    
                }
            } else {
                //get the list
                nodeIndexes =  IndexList.loadFrom(getIndexListResponse.getInputStream());            
            }
        } catch (java.net.ConnectException e) {
            Message msg = new Message("G0187E.HTTP_CONNECT_ERROR", server.getName(), Integer.valueOf(server.getPort()));
            throw new UnknownHostHttpNetworkException(msg, e, server.getName(), server.getPort());        
        } finally {
            if (getIndexListResponse != null)
                getIndexListResponse.close();
        }
        
        return nodeIndexes;
    }

    
    /**
     * Returns the name of the first listed collection whose settings all equal the
     * configuration's, or null if none match. A null language or timezone in the configuration
     * matches only a null value on the collection.
     */
    private String searchCollectionList(IndexList nodeIndexes, CollectionConfiguration cfg) {
        String collId = null;

        Vector indexes = nodeIndexes.getIndexItems();
        String knownLang = cfg.getKnownLanguage();
        String timezone = cfg.getTimezone();

        //check to see if we have a match
        if (indexes != null) {
            // The collId == null condition stops the scan at the first match.
            for ( int i = 0; (i < indexes.size()) && (collId == null);i++) {
                IndexList.IndexItem indexItem = (IndexList.IndexItem) indexes.get(i);                
                
                //check use
                if(!CollectionConfiguration.Use.AnalyzeDocOnly.equals(indexItem.getUse()))
                    continue;
                
                //check ngram flag
                if(cfg.isForceNgramForCJK() != indexItem.isNgram())
                    continue;
                    
                //check language setting
                if((knownLang == null && indexItem.getLanguage() != null) || 
                    (knownLang != null && !knownLang.equals(indexItem.getLanguage())))
                    continue;
                
                //check timezone
                if((timezone == null && indexItem.getTimezone() != null) || 
                    (timezone != null && !timezone.equals(indexItem.getTimezone())))
                    continue;
                
                //existing collection has same index configuration so use it
                collId = indexItem.getName();
            }
        }

        return collId;
    }
}
