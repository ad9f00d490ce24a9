/*
 * Stand-in for a licence granted by the licence-metering server (com.ibm.it.rome.xslm), which no
 * registry serves. Used by 017_com itlm/ItlmUtils. The stand-in toolkit grants none.
 */
package com.ibm.it.rome.xslm;

public interface ITLMApplicationLicense {

    int getStatus();

    void release();
}
