/*
 * Builds a ParserTokenizerCPM on one read accessor and one write accessor for collection col1,
 * both tied to the shared Throttle. It feeds one document in over one socket and reads the parsed
 * result from a second socket. On both sockets, integers are four bytes with the least significant
 * byte first, and strings are a length followed by UTF-8 bytes. The status listener records the
 * CPM's events, and once processing ends the throttle is checked for free space.
 */
package com.ibm.es.cpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.parser.parserservice.server.ParserDriverReadAccessor;
import com.ibm.es.parser.parserservice.server.ParserDriverWriteAccessor;
import com.ibm.es.parser.parserservice.server.Throttle;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.apache.uima.cas.CAS;
import org.apache.uima.collection.EntityProcessStatus;
import org.apache.uima.collection.StatusCallbackListener;
import org.junit.Test;

/**
 * At the parser service's core: a document that the parser driver sends on the send port
 * runs through the CPE's CAS processors and comes back on the receive port with its annotations, in the
 * collection's language.
 */
public class ParserTokenizerCPMTest {
	/**
	 * StringBuffer's methods are synchronized, so the listener's appends and the test's polling of
	 * the text share it without extra locking.
	 */
	private final StringBuffer events = new StringBuffer();

	@Test
	public void parsesDocumentFromParserDriver() throws Exception {
		ParserDriverReadAccessor read = new ParserDriverReadAccessor("col1");
		ParserDriverWriteAccessor write = new ParserDriverWriteAccessor("col1", 0);
		Throttle throttle = Throttle.getThrottle();
		// The parser handler is requested before the CPM starts, and it is released at the end
		// with the same arguments.
		throttle.requestParserHandler("col1", 1000);
		read.setThrottle(throttle);
		write.setThrottle(throttle);
		String cpe = new File(getClass().getResource("TestCpeDescriptor.xml").toURI()).getPath();
		StatusCallbackListener listener = new StatusCallbackListener() {
			public void entityProcessComplete(CAS cas, EntityProcessStatus status) {
				events.append(status.isException() ? "error " : "done ");
			}
			public void initializationComplete() { events.append("init "); }
			public void batchProcessComplete() { }
			public void collectionProcessComplete() { events.append("end"); }
			public void paused() { }
			public void resumed() { }
			public void aborted() { events.append("aborted "); }
		};
		// staticInitialize comes before the constructor; the "en" passed to the constructor is the
		// language that the result frame carries back.
		ParserTokenizerCPM.staticInitialize();
		ParserTokenizerCPM cpm = new ParserTokenizerCPM(read, new ParserDriverWriteAccessor[] { write }, listener,
			null, null, cpe, "en", null, null, null, null, null, null, null);
		cpm.start();

		// The ports are the ones the accessors report as strings: the read accessor's port takes
		// the document in, and the write accessor's port returns it.
		Socket send = new Socket("127.0.0.1", Integer.parseInt(read.getPort()));
		Socket receive = new Socket("127.0.0.1", Integer.parseInt(write.getPort()));
		OutputStream out = send.getOutputStream();
		int32(out, 1);
		string(out, "file:///doc1.txt");
		int32(out, 200);
		int32(out, 0);
		string(out, "text");
		string(out, "doc1");
		string(out, "");
		string(out, "parse these words");
		int32(out, 0);

		InputStream in = receive.getInputStream();
		assertEquals(1, int32(in));
		assertEquals("file:///doc1.txt", string(in));
		assertEquals("doc1", string(in));
		assertEquals("en", string(in));
		assertEquals("parse these words", string(in));
		assertEquals(3, int32(in));
		assertEquals("uima.tcas.Annotation", string(in));
		assertEquals(0, int32(in));
		assertEquals(5, int32(in));
		// Waits up to 50 × 100 ms = 5 s for collectionProcessComplete to append "end".
		for (int i = 0; i < 50 && !events.toString().endsWith("end"); i++) {
			Thread.sleep(100);
		}
		assertEquals("init done end", events.toString());
		// the document's throttle space is free again
		String handle = throttle.acquire("col1", "all", 1000);
		assertTrue(handle != null);
		throttle.free(handle);
		send.close();
		receive.close();
		read.close(0);
		write.close(0);
		throttle.releaseParserHandler("col1", 1000);
	}

	/**
	 * Writes v with the low byte first, so 200 becomes C8 00 00 00 and 0x01020304 becomes 04 03 02
	 * 01.
	 */
	private static void int32(OutputStream out, int v) throws Exception {
		for (int i = 0; i < 4; i++) {
			out.write(v & 0xFF);
			v >>= 8;
		}
	}

	private static void string(OutputStream out, String s) throws Exception {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		int32(out, b.length);
		out.write(b);
	}

	/**
	 * Reassembles four bytes with the least significant first, so the bytes C8 00 00 00 read back
	 * as 200.
	 */
	private static int int32(InputStream in) throws Exception {
		int v = 0;
		for (int i = 0; i < 4; i++) {
			v |= in.read() << (i * 8);
		}
		return v;
	}

	/**
	 * The length prefix sizes the buffer, and readFully blocks until that many bytes have arrived.
	 */
	private static String string(InputStream in) throws Exception {
		byte[] b = new byte[int32(in)];
		new DataInputStream(in).readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}
}
