package com.ibm.es.crawler.utilities.logging;

import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;

import java.util.Locale;

/**
 * A catalog of messages.
 * The MessageCatalog is used to provide a way to easily convert from a message code to a message with the appropriate language.
 */
public class MessageCatalog {

    /**
     * Only the static method is used; no instances are made.
     */
    private MessageCatalog() {
    }
    
    /**
     * Returns the formatted message with the appropriate language.
     * 
     * @param message   Message holding the function ID, message code and arguments.
     * 
     * @return Formatted message, or the plain message text if formatting fails.
     */
    static String getFormattedMessage( Message message ) {
    	// The level is always LevelError, whatever the caller later logs the message as.
    	com.ibm.es.oss.Message ossMessage = new com.ibm.es.oss.Message( com.ibm.es.oss.Message.LevelError, message.getFunctionId(), message.getMessageCode(), "", 0 );
    	ossMessage.addArguments( message.getArguments() );

        // A formatting failure is swallowed and the unformatted text returned, so this never
        // throws NLSException.
        try {
            return MessageFormatter.format( ossMessage, Locale.getDefault() );
        } catch( NLSException e ) {
        }
        
        return ossMessage.toString();
    }
}
