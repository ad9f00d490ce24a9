/*
 * Gives every AnalysisScopeConfig accessor a failing body, so a component with no lookup behind it
 * surfaces as a ConfigException carrying the shared MISSING_INTERCEPT message instead of a null.
 */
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
 * Default implementation of AnalysisScopeConfig, which throws a ConfigException
 * from every method; the methods are meant to be intercepted by the Spring configuration.
 */
public class AnalysisScopeConfigImpl implements AnalysisScopeConfig{

	/**
	 * AnalysisScopeConfigSpringImpl overrides this and every other accessor here with a bean
	 * lookup; an interface method added without such an override fails here at call time.
	 */
	public DelegateTokenizer getTokenizer() {
		// No throws clause is declared, so ConfigException is unchecked and propagates straight to
		// whoever asked for the component.
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	public RuntimeDelegateTokenizer getRuntimeTokenizer() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	public PreParseHandler getPreParseHandler() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	public DelegateMetadataPlugin getMetadataPlugin() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	public UIMAConfig getUIMAConfig() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	public NotesConfig getNotesConfig() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	public ReadableTToken.TokenPositionIncrementer getTokenPositionIncrementer() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	public WebConfig getWebConfig() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

	/**
	 * The wildcard return type matches the interface, so an override may return any
	 * parameterisation of the lookup.
	 */
	public AuthObjectLookup.AdminAuthObjectLookup<?> getAdminAuthLocationLookup() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}
	
	public AuthObjectLookup.UserAuthObjectLookup<?> getUserAuthLocationLookup() {
		throw new ConfigException(ConfigurationLoader.MISSING_INTERCEPT);
	}

}
