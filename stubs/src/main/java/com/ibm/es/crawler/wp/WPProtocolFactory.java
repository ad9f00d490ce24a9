/*
 * Stand-in for the protocol of portal (WP) data sources (DataSourceType "WP"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.wp;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class WPProtocolFactory extends UnavailableSourceProtocolFactory {

    public WPProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("portal (WP) server");
    }
}
