package com.ibm.es.crawler.parallel;

/**
 * Marker type. The manager stores and returns results without inspecting them.
 */
public interface PFWorkerResult {

	// this is a marker interface

}
