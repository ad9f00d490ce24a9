package com.ibm.es.nuvo.parser.transform.oi.fenced.communication;

import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;

/**
 * The <code>TransformMessages</code> class defines protocol message types for
 * transformation between process.
 * <p/>
 * 
 */

public final class TransformMessages extends Messages {
    /**
     * Message id for SearchMl3Transform
     */
    public static final int SEARCHML3_TRANSFORM = 3;

    /**
     * Message id for SearchHtmlTransform.
     */
    public static final int SEARCHHTML_TRANSFORM = 4;

    /**
     * Message id for HTML transform
     */
    public static final int HTML_TRANSFORM = 5;



    /**
     * Prevents instantiation.
     */
    private TransformMessages() {

    }


}
