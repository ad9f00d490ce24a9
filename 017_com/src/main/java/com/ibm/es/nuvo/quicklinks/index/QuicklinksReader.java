/*
 * Opens the Lucene index configured as a collection's QuickLink index and rebuilds QuickLinks
 * objects from the fields stored in its documents. open must succeed before getQuicklinks or
 * writeQuicklinks is called, and close releases the underlying IndexReader. writeQuicklinks
 * serializes what getQuicklinks rebuilds and writes it as UTF-8 bytes.
 */
package com.ibm.es.nuvo.quicklinks.index;

import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.quicklinks.factory.IQuickLinks;
import com.ibm.es.nuvo.quicklinks.factory.Keyword;
import com.ibm.es.nuvo.quicklinks.factory.Keywords;
import com.ibm.es.nuvo.quicklinks.factory.QuickLink;
import com.ibm.es.nuvo.quicklinks.factory.QuickLinks;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;

/**
 * Reads a Quick Links index for a collection.
 */
public class QuicklinksReader {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright Example Vendor Corp. "
			+ "2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Opened once in the constructor and used by every later call until close.
	 */
	private IndexReader indexReader;

	/**
	 * Opens a Quick Links index for a collection.
	 * 
	 * @param collectionId
	 * @throws QuicklinksReaderInstantiationException
	 */
	public static QuicklinksReader open(String collectionId) throws QuicklinksReaderInstantiationException {
		return new QuicklinksReader(collectionId);
	}

	/**
	 * Closes the reader.
	 * @throws IOException
	 */
	public void close() throws IOException {
		indexReader.close();
	}

	/**
	 * Returns a QuickLinks object representing all the quick link documents
	 * in the index.
	 * 
	 * @return {@link IQuickLinks}
	 * @throws IOException
	 */
	public IQuickLinks getQuicklinks() throws IOException {
		QuickLinks quickLinks = new QuickLinks();
		
		// maxDoc counts deleted slots too, so deleted documents are skipped; with maxDoc 5 and
		// document 2 deleted, four links are returned.
		for (int i = 0; i < indexReader.maxDoc(); i++) {
			if (!indexReader.isDeleted(i)) {
				Document document = indexReader.document(i);
				QuickLink quickLink = new QuickLink();
				
				// These are the field names QuicklinksWriter stores; Document.get returns null for
				// an absent field.
				quickLink.setURL(document.get("uri"));
				quickLink.setTitle(document.get("title"));
				quickLink.setSummary(document.get("_static_summary"));
				quickLink.setID(document.get("_qlkey"));
				
				// Each stored "_orig_keywords" value becomes one Keyword; rank and page languages
				// are not set on the rebuilt link.
				Field[] fields = document.getFields("_orig_keywords");
				Keywords keywords = new Keywords();
				
				for (int j = 0; j < fields.length; j++) {
					Keyword keyword = new Keyword();
					
					keyword.setValue(fields[j].stringValue());
					
					keywords.addKeyword(keyword);
				}
				
				quickLink.setKeywords(keywords);

				quickLinks.addQuickLink(quickLink);
			}
		}
		
		return quickLinks;
	}
	
	/**
	 * Writes the quick links read from the index to an output stream.
	 * 
	 * @param stream
	 * @throws IOException
	 */
	public void writeQuicklinks(OutputStream stream) throws IOException {
		IQuickLinks quicklinks = getQuicklinks();
		
		// The stream is flushed but not closed, so the caller keeps ownership of it.
		stream.write(quicklinks.serialize().getBytes("UTF-8"));
		stream.flush();
	}
	
	private QuicklinksReader(String collectionId) throws QuicklinksReaderInstantiationException {
		try {
			// Any failure, such as an unknown collection or an unreadable index path, is wrapped
			// in QuicklinksReaderInstantiationException.
			indexReader = IndexReader.open(ConfigurationManager.getConfigurationManager().
					getCollection(collectionId).getIndexPath(IndexDescriptor.IndexType.QuickLink));
		}
		catch (Exception ee) {
			throw new QuicklinksReaderInstantiationException(ee);
		}
	}
}
