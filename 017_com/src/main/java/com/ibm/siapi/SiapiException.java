package com.ibm.siapi;

import java.util.ArrayList;
import java.util.List;

/**
 * Error of the search and index API. It carries a severity, a type code and the list of
 * SiapiMessage that describe it: one plain message, or one message named by id in a resource
 * bundle with its arguments.
 */
public class SiapiException extends Exception
{
    private final int severity;
    private final int type;
    private final List<SiapiMessage> messages = new ArrayList<SiapiMessage>();

    public SiapiException(int severity, int type, String message)
    {
        this(severity, type, message, (Throwable) null);
    }

    public SiapiException(int severity, int type, String message, Throwable cause)
    {
        super(message, cause);
        this.severity = severity;
        this.type = type;
        messages.add(new SiapiMessage(String.valueOf(type), message));
    }

    /**
     * @param messageID the key of the message in the bundle
     * @param bundleID the base name of the resource bundle that holds the message text
     */
    public SiapiException(int severity, int type, String messageID, String bundleID, SiapiMessageArg[] args)
    {
        super(messageID);
        this.severity = severity;
        this.type = type;
        messages.add(new SiapiMessage(messageID, bundleID, args));
    }

    public int getType()
    {
        return type;
    }

    /** The list of SiapiMessage, first the one this exception was made with. */
    public List getMessages()
    {
        return messages;
    }

    public String toString()
    {
        return getClass().getName() + "(" + severity + ", " + type + "): " + messages;
    }
}
