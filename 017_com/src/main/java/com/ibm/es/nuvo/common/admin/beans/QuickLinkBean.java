/*
 * Holds one quick link's fields as strings for an admin form, and converts them to and from the
 * IQuickLink model. Keyword and page-language lists travel as one string with one entry per line.
 * create, replace and the static delete and importAll build an index request and hand it to
 * ConfigurationManager.updateCollection for the collection. retrieve, retrieveAll and exportAll
 * open a QuicklinksReader, read from it, and close it in a finally block. Read failures are
 * rethrown as ExtendedException, carrying a message key and the collection id.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.quicklinks.factory.IKeyword;
import com.ibm.es.nuvo.quicklinks.factory.IKeywords;
import com.ibm.es.nuvo.quicklinks.factory.IPageLanguage;
import com.ibm.es.nuvo.quicklinks.factory.IPageLanguages;
import com.ibm.es.nuvo.quicklinks.factory.IQuickLink;
import com.ibm.es.nuvo.quicklinks.factory.IQuickLinks;
import com.ibm.es.nuvo.quicklinks.factory.Keyword;
import com.ibm.es.nuvo.quicklinks.factory.Keywords;
import com.ibm.es.nuvo.quicklinks.factory.PageLanguage;
import com.ibm.es.nuvo.quicklinks.factory.PageLanguages;
import com.ibm.es.nuvo.quicklinks.factory.QuickLink;
import com.ibm.es.nuvo.quicklinks.index.AddQuicklinkRequest;
import com.ibm.es.nuvo.quicklinks.index.DeleteQuicklinkRequest;
import com.ibm.es.nuvo.quicklinks.index.ImportQuicklinkRequest;
import com.ibm.es.nuvo.quicklinks.index.QuicklinksReader;
import com.ibm.es.nuvo.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Instances are plain value holders; the static methods do all the reading and writing against a
 * collection.
 */
public class QuickLinkBean {

	/** Copyright */
	private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Every field starts as the empty string, so getters return non-null values until a setter is
	 * passed null (fromQuickLink can pass null for pageLanguages).
	 */
	protected String collectionId = "";
	protected String id = "";
	protected String url = "";
	/**
	 * Holds one keyword per line; toQuickLink and fromQuickLink split and join on CR/LF.
	 */
	protected String keywords = "";
	protected String title = "";
	protected String summary = "";
	protected String rank = "";
	protected String pageLanguages = "";

	/**
	 * Method getCollectionId.
	 * @return String
	 */
	public String getCollectionId() {
		return collectionId;
	}

	/**
	 * Method setCollectionId.
	 * @param collectionId String
	 */
	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	/**
	 * Method getKeywords.
	 * @return String
	 */
	public String getKeywords() {
		return keywords;
	}

	public String getKeywordsForDisplay() {
		StringBuffer buf = new StringBuffer();
		
		// Each CR and LF is a delimiter and runs of them yield no empty tokens, so "a\r\n\r\nb"
		// displays as "a, b".
		StringTokenizer st = new StringTokenizer(keywords, "\r\n");
		while (st.hasMoreTokens()) {
			buf.append(st.nextToken());
			// The comma goes only between tokens, never after the last one.
			if (st.hasMoreTokens()) {
				buf.append(", ");
			}	
		}
		return buf.toString();
	}
	
	/**
	 * Method setKeywords.
	 * @param keywords String
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * Method getSummary.
	 * @return String
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * Method setSummary.
	 * @param summary String
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Method getTitle.
	 * @return String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Method setTitle.
	 * @param title String
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Method getUrl.
	 * @return String
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Method setUrl.
	 * @param url String
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Method getPageLanguages.
	 * @return String
	 */
	public String getPageLanguages() {
		return pageLanguages;
	}

	/**
	 * Method setPageLanguages.
	 * @param pageLanguages String
	 */
	public void setPageLanguages(String pageLanguages) {
		this.pageLanguages = pageLanguages;
	}

	/**
	 * Method setRank.
	 * @param rank String
	 */
	public void setRank(String rank) {
		this.rank = rank;
	}

	/**
	 * Method getRank.
	 * @return String
	 */
	public String getRank() {
		return rank;
	}

	/**
	 * Method getId.
	 * @return String
	 */
	public String getId() {
		return id;
	}

	/**
	 * Method setId.
	 * @param id String
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Method delete. 
	 * @throws ExtendedException 
	 */
	public void delete() throws ExtendedException {
		QuickLinkBean.delete(collectionId,getId());
	}

	/**
	 * Method replace.
	 * @throws ExtendedException
	 */
	public void replace() throws ExtendedException {
		// Replacing sends the same add request as creating, so an existing link must be
		// overwritten by an add with the same ID for replace to work.
		create();
	}

	/**
	 * Method create.
	 * @throws ExtendedException
	 */
	public void create() throws ExtendedException {
		// The bean's own collectionId is used both for the conversion and as the target
		// collection.
		AddQuicklinkRequest request = new AddQuicklinkRequest(toQuickLink(collectionId,this));
		ConfigurationManager.getConfigurationManager().updateCollection(collectionId,request,true);
	}

