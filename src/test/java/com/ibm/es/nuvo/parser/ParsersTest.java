/*
 * Drives the XML and text parsers and the parser registry, using configurations written into a
 * temporary folder or built from in-memory XML. The parse helper loads a collection, runs one
 * document through ParserManager and flattens what the handler receives into one string: unnamed
 * body text first, then named segments and XML tag texts in arrival order. Release files are
 * written, and GlobalConfiguration and ReleaseInfo initialized, before any collection is loaded,
 * because the release settings decide whether the XML parser is registered.
 */
package com.ibm.es.nuvo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.es.nuvo.api.DocumentPipelineExtension;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;
import com.ibm.es.nuvo.parser.config.xml.XMLConfigLoader;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The XML and text parsers, chosen by mime type through ParserManager, on documents made here. */
public class ParsersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void xmlAndTextDocumentsAreParsed() throws Exception {
		File config = new File(tmp.getRoot(), "config");
		write(new File(config, "config.xml"), "<config><hostname>127.0.0.1</hostname></config>");
		// the release says XML search is supported (the XML parser is then registered) and compound documents are not
		write(new File(config, "releaseinfo/release.properties"), "release=whitney\n");
		write(new File(config, "releaseinfo/ReleaseWhitney.xml"), "<ReleaseRoot><System><all><XMLSearchSupported>true"
			+ "</XMLSearchSupported><CompoundDocumentSupported>false</CompoundDocumentSupported></all></System></ReleaseRoot>");
		GlobalConfiguration.initialize(new File(config, "config.xml").getPath());
		ReleaseInfo.initialize(tmp.getRoot().getPath(), config.getPath());
		// Each parser is mapped to one mime type, so the mime passed to parse picks which one
		// runs.
		String parsers = "<Parser ParserName=\"xml\"><ParserClass>com.ibm.es.nuvo.parser.xml.XMLParser</ParserClass></Parser>"
			+ "<Parser ParserName=\"text\"><ParserClass>com.ibm.es.nuvo.parser.text.TextParser</ParserClass></Parser>"
			+ "<ParserMapping ParserName=\"xml\"><Mimetype>text/xml</Mimetype></ParserMapping>"
			+ "<ParserMapping ParserName=\"text\"><Mimetype>text/plain</Mimetype></ParserMapping>";
		// Trace: the text parser sends the text as an unnamed segment, then at least one more
		// unnamed segment that is blank after trimming. That segment adds a separating space and
		// nothing else, which is where the trailing space comes from. A charset segment follows.
		assertEquals("[null=Boats sail at dawn. , charset=ISO8859_1]", parse(parsers, "text/plain", "Boats sail at dawn."));
		// For XML the body stays empty. Each of doc, title and body is listed with its text cut
		// from the text buffer, and title also arrives as a named segment after the tags.
		assertEquals("[null=, <doc>Harbour news The ferry left., <title>Harbour news, <body>The ferry left., title=Harbour news]", parse(parsers, "text/xml",
			"<?xml version=\"1.0\"?><doc><title>Harbour news</title><body>The ferry left.</body></doc>"));
	}

	/** With a pipeline extension, each wrapped handler gives the borrowed XML parser back to its pool of one. */
	@Test
	public void handlersWithAPipelineExtensionReturnTheXmlParser() throws Exception {
		// Uses the same release as above, plus a temp directory and the Extension class below as
		// the document pipeline extension.
		File config = new File(tmp.getRoot(), "config");
		write(new File(config, "config.xml"), "<config><hostname>127.0.0.1</hostname><tempDirectory>" + tmp.getRoot()
			+ "</tempDirectory><documentPipelineExtension><className>"
			+ Extension.class.getName() + "</className></documentPipelineExtension></config>");
		write(new File(config, "releaseinfo/release.properties"), "release=whitney\n");
		write(new File(config, "releaseinfo/ReleaseWhitney.xml"), "<ReleaseRoot><System><all><XMLSearchSupported>true"
			+ "</XMLSearchSupported><CompoundDocumentSupported>false</CompoundDocumentSupported></all></System></ReleaseRoot>");
		GlobalConfiguration.initialize(new File(config, "config.xml").getPath());
		ReleaseInfo.initialize(tmp.getRoot().getPath(), config.getPath());
		// validate() loads the extension class once the folders it checks are there
		tmp.newFolder("lib");
		tmp.newFolder("resource");
		new File(config, "defaults").mkdir();
		new File(config, "mimetypes.xml").createNewFile();
		GlobalConfiguration.getConfiguration().validate();
		// The xml parser gets pool.size 1 and pool.wait 0. No mime mapping is given, because the
		// handler from the registry is called directly rather than through ParserManager.
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(stream("<config><collection><fields/></collection></config>"),
			stream("<ParserService Version=\"1.00\"><Parser ParserName=\"xml\"><ParserClass>com.ibm.es.nuvo.parser.xml.XMLParser"
				+ "</ParserClass><Parameter Name=\"pool.size\">1</Parameter><Parameter Name=\"pool.wait\">0</Parameter></Parser></ParserService>"));
		cc.setId("col1");
		ParserRegistry registry = new ParserRegistry(cc);
		// Two rounds over the same registry, each with its own tag list and wrapped handler; the
		// second round yields [doc] only if the parser used in the first round is available again.
		for (int i = 0; i < 2; i++) {
			final List<String> tags = new ArrayList<String>();
			ParserHandler handler = registry.wrap(new SafeParserHandler(null) {
				@Override
				public void addXMLTagInfo(XMLTagInfo tag) {
					// Tag entries have no text buffers, and only their names are kept, so the
					// extension's XML gives the single entry doc.
					if (tag.getTextBuffers() == null) {
						tags.add(tag.getTagName());
					}
				}
			});
			// The handler is driven by hand, in the order startProcess, startDocument,
			// endDocument, endProcess, with no content of its own; what it reports comes from the
			// XML the extension makes.
			handler.startProcess();
			handler.startDocument("file:///doc" + i, new Metadata());
			handler.endDocument();
			handler.endProcess();
			assertEquals("[doc]", tags.toString());
		}
		registry.dispose();
	}

	/** Makes the XML for the pipeline extension case. */
	public static class Extension implements DocumentPipelineExtension {
		public void create(String name, String location, String config) {}
		public void open(String name, String location, String config) {}
		public void close() {}
		public void delete() {}
		public void reset() {}
		/**
		 * Ignores its arguments and returns the same XML for every document, so each round sees
		 * exactly one tag, doc.
		 */
		public String createXML(String docId, Metadata md, String buffer) {
			return "<doc>Boats sail at dawn.</doc>";
		}
	}

	/** A parser file without rules that names a parser the system defaults lack loads, that parser included. */
	@Test
	public void aParserTheDefaultsLackIsLoaded() throws Exception {
		// Loads a parser file directly with XMLConfigLoader, with no collection or global
		// configuration involved.
		ParserServiceConfig config = new XMLConfigLoader().load(stream("<ParserService Version=\"1.00\"><Parser ParserName=\"plain\">"
			+ "<ParserClass>com.ibm.es.nuvo.parser.text.TextParser</ParserClass></Parser></ParserService>"));
		assertNotNull(config.getParserConfigurations().get("plain"));
	}

	/**
	 * Returns one string shaped like [null=body, name=text, <tag>text]: the body joined from
	 * unnamed segments comes first, then named segments and tag texts in the order they arrived.
	 */
	private static String parse(String parsers, String mime, String text) throws Exception {
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(
			stream("<config><collection><fields/></collection></config>"),
			stream("<ParserService Version=\"1.00\">" + parsers + "</ParserService>"));
		cc.setId("col1");
		final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		final Metadata metadata = new Metadata();
		metadata.add(Metadata.Type.CrawlerFields, "KnownContentType", mime);
		StreamedDocument doc = new StreamedDocument() {
			public String getUri() { return "file:///doc"; }
			public void writeTo(XMLTagger tagger) {}
			public void dispose() {}
			public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
			public InputStream getCacheStream() { return null; }
			public Metadata getMetadata() { return metadata; }
		};
		final List<String> segments = new ArrayList<String>();
		final StringBuilder body = new StringBuilder();
		final List<XMLTagInfo> tags = new ArrayList<XMLTagInfo>();
		ParserManager manager = new ParserManager(cc);
		try {
			manager.parse(doc, metadata, new SafeParserHandler(null) {
				@Override
				public void addSegment(Segment segment) {
					// Unnamed segments are trimmed and joined with single spaces; a blank one
					// still adds its separating space.
					if (segment.getName() == null) {
						body.append(body.length() > 0 ? " " : "").append(segment.getText().toString().trim());
					} else if (segment.length() > 0 && !segment.getName().equals("fileext")
							&& !segment.getName().equals("knowncontenttype")) {
						segments.add(segment.getName() + "=" + segment.getText());
					}
				}
				@Override
				public void addXMLTagInfo(XMLTagInfo tag) {
					// the tags come first, then the text buffer they point into
					if (tag.getTextBuffers() == null) {
						tags.add(tag);
					} else {
						// Each stored tag marks its text by a start position and a length in this
						// buffer, and that slice, trimmed, follows the tag name.
						CharSequence text = tag.getTextBuffers().getXMLBuffer(XMLTextBuffers.BufferType.TEXT_BUFFER);
						for (XMLTagInfo t : tags) {
							segments.add("<" + t.getTagName() + ">" + text.subSequence(t.getTagTextStartPos(),
								t.getTagTextStartPos() + t.getTagTextLength()).toString().trim());
						}
					}
				}
			});
		} finally {
			manager.close();
		}
		// The body is put in front only after parsing, so it leads the list even though it was
		// built up along the way.
		segments.add(0, "null=" + body);
		return segments.toString();
	}

	private static void write(File f, String s) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
	}

	private static InputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}
}
