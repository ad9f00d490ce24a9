package com.ibm.es.nuvo.quicklinks.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.quicklinks.factory.IKeyword;
import com.ibm.es.nuvo.quicklinks.factory.IQuickLink;
import com.ibm.es.nuvo.quicklinks.factory.IQuickLinks;
import com.ibm.es.nuvo.quicklinks.factory.SAXQuickLinksFactory;
import com.ibm.es.nuvo.tokenizer.TokenizerUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.server.UID;
import java.util.Arrays;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

/**
 * Creates a Quick Links index and adds Quick Link documents to it.
 */
public class QuicklinksWriter {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright Example Vendor Corp. "
			+ "2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Holds the index write lock until close, which also commits pending changes.
	 */
	private IndexWriter indexWriter;
	
	/**
	 * Used only to name the collection in the parse error message.
	 */
	private String collectionId;
	
	/**
	 * Opens the Quick Links index for a collection.
	 * 
	 * @param collectionId
	 * @param create
	 * @throws QuicklinksWriterInstantiationException
	 */
	public static QuicklinksWriter open(String collectionId, boolean create) throws QuicklinksWriterInstantiationException {
		// With create true, any existing index at that path is replaced by an empty one. With
		// false, an index must already exist.
		return new QuicklinksWriter(collectionId, create);
	}
	
	/**
	 * Opens the Quick Links index for a collection.
	 * 
	 * @param collectionId
	 * @throws QuicklinksWriterInstantiationException
	 */
	public static QuicklinksWriter open(String collectionId) throws QuicklinksWriterInstantiationException {
		return new QuicklinksWriter(collectionId);
	}

	/**
	 * Adds a quick link to the index.
	 * 
	 * @param quickLink
	 * @throws IOException
	 */
	public void addQuicklink(IQuickLink quickLink) throws IOException {
		try {
			Document document = new Document();
	
			// A null URL, summary or title makes the Field constructor throw, and that surfaces as
			// IOException.
			document.add(new Field("uri", quickLink.getURL(),
					Field.Store.YES, Field.Index.NO));
			document.add(new Field("_static_summary", quickLink.getSummary(),
					Field.Store.YES, Field.Index.NO));
			document.add(new Field("title", quickLink.getTitle(),
					Field.Store.YES, Field.Index.NO));
			
			String qlKey = quickLink.getID();
			
			// A missing or empty ID gets a generated key, so the link can still be replaced or
			// removed by key.
			if ((qlKey == null) || (qlKey.length() == 0)) {
				qlKey = generateKey();
			}
			
			// Untokenized, so the exact key matches the Term used by updateDocument and
			// removeQuicklink.
			document.add(new Field("_qlkey", qlKey,
					Field.Store.YES, Field.Index.UN_TOKENIZED));
			
			IKeyword[] keywords = quickLink.getKeywords().getKeywords();
			
			StandardAnalyzer standardAnalyzer = new StandardAnalyzer();
			
			for (int i = 0; i < keywords.length; i++) {
				// Stored but not indexed, so the keyword can be read back exactly as given.
				document.add(new Field("_orig_keywords",
						keywords[i].getValue(), Field.Store.YES,
						Field.Index.NO));
	
				// Words are sorted and rejoined so their order does not matter: "b a" and "a b"
				// both index as "a b". Untokenized, so the analyzer does not split it again.
				String keywordTerm = createKeywordTerm(TokenizerUtilities.whiteSpaceTokenize(keywords[i].getValue()));
				
				document.add(new Field("_keywords", keywordTerm, Field.Store.NO, Field.Index.UN_TOKENIZED));
			}
			// Deletes any document with the same key before adding, so re-adding a link replaces
			// it rather than duplicating it.
			indexWriter.updateDocument(new Term("_qlkey", qlKey), document,
					standardAnalyzer);
		}
		catch (Exception ee) {
			// Every failure, including runtime ones, is rethrown as IOException with the original
			// as its cause.
			IOException ioException = new IOException();
			ioException.initCause(ee);
			throw ioException;
		}
	}
	
	/**
	 * Removes a QuickLink from the index.
	 * 
	 * @param key
	 * @throws IOException
	 */
	public void removeQuicklink(String key) throws IOException {
		// An unknown key deletes nothing.
		indexWriter.deleteDocuments(new Term("_qlkey", key));
	}
	
