/*
 * Placeholder crawler whose methods, the IComponentCrawler operations plus init, start, stop and
 * reinit, only write informational audit messages and keep no state. Status queries return fixed
 * OK strings, and the crawl calls echo their options and each target server and data entry to the
 * audit log. SampleCrawlerW installs it as the component behind ComponentCrawlerW's request
 * handlers.
 */
package com.ibm.es.control.crawler.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * A sample server crawler.
 */
public class SampleCrawler extends ComponentBase implements IComponentCrawler
{
    public void init() throws BaseException
    {
        // Each method passes its own funcId, so audit entries can be traced to the method that
        // wrote them.
        int funcId = 0x330002fd;

        // All entries share one general audit code; the text argument is what distinguishes them.
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: init");
        AuditLogger.log(msg);
    }

    /**
     * start, stop, pause, resume and the scheduler methods follow the same pattern: one audit
     * entry with a fixed text and no other effect.
     */
    public void start() throws BaseException
    {
        int funcId = 0x330002fe;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: Start crawler.");
        AuditLogger.log(msg);
    }

    public void stop() throws BaseException
    {
        int funcId = 0x330002ff;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: stop crawler.");
        AuditLogger.log(msg);
    }

    public void pause() throws BaseException
    {
        int funcId = 0x33000300;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: pauses crawler.");
        AuditLogger.log(msg);
    }

    public void resume() throws BaseException
    {
        int funcId = 0x33000301;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: resumes crawler.");
        AuditLogger.log(msg);
    }

    public void startScheduler() throws BaseException
    {
        int funcId = 0x33000302;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: Start scheduler.");
        AuditLogger.log(msg);
    }

    public void stopScheduler() throws BaseException
    {
        int funcId = 0x33000303;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: Stop scheduler.");
        AuditLogger.log(msg);
    }

    public void startCrawl(int options, String[] targetServers, String[] targetData) throws BaseException
    {
        int funcId = 0x33000304;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: Handle start crawling - with arguments.");
        AuditLogger.log(msg);

        // The same Message object is re-initialized with setMessage for each further entry rather
        // than allocated anew; each entry is logged before the next reset.
        msg.setMessage(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        // Options are logged as a number only; no option values are interpreted.
        msg.addArgument("Options: " + options);
        AuditLogger.log(msg);

        // Null arrays would throw NullPointerException here; ComponentCrawlerW always passes
        // arrays, possibly empty, and an empty array logs nothing.
        for (int i=0; i<targetServers.length; i++) {
            msg.setMessage(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
            msg.addArgument("Target server " + i + ": " + targetServers[i]);
            AuditLogger.log(msg);
        }

        for (int i=0; i<targetData.length; i++) {
            // Data entries are numbered from 0 independently of the servers, matching the indexes
            // of the td parameters they came from.
            msg.setMessage(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
            msg.addArgument("Target data " + i + ": " + targetData[i]);
            AuditLogger.log(msg);
        }
    }

    /**
     * The no-argument overload logs a single entry; the two-array overload below is the one
     * ComponentCrawlerW calls.
     */
    public void stopCrawl() throws BaseException
    {
        int funcId = 0x33000305;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: stop crawling.");
        AuditLogger.log(msg);
    }

    public void stopCrawl(String[] targetServers, String[] targetData) throws BaseException
    {
        int funcId = 0x33000306;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: Handle stop crawling - with arguments.");
        AuditLogger.log(msg);

        // Same per-entry logging as startCrawl, without an options entry.
        for (int i=0; i<targetServers.length; i++) {
            msg.setMessage(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
            msg.addArgument("Target server " + i + ": " + targetServers[i]);
            AuditLogger.log(msg);
        }

        for (int i=0; i<targetData.length; i++) {
            msg.setMessage(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
            msg.addArgument("Target data " + i + ": " + targetData[i]);
            AuditLogger.log(msg);
        }
    }

    /**
     * Always returns 0 after logging; no configuration is read.
     */
    public long reinit() throws BaseException
    {
        int funcId = 0x33000307;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: reinitialize from config files.");
        AuditLogger.log(msg);
        return 0;
    }

    public String getCrawlerStatus()
    {
        int funcId = 0x33000308;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: get crawler status.");
        AuditLogger.log(msg);
        // Fixed status text, independent of any earlier calls, since the class holds no state.
        return "Sample Crawler Status: OK";

    }

    public String getCrawlSpaceStatus()
    {
        int funcId = 0x33000309;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        msg.addArgument("Sample crawler: get crawl space status.");
        AuditLogger.log(msg);
        return "Sample Crawl Space Status: OK";

    }

    public String getCrawlSpaceStatusDetail(String targetServer)
    {
        int funcId = 0x3300030a;
        Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
        // The target server is concatenated directly into both the audit text and the result; a
        // null argument appears as null.
        msg.addArgument("Sample crawler: get crawl space status detail for ." + targetServer);
        AuditLogger.log(msg);
        // Example: server s1 yields Sample Crawl Space Status Detail for s1: OK.
        return "Sample Crawl Space Status Detail for " + targetServer + ": OK";

    }
}
