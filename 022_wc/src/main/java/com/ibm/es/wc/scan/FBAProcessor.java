/*
 * Runs the FBA step configured for a crawled URL's host, submitting a login-style form before that
 * host is crawled further. handleFBA looks up the FBA definition for the URL, skips it when the
 * URL's bucket already records it as done, and dispatches to a direct or an interactive flow. Both
 * flows build temporary CrawlRecs with getCrawlRec, download them through HttpClientWrapper, trace
 * and parse each response, and record the definition as done on the original bucket once the form
 * has been posted. The direct flow fetches the host's root page and then posts the configured
 * form; the interactive flow follows redirects from a start URL, copies the fields of the named
 * form into the definition's tentative parameters, posts it, and follows any redirect after the
 * post. WebCrawlerExceptions, and in interactive mode any Throwable, are logged rather than
 * rethrown, and the temporary records are deregistered in finally blocks.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.FBA;
import com.ibm.es.wc.dns.DNSResolveUtil;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.http.HTTPCategory;
import com.ibm.es.wc.http.commons.HttpClientWrapper;
import com.ibm.es.wc.log.HTTPTracer;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.pars.doc.HTMLParsedDocument;
import com.ibm.es.wc.pars.html.HTMLParser;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.util.FormDetector;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

public class FBAProcessor {
    private static Logger logger = LogManager.instance().getLogger( FBAProcessor.class );
    /**
     * Shared tracer; response bodies are written to it only while wouldContentTrace() is true.
     */
    private static HTTPTracer tracer = HTTPTracer.instance();
    /**
     * Supplies parsers to parseDownloadedContent, which calls it without a null check, so it must
     * be set.
     */
    private HTMLParserPool parserPool; 

    /**
     * Constructor;
     *
     */

    public FBAProcessor() {
        // A fresh pool still shares parsers with every other pool, because HTMLParserPool keeps
        // its stack in static fields.
        parserPool = new HTMLParserPool();
    }
    
    /**
     * Constructor. This constructor is intended to be used when
     * an HTMLParserPool instance is already available by the owner of this 
     * object. 
     *
     * @param    parserPool    HTMLParserPool instance. 
     */

    public FBAProcessor(final HTMLParserPool parserPool) {
        this.parserPool = parserPool;
    }

    /**
     * Each definition runs at most once per bucket while it succeeds, because the isFBADone check
     * and the later setFBARecord both happen under the bucket's lock. A run that fails before
     * setFBARecord leaves the definition unrecorded, so the next CrawlRec of that bucket tries
     * again.
     */
    public void handleFBA(final CrawlRec cr) {
        // Locking the bucket serialises FBA runs for all CrawlRecs that share it, including the
        // downloads made inside the run.
        synchronized (cr.getBucket()) {
            if (cr.getBucket() == null) {
                throw new RuntimeException("A Bucket object in CrawlRec in null.");
            }

            FBA fba = Config.instance().getFBAFor( cr.getURL() );
            // No FBA definition matches this URL, so there is nothing to submit.
            if(fba == null) return;
            if ( cr.getBucket().isFBADone(fba.getDefID()) ) {
                return;
            }
            // Drops tentative parameters left by an earlier run before this one starts; the
            // interactive flow adds freshly scraped values later.
            fba.cleanTentativeParameter();
            if ( fba.isDirectType() ) {
                _handleFBAwithDirectMode(cr, fba);
            } else {
                _handleFBAInInteractiveMode(cr, fba);
            }
        }
    }
    
    // the FBA type is direct
    private void _handleFBAwithDirectMode(final CrawlRec cr, final FBA fba) {
        final int fid = 0;
        final String opName = "FBA_DIRECT:"+cr.getURL();
        CrawlRec rootCrawlRec = null;
        CrawlRec fbaCrawlRec = null;
       
        try {
            // 1. get the root page
            final CURL rootURL = cr.getURL().getRootURL();
            logger.debug(fid, "FBADEBUG: trying root page " + rootURL);
            // The root page uses the crawled record's own bucket, so it reuses that bucket's
            // resolved address.
            rootCrawlRec = getCrawlRec(cr.getBucket(), rootURL);
            final HttpClientWrapper rootClient = new HttpClientWrapper(rootCrawlRec);
            rootClient.download();
            traceContent(rootClient, "Direct FBA");
            // The root page is parsed like a crawled page, so its base or redirect URL, outlinks
            // and meta tags are handed to UserAgent.
            parseDownloadedContent(rootClient, rootCrawlRec);
            logger.debug(fid, "FBADEBUG: root content is [" + rootClient.getContentString() + "]" );

            // 2. submit the FBA form
            logger.debug(fid, "FBADEBUG: submitting FBA form " + fba );
            // Throws when the configured action, resolved against the crawled URL, is invalid; the
            // catch below only logs it.
            final CURL fbaURL = getValidFormActionURL(fba, cr);
            // Null means BucketManager has no bucket for the action URL at all; that aborts the
            // run with a logged message.
            final Bucket fbaBucket = getBucket(fbaURL, cr);
            if(fbaBucket == null) {
                final int code = 67113779;
                final Object []args = {fbaURL, "[F4 no bucket error]" };
                throw new WebCrawlerException(new Message(fid, code, args));
            }
            fbaCrawlRec = getCrawlRec(fbaBucket, fbaURL);
            final HttpClientWrapper fbaClient = new HttpClientWrapper(fbaCrawlRec);
            // The definition must be attached before download() so the request is made for this
            // FBA job.
            fbaClient.setFBAJob(fba);
            fbaClient.download();
            traceContent(fbaClient, "Direct FBA");
            parseDownloadedContent(fbaClient, fbaCrawlRec);
            // The done mark goes on the crawled record's bucket, not fbaBucket, which may be a new
            // copy; handleFBA reads it there.
            cr.getBucket().setFBARecord(fba.getDefID());
            logger.info(new OpCompletedNotice(fid,opName).getCrawlerMessage());
            
        } catch(WebCrawlerException e) {
            // don't throw it outside FBA processing
            logger.warn(e.getCrawlerMessage());
            
        } finally {
            // Runs on success and failure alike; a null record means the failure came before it
            // was built.
            if(rootCrawlRec != null) rootCrawlRec.deregister();
            if(fbaCrawlRec != null) fbaCrawlRec.deregister();
        }
    }


    /**
     * Resolves the form action against the given record's URL and throws WebCrawlerException when
     * the result is not valid, so neither flow downloads an invalid action URL.
     */
    private CURL getValidFormActionURL(final FBA fba, final CrawlRec crawlRec) throws WebCrawlerException {
        final int fid = 0;

        final CURL fbaURL = fba.getFormActionURL( crawlRec.getURL() );
        if(!fbaURL.isValid()) {
            final int code = 67113775;
            final Object []args = {"form action", fbaURL, "submitting a FBA form [F3]"};
            throw new WebCrawlerException( new Message(fid, code, args) );
        }
        return fbaURL;
    }


    /**
     * Returns null when BucketManager knows no bucket for the URL. When it returns the crawled
     * record's own bucket (an identity check), that bucket is reused. For any other bucket, a new
     * Bucket for the URL is built that inherits the crawled bucket's active start time. Example:
     * an action on the crawled host reuses the locked bucket, while an action on another known
     * host gets a new Bucket(curl).
     */
    private Bucket getBucket(final CURL curl, final CrawlRec crawlRec) {
        Bucket bucket = BucketManager.instance().bucketForURL(curl);
        if(bucket == null) return null;
        
        if(bucket != crawlRec.getBucket()) {
            bucket = new Bucket(curl);
            bucket.setActiveStartTime(crawlRec.getBucket().getActiveStartTime());
        }
        return bucket;
    }

    
    /**
     * Builds a throwaway CrawlRec for the bucket and URL, refreshes DNS first when the bucket asks
     * for it, and binds the first address from isaIterator(0). Throws WebCrawlerException when the
     * bucket has no address, so callers always get a record with a socket address.
     */
    private CrawlRec getCrawlRec(final Bucket bucket, final CURL curl) throws WebCrawlerException {
        final int fid = 0;
        final CrawlRec crawlRec = new CrawlRec();
        crawlRec.setBucket(bucket);
        crawlRec.setURL(curl);
        
        if ( bucket.needsDNSUpdate() ) {
            DNSResolveUtil.resolve(bucket);
        }

        Bucket.ISAIterator it;
        it = bucket.isaIterator(0);
        it = bucket.isaIterator(0);
        if(!it.hasNext()) {
            final int code = 67113692;
            final Object []args = { "FBA Processor", bucket.getHostname() };
            throw new WebCrawlerException( new Message(fid, code, args) );
        }

        final InetSocketAddress addr = (InetSocketAddress)it.next();
        crawlRec.setInetSocketAddress(addr);
        return crawlRec;
    }


    /**
     * Trace the contents based on the type.
     *
     * @param    client    the http client instance
     * @param    type    the type of tracing
     */
    private void traceContent(final HttpClientWrapper client, final String type) {
        final int fid = 0;
        try {
            if(tracer.wouldContentTrace()) {
                tracer.traceContents("for " + type);
                tracer.traceBinaryContent(client.getContent());
            }
        } catch(Throwable t) {
            tracer.traceContents( t.getMessage() );
            _auditlog(t.getMessage(), fid);
        }
    }


    /**
     * Copies media type and charset from the response into the record, parses the body with a
     * pooled parser, and keeps the encoding the parser settled on. It then hands base/redirect
     * URL, outlinks and meta tags to UserAgent. The record must already carry its URL, which names
     * the document.
     */
    private void parseDownloadedContent(final HttpClientWrapper client, final CrawlRec crawlRec) throws WebCrawlerException {
        final int fid = 0;

        crawlRec.setContentTypeLC( client.getContentMediaType() );
        crawlRec.setEncoding( client.getContentCharset() );
        HTMLParser htmlParser;
        htmlParser = null;
        try {
            // If borrowParser throws, htmlParser stays null, and returnParser ignores a null, so
            // the finally is harmless in that case.
            htmlParser = parserPool.borrowParser();
            final HTMLParsedDocument pd = new HTMLParsedDocument(
                    client.getContent(), 
                    client.getContentLength(), 
                    crawlRec.getURL().toString(), 
                    crawlRec.getEncoding(), 
                    htmlParser,
                    null);
            // The parser may settle on a different encoding than the HTTP header gave; the record
            // keeps the parser's value.
            crawlRec.setEncoding( pd.getEncoding() );
            logger.debug(fid, "FBADEBUG: FBA header is ["+client.getHTTPHeaderString() +"]");
            logger.debug(fid, "FBADEBUG: FBA content is ["+client.getContentString()+"]");
            UserAgent._handleBaseNRedirectURL(crawlRec, pd);
            UserAgent._handleHTMLDocumentOutLinks(crawlRec, pd);
            UserAgent._handleMetaTags(crawlRec, pd);
        } finally {
            parserPool.returnParser(htmlParser);
        }
    }

    // interactive mode
    private void _handleFBAInInteractiveMode(CrawlRec cr, FBA fba) {
        final int fid = 0;
        final String opName = "FBA_INTERACTIVE:"+cr.getURL();
        CrawlRec fbaCrawlRec = null;
        ArrayList<CrawlRec> redirectCRList = null;
        try {
            // The start URL comes from the FBA definition, not from the crawled record.
            final CURL startURL = new CURL(fba.getStartURL());

            //------------- 1. trace redirect pages of start URL
            final int MAX_REDIRECT = 20;
            redirectCRList = new ArrayList<CrawlRec>();
            redirectCRList.clear();
            // Turns true once a successful page has been handled, whether or not it held the form;
            // after that, a successful page is only parsed and ends the loop.
            boolean hasPosted = false;
            CURL rcurl = startURL;
            done: 
            while(true) {
                if(redirectCRList.size() >= MAX_REDIRECT) break done;

                Bucket bucket = getBucket(rcurl, cr);
                // A URL that BucketManager does not know still gets a fresh Bucket here, whereas
                // the form action below must have one.
                if(bucket == null) bucket = new Bucket(rcurl);

                final CrawlRec redirectCR = getCrawlRec(bucket, rcurl);
                // The record is listed before download so the finally block deregisters it even if
                // the download throws.
                redirectCRList.add(redirectCR);
                logger.debug(fid, "FBA_INTERACTIVE_DEBUG: trying starturl page " + redirectCR);
                final HttpClientWrapper client = new HttpClientWrapper(redirectCR);
                client.download();
                
                traceContent(client, "FBAINT");

                int rc = client.getHTTPReturnCode();
                logger.debug(fid, opName + ": status code=" + rc);

                // Status codes that show no contact with the server end the loop with an audit
                // entry, not an error.
                if(!HTTPCategory.talkedToServer(rc)) {
                    final Object []params = { "Error while accessing URL "+rcurl.toString()+" (HTTP Return code "+rc+")"};
                    final Message msg = new Message(fid,Codes.ES_INFO_GENERAL_AUDIT_INFO,params);
                    logger.audit(msg);
                    break done;
                }
                logger.debug(fid, opName + ": Connected to server");

                if(HTTPCategory.successful(rc)) {
                    logger.debug(fid, opName + ": start.. parsing...");
                    // After the post, a successful page is treated as the landing page: it is
                    // parsed for links and the loop ends.
                    if(hasPosted) {
                        parseDownloadedContent(client, redirectCR);

                        break done;

                    } else {
                        //1. parse form
                        final FormDetector fd = new FormDetector();
                        final String formName = fba.getFormName();
                        // The form is searched by the definition's form name in the raw content
                        // string of the page.
                        fd.parseDocument(client.getContentString(), formName);
                        if(fd.containsForm()) {
                            //2. get parameters
                            final Map<String, String> map = fd.getNVPair();
                            // Each name/value pair of the detected form becomes a tentative
                            // parameter of fba, which is why handleFBA clears them before each
                            // run.
                            final Iterator<String> itr = map.keySet().iterator();
                            while(itr.hasNext()) {
                                final String key = itr.next();
                                final String value = map.get(key);
                                fba.addTentativeParameter(key, value);
                            }
                            //3. submit form
                            final CURL fbaURL = getValidFormActionURL(fba, cr);
                            final Bucket fbaBucket = getBucket(fbaURL, cr);
                            if(fbaBucket == null) {
                                final int code = 67113779;
                                final Object []args = {fbaURL, "[F4 no bucket error]" };
                                throw new WebCrawlerException(new Message(fid, code, args));
                            }
                            fbaCrawlRec = getCrawlRec(fbaBucket, fbaURL);
                            final HttpClientWrapper fbaClient = new HttpClientWrapper(fbaCrawlRec);
                            fbaClient.setFBAJob(fba);
                            fbaClient.download();
                            traceContent(fbaClient, "Interactive FBA");
                            parseDownloadedContent(fbaClient, fbaCrawlRec);
                            // Recorded right after the post, before any redirect is followed, so a
                            // later failure in the loop does not undo the mark.
                            cr.getBucket().setFBARecord(fba.getDefID());

                            // rc now holds the post's status. Only a redirect with a Location
                            // header continues the loop; the target is built with the action URL
                            // as base, and any other status ends the loop via the break below.
                            rc = fbaClient.getHTTPReturnCode();
                            boolean redirect=false;
                            if(HTTPCategory.redirect(rc)) {
                                final Properties headerProperties = fbaClient.getHTTPHeaderProperties();
                                final String location = headerProperties.getProperty("location");
                                if(location != null) {
                                    rcurl = new CURL(fbaCrawlRec.getURL(), location);
                                    redirect=true;
                                }
                            }
                            if(!redirect) break;
                        } else{
                            // hasPosted is false in this branch. After the warning the flag is set
                            // and the next pass downloads the same URL again, which, if
                            // successful, is only parsed and ends the loop.
                            if ( !hasPosted ) {
                                // only warn for the first try...
                                final Object []params = {fba.getFormName(), redirectCR.toString()};
                                final Message msg = new Message(fid,Codes.ES_WARN_WC_FBA_NO_FORM_NAME,params);
                                logger.warn(msg);
                            }
                        }
                        // Set both after a post that redirected and after a page without the form.
                        hasPosted = true;
                    }
                } else {
                    // Any other status that reached the server, or a redirect with no location
                    // header, ends the loop with an audit message.
                    if(HTTPCategory.redirect(rc)) {
                        final Properties headerProperties = client.getHTTPHeaderProperties();
                        final String location = headerProperties.getProperty("location");
                        if(location != null) {
                            // Location is resolved against the URL just downloaded; continue
                            // starts the next download, and the list size caps this chain.
                            rcurl = new CURL(redirectCR.getURL(), location);
                            continue done;
                        }
                    }
                    final Object []params = { "Error while accessing URL "+rcurl.toString()+" (HTTP Return code "+rc+")"};
                    logger.audit(new Message(fid,Codes.ES_INFO_GENERAL_AUDIT_INFO,params));
                    break done;
                }
            }

            // Reaching 20 records is reported as an error and added to the Ant status. For
            // example, a start URL that redirects 20 times fills the list, and the 21st pass
            // breaks here. A chain whose 20th download succeeds also leaves the size at 20 and
            // reaches this report.
            if(redirectCRList.size() >= MAX_REDIRECT) {
                final Object []params = {String.valueOf(MAX_REDIRECT), cr.toString()};
                final Message msg = new Message(fid,Codes.ES_ERR_CRAWLER_TOO_MANY_REDIRECTION,params);
                logger.error(msg);
                final WebCrawlerException wce = new WebCrawlerException(msg);
                Ant.instance().getAntStatus().addMessageStatus(wce);
            }

        } catch(WebCrawlerException e) {
            // don't throw it outside FBA processing
            logger.error(e.getCrawlerMessage());
            // Unlike direct mode, failures here are also added to the Ant status.
            Ant.instance().getAntStatus().addMessageStatus(e);

        } catch(Throwable t) {
            // Any other Throwable, Errors included, is wrapped with the crawled record into a
            // WebCrawlerException for logging and the Ant status instead of being rethrown.
            final int code = 67113798;
            final Message msg = new Message(fid, code, cr.toString(), t);
            logger.error(msg);
            final WebCrawlerException wce = new WebCrawlerException(msg);
            Ant.instance().getAntStatus().addMessageStatus(wce);
        } finally {
            // fbaCrawlRec holds only the record of the last post; every page record downloaded in
            // the loop is deregistered through the list.
            if(fbaCrawlRec != null) fbaCrawlRec.deregister();
            if(redirectCRList != null) {
                for(int i=0;i<redirectCRList.size();i++) {
                    final CrawlRec tcr = redirectCRList.get(i);
                    tcr.deregister();
                }
            }
        }
    }

    /**
     * Used by traceContent to audit tracing failures under a fixed message code.
     */
    private static void _auditlog(final String text, final int fid) {
        final int code = 402654392;
        logger.audit( new Message(fid, code, text) );
    }

}