	/**
	 * Closes the writer.
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		indexWriter.close();
	}
	
	/**
	 * Adds a set of quick links.
	 *  
	 * @param quickLinks
	 * @throws IOException
	 */
	public void addQuicklinks(IQuickLinks quickLinks) throws IOException {
		IQuickLink[] quicklinks = quickLinks.getQuicklinks();
		
		// Stops at the first failure. Links added before it stay in the writer.
		for (int i = 0; i < quicklinks.length; i++) {
			addQuicklink(quicklinks[i]);
		}
	}
	
	/**
	 * Adds the quick links described by an input stream to the index.
	 * 
	 * @param stream
	 * @throws IOException
	 */
	public void addQuicklinks(InputStream stream) throws IOException {
		SAXQuickLinksFactory saxMapper = new SAXQuickLinksFactory();
		IQuickLinks quicklinks = (IQuickLinks) saxMapper.mapXMLFrom(stream);
		
		// A null result is reported as a parse error naming this collection.
		if (quicklinks == null) {
			Message message = new Message("S0081E.QUICKLINK_XML_STREAM_PARSE_ERROR");
			message.addArgument(collectionId);
			
			ExtendedException collectionException = new ExtendedException(message);
			IOException ioException = new IOException();
			ioException.initCause(collectionException);
			throw ioException;
		}
		
		addQuicklinks(quicklinks);
	}

	private QuicklinksWriter(String collectionId, boolean create) throws QuicklinksWriterInstantiationException {
		try {
			init(collectionId, getQuicklinksDirectory(collectionId), create);
		}
		catch (Exception ee) {
			throw new QuicklinksWriterInstantiationException(ee);
		}
	}
	
	private QuicklinksWriter(String collectionId) throws QuicklinksWriterInstantiationException {
		try {
			boolean create = true;
			String quicklinksDir = getQuicklinksDirectory(collectionId);
			
			// Creates the index only when none exists there. Otherwise it appends.
			if (IndexReader.indexExists(quicklinksDir)) {
				create = false;
			}
			
			init(collectionId, quicklinksDir, create);
		}
		catch (Exception ee) {
			throw new QuicklinksWriterInstantiationException(ee);
		}
	}
	
	/**
	 * @param collectionId
	 * @param quicklinksDir
	 * @param create
	 * @throws IOException
	 */
	private void init(String collectionId, String quicklinksDir,
			boolean create) throws IOException {
		StandardAnalyzer analyzer = new StandardAnalyzer();

		indexWriter = new IndexWriter(quicklinksDir, analyzer, create);
		
		// Set only after the IndexWriter opened.
		this.collectionId = collectionId;
	}
	
	/**
	 * Creates the keyword term from the list of white space tokenized keywords.
	 * 
	 * Sorts the list of keywords and joins the sorted list into a single keyword term.
	 * @param keywords
	 * @return keyword term
	 */
	public static synchronized String createKeywordTerm(String[] keywords) {
		// Sort the light-weight tokenized keywords.
		Arrays.sort(keywords);
		
		// The caller's array is sorted in place, case-sensitively. A null element makes the sort
		// throw. An empty array yields "".
		StringBuilder sortedKwdsTerm = new StringBuilder();
		
		for (int i = 0; i < keywords.length; ++i) {
			// Every word gets a trailing space, and trim drops the last one: {"b","a"} gives "a
			// b".
			sortedKwdsTerm.append(keywords[i] + " ");
		}
		
		// Create a white space delimited term string.
		return sortedKwdsTerm.toString().trim();
	}

	/**
	 * @param collectionId
	 * @return Quicklinks Directory
	 * @throws ExtendedException
	 */
	private static String getQuicklinksDirectory(String collectionId) throws ExtendedException {
	
		return ConfigurationManager.getConfigurationManager().
				getCollection(collectionId).getIndexPath(IndexDescriptor.IndexType.QuickLink);
	}
	
	/**
	 * Generates a unique key for a quick link.
	 *
	 * @return key
	 */
	private String generateKey() {
		UID uid = new UID();
	
		// A UID is unique only among UIDs made on the same host.
		return uid.toString().replaceAll(":", "0");
	}
}
