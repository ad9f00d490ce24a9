/*
 * Contract for a name that can be read whole or by indexed level.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.cookie;

public interface MultilevelName {
    public String getWhole();

    public String getLevel(int lv);
}
