/*
 * Defines integer codes that are all distinct. Codes 10 to 12 are named for the configure, process
 * and refresh-collection operations. Codes -1 to 6 are named for tokenize error, tokenize finish
 * and result-handler events such as tokens, facets, fields, language, and element start and end.
 */
package com.ibm.es.nuvo.tokenizer.fenced;

import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;

/**
 * Different type of messages needed by FencedTokenizer
 *
 */
public class FencedTokenizerMessages extends Messages {

    /**
     * Property of debug log directory
     */
    public static final String DEBUG_LOG_PROP = "tokenizer.fenced.log.dir";

    public static final int CONFIGURE = 10;
    public static final int PROCESS = 11;
    public static final int REFRESH_COLLECTION = 12;

    public static final int TOKENIZE_ERROR = -1;
    public static final int FINISH_TOKENIZE = 0;
    public static final int ADD_TOKEN = 1;
    public static final int ADD_FACET = 2;
    public static final int ADD_FIELD = 3;
    public static final int SET_LANGUAGE = 4;
    public static final int START_ELEMENT = 5;
    public static final int END_ELEMENT = 6;
}
