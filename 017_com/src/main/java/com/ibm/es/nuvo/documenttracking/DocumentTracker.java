package com.ibm.es.nuvo.documenttracking;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.CrawlServiceFactory;
import com.ibm.es.nuvo.configuration.WebCrawlServiceImpl;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.URIStatus;
import com.ibm.es.nuvo.crawler.admin.CrawledDocumentStatus;
import com.ibm.es.nuvo.indexer.DocumentStatusMessages;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.ResultImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.uri.BaseURIUtil;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Collects tracking information for documents matching a URI or pattern from three sources, in
 * order: the web crawl store, the file crawler and the search index. Paging runs across all three
 * as one sequence.
 */
public class DocumentTracker {
	private static final String copyright = "Example Corp Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, irrespective of what "
			+ "has been deposited with the U.S. Copyright Office.";

	// maximum number of hits returned when the caller specifies neither
	// the offset nor the max hits
	private static final int MaxNumberOfHits = 10;

	/**
	 * Retrieves information and status for specified document
	 * 
	 * @param collectionName
	 *            name of collection
	 * @param url
	 *            url or pattern of document uri(s)
	 * @param information
	 *            vector of tracking information for the uri
	 * @return true if there are more results
	 * @throws ExtendedException
	 */
	public boolean getDocumentInformation(final String collectionName,
			final String url, Vector<DocumentTrackingInformation> information)
			throws ExtendedException {
		// Starts at offset 0 and returns at most MaxNumberOfHits (10) entries.
		return this.getDocumentInformation(collectionName, url, 0,
				MaxNumberOfHits, information);
	}

	public boolean getDocumentInformation(final String collectionName,
			final String url, int maxHits,
			Vector<DocumentTrackingInformation> information)
			throws ExtendedException {
		return this.getDocumentInformation(collectionName, url, 0, maxHits,
				information);
	}

