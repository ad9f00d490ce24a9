/*
 * Narrows Lucene search hits to those the current user may see, by asking the collection's access
 * check adapter, obtained from the global security manager, to validate document results built
 * from each hit's stored fields. The static isAuthorized checks a single uri. It opens its own
 * reader on the collection's text index and closes it before returning. The filter instance reads
 * through the reader passed to its constructor. Each result it builds carries its ScoreDoc, so the
 * hits that pass validation can be mapped back to Lucene results.
 */
package com.ibm.supa.search.filter;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.crawler.security.AccessCheckAdapter;
import com.ibm.es.nuvo.crawler.security.DSSecurityManager;
import com.ibm.es.nuvo.crawler.security.internal.demo.DocumentResultDemo;
import com.ibm.es.nuvo.crawler.security.internal.demo.DocumentResultSetDemo;
import com.ibm.es.nuvo.crawler.security.model.DocumentResult;
import com.ibm.es.nuvo.crawler.security.model.DocumentResultSet;
import com.ibm.es.nuvo.search.security.UserSecurityContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.ScoreDoc;

/**
 * Filters search results based on an ACL filter supplied by a UserSecurityContext.
 */

public class ACLResultFilter implements ResultFilter {
	
	private static final String copyright = "Acme Confidential OCO Source Materials " +
					"5724-R21 \u00A9 Copyright Acme Corp.  2006, 2007.   All Rights Reserved. The " +
					"source code for this program is not published or otherwise divested of its " +
					"trade secrets, irrespective of what has been deposited with the U.S. " +
					"Copyright Office."; 
	
	/**
	 * Supplied by the caller and only read here, never closed; it must stay open for as long as
	 * filter is called.
	 */
	private IndexReader indexReader;
	private String collectionId;
	/**
	 * When null, filter returns an empty array, so every hit is hidden.
	 */
	private UserSecurityContext userSecurityContext;
	
	public static boolean isAuthorized(String uri,
						    String collectionId,
						    UserSecurityContext userSecurityContext) throws ExtendedException {
		// Operation succeeds only when user is authorized to access uri.
		boolean authorized = false;
		// Both start null so the finally block closes only what was actually opened.
		IndexReader reader = null;
		TermDocs termDocs = null;
	    try {
	    	ConfigurationManager configManager = ConfigurationManager.getConfigurationManager();
	    	CollectionConfiguration collectionConfig = configManager.getCollection(collectionId);	
	    	reader = IndexReader.open(collectionConfig.getIndexPath(
	    			IndexDescriptor.IndexType.Text));
	    	Term uriTerm = new Term("uri", uri);
	    	// docFreq counts documents indexed with exactly this uri term; zero means the uri is
	    	// not in the index, and the method returns false without consulting the adapter.
	    	int docFreq = reader.docFreq(uriTerm);
	    	// Check whether a document with the given uri exists in the index.
	    	if (docFreq > 0) {
		    	termDocs = reader.termDocs(uriTerm);
		    	// Only the first matching document is checked, even if several documents share the
		    	// uri.
		    	if (termDocs.next()) {
		    		Document document = reader.document(termDocs.doc());
		    		DSSecurityManager manager = GlobalSystem.getSingleInstance().
						getGlobalCrawlerManager().getSecurityManager();
		    		AccessCheckAdapter adapter = manager.getAccessCheckAdapter(collectionId);
					DocumentResultDemo documentResult = new DocumentResultDemo();
					ArrayList<DocumentResult> resultList = new ArrayList<DocumentResult>();    	
		    		Field crawlspaceField = document.getField("_crwsp");
					if (crawlspaceField != null) {
						documentResult.setCrawlSpaceId(crawlspaceField.stringValue());
					}
					// Default uri field is used if securityuri isn't available
					String securityUri = document.get("securityuri");
					String orgUri = null;
					if (securityUri != null) {
						orgUri = securityUri;
					} else {
						orgUri = document.get("uri");
					}
					documentResult.setURI(orgUri);
					resultList.add(documentResult);
					DocumentResultSetDemo interimResultSet = new DocumentResultSetDemo();
					interimResultSet.setResultList(resultList);
					// Block size 1 matches the single result in the list.
					interimResultSet.setBlockSize(1);
					DocumentResultSet validatedResultSet = adapter.validateDocumentResult(
		    			interimResultSet, userSecurityContext.getIdentities());
					// If no results are returned, user doesn't have authority to access
					// the specified document (i.e. it's an ACL DENY).
					authorized = validatedResultSet.iterator().hasNext();
		    	}
	    	}
		} catch (Exception e) {
			// Configuration, index and adapter failures all surface as ExtendedException instead
			// of a false result.
			throw new ExtendedException(e);
		} finally {
			if (termDocs != null) {
				// Close failures are swallowed so they neither replace the computed result nor
				// mask an exception already being thrown.
				try { termDocs.close(); } catch (IOException e) { }
			}
			if (reader != null) {
				try { reader.close(); } catch (IOException e) { }
			}
		}
		return authorized;
	}
	
