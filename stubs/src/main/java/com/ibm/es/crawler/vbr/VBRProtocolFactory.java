/*
 * Stand-in for the protocol of content-repository bridge (VBR) data sources (DataSourceType "VBR"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.vbr;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class VBRProtocolFactory extends UnavailableSourceProtocolFactory {

    public VBRProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("content-repository bridge (VBR) server");
    }
}
