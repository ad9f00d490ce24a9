package com.ibm.supa.annotator.annotators;

import org.apache.uima.cas.CASException;
import org.apache.uima.cas.CAS;

import java.io.File;
import java.util.List;

/**
 * Defines the interface to get the information needed by this annotator.
 * 
 * This is something the a subclass of this annotator need to know.
 * 
 */
interface ConfigurationInfo {
	/**
	 * May return null; DefaultConfigurationInfo always does.
	 */
	public File getBaseDir(CAS aTCAS) throws CASException;

	/**
	 * Gets the meaningful names to identify the type of the input, to lookup
	 * the configuration file, such as language.
	 * 
	 * @param aTCAS
	 * @return a list of the meaningful names of the text input.
	 * @throws CASException
	 */
	public List<CharSequence> getFileTypes(CAS aTCAS) throws CASException;

}
