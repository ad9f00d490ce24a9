package com.ibm.supa.annotator.util;

import com.ibm.supa.type.InputDocInfo;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.FSTypeConstraint;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.jcas.JCas;

/**
 * Some utility functions used in the annotators
 */
public class AnnotatorUtil {

	/**
	 * This function gets metadata about the current input document
	 * 
	 * @param pCas
	 *            JCAS
	 * @return InputDocInfo if it exists
	 */
	public static InputDocInfo getInputDocInfo(JCas pCas) {
		// Returns the first InputDocInfo in annotation index order and ignores any others. Returns
		// null when none exist.
		FSIterator it = pCas.getJFSIndexRepository().getAnnotationIndex(InputDocInfo.type).iterator();
		if (it.hasNext()) {
			return (InputDocInfo) it.next();
		} else {
			return null;
		}
	}

	/**
	 * Determine, whether given annotations exist in a given CAS.
	 * 
	 * @param aCas
	 *            CAS
	 * @param types
	 *            annotation types to check for
	 * @return boolean indicated whether there are annotations found
	 * @throws CASException
	 *             CAS exception
	 */
	public static boolean isAnyAnnotationExists(CAS aCas, String[] types) throws CASException {
		JCas jcas = aCas.getJCas();
		FSIterator iter = jcas.getJFSIndexRepository().getAnnotationIndex().iterator();
		// The constraint accepts an annotation whose type is any of the listed names.
		FSTypeConstraint constraint = aCas.getConstraintFactory().createTypeConstraint();
		for (int i = 0; i < types.length; i++) {
			constraint.add(types[i]);
		}
		FSIterator filteredIter = aCas.createFilteredIterator(iter, constraint);
		// Only checks existence, so iteration stops at the first match.
		return filteredIter.hasNext();
	}

	/**
	 * 
	 * Get the Boolean Configuration Parameter value for the given configuration parameter name in the given group
	 * 
	 * @param ctx
	 *            Annotator Context
	 * @param groupName
	 *            Configuration parameter group name to use in resolving the configuration parameter value
	 * @param paramName
	 *            Configuration parameter name to use in resolving value for the given configuration parameter
	 * @return Configuration parameter value as a Boolean value. If the value has not been set, a Boolean value of false will be
	 *         returned.
	 * @throws AnnotatorContextException
	 *             Annotator Context exception
	 */
	public static Boolean getBooleanConfigParamValue(AnnotatorContext ctx, String groupName, String paramName)
			throws AnnotatorContextException {

		// An unset parameter yields FALSE. A value that is not a Boolean throws ClassCastException
		// at this cast.
		Boolean result = (Boolean) ctx.getConfigParameterValue(groupName, paramName);
		if (result == null) {
			return Boolean.FALSE;
		}
		return result;
	}

	/**
	 * Given an array of typename arrays, map them to corresponding CASTypes using {@link #namesToCASTypes(String,
	 * TypeSystem, String[], boolean)}
	 * 
	 * @param annotatorClass
	 *            the name of the annotator for generating error messages
	 * @param typeSystem
	 *            the CAS' type system
	 * @param typeNames
	 *            typenames to be converted to CAS types
	 * @param allowNullTypenames
	 *            whether to allow null typenames, or to throw an error
	 * @return Type arrays
	 * @throws AnnotatorInitializationException
	 *             Annotator exception
	 */
	public static Type[][] namesToCASTypes(String annotatorClass, TypeSystem typeSystem, String[][] typeNames,
			boolean allowNullTypenames) throws AnnotatorInitializationException {
		// The outer array keeps its length. A null inner name array yields a null entry, not an
		// empty one.
		Type[][] result = new Type[typeNames.length][];
		for (int i = 0; i < typeNames.length; i++) {
			result[i] = namesToCASTypes(annotatorClass, typeSystem, typeNames[i], allowNullTypenames);
		}
		return result;
	}

	/**
	 * Given an array of typenames, map them to corresponding CASTypes using {@link #nameToCASType(String,
	 * TypeSystem, String, boolean)}
	 * 
	 * @param annotatorClass
	 *            the name of the annotator for generating error messages
	 * @param typeSystem
	 *            the CAS' type system
	 * @param typeNames
	 *            typenames to be converted to CAS types
	 * @param allowNullTypenames
	 *            whether to allow null typenames, or to throw an error
	 * @return Type array, or null if no typenames given
	 * @throws AnnotatorInitializationException
	 *             Annotator exception
	 */
	public static Type[] namesToCASTypes(String annotatorClass, TypeSystem typeSystem, String[] typeNames,
			boolean allowNullTypenames) throws AnnotatorInitializationException {
		// A null name array gives null, not an empty array.
		if (typeNames == null)
			return null;
		Type[] result = new Type[typeNames.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = nameToCASType(annotatorClass, typeSystem, typeNames[i], allowNullTypenames);
		}
		return result;
	}

	/**
	 * Given a CAS' type system and a string denoting the name of the type, return the corresponding CAS type. If the CAS does not
	 * contain a type with the provided name, throw an exception. If a null name is provided, and allowNullTypename is false, an
	 * exception is thrown; otherwise, a null type is returned.
	 * 
	 * @param annotatorClass
	 *            the name of the annotator for generating error messages
	 * @param typeSystem
	 *            the CAS' type system
	 * @param typeName
	 *            the name of the type
	 * @param allowNullTypename
	 *            whether a null typename should result in an error
	 * @return the CAS type if the typename exists in the CAS; null if no typename specified
	 * 
	 * @throws AnnotatorInitializationException
	 *             if no type can be found with the given name
	 */
	public static Type nameToCASType(String annotatorClass, TypeSystem typeSystem, String typeName, boolean allowNullTypename)
			throws AnnotatorInitializationException {
		Type result = null;
		// A null name with allowNullTypename false falls through with result still null. It then
		// throws, with null as the type name in the message arguments.
		if (typeName == null) {
			if (allowNullTypename)
				return null;
		} else {
			// Returns null for an unknown name, which leads to the exception below.
			result = typeSystem.getType(typeName);
		}
		if (result == null)
			throw new AnnotatorInitializationException("annotator_ex_type_not_found", new Object[] { annotatorClass, typeName });

		return result;
	}
}
