/*
 * Filters search results by document-level access control. Both the static check by URI and the
 * per-result accept method wrap one document in a single-entry DocumentResultSetDemo. They hand it
 * to the collection's AccessCheckAdapter together with the user's identities, and a non-empty
 * validated result means the user may see the document. isAuthorized first finds the document in
 * the collection's Lucene text index by its uri term to read its crawl space id, while accept
 * takes the crawl space id and URI straight from the result.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.crawler.security.AccessCheckAdapter;
import com.ibm.es.nuvo.crawler.security.internal.demo.DocumentResultDemo;
import com.ibm.es.nuvo.crawler.security.internal.demo.DocumentResultSetDemo;
import com.ibm.es.nuvo.search.security.UserSecurityContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

public class ACLResultFilter extends ResultFilter {

	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Selects which AccessCheckAdapter the global security manager returns for each accept call.
	 */
	private String collectionId;
	private UserSecurityContext userSecurityContext;
	
	/**
	 * Test the ACL restrictions without a query
	 * @param documentURI URI of the document to check
	 * @param collectionId collection the document belongs to
	 * @param userSecurityContext security context of the user
	 * @throws ExtendedException
	 */
	public static boolean isAuthorized(String documentURI, String collectionId, UserSecurityContext userSecurityContext) throws ExtendedException {
		
		// Both handles start as null so the finally block closes only what was actually opened;
		// close failures are ignored so they cannot replace the return value or the wrapped
		// exception.
		IndexReader reader = null;
		TermDocs termDocs = null;
		try {
			reader = IndexReader.open(ConfigurationManager.getConfigurationManager().
					getCollection(collectionId).
					getIndexPath(IndexDescriptor.IndexType.Text));
			
			// search for the document based on its URI
			Term aTerm = new Term("uri", documentURI);
			// A docFreq of zero means no document carries this URI, so the user is reported as not
			// authorized without touching the security adapter.
			if (reader.docFreq(aTerm) > 0) {
				termDocs = reader.termDocs(aTerm);
				// if the uri is found, the document is found
				if (termDocs.next()) {
					// Only the first document matching the URI is checked; any further documents
					// with the same uri term are ignored.
					Document document = reader.document(termDocs.doc());
					AccessCheckAdapter accessCheckAdapter = 
						GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getSecurityManager().getAccessCheckAdapter(collectionId);

					DocumentResultDemo documentResult = new DocumentResultDemo();
					List documentResultList = new ArrayList();
					// _crwsp is read from the stored document; when the field is absent the crawl
					// space id stays unset and the check runs with the URI alone.
					Field crawlerSpaceId = document.getField("_crwsp");
					if (crawlerSpaceId != null)
						documentResult.setCrawlSpaceId(crawlerSpaceId.stringValue());
					documentResult.setURI(document.get("uri"));
					documentResultList.add(documentResult);
					DocumentResultSetDemo documentResultSet = new DocumentResultSetDemo();
					documentResultSet.setResultList(documentResultList);
					documentResultSet.setBlockSize(1);

					// if the access check failed an empty list is returned
					Iterator list = accessCheckAdapter.validateDocumentResult(documentResultSet, userSecurityContext.getIdentities()).iterator();
					// The adapter returns only the documents the identities may access, so one
					// remaining entry means authorized.
					if (list.hasNext()) {
						return true;
					} else {
						return false;
					}
				} else
					return false;
			} else
				return false;
		} catch (Exception e) {
			// Any failure while opening the index, reading the document or running the check is
			// rethrown as ExtendedException, so callers see an error rather than a false result.
			throw new ExtendedException(e);
		} finally {
			try {
				if (termDocs != null)
					termDocs.close();
			} catch (IOException e) {
			}
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * The collection and user context are fixed for the filter's lifetime and reused for every
	 * accept call.
	 */
	public ACLResultFilter(String collectionId, UserSecurityContext userSecurityContext) {
		super(Integer.MAX_VALUE);
		this.collectionId = collectionId;
		this.userSecurityContext = userSecurityContext;
	}

	@Override
	public boolean accept(ResultImpl result) throws ExtendedException {
		// without a user context no result is accepted
		if (userSecurityContext == null)
		{
			// A missing user context denies every result before any adapter lookup.
			return false;
		}
		
		AccessCheckAdapter accessCheckAdapter = 
        GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getSecurityManager().getAccessCheckAdapter(collectionId);

        // Create the DocumentResultSet object for the single result 
        DocumentResultSetDemo documentResultSet = new DocumentResultSetDemo();
        List documentResultList = new ArrayList();
        DocumentResultDemo documentResult = new DocumentResultDemo();
        // Only the first value of the result's _crwsp field is used as the crawl space id; a null
        // array leaves it unset.
        String[] cws = result.getFields("_crwsp");
        if (cws != null) 
          documentResult.setCrawlSpaceId(cws[0]);
        documentResult.setURI(result.getDocumentURI());
        documentResultList.add(documentResult);
        documentResultSet.setResultList(documentResultList);
        documentResultSet.setBlockSize(1);
        // if the access check failed an empty list is returned
        Iterator list = 
        	accessCheckAdapter.validateDocumentResult(documentResultSet, userSecurityContext.getIdentities()).iterator();

        // Same rule as isAuthorized: a non-empty validated list means the result is kept.
        if (list.hasNext())
          return true;
        else {
          return false;
        }
	}
}