	/**
	 * 
	 * @param collectionName
	 *            name of collection
	 * @param url
	 *            url or pattern of document uri(s)
	 * @param offset
	 *            start at this position in results
	 * @param maxHits
	 *            maximum number of hits to return
	 * @param information
	 *            vector of tracking information for the uri
	 * @return true if there are more results
	 * @throws ExtendedException
	 */
	public boolean getDocumentInformation(final String collectionName,
			String url, int offset, int maxHits,
			Vector<DocumentTrackingInformation> information)
			throws ExtendedException {
		// Keyed by encoded URI. Iteration order is the order of return, and a later put for the
		// same key keeps the first position.
		LinkedHashMap<String, DocumentTrackingInformation> hits = new LinkedHashMap<String, DocumentTrackingInformation>();
		boolean moreResults = false;
		int position = 0;
		// url must not be null; trimming keeps surrounding blanks out of the match pattern.
		url = url.trim();

		List<URIStatus> urlInfoList = new ArrayList<URIStatus>();

		// get the collection
		CollectionConfiguration collection = ConfigurationManager
				.getConfigurationManager().getCollection(collectionName);

		CrawlServiceFactory serviceFactory = CrawlServiceFactory.getInstance();
		WhitneyCrawlService webCrawlService = serviceFactory
				.getServiceFor(Constants.CrawlerType.Web);
		// A leading "*" counts as both a web and a file pattern, so such a pattern is looked up in
		// both crawl stores.
		if (isWebUrl(url) && webCrawlService.crawlspaceExistsForCollection(collectionName)) {
			String encodedUrl = null;
			WebCrawlServiceImpl webCrawlServiceImpl = null;
			try {
				encodedUrl = BaseURIUtil.encode(url);
			} catch (Exception e) {
				// A URL that cannot be encoded is matched as typed.
				encodedUrl = url.trim();
			}

			encodedUrl = escapeWildcard(encodedUrl);
			String crawlSpaceId = collection
					.getCrawlspaceId(Constants.CrawlerType.Web);

			// we query one extra record to determine if we have more then the
			// max hits requested
			// get the web crawl service
			int queryLimit = offset + maxHits;
			webCrawlServiceImpl = (WebCrawlServiceImpl) WebCrawlServiceImpl.getCrawlService();

			// The crawl store has no paging, so it returns the first offset+maxHits+1 records and
			// the loop skips the first offset of them. For example, offset 20 and maxHits 10 ask
			// for 31 records and keep positions 20 to 29.
			urlInfoList = webCrawlServiceImpl.getURLStatusReport(crawlSpaceId,
					encodedUrl, queryLimit + 1);
			if (urlInfoList == null)
				urlInfoList = new ArrayList<URIStatus>();
			if (urlInfoList.size() > 0) {
				// we need to handle the paging within the java as there is
				// no
				// provisions for this in the crawl store
				if (urlInfoList.size() >= queryLimit)
					moreResults = true; // this is an indication that we have
										// more
										// then the requested hits
				Iterator it = urlInfoList.iterator();
				while (it.hasNext() && hits.size() < maxHits) {
					URIStatus urlInfo = (URIStatus) it.next();
					// position counts every record seen, including skipped ones, so the file
					// crawler and index lookups continue the same offset count.
					if (position >= offset) {
						DocumentTrackingInformation trackingInfo = new DocumentTrackingInformation(
								urlInfo);
						augmentFromIndex(collectionName, trackingInfo);
						hits.put(trackingInfo.getEncodedUri(), trackingInfo);
					}
					position++;
				}// while
			}// if
		}//if

		// now check the file crawler
		if (moreResults == false && maxHits > hits.size()) {
			// Reached only when the web store did not already report more results and the page
			// still has room.
			String encodedUrl = null;

			if (isFileUrl(url)) {
				try {
					encodedUrl = FSURIUtil.encode(url.trim());
				} catch (Exception e) {
					encodedUrl = url.trim();
				}
			} else
				encodedUrl = url;

			// Subtracts the web records already fetched. For example, offset 0 and maxHits 10 with
			// 4 web records ask the file crawler for 7 entries. When the web branch was skipped,
			// urlInfoList is empty and the full limit applies.
			int queryLimit = offset + maxHits - urlInfoList.size();
			GlobalCrawlerManager globalCrawlerManager = GlobalSystem
					.getSingleInstance().getGlobalCrawlerManager();
			// Without a global crawler manager the file crawler is skipped and the index fills the
			// remaining slots.
			if (globalCrawlerManager != null) {
				CrawledDocumentStatus documentStatus = globalCrawlerManager
						.getCrawlerManager(collectionName)
						.getCrawledDocumentStatus(encodedUrl, queryLimit + 1);
				// The hit count is checked before next(), so no entry is consumed once the page is
				// full. The next() after the loop reads one further entry only to detect more
				// results.
				while (hits.size() < maxHits && documentStatus.next()) {
					if (position >= offset) {
						DocumentTrackingInformation trackingInfo = new DocumentTrackingInformation(
								documentStatus);
						augmentFromIndex(collectionName, trackingInfo);
						hits.put(trackingInfo.getEncodedUri(), trackingInfo);
					}
					position++;
				}// while
				// one more entry means there are more documents
				if (documentStatus.next())
					moreResults = true;

			}
		} // if

		// if we haven't reached the max hits from the crawlspaces then get the
		// remaining from the index
		if (hits.size() < maxHits) {
			// The index result replaces any earlier moreResults value.
			moreResults = fillInfoFromIndex(collectionName, hits, url, offset,
					position, maxHits);
		}// if

		// The caller's vector is emptied even when nothing matched.
		information.clear();
		information.addAll(hits.values());
		return moreResults;
	}//getDocumentInformation

