package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.HTTPProxy;
import com.ibm.es.wc.db.DBConstants;
import com.ibm.es.wc.dns.DNSResolveUtil;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.RDException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.err.http.DownloadFailedException;
import com.ibm.es.wc.err.net.InvalidURLException;
import com.ibm.es.wc.http.HTTPCategory;
import com.ibm.es.wc.http.commons.HttpClientWrapper;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.util.Hash64;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.es.oss.message.Codes;

/**
 * DNS and robots.txt resolver
 */
public class RobotResolver {

    private static com.ibm.es.crawler.utilities.logging.Logger logger = LogManager.instance().getLogger(RobotResolver.class);
    private static final Logger audit = Logger.getLogger(
        "audit." + RobotResolver.class.getName());

    /**
     * Constant variables
     */
    private static final int MAX_REDIRECT = 10;
    /**
     * One FBA handler is shared by all pool threads of this resolver.
     */
    private FBAProcessor m_fbaHandler = new FBAProcessor();

    /**
     * Robots.txt sitemap
     */
    private static final String KEY_SITEMAP = "Sitemap:";

    /**
     * This is the main method of RobotResolver. It looks for hosts that have
     * just been discovered and require DNS resolutions, and performs the
     * resolutions. Then it looks for newly resolved hosts that require robots
     * resolutions, and performs those.
     */
    public void resolveDNSAndRobots() {
        final int LOGPOINT = 0;

        // DNS: Get buckets that need DNS resolution
        LinkedList<Bucket> dnsBuckets = BucketManager.instance().getBucketsForDNSUpdate();
        // DNS: Resolve the bucket
        if (dnsBuckets.size() > 0) {
            logger.debug(LOGPOINT, "DNS scan is starting.");
            // DNS: Resolve DNS for buckets
            logger.debug(LOGPOINT, "DNS scan (" + dnsBuckets.size() + " hosts) completed successfully.");
            DNSResolveUtil._resolve(dnsBuckets);
        }
        // Robots: Get buckets that need robots txt downloads
        LinkedList<Bucket> buckets = BucketManager.instance().getBucketsForRobotsUpdate();
        if (buckets.size() > 0) {
            logger
                .debug(LOGPOINT, "Robots scan is starting.");
            logger
                .debug(LOGPOINT,
                       "Robots scan (" + buckets.size() + " hosts) completed successfully.");

            // Robots: First download robots.txt for the volatile buckets
            logger.debug(LOGPOINT, "Robots volatile download is starting.");
            // A failed pass sleeps one scan interval, and the second pass marks its tasks as
            // retries. With isVolatile true, non-volatile buckets stay in the list, so this pass
            // reports failure, and sleeps, whenever any are present.
            for (int retry = 0; retry < 2
                    && !downloadAllRobots(buckets, true, retry > 0); retry++) {
                sleepForRetry();
            }
            logger
                .debug(LOGPOINT,
                       "Robots volatile download (" + buckets.size() + " hosts left) completed successfully.");

            // Robots: Then download robots.txt for the normal frequency buckets
            logger.debug(LOGPOINT, "Robots nonvolatile download is starting.");
            // Passing false submits every bucket still listed, including volatile ones put back by
            // an abort in the first pass.
            for (int retry = 0; retry < 2
                    && !downloadAllRobots(buckets, false, retry > 0); retry++) {
                sleepForRetry();
            }
            logger
                .debug(LOGPOINT,
                       "Robots nonvolatile download (" + buckets.size() + " hosts left) completed successfully.");
        }
    }

