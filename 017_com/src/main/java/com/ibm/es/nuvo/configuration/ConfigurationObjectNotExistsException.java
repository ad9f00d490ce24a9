package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Exception thrown when it is identified that the requested object does not 
 * exist in the configuration data.
 */
public class ConfigurationObjectNotExistsException extends ExtendedException {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = 4914498409046694746L;
    /**
     * This extends ExtendedException directly, not ConfigurationManagerException. A catch of
     * ConfigurationManagerException therefore does not catch it, which is why updateCrawlspace and
     * removeCrawlspace declare both exceptions. CrawlspaceConfigurationManager.load wraps it in a
     * CacheException when the configuration file is missing.
     */
    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";
    
    /** 
     * Constructor
     * @param msg Message describing the problem
     * @param cause The cause of the exception
     */
    public ConfigurationObjectNotExistsException(Message msg, Throwable cause) {
        super(msg, cause);
    }

    /** 
     * Constructor
     * @param message Message describing the problem
     */
    public ConfigurationObjectNotExistsException(Message message) {
        super(message);
    }

    /** 
     * Constructor
     * @param msg Message describing the problem
     * @param cause The cause of the exception
     */
    public ConfigurationObjectNotExistsException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /** 
     * Constructor
     * @param message Message describing the problem
     */
    public ConfigurationObjectNotExistsException(String message) {
        super(message);
    }

    /** 
     * Constructor
     * @param cause The cause of the exception
     */
    public ConfigurationObjectNotExistsException(Throwable cause) {
        super(cause);
    }

}
