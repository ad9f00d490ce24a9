package com.ibm.ecmts.common;

/**
 * IMessage represents an message in the system.
 */

public interface IMessage {

    /**
     * The message type.
     *
     */
    public enum MessageType {
        /**
         * ordinal() and compareTo follow this order, with ERROR first.
         */
        ERROR, WARNING, INFO
    }

    /**
     * 
     * @return The message code
     */
    public int getMessageCode();

    /**
     * 
     * @return the formatted text
     */
    public String getFormattedText();

    /**
     * 
     * @return the message type
     */
    public MessageType getType();

}
