/*
 * Keeps crawl metadata for folder-like nodes as a tree of in-memory Context objects, starting from
 * a root context that has no id and no parent. A caller descends with subContext, which builds a
 * child Context holding a NODE DocumentInfo, and climbs back with exit, which time-stamps that
 * record through enqueueDoc, adds the child-count change to the parent and returns the parent. The
 * upsert methods record nothing, so leaf items leave no trace. DocumentInfo maps its fields to and
 * from a Lucene Document, using FIELD_TYPE names as field names and "root" where a key or parent
 * is null.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucenenr;

import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.StoreContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class LuceneNoURIMetadataStore implements MetadataStore {

	private static final String COPYRIGHT = "Example Corp Confidential Source Materials. All Rights Reserved.";
    
    protected String id;
    public static final String KEY_CRAWLSPACE_ID = "crawl_space_id";
    
    /**
     * Set by close and reported by isClosed; the other methods here do not read it.
     */
    boolean isClosed;
    protected DocumentInfo rootDocument;
    /**
     * Handed out by getDefaultContext; it has no DocumentInfo, so exit on it returns null.
     */
    protected Context rootContext = new Context(null, null);
    
    /**
     * Only storeId is kept; the manager argument is not stored.
     */
    protected LuceneNoURIMetadataStore(LuceneNoURIMetadataStoreManager manager, String storeId)
            throws MetadataStoreException {
        super();
        this.id = storeId;
        isClosed = false;
    }

    public void close() throws MetadataStoreException {
        isClosed = true;
    }

    public StoreContext getDefaultContext() {
        return rootContext;
    }

    public boolean isClosed() {
        return isClosed;
    }

    /**
     * Written to the doctype field by name; load maps only these two names back.
     */
    protected enum DOCUMENT_TYPE {
        NODE, LEAF
    }
    
    /**
     * Constant names are used as Lucene field names through toString, so renaming one means load
     * no longer finds fields written under the old name.
     */
    protected enum FIELD_TYPE {
        urlhash, hash, parent, children, code, uri, crawled_date, normalized_uri, docid, doctype;
    }

    /**
     * Called by Context.exit with the context id; here it only sets crawledDate to the current
     * time in milliseconds and does not use key.
     */
    protected void enqueueDoc(Long key, DocumentInfo doc) throws MetadataStoreException {
        doc.crawledDate = System.currentTimeMillis();
    }
    
    /**
     * Counts entries that are untouched, have no children and never had any, then empties the map;
     * e.g. one touched entry, one with 2 children and one bare untouched entry give 1.
     */
    private int removeEntries(Map<Long, DocumentInfo> docs) throws MetadataStoreException {
        int touched = 0;
        if(docs.size()>0) {
		for(DocumentInfo info : docs.values()) {
		    if(!info.touched) {
	                if(info.numChildren==0 && !info.hadChildren) {
	                    touched++;
	                }
		    }
		}
        }
        // Clearing leaves countChildren returning 0 and getHash returning null for every hash
        // afterwards.
        docs.clear();
        return touched;
    }
    
    protected class  DocumentInfo {
        protected boolean touched;
        
        protected int code;
        protected Long hash;
        protected Long parent;
        protected String docid = "";
        
        /**
         * Current child count; hadChildren turns true when load finds a children field, so a node
         * that drops to zero children still writes that field.
         */
        protected int numChildren;
        protected boolean hadChildren;
        protected String uri;
        protected long crawledDate;
        protected DOCUMENT_TYPE docType;
        
        private boolean isLoaded = false;
        
        protected DocumentInfo(String docid, Long key, boolean isLeaf) {
		super();
		// Appends to the initial empty docid; e.g. docid "cs1" and key 42 give "cs142", and a null
		// key gives just "cs1".
		this.docid += docid + (key == null ? "" : key); 
		this.docType= isLeaf ? DOCUMENT_TYPE.LEAF : DOCUMENT_TYPE.NODE;
	}
        	
		/**
		 * A null key marks the root: urlhash becomes "root" and the docid field is the store id
		 * alone.
		 */
		Document toDocument(Long key) {
			Document d = new Document();
			d.add(new Field(LuceneNoURIMetadataStore.KEY_CRAWLSPACE_ID, LuceneNoURIMetadataStore.this.id, Field.Store.NO, Field.Index.NO_NORMS));
			d.add(new Field(FIELD_TYPE.urlhash.toString(), key != null ? String.valueOf(key) : "root", Field.Store.YES, Field.Index.NO_NORMS));
			if(hash != null)
				d.add(new Field(FIELD_TYPE.hash.toString(), String.valueOf(hash), Field.Store.YES, Field.Index.NO));
			d.add(new Field(FIELD_TYPE.code.toString(), String.valueOf(code), Field.Store.YES, Field.Index.NO));
			// A null parent is written as "root", which load recognises and skips, so the parent
			// stays null after a round trip.
			d.add(new Field(FIELD_TYPE.parent.toString(), parent != null ? String.valueOf(parent) : "root", Field.Store.YES, Field.Index.NO_NORMS));
			if(numChildren>0 || hadChildren)
				d.add(new Field(FIELD_TYPE.children.toString(), String.valueOf(numChildren), Field.Store.YES, Field.Index.NO));
			if(uri != null) {
				d.add(new Field(FIELD_TYPE.uri.toString(), uri, Field.Store.YES, Field.Index.NO_NORMS));
			}
			// The lower-cased uri is indexed but not stored, so exact-term searches can match the
			// lower-cased form while the stored uri keeps its case.
			if(uri!=null)
				d.add(new Field(FIELD_TYPE.normalized_uri.toString(), uri.toLowerCase(), Field.Store.NO, Field.Index.NO_NORMS));
			d.add(new Field(FIELD_TYPE.crawled_date.toString(), String.valueOf(crawledDate), Field.Store.YES, Field.Index.NO));
			// Built from the store id and key, not from the docid field; e.g. id "cs1", key 42
			// gives "cs142".
			d.add(new Field(FIELD_TYPE.docid.toString(), key != null ? LuceneNoURIMetadataStore.this.id + String.valueOf(key) : LuceneNoURIMetadataStore.this.id, Field.Store.NO, Field.Index.NO_NORMS));
			d.add(new Field(FIELD_TYPE.doctype.toString(), String.valueOf(docType), Field.Store.YES, Field.Index.NO_NORMS));
			return d;
		}
		
		/**
		 * Loads state from a query result
		 * @param key
		 * @param h
		 */
		public void load(String key, Document h) {
			  // Each field overwrites state only when present, so absent fields keep their current
			  // values; numeric fields go through parseLong or parseInt, which throw
			  // NumberFormatException on malformed text.
			  docid = key;
			  Field f = h.getField(FIELD_TYPE.hash.toString());
			  if(f!=null)
			    hash = Long.parseLong(f.stringValue());
			  
			  f = h.getField(FIELD_TYPE.parent.toString());
			  if(f!=null && !"root".equals(f.stringValue()))
			    parent = Long.parseLong(f.stringValue());

			  f = h.getField(FIELD_TYPE.children.toString());
			  if(f!=null) {
			    numChildren = Integer.parseInt(f.stringValue());
			    hadChildren = true;
			  }

			  f = h.getField(FIELD_TYPE.code.toString());
			  if(f!=null)
			    code = Integer.parseInt(f.stringValue());

			  f = h.getField(FIELD_TYPE.uri.toString());
			  if(f!=null) {
			  	  uri = f.stringValue();
			  }
			  
			  f = h.getField(FIELD_TYPE.crawled_date.toString());
			  if(f!=null) {
			  	  crawledDate = Long.parseLong(f.stringValue());
			  }
				f = h.getField(FIELD_TYPE.doctype.toString());
				if (f != null) {
					String doc_type = f.stringValue();
					// A doctype string matching neither name leaves docType as it was.
					if (doc_type.equals(DOCUMENT_TYPE.NODE.toString())) {
						this.docType = DOCUMENT_TYPE.NODE;
					} else if (doc_type.equals(DOCUMENT_TYPE.LEAF.toString())) {
						this.docType = DOCUMENT_TYPE.LEAF;
					}
				}
			  isLoaded = true;

		}
		/*
			 * (non-Javadoc)
			 * 
			 * @see java.lang.Object#toString()
			 */
		public String toString() {
			// uri must be set, since the StringBuilder(String) constructor throws
			// NullPointerException on null; e.g. uri "/a", hash 7, 3 children give "/a7-3
			// Loaded:false".
			StringBuilder b = new StringBuilder(uri);
			b.append(hash == null ? "null" : hash);
			b.append("-");
			b.append(numChildren);
			b.append(" Loaded:").append(isLoaded);
			return b.toString();
		}
	}
    
    /**
     * Cheap implementation of the Store Context
     * 
     *
     */
    class  Context implements StoreContext {
		private ContentSet data;
		private Long contextId;
		/**
		 * Keyed by url hash; read by countChildren and getHash and emptied by exit unless the mode
		 * is QUICK.
		 */
		private Map<Long,DocumentInfo> records = new HashMap<Long,DocumentInfo>();
		/**
		 * Subtracted from numChildren in exit, so the parent gains only the net change.
		 */
		private int initialRecords;
		private int numChildren;
		private Context parent;
		/**
		 * Null for the root context; set by subContext for every child context.
		 */
		private DocumentInfo documentInfo;
		private CrawlMode mode;
		
		/** Create a context with the given id and parent. */
		public Context(Long id, Context p) {
			contextId = id;
			parent = p;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#countChildren(long)
		 */
		public int countChildren(long hash) {
			// The long argument is boxed to Long for the lookup; an unknown hash counts as 0
			// children.
			DocumentInfo info = records.get(hash);
			return info == null ? 0 : info.numChildren;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#enter()
		 */
		public void enter() throws MetadataStoreException {
		}

		public StoreContext exit() throws MetadataStoreException {
			// A mode that was never set is null, which is not QUICK, so records are still cleared.
			if(CrawlMode.QUICK!=mode)
				removeEntries(records);
			if(documentInfo != null) {
				documentInfo.numChildren = numChildren;
					LuceneNoURIMetadataStore.this.enqueueDoc(this.contextId, documentInfo);
					if (parent != null){
						// E.g. numChildren 5 and initialRecords 0 add 5 to the parent's count.
						parent.numChildren+=(numChildren-initialRecords);
					}
					return parent;
			}
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#get()
		 */
		public ContentSet get() {
			return data;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#getHash(long)
		 */
		public Long getHash(long uh) {
			// Locks the records map while reading it.
			synchronized(records) {
				DocumentInfo old = records.get(uh);
				return old == null ? null : old.hash;
			}
		}
		
		/** Return the context's id. */
		public Long getId() {
			return contextId;
		}

		/** Return the context's parent. May be null if the context is the root. */
		public StoreContext getParent() {
			return parent;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#getRemovedDocumentNameIterator()
		 */
		public Iterator<String> getRemovedDocumentNameIterator() throws MetadataStoreException {
			// Callers get null rather than an empty iterator, so they must check before iterating.
			return null;
		}

		public void set(ContentSet s) {
			this.data = s;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#setMode(com.ibm.es.nuvo.crawler.admin.CrawlMode)
		 */
		public void setMode(CrawlMode mode) {
			this.mode = mode;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#subContext(long, long, java.lang.String)
		 */
		public StoreContext subContext(long pid, long cid, String uri) throws MetadataStoreException {
			// pid becomes both the new context's id and the record key; cid is kept as the hash
			// and the status code is fixed at 200; under the root the parent id is null and is
			// written as "root".
			Context sub = new Context(pid, this);
			DocumentInfo sdoc = new DocumentInfo(LuceneNoURIMetadataStore.this.id, pid, false);
			sdoc.parent = this.contextId;
			sdoc.hash = cid;
			sdoc.code = 200;
			sdoc.uri = uri;
			sub.documentInfo=sdoc;
			return sub;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#upsert(long,
		 *      long, java.lang.String)
		 */
		public void upsert(long subItemID, long childItem, String uri) throws MetadataStoreException {
			//In this style of metadatastore we do not log leaf nodes
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#upsert(long,
		 *      int, long, java.lang.String)
		 */
		public void upsert(long subItemID, int code, long childItem, String uri) throws MetadataStoreException {
			//In this style of metadatastore we do not log leaf nodes
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.es.nuvo.crawler.cdsr.StoreContext#upsertError(long,
		 *      int, boolean, java.lang.String)
		 */
		public void upsertError(long subItemID, int code, boolean errorFatal, String uri) throws MetadataStoreException {
			//In this style of metadatastore we do not log leaf nodes
		}

    }

}
