/*
 * Filters a search result set down to the documents a user can still reach. The constructor maps
 * each crawl space ID to the ID and type of the crawler that owns it. For each result,
 * validateDocumentResult then gets that crawler's adapter, asks it for an item finder bound to the
 * first identity's user name and password, and keeps the result only when the finder returns an
 * item for its URI. Results whose crawl space is unknown, or whose adapter fails, are checked with
 * a PublicItemFinder instead, and scanning stops once the output set reports enough results.
 */
package com.ibm.es.nuvo.crawler.security.internal;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Credentials;
import com.ibm.es.nuvo.crawler.adapter.ItemFinder;
import com.ibm.es.nuvo.crawler.adapter.ItemSet;
import com.ibm.es.nuvo.crawler.adapter.PublicItemFinder;
import com.ibm.es.nuvo.crawler.adapter.UserPasswordCredentials;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.runtime.BaseCrawlerManager;
import com.ibm.es.nuvo.crawler.security.AccessCheckAdapter;
import com.ibm.es.nuvo.crawler.security.DomainValidationException;
import com.ibm.es.nuvo.crawler.security.model.Credential;
import com.ibm.es.nuvo.crawler.security.model.DocumentResult;
import com.ibm.es.nuvo.crawler.security.model.DocumentResultSet;
import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.UserPasswordCredential;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Check effective rights on documents.
 */
public class AccessChecker implements AccessCheckAdapter
{
    private final static String COPYRIGHT = "Exampleco Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Exampleco 2006, 2008."
            + " All Rights Reserved."
            + "The source code for this program is "
            + "not published or otherwise divested of "
            + "its trade secrets, irrespective of what has "
            + "been deposited with the U.S. Copyright Office.";

    /**
     * Source of crawler controls and adapters; the two-argument constructor assigns it before
     * buildIDMap reads it.
     */
    private BaseCrawlerManager crawlerManager;

    /**
     * Keyed by crawl space ID and valued by the owning crawler's ID and type; filled in the
     * constructor and only read afterwards.
     */
    private Map<String, TypeIDPair> reverseIDMap = new HashMap<String, TypeIDPair>();

    /**
     * Default constructor
     * @deprecated
     */
    @Deprecated
    public AccessChecker()
    {
    }
    
    /**
     * Constructor
     */
    public AccessChecker( BaseCrawlerManager crawlerManager )
    {
        this.crawlerManager = crawlerManager;
        buildIDMap();
    }

    /**
     * Walks every crawler and each of its crawl spaces, so a crawler with two crawl spaces yields
     * two keys with equal TypeIDPair values, and a later put for the same crawl space ID replaces
     * the earlier one. If a CrawlerControlException is thrown, the entries added before it remain
     * and the rest are absent, which sends those results to the public finder.
     */
    private void buildIDMap()
    {

        CrawlerControl[] availableCrawlerControls;
        try
        {
            availableCrawlerControls = crawlerManager.getAvailableCrawlerControls();

            for (int i = 0; i < availableCrawlerControls.length; i++)
            {
                CrawlSpaceControl[] availableCrawlSpaceControls = crawlerManager
                        .getAvailableCrawlSpaceControls( availableCrawlerControls[i].getID() );

                for (int j = 0; j < availableCrawlSpaceControls.length; j++)
                {
                    TypeIDPair typeIDPair = new TypeIDPair();

                    typeIDPair.setId( availableCrawlerControls[i].getID() );
                    typeIDPair.setType( availableCrawlerControls[i].getType() );

                    reverseIDMap.put( availableCrawlSpaceControls[j].getID(), typeIDPair );
                }

            }
        } catch (CrawlerControlException e)
        {
            // no op
        }

    }

    static class TypeIDPair
    {
        private String id = "";

        private String type = "";

        public String getId()
        {
            return id;
        }

        public void setId( String string )
        {
            id = string;
        }

        public String getType()
        {
            return type;
        }

        public void setType( String string )
        {
            type = string;
        }
    }

    public DocumentResultSet validateDocumentResult(DocumentResultSet results, List<Identity> credentials)
            throws DomainValidationException
    {
        DocumentResultSetImpl resultSetImpl = new DocumentResultSetImpl();

        // Copies the caller's block size so the loop below stops at the same threshold; a block
        // size of 10 ends the scan once 11 results are kept.
        resultSetImpl.setBlockSize( results.getBlockSize() );
        // With no identities, this fresh UserPasswordCredential is bridged as is; otherwise only
        // the first identity counts, and its credential must be a UserPasswordCredential or the
        // cast throws ClassCastException.
        UserPasswordCredential passwordCredential = new UserPasswordCredential();

        if (credentials != null && credentials.size() > 0)
        {
            passwordCredential = (UserPasswordCredential) (credentials.get( 0 ).getCredential());
        }

        Iterator<DocumentResult> iterator = results.iterator();

        // Results are visited in input order, so the kept results keep that order and any after
        // the limit are never checked.
        while (iterator.hasNext() && !resultSetImpl.hasEnoughResults())
        {
            DocumentResult result = iterator.next();
            String crawlspaceID = result.getCrawlSpaceId();

            TypeIDPair typeIDPair = reverseIDMap.get( crawlspaceID );

            // A new finder is built for every result and is given a single URI.
            ItemFinder itemFinder = null;
            if (null != typeIDPair)
            {
                String crawlerID = reverseIDMap.get( crawlspaceID ).getId();
                String crawlerType = reverseIDMap.get( crawlspaceID ).getType();

                try
                {
                    itemFinder = crawlerManager.getAdapter( crawlerType, crawlerID )
                            .createItemFinder( credentialBridge( passwordCredential ) );
                } catch (AdapterException e1)
                {
                    // no op, use a "public" item finder
                    itemFinder = new PublicItemFinder();
                }

            }

            // Covers crawl space IDs that are missing from reverseIDMap.
            if (null == itemFinder)
            {
                itemFinder = new PublicItemFinder();
            }

            try
            {
                // The result is kept only if the finder's item set yields at least one row; an
                // AdapterException in any of these steps drops the result without failing the
                // whole call.
                itemFinder.addItem( result.getURI() );
                ItemSet itemSet = itemFinder.execute();

                if (itemSet.next())
                {
                    resultSetImpl.addDocumentResult( result );
                }

                itemSet.close();

            } catch (AdapterException e)
            {
                // no op, not add to resultSet
            }

        }

        return resultSetImpl;
    }

    /**
     * Converts the security-model credential into the adapter-layer UserPasswordCredentials by
     * copying its user name and password; any other Credential type fails the cast.
     */
    public static final Credentials credentialBridge( Credential passwordCredential )
    {
        UserPasswordCredential cred = (UserPasswordCredential) passwordCredential;
        return (new UserPasswordCredentials( cred.getUsername(), cred.getPassword() ));
    }
}
