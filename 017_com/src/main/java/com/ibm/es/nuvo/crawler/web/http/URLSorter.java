package com.ibm.es.nuvo.crawler.web.http;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.crawler.web.archive.ArchiveEntryProcessor;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.BucketManager;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.InsertRequest;
import com.ibm.es.nuvo.crawler.web.db.InsertRequestSet;
import com.ibm.es.nuvo.crawler.web.db.URLInserter;
import com.ibm.es.nuvo.crawler.web.db.URLUpdater;
import com.ibm.es.nuvo.crawler.web.db.UpdateRequest;
import com.ibm.es.nuvo.crawler.web.db.tables.ArchiveEntryTable;
import com.ibm.es.nuvo.crawler.web.error.GenericException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.plugin.PluginHandler;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.storage.DebugDocumenQueue;
import com.ibm.es.nuvo.crawler.web.storage.TeeDocumentQueue;
import com.ibm.es.nuvo.crawler.web.storage.WebWriter;
import com.ibm.es.nuvo.crawler.web.storage.WebWriterImpl;
import com.ibm.es.nuvo.crawler.web.util.Strings;
import com.ibm.es.nuvo.crawler.web.util.UnixTime;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * Single instance that writes crawled content to the document queue, records out links, and
 * schedules URL updates and recrawl dates.
 */
public class URLSorter {
	private static final String copyright = "Confidential source materials. All rights reserved.";
	private static final ExtendedLogger tracer = ExtendedLogger
			.getLogger("NuvoTracer." + URLSorter.class.getName());
	
	public static final String s_agent = "URLSorter";
	private WebWriter webWriter;
	
	private static URLSorter s_instance = new URLSorter();

	//===================================================================
	//  Construction
	//===================================================================
	private URLSorter() {
		/* System properties recognized:
		 * web.copy.dir - names the directory where a copy of the documents
		 * should go.
		 * 
		 * web.dump.doc - if true, no documents actually go to the docQ
		 */
		DocumentQueueInterface docQ = null;
		// Boolean.getBoolean is true only for a system property equal to "true", ignoring case.
		if (! Boolean.getBoolean("web.dump.doc")) {
			// Normal case
			docQ = GlobalSystem.getSingleInstance().getDocumentQueue();
		} else {
			// Debug queue
			docQ = DebugDocumenQueue.instance();
		}
		String dir = System.getProperty("web.copy.dir");
		if (dir != null) {
			// Wraps whichever queue was chosen above, so the copy happens in both normal and debug
			// mode.
			docQ = new TeeDocumentQueue(10, docQ, new File(dir));
		}
		webWriter = new WebWriterImpl(docQ);
		webWriter.open();
	}
	
