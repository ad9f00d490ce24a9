/*
 * Stand-in for the client toolkit of the licence-metering server (com.ibm.it.rome.xslm), which no
 * registry serves. Used by 017_com itlm/ItlmUtils. There is no licence server here, so every
 * licence request is refused with ITLMNoValidLicenseException; no key or setting changes that.
 */
package com.ibm.it.rome.xslm;

import com.ibm.it.rome.xslm.Exceptions.ITLMNoValidLicenseException;

public class ITLMApplicationToolkit {

    private final String traceFile;
    private final String logFile;
    private final int traceLevel;

    private ITLMApplicationToolkit(String traceFile, String logFile, int traceLevel) {
        this.traceFile = traceFile;
        this.logFile = logFile;
        this.traceLevel = traceLevel;
    }

    public static ITLMApplicationToolkit getInstance(String traceFile, String logFile, int traceLevel) {
        return new ITLMApplicationToolkit(traceFile, logFile, traceLevel);
    }

    /** Always refuses: no licence server grants a licence here. */
    public ITLMApplicationLicense requestBasicLicense(byte[] publisher, byte[] product, byte[] version,
            byte[] feature, String userData) throws ITLMNoValidLicenseException {
        throw new ITLMNoValidLicenseException("no licence server: licence refused");
    }
}
