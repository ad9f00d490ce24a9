package com.ibm.es.crawler.parallel;

/** Marker interface */
public interface PFWorkerArgument {

}
