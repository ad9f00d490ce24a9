/*
 * Migration failure that wraps a Message, handed by the constructor to the CrawlerException
 * superclass.
 */
package com.ibm.es.crawler.migrate;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class MigratorException extends CrawlerException {

    public MigratorException (Message crawlerMessage) {
        super(crawlerMessage);
    }

}
