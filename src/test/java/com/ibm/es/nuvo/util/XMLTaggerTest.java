package com.ibm.es.nuvo.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Character references of characters that XML does not allow. */
public class XMLTaggerTest {

	@Test
	public void anEscapedControlCharacterIsRecognized() {
		assertTrue(XMLTagger.isEscapeInvalidChar(XMLTagger.escapeInvalidChar('\u001f')));
	}
}
