package com.ibm.es.oss;

/**
 * NLSException exception associated with all possible NLS error situations.
 * <p>
 **/
public class NLSException extends BaseException
{
        /**
         * Passes the message ID and level to BaseException unchanged; adds no fields.
         */
        public NLSException(int messageID,int messageLevel)
    { super(messageID,messageLevel); }
}
