/*
 * Resolves each analysis-scope component from the Spring bean factory that created this object,
 * replacing every failing accessor it inherits. Each accessor passes the wanted type to
 * ConfigurationLoader.getBean, which tries a bean named by the type's simple name and then the
 * fully qualified name. Nothing is cached here, so whether a call returns a shared or a fresh
 * object depends on how the bean is scoped, for example the "thread" scope that
 * ConfigurationLoader registers.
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

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class AnalysisScopeConfigSpringImpl extends AnalysisScopeConfigImpl implements BeanFactoryAware {

	/**
	 * The Spring bean factory
	 */
	private BeanFactory beanFactory;

	/**
	 * Spring calls this through BeanFactoryAware before the bean is used; until then beanFactory
	 * is null and every accessor below would throw NullPointerException.
	 */
	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	@Override
	public DelegateTokenizer getTokenizer() {
		// Example: "DelegateTokenizer" is tried first, then
		// "com.ibm.supa.tokenizers.DelegateTokenizer"; if neither is defined, Spring's getBean
		// throws.
		return ConfigurationLoader.getBean(beanFactory, DelegateTokenizer.class);
	}

	@Override
	public PreParseHandler getPreParseHandler() {
		return ConfigurationLoader.getBean(beanFactory, PreParseHandler.class);
	}

	@Override
	public RuntimeDelegateTokenizer getRuntimeTokenizer() {
		// Looked up under its own type name, so the query-time tokenizer can be configured apart
		// from the indexing one.
		return ConfigurationLoader.getBean(beanFactory, RuntimeDelegateTokenizer.class);
	}
	@Override
	public DelegateMetadataPlugin getMetadataPlugin() {
		return ConfigurationLoader.getBean(beanFactory, DelegateMetadataPlugin.class);
	}

	@Override
	public UIMAConfig getUIMAConfig() {
		return ConfigurationLoader.getBean(beanFactory, UIMAConfig.class);
	}

	@Override
	public NotesConfig getNotesConfig() {
		return ConfigurationLoader.getBean(beanFactory, NotesConfig.class);
	}

	@Override
	public ReadableTToken.TokenPositionIncrementer getTokenPositionIncrementer() {
		return ConfigurationLoader.getBean(beanFactory, ReadableTToken.TokenPositionIncrementer.class);
	}

	@Override
	public WebConfig getWebConfig() {
		return ConfigurationLoader.getBean(beanFactory, WebConfig.class);
	}

	@Override
	public AuthObjectLookup.AdminAuthObjectLookup<?> getAdminAuthLocationLookup() {
		// A class literal cannot carry the wildcard, so the raw nested class is passed and the
		// result is returned as the wildcard type.
		return ConfigurationLoader.getBean(beanFactory, AuthObjectLookup.AdminAuthObjectLookup.class);
	}

	@Override
	public AuthObjectLookup.UserAuthObjectLookup<?> getUserAuthLocationLookup() {
		return ConfigurationLoader.getBean(beanFactory, AuthObjectLookup.UserAuthObjectLookup.class);
	}
}
