package com.ibm.es.wc.arc;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * Reports a failure to extract or process an archive file, carrying the logging Message supplied
 * by the thrower.
 */
public class ArchiveFileHandleException extends WebCrawlerException {

        private static final long serialVersionUID = 8722617298076504810L;


        public ArchiveFileHandleException(Message msg) {

              super(msg);
        }

}
