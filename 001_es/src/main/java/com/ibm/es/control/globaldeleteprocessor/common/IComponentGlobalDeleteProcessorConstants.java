/*
 * Names the global delete processor protocol: request names, message keys used by startProcessing,
 * the batch delete URL file name, and status codes 100, 200, 300 and 400 for not started, running,
 * error and done.
 */
package com.ibm.es.control.globaldeleteprocessor.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

public interface IComponentGlobalDeleteProcessorConstants
        extends IComponentAPIConstants {

    public static final String API_START_PROCESSING = "startProcessing";
    public static final String API_GDP_STATUS = "getStatus";

    public static final String PARAM_BATCH_DELETE_FILE_PATH = "batchfile";
    public static final String PARAM_GDP_DESCRIPTOR_COUNT = "count";
    public static final String PARAM_BATCH_DELETE_DESCRIPTOR = "deletedesc";

    public static final String GDP_DELURLS_FNAME = "globalDeleteURLs.txt";

    public static final long STATUS_NOT_STARTED = 100;
    public static final long STATUS_RUNNING = 200;
    public static final long STATUS_ERROR = 300;
    public static final long STATUS_DONE = 400;
}
