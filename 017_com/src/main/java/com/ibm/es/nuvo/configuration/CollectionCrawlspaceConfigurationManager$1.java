package com.ibm.es.nuvo.configuration;

/**
 * Declares no fields or methods and is package-private.
 */
class CollectionCrawlspaceConfigurationManager$1 {
}
