/*
 * Stand-in for the protocol of team-place groupware (QuickPlace) data sources (DataSourceType "QuickPlace"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.quickplace;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class QuickPlaceProtocolFactory extends UnavailableSourceProtocolFactory {

    public QuickPlaceProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("team-place groupware (QuickPlace) server");
    }
}
