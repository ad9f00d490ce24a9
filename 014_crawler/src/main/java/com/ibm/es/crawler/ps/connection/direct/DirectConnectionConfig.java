/*
 * Adds the JDBC driver class, URL and credentials; a config of this type makes ConnectionManager
 * choose the direct creator.
 */
package com.ibm.es.crawler.ps.connection.direct;

import com.ibm.es.crawler.ps.connection.ConnectionConfig;

public interface DirectConnectionConfig
                                extends ConnectionConfig 
{
    public abstract String getDBUserName();

    public abstract String getDBPassword();

    public abstract String getConnectionURL();

    public abstract String getJDBCDriverName();

    public abstract DirectConnectionConfig getMyself();
}
