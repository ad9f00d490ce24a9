/*
 * Round-trips a byte array through the gzip and the zip compressor. Each result must be smaller
 * than the input and decompress back to the same bytes.
 */
package com.ibm.es.wc.filt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ByteArrayCompressorTest
{
    @Test
    public void zipAndGzipRoundTrip() throws Exception
    {
        byte[] data = new byte[5000];
        // i % 7 repeats the run 0 to 6 over all 5000 bytes, so the data is sure to shrink.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i % 7);
        ByteArrayCompressor[] cs = { new GZipByteArrayCompressor(), new ZipByteArrayCompressor("data") };
        for (ByteArrayCompressor c : cs) {
            ByteArrayCompressorData packed = c.compress(data);
            assertTrue(packed.toByteArray().length < data.length);
            assertArrayEquals(data, c.decompress(packed).toByteArray());
        }
    }
}
