package com.ibm.es.crawler.jdbc;

import com.ibm.es.crawler.Fetcher;
import com.ibm.es.crawler.ProtocolFactory;
import com.ibm.es.crawler.config.hash.CommonHashFilter;
import com.ibm.es.crawler.config.hash.ConfigHashFilter;

/**
 * The protocol of the database data source (DataSourceType "Database" or "JDBC"): the server is
 * a JDBC URL, each target a table whose rows are the documents.
 */
public class JDBCProtocolFactory extends ProtocolFactory {

    public JDBCProtocolFactory() throws InstantiationException, ClassNotFoundException,
            IllegalAccessException {
        super();
    }

    public Fetcher createFetcher(int requestType) {
        return new JDBCFetcher();
    }

    public ConfigHashFilter createConfigHashFilter() {
        return new CommonHashFilter();
    }
}
