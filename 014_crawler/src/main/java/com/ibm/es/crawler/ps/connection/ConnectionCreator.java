/*
 * A pluggable connection source. ConnectionManager creates it by reflection, initializes it with
 * the matching config, and then asks it for JDBC connections until terminate().
 */
package com.ibm.es.crawler.ps.connection;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionCreator 
{
    public abstract void initialize(ConnectionConfig config)
                                                     throws ConnectionManagerException;

    public abstract void terminate();

    public abstract Connection getConnection()
                                              throws SQLException;

    public abstract String getTypeDescription();
}
