/*
 * Server-side request handlers that turn each incoming ESRequest into a call on the wrapped
 * crawler component and write the outcome into the ESResponse. startCrawl, stopCrawl and the two
 * schedule handlers decode the request body as name/value pairs, collect the indexed ts and td
 * values into server and data arrays, log them, then call the crawler. The remaining handlers hand
 * a method name to helpers inherited from ComponentBaseW. The crawler calls need a component,
 * which a subclass sets; SampleCrawlerW sets it in its constructor. On success the fully coded
 * handlers reply with rc 0 and an encoded long 0, and on failure with rc 1001 and an encoded
 * CtrlException.
 */
package com.ibm.es.control.crawler.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.control.crawler.common.IComponentCrawlerConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.lang.reflect.Method;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * The server component wrapper for a server crawler.
 */
public class ComponentCrawlerW extends ComponentBaseW implements IComponentCrawlerConstants
{
    /**
     * No component is set here; a subclass supplies one through setComponent, as SampleCrawlerW
     * does in its constructor.
     */
    public ComponentCrawlerW()
    {
        super();
    }

    /**
     * Starts the crawlers
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int startCrawl(ESRequest request, ESResponse response)
    {
        // Tags every log message and CtrlException this handler builds; each handler in the class
        // uses its own value.
        int funcId = 0x3300030c;

        try
        {
            // parse parameters
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
            // The request body is decoded as name/value pairs; any exception raised while decoding
            // falls into one of the catch blocks below and yields rc 1001.
            params.fromBytes(request.getContent());

            // The whole parameter set is logged before anything is checked, so a request that
            // fails later is still recorded.
            Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_START_CRAWL_PARAMS, null, 0);
            msg.addArgument(params.toString());
            Logger.log(msg);

            // A missing options entry leaves 0, and a non-numeric one makes parseInt throw
            // NumberFormatException, which the Throwable catch reports. Example: options=3 gives
            // 3, and no entry gives 0.
            String optStr = params.getValue("options");
            int options = 0;
            if (optStr != null) {
                options = Integer.parseInt(optStr);
            }

            msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_OPTIONS, null, 0);
            msg.addArgument(options);
            Logger.log(msg);

            Vector values = new Vector();

            int index = 0;
            String value;
            // Reads ts0, ts1, ... and stops at the first missing index, so keys must run
            // contiguously from 0: with ts0, ts1 and ts3 present, two servers are collected and
            // ts3 is ignored.
            while ((value = params.getValue("ts" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetServers = (String[]) values.toArray(new String[0]);
            // The same Vector collects the data series next, so it is emptied after the server
            // array has been copied out.
            values.clear();

            index = 0;

            // Target data uses the same contiguous td0, td1, ... scheme; its length is independent
            // of the server count, and the two arrays are not matched against each other.
            while ((value = params.getValue("td" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetData = (String[]) values.toArray(new String[0]);

            // One log entry per server and per data item, each with its position, so the parsed
            // arrays can be compared with the raw parameters logged above.
            for (index=0; index<targetServers.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_SERVER, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetServers[index]);
                Logger.log(msg);
            }

            for (index=0; index<targetData.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_DATA, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetData[index]);
                Logger.log(msg);
            }

            // If the component does not implement IComponentCrawler, the cast throws
            // ClassCastException, which the Throwable catch reports.
            IComponentCrawler crawler = (IComponentCrawler) getComponent();

            // The arrays may be empty but are never null, since toArray always returns an array.
            crawler.startCrawl(options, targetServers, targetData);

            //set response
            CtrlMessageLong result = new CtrlMessageLong(0L);
            // Success reply: rc 0 with an encoded long 0 as the body.
            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch(BaseException be)
        {
            // A BaseException keeps its own messages in the reply instead of being wrapped as an
            // uncaught exception.
            CtrlException ctrlEx = new CtrlException(be.getMessages());
            response.setRc(1001);
            response.setContent(ctrlEx.toBytes());
        }
        catch(Throwable e)
        {
            // Any other failure, including parse errors, is wrapped with the uncaught-exception
            // code, and its stack trace text is added as an argument.
            response.setRc(1001);
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setContent(ctrlEx.toBytes());
        }

        // 0 is returned on every path; the outcome is carried only by the response rc and content.
        return 0;
    }

    /**
     * Stops the crawlers
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int stopCrawl(ESRequest request, ESResponse response)
    {
        int funcId = 0x3300030d;

        try
        {
            // parse parameters
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
            // Parsing, logging and error handling follow startCrawl, except that no options value
            // is read.
            params.fromBytes(request.getContent());

            Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_STOP_CRAWL_PARAMS, null, 0);
            msg.addArgument(params.toString());
            Logger.log(msg);

            Vector values = new Vector();

            int index = 0;
            String value;
            // The same contiguous ts/td index rule as startCrawl applies: a gap ends the series.
            while ((value = params.getValue("ts" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetServers = (String[]) values.toArray(new String[0]);
            values.clear();

            index = 0;

            while ((value = params.getValue("td" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetData = (String[]) values.toArray(new String[0]);

            for (index=0; index<targetServers.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_SERVER, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetServers[index]);
                Logger.log(msg);
            }

            for (index=0; index<targetData.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_DATA, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetData[index]);
                Logger.log(msg);
            }

            IComponentCrawler crawler = (IComponentCrawler) getComponent();

            // Calls the two-array overload; the interface's no-argument stopCrawl is never reached
            // from this handler.
            crawler.stopCrawl(targetServers, targetData);

            //set response
            CtrlMessageLong result = new CtrlMessageLong(0L);
            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch(BaseException be)
        {
            CtrlException ctrlEx = new CtrlException(be.getMessages());
            response.setRc(1001);
            response.setContent(ctrlEx.toBytes());
        }
        catch(Throwable e)
        {
            response.setRc(1001);
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setContent(ctrlEx.toBytes());
        }

        return 0;
    }

    /**
     * Start the crawler scheduling function
     * @param request The ESRequest object representing the received request.
     * @param response The ESResponse object for sending out response parameter data.
     * @return 0 for successful return, and non-zero for errors.
     *
     **/
    public int startScheduler(ESRequest request, ESResponse response)
    {
        // Delegates to the ComponentBaseW helper with the name of the matching IComponentCrawler
        // method; the request content is not passed on, as the crawler method takes no arguments.
        return callAPI("startScheduler", response);
    }

