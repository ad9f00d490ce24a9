package com.ibm.ecmts.client.api;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

/** A document the client indexes from a caller's stream, sent a chunk at a time. */
public class IndexableDocumentStreamTest {

    /** A stream that hands its bytes over in parts (as a pipe or socket does) is sent whole. */
    @Test
    public void aStreamReadInPartsIsSentWhole() throws Exception {
        byte[] first = "The quick brown ".getBytes("UTF-8");
        byte[] second = "fox".getBytes("UTF-8");
        InputStream in = new SequenceInputStream(new ByteArrayInputStream(first), new ByteArrayInputStream(second));
        IndexableDocumentStream document = new IndexableDocumentStream("fox".getBytes("UTF-8"), in,
            first.length + second.length, "en");
        assertEquals("The quick brown fox", new String(document.getNextData(), "UTF-8"));
    }
}
