/*
 * Factory failure type that passes all its arguments unchanged to PublisherException.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.Message;

public class FormatterFactoryException extends PublisherException {

    public FormatterFactoryException(int msgId, Message msg, int line, String comment, Exception e) {
        super(msgId, msg, line, comment, e);
    }
}
