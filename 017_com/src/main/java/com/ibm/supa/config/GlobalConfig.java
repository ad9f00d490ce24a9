/*
 * Declares getters for application-wide services and settings that are not tied to one index, such
 * as term location, document and content caches, authentication, and the AFP converter and Notes
 * settings.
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
public interface GlobalConfig
{
	public TermLocator getTermLocator();
	public DocumentCache getDocumentCache();
	public DocContentsCache getDocContentsCache();
	public ExternalOYEConfig getExternalOYEConfig();
	public AuthenticationModule getAuthenticationModule();
	
	public AFPConvertorConfig getAFPConvertorConfig();
	public NotesGlobalConfig getNotesGlobalConfig();
}
