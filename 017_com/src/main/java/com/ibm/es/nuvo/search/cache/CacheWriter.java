package com.ibm.es.nuvo.search.cache;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.stream.DocumentFieldOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class CacheWriter {
	
	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
			
	private StandardAnalyzer analyzer;
	private IndexWriter indexWriter;	
	private int bufferSize;      //Maximum chunk size for document contents
	private Directory dir;
	private String collectionId;
	
	private static final String defaultMimeType = "text/plain";
	private static final String defaultCharset = "UTF-8";
	
	/**
	 * Opens a cache at the specified directory.
	 * @param  collectionId  the id of the collection the cache belongs to.
	 * @param  path  the physical directory holding the cache.
	 * @param  bufferSize  the maximum chunk size in bytes used for caching
	 * document contents.
	 * @param  create  whether a new, empty cache is created.
	 * @param  properties  index tuning values.
	 * @return  the open cache.
	 * @throws CacheWriterInstantiationException if the directory or
	 * the cache could not be opened or created.
	 */
	
	public static CacheWriter open(String collectionId, String path, 
			int bufferSize, boolean create, HashMap<String,String> properties) 
		throws CacheWriterInstantiationException  {  

		FSDirectory dir = null;
		try {
			dir = FSDirectory.getDirectory(path); 
		} catch (IOException e) {
			throw new CacheWriterInstantiationException(e);			
		}
		return new CacheWriter(collectionId, dir, bufferSize, create, 
				properties);
	}
	
	public static CacheWriter open(String collectionId, Directory dir, int 
			bufferSize, boolean create, HashMap<String,String> properties) 
		throws CacheWriterInstantiationException  {  			
		return new CacheWriter(collectionId, dir, bufferSize, create, 
			properties);
	}
	
	/**
	 * Closes this cache. If closing fails, the index writer is aborted
	 * and the error is rethrown.
	 * @param rollback  passed negated to the index writer's close. 
	 */
	
	public void close(boolean rollback) throws IOException {
		try {
			indexWriter.close(!rollback);
		}
		catch (IOException e) {
			try
			{
				indexWriter.abort();
			}
			catch (IOException e1)
			{}
			
			throw e;
		}
	}
	
	/**
	 * Optimise the cache in its current state.
	 * To close the cache, call close().
	 * @throws IOException
	 */
	public void optimize() throws IOException {
		indexWriter.optimize();
	}
	
	public void shutdown() throws IOException {
		close(true);
	}
	
	/**
	 * Adds a document to the cache, replacing any document with the same uri.
	 * @param uri  id of document to add
	 * @param desiredDocument metadata giving charset, mime type and crawl
	 * space id (charset 'UTF-8' and mime type 'text/plain' are used
	 * when missing)
	 * @param stream input stream for reading file contents or null.	 
	 * @param documentCrawlerMetadata crawler metadata stored with the
	 * document, or null
	 * @throws IOException if document could not be added for some reason.
	 */
	
	public void addDocument(String uri, 
			Metadata desiredDocument,
			InputStream stream,
			Metadata documentCrawlerMetadata) throws IOException { 
		Document doc = new Document();
		doc.add(new Field("uri", uri, Field.Store.YES, Field.Index.UN_TOKENIZED));
		Metadata metadataSubset = new Metadata();
		if (documentCrawlerMetadata != null) {
			metadataSubset.replaceMetadataPart(Metadata.Type.CrawlerFields, 
					documentCrawlerMetadata.getMetadataPart(Metadata.Type.CrawlerFields));
			metadataSubset.replaceMetadataPart(Metadata.Type.CrawlerImplicit, 
					documentCrawlerMetadata.getMetadataPart(Metadata.Type.CrawlerImplicit));
			metadataSubset.replaceMetadataPart(Metadata.Type.CrawlerMetadata, 
					documentCrawlerMetadata.getMetadataPart(Metadata.Type.CrawlerMetadata));
		}
		Deflater deflater1 = new Deflater(Deflater.BEST_COMPRESSION);
		DeflaterOutputStream stream1 = new DeflaterOutputStream(
				new DocumentFieldOutputStream(doc, "_metadata"),				
				deflater1);
		try {
			Metadata.serialize(stream1, metadataSubset);
		}
		finally {
			try {
				stream1.close();
			}
			finally {
				deflater1.end();
			}
		}
		
		//Determine the charset
		String charset = defaultCharset;
		if (desiredDocument != null) {
			charset = desiredDocument.get("charset");
			if (charset == null)
				charset = defaultCharset;
		}
		doc.add(new Field("_charset", charset, Field.Store.YES, Field.Index.NO));
		
		//Determine the mimetype
		String mimeType = defaultMimeType;		
		if (desiredDocument != null) {
			mimeType = desiredDocument.get("doctype");
			if (mimeType == null)
				mimeType = defaultMimeType;
		}
		doc.add(new Field("_mimeType", mimeType, Field.Store.YES, Field.Index.NO));
		
		// The crawl space id allows removing all documents of a crawl space
     	String crawlspace = desiredDocument != null ? desiredDocument.get("CrawlSpaceID") : null;     	
     	if (null != crawlspace) {
     		doc.add(new Field(CachedDocument.crawlspaceField,
    				crawlspace,
    				Field.Store.NO,
    				Field.Index.NO_NORMS));
     	}
     	     	
		DeflaterOutputStream os = null;
		if (stream != null) {
			Deflater deflater2 = new Deflater(Deflater.BEST_COMPRESSION);
			os = new DeflaterOutputStream(new DocumentFieldOutputStream(doc, 
				"_docContent", bufferSize),
				deflater2);
			try {
				byte buf[] = new byte[bufferSize];
				int count;
				while((count = stream.read(buf, 0, bufferSize)) != -1)
					os.write(buf, 0, count);
				os.close();
			}
			finally {
				deflater2.end();
			}
		}
		indexWriter.updateDocument(new Term("uri", uri), doc, analyzer);		
	}
	
	/**
	 * Deletes a document from the cache.
	 * @param uri  the cache id of the document to be deleted.
	 * @throws IOException  if deletion could not be done for some reason.
	 */
	
	public void deleteDocument(String uri) throws IOException {		
		indexWriter.deleteDocuments(new Term("uri", uri));
	}
	
	public void removeDocumentForCrawlspace(String crawlspace_id) throws IOException {
		indexWriter.deleteDocuments(new Term(CachedDocument.crawlspaceField, crawlspace_id));
	}
	
	public Directory getDirectory() {
		return dir;
	}	
	
	// Methods below are private or package scope -----------------
	
	private CacheWriter(String collectionId, Directory dir, int bufferSize, 
			boolean create, HashMap<String,String> tuningValues) 
		throws CacheWriterInstantiationException {
		try {
			this.collectionId = collectionId;
			this.dir = dir;
			analyzer = new StandardAnalyzer();
			indexWriter = new IndexWriter(dir, false, analyzer, create);		
			setProperties(indexWriter, tuningValues);        
		} catch (Exception e) {
			throw new CacheWriterInstantiationException(e);
		}
        this.bufferSize = bufferSize;
	}
      	
	private void setProperties(IndexWriter indexWriter, HashMap<String,String> tuningProps) {
		try {
			int value = Integer.parseInt(tuningProps.get("MaxBufferedDocs"));
			indexWriter.setMaxBufferedDocs(value);
			indexWriter.setMaxBufferedDeleteTerms(value);
		} catch (NumberFormatException e) {
			Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", 
					tuningProps.get("MaxBufferedDocs"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionId));	
		}
		try {
			String strval = tuningProps.get("MaxMergeDocs");
			if (strval != null) {
				int value;
				if (strval.equals("Integer.MAX_VALUE"))
					value = Integer.MAX_VALUE;
				else
					value = Integer.parseInt(strval);
				indexWriter.setMaxMergeDocs(value);
			}
		} catch (NumberFormatException e) {
			Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", 
					tuningProps.get("MaxMergeDocs"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionId));						
		}
		try {
			String strval = tuningProps.get("BufferSize");
			long value = 10;
			if (strval != null)
				value = (long)Integer.parseInt(strval);
			indexWriter.setRAMBufferSizeMB(value);
		} catch (NumberFormatException e) {
			Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", 
					tuningProps.get("BufferSize"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionId));																	
		}
		try {
			indexWriter.setMaxFieldLength(Integer.parseInt(tuningProps.get("MaxFieldLength")));
		} catch (NumberFormatException e) {
			Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", 
					tuningProps.get("MaxFieldLength"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionId));																				
		}
		try {
			indexWriter.setMergeFactor(Integer.parseInt(tuningProps.get("MergeFactor")));
		} catch (NumberFormatException e) {
			Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", 
					tuningProps.get("MergeFactor"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionId));																							
		}
		
			indexWriter.setUseCompoundFile(
			"true".equals(tuningProps.get("UseCompoundFile")));					
	}		
}
