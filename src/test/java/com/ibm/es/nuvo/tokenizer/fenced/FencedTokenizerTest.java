/*
 * Copies the installation's UIMA resources into the configured UIMA data path and initializes a
 * FencedTokenizerFactory. A tokenizer from that factory is run over a short English sentence,
 * configured with the aggregate indexing descriptor and the data folder. The result handler keeps
 * a term:baseForm pair for each token whose base form is not blank. The factory is terminated in
 * finally, so it is shut down even when a step throws.
 */
package com.ibm.es.nuvo.tokenizer.fenced;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/** The indexing tokenizer runs in its own process (FencedTokenizerServer) and sends the tokens back. */
public class FencedTokenizerTest {

	@Test
	public void tokenizesInItsOwnProcess() throws Exception {
		// Sets up the installation that GlobalConfiguration reads, so getUimaDataPath below has a
		// configuration to answer from.
		InstallationFixture.get();
		File uima = new File(GlobalConfiguration.getConfiguration().getUimaDataPath());
		uima.mkdirs();
		// The source path is relative to the working directory, so the test must run from the
		// directory that holds 017_com.
		for (File f : new File("017_com/src/main/install/resource/uima").listFiles()) {
			Files.copy(f.toPath(), new File(uima, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		FencedTokenizerFactory factory = new FencedTokenizerFactory();
		factory.initialize(1, new Properties());
		final List<String> tokens = new ArrayList<String>();
		try {
			IndexingTokenizer tokenizer = factory.createTokenizer();
			Properties props = new Properties();
			props.setProperty("whitney.tokenizer.uima.descriptor", new File(uima, "aggregate_indexing_default.xml").getPath());
			props.setProperty("whitney.tokenizer.uima.data", uima.getPath());
			tokenizer.configure(props);
			TokenizerProcessInput input = new TokenizerProcessInput("The ferry left.", null, "en");
			// The collection is the fixture's own, tying the input to the installation set up
			// above.
			input.setCollectionId(InstallationFixture.COLLECTION);
			tokenizer.process(new IndexingResultHandler() {
				public void addToken(String term, TToken baseForm, int length, int position, int flags) {
					// Tokens whose base form is blank after trim are left out of the compared
					// list.
					if (baseForm.toString().trim().length() > 0) {
						tokens.add(term + ":" + baseForm);
					}
				}
				public void addField(String fieldID, String value) {}
				public void setLanguage(String isoCode) {}
				public void startElement(String name, Attributes atts) {}
				public void endElement(String name) {}
				public void addFacet(CharSequence[] components, int offset, int docOffset) {}
				public void close() {}
				public void reset() {}
			}, input);
			tokenizer.close();
		} finally {
			factory.terminate();
		}
		// Every kept token arrives in field _plain with a base form equal to its surface text, the
		// final period included.
		assertEquals("[_plain:The, _plain:ferry, _plain:left, _plain:.]", tokens.toString());
	}
}
