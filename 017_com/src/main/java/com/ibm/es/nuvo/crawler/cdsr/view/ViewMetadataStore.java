/*
 * Keeps a crawl space's folder and URI records as documents in a Lucene index reached through the
 * manager, keyed by this store's id followed by a folder id or hashed document id. Writes go
 * through the inherited writer under a lock on it: folder saves and deletes commit at once, while
 * URI updates and deletes wait for commitRepository. Most reads open a searcher per call. loadURIs
 * and initializeDeletedSearcher instead keep one open in a field, so isExistWithCommitedFodler and
 * stillExistInCommitedFodler must be called after them and see the index as it was when that
 * searcher opened.
 */
package com.ibm.es.nuvo.crawler.cdsr.view;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.lucene.AbstractLuceneStore;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneMetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneMetadataStoreManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TermQuery;

public class ViewMetadataStore extends LuceneMetadataStore {

	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Systems 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise " 
			+ "divested of its trade secrets, irrespective of what has " 
			+ "been deposited with the U.S. Copyright Office.";
	private FolderStore folderStore = new FolderStore(this);
	private URIStore uriStore = new URIStore(this);
	private String location;
	/**
	 * Kept open between calls: set by loadURIs, read by isExistWithCommitedFodler, released by
	 * close.
	 */
	private IndexSearcher commitedURISearcher = null;
	/**
	 * Set by initializeDeletedSearcher, read by stillExistInCommitedFodler, released by close.
	 */
	private IndexSearcher deletedURISearcher = null;

	/**
	 * @param manager
	 * @param id
	 * @throws MetadataStoreException 
	 */
	public ViewMetadataStore(LuceneMetadataStoreManager manager, String id)
			throws MetadataStoreException {
		super(manager, id);
	}
	
	public FolderStore getFolderStore() {
		return folderStore;
	}
	
	public URIStore getURIStore() {
		return uriStore;
	}
	/**
	 * @param folderInfo
	 * @throws MetadataStoreException 
	 */
	void saveFolder(FolderInfo folderInfo) throws MetadataStoreException {
		// With no writer the save is skipped without any error.
		if ( writer != null ) {
			synchronized ( writer ) {
				try {
					Document doc = folderInfo.toDocument();
					 
					// Deleting any record with the same docid before adding makes this an
					// insert-or-replace, so saving one folder twice leaves a single record.
					writer.deleteDocuments(new Term(FolderInfo.FIELD_TYPE.docid.toString(), folderInfo.getDocId()));
					writer.addDocument(doc);
					// Flush and commit make the folder record visible to searchers opened
					// afterwards, unlike updateURIInfo.
					writer.flush();
					writer.commit();

				} catch (IOException e) {
					Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
					msg.addArgument(location);
					throw new MetadataStoreException(msg, e);
				}
			}
		}
	}
	
	/** 
	 * @throws MetadataStoreException
	 */
	ArrayList<FolderInfo> loadFolders() throws MetadataStoreException {

		Searcher searcher = null;

		try {
			// A new searcher for each call, closed in finally; a failure while closing is only
			// printed, so it cannot replace the result or the original error.
			searcher = manager.getSearcher();

			// Search all FolderInfo records of this CrawlSpace
			ArrayList<FolderInfo> fis = new ArrayList<FolderInfo>();
			// Only documents whose crawlspaceid equals this store's id match; a BooleanQuery
			// holding one MUST clause matches the same documents as that term query alone.
			Query q1 = new TermQuery(new Term(FolderInfo.FIELD_TYPE.crawlspaceid.toString(),
					getId()));
			BooleanQuery q = new BooleanQuery();
			q.add(q1, BooleanClause.Occur.MUST);
			
			
			Hits hits = searcher.search(q);

			for ( int i = 0; i < hits.length(); i++ ) {
				Document doc = hits.doc(i);
				String docId = doc.getField(FolderInfo.FIELD_TYPE.docid.toString()).stringValue();
				// The placeholder values are passed to load together with the document and the
				// docid read from its stored field.
				FolderInfo fi = new FolderInfo(null,0L,0L);
				fi.load(docId,doc);
				fis.add(fi);
			}

			return fis;
		} catch (IOException e) {
			Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
			msg.addArgument(location);
			throw new MetadataStoreException(msg, e);
		} finally {
			try {
				if ( searcher != null ) {
					searcher.close();
				}
			} catch (IOException e ) {
				e.printStackTrace();
			}
		}
	}
	
