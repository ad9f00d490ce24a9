package com.ibm.es.wc.pi;

/**
 * The URL and raw request header of a document about to be fetched. The setters change the
 * request: another URL on the same host, another header, or no fetch at all.
 */
public interface PrefetchPluginArg1 extends PrefetchPluginArg
{
    String getURL();

    String getHTTPHeader();

    boolean doFetch();

    void setURL(String url);

    void setHTTPHeader(String header);

    void setFetch(boolean yesno);
}
