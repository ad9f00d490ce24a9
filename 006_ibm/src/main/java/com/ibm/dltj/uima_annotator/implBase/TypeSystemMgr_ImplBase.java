/*
 * Turns type and feature names into the integer codes used by the low-level CAS interface.
 * setTypeSystem must run before either lookup, because both dereference the stored type system and
 * its low-level view. The mandatory flag decides whether a 0 result is returned to the caller or
 * raises a process exception that carries the missing name.
 */
package com.ibm.dltj.uima_annotator.implBase;

import com.ibm.dltj.uima_annotator.TypeSystemManager;
import com.ibm.langware.annotator.jFrostAEProcessException;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Looks up the codes of the types and features the analyzers write; a mandatory one missing from
 * the type system is an error, an optional one gets code 0.
 */
public abstract class TypeSystemMgr_ImplBase implements TypeSystemManager {

	protected static final boolean MANDATORY = true;
	protected static final boolean OPTIONAL = false;

	protected TypeSystem mTypeSystem;
	protected LowLevelTypeSystem ll_TypeSystem;

	public void setTypeSystem(TypeSystem aTypeSystem) {
		mTypeSystem = aTypeSystem;
		// The cast assumes the given type system also implements LowLevelTypeSystem; any other
		// implementation fails here with a ClassCastException.
		ll_TypeSystem = (LowLevelTypeSystem) aTypeSystem;
	}

	protected int initTypeCode(String typeName, boolean mandatory) throws AnalysisEngineProcessException {
		// The getType check guards the low-level lookup, so only known names reach it and 0 can
		// stand for an absent type.
		int code = mTypeSystem.getType(typeName) == null ? 0 : ll_TypeSystem.ll_getCodeForTypeName(typeName);
		if (code == 0 && mandatory)
			throw new jFrostAEProcessException(AnalysisEngineProcessException.STANDARD_MESSAGE_CATALOG,
					AnalysisEngineProcessException.REQUIRED_FEATURE_STRUCTURE_MISSING_FROM_CAS, new Object[] { typeName });
		return code;
	}

	protected int initFeatureCode(String featureName, boolean mandatory) throws AnalysisEngineProcessException {
		// The same as for types: getFeatureByFullName expects the full name, and an unknown one
		// gives 0 without a low-level lookup.
		int code = mTypeSystem.getFeatureByFullName(featureName) == null ? 0
				: ll_TypeSystem.ll_getCodeForFeatureName(featureName);
		if (code == 0 && mandatory)
			throw new jFrostAEProcessException(AnalysisEngineProcessException.STANDARD_MESSAGE_CATALOG,
					AnalysisEngineProcessException.REQUIRED_FEATURE_STRUCTURE_MISSING_FROM_CAS, new Object[] { featureName });
		return code;
	}
}
