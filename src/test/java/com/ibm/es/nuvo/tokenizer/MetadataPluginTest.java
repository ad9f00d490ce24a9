/*
 * pluginChangesTheTitleBeforeIndexing packs the nested TitlePlugin class into a jar and points the
 * system settings' metadata plug-in folder at it. It then parses an HTML document through
 * ParserManager into a DocumentWriter and checks that the tokenized title carries the plug-in's
 * prefix. The UIMA resource files are copied in first, and the settings are saved before the
 * document is parsed. pluginGetsTheWholeDocument checks that MetadataPluginArgImpl reads a
 * document stream to its end rather than stopping after the first read.
 */
package com.ibm.es.nuvo.tokenizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.parser.ParserManager;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.plugin.MetadataPlugin;
import com.ibm.es.nuvo.plugin.MetadataPluginArg;
import com.ibm.es.nuvo.tokenizer.service.StaticTokenizerPool;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A metadata plug-in jar in the system settings' plug-in folder changes a field of each document the indexer tokenizes. */
public class MetadataPluginTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void pluginChangesTheTitleBeforeIndexing() throws Exception {
		InstallationFixture.get();
		File uima = new File(GlobalConfiguration.getConfiguration().getUimaDataPath());
		uima.mkdirs();
		// Copies every file of the shipped uima resource folder into the configured UIMA data
		// path, replacing copies left by earlier runs.
		for (File f : new File("017_com/src/main/install/resource/uima").listFiles()) {
			Files.copy(f.toPath(), new File(uima, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		File plugins = tmp.newFolder("plugins");
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, "plugin.jar")));
		// The class's binary name as a jar path,
		// com/ibm/es/nuvo/tokenizer/MetadataPluginTest$TitlePlugin.class, so the jar holds the
		// class where a class loader looks for it.
		String entry = TitlePlugin.class.getName().replace('.', '/') + ".class";
		jar.putNextEntry(new JarEntry(entry));
		// The compiled class is read from the test class path and copied into the jar in 8192-byte
		// chunks until read returns -1.
		InputStream in = getClass().getClassLoader().getResourceAsStream(entry);
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			jar.write(b, 0, n);
		}
		jar.close();
		SettingsConfigurationManager settings = SettingsConfigurationManager.getConfigurationManager();
		SystemSettings system = (SystemSettings) settings.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.SystemSettings);
		// Points the setting at the new jar's folder; updateStateObject saves the change before
		// any document is parsed.
		system.setMetadataPluginDirectory(plugins.getPath());
		settings.updateStateObject(SettingsConfigurationManager.SettingsType.SystemSettings, system);

		// The collection keeps a built-in title field, and the parser configuration maps text/html
		// to the HTML parser.
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(
			stream("<config><collection><fields><field name=\"title\" category=\"BuiltIn\"/></fields></collection></config>"),
			stream("<ParserService Version=\"1.00\"><Parser ParserName=\"html\"><ParserClass>com.ibm.es.nuvo.parser.html.HTMLParser"
				+ "</ParserClass></Parser><ParserMapping ParserName=\"html\"><Mimetype>text/html</Mimetype></ParserMapping></ParserService>"));
		cc.setId(InstallationFixture.COLLECTION);
		final byte[] html = "<html><head><title>Harbour report</title></head><body><p>The ferry left.</p></body></html>"
			.getBytes(StandardCharsets.UTF_8);
		final Metadata metadata = new Metadata();
		// The content type that the parser mapping above sends to the HTML parser.
		metadata.add(Metadata.Type.CrawlerFields, "KnownContentType", "text/html");
		StreamedDocument doc = new StreamedDocument() {
			public String getUri() { return "file:///harbour.html"; }
			public void writeTo(XMLTagger tagger) {}
			public void dispose() {}
			// Returns a new stream on each call, so the content can be read more than once.
			public InputStream getInputStream() { return new ByteArrayInputStream(html); }
			public InputStream getCacheStream() { return null; }
			public Metadata getMetadata() { return metadata; }
		};
		// Collects the tokens the parser produces; finalizeDocument returns them after parsing.
		DocumentWriter writer = new DocumentWriter(cc, new StaticTokenizerPool.Indexing(), false, null);
		ParserManager manager = new ParserManager(cc);
		try {
			manager.parse(doc, metadata, writer);
		} finally {
			// The manager is closed even when parsing fails.
			manager.close();
		}
		String indexed = writer.finalizeDocument().toString();
		// The title's tokens carry the plug-in's prefix, "Checked" and the colon, ahead of Harbour
		// and report.
		assertTrue(indexed, indexed.contains("Checked@4[O] :@4[P] Harbour@5[O] report@6[O]"));
	}

	/** The plug-in gets the whole document from a stream that has only a part of it available at once. */
	@Test
	public void pluginGetsTheWholeDocument() {
		MetadataPluginArgImpl arg = new MetadataPluginArgImpl(new ArrayList<Segment>());
		// SequenceInputStream's read returns data from one underlying stream at a time, so a
		// single read gives only "Harbour ". The argument has to keep reading to get both parts.
		arg.setDocumentInputStream(new SequenceInputStream(stream("Harbour "), stream("report")));
		assertEquals("Harbour report", new String(arg.getDocumentContent(), StandardCharsets.UTF_8));
	}

	/** The plug-in: prefixes the title. */
	public static class TitlePlugin implements MetadataPlugin {
		public boolean init() {
			return true;
		}
		public boolean destroy() {
			return true;
		}
		public boolean execute(MetadataPluginArg arg) {
			// Trims the parsed title and prefixes it, so "Harbour report" becomes "Checked:
			// Harbour report".
			arg.setValue("title", "Checked: " + arg.getValue("title").trim());
			return true;
		}
	}

	/**
	 * The string's UTF-8 bytes as a new stream.
	 */
	private static InputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}
}
