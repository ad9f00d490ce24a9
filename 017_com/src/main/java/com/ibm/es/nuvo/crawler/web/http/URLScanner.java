package com.ibm.es.nuvo.crawler.web.http;

import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.FederatedBucketManager;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.tables.URLTable;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.IPProto;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.thread.WCRunnableImpl;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/*
 * This class checks for the ready buckets in FederatedBucketManager and refills them
 * when their URLs are crawled.  URLs found in the database are copied to these 
 * buckets.
 */
public class URLScanner extends WCRunnableImpl {

    private static final String copyright = "Confidential source materials. All rights reserved.";
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer."
                    + URLScanner.class.getName());

    public static final String s_agent = "URLScan";

    /**
     * Reused on every run and cleared in the finally block, so each run starts with empty lists
     * even after an exception. 600 is only the starting capacity.
     */
    private ArrayList<CrawlRec> newList = new ArrayList<CrawlRec>(600);
    private ArrayList<CrawlRec> oldList = new ArrayList<CrawlRec>(600);

    public URLScanner() {
        super(s_agent);
    }

    //	-------------------------------------------------------------------
    //	clientInit()
    //	-------------------------------------------------------------------
    /**
     * Begin "clientInit" processing - this can be overridden by derived classes.
     */
    @Override
    public void _clientInit() throws Exception {
        _assignThread("Ant", s_agent);
    }

    @Override
    protected void _clientRunCore() throws Exception {

        FederatedBucketManager fbm = FederatedBucketManager.instance();

        try {
            setSubRunLevel("Requesting");

            /*
             * Check the state of Buckets first. If our request for an empty bucket is satisfied,
             * we need to stuff URLs into the bucket and tell it to be crawled up. If our request
             * is not satisfied, sleep.
             */
            if (!fbm.needsMoreBucketsFilled()) {
                if (tracer.isLoggable(Level.FINE)) {
                    tracer.fine("No more buckets to be filled.");
                }

                // Nothing to fill, so wait longer than when a fill was wanted but no empty bucket
                // was handed out.
                sleep(2000);
                return;
            }

            Bucket bucket = fbm.getEmptyBucket();
            if (bucket == null) {
                if (tracer.isLoggable(Level.FINE)) {
                    tracer.fine("No buckets to be filled.");
                }
                sleep(500);
                return;
            }

            setSubRunLevel("Scanning");

            URLTable urlTable = URLTable.getInstance(bucket.getConfig().getId());
            URLSorter crawlResultsProcessor = URLSorter.instance();

            List<CrawlRec> crawlRecList =
                    urlTable.getCrawlRecs(bucket);

            if (tracer.isLoggable(Level.FINEST)) {
                tracer.finest(bucket.getHostname() + " size " + crawlRecList.size());
            }

            // Up to half of the bucket's capacity is taken for new URLs and for old URLs each.
            int maxNewURLs = bucket.getMaxURL() / 2;
            int maxOldURLs = bucket.getMaxURL() / 2;
            // While robots or DNS data is stale, records are not verified and the loop below stops
            // after the first kept record.
            boolean robotsReady = (bucket.needsRobotsUpdate() || bucket.needsDNSUpdate() ? false : true);
            CrawlSpaceConfig config = bucket.getConfig();

            // Sorts the CrawlRec records into lists of new and old URLs.

            for (CrawlRec rec : crawlRecList) {
                CURL url = rec.getURL();

                if (!url.isValid()) {
                    if (tracer.isLoggable(Level.FINE)) {
                        tracer.log(Level.FINE, "An invalid URL \""
                                + url.badString() + "\" was found in the database for the host name "
                                + bucket.getHostname() + ".");
                    }

                    // The record is settled here with a fixed status and no RDS write. It never
                    // reaches the bucket.
                    rec.setNewHTTPStatus(HTTPStatus.S_INVALID_URL);
                    rec.metadataProcessing();
                    rec.setWriteRDS(false);
                    crawlResultsProcessor.processCrawlResults(rec);
                    continue;
                }

                if (robotsReady) {
                    short verificationStatus =
                            bucket.verifyURL(rec.getURL());

                    // Set even when verification fails, because the check did run.
                    rec.setVerified(true);

                    if (verificationStatus != 0) {
                        rec.setNewHTTPStatus(verificationStatus);
                        rec.metadataProcessing();
                        // Written to RDS only when the rejection status differs from the one
                        // already stored.
                        rec.setWriteRDS(rec.getOldHTTPStatus() != verificationStatus);
                        rec.setNoFollow(true);
                        rec.setNoIndex(false);
                        // The bucket must be set, because recrawl-date calculation asserts a
                        // non-null bucket.
                        rec.setBucket(bucket);

                        crawlResultsProcessor.processCrawlResults(rec);
                        continue;
                    }
                }

                // A crawl date of 0 marks a URL that has never been crawled.
                if (rec.getCrawlDate() == 0) {
                    newList.add(rec);
                } else {
                    oldList.add(rec);
                }

                // Keeps reading until both shares are reached. One list can therefore pass its
                // half, e.g. 70 new and 50 old for a getMaxURL() of 100.
                if ((newList.size() < maxNewURLs || oldList.size() < maxOldURLs) && robotsReady) {
                    continue;
                } else {
                    break; // We've already amassed enough URLs to do the job.
                }
            }

            // More than half of capacity gathered, e.g. 51 of 100, marks the bucket volatile, and
            // its crawl timeout is doubled below.
            bucket.setVolatile(newList.size() + oldList.size() > (bucket.getMaxURL() / 2));

            boolean bucketFull = false;

            /*
             * New URLs are added first, up to their share of the bucket.
             */
            Iterator newIter = newList.iterator();
            Iterator oldIter = oldList.iterator();

            int i = 0;
            while (newIter.hasNext() && i < maxNewURLs & !bucketFull) {
                // addCrawlRec returning false means the bucket is full. That ends all three loops.
                bucketFull = !bucket.addCrawlRec((CrawlRec) newIter.next());
                i++;
            }

            // Old URLs get all remaining room before leftover new URLs.
            while (oldIter.hasNext() && !bucketFull) {
                bucketFull = !bucket.addCrawlRec((CrawlRec) oldIter.next());
            }

            /*
             * Any room left is filled with the remaining new URLs.
             */
            while (newIter.hasNext() && !bucketFull) {
                bucketFull = !bucket.addCrawlRec((CrawlRec) newIter.next());
            }

            if (tracer.isLoggable(Level.FINER)) {
                tracer.finer("URLScanner  " + bucket + " has " + bucket.size() + " URLs " + bucketFull);
            }

            /*
             * If nothing was added or the configuration is no longer valid, skip crawling the bucket
             */
            if (bucket.size() <= 0 || !config.isValid()) {
                // The flag is true only when the table returned no records at all for this bucket.
                bucket.skipCrawling((crawlRecList.size() == 0));
            } else {
                int maxTime = bucket.getTimeout();

                if (bucket.isVolatile()) {
                    maxTime *= 2;
                }
                bucket.startCrawling(maxTime);
            }
        } catch (SQLException sx) {
            // Only SQL errors are absorbed here. Any other exception propagates to the caller.
            tracer.throwing(getClass().getName(), "_clientRunCore()", sx);
        } finally {
            newList.clear();
            oldList.clear();
        }
    }

    private void sleep(int sleep) throws InterruptedException {
        setSubRunLevel("Sleeping");
        Thread.sleep(sleep);
    }

    /**
     * The first failing check decides the result. 0 means every check passed.
     */
    public static short verifyURL(CURL url, Bucket bucket, WebSpace webSpace) {

        int protocol = url.getProtocolNumber();
        int port = url.getPort();

        if (protocol != IPProto.S_PN_HTTP && protocol != IPProto.S_PN_HTTPS) {
            return HTTPStatus.S_PROTOCOL;
        }

        // A non-standard port above 1000 is still allowed, e.g. 8080, while a non-standard port of
        // 1000 or below is not.
        if (port != IPProto.getStandardPort(protocol) && port <= 1000) {
            return HTTPStatus.S_PROTOCOL;
        }

        if (bucket.robotsExcludes(url)) {
            return HTTPStatus.S_ROBOTS_EXCLUSION;
        }

        if (webSpace.isExcluded(url)) {
            return HTTPStatus.S_EXCLUDED;
        }

        if (!webSpace.isAllowed(url)) {
            return HTTPStatus.S_WEBSPACE;
        }

        return 0;
    }
}
