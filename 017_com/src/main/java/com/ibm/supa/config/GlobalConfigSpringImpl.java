/*
 * Resolves each GlobalConfig getter by asking ConfigurationLoader for the bean of the matching
 * type in the Spring bean factory. This replaces the throwing defaults inherited from
 * GlobalConfigImpl. Spring must call setBeanFactory before any getter runs, because every getter
 * passes the stored factory along.
 */
package com.ibm.supa.config;

import com.ibm.supa.docInfo.DocContentsCache;
import com.ibm.supa.docInfo.DocumentCache;
import com.ibm.supa.search.TermLocator;
import com.ibm.supa.security.AuthenticationModule;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class GlobalConfigSpringImpl extends GlobalConfigImpl implements BeanFactoryAware
{
	/**
	 * Filled in by Spring through BeanFactoryAware and null until then.
	 */
	private BeanFactory beanFactory;
		
	public void setBeanFactory(BeanFactory beanFactory)
	{
		this.beanFactory = beanFactory;
	}

	/**
	 * Nothing is kept in this class, so each call asks ConfigurationLoader again.
	 */
	public TermLocator getTermLocator() {
		return ConfigurationLoader.getBean(beanFactory, TermLocator.class);
	}

	public DocumentCache getDocumentCache() {
		return ConfigurationLoader.getBean(beanFactory, DocumentCache.class);
	}
	
	public DocContentsCache getDocContentsCache() { 
		return ConfigurationLoader.getBean(beanFactory, DocContentsCache.class);
	}
	
	public ExternalOYEConfig getExternalOYEConfig() {
		return ConfigurationLoader.getBean(beanFactory, ExternalOYEConfig.class);
	}
	
	public AuthenticationModule getAuthenticationModule() {
		return ConfigurationLoader.getBean(beanFactory, AuthenticationModule.class);
	}

	public AFPConvertorConfig getAFPConvertorConfig() {
		return ConfigurationLoader.getBean(beanFactory, AFPConvertorConfig.class);
	}
	
	public NotesGlobalConfig getNotesGlobalConfig() {
		return ConfigurationLoader.getBean(beanFactory, NotesGlobalConfig.class);
	}
	
}