    /**
     * Stops the crawler scheduling function
     * @param request The ESRequest object representing the received request.
     * @param response The ESResponse object for sending out response parameter data.
     * @return 0 for successful return, and non-zero for errors.
     *
     **/
    public int stopScheduler(ESRequest request, ESResponse response)
    {
        // Same delegation pattern as startScheduler, by method name only.
        return callAPI("stopScheduler", response);
    }

    /**
     * Pause the crawlers
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int pause(ESRequest request, ESResponse response)
    {
        return callAPI("pause", response);
    }

    /**
     * Resume the crawlers
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int resume(ESRequest request, ESResponse response)
    {
        return callAPI("resume", response);
    }

    /**
     * Gets the crawler status
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int getCrawlerStatus(ESRequest request, ESResponse response)
    {
        // Status calls go through the same name-based helper; the crawler returns its status as a
        // String.
        return callAPI("getCrawlerStatus", response);
    }

    /**
     * Gets the crawl space status
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int getCrawlSpaceStatus(ESRequest request, ESResponse response)
    {
        return callAPI("getCrawlSpaceStatus", response);
    }

    /**
     * Gets the detailed crawl space status
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int getCrawlSpaceStatusDetail(ESRequest request, ESResponse response)
    {
        // The request is forwarded here, unlike in the other delegations, since the matching
        // crawler method is the only status query that takes an argument, a target server String.
        return callAPIString("getCrawlSpaceStatusDetail", request, response);
    }

    /**
     * Resets the statistics
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int resetStatistics(ESRequest request, ESResponse response)
    {
        // Names the ts and td prefixes that the other handlers read as indexed series; how they
        // are decoded is up to callAPINameValuePairsByParamNames.
        String[] PARAMS_RESET_STATISTICS = {"ts", "td"};

        return callAPINameValuePairsByParamNames("resetStatistics", PARAMS_RESET_STATISTICS, request, response);
    }

    /**
     * Cached Class for String[], filled in on first use by the schedule handlers; it is not
     * synchronized, so concurrent first calls may each perform the lookup.
     */
    static Class stringArrayClass;