	/**
	 * Method toQuickLink. 
	 * @param collectionId
	 * @param qlb
	 * @return IQuickLink
	 */
	public static IQuickLink toQuickLink(String collectionId, QuickLinkBean qlb) {
		IQuickLink ql = new QuickLink();
		ql.setID(qlb.getId());
		ql.setRank(qlb.getRank());
		ql.setSummary(qlb.getSummary());
		ql.setTitle(qlb.getTitle());
		String url = qlb.getUrl();
		// If the user does not provide a scheme, then use HTTP by default:
		try {
		  // URI.create throws IllegalArgumentException on syntax errors such as an unescaped
		  // space, which lands in the empty catch below.
		  URI uri = URI.create(url);
		  String scheme = uri.getScheme();
		  if (scheme == null) {
		  	url = "http://" + url;
		  }
		} catch (IllegalArgumentException iae) {
		  // it does not matter how the URL looks like, just use it as is
		  // even if is an exotic or incorrect url.
		}
		ql.setURL(url);
		
		String keywords = qlb.getKeywords();
		IKeywords keywordsToUse = new Keywords();
		IKeyword keywordToUse = null;
		// Each non-empty line becomes one Keyword; blank lines are skipped, and an empty string
		// still sets an empty Keywords object.
		StringTokenizer st = new StringTokenizer(keywords, "\r\n");
		while (st.hasMoreTokens()) {
			keywordToUse = new Keyword();
			keywordToUse.setValue(st.nextToken());	
			keywordsToUse.addKeyword(keywordToUse);	
		}
		ql.setKeywords(keywordsToUse);	

		String pageLanguages = qlb.getPageLanguages();
		// Page languages are set on the quick link only when the bean holds some; otherwise the
		// IQuickLink keeps whatever default it starts with.
		if (!StringUtils.empty(pageLanguages)) {
			IPageLanguages pageLanguagesToUse = new PageLanguages();
			IPageLanguage pageLanguageToUse = null;
			StringTokenizer st2 = new StringTokenizer(pageLanguages, "\r\n");
			while (st2.hasMoreTokens()) {
				pageLanguageToUse = new PageLanguage();
				pageLanguageToUse.setValue(st2.nextToken());	
				pageLanguagesToUse.addPageLanguage(pageLanguageToUse);	
			}
			ql.setPageLanguages(pageLanguagesToUse);	
		}

		return ql;
	}

	/**
	 * Method fromQuickLink. 
	 * @param collectionId
	 * @param ql
	 * @return QuickLinkBean
	 */
	public static QuickLinkBean fromQuickLink(String collectionId, IQuickLink ql) {
		// Does the reverse of toQuickLink; the given collectionId is stored, since IQuickLink is
		// not read for one.
		QuickLinkBean qlb = new QuickLinkBean();
		qlb.setCollectionId(collectionId);
		qlb.setId(ql.getID());
		qlb.setRank(ql.getRank());
		qlb.setSummary(ql.getSummary());
		qlb.setTitle(ql.getTitle());
		qlb.setUrl(ql.getURL());
		
		// Assumes the quick link always returns a non-null Keywords object; page languages, by
		// contrast, are null-checked below.
		IKeyword[] kwList = ql.getKeywords().getKeywords();
		IKeyword kw = null;
		StringBuffer buf = new StringBuffer();
		int length = kwList.length ;
		int i;

		for (i = 0; i < length; i++) {
			kw = kwList[i];
			buf.append(kw.getValue());
			// Joins with "\r\n" and no trailing separator, e.g. ["x","y"] gives "x\r\ny", which
			// toQuickLink splits back into the same two values.
			if (i + 1 < length) {
				buf.append("\r\n");
			}
		}
		qlb.setKeywords(buf.toString());
		IPageLanguages pageLanguages = ql.getPageLanguages();
		// Stays null when the quick link has no page languages, so the bean's field becomes null
		// rather than the empty string.
		String sPageLanguages = null;
		if (pageLanguages != null) {
			IPageLanguage[] pageLanguagesList = pageLanguages.getPageLanguages();
			IPageLanguage pageLanguage = null;
			StringBuffer buf2 = new StringBuffer();
			int length2 = pageLanguagesList.length ;
			int i2;
	
			for (i2 = 0; i2 < length2; i2++) {
				pageLanguage = pageLanguagesList[i2];
				buf2.append(pageLanguage.getValue());
				if (i2 + 1 < length2) {
					buf2.append("\r\n");
				}
			}
			sPageLanguages = buf2.toString();
		}
		qlb.setPageLanguages(sPageLanguages);	
		return qlb;	
	}

