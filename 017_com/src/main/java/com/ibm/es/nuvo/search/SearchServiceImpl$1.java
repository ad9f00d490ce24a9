package com.ibm.es.nuvo.search;

/**
 * Empty class that declares no fields or methods.
 */
class SearchServiceImpl$1 {
}
