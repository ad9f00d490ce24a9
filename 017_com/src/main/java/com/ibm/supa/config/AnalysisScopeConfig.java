package com.ibm.supa.config;

import com.ibm.es.nuvo.tokenizer.ReadableTToken;
import com.ibm.supa.metadata.plugins.DelegateMetadataPlugin;
import com.ibm.supa.metadata.preparse.PreParseHandler;
import com.ibm.supa.notes.NotesConfig;
import com.ibm.supa.security.AuthObjectLookup;
import com.ibm.supa.tokenizers.DelegateTokenizer;
import com.ibm.supa.tokenizers.RuntimeDelegateTokenizer;
import com.ibm.supa.uima.UIMAConfig;
import com.ibm.supa.web.WebConfig;

/**
 * Interface for configuring the analysis classes in SUPA as well as collection
 * specific settings. A typical SUPA installation will have one analysis-scope
 * configuration file per collection.
 */
public interface AnalysisScopeConfig {
	/**
	 * Creates a new instance of DelegateTokenizer. This tokenizer is used when
	 * indexing.
	 */
	DelegateTokenizer getTokenizer();

	/**
	 * Creates a new instance of RuntimeTokenizer. This tokenizer is used when
	 * evaluating queries and getting terms from the index.
	 */
	RuntimeDelegateTokenizer getRuntimeTokenizer();

	/**
	 * Returns the document pre-parser.
	 */
	PreParseHandler getPreParseHandler();
	
	/**
	 * Like the tokenizer getters, these take their results from the collection's Spring file.
	 * AnalysisScopeConfigImpl on its own only throws ConfigException.
	 */
	DelegateMetadataPlugin getMetadataPlugin();
	
	UIMAConfig getUIMAConfig();
	
	NotesConfig getNotesConfig();
	
	ReadableTToken.TokenPositionIncrementer getTokenPositionIncrementer();
	
	WebConfig getWebConfig();

	/**
	 * Admin and user lookups are separate beans, each resolved by its own interface type.
	 */
	AuthObjectLookup.AdminAuthObjectLookup<?> getAdminAuthLocationLookup();
	AuthObjectLookup.UserAuthObjectLookup<?> getUserAuthLocationLookup();
}
