/*
 * Stand-in base for the protocols of data sources that are another maker's servers (groupware,
 * content-management, portal, mail servers), which cannot be had here. A crawler configured for
 * such a source loads its configuration and starts; each crawl of its targets ends with a fetch
 * error that names the missing server.
 */
package com.ibm.es.crawler.standin;

import com.ibm.es.crawler.AbstractFetcher;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.FetchOperationException;
import com.ibm.es.crawler.Fetcher;
import com.ibm.es.crawler.ProtocolFactory;
import com.ibm.es.crawler.config.hash.CommonHashFilter;
import com.ibm.es.crawler.config.hash.ConfigHashFilter;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

public abstract class UnavailableSourceProtocolFactory extends ProtocolFactory {

    private final String server;

    protected UnavailableSourceProtocolFactory(String server) throws InstantiationException,
            ClassNotFoundException, IllegalAccessException {
        super();
        this.server = server;
    }

    public Fetcher createFetcher(int requestType) {
        return new AbstractFetcher() {
            public void connect() throws FetchOperationException {
                throw new FetchOperationException(new Message(603981055, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
                        "This installation has no " + server + " to crawl"));
            }

            public void disconnect() {
            }

            public boolean isConnected() {
                return false;
            }

            public boolean hasMoreRecord() {
                return false;
            }

            public int nextRecord(DSDataRecord record) {
                return FETCH_NOTHING;
            }
        };
    }

    public ConfigHashFilter createConfigHashFilter() {
        return new CommonHashFilter();
    }
}
