/*
 * Gives every GlobalConfig getter a body that throws ConfigException, so a getter only returns a
 * value when a subclass or a Spring intercept overrides it.
 */
package com.ibm.supa.config;

import com.ibm.supa.docInfo.DocContentsCache;
import com.ibm.supa.docInfo.DocumentCache;
import com.ibm.supa.search.TermLocator;
import com.ibm.supa.security.AuthenticationModule;

/**
 * Global application configuration settings that are not bound to a specific index
 *
 */
public class GlobalConfigImpl implements GlobalConfig
{
	/**
	 * Throwing instead of returning null makes a getter with no configured override fail at its
	 * first call, with a message pointing at the Spring configuration.
	 */
	public TermLocator getTermLocator()
	{ 
		throw new ConfigException("Missing intercept in Spring configuration file");
	}
	
	public DocumentCache getDocumentCache()
	{ 
		throw new ConfigException("Missing intercept in Spring configuration file");
	}
	
	public DocContentsCache getDocContentsCache()
	{
		throw new ConfigException("Missing intercept in Spring configuration file");
	}
	
	public ExternalOYEConfig getExternalOYEConfig() {
		throw new ConfigException("Missing intercept in Spring configuration file");
	}
	
	public AuthenticationModule getAuthenticationModule() {
		throw new ConfigException("Missing intercept in Spring configuration file");
	}

	public AFPConvertorConfig getAFPConvertorConfig() {
		throw new ConfigException("Missing intercept in Spring configuration file");
	}
	
	public NotesGlobalConfig getNotesGlobalConfig() {
		throw new ConfigException("Missing intercept in Spring configuration file");
	}
	
}
