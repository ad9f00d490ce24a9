/*
 * Reports a failed migration of a database schema, carrying the database name and the schema name.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class MigrationFailedException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113782;

    public MigrationFailedException(
        int fid,
        String dbName,
        String schemaName,
        Throwable cause)     
    {
        // The cause is given both to the Message and to the superclass constructor.
        super(new Message(
            fid,
            MSG_CODE,
            new Object[]{dbName,schemaName},cause),cause);
    }
}
