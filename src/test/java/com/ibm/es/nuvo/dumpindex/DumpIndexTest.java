/*
 * Checks the index dump tool on the fixture collection's text index and on a large in-memory
 * index. Commands run through a helper that captures their output, and the collection is opened
 * both by id and by folder. One test starts the command-line entry in a child JVM with a non-text
 * index type and expects failure, and the last checks that lists cross long runs of skipped
 * entries on a small thread stack.
 */
package com.ibm.es.nuvo.dumpindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/** The index dump tool on a collection's text index: document count, stored fields, deletions. */
public class DumpIndexTest {

    /**
     * Runs one command with the tool and sends both its output and error streams into one UTF-8
     * buffer, returned as text.
     */
    private static String run(Commands.Command command, DumpIndexTool tool, String... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(out, true, "UTF-8");
        command.execute(args, tool, System.in, ps, ps);
        return out.toString("UTF-8");
    }

    @Test
    public void dumpsTheCollectionsTextIndex() throws Exception {
        String config = InstallationFixture.get();
        String text = ConfigurationManager.getConfigurationManager().getCollection(InstallationFixture.COLLECTION)
            .getIndexPath(IndexDescriptor.IndexType.Text);
        // False appends to the existing index at that path rather than creating a new one.
        IndexWriter w = new IndexWriter(text, new StandardAnalyzer(), false);
        for (String uri : new String[] {"file:///a.txt", "file:///b.txt", "file:///c.txt"}) {
            Document d = new Document();
            d.add(new Field("uri", uri, Field.Store.YES, Field.Index.UN_TOKENIZED));
            d.add(new Field("title", "Title of " + uri, Field.Store.YES, Field.Index.TOKENIZED));
            w.addDocument(d);
        }
        // Deleting c leaves two live documents and one deletion for the counts checked below.
        w.deleteDocuments(new Term("uri", "file:///c.txt"));
        w.close();

        DumpIndexTool tool = new DumpIndexTool();
        // Returns the path it opened, which must be the collection's text index path.
        String path = tool.openIndex(config, InstallationFixture.COLLECTION);
        try {
            assertEquals(text, path);
            assertTrue(run(Commands.numDocs(), tool).contains("contains 2 document(s)"));
            String fields = run(Commands.dumpStoredFields(), tool, "file:///b.txt");
            assertTrue(fields, fields.contains("Title of file:///b.txt"));
            assertTrue(run(Commands.dumpStoredFields(), tool, "file:///x.txt").contains("No document with Doc ID 'file:///x.txt' found."));
            assertTrue(run(Commands.isDeleted(), tool, "file:///a.txt").contains("is not deleted."));
        } finally {
            tool.close();
        }
        // the collection named by its folder instead of its id
        String folder = ConfigurationManager.getConfigurationManager().getCollection(InstallationFixture.COLLECTION)
            .getCollectionDirectory();
        tool = new DumpIndexTool();
        try {
            assertEquals(text, tool.openIndex(config, folder));
            // With the deleted argument numDocs counts deleted documents: only c.
            assertTrue(run(Commands.numDocs(), tool, "deleted").contains("contains 1 deleted document(s)"));
        } finally {
            tool.close();
        }
    }

    @Test
    public void anIndexTypeOtherThanTextIsNotReportedOpened() throws Exception {
        String config = InstallationFixture.get();
        // Runs DumpIndex's main class from two folders above the config file, asking for the
        // facets index type.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            DumpIndex.class.getName(), config, InstallationFixture.COLLECTION, "-i", "facets")
            .directory(new File(config).getParentFile().getParentFile()).redirectErrorStream(true).start();
        p.getOutputStream().close();
        // Reads the combined output until the child closes it or 65536 bytes arrive, so the child
        // cannot block on a full pipe.
        String out = new String(p.getInputStream().readNBytes(1 << 16), "UTF-8");
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertFalse(out, out.contains("opened successfully"));
        assertEquals(out, 1, p.exitValue());
    }

    /**
     * Indexes a stored uri and an unstored body word, both untokenized so each is a single term.
     */
    private static void addDocument(IndexWriter w, String uri, String word) throws Exception {
        Document d = new Document();
        d.add(new Field("uri", uri, Field.Store.YES, Field.Index.UN_TOKENIZED));
        d.add(new Field("body", word, Field.Store.NO, Field.Index.UN_TOKENIZED));
        w.addDocument(d);
    }

    @Test
    public void listsWalkLongRunsOfSkippedEntries() throws Exception {
        // 20000 live documents, 20000 deleted ones and one live one; the body words sort before every uri
        final int n = 20000;
        RAMDirectory dir = new RAMDirectory();
        IndexWriter w = new IndexWriter(dir, new StandardAnalyzer(), true);
        for (int i = 0; i < n; i++) {
            addDocument(w, String.format("a%05d", i), String.format("w%05d", i));
        }
        for (int i = 0; i < n; i++) {
            addDocument(w, String.format("b%05d", i), String.format("x%05d", i));
        }
        addDocument(w, "c", "y");
        for (int i = 0; i < n; i++) {
            w.deleteDocuments(new Term("uri", String.format("b%05d", i)));
        }
        w.close();
        final DumpIndexTool tool = new DumpIndexTool();
        // The reader field is private, so reflection installs a reader on the in-memory index
        // instead of opening a collection.
        java.lang.reflect.Field reader = DumpIndexTool.class.getDeclaredField("reader");
        reader.setAccessible(true);
        reader.set(tool, IndexReader.open(dir));

        FutureTask<String> lists = new FutureTask<String>(() -> {
            StringBuilder seen = new StringBuilder();
            DumpIndexTool.DocumentInfo live = tool.listDocuments(true);
            // The first n calls land on the a documents, and call n+1 must skip all n deleted b
            // documents to reach c; a further call returns false.
            for (int i = 0; i <= n; i++) {
                live.next();
            }
            seen.append(live.getDocumentURI());
            assertFalse(live.next());
            // The first deleted document is b00000, found only after skipping all the live a
            // documents.
            DumpIndexTool.DocumentInfo deleted = tool.listDeletedDocuments();
            deleted.next();
            seen.append(' ').append(deleted.getDocumentURI());
            // Term order puts every body term before the uri field, so the first uri term is
            // reached only after skipping all 40001 body terms.
            DumpIndexTool.TermInfo uris = tool.dumpDictionary("uri");
            uris.next();
            seen.append(' ').append(uris.getTermText());
            return seen.toString();
        });
        // a small stack, as a deep recursion would need one frame per skipped entry
        Thread thread = new Thread(null, lists, "dump", 256 * 1024);
        thread.start();
        // Get rethrows any failure in the task, a StackOverflowError included, wrapped in an
        // ExecutionException.
        assertEquals("c b00000 a00000", lists.get());
    }
}
