/*
 * Checks the English text a Message builds from its key and arguments, with and without its
 * display key, and how an ExtendedException reports its chain of causes.
 */
package com.ibm.es.nuvo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Messages formatted from the IQQ bundles, and the chain of an ExtendedException.
 */
public class MessageTest {

	@Test
	public void formatsFromBundleWithArguments() {
		// The key is an ID and a name joined by a dot; the display form prefixes the ID with IQQ,
		// e.g. G0035E becomes IQQG0035E.
		Message m = new Message("G0035E.FILE_NOT_EXIST", "/tmp/x");
		assertEquals("File not exist: /tmp/x", m.getFormattedText(Locale.ENGLISH));
		assertEquals("IQQG0035E File not exist: /tmp/x", m.getFormattedTextWithDisplayKey(Locale.ENGLISH));
		// a key outside the convention is wrapped as an external error message
		assertEquals("External error message: plain text", new Message("plain text").getFormattedText(Locale.ENGLISH));
		// A lower-case final letter in the ID is not accepted.
		assertFalse(Message.isValid("G0001i.X"));
	}

	@Test
	public void chainedMessagesAndCauses() {
		ExtendedException inner = new InvalidArgumentException("index", "-1");
		ExtendedException outer = new ExtendedException(new Message("G0004E.XML_PARSE_FAILED", "doc.xml"),
				new RuntimeException(inner));
		// Three entries: the outer message, the RuntimeException wrapping the inner one reported
		// as an external error message, and the inner argument message. The plain exception in
		// between does not end the chain.
		List<Message> chain = outer.getChainedMessages();
		assertEquals(3, chain.size());
		assertEquals("G0004E.XML_PARSE_FAILED", chain.get(0).getKey());
		assertEquals(Message.EXTERNAL_ERROR_MESSAGE, chain.get(1).getKey());
		assertEquals("Argument invalid value: index, -1", chain.get(2).getFormattedText(Locale.ENGLISH));
		assertTrue(outer.isACause(InvalidArgumentException.class));
		assertTrue(outer.isACause("G0009E.ARGUMENT_INVALID_VALUE"));
		assertFalse(outer.isACause(FileNotFoundException.class));
		// getLocalizedMessage gives only the outer message's text.
		assertEquals("Xml parse failed: doc.xml", outer.getLocalizedMessage());
	}
}
