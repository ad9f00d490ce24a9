package com.ibm.supa.demo.linker;

/**
 * Contract for indicating whether a (language,docType) pair is supported by the Linker.
 *
 */
public interface LinkerSupportInterface {
	
	/**
	 * Support is decided per pair, not per language alone.
	 */
	public boolean isLinkerSupported(String language, String docType);
	
}
