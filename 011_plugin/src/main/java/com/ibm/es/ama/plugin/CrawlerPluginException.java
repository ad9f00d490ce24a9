/*
 * Checked exception thrown by the crawler plugin's init, updateDocument and term methods and by
 * the content stream getters, with an optional message and cause.
 */
package com.ibm.es.ama.plugin;

public class CrawlerPluginException extends Exception {
    private static final long serialVersionUID = 6936102161213315575L;
    public CrawlerPluginException() {
    }
    public CrawlerPluginException(String message) {
        super(message);
    }
    /**
     * Keeps the underlying failure as the cause, so its stack trace is reported with this
     * exception.
     */
    public CrawlerPluginException(String message, Throwable cause) {
        super(message, cause);
    }
}
