/*
 * Runs a CasProcessorThread on a socket transport and talks to it through the client transport.
 * The first test covers a metadata request, a processed CAS and the answer to an unknown message
 * type; the second covers the mode in which a CAS gets no reply. Each test waits for init before
 * connecting. Each stops the processor with a timeout and joins the thread in finally, so a failed
 * assertion leaves no thread running.
 */
package com.ibm.es.control.casprocessor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.parser.parserservice.server.ParserServiceSocketTransport;

import java.io.File;
import java.net.Socket;
import java.net.URL;

import org.apache.uima.UIMAFramework;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.admin.CASMgr;
import org.apache.uima.cas.impl.Serialization;
import org.apache.uima.internal.util.SerializationUtils;
import org.apache.uima.resource.metadata.ProcessingResourceMetaData;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.junit.Test;

/** A CAS sent over the CAS processor's socket transport comes back processed. */
public class CasProcessorThreadTest {

	@Test
	public void processesCasSentOverSocket() throws Exception {
		// The descriptor is found on the test classpath beside this class, and getPath turns the
		// resource URI into a file path.
		String desc = new File(getClass().getResource("WordAnnotator.xml").toURI()).getPath();
		ParserServiceSocketTransport server = new ParserServiceSocketTransport();
		// The last argument, false, means the analysis engine runs; the second test passes true.
		CasProcessorThread processor = new CasProcessorThread(desc, UIMAFramework.newDefaultResourceManager(),
			server, false);
		processor.start();
		try {
			// Polls up to 100 times at 100 ms, and the assertion below fails the test if init
			// never finishes.
			for (int i = 0; i < 100 && !processor.isInitComplete(); i++) {
				Thread.sleep(100);
			}
			assertTrue(processor.isInitComplete());

			CasProcessorSocketTransport client = new CasProcessorSocketTransport();
			// The URL only packages the server's host and port, and the port, which arrives as a
			// string, is parsed first.
			Socket socket = client.connect(new URL("http", server.getHost(), Integer.parseInt(server.getPort()), ""), 10000);
			ProcessingResourceMetaData md = client.getProcessingResourceMetaData(socket);
			assertEquals("WordAnnotator", md.getName());

			// The CAS is built from the returned metadata, so its type system matches the remote
			// annotator's.
			CAS cas = CasCreationUtils.createCas(md);
			cas.setDocumentText("three little words");
			client.process(socket, cas);
			// the document annotation and one annotation per word
			assertEquals(4, cas.getAnnotationIndex().size());

			// an unknown message type is answered with an exception message
			cas.reset();
			// Writes only the type number, with no body, so the next read receives the server's
			// exception reply, which the client raises with the server's text carried on the
			// cause.
			client.writeInt32Raw(socket.getOutputStream(), 7);
			try {
				client.getProcessingResourceMetaData(socket);
				fail("no exception message");
			} catch (Exception expected) {
				assertTrue(expected.getCause().getMessage().contains("invalid message type 7"));
			}
			socket.close();
		} finally {
			processor.stopProcessor(5000);
			processor.join(10000);
		}
		// Checked outside finally, so it runs only after the body passed and the thread was
		// joined.
		assertTrue(processor.isStopped());
	}

	@Test
	public void skippedTaeReadsCasWithoutAnswer() throws Exception {
		ParserServiceSocketTransport server = new ParserServiceSocketTransport();
		// A null descriptor and null resource manager, with the skip flag true, start the thread
		// without an analysis engine.
		CasProcessorThread processor = new CasProcessorThread(null, null, server, true);
		processor.start();
		try {
			for (int i = 0; i < 100 && !processor.isInitComplete(); i++) {
				Thread.sleep(100);
			}
			CasProcessorSocketTransport client = new CasProcessorSocketTransport();
			Socket socket = client.connect(new URL("http", server.getHost(), Integer.parseInt(server.getPort()), ""), 10000);
			// Base type system only, since there is no remote metadata to build from.
			CAS cas = CasCreationUtils.createCas((TypeSystemDescription) null, null, null);
			cas.setDocumentText("three little words");
			client.writeInt32Raw(socket.getOutputStream(), 2);
			client.writeByteArray(socket.getOutputStream(),
				SerializationUtils.serialize(Serialization.serializeCASComplete((CASMgr) cas)));

			// the CAS gets no answer: the first answer is the one to the unknown message type
			client.writeInt32Raw(socket.getOutputStream(), 7);
			// Reply framing as read here: the type the test expects, 3, then a length, then that
			// many bytes of text. Had the CAS been answered, that answer would be read first and
			// this check would fail.
			assertEquals(3, client.readInt32(socket.getInputStream()));
			byte[] text = new byte[client.readInt32(socket.getInputStream())];
			client.readContent(socket.getInputStream(), text, text.length);
			assertTrue(new String(text), new String(text).contains("invalid message type 7"));
			socket.close();
		} finally {
			processor.stopProcessor(5000);
			processor.join(10000);
		}
	}
}
