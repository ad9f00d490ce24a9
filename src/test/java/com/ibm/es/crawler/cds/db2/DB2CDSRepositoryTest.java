/*
 * Points ConnectionManager at a creator that hands out one in-memory Derby connection. It then
 * drives DB2CDSRepository over a CDSR table that lacks a parent-hash column and checks the stored
 * row with plain SQL.
 */
package com.ibm.es.crawler.cds.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.ps.connection.ExternalConnectionCreator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * DB2CDSRepository stores crawl records through ConnectionManager, here on an in-memory Derby
 * database.
 */
public class DB2CDSRepositoryTest {

    /** A table without the parent-hash column takes new and updated records. */
    @Test
    public void updateStoresRecordInTableWithoutParentHash() throws Exception {
        final Connection db = DriverManager.getConnection("jdbc:derby:memory:cdsnoprhash;create=true");
        // CHECKSUM is binary ("for bit data") and there is no parent-hash column, so the
        // repository must work with exactly these columns.
        db.createStatement().execute("create table CDSR (HASH bigint, TARGETID bigint, URI varchar(200),"
                + " CHECKSUM varchar(32) for bit data, LASTMODIFIED bigint, LASTACCESSED bigint,"
                + " ACLHASH bigint, EXCLUDED smallint)");
        // Every getConnection returns the same open connection and releaseConnection does nothing,
        // so the connection is still usable for the check query after repository.close().
        ConnectionManager.setExternalConnectionCreator(new ExternalConnectionCreator() {
            public Connection getConnection() {
                return db;
            }

            public void releaseConnection(Connection conn) {
            }
        });
        try {
            DB2CDSRepository repository = new DB2CDSRepository(43L, null, "CDSR");
            repository.open();
            repository.update(7L, 1L, "http://a/1", null, null, null, null, (short) 0);
            repository.update(7L, 1L, "http://a/2", null, null, null, null, (short) 0);
            repository.close();
            ResultSet rs = db.createStatement().executeQuery("select URI from CDSR where HASH = 7");
            assertTrue(rs.next());
            assertEquals("http://a/2", rs.getString(1));
        } finally {
            // The creator is set through a static call on ConnectionManager, so it is removed here
            // even when an assertion fails.
            ConnectionManager.unsetExternalConnectionCreator();
        }
    }
}
