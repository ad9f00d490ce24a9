/*
 * Checks that BinaryRecognizer, set up once from its bundled binaryRecognizer.xml, tells a PDF and
 * a tar archive by their signatures, HTML by its tags, and plain UTF-8 text from binary data.
 */
package com.ibm.es.nuvo.parser.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Content recognition with the shipped configuration: signatures, HTML, text encodings.
 */
public class BinaryRecognizerTest {

	@BeforeClass
	public static void init() throws Exception {
		BinaryRecognizer.init(BinaryRecognizer.class.getResourceAsStream("binaryRecognizer.xml"));
	}

	/**
	 * Each call gets a fresh recognizer with a work buffer as long as the data.
	 */
	static BinaryRecognizer.ContentTypeResult recognize(byte[] data) throws Exception {
		return new BinaryRecognizer(new ByteArrayInputStream(data), null, new byte[data.length]).detemineContent();
	}

	@Test
	public void signaturesHtmlAndText() throws Exception {
		BinaryRecognizer.ContentTypeResult pdf = recognize("%PDF-1.4\n%\u00e2\u00e3".getBytes("ISO-8859-1"));
		assertTrue(pdf.isBinary());
		assertEquals("application/pdf", pdf.getRecognizedMimeType());
		// The tar check looks for the five-byte marker at offset 257, not at the start, so the
		// input is 600 zero bytes with only that marker set.
		byte[] tar = new byte[600];
		System.arraycopy("ustar".getBytes("US-ASCII"), 0, tar, 257, 5);
		assertEquals("application/x-tar", recognize(tar).getRecognizedMimeType());
		assertEquals("text/html", recognize("<HTML><body>x</body></HTML>".getBytes("US-ASCII")).getRecognizedMimeType());
		assertFalse(recognize("Gr\u00fc\u00dfe aus K\u00f6ln".getBytes("UTF-8")).isBinary());
		// a '<' at the very end is no HTML start
		BinaryRecognizer.ContentTypeResult lt = recognize(new byte[] {(byte) 0xff, 0, (byte) 0xfe, 1, 2, '<'});
		assertFalse("text/html".equals(lt.getRecognizedMimeType()));
	}
}
