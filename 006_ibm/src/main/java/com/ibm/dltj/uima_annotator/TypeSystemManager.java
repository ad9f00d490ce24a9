/*
 * Declares taking a UIMA type system and a separate initialization step for it, which may fail
 * with AnalysisEngineProcessException.
 */
package com.ibm.dltj.uima_annotator;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.TypeSystem;

public interface TypeSystemManager {

	static final String COPYRIGHT = "\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	"(C) Copyright Example Software Ltd. 2003, 2009.\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	""; //$NON-NLS-1$
	
	void setTypeSystem(TypeSystem aTypeSystem);

	void initTypeSystem() throws AnalysisEngineProcessException;

}
