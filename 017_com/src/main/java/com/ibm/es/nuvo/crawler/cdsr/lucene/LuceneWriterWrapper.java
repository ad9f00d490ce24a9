/*
 * Wraps a Lucene IndexWriter opened without auto-commit and synchronizes every operation on the
 * wrapper itself, so callers can also lock the wrapper to group several calls. commit() closes the
 * writer, which writes pending changes to the directory, then opens a new writer on the same
 * location. The buffered-document limit is remembered so that it survives each reopen.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucene;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.LockObtainFailedException;

public class LuceneWriterWrapper {
	
	private static final boolean isAutoCommit = false;
	private IndexWriter writer;
	private String location;
	private Analyzer analyzer;
	int maxBufferedDocs;
	boolean iscCalledMaxBufferDocs =false;
	
	public LuceneWriterWrapper(String _location, Analyzer _analyzer,boolean create ) throws CorruptIndexException, LockObtainFailedException, IOException {
			
		    FSDirectory directory = FSDirectory.getDirectory(_location);
		    writer = new IndexWriter(directory,isAutoCommit,_analyzer,create);
		    location = _location;
		    analyzer = _analyzer;
		    iscCalledMaxBufferDocs = false;
		    return;
	    }
	public synchronized void setMaxBufferedDocs(int docs){
		writer.setMaxBufferedDocs(docs);
		// kept so that commit() can apply it to the reopened writer
		maxBufferedDocs = docs;
		iscCalledMaxBufferDocs = true;
	}
	   public synchronized void deleteDocuments(Term term) throws CorruptIndexException, IOException{
		   writer.deleteDocuments(term);
	   }
	   public synchronized void addDocument(Document d) throws CorruptIndexException, IOException{
		   writer.addDocument(d);
	   }
	   public synchronized void flush() throws CorruptIndexException, IOException{
		   writer.flush();
	   }
	   public synchronized void close() throws CorruptIndexException, IOException{
		   writer.close();
	   }
	   /**
	    * Any call that follows acts on the new IndexWriter instance; if no index exists at the
	    * location, a new one is created in its place.
	    */
	   public synchronized void commit() throws CorruptIndexException, IOException{
		   writer.flush();
		  
		   writer.close();
		   // reopen the existing index
		    FSDirectory advDir = FSDirectory.getDirectory(location);
		    try {
		    	writer = new IndexWriter(advDir,isAutoCommit,analyzer,false);
		    } catch(FileNotFoundException f) {
		    	// no index found, create a new one
		    	writer = new IndexWriter(advDir,isAutoCommit,analyzer,true);
		    }
		    // Applied only if setMaxBufferedDocs was called; otherwise the new writer keeps
		    // Lucene's default.
		    if (iscCalledMaxBufferDocs) {
		    	writer.setMaxBufferedDocs(maxBufferedDocs);
		    }
	   }

	
}
