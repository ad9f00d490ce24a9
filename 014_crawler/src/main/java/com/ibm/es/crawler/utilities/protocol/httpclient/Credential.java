package com.ibm.es.crawler.utilities.protocol.httpclient;

/**
 * Credential interface for the HTTP client (to communicate with a server which 
 * requires user authentication).
 */
public interface Credential
{
}
