/*
 * Stand-in for the constants of the licence-metering client (com.ibm.it.rome.xslm), which no
 * registry serves. Used by 017_com itlm/ItlmUtils as its default publisher code.
 */
package com.ibm.it.rome.xslm;

public final class ITLMConstants {

    /** Publisher code sent with a licence request (16 bytes; the stand-in refuses every request). */
    public static final byte[] IBM_PUBLISHER_UUID = new byte[16];

    private ITLMConstants() {
    }
}
