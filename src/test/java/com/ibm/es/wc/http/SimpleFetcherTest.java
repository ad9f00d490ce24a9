/*
 * Checks how SimpleFetcher decodes a chunked body once the Transfer-Encoding: chunked header is
 * recorded.
 */
package com.ibm.es.wc.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimpleFetcherTest
{
    @Test(timeout = 10000)
    public void chunkedContentWithBlankOrUnfinishedSizeLines() throws Exception
    {
        SimpleFetcher f = new SimpleFetcher(null, null);
        f._addToHeaderProperties("Transfer-Encoding: chunked");
        byte[] b = "5\r\nhello\r\n\r\n5\r\nworld\r\n0\r\n\r\n".getBytes("ISO-8859-1");
        // The empty line after the first chunk must be tolerated. The second buffer stops inside
        // the size line "1", so only the complete "hello" chunk is kept.
        assertEquals(-1, f._isEndOfContent(b, 0));
        assertEquals("helloworld", new String(b, 0, f._dechunkContent(b, 0), "ISO-8859-1"));
        b = "5\r\nhello\r\n1".getBytes("ISO-8859-1");
        assertEquals("cut inside a size line", "hello", new String(b, 0, f._dechunkContent(b, 0), "ISO-8859-1"));
    }
}
