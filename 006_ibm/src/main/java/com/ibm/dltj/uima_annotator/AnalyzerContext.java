/*
 * Declares the context that an Analyzer hands out through getContext. It gives access to the UIMA
 * context and to the configuration, type system and result specification managers. It accepts type
 * system and result specification updates, and it offers a trace check and logging either by plain
 * text or by resource key.
 */
package com.ibm.dltj.uima_annotator;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.util.Level;

public interface AnalyzerContext {

	static final String COPYRIGHT = "\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	"(C) Copyright Example Software Ltd. 2003, 2009.\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	""; //$NON-NLS-1$
	
	/**
	 * Unlike setResultSpec, this one may throw AnalysisEngineProcessException.
	 */
	void setTypeSystem(TypeSystem aTypeSystem) throws AnalysisEngineProcessException;

	void setResultSpec(ResultSpecification aResultSpec);

	UimaContext getUimaContext();

	ConfigurationManager getConfigurationManager();

	TypeSystemManager getTypeSystemManager();

	ResultSpecManager getResultSpecManager();

	public boolean isTraceEnabled();

	public void log(Level aLevel, String aString);
	
	public void logError(Level aLevel, String aString, Exception ex);
	
	public void logErrorMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Exception ex);
	
	/**
	 * These message overloads take the class name, the method name and a resource key, with zero
	 * to three parameters or an array of them.
	 */
	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey);
	
	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object p1);
	
	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object p1, Object p2);

	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object p1, Object p2,
			Object p3);

	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object[] aParams);

}