    /**
     * Enable crawl schedules
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int enableCrawlSchedule(ESRequest request, ESResponse response)
    {
        int funcId = 0x33000315;

        // Used both as the reflective lookup key and as an error-message argument; the component's
        // runtime class must have a public method of this name taking two String arrays, which
        // IComponentCrawler does not declare.
        String name = "enableCrawlSchedule";

        try
        {
            // parse parameters
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
            params.fromBytes(request.getContent());

            Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_ENABLE_CRAWL_SCHEDULE_PARAMS, null, 0);
            msg.addArgument(params.toString());
            Logger.log(msg);

            Vector values = new Vector();

            int index = 0;
            String value;
            // Same contiguous ts/td parsing and logging as stopCrawl.
            while ((value = params.getValue("ts" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetServers = (String[]) values.toArray(new String[0]);
            values.clear();

            index = 0;

            while ((value = params.getValue("td" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetData = (String[]) values.toArray(new String[0]);

            for (index=0; index<targetServers.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_SERVER, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetServers[index]);
                Logger.log(msg);
            }

            for (index=0; index<targetData.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_DATA, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetData[index]);
                Logger.log(msg);
            }

            // Argument order must match the parameter types below: servers first, then data.
            Object args[] = { targetServers, targetData };

            // Both entries are the String[] class; evaluating the first fills the cache, so the
            // second reads it.
            Class classArray[] = { stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass };

            // getMethod finds public methods, inherited ones included; when none matches, it
            // throws NoSuchMethodException, which the catch below reports with rc 1001.
            Method m = getComponent().getClass().getMethod(name, classArray);

            if (m != null) {
                // Exceptions thrown by the component arrive wrapped in InvocationTargetException,
                // so a crawler BaseException is reported as an uncaught exception rather than with
                // its own messages.
                m.invoke(component, args);
            }
            else {
                CtrlException ctrlEx = new CtrlException(funcId, 50336455);
                ctrlEx.getErrorMessage().addArgument(name);
                throw ctrlEx;
            }

            //set response
            CtrlMessageLong result = new CtrlMessageLong(0L);
            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch(Throwable e)
        {
            response.setRc(1001);
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setContent(ctrlEx.toBytes());
        }
        return 0;
    }

    /**
     * Disable crawl schedules
     * @param request
     * @param response
     * @return 0 for successful return, non-zero for errors.
     */
    public int disableCrawlSchedule(ESRequest request, ESResponse response)
    {
        int funcId = 0x33000316;

        // Mirrors enableCrawlSchedule with its own name and funcId; the same reflection and single
        // catch apply.
        String name = "disableCrawlSchedule";

        try
        {
            // parse parameters
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
            params.fromBytes(request.getContent());

            Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_DISABLE_CRAWL_SCHEDULE_PARAMS, null, 0);
            msg.addArgument(params.toString());
            Logger.log(msg);

            Vector values = new Vector();

            int index = 0;
            String value;
            while ((value = params.getValue("ts" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetServers = (String[]) values.toArray(new String[0]);
            values.clear();

            index = 0;

            while ((value = params.getValue("td" + String.valueOf(index)))!=null)
            {
                values.add(value);
                index ++;
            }

            String[] targetData = (String[]) values.toArray(new String[0]);

            for (index=0; index<targetServers.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_SERVER, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetServers[index]);
                Logger.log(msg);
            }

            for (index=0; index<targetData.length; index++) {
                msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_CRAWLER_INPUT_TARGET_DATA, null, 0);
                msg.addArgument(index);
                msg.addArgument(targetData[index]);
                Logger.log(msg);
            }

            Object args[] = { targetServers, targetData };

            Class classArray[] = { stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass };

            Method m = getComponent().getClass().getMethod(name, classArray);

            if (m != null) {
                m.invoke(component, args);
            }
            else {
                CtrlException ctrlEx = new CtrlException(funcId, 50336455);
                ctrlEx.getErrorMessage().addArgument(name);
                throw ctrlEx;
            }

            //set response
            CtrlMessageLong result = new CtrlMessageLong(0L);
            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch(Throwable e)
        {
            response.setRc(1001);
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setContent(ctrlEx.toBytes());
        }
        return 0;
    }

    // Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            // Rethrown as an unchecked Error so it can be called inside expressions; in the
            // schedule handlers the Throwable catch reports it.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
