/*
 * Keeps one DocContents per document and field, in a separate map per field name. It registers as
 * an eviction handler on the document caches, and on each eviction it drops that document's
 * entries from every field map.
 */
package com.ibm.supa.docInfo;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.ReferenceMap;

public class DocContentsCacheImpl implements DocumentCache.EvictionHandler, DocContentsCache {

	
	private static final int CACHE_SIZE = 100;
	@SuppressWarnings("unchecked")
	private Map<String, Map<TokenizedDocument, DocContents>> cache = new HashMap();
	private List<DocumentCache> docCaches;
	
	
	/**
	 * Unregisters from the previous caches before registering with the new list, so callbacks
	 * never arrive from both.
	 */
	public void setDocumentCaches(List<DocumentCache> docCaches) {
		if (this.docCaches != null) {
			for (DocumentCache docCache : this.docCaches) {
				docCache.removeHandler(this);
			}
		}
		
		for (DocumentCache docCache : docCaches) {
			docCache.addHandler(this);
		}
		this.docCaches = docCaches;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleEviction(TokenizedDocument tDoc) {
		synchronized (cache) {
			for (Map<TokenizedDocument, DocContents> lookup : cache.values()) {
				lookup.remove(tDoc);
			}
		}
	}
	
	@Override
	public DocContents lookup(TokenizedDocument tDoc, String field) {
		Map<TokenizedDocument, DocContents> lookup;
		synchronized (cache) {
			lookup = cache.get(field);
			if (lookup == null) {
				// The default ReferenceMap holds values softly, so the garbage collector may clear
				// entries under memory pressure.
				lookup = Collections.synchronizedMap(new ReferenceMap());
				cache.put(field, lookup);
			}
		}
		synchronized (lookup) {
			DocContents result = lookup.get(tDoc);
			if (result == null) {
				result = new DocContents(tDoc, field);
				// Random eviction: with 100 entries and Math.random() returning 0.42, target is 42
				// and the 43rd key in iteration order is removed before the new entry is added.
				if (lookup.size() == CACHE_SIZE) {
					// evict a random entry to make room
					Set<TokenizedDocument> keys = lookup.keySet();
					int target =  (int) (Math.random() * keys.size());
					for (TokenizedDocument key : keys) {
						if (target == 0) {
							lookup.remove(key);
							break;
						}
						--target;
					}
				}
				lookup.put(tDoc, result);
			}
			return result;
		}
	}
	
}
