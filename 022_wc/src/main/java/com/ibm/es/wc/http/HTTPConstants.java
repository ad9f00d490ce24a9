package com.ibm.es.wc.http;

/**
 * Constants of the crawler's own HTTP code, shared by the classes that implement this interface
 * (http/util/ProxyTunneling). None is defined beyond what those classes declare themselves.
 */
public interface HTTPConstants {
}
