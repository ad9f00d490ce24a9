/*
 * A MIML document is parsed with a Xerces SAX parser driving DocumentHandler, and the resulting
 * Document is written out by DocumentSerializerImpl and parsed again. The tests check each feature
 * kind after reading a resource file, that writing and re-reading reproduces the same text, how a
 * missing title and summary are written, and that malformed input makes the parse throw
 * SAXException.
 */
package com.ibm.es.takmi.impl.std.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.takmi.document.Document;
import com.ibm.es.takmi.impl.common.document.DependencyFeature;
import com.ibm.es.takmi.impl.common.document.KeywordFeature;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;
import com.ibm.es.takmi.impl.common.document.ReputationFeature;
import com.ibm.es.takmi.impl.common.document.StandardFeature;
import com.ibm.es.takmi.impl.common.document.TextListFeature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/** Reading a MIML document with every feature kind, and writing it back. */
public class DocumentHandlerTest {

    /**
     * The handler builds the Document from SAX events, so getDocument is read only after parse
     * returns.
     */
    private static Document read(InputStream in) throws Exception {
        XMLReader parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
        DocumentHandler handler = new DocumentHandler();
        parser.setContentHandler(handler);
        parser.parse(new InputSource(in));
        return handler.getDocument();
    }

    /**
     * Strings are encoded as UTF-8 bytes so the parser decodes them the same way as the resource
     * file.
     */
    private static Document read(String xml) throws Exception {
        return read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String write(Document doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The serializer writes into the byte buffer, which is then decoded as UTF-8 for
        // comparison.
        new DocumentSerializerImpl(out, true, 2).serialize(doc);
        return out.toString("UTF-8");
    }

    @Test
    public void mainPrintsTheParsedDocument() throws Exception {
        File file = new File(getClass().getResource("doc1.xml").toURI());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Output of main is captured in a UTF-8 buffer, and the old stream is put back in finally
        // so that a throwing main does not leave System.out redirected.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            DocumentHandler.main(new String[] {file.getPath(), "UTF-8"});
        } finally {
            System.setOut(old);
        }
        String out = buf.toString("UTF-8");
        // main prints each field as name=value followed by \n; the whole output is passed as the
        // assertion message.
        assertTrue(out, out.contains("docid=d001\n"));
        assertTrue(out, out.contains("title=Battery report\n"));
        assertTrue(out, out.contains("input=The battery of my new phone drains fast. Support was helpful.\n"));
    }

    @Test
    public void everyFeatureSurvivesWritingAndReadingBack() throws Exception {
        Document doc = read(getClass().getResourceAsStream("doc1.xml"));
        KeywordFeature kw = (KeywordFeature) doc.getFeature(KeywordFeature.class);
        assertEquals(4, kw.getSize());
        assertEquals("support", kw.getFeatureElement(4).getValue());
        // Of the four keyword elements, two are counted for the pair "org" and "noun".
        assertEquals(2, kw.getSize("org", "noun"));
        // a standard kw without occ is kept once, one with an occ once per occ
        assertEquals(2, ((StandardFeature) doc.getFeature(StandardFeature.class)).getFeatureElements().length);
        DependencyFeature dep = (DependencyFeature) doc.getFeature(DependencyFeature.class);
        assertEquals("drain", dep.getFeatureElements()[0].getDestination().getValue());
        assertEquals(2, ((ReputationFeature) doc.getFeature(ReputationFeature.class)).getFeatureElements().length);
        assertEquals(2, ((TextListFeature) doc.getFeature(TextListFeature.class)).getFeatureElements().length);

        // Serialize, parse that output and serialize again: equal text shows that writing is
        // stable across a read, and the element arrays are then compared with equals.
        String xml = write(doc);
        Document again = read(xml);
        assertEquals(xml, write(again));
        assertEquals("[The battery] of my new phone drains fast.", again.getHyperInput());
        KeywordFeatureElement[] before = kw.getFeatureElements();
        KeywordFeatureElement[] after = ((KeywordFeature) again.getFeature(KeywordFeature.class)).getFeatureElements();
        assertArrayEquals(before, after);
    }

    @Test
    public void serializerWritesEmptyTitleAndLeavesOutMissingSummary() throws Exception {
        // The document has neither a title nor a summary, and its input holds an escaped
        // ampersand.
        Document doc = read("<doc id=\"x\"><input>a &amp; b</input></doc>");
        assertNull(doc.getTitle());
        String xml = write(doc);
        // A null title is still written as an empty title element, in either form, while a missing
        // summary or hyper input is left out entirely.
        assertTrue(xml, xml.contains("<title/>") || xml.contains("<title></title>"));
        assertTrue(xml, !xml.contains("summary") && !xml.contains("hyperInput"));
        // The entity is unescaped on read and escaped again on write, so the read-back input is
        // the plain "a & b".
        assertEquals("a & b", read(xml).getInput());
    }

    @Test
    public void malformedDocumentsAreRejected() throws Exception {
        String[] bad = {
            // no id on doc
            "<doc><title>t</title></doc>",
            // dependency before its prerequisite keyword feature
            "<doc id=\"1\"><feature type=\"dependency\"><entry cat=\"c\" src=\"1\" dst=\"2\"/></feature></doc>",
            // dependency to an occurrence the keyword feature does not hold
            "<doc id=\"1\"><feature type=\"keyword\"><kw cat=\"c\" val=\"v\">"
                + "<occ id=\"1\" begin=\"0\" end=\"1\" hyperbegin=\"0\" hyperend=\"1\"/></kw></feature>"
                + "<feature type=\"dependency\"><entry cat=\"c\" src=\"1\" dst=\"9\"/></feature></doc>",
            // a keyword kw must have an occ
            "<doc id=\"1\"><feature type=\"keyword\"><kw cat=\"c\" val=\"v\"/></feature></doc>",
            // occ of a keyword needs its hyper positions
            "<doc id=\"1\"><feature type=\"keyword\"><kw cat=\"c\" val=\"v\"><occ id=\"1\" begin=\"0\" end=\"1\"/></kw></feature></doc>",
            // occurrence id -1 is refused
            "<doc id=\"1\"><feature type=\"keyword\"><kw cat=\"c\" val=\"v\">"
                + "<occ id=\"-1\" begin=\"0\" end=\"1\" hyperbegin=\"0\" hyperend=\"1\"/></kw></feature></doc>",
            // reputation attributes are arg1, arg2 and pred only
            "<doc id=\"1\"><feature type=\"reputation\"><entry cat=\"c\" arg3=\"x\"/></feature></doc>",
        };
        // fail throws an AssertionError, not a SAXException, so an accepted document escapes the
        // catch and fails the test; each string is parsed separately so one rejection cannot mask
        // another.
        for (String xml : bad) {
            try {
                read(xml);
                fail("accepted: " + xml);
            } catch (SAXException expected) {
                // rejected as it should be
            }
        }
    }
}
