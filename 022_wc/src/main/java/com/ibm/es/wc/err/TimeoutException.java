package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * Indicates that a scheduled completion time has been exceeded.
 *
 * *******************************************************/
public class TimeoutException extends WebCrawlerException {

    private static final long        serialVersionUID           = 8722617298076504810L;
    private   static final int MSG_CODE = 67113677;

    //Constructors

    /*********************************************************
     * Constructs a TimeoutException
     *
     * @param fid the function id
     * @param timeoutPeriod mandatory duration for task completion
     * @param taskDuration time spent doing the task (note no after-task work)
     * *******************************************************/
    public TimeoutException (int fid,
                                long timeoutPeriod,
                                long taskDuration)
    {
        // Both durations are boxed as Long, limit first, then the time spent. No unit conversion
        // is done here, so callers must use the same unit for both.
        super(new Message(
            fid,
            MSG_CODE,
            new Object[]{
                Long.valueOf(timeoutPeriod),
                Long.valueOf(taskDuration)}));
    }
}
