package com.ibm.siapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** The messages of the search and index API's errors, as the crawlers and the collection handler read them. */
public class SiapiExceptionTest {

	@Test
	public void messagesFromBundleAndPlainText() throws Exception {
		SiapiException bundled = new SiapiException(1, 15, "Q0001E.INVALID_SYNTAX",
				"com.ibm.es.nuvo.common.messages.IQQQ", new SiapiMessageArg[] { new SiapiMessageArg("a AND") });
		assertEquals(15, bundled.getType());
		assertArrayEquals(new String[] { "Q0001E.INVALID_SYNTAX: Invalid syntax: a AND" },
				SiapiMessage.getMessages(true, Locale.ENGLISH, bundled.getMessages()));

		SiapiException plain = new SiapiException(1, 24, "Cannot create collection");
		assertEquals("Cannot create collection", ((SiapiMessage) plain.getMessages().get(0)).getMessage());

		// a message whose text can't be found is shown by its id and arguments
		SiapiException missing = new SiapiException(1, 15, "NO.SUCH.KEY", "com.ibm.es.nuvo.common.messages.IQQQ",
				new SiapiMessageArg[] { new SiapiMessageArg("x") });
		assertArrayEquals(new String[] { "NO.SUCH.KEY (com.ibm.es.nuvo.common.messages.IQQQ) x" },
				SiapiMessage.getMessages(false, Locale.ENGLISH, missing.getMessages()));
	}
}