	/**
	 * Method retrieve.
	 * @param collectionId
	 * @param id
	 * @return QuickLinkBean
	 * @throws ExtendedException 
	 */
	public static QuickLinkBean retrieve(String collectionId, String id) throws ExtendedException {
		QuicklinksReader quicklinksReader = null;
		QuickLinkBean result = null;
		try {
			// Any failure here, in opening or in reading, is caught below and rethrown with
			// message A0141E.
			quicklinksReader = QuicklinksReader.open(collectionId);
			IQuickLink quicklinks[] = quicklinksReader.getQuicklinks().getQuicklinks();
			int i;
			int length = quicklinks.length;
			
			IQuickLink quicklink;
			for (i=0; i<length; i++) {
				quicklink = quicklinks[i];
				// Linear scan; the first link whose ID equals the requested id wins, and the
				// finally block still closes the reader after this early return.
				if (quicklink.getID().equals(id)) {
					return fromQuickLink(collectionId,quicklink);
				}
			}
		} catch (Exception e) {
			Message message = new Message("A0141E.UNABLE_TO_RETRIEVE_QUICKLINKS");
			message.addArgument(collectionId);
			throw new ExtendedException(message,e);
		} finally {
			if (quicklinksReader!=null) {
				try {
					quicklinksReader.close();
				} catch (IOException e) {
					// not a problem.
				}
			}
		}
		// Reached only when no ID matched, so the caller gets null rather than an exception.
		return result;
	}

	/**
	 * Method retrieveAll. 
	 * @param collectionId
	 * @return List
	 * @throws ExtendedException 
	 */
	public static List retrieveAll(String collectionId) throws ExtendedException {
		List result = new ArrayList();
		QuicklinksReader quicklinksReader = null;
		IQuickLinks quicklinks;
		try {
			try {
				// A collection whose reader cannot be opened is treated as having no quick links,
				// not as an error.
				quicklinksReader = QuicklinksReader.open(collectionId);
			} catch (Exception ignored) {
				// Collections.EMPTY_LIST is immutable, so callers must not add to the returned
				// list.
				return Collections.EMPTY_LIST;
			}
			// Only a failure while reading the links is rethrown, with the same A0141E message
			// that retrieve uses.
			quicklinks = quicklinksReader.getQuicklinks();
		} catch (Exception e) {
			Message message = new Message("A0141E.UNABLE_TO_RETRIEVE_QUICKLINKS");
			message.addArgument(collectionId);
			throw new ExtendedException(message,e);
		} finally {
			if (quicklinksReader!=null) {
				try {
					quicklinksReader.close();
				} catch (IOException e) {
					// not a problem.
				}
			}
		}

		// The array is taken after the finally block has already closed the reader.
		IQuickLink quickLinks[] = quicklinks.getQuicklinks();
		// A null array is treated the same as a collection with no links.
		if (quickLinks == null) {
			return Collections.EMPTY_LIST;
		}
		int i;
		int length;
		IQuickLink ql = null;
		for (i=0, length=quickLinks.length; i<length; i++) {
			ql = quickLinks[i];
			// Each entry is converted with fromQuickLink, so every bean in the list carries the
			// given collectionId.
			result.add(fromQuickLink(collectionId,ql));
		}
		
		return result;
	}

	/**
	 * Delete the specified Quicklink from the given collection.
	 * @param collectionId
	 * @param idToApply
	 * @throws ExtendedException
	 */
	public static void delete(String collectionId,String idToApply)
			throws ExtendedException {
		// Deletion is by ID only; the request is applied through the same updateCollection call
		// that create uses.
		DeleteQuicklinkRequest deleteQuicklinkRequest = new DeleteQuicklinkRequest(
				idToApply);
		ConfigurationManager configurationManager = ConfigurationManager
				.getConfigurationManager();
		configurationManager.updateCollection(collectionId, deleteQuicklinkRequest, true);
	}
	
	/**
	 * Method importAll. 
	 * @param collectionId
	 * @param uploadedFile
	 * @throws ExtendedException
	 */
	public static void importAll(String collectionId, InputStream uploadedFile) throws ExtendedException {
		// The stream is handed to the request as it is and is not closed here.
		ImportQuicklinkRequest request = new ImportQuicklinkRequest(uploadedFile);
		ConfigurationManager.getConfigurationManager().updateCollection(collectionId,request,true);
	}
	/**
	 * 
	 * Method exportAll. 
	 * @param collectionId
	 * @return byte[]
	 * @throws ExtendedException 
	 */
	public static byte[] exportAll(String collectionId) throws ExtendedException {
		QuicklinksReader quicklinksReader = null;
		// The whole export is buffered in memory before the bytes are returned.
		ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
		try {
			quicklinksReader = QuicklinksReader.open(collectionId);
			quicklinksReader.writeQuicklinks(bAOS);
		} catch (Exception e) {
			// Open and write failures both map to the export message A0157E, not to the retrieve
			// message.
			Message message = new Message("A0157E.UNABLE_TO_EXPORT_QUICKLINKS");
			message.addArgument(collectionId);
			throw new ExtendedException(message,e);
		} finally {
			if (quicklinksReader!=null) {
				try {
					quicklinksReader.close();
				} catch (IOException e) {
					// not a problem.
				}
			}
		}
		
		return bAOS.toByteArray();
	}
}
