// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Stand-in for the installer runtime's SQL helper (another maker's host program): JDBC on the
 * connection's URL (the JDBC driver of that database must be on the class path).
 */
public class SQLProcessor {
    private final ConnectionDef def;

    public SQLProcessor(ConnectionDef def) {
        this.def = def;
    }

    private Connection connect() throws SQLException {
        return DriverManager.getConnection(def.getUrl(), "sa", "");
    }

    /** Rows as Object[] each; an empty vector for statements without results. */
    public Vector query(String sql, Object[] params) throws ISSqlException {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; params != null && i < params.length; i++)
                ps.setObject(i + 1, params[i]);
            Vector rows = new Vector();
            if (ps.execute()) {
                try (ResultSet rs = ps.getResultSet()) {
                    int n = rs.getMetaData().getColumnCount();
                    while (rs.next()) {
                        Object[] row = new Object[n];
                        for (int i = 0; i < n; i++)
                            row[i] = rs.getObject(i + 1);
                        rows.add(row);
                    }
                }
            }
            return rows;
        } catch (SQLException e) {
            throw new ISSqlException(e.toString());
        }
    }

    public Vector query(String sql) throws ISSqlException {
        return query(sql, new Object[0]);
    }

    public String[] queryStrings(String sql, Object[] params) throws ISSqlException {
        Vector rows = query(sql, params);
        String[] out = new String[rows.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = String.valueOf(((Object[]) rows.get(i))[0]);
        return out;
    }

    public boolean tableExists(String table) throws ISSqlException {
        try (Connection c = connect(); ResultSet rs = c.getMetaData().getTables(null, null, table, null)) {
            return rs.next();
        } catch (SQLException e) {
            throw new ISSqlException(e.toString());
        }
    }
}
