package com.ibm.es.crawler.unixfs;

import com.ibm.es.crawler.Fetcher;
import com.ibm.es.crawler.ProtocolFactory;
import com.ibm.es.crawler.config.hash.CommonHashFilter;
import com.ibm.es.crawler.config.hash.ConfigHashFilter;

/**
 * The protocol of the file-system data source (DataSourceType "UnixFS"): each target is a
 * folder, crawled with its subfolders.
 */
public class UnixFSProtocolFactory extends ProtocolFactory {

    public UnixFSProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super();
    }

    public Fetcher createFetcher(int requestType) {
        return new UnixFSFetcher();
    }

    public ConfigHashFilter createConfigHashFilter() {
        return new CommonHashFilter();
    }
}
