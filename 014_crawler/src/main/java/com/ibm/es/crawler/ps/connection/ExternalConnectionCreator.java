/*
 * An outside connection source that, once registered with ConnectionManager, supplies the per-id
 * connections and takes them back on final release.
 */
package com.ibm.es.crawler.ps.connection;

import java.sql.Connection;
import java.sql.SQLException;

public interface ExternalConnectionCreator 
{
    public abstract Connection getConnection()
                                              throws SQLException;

    public abstract void releaseConnection(Connection conn)
                                            throws SQLException;
}
