package com.ibm.es.control.scheduler.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.BaseException;

import java.util.Date;
import com.ibm.es.oss.message.Codes;

/**
 * Exposes ComponentScheduler calls over ESRequest/ESResponse. Every handler returns 0, and the
 * outcome is carried in the response instead. Response rc 0 means the content is a CtrlMessageLong
 * result. Response rc 1001 means the content is a serialized CtrlException.
 */
public class ComponentSchedulerW extends ComponentBaseW 
{
    /**
    * Constructor for ComponentSchedulerW object.
    */
    public ComponentSchedulerW()
    {
        // Every handler casts component to ComponentScheduler, so this must stay a
        // ComponentScheduler instance.
        component = new ComponentScheduler();
        setComponent(component);
    }

    /**
    * enables the specified schedule id.
    * @param request A ESRequest object that contains name value pair for schedule id.
    * @param response A ESResponse object that used to retrieve the status of the operation.
    */
    public int enableSchedule(ESRequest request, ESResponse response)
    {
        // Used only when an unexpected Throwable is wrapped, so the client can tell which handler
        // failed.
        final int functionId = 855639205;
        long rc = 0;
        try
        {
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
            params.fromBytes(request.getContent());

            rc = ((ComponentScheduler) component).enableSchedule(params.getValue("schedId"));

            CtrlMessageLong result = new CtrlMessageLong(rc);

            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch (CtrlException e)
        {
            // A CtrlException already carries its own error message, so it is sent back unchanged.
            response.setRc(1001);
            response.setContent(e.toBytes());
        }
        catch (Throwable e)
        {
            // Any other failure is wrapped with its stack trace as a message argument, so the
            // client receives the cause as text.
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setRc(1001);
            response.setContent(ctrlEx.toBytes());
        }

        // Always 0, even on failure; callers must read the response rc.
        return 0;
    }

    /**
     * disables the specified schedule id.
     * @param request A ESRequest object that contains name value pair for schedule id.
     * @param response A ESResponse object that used to retrieve the status of the operation.
     */
    public int disableSchedule(ESRequest request, ESResponse response)
    {
        final int functionId = 855639206;
        long rc = 0;
        try
        {
            CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
            params.fromBytes(request.getContent());

            rc = ((ComponentScheduler) component).disableSchedule(params.getValue("schedId"));

            CtrlMessageLong result = new CtrlMessageLong(rc);

            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch (CtrlException e)
        {
            response.setRc(1001);
            response.setContent(e.toBytes());
        }
        catch (Throwable e)
        {
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setRc(1001);
            response.setContent(ctrlEx.toBytes());
        }
        return 0;
    }

    /**
     * indicates whether the specified schedule id is enabled.
     * @param request A ESRequest object that contains name value pair for schedule id.
     * @param response A ESResponse object that used to retrieve the status of the operation.
     */
    public int isScheduleEnabled(ESRequest request, ESResponse response)
    {
        final int functionId = 855639207;
        boolean enabled = true;

        // Parsing runs before the try. An exception from fromBytes leaves the method instead of
        // becoming an rc 1001 response.
        CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
        params.fromBytes(request.getContent());
        try
        {
            enabled = (((ComponentScheduler) component).isScheduleEnabled(params.getValue("schedId")));
            // The boolean is sent as a long: 1 for enabled, 0 for disabled.
            long rc  = enabled == true ? 1 : 0;

            CtrlMessageLong result = new CtrlMessageLong(rc);
            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch (CtrlException e)
        {
            response.setRc(1001);
            response.setContent(e.toBytes());
        }
        catch (Throwable e)
        {
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setRc(1001);
            response.setContent(ctrlEx.toBytes());
        }
        return 0;
    }

    /**
     * returns the next start time of the specified schedule id.
     * @param request A ESRequest object that contains name value pair for schedule id.
     * @param response A ESResponse object that used to retrieve the status of the operation.
     */
    public int getNextScheduleTime(ESRequest request, ESResponse response)
    {
        final int functionId = 855639208;
        CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
        // As in isScheduleEnabled, a parse failure here is not turned into an rc 1001 response.
        params.fromBytes(request.getContent());
        try
        {
            Date date = (((ComponentScheduler) component).getNextScheduleTime(params.getValue("schedId")));
            // Sent as epoch milliseconds. A null date throws NullPointerException here, which the
            // Throwable branch reports as rc 1001.
            CtrlMessageLong result = new CtrlMessageLong(date.getTime());

            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch (CtrlException e)
        {
            response.setRc(1001);
            response.setContent(e.toBytes());
        }
        catch (Throwable e)
        {
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setRc(1001);
            response.setContent(ctrlEx.toBytes());
        }
        return 0;
    }

    /**
     * returns the Scheduler definitions file
     * @param request A ESRequest object.
     * @param response A ESResponse object that used to retrieve the status of the operation.
     */
    public int getSchedulesFile(ESRequest request, ESResponse response)
    {
        // The request is not read; only the method name is passed on.
        return callAPI("getSchedulesFile", response);
    }

    /**
     * saves the Scheduler definitions file
     * @param request A ESRequest object that contains the content of the Scheduler definitions file.
     * @param response A ESResponse object that used to retrieve the status of the operation.
     */
    public int saveSchedulesFile(ESRequest request, ESResponse response)
    {
        final int functionId = 855639210;
        // Decoded with the platform default charset, so the client must send bytes in that
        // encoding. This also runs before the try.
        String content = new String(request.getContent());
        try
        {
            long rc = ((ComponentScheduler) component).saveSchedulesFile(content);
            CtrlMessageLong result = new CtrlMessageLong(rc);

            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch (CtrlException e)
        {
            response.setRc(1001);
            response.setContent(e.toBytes());
        }
        catch (Throwable e)
        {
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            response.setRc(1001);
            response.setContent(ctrlEx.toBytes());
        }
        return 0;
    }
}
