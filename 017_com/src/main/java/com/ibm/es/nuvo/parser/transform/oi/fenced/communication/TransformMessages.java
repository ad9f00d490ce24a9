/*
 * Holds the integer request codes that the transformation worker sends to the subprocess before
 * streaming a document, each code selecting one output mode.
 */
package com.ibm.es.nuvo.parser.transform.oi.fenced.communication;

import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;

/**
 * Defines the messages used by the Transform server and client implementations.
 */
public final class TransformMessages extends Messages
{
    private static final String COPYRIGHT = 
        "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Private so the class is never instantiated; callers only read its static codes.
     */
    private TransformMessages()
    {
        /* no-op */
    }
    
    
    /*
     * ================================================================
     * Client Requests
     * ================================================================  
     */
    
    public static final int SEARCHML3_TRANSFORM                      = 3;
    /**
     * Sent for the SEARCH_HTML format; the three codes must stay distinct so the subprocess can
     * tell the modes apart.
     */
    public static final int SEARCHHTML_TRANSFORM                     = 4;
    /**
     * Sent for the HTML format; a format name that matches none of the known formats falls back to
     * SEARCHML3_TRANSFORM.
     */
    public static final int HTML_TRANSFORM                           = 5;
}
