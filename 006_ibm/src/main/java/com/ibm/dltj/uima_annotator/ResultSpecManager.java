/*
 * Declares handling of a UIMA result specification: it takes the type system and the
 * specification, reads the specification with or without a name, and reports whether it changed.
 */
package com.ibm.dltj.uima_annotator;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.TypeSystem;

public interface ResultSpecManager {

	static final String COPYRIGHT = "\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	"(C) Copyright Example Software Ltd. 2003, 2009.\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	""; //$NON-NLS-1$
	
	void setTypeSystem(TypeSystem aTypeSystem);

	void setResultSpecification(ResultSpecification aResultSpec);

	void readResultSpec(String aName);

	void readResultSpec();

	boolean isResultSpecChanged();

}