	public ACLResultFilter(IndexReader indexReader, String collectionId,
			UserSecurityContext userSecurityContext) {
		this.indexReader = indexReader;
		this.collectionId = collectionId;
		this.userSecurityContext = userSecurityContext;
	}
	
	public ScoreDoc[] filter(ScoreDoc[] scoreDocs, int firstRequestedResult,
			int numRequestedResults) throws ExtendedException {

		// Starts as an empty array so the method returns an array, never null, even when there is
		// no security context.
		ScoreDoc[] filteredDocs = new ScoreDoc[0];

		try {
			if (userSecurityContext == null) {
				return filteredDocs;
			}
			
			Vector<ScoreDoc> vScoreDocs = new Vector<ScoreDoc>();
			DSSecurityManager manager = GlobalSystem.getSingleInstance().
					getGlobalCrawlerManager().getSecurityManager();
			AccessCheckAdapter adapter = manager.getAccessCheckAdapter(collectionId);
			DocumentResultSet interimResultSet = generateInterimResult(scoreDocs);
			DocumentResultSet validatedResultSet = adapter.validateDocumentResult(interimResultSet,
					userSecurityContext.getIdentities());
			for (Iterator<DocumentResult> it = validatedResultSet.iterator(); it.hasNext();) {
				DocumentResult temp = it.next();
				// The cast relies on the adapter returning the ScoreDocResultDemo objects built by
				// generateInterimResult; any other type throws ClassCastException, which is
				// wrapped as ExtendedException.
				ScoreDocResultDemo docDemo = (ScoreDocResultDemo)temp;
				vScoreDocs.add(docDemo.getScoreDoc());
			}
			// The output follows the validated set's iteration order and holds only hits that
			// passed validation.
			filteredDocs = vScoreDocs.toArray(new ScoreDoc[vScoreDocs.size()]);
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
		return filteredDocs;
	}
	
	// Builds a result set for the access check adapter from the given score docs.
	private DocumentResultSet generateInterimResult(ScoreDoc[] docs)
			throws ExtendedException {
		DocumentResultSetDemo interimResultSet = new DocumentResultSetDemo();
		ArrayList<DocumentResult> resultList = new ArrayList<DocumentResult>();

		try {
			for (int i = 0; i < docs.length; i++) {
				ScoreDocResultDemo aResult = new ScoreDocResultDemo();
				// docs[i].doc is a document number within indexReader, so the score docs must come
				// from a search over that same reader.
				Document d = indexReader.document(docs[i].doc);
				Field crawlspaceField = d.getField("_crwsp");
				if(crawlspaceField!= null){
					aResult.setCrawlSpaceId(crawlspaceField.stringValue());
				}
				// Only the stored uri field is sent here; securityuri is not consulted on this
				// path.
				aResult.setURI(d.get("uri"));
				aResult.setScoreDoc(docs[i]);
				resultList.add(aResult);
			}
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
		interimResultSet.setResultList(resultList);
		// Block size equals the number of hits, for example 10 for ten score docs and 0 for an
		// empty array.
		interimResultSet.setBlockSize(docs.length);
		
		return interimResultSet;
	}
	
	/**
	 * Document result that keeps the ScoreDoc it was built from.
	 */
	private class ScoreDocResultDemo extends DocumentResultDemo {

		/**
		 * Links the validated result back to the Lucene hit it came from.
		 */
		private ScoreDoc scoreDoc;
		
		public void setScoreDoc(ScoreDoc scoreDoc){
			this.scoreDoc = scoreDoc;
		}

		public ScoreDoc getScoreDoc(){
			return scoreDoc;
		}
	}
}
