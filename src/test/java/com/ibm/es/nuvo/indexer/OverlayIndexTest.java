package com.ibm.es.nuvo.indexer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.es.nuvo.api.ExcludedTexts;
import com.ibm.es.nuvo.overlayindex.OverlayIndexWriter;
import com.ibm.es.nuvo.overlayindex.TempIndex;

import java.io.File;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The overlay index the indexer builds for a collection's excluded texts. */
public class OverlayIndexTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static IndexReader textIndex(String... texts) throws Exception {
        RAMDirectory dir = new RAMDirectory();
        IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
        for (String text : texts) {
            Document doc = new Document();
            doc.add(new Field("_plain", text, Field.Store.NO, Field.Index.TOKENIZED));
            w.addDocument(doc);
        }
        w.close();
        return IndexReader.open(dir);
    }

    /** A temp index that outgrows its memory buffer goes on on disk and keeps every document and hit. */
    @Test
    public void tempIndexBeyondItsBufferKeepsEveryDocument() throws Exception {
        IndexReader text = textIndex("foo bar", "bar", "bar foo");
        TempIndex temp = new TempIndex(new SpanQuery[] {new SpanTermQuery(new Term("_plain", "foo"))}, new int[] {1});
        IndexReader excluded = temp.makeTempIndex(text, tmp.newFolder("temp").getPath(), 0);
        assertEquals(3, excluded.maxDoc());
        TermDocs hits = excluded.termDocs(OverlayIndexWriter.ExcludeListTerm);
        StringBuilder docs = new StringBuilder();
        while (hits.next())
            docs.append(hits.doc());
        assertEquals("02", docs.toString());
        excluded.close();
        temp.close();
        text.close();
    }

    /** Excluded texts that parse to nothing: the overlay write leaves its target index unlocked, and an abort
     * with no write running returns. */
    @Test
    public void writerWithNothingToExcludeReleasesItsIndexAndAborts() throws Exception {
        File target = tmp.newFolder("overlay");
        final OverlayIndexWriter writer = new OverlayIndexWriter(null, null, target.getPath()) {
            // no tokenizer service here: the excluded texts parse to nothing
            protected void parseExcludedTexts(ExcludedTexts excludedTexts) {
            }
        };
        IndexReader text = textIndex("foo");
        writer.writeIndex(text);
        text.close();
        assertFalse(IndexWriter.isLocked(FSDirectory.getDirectory(target)));

        Thread abort = new Thread(writer::abort);
        abort.setDaemon(true);
        abort.start();
        abort.join(30000);
        assertFalse(abort.isAlive());
    }
}
