package com.ibm.es.wc.log;

import com.ibm.es.oss.BaseException;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.WCException;

/** The WebCrawler logger framework. There must always exist at most one logger instance
 * that you can access by calling {@link #getLogger()}. You must only change the logger
 * by calling {@link #setLogger(WCLLogger)} and without holding any locks.
 */

public class WCL 
{
    //-----------------------------------------------------------------------------------//

    /** Sets a different logger.
     */
    public static void setLogger(WCLLogger logger) {
        // Plain static write with no locking. Readers copy the field once, as in getLogger.
        s_logger = logger;
    }
    //-----------------------------------------------------------------------------------//
    
    /** Returns an active logger instance. You must call this method instead of caching
     * its result for later usage. If no explicit logger has been configured yet,
     * then a dummy logger is returned.
     * 
     * @see #setLogger(WCLLogger)
     */
    public static WCLLogger getLogger() {
        // Read into a local so the null check and the return see the same value.
        WCLLogger logger = s_logger;
        if (logger != null) return logger;
        // Created lazily without locking. Two threads may each create one, and either instance may
        // be returned.
        if (s_defaultLogger == null) s_defaultLogger = new DummyLoggerImpl();
        return s_defaultLogger;
    }

    //-----------------------------------------------------------------------------------//
    //------------------------------------  local classes  -------------------------------//
    //-----------------------------------------------------------------------------------//

    //-----------------------------------------------------------------------------------//
    /** This implementation is intended to be used until an explicit logger has been set.
     */
    private static class DummyLoggerImpl implements WCLLogger {
        //-------------------------------------------------------------------------------//
        //--------------------------------  auxiliary methods  --------------------------//
        //-------------------------------------------------------------------------------//
       public void auditlog(Throwable throwable) {
       }

        public void auditlog(String message, Class cls, int fid) {
        }


        //-------------------------------------------------------------------------------//
        //----------------------------------  attributes  -------------------------------//
        //-------------------------------------------------------------------------------//
        
        private WCLIdent m_defaultIdent;
        
        //-------------------------------------------------------------------------------//
        //---------------------------  WC_Logger Implementation  ------------------------//
        //-------------------------------------------------------------------------------//
        public int log(
                        BaseException       bex, 
                        int                 severity,
                        WCLIdent            client) 
        {
            // Returns 0 when not in enterprise-search mode or when the severity is filtered out.
            // Returns 1 when written and -1 when logging itself threw. Exceptions never reach the
            // caller.
            try {
                if (WCException.isOmnifindMode() == false) {
                    return 0;
                }
                if (!OSSLoggerBridge.wouldLog(severity)) {
                    return 0;
                }
                OSSLoggerBridge.log(bex);
            } catch (Exception e) {
                System.err.println("Java exception in logger: "+e);
                e.printStackTrace();
                return -1;
            }
            return 1;
        }

        public int log(
                        WCException         exception, 
                        int                 severity,
                        WCLIdent            client) 
        {
            // Delegates with function id 0.
            return log(exception, severity, client, 0);
        }

        public int log(
                        WCException         wcex, 
                        int                 severity,
                        WCLIdent            client,
                        int                 fid) 
        {
            try {
                if (WCException.isOmnifindMode() == false) {
                    return 0;
                }
                if (!OSSLoggerBridge.wouldLog(severity)) {
                    return 0;
                }
                // The function id and severity are carried into the converted exception before
                // writing.
                BaseException bex = wcex.toBaseException(fid, severity);
                OSSLoggerBridge.log(bex);
            } catch (Exception e) {
                System.err.println("Java exception in logger: "+e);
                e.printStackTrace();
                return -1;
            }
            return 1;
        }

        public int log(
                        String              text, 
                        int                 severity,
                        WCLIdent            client)
        {
            // Plain text messages are always dropped here.
            return 0;   // became unused.
        }
        
        public WCLIdent getDefaultIdent() {
        	try {
        		if (m_defaultIdent == null) {
        			// Ident with no client class, so its threshold starts at 7. Returns null if
        			// the constructor throws, which it does only for a null registry.
        			m_defaultIdent = new WCLIdent(null,new WCLRegistry(3));
        		}
        		return m_defaultIdent;
        	} catch (WebCrawlerException wce) {
        		return null;
        	}
        }
       

        public int log(WCMessage message) {
        	return 0;	// became unused.
        }

        /** Cause an entry to be written to a separate audit log.
         * 
         * @param message   message text 
         * @param client    same as for <code>log()</code>
         */
        public int auditlog(String message, WCLIdent client)
        {
        	return 0;	// became unused.
        }
        public int auditlog(String message, WCLIdent client, int fid)
        {
        	return 0;	// became unused.
        }
        
        public void setTraceLevel(int level) {
            // do nothing now.
        }

    }

    //-----------------------------------------------------------------------------------//
    //-------------------------------  private variables  -------------------------------//
    //-----------------------------------------------------------------------------------//
    
    /** The currently configured logger.
     */
    private static WCLLogger s_logger = null;
    
    /** The default logger.
     */
    private static WCLLogger s_defaultLogger = null;
}
