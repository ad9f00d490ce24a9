/*
 * Holds one message's numeric code, bundle id, message id, name and a boolean flag in public
 * mutable fields, set once by the constructor.
 */
package com.ibm.es.oss.message;

public class MessageEntry{
    
    public int messageCode;
    public String messageName;
    public String messageId;
    public String bundleId;
    public boolean isMsgDoc;


    /**
     * Arguments come in the order code, bundle id, message id, name, flag, which differs from
     * field order, and they are stored without checks.
     */
    public MessageEntry(int messageCode, String bundleId, String messageId, String messageName, boolean isMsgDoc ){
        this.messageCode = messageCode;
        this.bundleId = bundleId;
        this.messageId = messageId;
        this.messageName = messageName;
        this.isMsgDoc = isMsgDoc;
        
    }
    
    
}
