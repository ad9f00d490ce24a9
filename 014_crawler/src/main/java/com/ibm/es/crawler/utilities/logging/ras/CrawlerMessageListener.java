package com.ibm.es.crawler.utilities.logging.ras;

import com.ibm.es.oss.IMessageListener;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;

import java.util.HashMap;
import java.util.Locale;

/**
 * Listens to OSS messages and forwards them, formatted,
 * to the RASLogger registered for their function ID.
 *
 */
public class CrawlerMessageListener implements IMessageListener
{
    private RASLogger defaultCrawlerLogger;

    /**
     * Constructor.
     *
     * @param loggerObj
     * the RASLogger instance to be used if no RASLogger is registered for the message.
     */
    public CrawlerMessageListener( RASLogger loggerObj )
    {
        defaultCrawlerLogger = loggerObj;
    }

    /**
     * Process an OSS Message.
     * @param message
     * the Message object
     */
    public void process( Message message )
    {
        // Levels other than error, warning and informational are passed on as 0.
        long level = 0;

        // Map the OSS message level to the RAS message type.
        if( message.getMessageLevel().equals( Message.LevelError ) )
        {
            // Error, warning and info map to RAS types 4, 2 and 1, the same values
            // RASLogger.doWouldLog checks with isLoggable.
            level = 4;
        }
        else if( message.getMessageLevel().equals( Message.LevelWarning ) )
        {
            level = 2;
        }
        else if( message.getMessageLevel().equals( Message.LevelInformational ) )
        {
            level = 1;
        }

        String messageString = null;
        try
        {
            messageString = MessageFormatter.format( message, Locale.getDefault() );
        }
        catch( NLSException e )
        {
            // If NLS fails, use the unformatted message instead.
            messageString = message.toString();
        }

        // Function IDs with no registered logger go to the default logger given at construction.
        RASLogger logger = (RASLogger)loggers.get( new Integer( message.getFunctionID() ) );

        if( logger == null )
        {
            // No RASLogger registered for this function ID.
            defaultCrawlerLogger.log( level, message.getFunctionName(), messageString );
        }
        else
        {
            logger.log( level, message.getFunctionName(), messageString );
        }
    }

    void registerLogger( int functionID, RASLogger logger )
    {
        Integer key = new Integer( functionID );

        // The first registration wins. Later loggers for the same ID are ignored, so an ID's
        // messages always reach the logger that registered it first.
        if( loggers.containsKey( key ) == false )
        {
            loggers.put( key, logger );
        }
    }

    private HashMap loggers = new HashMap(); // key:functionID, value:RASLogger
}
