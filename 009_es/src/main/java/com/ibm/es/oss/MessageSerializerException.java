package com.ibm.es.oss;

/**
 * MessageSerializerException exception associated with all possible MessageSerializer error situations.
 * <p>
 **/

public class MessageSerializerException extends BaseException
{
    /**
     * Passes the message ID and level to BaseException unchanged; the serializer throws it for all
     * malformed input.
     */
    public MessageSerializerException(int messageID,int messageLevel)
    { super(messageID,messageLevel); }
}