	/**
	 * Capture the index tracking information
	 * 
	 * @param collectionName
	 *            collection name
	 * @param hits
	 *            holds the collection of hit definitions
	 * @param offset
	 *            start at this position in results
	 * @param count
	 *            position reached so far
	 * @param numberReturned
	 *            maximum number of hits to return
	 * @return true there is more info in the collection (other then what we are
	 *         returning)
	 */
	private boolean fillInfoFromIndex(final String collectionName,
			LinkedHashMap<String, DocumentTrackingInformation> hits, String url,
			int offset, int count, int numberReturned) throws ExtendedException {
		// Searches the index for the entries still to be skipped plus up to twice the requested
		// number of hits and skips entries until
		// count reaches offset. It then adds URIs not already found by a crawler. Returns true as
		// soon as the page is full while more results remain in the array.
		SearchServiceImpl searchService = SearchServiceImpl.getInstance();
		Result[] results = null;
		Searchable searchable = null;
		boolean moreResults = false;
		try {
			searchable = searchService.getSearchable(null, collectionName);
			Query query = new QueryImpl();
			query.setRequestedResultRange(0, Math.max(0, offset - count) + numberReturned * 2);

			ResultSet resultSet = searchIndex(searchable, query, url);
			results = resultSet.getResults();
			if (null != results) {
				for (int i = 0; i < results.length; i++) {
					Result result = results[i];
					// since we don't know the hits from the index, we need to
					// skip them to the offset
					if (count < offset) {
						count++;
						continue;
					}
					String uri = result.getDocumentID();
					// A URI already reported by a crawler is neither replaced nor counted again.
					if (!hits.containsKey(uri)) {
						DocumentTrackingInformation docInfo = new DocumentTrackingInformation(
								uri);
						fill(docInfo, result);
						hits.put(uri, docInfo);
					}

					if (hits.size() >= numberReturned && i + 1 < results.length)
						return true;
				}// for
			}// if
		} catch (ExtendedException e) {
			// A disabled index is reported as its own error without the cause; every other search
			// failure is wrapped.
			if (e.isACause("S0074E.INDEX_DISABLED_FOR_SEARCH"))
				throw new ExtendedException(
						"A2200E.documenttracking.search.disabled");
			else
				throw new ExtendedException("A2201E.documenttracking.search.error", e);
		} finally {
			// The searchable is handed back on every path. A failure here is logged, not thrown,
			// so it cannot hide the search outcome.
			try {
				searchService.putSearchable((SearchableImpl) searchable);
			} catch (Exception e) {
				// log the error
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					ExtendedException ee = new ExtendedException(
							"A2202E.documenttracking.unable.to.free.resource",e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
			}
		}
		return moreResults;
	}//fillInfoFromIndex

	private boolean isWebUrl(String url) {
		if (url.startsWith("http://") || url.startsWith("https://")
				|| url.startsWith("*"))
			return true;
		else
			return false;

	}//isWebUrl

	private boolean isFileUrl(String url) {
		if (url.startsWith("file://") || url.startsWith("*"))
			return true;
		else
			return false;

	}//isFileUrl

	private ResultSet searchIndex(Searchable searchable, Query query, String url)
			throws ExtendedException {
		query.setReturnedAttribute(8, true);
		// Quoting makes the whole URI one phrase matched against the uri field.
		String queryString = "uri" + ":" + "\"" + url
				+ "\"";
		query.setText(queryString);
		// turn off summarization
		query.setReturnedAttribute(5, false);
		query.getProperties().setProperty("disableSummarizer", "true");

		// we only want an exact hit. No lingustic analysis should be used
		query.getProperties().setProperty("synonymExpansion", "false");
		query.getProperties().setProperty("proximityScoring", "false");
		query.getProperties().setProperty("staticScoring", "false");

		return searchable.search(query);
	}

	/**
	 * Marks the document as indexed and copies index fields into info. A missing or unreadable
	 * field is logged at SEVERE and left at its previous value rather than failing the lookup.
	 */
	public void fill(DocumentTrackingInformation info, Result hit) {
		info.setIsInIndex(true);
		String codeValue[] = hit.getFields("_code");
		if (codeValue.length > 0) {
			try {
				info.setCode(Integer.parseInt(codeValue[0]));
			} catch (NumberFormatException e) {
				// for some reason we have saved an invalid error code
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					ExtendedException ee = new ExtendedException(
							"A2203E.documenttracking.invalid.code",e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
			}
		} else {
			// no code was returned
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
				ExtendedException ee = new ExtendedException(
						"A2203E.documenttracking.invalid.code");
				Loggers.logger.log(Level.SEVERE, ee);
			}
		}

		// hit must be a ResultImpl, since the binary fields and space id are only read through it.
		ResultImpl resultImpl = (ResultImpl) hit;
		InputStream cause = resultImpl.getBinaryField("_cause");
		if (cause != null) {
			// _cause holds a zlib-compressed serialized ExtendedException, so it is inflated
			// before being read as an object.
			try {
				// create an object stream from the inflator
				ObjectInputStream ois = new ObjectInputStream(
						new InflaterInputStream(cause, new Inflater()));
				ExtendedException objectstemp = (ExtendedException) ois
						.readObject();
				info.setException(objectstemp);
				ois.close();
			} catch (IOException e) {
				// log the error
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					ExtendedException ee = new ExtendedException(
							"A2204E.documenttracking.cannot.load.error",e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
			} catch (ClassNotFoundException e) {
				// log the error
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					ExtendedException ee = new ExtendedException(
							"A2204E.documenttracking.cannot.load.error",e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
			} finally {
				try {
					// Closes the underlying stream on every path, including when reading failed
					// before ois was closed.
					cause.close();
				} catch (IOException e) {
					// log the error
					if (Loggers.logger.isLoggable(Level.SEVERE)) {
						ExtendedException ee = new ExtendedException(
								"A2202E.documenttracking.unable.to.free.resource",e);
						Loggers.logger.log(Level.SEVERE, ee);
					}
				}
			}// finally

		}// if no cause

		InputStream stream = resultImpl
				.getBinaryField("_messages");
		if (stream != null) {
			try {
				// Messages are read straight from the stream, without inflating.
				info.setMessages(DocumentStatusMessages.deserialize(stream));
			} catch (IOException e) {
				// log the error
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					ExtendedException ee = new ExtendedException(
							"A2204E.documenttracking.cannot.load.error",e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
			} catch (ClassNotFoundException e) {
				// log the error
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					ExtendedException ee = new ExtendedException(
							"A2204E.documenttracking.cannot.load.error",e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					// log the error
					if (Loggers.logger.isLoggable(Level.SEVERE)) {
						ExtendedException ee = new ExtendedException(
								"A2202E.documenttracking.unable.to.free.resource",e);
						Loggers.logger.log(Level.SEVERE, ee);
					}
				}
			}// finally

		}// if no messages

		String[] languages = hit.getFields("language");
		if (languages != null && languages.length > 0) {
			info.setDocumentLanguage(languages[0]);
		}

		String[] doctypes = hit.getFields("doctype");
		if (doctypes != null && doctypes.length > 0) {
			info.setMimeType(doctypes[0]);
		}
		
		info.setCrawlspaceId(resultImpl.getSpaceId());

	}// fill

	/**
	 * Checks to see if an item information from the index is available
	 * 
	 * @param collectionName
	 *            collection name
	 * @param info
	 *            document tracking information
	 */
	private void augmentFromIndex(final String collectionName,
			DocumentTrackingInformation info) throws ExtendedException {
		// Looks up the document's encoded URI in the index and fills info from the first hit only.
		// With no hit, info stays marked as not indexed. Failures are rethrown as in
		// fillInfoFromIndex.
		SearchServiceImpl searchService = SearchServiceImpl.getInstance();
		Result[] results = null;
		String url = info.getEncodedUri();
		Searchable searchable = null;

		// query the index
		try {
			searchable = searchService.getSearchable(null, collectionName);
			Query query = new QueryImpl();
			query.setRequestedResultRange(0, 5);
			ResultSet resultSet = searchIndex(searchable, query, url);
			results = resultSet.getResults();
			if (null != results && results.length > 0) {
				fill(info, results[0]);
			}// results check
		} catch (ExtendedException e) {
			if (e.isACause("S0074E.INDEX_DISABLED_FOR_SEARCH"))
				throw new ExtendedException(
						"A2200E.documenttracking.search.disabled");
			else
				throw new ExtendedException(
						"A2201E.documenttracking.search.error", e);
		} finally {
			try {
				searchService.putSearchable((SearchableImpl) searchable);
			} catch (Exception e) {
				// log the error
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
					ExtendedException ee = new ExtendedException(
							"A2202E.documenttracking.unable.to.free.resource",e);
					Loggers.logger.log(Level.SEVERE, ee);
				}
			}
		}// finally
	}//augmentFromIndex

	/**
	 * escapes the wildcards within the url prefix
	 * 
	 * @param url
	 *            url to process
	 * @return escaped url
	 */
	private String escapeWildcard(String url) {
		final String WILDCARD_ESCAPE = "\\";

		// check to see if the url contains any wildcards

		if (url == null || url.length() == 0)
			return url;

		if ((url.indexOf("%") >= 0 || url.indexOf("*") >= 0 || url.indexOf("_") >= 0)) {
			StringBuilder escapedUrl = new StringBuilder();
			char[] characters = url.toCharArray();
			for (char c : characters) {
				switch (c) {
				case '*':
					escapedUrl.append('%');
					break;
				case '%':
				case '_':
					// No break here: the case falls through to default, so the original character
					// is appended after the escape.
					escapedUrl.append(WILDCARD_ESCAPE); // put a wildcard
														// escape in, then the character
				default:
					escapedUrl.append(c);
				}// switch
			}// for
			return escapedUrl.toString();
		} else
			return url;
	}//escapeWildcard
}
