/*
 * Groups the failures a worker can report by lifecycle stage under one abstract exception type, so
 * callers can catch them all together or one stage at a time. Each nested subclass builds a
 * Message from the caller's fid and a fixed code for its stage, then hands it to
 * WebCrawlerException. Most subclasses wrap a cause exception; CFG carries text instead.
 */
package com.ibm.es.wc.th;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.oss.message.Codes;

/**
 * Abstract, so it is only ever thrown as one of the nested stage subclasses.
 */
public abstract class WCRunnableException 
    extends WebCrawlerException
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Subclasses pass in a Message that already holds the fid, the code and the cause.
     */
    public WCRunnableException(Message msg)
    {
        super(msg);
    }
    
    /**
     * Each nested class keeps its own serialVersionUID, because each one is a separate
     * serializable type.
     */
    static public class INIT	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public INIT(int fid, java.lang.Exception e)
        {
            super(new Message(fid, Codes.ES_ERR_WC_INIT_FAILED, e));
        }
    }
    static public class START	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public START(int fid, java.lang.Exception e)
        {
            super(new Message(fid, Codes.ES_ERR_WC_START_FAILED, e));
        }
    }
    static public class PAUSE	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public PAUSE(int fid, java.lang.Exception e)
        {
            super(new Message(fid, Codes.ES_ERR_WC_PAUSE_FAILED, e));
        }
    }
    static public class RESUME	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public RESUME(int fid, java.lang.Exception e)
        {
            super(new Message(fid, Codes.ES_ERR_WC_RESUME_FAILED, e));
        }
    }
    static public class STOP	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public STOP(int fid, java.lang.Exception e)
        {
            super(new Message(fid, Codes.ES_ERR_WC_STOP_FAILED, e));
        }
    }
    static public class RELEASE	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public RELEASE(int fid, java.lang.Exception e)
        {
            super(new Message(fid, Codes.ES_ERR_WC_RELEASE_FAILED, e));
        }
    }
    static public class RUN	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public RUN(int fid, Exception e)
        {
            super(new Message(fid, Codes.ES_ERR_WC_RUN_FAILED, e));
        }
    }
    /**
     * Unlike its siblings, this one takes message text rather than a cause, and uses the
     * not-configured code.
     */
    static public class CFG	extends WCRunnableException
    {
        private static final long serialVersionUID = 1L;
        
        public CFG(int fid, String message)
        {
            super(new Message(fid, Codes.ES_ERR_WC_NOT_CONFIGURED, message));
        }
    }
}
