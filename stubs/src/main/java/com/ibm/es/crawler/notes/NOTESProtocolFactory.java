/*
 * Stand-in for the protocol of groupware (Notes) data sources (DataSourceType "Notes"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.notes;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class NOTESProtocolFactory extends UnavailableSourceProtocolFactory {

    public NOTESProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("groupware (Notes) server");
    }
}
