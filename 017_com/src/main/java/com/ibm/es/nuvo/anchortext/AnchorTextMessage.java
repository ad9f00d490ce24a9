/*
 * Defines messages logged by anchor text components: log() takes a level derived from the message
 * by AnchorTextException and writes to the tracer only if that level is enabled. BatchDoneMessage
 * reports how many targets one asynchronous run rewrote for a collection.
 */
package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.logging.Level;

/**
 * Messages logged by the anchor text components.
 *
 */
public abstract class AnchorTextMessage
    extends Message
{
    /**
     * Copyright.
     */
    private static final String copyright =
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";


    private static final long serialVersionUID = 0x0001L;


// =============================================================================
// Construction:


    protected AnchorTextMessage(String key, Object... substitutions)
    {
        super(key, substitutions);
    }



    public void log()
    {
        Level level = AnchorTextException.logLevelFromMessage(this);
        // Checked first so that a filtered-out level costs no logging call.
        if (Loggers.tracer.isLoggable(level)) {
            Loggers.tracer.log(level, this);
        }
    }



    public static class BatchDoneMessage
        extends AnchorTextMessage
    {
        private static final long serialVersionUID = 0x0001L;

        /**
         * doAsyncProcessing creates this only when its count is above zero; id names the
         * collection.
         */
        public BatchDoneMessage(int count, String id) {
           super("X0029I.ATP",
                 count,
                 id);
        }
    }



}
