/*
 * Hands each crawled record to an SIAPIWriter as an RDSRequest, or expands archive content into
 * entry records and writes each of those in turn. Records with no HTTP status or no URL are
 * skipped, and when the SIAPI_USED global is false no writer exists and requests are dropped. A
 * failed write from a waitable SIAPIWriteException or any other Throwable pauses the crawler
 * through Ant, and the thread then waits on lockForRDSLimit for up to an hour before retrying. The
 * first successful write after such a pause resumes the crawler. isWaitingRDS, guarded by that
 * lock, lets only one failing thread pause the crawler.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.arc.ArchiveEntryManager;
import com.ibm.es.wc.arc.ArchiveEntryProcessor;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.http.HTTPCategory;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.rds.RDSRequest;
import com.ibm.es.wc.rds.SIAPIWriteException;
import com.ibm.es.wc.rds.SIAPIWriter;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.oss.message.Codes;

public class RDSWriter {

    private static Logger logger = LogManager.instance().getLogger(RDSWriter.class);

    /**
     * Null when SIAPI is not used; _insertURLs then returns without writing.
     */
    private SIAPIWriter m_siapiWriter;
    /**
     * Shared by all archive expansions; writeRDS locks on it while draining a processor.
     */
    private ArchiveEntryManager m_arcEntManager;
    private WebSpace m_localWS;

    /**
     * True from the moment a failing write pauses the crawler until a later write succeeds; read
     * and written under lockForRDSLimit.
     */
    boolean isWaitingRDS;
    private final Object lockForRDSLimit = new Object();
    /**
     * 3,600,000 ms is 60 minutes, the longest a failed write waits before retrying the same
     * request.
     */
    private static final int WAITTIME_FOR_RDSLIMIT = 3600000;


    /**
     * Opens the SIAPI writer first, then prepares the archive manager; a WebCrawlerException from
     * either aborts construction.
     */
    public RDSWriter() throws WebCrawlerException {
        _initSIAPIWriter();
        this.m_arcEntManager = new ArchiveEntryManager();
        this.m_arcEntManager.prepare();
    }


    private void _initSIAPIWriter() throws WebCrawlerException {
        // The SIAPI_USED global must hold a Boolean, or the cast or unboxing fails.
        final boolean isSIAPIUsed = ((Boolean)Glob.get("SIAPI_USED")).booleanValue();
        if(isSIAPIUsed) {
            this.m_siapiWriter = new SIAPIWriter();
            this.m_siapiWriter.init();
            this.m_siapiWriter.open(false);
        } else {
            this.m_siapiWriter = null;
        }
    }




    public void writeRDS(final CrawlRec cr) throws WebCrawlerException {
        final int fid = 0;

        final int httpStatus;
        httpStatus = cr.getNewHTTPStatus();
        // A status of 0 means no new HTTP status was recorded, so nothing is written for this
        // record.
        if (httpStatus == 0) {
            logger.debug(fid, new GenericException(fid, "Null HTTP status for " + cr).getMessage());
            return;
        }

        byte[] content = null;
        // Content is sent only for statuses that hasContentForParser accepts; other statuses are
        // written with null content, and 2004 also gets an audit line.
        if (HTTPCategory.hasContentForParser(httpStatus))
            content = cr.getContent();
        else if (httpStatus == 2004) 
            logger.audit( "Http status code "+ httpStatus + ", document does not contain any valid contents: " + cr.getURL() );
            
        CURL durl;
        // The downstream URL takes precedence over the crawl URL; a record with neither is
        // dropped.
        durl = cr.getDownstreamURL();
        if (durl == null) 
            durl = cr.getURL();
        if (durl == null)
            return;
                
        final int flags;
        // Bit 1 of the request flags marks compressed content; no other bit is set here.
        flags = (cr.isCompressed() ? 1 : 0);

        // A truncated archive writes nothing. An intact archive is not written itself: each entry
        // record is passed back into writeRDS, so nested archives expand recursively under the
        // same reentrant lock.
        if (ArchiveEntryProcessor.isArchive(durl, cr.getContentTypeLC())) {
            if (cr.isArchiveTruncated()) {
                // truncated archives are not written
                return;
            }
            synchronized (this.m_arcEntManager) {
                String codePage;
                codePage = Config.instance().getDefaultCodePage();

                ArchiveEntryProcessor processor;
                processor = this.m_arcEntManager.getProcessor(durl, cr, m_localWS, codePage);

                CrawlRec rec;
                while ((rec = processor.next()) != null)
                    writeRDS(rec);
            }
        } else {
            // The record drops its content before the request is built; the request carries the
            // bytes captured above.
            cr.setContent(null);
            try {
                _insertURLs(new RDSRequest(cr, durl.downstreamString(), content, flags));
            } catch (WebCrawlerException e) {
                throw e;
            } catch (Exception e) {
                final WebCrawlerException wce;
                wce = new GenericException(fid, "UserAgent._writeRDS", e);
                logger.error(wce.getCrawlerMessage());
                throw wce; 
            }
            // Reached only after the write returned normally.
            cr.cleanMetadataFieldsCache();
        }
    }

    
    /**
     * Loops until the request is written or a non-waitable SIAPIWriteException makes it give up.
     * Each waitable failure sleeps up to an hour and retries the same request, so a caller can
     * block for many hours.
     */
    private void _insertURLs(RDSRequest req) throws Exception {
        final int fid = 0;

        if (m_siapiWriter == null)
            return;
        while (true) {
            try {
                m_siapiWriter.write(req);
                final boolean wasWaiting;
                // Reading and clearing the flag together under the lock makes only one thread
                // perform the resume.
                synchronized (lockForRDSLimit) {
                    wasWaiting = isWaitingRDS;
                    isWaitingRDS = false;
                }
                if (wasWaiting) {
                    Ant.instance().setMonitorRunningStatus();
                    _callResume();
                }
                return;
            } catch (SIAPIWriteException se) {
                logger.error(se.getCrawlerMessage());
                Ant.instance().getAntStatus().addMessageStatus(se);

                // Set for every SIAPIWriteException, including non-waitable ones that then return
                // without retrying.
                Ant.instance().setMonitorPausedStatus();
                if (se.isWait()) {
                    synchronized (lockForRDSLimit) {
                        // Only the first failing thread pauses the crawler; later ones just wait.
                        if (!isWaitingRDS) {
                            _callSuspend();
                            setWaitingRDS(true);
                        }

                        // wait releases the lock while sleeping, so other threads can enter and
                        // clear the flag; after the timeout or a wakeup, the loop retries.
                        lockForRDSLimit.wait(WAITTIME_FOR_RDSLIMIT);
                    }
                } else
                    return;
            } catch (Throwable t) {
                // Any other failure is handled like a waitable one: pause once, wait up to an
                // hour, then retry.
                final Message msg = new Message(fid, Codes.ES_WARN_WC_UNAVAILABLE_FILEQUEUE, t);
                logger.error(msg);
                WebCrawlerException wce = new WebCrawlerException(msg);
                Ant.instance().getAntStatus().addMessageStatus(wce);
                synchronized (lockForRDSLimit) {
                    if (!isWaitingRDS) {
                        _callSuspend();
                        setWaitingRDS(true);
                    }

                    lockForRDSLimit.wait(WAITTIME_FOR_RDSLIMIT);
                }
            }
        }
    }

    private void _callSuspend() throws WebCrawlerException {
        Ant.instance().pause();
    }


    private void _callResume() throws WebCrawlerException {
        Ant.instance().resume();
    }


    private void setWaitingRDS(boolean b) {
        // The lock is reentrant, so calling this from inside a block already holding
        // lockForRDSLimit is fine.
        synchronized (lockForRDSLimit) {
            isWaitingRDS = b;
        }
    }

}
