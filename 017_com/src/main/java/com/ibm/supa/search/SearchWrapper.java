/*
 * Wraps one collection's SearchableImpl, taken from the SearchServiceImpl pool, and reaches its
 * non-public getIndexSearcher method and docHashCodes field through reflection. The reflective
 * handles are resolved once in a static initializer, and a missing member makes class
 * initialization fail. The constructor records the text index version, which
 * SearchUtils.getResults compares against stored results. Permission checks use the optional
 * UserSecurityContext, where null grants everything. close returns the searchable to the pool and
 * is also called from finalize, so callers should pair each construction with close.
 */
package com.ibm.supa.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.search.EmptyQueryException;
import com.ibm.es.nuvo.search.QueryLimitExceededException;
import com.ibm.es.nuvo.search.ResultImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.search.cache.CacheSearcher;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.supa.security.Permission;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;

/**
 * Wrapper class for SearchableImpl that exposes its index searchers
 * and document hashes through reflection
 *
 */
public class SearchWrapper {
	private static Method GET_INDEX_SEARCHER;
	private static Field DOC_HASHES;

	private String collectionId;
	private SearchableImpl searchable;
	/**
	 * Single-element argument array that every getIndexSearcher call on this instance reuses.
	 */
	private Object[] params = new Object[1];
	private UserSecurityContext usc;
	/**
	 * Captured once at construction and not refreshed, so it reflects the index as it was when the
	 * wrapper was created.
	 */
	private final long indexVersion; 
	
	static {
		Class<SearchableImpl> clazz = SearchableImpl.class;
		
		try {
			Class<?>[] classes = { IndexDescriptor.IndexType.class };
			GET_INDEX_SEARCHER = clazz.getDeclaredMethod("getIndexSearcher", classes);
		} catch (NoSuchMethodException e) {
			// Thrown from a static initializer, so the class fails to initialize and cannot be
			// used at all.
			throw new RuntimeException(e);
		}
		// getDeclaredMethod also finds non-public methods, but invoking one requires
		// setAccessible.
		GET_INDEX_SEARCHER.setAccessible(true);
		
		try {
			DOC_HASHES = clazz.getDeclaredField("docHashCodes");
		} catch(NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
		DOC_HASHES.setAccessible(true);
	}
	
	/**
	 * Get a searcher for a collection. If usc is null, no permission
	 * checks are made.
	 */
	public SearchWrapper(String collectionId, UserSecurityContext usc) throws SiapiException {
		this.collectionId = collectionId;
		try {
			searchable = (SearchableImpl)SearchServiceImpl.getInstance().getSearchable(null, collectionId);
		} catch (ExtendedException e) {
			// Lookup failures from the search service are rethrown as SiapiException with codes 1
			// and 24, keeping the cause.
			throw new SiapiException(1, 24, e.getMessage(), e);
		}
		this.usc = usc;
		// Reading the version needs the text index searcher, so construction fails if it cannot be
		// obtained.
		indexVersion = getTextIndexReader().getVersion(); 
	}
	
	public long getIndexVersion() {
		return indexVersion;
	}
	
	public String getCollectionId() {
		return collectionId;
	}
	
	public IndexSearcher getIndexSearcher(IndexDescriptor.IndexType type) throws SiapiException {
		if(searchable == null) {
			// After close the searchable is null, so this returns null instead of throwing.
			return null;
		}
		
		params[0] = type;
		try {
			return (IndexSearcher)GET_INDEX_SEARCHER.invoke(searchable, params);
		} catch (Exception e) {
			// Any reflection failure, including an exception thrown inside getIndexSearcher, is
			// reported with the same message and kept as the cause.
			SiapiException exc = new SiapiException(1, 24, "Failed to obtain index searcher");
			exc.initCause(e);
			throw exc;
		}
	}
	
	public long[] getDocHashes() throws SiapiException {
		try {
			// Field.get returns the array object held by the searchable, not a copy.
			return (long[])DOC_HASHES.get(searchable);
		} catch(Exception e) {
			SiapiException exc = new SiapiException(1, 24, "Failed to obtain doc hashes");
			exc.initCause(e);
			throw exc;
		}
	}

	/**
	 * Return the underlying searchable to the service
	 */
	public void close() {
		try {
			if(searchable != null)
			{
				// Setting the field to null afterwards means a second close, or the one from
				// finalize, does not return the searchable twice.
				SearchServiceImpl.getInstance().putSearchable(searchable);
				searchable = null;
			}
		} catch (ExtendedException e) {
			throw new RuntimeException(e);
		}
	}
	
	public Searchable getSearchable() {
		return searchable;
	}

	/**
	 * Returns the searchable if the caller never closed this wrapper.
	 */
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}

