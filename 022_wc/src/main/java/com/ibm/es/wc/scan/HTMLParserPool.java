/*
 * Reuses HTMLParser instances across callers: borrowParser pops a parked parser or builds a new
 * one, and returnParser pushes it back for the next borrower. The stack, counter and lock are
 * static, so every HTMLParserPool instance shares one pool under one lock.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.pars.html.HTMLParser;

import java.util.Stack;

public class HTMLParserPool {
    private static Logger logger = LogManager.instance().getLogger(
            HTMLParserPool.class);

    /**
     * Counts parsers ever created; returning a parser does not lower it.
     */
    private static int s_parserCount = 0;
    private static Stack<HTMLParser> s_parserPool = new Stack<HTMLParser>();
    private static Object s_parserPoolLock = new Object();

    public HTMLParser borrowParser() {
        synchronized (s_parserPoolLock) {
            HTMLParser p = null;
            if (s_parserPool.empty()) {
                p = new HTMLParser();
                s_parserCount++;
            } else
                p = s_parserPool.pop();
            return p;
        }
    }

    public void returnParser(HTMLParser parser) {
        final int fid = 1073743408;
        synchronized (s_parserPoolLock) {
            // A null from a failed borrow is ignored.
            if (parser != null)
                s_parserPool.push(parser);
            logger.debug(fid, "Parser pool size: " + s_parserPool.size());
        }
    }
}