	//===================================================================
	// processCrawlResults()
	//
	// Processes the results of the crawl of a single CrawlRec.  The
	// given lock guards the insertion of out links and the URL update.
	//===================================================================
	public void processCrawlResults(CrawlRec crawlStatus, Lock lock) {
		if (! crawlStatus.getConfig().isValid()) {
			return;
		}
		List plugins = crawlStatus.getConfig().getAgent().getPlugins();
		// Runs outside the try block, so an exception from a plugin reaches the caller instead of
		// being swallowed.
		if (plugins.size() > 0 && crawlStatus.getNewHTTPStatus()==200) {
            PluginHandler.getInstance().process(crawlStatus, plugins);
		}
		try {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.entering(getClass().getName(),
						"processCrawlResults(CrawlRec)", 
						new Object[] { crawlStatus.toString() });
			}
			if (crawlStatus.doWriteRDS()) {
				if (! writeContent(crawlStatus)) {
					if (tracer.isLoggable(Level.FINE)) {
						tracer.fine("failed to write " +
								crawlStatus.toString());
					}
					// A failed write ends processing, so no out links are inserted and the URL row
					// is not updated.
					return;
				}
			} else {
				DataBufferOutputStream content = crawlStatus.getContent(); 
				if (content != null) {
					// The content is not written, so its buffer is released here.
					content.dispose();
				}
			}
			// The configuration is checked again before each stage, so work stops once it turns
			// invalid.
			if (! crawlStatus.getConfig().isValid()) {
				return;
			}
			if (! crawlStatus.isNoFollow()) {
				if (! crawlStatus.getConfig().isValid()) {
					return;
				}
				List<CURL> outLinks = crawlStatus.getOutLinks();
				CURL redirectURL = crawlStatus.getRedirectURL();
				if (outLinks != null || redirectURL != null) {
					if (outLinks == null) {
						outLinks = new ArrayList<CURL>();		
					}
					if (redirectURL != null) {
						// A redirect target is inserted the same way as an ordinary out link.
						outLinks.add(redirectURL);
					}
					lock.lock();
					try {
						insert(outLinks, crawlStatus.getURL().getURLHash().longValue(), 
								crawlStatus.getBucket().getManager(), 
								crawlStatus.getConfig().getMaxPathDepth(), crawlStatus.getCrawlerId());
					} finally {
						lock.unlock();
					}
				}
			}
			if (! crawlStatus.getConfig().isValid()) {
				return;
			}
			if (crawlStatus.doUpdateURL()) {
				lock.lock();
				try {
					_writeURL(crawlStatus);
				} finally {
					lock.unlock();
				}
			}		
		} catch (Throwable t) {
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, "The document " + crawlStatus.getURL().downstreamString() +
						" was crawled, but its metadata was not updated.");
			}
		}
	}
	
	//===================================================================
	//  _writeRDS()
	//===================================================================
	private boolean writeContent(CrawlRec crawlStatus) {

		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(getClass().getName(), "_writeRDS",
					new Object[] { crawlStatus });
		}

		if (crawlStatus == null) {
			return false;
		}
		/*
		 * If crawled, write the stuff into RDS
		 */
		if (crawlStatus.getNewHTTPStatus() == 0) {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer("Null HTTP status for " + crawlStatus);
			}
			return false;
		}

		CURL url = crawlStatus.getDownstreamURL();
		if (url == null) {
			url = crawlStatus.getURL();
		}
		if (url == null) {
			return false;
		}
		// Truncated content is never unpacked as an archive.
		if (!crawlStatus.isTruncated()
				&& ArchiveEntryProcessor.isArchive(url, crawlStatus
						.getContentTypeLC())) {
			DataBufferOutputStream stream = crawlStatus.getContent();
			try {
				ArchiveEntryTable table = ArchiveEntryTable.getInstance(crawlStatus.getCrawlerId());
				if (table != null) {
					ArchiveEntryProcessor proc = table.getProcessor(url,
							crawlStatus, crawlStatus.getWebSpace(), crawlStatus
									.getConfig().getCodepage());
					CrawlRec entry = proc.next();
					while (entry != null) {
						/*
						 * If the entry is yet another archive - we choose to
						 * ignore this entry without writing to RDS
						 */
						if (ArchiveEntryProcessor.isArchive(entry
								.getURL(), entry.getContentTypeLC())
								|| writeContent(entry)) {
							entry = proc.next();
						} else {
							return false;
						}
					}
					if (stream != null) {
						// Released only after every entry succeeded.
						stream.dispose();
					}
					return true;
				}
				return true;
			} catch (Exception ax) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.fine("Not an archive "
							+ crawlStatus.getURL().downstreamString());
				}
			}
		}

		/*
		 * Content that is not handled as an archive is written as is.
		 */
		return webWriter.write(crawlStatus);
	}

	//===================================================================
	//  _writeURL()
	//===================================================================
	private void _writeURL(CrawlRec crawlStatus) throws WCException {
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(getClass().getName(), "_writeURL(CrawlRec)",
					new Object[] { crawlStatus.toString() });
		}
		try {
			int httpStatusCount = 1;

			short httpStatus = crawlStatus.getNewHTTPStatus();

			// Counts consecutive crawls with the same status. Stored count 3 with 404 followed by
			// a new 404 gives 4. A different status restarts at 1.
			if (httpStatus == crawlStatus.getOldHTTPStatus()) {
				httpStatusCount = crawlStatus.getHTTPStatusCount() + 1;
			}
			// Flag bits: 4 = RSS, 2 = no follow, 1 = no index
			int flags = (crawlStatus.isRss() ? 4 : 0)
					| (crawlStatus.isNoFollow() ? 2
							: 0);

			// Combined with the flags below, e.g. RSS, no follow and no index give 4|2|1 = 7.
			int noIndex = (crawlStatus.isNoIndex() ? 1
					: 0);

			URLUpdater.instance()
					.enqueueRequest(
							new UpdateRequest(crawlStatus.getURL()
									.getURLHash().longValue(), httpStatus,
									httpStatusCount, crawlStatus.getCrawlDate(),
									_calculateRecrawlDate(crawlStatus),
									crawlStatus.getServerDate(), crawlStatus
											.getExpirationDate(), crawlStatus
											.getLastModifiedDate(),
									crawlStatus.getNewFingerprint(), (noIndex | flags), crawlStatus.getCrawlerId(),   crawlStatus.getConfig())
									);
		} catch (Exception ax) {
			throw new GenericException("URLSorter._writeURL" + WCException.stackTraceFor(ax), ax);
		}
	}

	/*
	 * Calculate the next time to check the checksum of this page to see if it
	 * has changed.
	 * 
	 * On one hand the crawl could fail and we will retry later. On the other
	 * hand, if this document can never be crawled (i.e. not found), we can
	 * increase the wait time until next crawl.
	 */
	//===================================================================
	//  _calculateRecrawlDate()
	//===================================================================
	private int _calculateRecrawlDate(CrawlRec status) {
		if (status.isRss()) {
			/*
			 * RSS documents are recrawled every hour
			 */
			return (UnixTime.now() + 3600);
		}
		// Returns a UNIX time in seconds, clamped to [minInterval, maxInterval] from now unless
		// the document is RSS.
		int interval = status.getCrawlIntervalSec();
		assert status.getBucket() != null;
		CrawlSpaceConfig config = status.getConfig();
		assert config != null;
		int maxInterval = config.getMaxRecrawlInterval();
		int minInterval = config.getMinRecrawlInterval();
		if (interval <= 0) {
			/*
			 * No interval known yet
			 */
			interval = (maxInterval - minInterval) / 2;
		}
		int origInterval = interval;
		if (HTTPCategory.tempUnavailable(status.getNewHTTPStatus())) {
			/*
			 * If it's the same as old, we'll bump up the recrawl interval but
			 * lightly.
			 */
			if (status.getNewHTTPStatus() == status.getOldHTTPStatus()) {
				// Compound assignment truncates back to int, e.g. 41400 becomes 70380 here and
				// 33120 with the 0.8 factor.
				interval *= 1.7;
			} else {
				interval *= 0.8;
			}
		} else if (HTTPCategory.ruledOut(status.getNewHTTPStatus())) {
			// Still clamped below, so this stays maxInterval.
			interval = maxInterval;
		}

		/*
		 * Compare the old and new fingerprints to guess whether the document
		 * has changed since the last crawl.
		 */
		else if (status.getOldFingerprint() != 0
				&& status.getOldFingerprint() == status.getNewFingerprint()) {
			// Not changed; lengthen the interval
			interval *= 2;
		} else {
			interval *= .8;
		}
		// Clamping comes after scaling, so 41400 * 2 = 82800 stays under a maxInterval of 86400,
		// while a larger result would be cut to it.
		if (interval < minInterval) {
			interval = minInterval;
		}
		if (interval > maxInterval) {
			interval = maxInterval;
		}

		return (UnixTime.now() + interval);
	}

	//===================================================================
	//  insert()
	//===================================================================

	public void insert(List<CURL> urlList, long parentUrlHash,
			BucketManager bm, int maxPathSegments, String crawlerId) {
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(getClass().getName(), "insert(LinkedList,long)",
					new Object[] { urlList, Long.valueOf(parentUrlHash) });
		}
		// Nothing is enqueued for a null or empty list.
		if (urlList == null || urlList.size() == 0) {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.exiting(getClass().getName(), "insert(LinkedList,long)");
			}
			return;
		}

		List<InsertRequest> request = new ArrayList<InsertRequest>(urlList.size());
		for (CURL link : urlList) {
			if (!link.isValid()) {
				if (tracer.isLoggable(Level.FINER)) {
					tracer.finer("Discarding invalid URL, reason="
							+ link.getStatus() + ": " + link.badString());
				}
				continue;
			}

			// Discard if the maximum number of slashes in the path is ahead
			// of what the user wants
			int nslashes =
					Strings.nInstances(link.getPath(), '/', maxPathSegments);
			// A negative count rejects the link for having too many path segments.
			if (nslashes < 0) {
				continue;
			}

			WebSpace allowSpace = bm.getConfig().getWebSpace();

			// Discard if the URL is disallowed at first glance
			if (!allowSpace.isAllowed(link) || allowSpace.isExcluded(link)) {
				continue;
			}
			// Discard the link if it does not belong to an authorized bucket.

			Bucket bucket = bm.bucketForURL(link);
			// The bucket owning the link must accept it. Links with no bucket are dropped.
			if (bucket != null &&
					bucket.verifyURL(link) == 0) {
				if (link.getContext() != null) {
					/*
					 * Refuse the link if it is disallowed or excluded
					 */
					bucket = bm.bucketForURL(link.getContext());
					if (bucket != null &&
							bucket.verifyURL(link) != 0) {
						continue;
					}
				}
				request.add(new InsertRequest(
						link.getHostHash().longValue(), 
						link.getURLHash().longValue(), parentUrlHash
								, UnixTime.now(), link
								.downstreamString(), crawlerId));
			}
		}
		// No insert request is sent when every link was rejected.
		if (request.size() > 0) {
			URLInserter.instance().enqueueRequest(
					new InsertRequestSet(request));
		}

		if (tracer.isLoggable(Level.FINER)) {
			tracer.exiting(getClass().getName(), "insert(LinkedList,long)");
		}

	}

	public static URLSorter instance() {
		return s_instance;
	}

	public void takeSnapshot(StringBuilder b) {
		webWriter.takeSnapshot(b);
	}

	public void processCrawlResults(CrawlRec crawlStatus) {
		// Form used by URLScanner for records it settles without crawling.
		processCrawlResults(crawlStatus, new ReentrantLock());
	}

}