	public boolean equals(Object o) {
		if(o instanceof SearchWrapper) {
			// Two wrappers are equal when their searchables are equal; hashCode derives from the
			// same object, so the two stay consistent.
			return searchable.equals(((SearchWrapper)o).searchable);
		}
		
		return false;
	}
	
	public int hashCode() {
		return searchable.hashCode()+1;
	}
	
	public ResultSet search(Query query) throws ExtendedException {
		try {
			return searchable.search(query);
		} catch(ExtendedException e) {
			// Tested before the subclass checks, so a parse error is reported as bad syntax
			// whatever its class.
			if(e instanceof QueryNodeParseException) {
				Message msg = new Message("S0032E.QUERY_BAD_SYNTAX");
				throw new ExtendedException(msg);
			} else if(e instanceof EmptyQueryException) {
				Message msg = new Message("S0077E.EMPTY_PARSED_QUERY");
				throw new ExtendedException(msg);
			} else if(e instanceof QueryLimitExceededException) {
				Message msg = new Message("S0215E.PER_DAY_QUERY_LIMIT_EXCEEDED");
				throw new ExtendedException(msg);
			}
			throw e;	
		} 
	}
	
	public IndexReader getTextIndexReader() throws SiapiException {
		return getIndexSearcher(IndexDescriptor.IndexType.Text).getIndexReader();
	}
	
	public CollectionConfiguration getCollectionConfig() throws ConfigurationManagerException {
		return ConfigurationManager.getConfigurationManager().getCollection(collectionId);
	}
	
	public boolean canSearchCollection() {
		// A null context grants access; otherwise the user needs SEARCH permission on this
		// collection.
		return usc == null || usc.hasPermission(collectionId, Permission.User.SEARCH);
	}
	
	public boolean canViewCollectionContents() {
		// Same rule as canSearchCollection but with VIEW permission; SpanResultImpl uses it to
		// decide whether a URI is clickable.
		return usc == null || usc.hasPermission(collectionId, Permission.User.VIEW);
	}
	
	/**
	 * Updates the cached property for each result
	 * 
	 * @param resultArray
	 *            the ResultImpl array
	 */
	public void updateCachedProperty(ResultImpl[] resultArray) throws SiapiException,
			IOException {
		if (resultArray != null) {
			// The cache searcher is looked up once and shared by every result in the array; a null
			// array is ignored.
			CacheSearcher cacheSearcher = (CacheSearcher) getIndexSearcher(IndexDescriptor.IndexType.Cache);
			for (ResultImpl resultImpl : resultArray) {
				updateCachedProperty(resultImpl, cacheSearcher);
			}
		}
	}

	/**
	 * Update the cached property for the single ResultImpl
	 */
	public void updateCachedProperty(ResultImpl resultImpl) throws SiapiException,
			IOException {
		CacheSearcher cacheSearcher = (CacheSearcher) getIndexSearcher(IndexDescriptor.IndexType.Cache);
		updateCachedProperty(resultImpl, cacheSearcher);
	}

	/**
	 * Update the cached property for a result.
	 */
	private void updateCachedProperty(ResultImpl resultImpl, CacheSearcher cacheSearcher)
			throws IOException {
		// Defaults to "false"; it becomes "true" only when a cache searcher exists, the user may
		// view contents, and the document is in the cache.
		resultImpl.setProperty("cached", "false");
		if (cacheSearcher != null && canViewCollectionContents()) {
			if (cacheSearcher.exists(resultImpl.getDocumentID())) {
				resultImpl.setProperty("cached", "true");
			}
		}
	}	

}
