/*
 * Exercises the message protocol to the fenced import process on in-memory streams, and the
 * process pool on its own. Replies are framed by hand: a header block, then per mail a status int,
 * an attribute block, a length-prefixed body and a zero for no attachments. The cases cover
 * reading a request up to the termination after it, mails after an error entry, replies cut short,
 * and a timed-out process leaving the pool.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/** The message channel to the fenced import process and the pool of those processes. */
public class FencedMessagingTest implements ProcessConstants {

	/**
	 * Builds the fixed header that opens each message; its document count tells the reader how
	 * many entries follow.
	 */
	private static byte[] header(int type, int command, int result, int documents) {
		MessageBlock block = new MessageBlock();
		block.setMessageType(type);
		block.setCommand(command);
		block.setResult(result);
		block.setNumOfDocuments(documents);
		return block.createHeaderBlock();
	}

	/** One mail of the ingest reply: status, a Subject field, the body and no attachments. */
	private static void mail(ByteArrayOutputStream out, String subject, String body) throws IOException {
		MessageBlock fields = new MessageBlock();
		fields.add("Subject", subject);
		out.write(MessageBlock.createIntBlk(DOCUMENT_STATUS_SUCCESS));
		out.write(fields.createAttributeBlock());
		// The length is taken in chars, which equals the UTF-8 byte count only for ASCII text such
		// as these bodies.
		out.write(MessageBlock.createIntBlk(body.length()));
		out.write(body.getBytes("UTF-8"));
		out.write(MessageBlock.createIntBlk(0));
	}

	/**
	 * Gives the handler the reply as input and a throwaway output, then initializes it for
	 * reading.
	 */
	private static MessageHandler reader(InputStream in) throws IOException {
		MessageHandler handler = new MessageHandler();
		handler.setStreams(in, new ByteArrayOutputStream());
		handler.init();
		return handler;
	}

	@Test
	public void anExportErrorWithoutArgumentsBuildsItsMessage() {
		assertEquals("C8250E.EXPORT_FENCED_GENERIC_ERR",
				FencedErrorMessage.getFencedErrorMessaage(1000, new ArrayList<String>(), false).getKey());
	}

	@Test
	public void anExportRequestLeavesTheNextMessageOnTheStream() throws Exception {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		MessageHandler client = new MessageHandler();
		client.setStreams(null, request);
		client.sendRequestExporting(new String[] { "dominodb://local/mail.nsf/?UNIDs=A1", "dominodb://local/mail.nsf/?UNIDs=B2" }, "out.nsf", Boolean.FALSE);
		client.sendRequestTermination();

		final List<String> exported = new ArrayList<String>();
		MessageHandler server = new MessageHandler();
		server.setStreams(new ByteArrayInputStream(request.toByteArray()), new ByteArrayOutputStream());
		// The receiver records the URIs and target file so the test can see what the request
		// carried; no ingest is expected.
		server.init(new DataReceiver() {
			public void ingesting(OutputStream os, String content) {
			}
			public void exporting(OutputStream os, String[] uris, String file, boolean append) {
				exported.addAll(Arrays.asList(uris));
				exported.add(file);
			}
		});
		// returns at the termination message that follows the request
		server.handleRequest();
		assertEquals("[dominodb://local/mail.nsf/?UNIDs=A1, dominodb://local/mail.nsf/?UNIDs=B2, out.nsf]", exported.toString());
	}

	@Test
	public void aMailWithAnErrorIsFollowedByTheRestOfTheReply() throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		reply.write(header(MESSAGE_TYPE_REPLY, COMMAND_INGEST_FILE, RESULT_SUCCESS, 2));
		// The first entry is an error: its status followed by an error code, with no fields or
		// body.
		reply.write(MessageBlock.createIntBlk(DOCUMENT_STATUS_ERROR));
		reply.write(MessageBlock.createIntBlk(1000));
		mail(reply, "Lunch", "At noon.");
		reply.write(header(MESSAGE_TYPE_TERMINATE, COMMAND_NO_OPERATION, RESULT_SUCCESS, 0));

		MessageHandler handler = reader(new ByteArrayInputStream(reply.toByteArray()));
		handler.handleRequest();
		// Three slots: the error entry, the mail, and a null that marks the end of the reply.
		assertEquals(3, handler.tmpStorage.size());
		assertEquals(1000, handler.tmpStorage.get(0).getErrorCode());
		assertEquals("Lunch", handler.tmpStorage.get(1).getFields().get("Subject"));
		assertEquals("At noon.", new String(handler.tmpStorage.get(1).getBuffer(), "UTF-8"));
		assertNull(handler.tmpStorage.get(2));
	}

	/**
	 * The timeout guards against a reader that would wait forever for the second mail.
	 */
	@Test(timeout = 20000)
	public void aReplyThatBreaksOffEndsTheResults() throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		reply.write(header(MESSAGE_TYPE_REPLY, COMMAND_INGEST_FILE, RESULT_SUCCESS, 2));
		mail(reply, "Quarterly report", "See the numbers.");
		// Header and first mail only, though the header announces two.
		final byte[] firstMail = reply.toByteArray();

		// the import process ends after the first of two mails
		MessageHandler handler = reader(new ByteArrayInputStream(firstMail));
		handler.run();
		// The first getResult hands out the mail and the next returns null instead of blocking for
		// the missing one.
		assertEquals("Quarterly report", handler.getResult("mail.nsf", MessageHandler.TaskType.INGEST).getFields().get("Subject"));
		assertNull(handler.getResult("mail.nsf", MessageHandler.TaskType.INGEST));

		// the channel fails after the first of two mails
		InputStream failing = new InputStream() {
			public int read() throws IOException {
				throw new IOException("connection reset");
			}
		};
		// The same bytes followed by a stream whose reads throw, so the cut arrives as an
		// IOException rather than an end of stream.
		handler = reader(new SequenceInputStream(new ByteArrayInputStream(firstMail), failing));
		handler.run();
		assertEquals("Quarterly report", handler.getResult("mail.nsf", MessageHandler.TaskType.INGEST).getFields().get("Subject"));
		assertNull(handler.getResult("mail.nsf", MessageHandler.TaskType.INGEST));
	}

	@Test
	public void aProcessKilledForItsTimeoutIsNotHandedOutAgain() throws Exception {
		ProcessStack pool = new ProcessStack(1, 1, 0);
		AbstractFencedProcess process = new AbstractFencedProcess() {
			protected void init(Properties properties) {
			}
			protected void startProcess() {
			}
			protected void term() {
			}
			protected Object performCommand(Object[] parameterList) {
				return null;
			}
		};
		assertTrue(pool.isAvailable());
		pool.releaseProcess(process);
		assertSame(process, pool.loadProcess());
		// Waits long enough for purge to treat the loaded process as timed out.
		Thread.sleep(1100);
		assertEquals(Arrays.asList(process), pool.purge());
		// its owner gives it back after the monitor killed it
		pool.releaseProcess(process);
		// A purged process given back is dropped rather than pooled, leaving the pool empty yet
		// still reporting available.
		assertEquals(0, pool.size());
		assertTrue(pool.getAll().isEmpty());
		assertTrue(pool.isAvailable());
	}
}
