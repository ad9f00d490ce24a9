package com.ibm.siapi;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * One message of a SiapiException: an id, and either its text, or a resource bundle in which the
 * id names the text (a MessageFormat pattern filled with the arguments).
 */
public class SiapiMessage
{
    private final String messageID;
    private final String message;
    private final String bundleID;
    private final SiapiMessageArg[] args;

    public SiapiMessage(String messageID, String message)
    {
        this.messageID = messageID;
        this.message = message;
        this.bundleID = null;
        this.args = null;
    }

    public SiapiMessage(String messageID, String bundleID, SiapiMessageArg[] args)
    {
        this.messageID = messageID;
        this.message = null;
        this.bundleID = bundleID;
        this.args = args;
    }

    public String getMessageID()
    {
        return messageID;
    }

    public SiapiMessageArg[] getMessageArgs()
    {
        return args;
    }

    /** The text in the default locale. */
    public String getMessage() throws SiapiException
    {
        return getMessage(Locale.getDefault());
    }

    /** The text in the default locale, preceded by "id: " when withID is set. */
    public String getMessage(boolean withID) throws SiapiException
    {
        String text = getMessage(Locale.getDefault());
        return withID ? messageID + ": " + text : text;
    }

    /** The text in the given locale; a SiapiException when the bundle or the id is not found. */
    public String getMessage(Locale locale) throws SiapiException
    {
        if (bundleID == null) {
            return message;
        }
        String pattern;
        try {
            pattern = ResourceBundle.getBundle(bundleID, locale).getString(messageID);
        } catch (MissingResourceException e) {
            throw new SiapiException(1, 24, "message " + messageID + " not found in " + bundleID, e);
        }
        if (args == null) {
            return pattern;
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] == null ? null : args[i].getObject();
        }
        return new MessageFormat(pattern, locale).format(values);
    }

    /**
     * The texts of a list of SiapiMessage in the given locale, each "id: text" when withID is set;
     * a message whose text can't be had gives its toString().
     */
    public static String[] getMessages(boolean withID, Locale locale, List messages)
    {
        String[] texts = new String[messages.size()];
        for (int i = 0; i < texts.length; i++) {
            SiapiMessage m = (SiapiMessage) messages.get(i);
            String text;
            try {
                text = m.getMessage(locale == null ? Locale.getDefault() : locale);
                if (withID) {
                    text = m.getMessageID() + ": " + text;
                }
            } catch (SiapiException e) {
                text = m.toString();
            }
            texts[i] = text;
        }
        return texts;
    }

    public String toString()
    {
        if (bundleID == null) {
            return messageID + ": " + message;
        }
        StringBuilder sb = new StringBuilder(messageID).append(" (").append(bundleID).append(')');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                sb.append(i == 0 ? " " : ", ").append(args[i] == null ? null : args[i].getObject());
            }
        }
        return sb.toString();
    }
}
