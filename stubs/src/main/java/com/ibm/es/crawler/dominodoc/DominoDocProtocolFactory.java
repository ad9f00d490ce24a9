/*
 * Stand-in for the protocol of document-library groupware (DominoDoc) data sources (DataSourceType "DominoDoc"), another maker's server that
 * cannot be had here: see com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory.
 */
package com.ibm.es.crawler.dominodoc;

import com.ibm.es.crawler.standin.UnavailableSourceProtocolFactory;

public class DominoDocProtocolFactory extends UnavailableSourceProtocolFactory {

    public DominoDocProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super("document-library groupware (DominoDoc) server");
    }
}
