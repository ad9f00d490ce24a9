/*
 * Runs one HTML document through parsing and then tokenizing. A collection configuration is built
 * from in-memory XML with two declared fields and a parser file that maps mime types to the HTML
 * and text parsers, and the first check is that a default field mapping sends dc.creator to the
 * creator field. The parse handler splits segments into named fields and an unnamed body. The body
 * is then fed to StdTokenizer, and its tokens are compared as strings.
 */
package com.ibm.es.nuvo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.tokenizer.NormalizedResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.std.StdTokenizer;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The parse-and-tokenize job: a collection whose parser file names parsers and mime types but no
 * rules or field mappings (so the system defaults apply) parses an HTML document through
 * ParserManager and ParserRegistry, and the body text goes through the standard tokenizer.
 */
public class ParseAndTokenizeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static InputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void htmlDocumentIsParsedMappedAndTokenized() throws Exception {
		// Initializes the global configuration from a minimal file that holds only a hostname,
		// before any collection configuration is loaded.
		File config = tmp.newFile("config.xml");
		Files.write(config.toPath(), "<config><hostname>127.0.0.1</hostname></config>".getBytes(StandardCharsets.UTF_8));
		GlobalConfiguration.initialize(config.getPath());

		CollectionConfiguration cc = CollectionConfiguration.loadFrom(
			stream("<config><collection><description>job</description><fields>"
				+ "<field name=\"title\" category=\"BuiltIn\"/><field name=\"creator\" category=\"Predefined\"/>"
				+ "</fields></collection></config>"),
			stream("<ParserService Version=\"1.00\">"
				+ "<Parser ParserName=\"html\"><ParserClass>com.ibm.es.nuvo.parser.html.HTMLParser</ParserClass></Parser>"
				+ "<Parser ParserName=\"text\"><ParserClass>com.ibm.es.nuvo.parser.text.TextParser</ParserClass></Parser>"
				+ "<ParserMapping ParserName=\"html\"><Mimetype>text/html</Mimetype></ParserMapping>"
				+ "<ParserMapping ParserName=\"text\"><Mimetype>text/plain</Mimetype></ParserMapping>"
				+ "<DefaultParserMapping><ParserName>text</ParserName></DefaultParserMapping>"
				+ "</ParserService>"));
		cc.setId("col1");
		// The parser file gives no field mappings, so this entry comes from the defaults applied
		// on load.
		assertEquals("creator", cc.getParserServiceConfig().getFieldMappings().get("dc.creator"));

		final byte[] html = ("<html><head><title>Harbour report</title><meta name=\"dc.creator\" content=\"Ann Lee\"></head>"
			+ "<body><p>The quick brown ferry left at 9 o'clock.</p></body></html>").getBytes(StandardCharsets.UTF_8);
		final Metadata metadata = new Metadata();
		// With KnownContentType set to text/html, the mapping to the html parser applies.
		metadata.add(Metadata.Type.CrawlerFields, "KnownContentType", "text/html");
		StreamedDocument doc = new StreamedDocument() {
			public String getUri() { return "file:///harbour.html"; }
			public void writeTo(XMLTagger tagger) {}
			public void dispose() {}
			public InputStream getInputStream() { return new ByteArrayInputStream(html); }
			public InputStream getCacheStream() { return null; }
			public Metadata getMetadata() { return metadata; }
		};

		final Map<String, String> fields = new HashMap<String, String>();
		final StringBuilder body = new StringBuilder();
		ParserManager manager = new ParserManager(cc);
		try {
			manager.parse(doc, metadata, new SafeParserHandler(null) {
				@Override
				public void addSegment(Segment segment) {
					// Unnamed segments are body text, joined with a space after each one. A named
					// segment with text is kept under its name, and a later segment with the same
					// name replaces the earlier one.
					if (segment.getName() == null) {
						body.append(segment.getText()).append(' ');
					} else if (segment.length() > 0) {
						fields.put(segment.getName(), segment.getText());
					}
				}
			});
		} finally {
			manager.close();
		}
		// The title element and the dc.creator meta tag arrive as the named segments title and
		// creator.
		assertEquals("Harbour report", fields.get("title"));
		assertEquals("Ann Lee", fields.get("creator"));

		final List<String> tokens = new ArrayList<String>();
		StdTokenizer tokenizer = new StdTokenizer();
		tokenizer.process(new NormalizedResultHandler() {
			public void addToken(TToken token) {
				tokens.add(token.toString());
			}
		}, body, null, "en");
		// Tokens come back lower-cased with the sentence-ending period dropped, while 9 and
		// o'clock stay whole.
		assertEquals("[the, quick, brown, ferry, left, at, 9, o'clock]", tokens.toString());
	}

	@Test
	public void aQuotedMetaCharsetFallsBackToDetection() {
		byte[] html = "<html><head><meta http-equiv=\"Content-Type\" content='text/html; charset=\"UTF-8\"'></head></html>"
			.getBytes(StandardCharsets.UTF_8);
		// Both detectors, from the two parser packages, return null when the charset inside the
		// content attribute is wrapped in its own quotes.
		assertNull(new com.ibm.es.nuvo.parser.html.HTMLCharsetDetector().detect(html, 0, html.length));
		assertNull(new com.ibm.ilel.parser.html.HTMLCharsetDetector().detect(html, 0, html.length));
	}
}
