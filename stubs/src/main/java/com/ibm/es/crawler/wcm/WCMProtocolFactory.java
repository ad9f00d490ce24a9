/*
 * Stand-in for the protocol of web content management (WCM) data sources (DataSourceType "WCM"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.wcm;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class WCMProtocolFactory extends UnavailableSourceProtocolFactory {

    public WCMProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("web content management (WCM) server");
    }
}
