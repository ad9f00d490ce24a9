/*
 * Checked error for extended-property processing; the constructor that takes a cause uses a fixed
 * message saying the original configuration stays in use.
 */
package com.ibm.es.crawler.config.xml;

public final class ExtendedConfigException extends Exception {

    protected ExtendedConfigException(Throwable tw) {
        super("Extended Property processing failed. Crawler uses the original config only.", tw);
    }

    protected ExtendedConfigException(String errMsg) {
        super(errMsg);
    }
}
