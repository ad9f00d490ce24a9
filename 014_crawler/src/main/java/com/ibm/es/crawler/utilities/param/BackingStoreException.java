package com.ibm.es.crawler.utilities.param;

/**
 * Thrown when the local Preferences store cannot be saved.
 */
class BackingStoreException extends Exception {}
