/*
 * Declares reading the configuration values, which may fail with ResourceInitializationException,
 * plus getters for a data spec string and a CapMatrix.
 */
package com.ibm.dltj.uima_annotator;

import com.ibm.dltj.CapMatrix;

import org.apache.uima.resource.ResourceInitializationException;

public interface ConfigurationManager {

	static final String COPYRIGHT = "\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	"(C) Copyright Example Software Ltd. 2003, 2009.\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	""; //$NON-NLS-1$

	void readConfigValues() throws ResourceInitializationException;

	String getjFrostDataSpec();

	CapMatrix getjFrostCapabilityMatrix();

}
