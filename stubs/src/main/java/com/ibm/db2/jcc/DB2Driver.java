/*
 * Stand-in for the JDBC driver of the maker's relational database (com.ibm.db2.jcc.DB2Driver),
 * which no registry serves. Code that names this driver and a "jdbc:db2:<database>" URL (the
 * crawler's state migration Migrator84, the persistent-store defaults) gets an Apache Derby
 * database instead: "jdbc:db2:<database>[;attributes]" opens the embedded Derby database
 * <database> (relative to derby.system.home or the working folder), with the same attributes.
 */
package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver {

    private static final String PREFIX = "jdbc:db2:";

    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        }
        catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        try {
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
        }
        catch (ClassNotFoundException e) {
            throw new SQLException("Derby is not on the class path", e);
        }
        return DriverManager.getConnection("jdbc:derby:" + url.substring(PREFIX.length()), info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
