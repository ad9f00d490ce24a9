package com.ibm.ecmts.common;

/**
 * Thrown to indicate that an general exception occurred.
 * 
 */
public class FormattedMessage extends Exception implements IMessage {

    /**
     * Message code used when no code is defined.
     */
    public final static int UNDEFINED_MESSAGE_CODE = -1;

    /**
     * The message type
     * 
     */
    protected MessageType type = MessageType.INFO;

    /**
     * The localized message text
     * 
     */
    protected String localizedMessage = "";

    /**
     * The message code
     * 
     */
    protected int code = UNDEFINED_MESSAGE_CODE;

    /**
     * Constructs a FormattedMessage with a detail message and type of message.
     * 
     */
    public FormattedMessage(String localizedMessage, MessageType type, int code) {

        // Passing the text to Exception makes getMessage() return it as well.
        super(localizedMessage);
        this.localizedMessage = localizedMessage;
        this.type = type;
        this.code = code;

    }

    /**
     * Constructs a FormattedMessage with a detail message, type of message and a cause.
     * 
     */
    public FormattedMessage(String localizedMessage, MessageType type, int code, Throwable throwable) {

        // Only the cause goes to Exception, so getMessage() returns the cause's toString() while
        // getFormattedText() returns localizedMessage.
        super(throwable);

        this.localizedMessage = localizedMessage;
        this.type = type;
        this.code = code;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public MessageType getType() {
        return this.type;
    }

    /**
     * Returns the stored text, not getMessage(). The two differ when built with a cause or after
     * setFormattedText.
     */
    public String getFormattedText() {
        return this.localizedMessage;
    }

    public int getMessageCode() {
        return this.code;
    }

    public void setFormattedText(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    public void setMessageCode(int code) {
        this.code = code;
    }

}
