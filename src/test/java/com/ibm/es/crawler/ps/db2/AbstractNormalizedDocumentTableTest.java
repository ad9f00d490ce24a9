/*
 * Creates a table in an in-memory Derby database and wraps the connection in a proxy that records
 * each prepared statement. The test then lists the table's documents twice through
 * DB2NormalizedDocumentTable. The first listing checks that its statement is closed once the end
 * is reached. The second listing passes true and checks that the table is dropped after its last
 * document.
 */
package com.ibm.es.crawler.ps.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ibm.es.crawler.ps.NormalizedDocument;
import com.ibm.es.crawler.ps.NormalizedDocumentIterator;

/**
 * All documents of a normalized document table listed on an embedded database.
 */
public class AbstractNormalizedDocumentTableTest
{
    @Test
    public void listingAllDocumentsToTheEndClosesItsStatementAndCanDropTheTable() throws Exception
    {
        final Connection db = DriverManager.getConnection("jdbc:derby:memory:ndt;create=true");
        // Autocommit is off, so the setup is committed explicitly and the test ends with a
        // rollback.
        db.setAutoCommit(false);
        Statement s = db.createStatement();
        s.execute("create table ES.DOCS (URIHASH bigint, RETURNCODE smallint, URISTRING varchar(2048),"
            + " METADATA varchar(8196) for bit data, LARGEMETADATA blob, RAWDATA varchar(8196) for bit data, LARGERAWDATA blob)");
        // Only LARGERAWDATA is set, a two-byte blob that the test expects back as hi, so the data
        // has to come from the large column.
        s.execute("insert into ES.DOCS values (1, 200, 'http://a.example/', null, null, null, cast(X'6869' as blob))");
        s.close();
        db.commit();
        // the connection, recording the statements it prepares
        final List<Statement> prepared = new ArrayList<Statement>();
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class},
            (proxy, m, args) -> {
                // Every call is forwarded to the real connection; only the results of
                // prepareStatement are recorded.
                Object r = m.invoke(db, args);
                if (m.getName().equals("prepareStatement")) prepared.add((Statement) r);
                return r;
            });
        DB2Config config = new DB2Config("test");
        config.setDBSchemaName("ES");
        DB2NormalizedDocumentTable table = new DB2NormalizedDocumentTable(config, conn, "DOCS");

        NormalizedDocumentIterator it = table.getAllDocuments(false);
        NormalizedDocument doc = it.nextDocument();
        assertEquals(null, it.nextDocument());
        // prepared.get(0) is the listing's query, the first statement prepared, and reaching the
        // end with a null document must have closed it.
        assertTrue("the listing's statement is closed", prepared.get(0).isClosed());
        // The document's data stream must still be readable after the statement that fetched it is
        // closed.
        assertEquals("hi", new String(doc.getDataInputStream().readAllBytes(), "US-ASCII"));
        // listed again, the table is removed at the end, after its last document is handed back
        it = table.getAllDocuments(true);
        assertEquals("http://a.example/", it.nextDocument().getURI().toString());
        assertEquals(null, it.nextDocument());
        // isExists reports false once the table has been dropped.
        assertTrue("the table is dropped", !table.isExists());
        db.rollback();
        db.close();
    }
}
