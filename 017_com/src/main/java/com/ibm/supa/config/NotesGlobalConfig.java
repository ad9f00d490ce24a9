/*
 * Exposes the Notes support switch as a string rather than a boolean.
 */
package com.ibm.supa.config;

public interface NotesGlobalConfig {
	public String getEnableNotesSupport(); 
}