	Set<Long> loadURIs(long folderHash) throws MetadataStoreException {

		// Any searcher from an earlier call is closed first, so only the latest stays open; it is
		// left open on return because isExistWithCommitedFodler searches with it.
		if ( commitedURISearcher != null ) {
			try {
				commitedURISearcher.close();
				commitedURISearcher = null;
			} catch (IOException e ) {
				e.printStackTrace();
			}
		}

		commitedURISearcher = manager.getSearcher();
		
		Searcher searcher = commitedURISearcher;

			// Search all URI records of this folder
			Set<Long> uriHashes = new HashSet<Long>();

			// The folder key is the store id followed by the decimal hash, e.g. id cs1 and hash 42
			// give cs142, and hash -7 gives cs1-7.
			String lfolderHash = getId()+String.valueOf(folderHash);
			
			Query q1 = new TermQuery(new Term(URIInfo.FIELD_TYPE.folderId.toString(), lfolderHash));
			BooleanQuery q = new BooleanQuery();
			q.add(q1, BooleanClause.Occur.MUST);
			
			
			try{
				Hits hits = searcher.search(q);
	
				for ( int i = 0; i < hits.length(); i++ ) {
					Document doc = hits.doc(i);
	
					// Each hit's uriHash field is parsed back to a long; equal hashes collapse
					// into one set entry.
					long uriHash = Long.parseLong(doc.getField(URIInfo.FIELD_TYPE.uriHash.toString()).stringValue());
					
					uriHashes.add(uriHash);
				}
			} catch (IOException e) {
				Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
				msg.addArgument(location);
				throw new MetadataStoreException(msg, e);
			}

			return uriHashes;
	}
	/**
	 * @param uriInfo
	 * @throws MetadataStoreException 
	 */
	void updateURIInfo(URIInfo uriInfo) throws MetadataStoreException {
		// Same insert-or-replace as saveFolder, keyed on docId, but with no flush or commit; new
		// searchers see it only after commitRepository, or after a later saveFolder or
		// deleteFolderInfo commits the writer.
		if ( writer != null ) {
			synchronized ( writer ) {
				try {
					Document doc = uriInfo.toDocument();
					 
					writer.deleteDocuments(new Term(URIInfo.FIELD_TYPE.docId.toString(), uriInfo.getDocId()));
					writer.addDocument(doc);
		
				} catch (IOException e) {
					Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
					msg.addArgument(location);
					throw new MetadataStoreException(msg, e);
				}
			}
		}
	}
	/**
	 * @param hashedDocId
	 */
	void deleteURIInfo(String hashedDocId) throws MetadataStoreException {
		if ( writer != null ) {
			synchronized ( writer ) {
				try {
					// The store id is prefixed here, so callers pass only the hashed part; the
					// delete stays pending until a commit.
					String docId = getId() + hashedDocId;
					writer.deleteDocuments(new Term(URIInfo.FIELD_TYPE.docId.toString(), docId));
		
				} catch (IOException e) {
					Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
					msg.addArgument(location);
					throw new MetadataStoreException(msg, e);
				}
			}
		}
		
	}
	/**
	 * @param folderId
	 */
	void deleteFolderInfo(Long folderId) throws MetadataStoreException
	{
		if ( writer != null ) {
			synchronized ( writer ) {
				try {
					// Key built as in loadURIs, e.g. cs1 and 42 give cs142; unlike URI deletes,
					// this commits at once.
					String docId = getId() + String.valueOf(folderId);
					writer.deleteDocuments(new Term(FolderInfo.FIELD_TYPE.docid.toString(), docId));
					writer.flush();
					writer.commit();
				} catch (IOException e) {
					Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
					msg.addArgument(location);
					throw new MetadataStoreException(msg, e);
				}
			}
		}
	}

