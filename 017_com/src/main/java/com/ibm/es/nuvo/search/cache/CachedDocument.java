package com.ibm.es.nuvo.search.cache;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.zip.InflaterInputStream;

import org.apache.lucene.document.Document;

public class CachedDocument implements StreamedDocument {
	
	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";	
	
	public static final String documentContentField = "_docContent";
	public static final String mimeTypeField = "_mimeType";
	public static final String charsetField = "_charset";
	public static final String crawlspaceField = "_crwsp";
	
	private Document doc;
	private Metadata metadata;
	
	public CachedDocument(Document doc) {
		this.doc = doc;
		readMetadata();
	}
    
	/**
	 * Returns a stream over the decompressed document content.
	 * 
	 * @return InputStream, or null if no content is available for this document
	 */
	
	public InputStream getInputStream() {
		InflaterInputStream stream = null;
		if (doc.getField(documentContentField) != null) {
			stream = new InflaterInputStream(new DocumentFieldInputStream(doc, 
					documentContentField));			
		}
		return stream;
	}
	
	/**
	 * Returns the document's mime type. May be null if one is unavailable.
	 */
	public String getMimeType() {
		return doc.get(mimeTypeField);
	}
	
	/**
	 * Returns the character encoding of the document, e.g. UTF-8 
	 */	
	public String getCharset() {
		return doc.get(charsetField);
	}
	
	/**
	 * Returns the crawl space id
	 */
	public String getCrawlspace() {
		if (metadata == null) {
			return doc.get(crawlspaceField);
		} else {
			return metadata.get(crawlspaceField);
		}
	}
	
	// Nothing to release
	public void dispose() {
		
	}
	
	/**
	 * Returns a stream to the native document. Native caching is not
	 * supported by this implementation, so null is always returned.
	 * @return InputStream  always null.
	 */

	public InputStream getCacheStream() throws DocumentStreamCreateException {
		return null;
	}
	
	/**
	 * Reads and decompresses the metadata stored with this document
	 */
	public void readMetadata() {
		if(doc.getField("_metadata") == null) {
			return;
		}
		DocumentFieldInputStream inpStream = new DocumentFieldInputStream(doc, "_metadata");
		InflaterInputStream inflStream = new InflaterInputStream(inpStream);
		try {
			metadata = Metadata.deserialize(inflStream);
		} catch (ParseException e) {
			metadata = new Metadata();
			if(Loggers.logger.isLoggable(Level.SEVERE)) {
				Message msg = new Message("S0223E.PARSE_ERROR_CACHED_METADATA");
				msg.addArgument(getUri());
				Loggers.logger.log(Level.SEVERE, new ExtendedException(msg, e));
			}
		} finally {
			try {
				inflStream.close();
			} catch (IOException e) {
				if(Loggers.logger.isLoggable(Level.SEVERE)) {
					Message msg = new Message("S0224E.ERROR_CACHED_METADATA_CLOSE_STREAM");
					msg.addArgument(getUri());
					Loggers.logger.log(Level.SEVERE, new ExtendedException(msg, e));
				}
			}
		}
	}
	
	/**
	 * Returns the metadata associated with this document
	 */
	public Metadata getMetadata() {
		return metadata;
	}
	
	
	
	public String getUri() {
		return doc.get("uri");
	}
	/** 
	 * Does nothing; cached documents are not written as XML.
	 */
	public void writeTo(XMLTagger out) throws IOException {
		
	}	
}
