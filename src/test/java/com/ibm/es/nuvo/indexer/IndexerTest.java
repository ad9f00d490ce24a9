package com.ibm.es.nuvo.indexer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.common.ExtendedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/**
 * The indexer's own parts: a collection's rebuild started after its index was reopened and the progress reported for
 * it, the queued index writer going on after a command that fails, and document status messages read back after
 * they were saved.
 */
public class IndexerTest {

    /** A rebuild asked for after a build reopened the index starts, and an index holding only its marker is done. */
    @Test
    public void rebuildStartsAfterABuildAndAnEmptyRebuildIsDone() throws Exception {
        ServerParts.start();
        Index index = new IndexFactoryImpl().getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
        index.build();
        GlobalSystem.getSingleInstance().getDocumentIndexer().initiateIndexRebuild(InstallationFixture.COLLECTION);
        index.build();
        assertEquals(100, GlobalSystem.getSingleInstance().getIndexerMonitor().getRebuildProgress(InstallationFixture.COLLECTION));
    }

    /** A document whose preparation fails is reported, and the documents queued after it are still written. */
    @Test(timeout = 10000)
    public void queuedWriterGoesOnAfterAFailingDocument() throws Exception {
        final StringBuilder reported = new StringBuilder();
        WriteSynchronisedIndexerOperation operation = new WriteSynchronisedIndexerOperation() {
            public void modifyDocument(Document doc) throws ExtendedException {
                if (doc.get("uri").equals("bad")) {
                    throw new IllegalStateException("cannot prepare " + doc.get("uri"));
                }
            }

            public void handleError(Exception e, WriteSynchronisedIndexWriter.Command cmd, Object param) {
                reported.append(cmd).append(' ').append(((Document) param).get("uri"));
            }
        };
        WriteSynchronisedIndexWriter writer =
            new WriteSynchronisedIndexWriter(operation, 10, new RAMDirectory(), new StandardAnalyzer(), true);
        writer.addDocument(document("bad"));
        writer.addDocument(document("good"));
        writer.waitForQueueToEmpty();
        assertEquals(1, writer.numDocs());
        assertEquals("ADD_A bad", reported.toString());
        writer.close();
    }

    /** A message saved without an exception is read back. */
    @Test
    public void savedMessageWithoutExceptionIsReadBack() throws Exception {
        DocumentStatusMessages messages = new DocumentStatusMessages();
        messages.add(7, "a.txt", null);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(saved);
        out.writeObject(messages);
        out.close();

        Iterator<DocumentStatusMessages.Entry> read = ((DocumentStatusMessages) new ObjectInputStream(
            new ByteArrayInputStream(saved.toByteArray())).readObject()).iterator();
        DocumentStatusMessages.Entry entry = read.next();
        assertEquals(7, entry.getCode());
        assertEquals("a.txt", entry.getFileName());
        assertNull(entry.getException());
        assertEquals(false, read.hasNext());
    }

    private static Document document(String uri) {
        Document doc = new Document();
        doc.add(new Field("uri", uri, Field.Store.YES, Field.Index.UN_TOKENIZED));
        return doc;
    }
}
