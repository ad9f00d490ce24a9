/*
 * Stand-in for the protocol of content-management (CM) data sources (DataSourceType "CM"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.cm;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class CMProtocolFactory extends UnavailableSourceProtocolFactory {

    public CMProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("content-management (CM) server");
    }
}