    @SuppressWarnings("static-access")
    private void sleepForRetry() {
        try {
            // An interrupt cuts the sleep short. The flag is restored, so the next
            // awaitTermination throws at once.
            Thread.currentThread().sleep(
                                         Config.instance()
                                             .getURLScanIntervalSec() * 1000L);
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * One task per bucket. getBucket lets _abortTasks return queued buckets to the list.
     */
    class RobotsTask implements Runnable {
        Bucket bucket;
        boolean retry;
        boolean result;

        /**
         * Constructor.
         * 
         * @param b
         * @param retry
         */
        public RobotsTask(Bucket b, boolean retry) {
            bucket = b;
            this.retry = retry;
            result = false;
        }

        /**
         * run() method called by the executor.
         */
        public void run() {
            // result stays false until the download finishes.
            result = downloadRobots(bucket, retry);
        }

        /**
         * Gets result of operation.
         * 
         * @return result
         */
        public boolean getResult() {
            return (result);
        }

        /**
         * Gets the bucket we were working on.
         * 
         * @return bucket
         */
        public Bucket getBucket() {
            return (bucket);
        }
    }

    /**
     * Download robots.txt for all buckets in the list. Buckets submitted for
     * download are removed from the list; buckets whose tasks are aborted are
     * put back.
     * 
     * @param buckets
     *            The list of buckets to download
     * @param isVolatile
     *            - download only for volatile buckets?
     * @param retry
     *            - is this a retry?
     * @return true if no buckets are left in the list
     */
    @SuppressWarnings("unused")
    private boolean downloadAllRobots(final List<Bucket> buckets,
            boolean isVolatile, boolean retry) {
        final int LOGPOINT = 0;

        if (buckets.isEmpty()) {
            return (true);
        }

        // execute in many threads for performance efficiency
        int crawlRate = Config.instance().getCrawlRate();
        // A new pool is built per pass. Executors.newFixedThreadPool throws
        // IllegalArgumentException when the crawl rate is zero or negative.
        ExecutorService pool = Executors.newFixedThreadPool(crawlRate);
        try {
            // submit robotsTxt
            ListIterator<Bucket> it = buckets.listIterator();
            while (it.hasNext()) {
                // check out of memory
                if (OOM.isOOM()) {
                    // The list iterator is still open while _abortTasks adds to the list, so this
                    // must return at once; going on would use an iterator on a modified list.
                    _abortTasks(buckets, pool);
                    return (false);
                }
                // robots txt download for a bucket
                Bucket bucket = it.next();
                // A skipped bucket stays in the list and makes this call return false.
                if (isVolatile && !bucket.isVolatile())
                    continue;
                Runnable task = new RobotsTask(bucket, retry);
                pool.execute(task);
                // A bucket is removed only after its task is submitted, so the list holds only
                // unsubmitted or returned buckets.
                it.remove();
            }

            // wait up to 1 hour
            pool.shutdown();
            // shutdownNow returns only tasks that never started. Buckets whose download was still
            // running after the hour are interrupted and are not put back in the list.
            if (!pool.awaitTermination(1, TimeUnit.HOURS)) {
                _abortTasks(buckets, pool);
            }
        } catch (InterruptedException e) {
            // ignore expected exception, return list of incomplete buckets
            logger.error(new Message(LOGPOINT,
                                            Codes.ES_ERR_WC_GENERIC_ERROR,
                                            "Interrupted during download robots.txt"));
        }
        // After an interrupt, submitted buckets are not put back, so the result covers only what
        // stayed in the list.
        return (buckets.isEmpty());
    }

    /**
     * Process the tasks remaining in the pool or being worked on.
     * 
     * @param buckets
     *            list to move the pending buckets to
     * @param pool
     *            to be force killed
     */
    public static void _abortTasks(List<Bucket> buckets, ExecutorService pool) {
        // The cast holds because this pool only ever receives RobotsTask objects through execute,
        // and the executor hands queued ones back unwrapped.
        for (Runnable task : pool.shutdownNow()) {
            buckets.add(((RobotsTask) task).getBucket());
        }
    }

    /**
     * Constructs a CrawlRec object for downloading a robots.txt file
     * 
     * @param bucket
     *            The bucket for which the CrawlRec should be constructed for
     * @return The crawl record needed to download the robots.txt for a bucket.
     *         Null if the bucket URL is unable to construct a valid CURL
     */
    private CrawlRec getCrawlRecForRobots(Bucket bucket) {
        final int LOGPOINT = 0;

        CrawlRec cr = new CrawlRec();
        CURL url = bucket.getRobotsTxtURL();
        if (url != null && url.isValid()) {
            cr.setURL(url);
            cr.setBucket(bucket);
            cr.setHTTPBasicProxyAuthorizationCredential(bucket.getHTTPBasicProxyAuthorizationCredential());
        } else {
            logger.error(new InvalidURLException(LOGPOINT,
                                                        "robots",
                                                        url,
                                                        bucket.toString()).getCrawlerMessage());
            return null;
        }
        return cr;
    }

    /**
     * Downloads the robots.txt file for a given bucket/host. Tries the root
     * domain for to search for the robots.txt file.
     * 
     * @param bucket
     *            The bucket to download the robots.txt for.
     * @param retry
     *            True if this is a retry
     * @return True if the robots.txt file has been downloaded correctly, or is
     *         not required
     */
    private boolean downloadRobots(Bucket bucket, boolean retry) {
        final int LOGPOINT = 603989516;

        // When robots.txt is ignored, true is returned even if the robots URL turns out to be
        // invalid.
        if (Config.instance().isIgnoreRobotsTxt()) {
            ignoreRobots(bucket);
            return (true);
        }

        logger.debug(LOGPOINT, "Operation Robots DL " + bucket
                + " is starting");
        
        // Mark the robots download as started and record the date, even if
        // the robots.txt fails to download
        bucket.startRobotsDownload(Config.instance().getBucketTimeout());
        // Clearing the robots text and stamping the date before the download means a failed
        // attempt leaves no robots text and still an updated robots date.
        bucket.setRobotsTxt(null, 0, null);
        bucket.updateRobotsDate();

        int returnCode = 0;
        CrawlRec crawlRec = getCrawlRecForRobots(bucket);
        // For an invalid robots URL the download is stopped again without passing anything to the
        // URL sorter.
        if (crawlRec == null) {
            bucket.stopRobotsDownload();
            return (false);
        }
        CURL initialURL = crawlRec.getURL();
        Set<Hash64> redirectSet = new HashSet<Hash64>();
        Set<Hash64> fbaSet = new HashSet<Hash64>();

        try {
            // Seeding with the start host's hash makes the start count toward MAX_REDIRECT.
            redirectSet.add(initialURL.getHostHash());
            returnCode = retrieveRobotsTxt(bucket,
                                           crawlRec,
                                           null,
                                           redirectSet,
                                           fbaSet);
        } catch (DownloadFailedException e) {
            if (retry) {
                logger.audit(e.getCrawlerMessage());
            } else {
                logger.audit(e.getCrawlerMessage());
            }
        } catch (Throwable t) {
            if (retry) {
                logger.audit(new RDException.Thr(LOGPOINT,
                                                        bucket.toString(),
                                                        t).getCrawlerMessage());
            } else {
                _auditlog(t.getMessage(), LOGPOINT);
            }
        }
        // returnCode stays 0 when retrieveRobotsTxt throws, and 0 is classified like any other
        // code.
        checkResult(bucket, returnCode);
        // The download is marked stopped only after the result has been classified.
        bucket.stopRobotsDownload();
        // Update the intermediate batch with the results from this operation
        try {
            crawlRec.setWriteRDS(false);
            URLSorter.instance().processCrawlResults(crawlRec);
            logger.debug(LOGPOINT,
                         "Operation Robots DL " + bucket + " URL update"
                                 + " completed successfully");
        } catch (WebCrawlerException wce) {
            logger
                .audit(new OperationFailedException(LOGPOINT,
                                                           "Robots DL " + bucket
                                                                   + " URL update",
                                                           wce).getCrawlerMessage());
        }
        // Did we get a successful return code from the server?
        return (HTTPCategory.successful(returnCode));
    }

    /**
     * Check HTTP Status code
     * 
     * @param bucket
     * @param returnCode
     *            HTTP Status Code
     */
    private void checkResult(final Bucket bucket, final int returnCode) {
        final int LOGPOINT = 0;
        // Did we get a connection or server problem
        if (HTTPCategory.serverOrConnectionProblem(returnCode)) {
            // The fail count rises for connection, truncation and unknown failures, and is reset
            // on success or when no robots file is in force.
            bucket.incrRobotsFailCount();
            _auditlog("Connection Failure bucket:" + bucket.toString(),
                      LOGPOINT);
            // Or perhaps, are robots files not in force?
        } else if (HTTPCategory.robotsNotInForce(returnCode)) {
            bucket.zeroRobotsFailCount();
            logger
                .audit(new OpCompletedNotice(LOGPOINT,
                                                    "Robots DL " + bucket
                                                            + " (no robots file)").getCrawlerMessage());
            // Or, were we successful?
        } else if (HTTPCategory.successful(returnCode)) {
            bucket.zeroRobotsFailCount();
            logger
                .audit(new OpCompletedNotice(LOGPOINT,
                                                    "Robots DL " + bucket
                                                            + " (robots file downloaded)").getCrawlerMessage());
            // Or was the file truncated?
        } else if (returnCode == 4045) {
            bucket.incrRobotsFailCount();
            logger
                .audit(new RDException.Truncation(LOGPOINT,
                                             bucket.toString()).getCrawlerMessage());
            // Or, did we get anything else?
        } else {
            bucket.incrRobotsFailCount();
            _auditlog("Unknown Failure bucket: " + bucket, LOGPOINT);
        }
    }

    /**
     * Ignore robots
     * 
     * @param bucket
     */
    private void ignoreRobots(final Bucket bucket) {
        final int LOGPOINT = 0;

        CrawlRec cr = null;
        CURL url = bucket.getRobotsTxtURL();
        // For an invalid URL only an error is logged; the bucket's download state, date and fail
        // count are left as they were.
        if (url != null && url.isValid()) {
            bucket.startRobotsDownload(Config.instance().getBucketTimeout());
            bucket.updateRobotsDate();

            cr = new CrawlRec();
            cr.setURL(url);
            cr.setBucket(bucket);
            bucket.zeroRobotsFailCount();
            logger
                .info(new OpCompletedNotice(LOGPOINT,
                                                   "Robots DL " + bucket
                                                           + " (no robots file)").getCrawlerMessage());
            bucket.stopRobotsDownload();

            // Update rd batch with results.
            try {
                cr.setWriteRDS(false);
                URLSorter.instance().processCrawlResults(cr);
                logger.debug(LOGPOINT,
                             "Operation Robots DL " + bucket + " URL update"
                                     + " completed successfully");
            } catch (WebCrawlerException wce) {
                logger
                    .error(new OperationFailedException(LOGPOINT,
                                                               "Robots DL "
                                                                       + bucket
                                                                       + " URL update",
                                                               wce).getCrawlerMessage());
            }
            return;

        } // End of if (url != null)
        logger.error(new InvalidURLException(LOGPOINT,
                                                    "robots",
                                                    url,
                                                    bucket.toString()).getCrawlerMessage());
    }

    /**
     * Downloads the robots.txt file for a given bucket/host and processes
     * different return status code. Tries the root domain for to search for the
     * robots.txt file.
     * 
     * @param bucket
     *            The bucket to download the robots.txt for.
     * @param crawlRec
     *            Crawl Record
     * @param fbaCrawlRec
     *            FBA Crawl Record
     * @param redirectSet
     *            Redirect Set
     * @param fbaSet
     *            FBA Set
     * @return HTTP Status Code
     * 
     * @throws WebCrawlerException
     *             Web Crawler exception
     */
    private int retrieveRobotsTxt(Bucket bucket, final CrawlRec crawlRec,
            final CrawlRec fbaCrawlRec, final Set<Hash64> redirectSet,
            final Set<Hash64> fbaSet) throws WebCrawlerException {
        final int LOGPOINT = 0;

        // Handles FBA. If successful, then manipulates
        // information in crawlRec accordingly
        if (fbaCrawlRec != null) {
            m_fbaHandler.handleFBA(fbaCrawlRec);
        }

        // Get the first socket address
        Bucket.ISAIterator it = bucket.isaIterator(LOGPOINT);
        // Only the first socket address of the bucket is tried; no other address is used if it
        // fails.
        InetSocketAddress isa = (InetSocketAddress) it.next();
        crawlRec.setInetSocketAddress(isa);
        HttpClientWrapper client = new HttpClientWrapper(crawlRec);

        // Try to download the file.
        client.download();

        int returnCode = client.getHTTPReturnCode();
        logger.debug(LOGPOINT, "Robots DL " + bucket + ": status code="
                + returnCode);
        // Did we actually connect to a Server?
        if (!HTTPCategory.talkedToServer(returnCode)) {
            // Without a server reply the code is returned directly, with no redirect or proxy
            // handling.
            return (returnCode);
        }
        logger.debug(LOGPOINT, "Robots DL " + bucket + ": Connected to server");

        // take appropriate action depending on the return code..
        if (HTTPCategory.successful(returnCode)) {
            return (processRobotsTxt(bucket, client));
        } else if (HTTPCategory.redirect(returnCode)) {
            String location = client.getHTTPHeaderProperties().getProperty(
                                                                           "location");
            // Sanity check
            if (location == null) {
                // 618 marks an unusable redirect: a missing or invalid Location header here, or
                // too many redirects in processRedirect.
                return (618);
            }
            // Construct CURL
            CURL redirectURL = new CURL(crawlRec.getURL(), location);
            if (!redirectURL.isValid()) {
                return (618);
            }

            // If this is a redirection to a robots.txt file, continue..
            if (redirectURL.isRobots()) {
                // Ensure we haven't seen this redirection URL before
                if (redirectSet.add(redirectURL.getURLHash())) {
                    // A robots URL already in the set falls through and returns the original
                    // redirect code, which ends the chain.
                    return (processRedirect(bucket,
                                            crawlRec,
                                            redirectSet,
                                            fbaSet,
                                            redirectURL));
                }
            } else { // Handle URLs which are not robot.txt
                // A second non-robots redirect for the same URL falls through the same way. FBA is
                // therefore attempted at most once per URL, which bounds the recursion.
                if (fbaSet.add(crawlRec.getURL().getURLHash())) {
                    // Only handle FBA once per original URL
                    return (processAsFBA(bucket,
                                         crawlRec,
                                         redirectSet,
                                         fbaSet,
                                         redirectURL));
                }
            }
        } else if (returnCode == 407) {
            // The proxy failure is only logged; 407 is still returned.
            processProxyAuthError(bucket, crawlRec);
        }
        return (returnCode);
    }

    /**
     * Handle successful download of robots.txt file
     * 
     * @param bucket
     *            Bucket
     * @param client
     *            Client
     * @return HTTP Status Code
     */
    private int processRobotsTxt(final Bucket bucket,
            final HttpClientWrapper client) {
        final int LOGPOINT = 0;

        logger.debug(LOGPOINT, "Robots DL " + bucket + ": Successful download");

        String robotsTxt = client.getContentString();

        int length = client.getContentLength();
        boolean truncated = client.isTruncated();
        CURL curl = client.getURL();
        logger.debug(LOGPOINT, "Robots DL " + bucket + ": truncated="
                + truncated + ", bytes=" + length);

        if (truncated) {
            robotsTxt = null;

            Message msg = new Message(LOGPOINT,
                                             Codes.ES_WARN_WC_ROBOTSTXT_LARGE,
                                             curl.toString());
            logger.audit(msg);
            // Disallow the whole host when the robots.txt was truncated
            bucket.setRobotsTxt("User-agent: *\nDisallow: /\n",
                                DBConstants.TXT_ROBOTS_FORCE_OUT_LENGTH,
                                curl.toString());
            // A truncated file is replaced by rules disallowing the whole host, stored with the
            // forced length. 4045 tells checkResult to count a failure, and the sitemap check is
            // skipped.
            return (4045);
        }
        bucket.setRobotsTxt(robotsTxt,
                            client.getContentLength(),
                            curl.toString());

        // Only complete files reach the sitemap check.
        checkSitemap(client.getURL(), robotsTxt);

        return (client.getHTTPReturnCode());
    }

    /**
     * Check Sitemap in robots.txt file
     * 
     * @param url
     * @param robotsTxt
     */
    private void checkSitemap(CURL url, String robotsTxt) {
        // Sitemaps are injected only when the maximum link hops setting is zero or less.
        // contains() matches anywhere, but the loop below accepts only a line that begins with
        // "Sitemap:" exactly, case included.
        if (robotsTxt.contains(KEY_SITEMAP)
                && Config.instance().getMaxLinkHops() <= 0) {

            BufferedReader br = new BufferedReader(new StringReader(robotsTxt));
            try {
                {
                    // Initialize local variables
                    CURL sitemapURL = null;
                    String line;

                    // Capture the Sitemap line
                    while ((line = br.readLine()) != null) {
                        if (line.startsWith(KEY_SITEMAP)) {
                            // Only the first such line is used; its value is built with the
                            // robots.txt URL as base.
                            sitemapURL = new CURL(url,
                                                  line.substring(KEY_SITEMAP.length())
                                                      .trim());
                            break;
                        }
                    }

                    // Inject Sitemap URL for this host
                    if (sitemapURL != null && sitemapURL.isValid()) {
                        ArrayList<CURL> list = new ArrayList<CURL>();
                        list.add(sitemapURL);
                        // The insert is keyed by the sitemap URL's host hash, which may differ
                        // from the robots host.
                        URLSorter.instance()
                            .insert(list,
                                    sitemapURL.getHostHash()
                                            .longValue(),
                                    0);

                    }
                }
            } catch (Exception e) {
                // Any failure while reading or inserting is logged with the whole robots text and
                // does not change the download result.
                if (audit.isLoggable(Level.WARNING)) {
                    audit.log(Level.WARNING, url + ", " + robotsTxt, e);
                }
            }
        }
        return;
    }

    /**
     * process redirect
     * 
     * @param bucket
     * @param crawlRec
     * @param redirectSet
     * @param fbaSet
     * @param redirectURL
     * @return HTTP Status Code
     * 
     * @throws RDException.RC
     * @throws WebCrawlerException
     */
    private int processRedirect(Bucket bucket, final CrawlRec crawlRec,
            final Set<Hash64> redirectSet, final Set<Hash64> fbaSet,
            final CURL redirectURL)
            throws RDException.RC, WebCrawlerException {
        final int LOGPOINT = 0;

        // Ensure that we don't redirect too often
        if (redirectSet.size() > MAX_REDIRECT) {
            // The set was seeded with the start host's hash, so it holds one more entry than
            // redirects followed. The tenth redirect makes the size 11 and is refused with 618, so
            // at most nine are followed.
            return (618);
        }

        Bucket redirectBucket = BucketManager.instance()
            .bucketForURL(redirectURL);
        if (redirectBucket == null) {
            // A redirect host with no bucket aborts the whole chain by exception; downloadRobots
            // logs it and classifies code 0.
            throw new RDException.RC(LOGPOINT,
                                bucket.toString(),
                                1000);
        }
        // DNS is resolved synchronously here because retrieveRobotsTxt takes the first socket
        // address of the new bucket.
        if (redirectBucket.needsDNSUpdate()) {
            DNSResolveUtil.resolve(redirectBucket);
        }
        // Write to log
        _auditlog("Redirect from " + crawlRec.getURL() + " to " + redirectURL,
                  LOGPOINT);

        // The old URL is recorded before crawlRec is pointed at the target. Both URL and bucket
        // are replaced, so the results processed later belong to the redirect target.
        Ant.instance().getAntStatus().recordRecentlyCrawledURL(crawlRec.getURL());

        crawlRec.setURL(redirectURL);
        crawlRec.setBucket(redirectBucket);
        return (retrieveRobotsTxt(redirectBucket,
                                  crawlRec,
                                  /* FBA Crawl Record */null,
                                  redirectSet,
                                  fbaSet));
    }

    /**
     * process FBA redirect
     * 
     * @param bucket
     * @param crawlRec
     * @param redirectSet
     * @param fbaSet
     * @param redirectURL
     * @return HTTP Status Code
     * 
     * @throws WebCrawlerException
     */
    private int processAsFBA(Bucket bucket, final CrawlRec crawlRec,
            final Set<Hash64> redirectSet, final Set<Hash64> fbaSet,
            final CURL redirectURL) throws WebCrawlerException {
        final int LOGPOINT = 0;

        _auditlog("Redirect from " + crawlRec.getURL().toString() + " to "
                + redirectURL.toString(), LOGPOINT);
        Ant.instance().getAntStatus().recordRecentlyCrawledURL(crawlRec.getURL());

        CrawlRec fbaCrawlRec = new CrawlRec();
        // The FBA record targets the original URL, bucket and first address; redirectURL is used
        // only for the log. The retry reuses crawlRec unchanged.
        fbaCrawlRec.setURL(crawlRec.getURL());
        fbaCrawlRec.setBucket(crawlRec.getBucket());
        Bucket.ISAIterator fbaIt = crawlRec.getBucket().isaIterator(LOGPOINT);
        fbaCrawlRec.setInetSocketAddress((InetSocketAddress) fbaIt.next());
        return (retrieveRobotsTxt(bucket,
                                  crawlRec,
                                  fbaCrawlRec,
                                  redirectSet,
                                  fbaSet));
    }

    /**
     * Process proxy authentication error
     * 
     * @param bucket
     * @param crawlRec
     */
    private void processProxyAuthError(Bucket bucket,
            final CrawlRec crawlRec) {
        final int LOGPOINT = 0;

        // Get proxy based on the host name
        HTTPProxy proxy = Config.instance()
            .getProxyRecordFor(bucket.getHostname());
        if (proxy != null) {
            // write info to system log
            String pServer = proxy.getProxyHostname();
            String pPort = proxy.getProxyPort();
            String pUser = proxy.getUserID();
            // A null user is replaced by the text "null" so the message gets three entries; no
            // password is logged.
            if (pUser == null) {
                pUser = "null";
            }
            String[] parmas = { pServer, pPort, pUser };
            Message msg = new Message(LOGPOINT,
                                             Codes.ES_ERR_WP_PROXY_AUTH_FAILED,
                                             parmas);
            logger.error(msg);
        } else {
            _auditlog("407 PROXY_AUTHENTICATION_REQUIRED Error while crawling for "
                    + crawlRec, LOGPOINT);
        }
    }

    /**
     * Internal method to log messages.
     * 
     * @param text
     *            text to log
     */
    private static void _auditlog(String text, final int LOGPOINT) {
        Message msg = new Message(LOGPOINT,
                                         Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
                                         text);
        logger.audit(msg);
    }
}
