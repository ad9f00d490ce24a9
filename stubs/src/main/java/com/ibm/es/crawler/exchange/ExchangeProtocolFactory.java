/*
 * Stand-in for the protocol of mail (Exchange) data sources (DataSourceType "Exchange"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.exchange;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class ExchangeProtocolFactory extends UnavailableSourceProtocolFactory {

    public ExchangeProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("mail (Exchange) server");
    }
}
