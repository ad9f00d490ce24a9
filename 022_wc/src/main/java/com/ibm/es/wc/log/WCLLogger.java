package com.ibm.es.wc.log;

import com.ibm.es.oss.BaseException;
import com.ibm.es.wc.err.WCException;

/**
 * The crawler's logger, set through WCL.setLogger. A severity is 0 to 7; a WCLIdent names the
 * client whose thresholds decide whether a record is written. The int results are 1 when
 * written, 0 when dropped and -1 when logging failed.
 */
public interface WCLLogger extends WCLConstants
{
    int log(BaseException bex, int severity, WCLIdent client);

    int log(WCException exception, int severity, WCLIdent client);

    int log(WCException exception, int severity, WCLIdent client, int fid);

    int log(String text, int severity, WCLIdent client);

    int log(WCMessage message);

    int auditlog(String message, WCLIdent client);

    int auditlog(String message, WCLIdent client, int fid);

    void auditlog(Throwable throwable);

    void auditlog(String message, Class cls, int fid);

    WCLIdent getDefaultIdent();

    void setTraceLevel(int level);
}
