/*
 * Integer message codes shared by ClientStub, ServerStub and ResultHandler.
 */
package com.ibm.es.nuvo.tokenizer.communication;

import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;

public class TokenizerMessages extends Messages {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    
    /**
     * Request codes sent by the client, kept apart from the status values 0 and 1 and the close
     * code 2.
     */
    public static final int CONFIGURE = 10;
    public static final int PROCESS = 11;

    /**
     * Result-stream codes: FINISH_TOKENIZE (0) ends ClientStub's read loop and TOKENIZE_ERROR is
     * followed by a serialized throwable.
     */
    public static final int TOKENIZE_ERROR = -1;
    public static final int FINISH_TOKENIZE = 0;

    public static final int ADD_TOKEN = 1;

    public static final int ADD_FACET_DOC = 2;
    public static final int ADD_FACET_TEXT = 3;

    public static final int ADD_FIELD = 4;

    public static final int START_FIELD = 5;
    public static final int END_FIELD = 6;
    
    public static final int ADD_FRAGMENT = 7;

}
