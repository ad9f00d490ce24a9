/*
 * Builds a NormalizedDocument from two byte streams and their lengths, compresses and then
 * uncompresses the metadata and the data, and checks that both come back byte for byte.
 */
package com.ibm.es.crawler.ps;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.es.crawler.utilities.net.TreviURI;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * The raw-data store's documents: parts held as streams come back whole after compression and
 * uncompression.
 */
public class NormalizedDocumentTest {

    @Test
    public void streamPartsSurviveCompressAndUncompress() throws Exception {
        byte[] metadata = "<metadata/>".getBytes();
        byte[] data = "content".getBytes();
        NormalizedDocument doc = new NormalizedDocument(new TreviURI("http://host/doc"), (short) 0,
                new ByteArrayInputStream(metadata), metadata.length, new ByteArrayInputStream(data), data.length);
        doc.compressMetadata(1024);
        doc.compressData(1024);
        // The getters are read only after both parts have been uncompressed.
        doc.uncompressMetadata();
        doc.uncompressData();
        assertArrayEquals(metadata, doc.getMetadata());
        assertArrayEquals(data, doc.getData());
    }
}
