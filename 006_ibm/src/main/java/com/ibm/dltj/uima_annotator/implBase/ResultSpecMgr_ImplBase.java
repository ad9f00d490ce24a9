package com.ibm.dltj.uima_annotator.implBase;

import com.ibm.dltj.uima_annotator.ResultSpecManager;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Answers which types and features the result specification asks for, for the language of the
 * document being processed; with no result specification everything is asked for.
 */
public abstract class ResultSpecMgr_ImplBase implements ResultSpecManager {

	protected TypeSystem mTypeSystem;
	protected LowLevelTypeSystem ll_typeSystem;
	protected ResultSpecification mResultSpec;
	/** the language the result specification is read for, null for any */
	protected String mLanguage;
	private boolean mChanged = true;

	public void setTypeSystem(TypeSystem aTypeSystem) {
		mTypeSystem = aTypeSystem;
		ll_typeSystem = (LowLevelTypeSystem) aTypeSystem;
	}

	public void setResultSpecification(ResultSpecification aResultSpec) {
		mResultSpec = aResultSpec;
		mChanged = true;
	}

	public void readResultSpec(String aName) {
		mLanguage = aName;
		readResultSpec();
	}

	public void readResultSpec() {
		mChanged = false;
	}

	public boolean isResultSpecChanged() {
		return mChanged;
	}

	protected boolean rsltSpec_containsType(String typeName) {
		if (mResultSpec == null)
			return true;
		return mLanguage == null ? mResultSpec.containsType(typeName) : mResultSpec.containsType(typeName, mLanguage);
	}

	protected boolean rsltSpec_containsFeature(String featureName) {
		if (mResultSpec == null)
			return true;
		return mLanguage == null ? mResultSpec.containsFeature(featureName)
				: mResultSpec.containsFeature(featureName, mLanguage);
	}

	/** The type is in the type system and asked for. */
	protected boolean isTypeRequired(String typeName) {
		return mTypeSystem != null && mTypeSystem.getType(typeName) != null && rsltSpec_containsType(typeName);
	}

	/** The feature is in the type system and asked for. */
	protected boolean isFeatureRequired(String featureName) {
		return mTypeSystem != null && mTypeSystem.getFeatureByFullName(featureName) != null
				&& rsltSpec_containsFeature(featureName);
	}
}
