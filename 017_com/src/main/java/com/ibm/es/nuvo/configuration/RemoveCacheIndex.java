package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.logging.Level;

/**
 * Configuration Request to process a pending index delete on a collection.
 */
public class RemoveCacheIndex implements ConfigurationRequest
{
    private static final String copyright = "Examplesoft Confidential " +
                                            "OCO Source Materials " +
                                            "Program Number: 5724-V36 " +
                                            "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
                                            "The source code for this program is not published or otherwise divested of " +
                                            "its trade secrets, irrespective of what has been deposited with the U.S. " +
                                            "Copyright Office.";

    /**
     * Default constructor.
     *
     */
    public RemoveCacheIndex ()
    {
    }

    /**
     * Process the configuration request.
     *
     * @param id the collection or configuration ID being processed.
     * @return null - this is a final request, no further processing required.
     */
    public ConfigurationRequest process (String id) throws Exception
    {
        // A failure is logged at SEVERE and not rethrown, so the request always returns null and
        // ends the chain, even when the delete failed.
        ConfigurationManager configManager = ConfigurationManager.getConfigurationManager();

        try {
            configManager.processPendingDeleteOnCollection(id);
        }
        catch (Exception e) {
        	Message msg = new Message("G0073E.ERROR_PROCESSING_PENDING_INDEX_DELETE", id);
        	ExtendedException ee = new ExtendedException(msg, e);
        	if (Loggers.logger.isLoggable(Level.SEVERE)) {
        		Loggers.logger.log(Level.SEVERE, ee);
        	}
        }
        return null;
    }
}
