/*
 * Groups the exceptions that ArgCheck throws when a check fails. Each nested type binds its own
 * message code and passes a function id and inserts to a Message, which the base constructor
 * receives. ArgCheck passes the caller's depth as that function id, while the one-argument
 * constructors use 0. Every nested type extends ArgCheckException, so a caller can catch that
 * single type for any failed check.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class ArgCheckException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;

    public ArgCheckException(Message message)
    {
        super(message);
    }

    /**
     * Thrown by nonnullState, nullState, nonWSArg, nonWSState and nonnullArg. The single insert is
     * the name of the value being checked.
     */
    static public class NoValueException extends ArgCheckException
    {
        private static final long serialVersionUID = 8722617298076504810L;
        private static final int MSG_CODE = 67113672;
        
        public NoValueException(String valueName)
        {
            super(new Message(0,MSG_CODE,valueName));
        }
        public NoValueException(int fid,String valueName)
        {
            super(new Message(fid,MSG_CODE,valueName));
        }
    }
    
    /**
     * Thrown by both positive overloads when the value is zero or less.
     */
    static public class NonpositiveException extends ArgCheckException
    {
        private static final long serialVersionUID = 8722617298076504810L;
        private static final int MSG_CODE = 67113673;
        
        public NonpositiveException(String valueName)
        {
            super(new Message(0,MSG_CODE,valueName));
        }
        public NonpositiveException(int fid,String valueName)
        {
            super(new Message(fid,MSG_CODE,valueName));
        }
    }
    
    static public class NegativeException extends ArgCheckException
    {
        private static final long serialVersionUID = 8722617298076504810L;
        private static final int MSG_CODE = 67113674;
        
        public NegativeException(String valueName)
        {
            super(new Message(0,MSG_CODE,valueName));
        }
        public NegativeException(int fid,String valueName)
        {
            super(new Message(fid,MSG_CODE,valueName));
        }
    }
    
    /**
     * The inserts are name, low and high, in the order ArgCheck.inRange builds them. For
     * inRange(d, "x", 12, 1, 10) the array is {"x", 1, 10}, and the rejected value itself is not
     * included.
     */
    static public class RangeException extends ArgCheckException
    {
        private static final long serialVersionUID = 8722617298076504810L;
        private static final int MSG_CODE = 67113675;
        
        public RangeException(Object[] values)
        {
            super(new Message(0,MSG_CODE,values));
        }
        public RangeException(int fid,Object[] values)
        {
            super(new Message(fid,MSG_CODE,values));
        }
    }
}
