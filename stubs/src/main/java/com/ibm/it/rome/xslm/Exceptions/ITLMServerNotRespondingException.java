/*
 * Stand-in for an exception of the licence-metering client (com.ibm.it.rome.xslm), which no
 * registry serves. Used by 017_com itlm/ItlmUtils.
 */
package com.ibm.it.rome.xslm.Exceptions;

public class ITLMServerNotRespondingException extends Exception {

    private static final long serialVersionUID = 1L;

    public ITLMServerNotRespondingException(String message) {
        super(message);
    }
}
