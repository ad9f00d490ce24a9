/*
 * Parses documents through ParserManager with collection configurations built from in-memory XML,
 * and records what reaches the handler. Before each test, release() writes a config folder and
 * initializes GlobalConfiguration and ReleaseInfo, static state that the parser setup reads; the
 * release file turns compound document support on. One test checks how the e-mail rules route
 * elements into segments. The other checks that a compound document whose own type has no parser
 * still has its part started exactly once.
 */
package com.ibm.es.nuvo.parser;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.CompoundDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The e-mail parser, registered when the release supports compound documents, parses an e-mail in XML through
 * ParserManager with the collection's field rules: a FIELD rule fills a built-in field, an IGNORE rule drops its
 * element, a PLAIN rule's text goes to the body.
 */
public class EmailParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs before each test and writes into that test's own temporary folder, so every test
	 * reinitializes the global settings from freshly written files.
	 */
	@Before
	public void release() throws Exception {
		File config = new File(tmp.getRoot(), "config");
		write(new File(config, "config.xml"), "<config><hostname>127.0.0.1</hostname></config>");
		write(new File(config, "releaseinfo/release.properties"), "release=whitney\n");
		write(new File(config, "releaseinfo/ReleaseWhitney.xml"), "<ReleaseRoot><System><all><XMLSearchSupported>true"
			+ "</XMLSearchSupported><CompoundDocumentSupported>true</CompoundDocumentSupported></all></System></ReleaseRoot>");
		GlobalConfiguration.initialize(new File(config, "config.xml").getPath());
		ReleaseInfo.initialize(tmp.getRoot().getPath(), config.getPath());
	}

	@Test
	public void emailIsParsedByItsFieldRules() throws Exception {
		// The quotes inside the action strings close the Type attribute early and add further
		// attributes: the subject rule becomes Type="Field" FieldName="title"
		// FieldNameType="Fixed".
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(
			stream("<config><collection><fields/></collection></config>"),
			stream("<ParserService Version=\"1.00\">"
				+ "<Parser ParserName=\"mail\"><ParserClass>com.ibm.es.nuvo.parser.enron.EnronEmailParser</ParserClass></Parser>"
				+ "<ParserMapping ParserName=\"mail\"><Mimetype>message/rfc822</Mimetype></ParserMapping>"
				+ "<Rules ParserName=\"mail\">" + rule("subject", "Field\" FieldName=\"title\" FieldNameType=\"Fixed")
				+ rule("to", "Ignore") + rule("body", "Field\" FieldNameType=\"Plain") + "</Rules></ParserService>"));
		cc.setId("col1");
		// The from element has no rule, so its text is expected among the unnamed segments,
		// together with the body's text.
		final byte[] bytes = ("<?xml version=\"1.0\"?><email><from>ann@mail.example</from><to>bob@mail.example</to>"
			+ "<subject>Harbour schedule</subject><body>The ferry leaves at dawn.</body></email>").getBytes(StandardCharsets.UTF_8);
		final Metadata metadata = new Metadata();
		metadata.add(Metadata.Type.CrawlerFields, "KnownContentType", "message/rfc822");
		// getInputStream returns a new stream over the same bytes on each call, so every read
		// starts at the first byte.
		StreamedDocument doc = new StreamedDocument() {
			public String getUri() { return "file:///m.xml"; }
			public void writeTo(XMLTagger tagger) {}
			public void dispose() {}
			public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
			public InputStream getCacheStream() { return null; }
			public Metadata getMetadata() { return metadata; }
		};
		final List<String> segments = new ArrayList<String>();
		ParserManager manager = new ParserManager(cc);
		try {
			manager.parse(doc, metadata, new SafeParserHandler(null) {
				@Override
				public void addSegment(Segment segment) {
					// Keeps only segments with non-blank text and drops the ones named fileext and
					// knowncontenttype, so the recorded list holds only the segments the rules
					// route.
					if (segment.length() > 0 && segment.getText().toString().trim().length() > 0
							&& !"fileext".equals(segment.getName()) && !"knowncontenttype".equals(segment.getName())) {
						segments.add(segment.getName() + "=" + segment.getText().toString().trim());
					}
				}
			});
		} finally {
			// Closed in finally, so the manager is released even when parse throws.
			manager.close();
		}
		// Unnamed segments print as null, the to element is gone under its Ignore rule, and the
		// subject arrives last, under the name title.
		assertEquals("[null=ann@mail.example, null=The ferry leaves at dawn., title=Harbour schedule]", segments.toString());
	}

	/** A compound document that no parser takes hands on its part that parses: the part is parsed once. */
	@Test
	public void aPartAfterADocumentWithoutParserIsParsedOnce() throws Exception {
		// Only text/plain has a parser; the archive's type, application/x-archive, is mapped to
		// none.
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(stream("<config><collection><fields/></collection></config>"),
			stream("<ParserService Version=\"1.00\"><Parser ParserName=\"text\"><ParserClass>com.ibm.es.nuvo.parser.text.TextParser"
				+ "</ParserClass></Parser><ParserMapping ParserName=\"text\"><Mimetype>text/plain</Mimetype></ParserMapping></ParserService>"));
		cc.setId("col1");
		final StreamedDocument part = document("file:///a.zip/b.txt", "text/plain", "The ferry leaves at dawn.");
		final StreamedDocument archive = document("file:///a.zip", "application/x-archive", "PK");
		CompoundDocument doc = new CompoundDocument() {
			public String getUri() { return archive.getUri(); }
			public void writeTo(XMLTagger tagger) {}
			public void dispose() {}
			public InputStream getInputStream() { return archive.getInputStream(); }
			public InputStream getCacheStream() { return null; }
			public Metadata getMetadata() { return archive.getMetadata(); }
			public Iterable<StreamedDocument> getParts() { return Collections.singletonList(part); }
		};
		final List<String> started = new ArrayList<String>();
		ParserManager manager = new ParserManager(cc);
		try {
			// No separate metadata is passed here; the handler only records the URI of each
			// startDocument call.
			manager.parse(doc, null, new SafeParserHandler(null) {
				@Override
				public void startDocument(String uri, Metadata metadata) {
					started.add(uri);
				}
			});
		} finally {
			manager.close();
		}
		// One entry, the part's URI: the archive itself gets no startDocument, and the part is not
		// started twice.
		assertEquals("[file:///a.zip/b.txt]", started.toString());
	}

	/**
	 * Builds an in-memory document over the UTF-8 bytes of text, with mime stored as the
	 * KnownContentType crawler field; each getInputStream call starts a new stream.
	 */
	private static StreamedDocument document(final String uri, String mime, String text) {
		final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		final Metadata metadata = new Metadata();
		metadata.add(Metadata.Type.CrawlerFields, "KnownContentType", mime);
		return new StreamedDocument() {
			public String getUri() { return uri; }
			public void writeTo(XMLTagger tagger) {}
			public void dispose() {}
			public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
			public InputStream getCacheStream() { return null; }
			public Metadata getMetadata() { return metadata; }
		};
	}

	/**
	 * Builds one rule that matches an element by name; for example rule("to", "Ignore") gives
	 * <Rule><Conditions><Element Name="to"/></Conditions><Actions><ElementAction
	 * Type="Ignore"/></Actions></Rule>.
	 */
	private static String rule(String element, String action) {
		return "<Rule><Conditions><Element Name=\"" + element + "\"/></Conditions><Actions><ElementAction Type=\"" + action
			+ "\"/></Actions></Rule>";
	}

	/**
	 * Creates missing parent folders first, because the releaseinfo folder does not exist under
	 * config yet.
	 */
	private static void write(File f, String s) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
	}

	private static InputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}
}
