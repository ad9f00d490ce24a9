package com.ibm.es.nuvo.crawler.admin;

/**
 * Represents a crawl mode when crawler crawls new documents.
 */
public enum CrawlMode {
    /** a crawler crawls only new documents (i.e., incremental crawl). */
    NORMAL,
    /**
     * a crawler crawls new documents and updates the existing documents
     * if they exist (i.e., full crawl).
     */
    FORCE,
    /**
     * Last constant, with ordinal 2. Reordering the constants changes their ordinal() values.
     */
    QUICK,
}
