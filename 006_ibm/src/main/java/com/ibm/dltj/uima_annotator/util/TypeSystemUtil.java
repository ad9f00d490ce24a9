package com.ibm.dltj.uima_annotator.util;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * A utility class for working with the UIMA type system.
 * 
 */
public class TypeSystemUtil {
	static String getCopyright(){
		return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";//$NON-NLS-1$
	}

	private final LowLevelTypeSystem ll_typesystem;

	/**
	 * Construct the object<br>
	 * @param ll_typesystem The type system that should be used
	 */
	public TypeSystemUtil(final LowLevelTypeSystem ll_typesystem) {
		super();
		this.ll_typesystem = ll_typesystem;
	}

	/**
	 * Check if the type is or is not present in the type system
	 * and return the code corresponding to that type.<br>
	 * 
	 * If the type is mandatory and not found in the type system,
	 * or no type system is set, an exception is thrown.
	 * <br>
	 * @param name
	 *            The name of the type
	 * @param mandatory
	 *            mandatory indication
	 * 
	 * @return The non-zero type code, or 0 if the type is optional and not found
	 * 
	 * @throws AnalysisEngineProcessException
	 *             Thrown when a type is requested and not found
	 */
	public final int getTypeCode(final String name, final boolean mandatory) throws AnalysisEngineProcessException {
		if (ll_typesystem != null) {
			final int code = ll_typesystem.ll_getCodeForTypeName(name);
			// Codes of 0 or below mean the type is not in the type system.
			if (code > 0)
				return code;
			// if the type is optional
			if (!mandatory) {
				return 0;
			}
		}
		// This is reached for a missing mandatory type, and also for any name when no type system
		// was given, even an optional one.
		throw new AnalysisEngineProcessException("annotator_ex_type_not_found", new Object[] { TypeSystemUtil.class.getName(), name });
	}

	/**
	 * Check if the feature is or is not present in the type system.<br>
	 * If the feature is mandatory and not found in the type system,
	 * or no type system is set, an exception is thrown.
	 * <br>
	 * @param name
	 *            The name of the feature
	 * @param mandatory
	 *            mandatory indication
	 * 
	 * @return The non-zero feature code, or 0 if the feature is optional and not found
	 * 
	 * @throws AnalysisEngineProcessException
	 *             Thrown when a feature is requested and not found
	 */
	public final int getFeatureCode(final String name, final boolean mandatory) throws AnalysisEngineProcessException {
		if (ll_typesystem != null) {
			final int code = ll_typesystem.ll_getCodeForFeatureName(name);
			// Codes of 0 or below mean the feature is not in the type system.
			if (code > 0)
				return code;
			//	if the feature is optional
			if (!mandatory) {
				return 0;
			}
		}
		// As with types, a missing type system fails even for optional features.
		throw new AnalysisEngineProcessException("annotator_ex_feature_not_found", new Object[] { TypeSystemUtil.class.getName(), name });
	}

	/**
	 * Get the number of elements in the type system
	 * 
	 * @return The count
	 */
	public int getTypesCount() {
		// This check only runs with assertions enabled. Otherwise a null type system fails at the
		// first validity check.
		assert (ll_typesystem != null);

		// Counting starts at code 1 and stops at the first invalid code. If codes 1 to 40 are
		// valid, the result is 41, so an array of this size can be indexed by any valid code.
		int c = 1;
		while (ll_typesystem.ll_isValidTypeCode(c)) {
			c++;
		}
		return c;
	}
}