	/**
	 * @param hashedDocId
	 */
	public String getURIString(String hashedDocId) throws MetadataStoreException {

		Searcher searcher = null;
		try {
			searcher = manager.getSearcher();
			
			// Finds the URI record by its prefixed docId and returns the uri field of the first
			// hit, or null when nothing matches.
			String docId = getId()+ hashedDocId;
				
			Query q1 = new TermQuery(new Term(URIInfo.FIELD_TYPE.docId.toString(), docId));				
			
			BooleanQuery q = new BooleanQuery();
			q.add(q1, BooleanClause.Occur.MUST);
			
			String uriStr = null;
			Hits hits = searcher.search(q);			
			if ( hits.length() > 0 ) {
				Document doc = hits.doc(0);				
				uriStr = doc.getField(URIInfo.FIELD_TYPE.uri.toString()).stringValue();
			}
			return uriStr;
			
		} catch (IOException e) {
			Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
			msg.addArgument(location);
			throw new MetadataStoreException(msg, e);
		} finally {
			try {
				if ( searcher != null ) {
					searcher.close();
				}
			} catch (IOException e ) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public synchronized void close() throws MetadataStoreException {

		// A failure closing one kept searcher is printed and does not stop the other from closing
		// or the inherited close from running.
		if ( commitedURISearcher != null ) {
			try {
				commitedURISearcher.close();
				commitedURISearcher = null;
			} catch (IOException e ) {
				e.printStackTrace();
			}
		}
		if ( deletedURISearcher != null ) {
			try {
				deletedURISearcher.close();
				deletedURISearcher = null;
			} catch (IOException e ) {
				e.printStackTrace();
			}
		}
		
		super.close();
	}
	
	
	// Is the same URI existed in same folder using committed version ?
	public boolean isExistWithCommitedFodler(Long folderId, Long[] folderHashes) throws MetadataStoreException{
		boolean is_found = false;
		
		// Depends on loadURIs having run; until then this field is null.
		Searcher searcher = commitedURISearcher;
		
		BooleanQuery bq = new BooleanQuery();
		BooleanQuery bq_h = new BooleanQuery();
		
		// The key matched against the uriId field is the store id followed by folderId.
		String lFolderHash = getId()+String.valueOf(folderId);
		
		Query q1 = new TermQuery(new Term(URIInfo.FIELD_TYPE.uriId.toString(),lFolderHash));
		bq.add(q1, BooleanClause.Occur.MUST);
		Query q2 = new TermQuery(new Term(URIInfo.FIELD_TYPE.code.toString(),"200"));
		bq.add(q2, BooleanClause.Occur.MUST);
		
		// The hashes form an OR group nested as one MUST clause, so a hit needs the uriId key,
		// code 200 and at least one of the given folder hashes.
		for (Long folderHash : folderHashes ) {
			Query q = new TermQuery(new Term(URIInfo.FIELD_TYPE.folderHash.toString(),String.valueOf(folderHash)));
			bq_h.add(q, BooleanClause.Occur.SHOULD);
		}
		
		bq.add(bq_h, BooleanClause.Occur.MUST);
		
		try {
			Hits hits = searcher.search(bq);

			if ( hits.length() > 0 ) {
				is_found = true;
			}
		} catch (IOException e) {
			Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
			msg.addArgument(location);
			throw new MetadataStoreException(msg, e);
		}
		
		return is_found;
	}
	
	public void initializeDeletedSearcher()throws MetadataStoreException{
		// The previous searcher is closed before a new one replaces it, so repeated calls keep
		// only one open.
		if ( deletedURISearcher != null ) {
			try {
				deletedURISearcher.close();
			} catch (IOException e ) {
				e.printStackTrace();
			}
		}
		
		deletedURISearcher = manager.getSearcher();
	}
	
	
	public boolean stillExistInCommitedFodler(Long folderId, Long[] folderHashes) throws MetadataStoreException{
		boolean is_found = false;
		
		// Depends on initializeDeletedSearcher having run first.
		Searcher searcher = deletedURISearcher;
		
		BooleanQuery bq = new BooleanQuery();
		BooleanQuery bq_h = new BooleanQuery();
		
		String lFolderHash = getId()+String.valueOf(folderId);
		
		// Same match as isExistWithCommitedFodler without the code 200 condition, so records with
		// any code count.
		Query q1 = new TermQuery(new Term(URIInfo.FIELD_TYPE.uriId.toString(),lFolderHash));
		bq.add(q1, BooleanClause.Occur.MUST);
		
		
		for (Long folderHash : folderHashes ) {
			Query q = new TermQuery(new Term(URIInfo.FIELD_TYPE.folderHash.toString(),String.valueOf(folderHash)));
			bq_h.add(q, BooleanClause.Occur.SHOULD);
		}
		
		bq.add(bq_h, BooleanClause.Occur.MUST);
		
		try {
			Hits hits = searcher.search(bq);

			if ( hits.length() > 0 ) {
				is_found = true;
			}
		} catch (IOException e) {
			Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR");
			msg.addArgument(location);
			throw new MetadataStoreException(msg, e);
		}
		
		return is_found;
	}
	
	
	
	
	
	//--------------------------------------------------------

	List<URIInfo> getErrorUris(int maxSize){
		try {
			Searcher searcher = null;

			List<URIInfo> uriInfos = new Vector<URIInfo>();
			
			try {
				searcher = manager.getSearcher();

				// Search all uris of this crawl space which are not code 200
				TermQuery q1 = new TermQuery(new Term(AbstractLuceneStore.FIELD_TYPE.code.toString(), "200"));
				TermQuery q2 = new TermQuery(new Term("_for_uri", ""));
				TermQuery q3 = new TermQuery(new Term(URIInfo.FIELD_TYPE.crawlSpaceId.toString(), getId()));

				// Matches this crawl space's documents that carry the _for_uri term, excluding
				// those whose code is 200.
				BooleanQuery q = new BooleanQuery();
				q.add(q2, BooleanClause.Occur.MUST);
				q.add(q3, BooleanClause.Occur.MUST);
				q.add(q1, BooleanClause.Occur.MUST_NOT);

				Sort s = null;
				// true reverses the docDate order, so the newest records come first and at most
				// maxSize are returned.
				s = new Sort(URIInfo.FIELD_TYPE.docDate.toString(), true);

				ScoreDoc[] scoredocs = searcher.search(q, null, maxSize, s).scoreDocs;

				for (ScoreDoc scoredoc : scoredocs) {
					Document doc = searcher.doc(scoredoc.doc);
					URIInfo ui = URIInfo.getURIInfoFromDocument(doc);
					uriInfos.add(ui);
				}
			} finally {
				try {
					if ( searcher != null ) {
						searcher.close();
					}
				} catch (IOException e ) {
					e.printStackTrace();
				}
			}
			
			return uriInfos;
		} catch (MetadataStoreException e) {
			return null;
		} catch (IOException e) {
			return null;
		}

	}
	
	public void commitRepository() throws CorruptIndexException, IOException
	{
		
		ViewMetadataStore currentCDSRStore = this;
		if ( currentCDSRStore.writer != null ) {
			// Commits every change pending on the writer, including URI updates and deletes that
			// do not commit themselves; without a writer nothing happens.
			currentCDSRStore.writer.commit();
		}

	}
	
	public void flushRepository() throws CorruptIndexException, IOException
	{
		ViewMetadataStore currentCDSRStore = this;
		if ( currentCDSRStore.writer != null ) {
			// Flushes buffered changes without committing them, so searchers opened afterwards
			// need a commit to see them.
			currentCDSRStore.writer.flush();
		}


	}
	
}
