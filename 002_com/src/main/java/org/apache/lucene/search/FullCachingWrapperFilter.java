package org.apache.lucene.search;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.util.OpenBitSetDISI;

/**
 * Wraps another {@link Filter}'s to both store the results {@link DocIdSet} into memory
 * and reuse an in memory cached set ("filter once" strategy).
 * 
 * This wrapper is thread safe and allows multiple concurrent readers.
 * 
 */
public class FullCachingWrapperFilter extends Filter {

	private static final long serialVersionUID = 1L;
	protected final Filter filter;
	/**
	 * Weak keys let an entry go once its reader is no longer referenced elsewhere. Transient, so
	 * it is null after deserialization or the one-argument constructor, and is created on first
	 * use.
	 */
	protected transient WeakHashMap<IndexReader,DocIdSet> cache;
	
    /**
     * @see java.util.concurrent.locks.ReentrantReadWriteLock
     */
    protected final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock(true);
	public FullCachingWrapperFilter(Filter filter) {
		this.filter = filter;
	}
	/**
	 * 
	 * @param filter The {@link Filter} to cache
	 * @param preloadedCache Can be null.  This is used when you already have a baseline Filter (e.g. from warming)
	 */
	public FullCachingWrapperFilter(Filter filter, Map<IndexReader,DocIdSet> preloadedCache) {
		this.filter = filter;
		if (preloadedCache != null){
			this.appendToCache(preloadedCache);
		}
	}
	
	/**
	 * Extends the behavior of the inner filter by storing *internal* cachable representation
	 * of IndexReader->DocSet Hashmap.
	 * @param cache - appending DocIdSet for each IndexReader
	 */
	public void appendToCache(Map<IndexReader,DocIdSet> cache){
		this.readWriteLock.writeLock().lock();
		try{
			if (this.cache == null){
				this.cache = new WeakHashMap<IndexReader,DocIdSet>();
			}
			// An entry for a reader already cached is replaced by the supplied set.
			this.cache.putAll(cache);
		}finally{
	        this.readWriteLock.writeLock().unlock();
		}
		
	}
	
	
	@Override
	public DocIdSet getDocIdSet(IndexReader reader) throws IOException {
		DocIdSet cachableResult = null;
		this.readWriteLock.writeLock().lock();
		try{
			if (this.cache == null){
				this.cache = new WeakHashMap<IndexReader,DocIdSet>();
			}
			cachableResult = this.cache.get(reader);
			if (cachableResult != null){
				return cachableResult;
			}
			
		}finally{
	        this.readWriteLock.writeLock().unlock();
		}
		// Computed outside any lock, so the wrapped filter runs without blocking readers of other
		// cached entries.
		cachableResult = filter.getDocIdSet(reader);
		
		// Non-cacheable sets are copied into a bitset sized to maxDoc. A null iterator means no
		// matching documents, which maps to the shared empty set.
		if (cachableResult != null && !cachableResult.isCacheable()) {
			cachableResult = cachableResult.iterator() != null ? new OpenBitSetDISI(cachableResult.iterator(), reader.maxDoc()) : DocIdSet.EMPTY_DOCIDSET;
		}
		if (cachableResult != null){
			this.readWriteLock.writeLock().lock();
			try{
				this.cache.put(reader, cachableResult);
			}finally{
		        this.readWriteLock.writeLock().unlock();
			}
		}
		
		return cachableResult;
		
	}
	


}
