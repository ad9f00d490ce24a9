/*
 * Holds the Notes support switch as a settable string, which stays "false" when the setter is
 * never called.
 */
package com.ibm.supa.config;

public class NotesGlobalConfigImpl implements NotesGlobalConfig {

	private String enableNotesSupport = "false" ;
	
	public void setEnableNotesSupport(String enableNotesSupport) {
		this.enableNotesSupport = enableNotesSupport;
	}
	
	public String getEnableNotesSupport() {
		return enableNotesSupport;
	}

}
