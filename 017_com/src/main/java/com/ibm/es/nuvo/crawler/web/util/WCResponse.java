package com.ibm.es.nuvo.crawler.web.util;

/**
 * This interface must be implemented by any general response container.
 * 
 */
public interface WCResponse {

}
