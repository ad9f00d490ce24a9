package com.ibm.es.nuvo.crawler.util.migration;

/**
 * Declares no fields or methods and holds no state.
 */
class FSCrawlerConfigMigration$1 {
    
}
