/*
 * Wraps a StringReader in a ReaderConverter whose plug-in writer encodes UTF-8. The resulting
 * bytes are read through ConvertedInputStream in 1000-byte chunks, and decoding them as UTF-8 must
 * give back the original text unchanged.
 */
package com.ibm.es.nuvo.crawler.util.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;

import org.junit.Test;

/** Text read from a Reader comes out of the converted stream as the plug-in's writer encodes it. */
public class ReaderConverterTest {

	@Test
	public void encodesReaderTextThroughPluginWriter() throws IOException {
		StringBuilder text = new StringBuilder();
		// 5000 lines with two-byte characters make the encoded text far larger than one 1000-byte
		// read, so the conversion must carry across many reads.
		for (int i = 0; i < 5000; i++) {
			text.append("h\u00e9llo w\u00f6rld ").append(i).append('\n');
		}
		InputStream in = new ConvertedInputStream(new ReaderConverter(new StringReader(text.toString()),
				new ReaderConverter.Plugin() {
					public Writer createWriter(OutputStream out) throws IOException {
						return new OutputStreamWriter(out, "UTF-8");
					}
				}));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1000];
		int n;
		// read returns -1 only at end of stream; each pass copies exactly the n bytes it was
		// given.
		while ((n = in.read(b, 0, b.length)) != -1) {
			out.write(b, 0, n);
		}
		in.close();
		assertEquals(text.toString(), out.toString("UTF-8"));
	}
}
