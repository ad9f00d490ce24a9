/*
 * Indexes two small documents into the fixture collection, reads their thread ids back from the
 * collection's text index, and then runs DecimalTermPositions.main with the =, !=, < and <=
 * operators, checking what each run prints. run captures main's standard output for one
 * comparison. The assertions depend on documents 0 and 1 holding different ids.
 */
package com.ibm.es.nuvo.util.decimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.lucene.index.IndexReader;
import org.junit.Test;

/**
 * DecimalTermPositions run from its main on a collection's text index made by the program: the indexer stores each
 * document's thread id as a Decimal payload of the term (threadid, "threadIdValues"), the term that the searchable's
 * thread count compares.
 */
public class DecimalTermPositionsTest {

    /**
     * Swaps System.out for a UTF-8 buffer while main runs and restores the old stream in finally,
     * so a failing main cannot leave later tests printing into the buffer; the field and term
     * passed to main are always threadid and threadIdValues.
     */
    private static String run(String dir, String op, String value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            DecimalTermPositions.main(new String[] {dir, "threadid", "threadIdValues", op, value});
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void mainPrintsTheDocumentsAndPositionsWhoseValuesMatch() throws Exception {
        ServerParts.start();
        IndexFactory factory = new IndexFactoryImpl();
        Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
        for (String uri : new String[] {"file:///one.txt", "file:///two.txt"}) {
            index.addOrReplaceDocument(factory.createDocument(uri, new ByteArrayInputStream(uri.getBytes("UTF-8")), null, null));
        }
        index.build();
        String dir = new File(GlobalConfiguration.getConfiguration().getConfigPath(),
            "collections/" + InstallationFixture.COLLECTION + "/data/text").getPath();
        IndexReader reader = IndexReader.open(dir);
        // The documents are read by internal number 0 and 1, and the checks below use those
        // numbers: = must print doc 0 and != must print doc 1.
        String id0 = reader.document(0).get("threadid"), id1 = reader.document(1).get("threadid");
        reader.close();
        // The two ids must differ, or the != run would print nothing and the = run would print
        // both documents.
        assertTrue(!id0.equals(id1));

        String equal = run(dir, "=", id0);
        // The expected output is a line "doc 0[freq = 1]: " followed by a line holding a position
        // that may be negative, a colon and the value; each line ends with a space and then either
        // line break.
        assertTrue(equal, equal.matches("doc 0\\[freq = 1\\]: \\r?\\n-?\\d+:" + id0 + " \\r?\\n"));
        String notEqual = run(dir, "!=", id0);
        assertTrue(notEqual, notEqual.matches("doc 1\\[freq = 1\\]: \\r?\\n-?\\d+:" + id1 + " \\r?\\n"));
        // No id is strictly below the smaller one, so < prints nothing; both ids are at most the
        // larger one, so <= prints two entries, counted by splitting on "doc ": "doc 0...doc 1..."
        // splits into three pieces, and three minus one gives 2.
        long lower = Math.min(Long.parseLong(id0), Long.parseLong(id1));
        assertEquals("", run(dir, "<", Long.toString(lower)));
        assertEquals(2, run(dir, "<=", Long.toString(Math.max(Long.parseLong(id0), Long.parseLong(id1)))).split("doc ").length - 1);
    }
}
