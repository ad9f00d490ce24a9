/*
 * Checks FileUtils on a directory that does not exist and PDFDateFormat across two parses on one
 * instance. It also checks that XMLDOMUtils.writeDOM handles a document type with a system id and
 * no public id.
 */
package com.ibm.es.nuvo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/** File listings, PDF dates and DOM writing on plain input. */
public class UtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aDirectoryNotYetCreatedListsAsEmpty() {
		File missing = new File(tmp.getRoot(), "missing");
		// With no files to compare against, the first unique name is the prefix, then 1, then the
		// suffix.
		assertEquals("log1.txt", FileUtils.getUniqueFileName(missing, "log", ".txt"));
		assertNull(FileUtils.getLatestGenerationDirectory(missing));
		// The last argument is null, and the result must still be an empty collection rather than
		// an exception.
		assertTrue(FileUtils.deleteInDirectoryExcept(missing, "log", ".txt", null).isEmpty());
	}

	@Test
	public void theOffsetOfOnePdfDateDoesNotShiftTheNext() throws Exception {
		PDFDateFormat format = new PDFDateFormat();
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		// This first date carries a -05'00' offset, which parse stores in the format's time zone.
		format.parse("D:20030520122222-05'00'");
		// the parsed offset stays readable until the next parse
		assertEquals("GMT-05:00", format.getTimeZone().getID());
		// This second date has no offset and must not be read with the offset the first parse left
		// behind.
		assertEquals(1053433342000L, format.parse("D:20030520122222").getTime());
	}

	@Test
	public void aDoctypeWithOnlyASystemIdIsWritten() throws Exception {
		DOMImplementation dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation();
		// The public id is null and the system id is a.dtd, so the writer must emit the SYSTEM
		// form with no PUBLIC part.
		Document doc = dom.createDocument(null, "a", dom.createDocumentType("a", null, "a.dtd"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLDOMUtils.writeDOM(doc, out);
		assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("<!DOCTYPE a SYSTEM \"a.dtd\">"));
	}
}
