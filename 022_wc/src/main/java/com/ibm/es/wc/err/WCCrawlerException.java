package com.ibm.es.wc.err;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;
import com.ibm.es.wc.log.WCMessage;

import java.util.Locale;

public class WCCrawlerException extends BaseException
{
    //A unique ID used for serialization and deserialization of this
    //exception.
    static final long serialVersionUID = 7818375828146090155L;

    /**
     * The web crawler message that defines this exception.
     */
    private WCMessage message;

    /**
     * Constructs the exception from a web crawler message; the message's
     * exception, if any, becomes the cause.
     * @param msg the web crawler message.
     */
    public WCCrawlerException(WCMessage msg)
    {
        // The function id and code are taken from msg, so msg must be non-null.
        super(msg.getFunctionId(), msg.getMessageCode());
        this.message = msg;
        // The arguments are copied onto the error message after super(), so the formatted text
        // includes them.
        this.getErrorMessage().addArguments(msg.getArguments());
        if (msg.getException() != null)
        {
            // msg's exception becomes the cause only when one is present.
            initCause(msg.getException());
        }

    }

    public WCCrawlerException(WCMessage msg, Throwable cause)
    {
        super(msg.getFunctionId(), msg.getMessageCode());
        // A null cause leaves the cause unset; this form does not use msg's own exception.
        if (cause != null) {
            super.initCause(cause);
        }
        this.message = msg;
        this.getErrorMessage().addArguments(msg.getArguments());
    }

    /**
     * Gets the exception's localized message, formatted in the default
     * locale.
     * @return The localized exception message.
     */
    @Override
    public String getLocalizedMessage()
    {
        try {
            // The message is formatted in the JVM default locale on each call.
            return MessageFormatter.format(getErrorMessage(), Locale.getDefault());
        }
        catch (NLSException nlse) {
            //if NLS formatting is not possible fall back to the plain error message.
            return getErrorMessage().toString();
        }
    }

    /**
     * returns the message with which this exception has been initialized
     * @return the error message for this exception.
     */
    public WCMessage getWCCrawlerMessage()
    {
        return message;
    }

}
