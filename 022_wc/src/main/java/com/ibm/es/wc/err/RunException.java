package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * An exception that indicates that an illegal transition has been attempted
 * between the state of a runnable.
 *
 * *******************************************************/
public class RunException extends WebCrawlerException {
    private static final long serialVersionUID = 8722617298076504810L;

    private static final int MSG_CODE = 67113676;

    //Constructors

    /*********************************************************
     * Constructs a new RunException to handle an illegal state transition.
     * @param fid the function id
     * @param runnableName name of the runnable
     * @param currentLevelName a string representing the current state
     * @param newLevelName a string representing the requested new state
     * *******************************************************/
    public RunException (int fid, String runnableName, String currentLevelName, String newLevelName) {
        // The arguments are runnable name, current state, then requested state; the message
        // template depends on this order.
        super(new Message(fid,MSG_CODE,new String[]{runnableName, currentLevelName, newLevelName}));
    }
}
