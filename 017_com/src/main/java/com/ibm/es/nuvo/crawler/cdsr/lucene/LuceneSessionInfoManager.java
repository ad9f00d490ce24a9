/*
 * Keeps, for each crawl space, a list of crawl sessions in memory and persists each session as
 * Lucene documents through the shared LuceneWriterWrapper. The constructor calls load(), which
 * reads every stored record, sorts it and rebuilds the per-space histories. A session from
 * openSession() is not registered until saveAsStarted(), which adds it to the history and writes a
 * start record; saveAsFinished() later writes a second, finish record under the same id. When a
 * history reaches manager.getNumRevision(), addSession evicts one session from both the index and
 * memory. After close(), writes and registrations are silently skipped.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucene;

import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfo;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfoManager;
import com.ibm.es.nuvo.crawler.util.hash.HashUtil;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;

public class LuceneSessionInfoManager implements SessionInfoManager {
	
	private final static ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer."+LuceneSessionInfoManager.class.getName());
	/**
	 * Every session record carries type=properties, and load() finds all records with this one
	 * term query.
	 */
	private final static TermQuery TYPE_QUERY = new TermQuery(new Term("type", "properties"));
	/**
	 * Indexed untokenized so the whole value is a single term that TYPE_QUERY matches exactly.
	 */
	private final static Field TYPE_FIELD = new Field("type", "properties", Field.Store.YES, Field.Index.UN_TOKENIZED);
	/**
	 * Also the monitor for every history list; addSession locks it before the writer, and store
	 * locks only the writer, so the lock order is always sessionMap then writer.
	 */
	private Map<String,List<SessionInfo>> sessionMap =  new HashMap<String,List<SessionInfo>>();
	private final LuceneMetadataStoreManager manager;
	private LuceneWriterWrapper writer;
	private volatile boolean isClosed;

	/**
	 * A session is stored as two documents, start and finish, which share the same id value so
	 * that one deleteDocuments call removes both.
	 */
	public class LuceneSessionInfo extends SessionInfo {
		
		private final String crawlSpaceId;
		/**
		 * Hash of crawlSpaceId plus "_" plus sessionId, used as the delete key in addSession; it
		 * must be recomputed whenever sessionId changes.
		 */
		private String id;

		public LuceneSessionInfo(String crawlSpaceId) {
			this.crawlSpaceId = crawlSpaceId;

			updateId();
		}
		/**
		 * Copies the finish record's values; a documentStatus other than CONSISTENT or
		 * INCONSISTENT leaves isAllDocumentsUpToDate as it was.
		 */
		public void setEnd(DocumentProperties doc) {
			spaceName  = doc.spaceName;
			finishTime = doc.timestamp;

			crawlStatus = doc.crawlStatus;
			configHash = doc.configHash;
			numOfCrawledDoc = doc.numOfCrawledDoc;
			crawlMode = doc.crawlMode;
			numOfDeletedDoc = doc.numOfDeletedDoc;
			numOfErrorDoc = doc.numOfErrorDoc;
			numOfInsertedDoc = doc.numOfInsertedDoc;
			numOfTotalDoc = doc.numOfTotalDoc;
			numOfUpdatedDoc = doc.numOfUpdatedDoc;
			maxLastModified = doc.maxLastModified;
			optionalData = doc.optionalData;
			
			lastForceCrawled = doc.lastForceCrawled;
			String document_status = doc.documentStatus;
			
			if(document_status.equals(SessionInfo.DocumentStatus.CONSISTENT.toString()))
				isAllDocumentsUpToDate = true;
			else if(document_status.equals(SessionInfo.DocumentStatus.INCONSISTENT.toString()))
				isAllDocumentsUpToDate = false;
		}
		/**
		 * Only timestamp and sessionId are taken from the start record; every other value comes
		 * from the finish record through setEnd.
		 */
		public void setStart(DocumentProperties doc) {
			startTime = doc.timestamp;
			sessionId = doc.sessionId;
			updateId();
		}

		private void updateId() {
			this.id = String.valueOf(HashUtil.hashCode64(crawlSpaceId))+"_"+String.valueOf(sessionId);
		}

		/**
		 * Appends a new document instead of replacing the start record; load() later pairs the two
		 * by sessionId and timestamp order.
		 */
		public void saveAsFinished() throws MetadataStoreException {
			DocumentProperties doc = createProperties();
			finishTime = doc.timestamp;

			store(doc);
			
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer("wrote finish "+doc.id);
			}
		}

		/**
		 * The timestamp is the current time, so the start record of a session always sorts before
		 * its later finish record; the boolean up-to-date flag is stored as a status string.
		 */
		private DocumentProperties createProperties() {
			DocumentProperties doc = new DocumentProperties();
			doc.spaceName = spaceName;
			doc.crawlSpaceId = crawlSpaceId;
			doc.sessionId = sessionId;
			doc.timestamp = System.currentTimeMillis();
			doc.id = id;
			doc.crawlMode = crawlMode;
			doc.crawlStatus = crawlStatus;
			doc.numOfTotalDoc = numOfTotalDoc;
			doc.numOfErrorDoc = numOfErrorDoc;
			doc.numOfCrawledDoc = numOfCrawledDoc;
			doc.numOfInsertedDoc = numOfInsertedDoc;
			doc.numOfUpdatedDoc = numOfUpdatedDoc;
			doc.numOfDeletedDoc = numOfDeletedDoc;
			doc.optionalData = optionalData;
			doc.configHash = configHash;
			doc.maxLastModified = maxLastModified;
			
			if(isAllDocumentsUpToDate == true)
				doc.documentStatus = SessionInfo.DocumentStatus.CONSISTENT.toString();
			else
				doc.documentStatus = SessionInfo.DocumentStatus.INCONSISTENT.toString();
			doc.lastForceCrawled = lastForceCrawled;
			
			return doc;
		}
		public void saveAsStarted() throws  MetadataStoreException  {
			DocumentProperties doc = createProperties();
			// Sets startTime to the record's timestamp and refreshes id before the session joins
			// the history.
			setStart(doc);

			// Registered before store so that any eviction and its index delete happen before the
			// new record is written; if the delete fails, the exception stops the store as well.
			addSession(crawlSpaceId,this);

			store(doc);


			if (tracer.isLoggable(Level.FINE)) {
				tracer.fine("wrote start "+doc.id);
			}
		}
	}

	/**
	 * Flat record of one session event; any extra Properties entries are written as fields named
	 * "prop_" plus the key and read back with the prefix removed.
	 */
	static class DocumentProperties extends  Properties implements Comparable<DocumentProperties> { 

		private static final long serialVersionUID = 1L;
		private final static String FLD_LUCENE_SESSION_INFO_ID = "LuceneSessionInfoID";
		private final static String FLD_CRAWLSPACE = "crawl_space_id";
		private final static String FLD_SESSION_ID = "session_id";
		private final static String FLD_HEADER = "prop_";



		private final static String FLD_TIMESTAMP = "timestamp";
		private String crawlSpaceId; 
		private long sessionId ;
		private long timestamp ;

		private final static String FLD_CRAWL_MODE = "crawl_mode";
		private String crawlMode;

		private final static String FLD_CRAWL_STATUS = "crawl_status";
		private String crawlStatus;

		private final static String FLD_NUM_TOTAL_DOC = "num_total_doc";
		private long numOfTotalDoc ;

		private final static String FLD_NUM_CRAWLED_DOC = "num_crawled_doc";
		protected long numOfCrawledDoc;

		private final static String FLD_NUM_ERROR_DOC = "num_error_doc";
		protected long numOfErrorDoc;

		private final static String FLD_NUM_INSERTED_DOC = "num_inserted_doc";
		protected long numOfInsertedDoc;

		private final static String FLD_NUM_UPDATED_DOC = "num_updated_doc";
		protected long numOfUpdatedDoc;

		private final static String FLD_NUM_DELETED_DOC = "num_deleted_doc";
		protected long numOfDeletedDoc;

		private final static String FLD_OPTINAL_DATA = "optional_data";
		protected byte[] optionalData;

		private final static String FLD_CONFIG_HASH = "config_hash";
		protected long configHash;

		private final static String FLD_MAXLASTMODIFIED = "max_lastmodified";
		protected long maxLastModified;
		
		private final static String FLD_SPACENAME = "spacename";
		protected String spaceName;
		
		private final static String FLD_DOCUMENTSTATUS = "document_status";
		protected String documentStatus;

		private final static String FLD_LAST_FORCE = "last_force_crawled";
		protected long lastForceCrawled;
		
		
		/**
		 * Set only when writing; the matching field is not stored, so records read back from the
		 * index leave it null.
		 */
		private String id;


		public DocumentProperties() {


		}



		/**
		 * Fields with unknown names, such as type, are ignored; a numeric field that does not
		 * parse throws NumberFormatException.
		 */
		public DocumentProperties(Document doc) {

			@SuppressWarnings("unchecked")
			Iterator<Field> iterator = doc.getFields().iterator();
			while(iterator.hasNext()){
				Field field = iterator.next();
				String name = field.name();
				if (FLD_OPTINAL_DATA.equals(name)) {
					optionalData = field.binaryValue();
					continue;
				}
				String value = field.stringValue();
				if(FLD_SPACENAME.equals(name)){
					spaceName = value.intern();
					continue;
				}else
				if (FLD_TIMESTAMP.equals(name)) {
					timestamp = Long.parseLong(value);
					continue;
				}
				if (FLD_SESSION_ID.equals(name)) {
					sessionId = Long.parseLong(value);
					continue;
				}
	
				if (FLD_CRAWLSPACE.equals(name)) {
					crawlSpaceId = value.intern();
					continue;
				}
	
				if (FLD_CRAWL_MODE.equals(name)) {
					crawlMode = value.intern();
					continue;
				}
				if (FLD_CRAWL_STATUS.equals(name)) {
					crawlStatus = value.intern();
					continue;
				}
				if (FLD_NUM_TOTAL_DOC.equals(name)) {
					numOfTotalDoc = Long.parseLong(value);
					continue;
				}
				if (FLD_NUM_CRAWLED_DOC.equals(name)) {
					numOfCrawledDoc = Long.parseLong(value);
					continue;
				}
	
				if (FLD_NUM_ERROR_DOC.equals(name)) {
					numOfErrorDoc = Long.parseLong(value);
					continue;
				}
	
				if (FLD_NUM_INSERTED_DOC.equals(name)) {
					numOfInsertedDoc = Long.parseLong(value);
					continue;
				}
	
				if (FLD_NUM_UPDATED_DOC.equals(name)) {
					numOfUpdatedDoc = Long.parseLong(value);
					continue;
				}
	
				if (FLD_NUM_DELETED_DOC.equals(name)) {
					numOfDeletedDoc = Long.parseLong(value);
					continue;
				}
	
	

				if (FLD_CONFIG_HASH.equals(name)) {
					configHash = Long.parseLong(value);
					continue;
				}
	
				if (FLD_MAXLASTMODIFIED.equals(name)) {
					maxLastModified = Long.parseLong(value);
					continue;
				}
				// For example, a field "prop_owner" becomes the property key "owner".
				if (name.startsWith(FLD_HEADER)) {
	
					setProperty(name.substring(FLD_HEADER.length()), value);
					continue;
				}
				if(name.equals(FLD_DOCUMENTSTATUS)){
					documentStatus = value.intern();
				}
				if(name.equals(FLD_LAST_FORCE)){
					lastForceCrawled = Long.parseLong(value);
				}
				
				
			}
		}

		/**
		 * Most values are stored but not indexed; only type, crawl_space_id and the session-info
		 * id are indexed, the last two as single terms without norms.
		 */
		public Document toDocument() {
			Document doc = new Document();
			doc.add(TYPE_FIELD);
			doc.add(new Field(FLD_SPACENAME,spaceName,Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_CRAWLSPACE, crawlSpaceId,  Field.Store.YES,Field.Index.NO_NORMS));
			doc.add(new Field(FLD_TIMESTAMP, String.valueOf(timestamp), Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_SESSION_ID, String.valueOf(sessionId), Field.Store.YES,Field.Index.NO));
			// Indexed but not stored: it can be matched by deleteDocuments yet is absent when the
			// document is read back.
			doc.add(new Field(FLD_LUCENE_SESSION_INFO_ID,id,Field.Store.NO,Field.Index.NO_NORMS));
			doc.add(new Field(FLD_CRAWL_MODE, crawlMode,  Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_CRAWL_STATUS, crawlStatus,  Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_NUM_TOTAL_DOC, String.valueOf(numOfTotalDoc), Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_NUM_CRAWLED_DOC, String.valueOf(numOfCrawledDoc), Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_NUM_ERROR_DOC, String.valueOf(numOfErrorDoc),Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_NUM_INSERTED_DOC, String.valueOf(numOfInsertedDoc),Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_NUM_UPDATED_DOC, String.valueOf(numOfUpdatedDoc),  Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_NUM_DELETED_DOC, String.valueOf(numOfDeletedDoc),Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_OPTINAL_DATA, optionalData, Field.Store.YES));
			doc.add(new Field(FLD_CONFIG_HASH, String.valueOf(configHash), Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_MAXLASTMODIFIED, String.valueOf(maxLastModified),Field.Store.YES,Field.Index.NO));
			doc.add(new Field(FLD_DOCUMENTSTATUS, documentStatus, Field.Store.YES, Field.Index.NO));
			doc.add(new Field(FLD_LAST_FORCE, String.valueOf(lastForceCrawled), Field.Store.YES, Field.Index.NO));

			// Entries are cast to String, so a non-String key or value put into these Properties
			// would throw ClassCastException here.
			for (Map.Entry<Object,Object> e : entrySet()) {
				String key = (String)e.getKey();
				String value = (String)e.getValue();
				doc.add(new Field(FLD_HEADER+key, value, Field.Store.YES,Field.Index.NO));
			}
			return doc;
		}

		/**
		 * Orders by crawlSpaceId, then sessionId, then timestamp, all ascending, and never returns
		 * 0 (ties give 1). For one session with timestamps 100 and 250, the record at 100 gives
		 * cmp = 150 > 0, so it returns -1 and sorts first.
		 */
		public int compareTo(DocumentProperties o) {
			long cmp = o.crawlSpaceId.compareTo(crawlSpaceId);
			if (cmp==0) {
				cmp = o.sessionId - sessionId;
			}
			if (cmp==0) {
				cmp = o.timestamp - timestamp;
			}
			return cmp > 0  ? -1 : 1;
		}

		/**
		 * Used for tracing the sorted list; prints the time elapsed since sessionId when sessionId
		 * holds a time value.
		 */
		public synchronized String toString() {
			return crawlSpaceId +"_"+sessionId +
			"+"+(timestamp-sessionId);
		}

	}
	/**
	 * The writer is taken from the manager, and the histories are fully loaded before the
	 * constructor returns.
	 */
	protected LuceneSessionInfoManager(LuceneMetadataStoreManager manager) throws MetadataStoreException {
		super();
		this.manager = manager;
		isClosed  = false;

		this.writer = manager.getWriter();
		load();
	}


	
	/**
	 * Returns a copy made under the lock, so callers can iterate it while other threads add
	 * sessions; an unknown name leaves an empty list in the map.
	 */
	public List<SessionInfo> getSessionHistory(String crawlSpaceName) {
		List<SessionInfo> result ;
		synchronized (sessionMap) {
			result = new ArrayList<SessionInfo>();
			result.addAll(getHistory(crawlSpaceName));
		}
		return result;
	}
	/**
	 * The returned session is not in any history and nothing is written until saveAsStarted is
	 * called.
	 */
	public SessionInfo openSession(final String crawlSpaceName) {
		return new LuceneSessionInfo(crawlSpaceName);
	}

	/**
	 * Creates and registers an empty list on a miss, so callers never get null.
	 */
	private List<SessionInfo> getHistory(String crawlSpaceName) {


		synchronized (sessionMap) {
			List<SessionInfo> history = sessionMap.get(crawlSpaceName);
			if (history == null) {
				history = new ArrayList<SessionInfo>();
				sessionMap.put(crawlSpaceName, history);
			}
			return history;
		}
	}
	/**
	 * With numRevision 3 and history [A finished, B finished, C unfinished], the backward scan
	 * picks C, stops at B and evicts C. If the newest entry is finished, the oldest entry is
	 * evicted. If every entry is unfinished, the scan ends at index 0. The size then stays at
	 * numRevision after the add.
	 */
	private void addSession(String crawlSpaceName,LuceneSessionInfo info) throws  MetadataStoreException {
		if (isClosed) {
			return;
		}
		synchronized (sessionMap) {
		List<SessionInfo> history = getHistory(crawlSpaceName);
		if (history.size() >= manager.getNumRevision()) {
			LuceneSessionInfo removeInfo = null;
				removeInfo = (LuceneSessionInfo)history.get(0);
				ListIterator<SessionInfo> it = history.listIterator(history.size()); 
				while (it.hasPrevious()) {
					SessionInfo si = it.previous();
					if (si.isFinished()) {
						break;
					}
					removeInfo = (LuceneSessionInfo)si;
				}
			// The wrapper's own methods synchronize on the same object, so holding it makes
			// delete, flush and commit one atomic step for other writers.
			synchronized (writer) {
				if (removeInfo != null) {
					try {
						
						writer.deleteDocuments(new Term(DocumentProperties.FLD_LUCENE_SESSION_INFO_ID,removeInfo.id ));
						writer.flush();
						writer.commit();
					
					} catch (IOException e) {
						throw new MetadataStoreException(e);
					}
					if (tracer.isLoggable(Level.FINE)) {
						tracer.fine("remove "+removeInfo.id);
					}

				}
			}
			// Reached only if the index delete succeeded, so memory and index drop the session
			// together.
			history.remove(removeInfo);
		}

		history.add(info);
		}
	}
	/**
	 * Reads every record, sorts it with compareTo, then walks the list: a record opens a new
	 * session, and the next record with the same sessionId closes it through setEnd. For example,
	 * with records (s1,t100), (s1,t250), (s2,t300), s1 gets a start and a finish, and s2 is left
	 * unfinished.
	 */
	private void load() throws  MetadataStoreException {
		IndexSearcher sc = null;
		try {
			sc = manager.getSearcher();
			Hits hits = sc.search(TYPE_QUERY);
			List<DocumentProperties> records = new ArrayList<DocumentProperties>();
		
			for(int i = 0;i < hits.length();i++){	
				DocumentProperties doc = new DocumentProperties(hits.doc(i));			
				records.add(doc);
				
			}	
			Collections.sort(records);
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer("Sorted list "+records);
			}
			// after sorting, a start record may be followed by the finish record of the same session
			LuceneSessionInfo last = null;
			long sessionId = 0;
			for (DocumentProperties si : records) {
				if (last != null) {
					if (sessionId != si.sessionId || last == null) {
						last = null;
					} else {
						last.setEnd(si);
						last = null;
						continue;
					}
				}
				if (last == null) {
					// The id is rebuilt from crawlSpaceId and sessionId because the stored
					// document does not contain it.
					last = new LuceneSessionInfo(si.crawlSpaceId);
					sessionId = si.sessionId;
					last.setStart(si);
					getHistory(si.crawlSpaceId).add(last);
				}	


			}
			if (tracer.isLoggable(Level.FINEST)) {
				tracer.finest(sessionMap+"");
			}


		} catch (IOException e) {
			throw new MetadataStoreException(e);
		}finally {
			try {
				// Close failures are ignored so that they do not replace an exception already
				// thrown from the try block.
				if (sc != null) sc.close();
			} catch (Exception e) {
			}
		}


	}
	
	/**
	 * Each record is added, flushed and committed at once, and the wrapper's commit reopens the
	 * underlying writer.
	 */
	private void store(DocumentProperties doc) throws  MetadataStoreException {
		if (isClosed) {
			return ;
		}
		synchronized (writer) {
			
			try {
				Document d = doc.toDocument();
				writer.addDocument(d);
				writer.flush();
				writer.commit();
			
			} catch (IOException e) {
				throw new MetadataStoreException(e);
			}
		}



	}
	
	/**
	 * Empty lists are skipped because getHistory and getSessionHistory create them for any name
	 * they are asked about.
	 */
	public List<String> getKnownCrawlSpaceNames() {
		List<String> list = new ArrayList<String>();
		synchronized(sessionMap) {
			for (Map.Entry<String,List<SessionInfo>> entry : sessionMap.entrySet()) {
				if (entry.getValue().size() > 0) {
					list.add(entry.getKey());
				}
			}
		}
		return list;
	}
	

	/**
	 * Only stops later writes; it closes neither the writer nor the searcher.
	 */
	void close() {
		isClosed = true;
	}
}
