package com.ibm.dltj.uima_annotator.util;

import java.util.HashMap;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Support methods for result specification handling within the tokenized annotator.<br>
 * <br> 
 * This class also provides a reduced ResultSpecification API for optimal performance in a given
 * processing environment (see {@link #isRequiredType(String)}, {@link #isRequiredType(String, String)}, {@link #isRequiredFeature(String)}, {@link #isRequiredFeature(String, String)}.)<br>
 * The speedup comes from caching information about the language-specific requested types and features.
 * The cache is reset after each {@link #setTypeSystem(TypeSystem)} and after each {@link #setResultSpecification(ResultSpecification)}.
 * 
 */
public class ResultSpecificationUtil {
	
	public static String getCopyright(){
		return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";//$NON-NLS-1$
	}

	/**
	 * Both the type system and the specification must be set before any isRequired call. A cache
	 * miss dereferences both of them.
	 */
	private LowLevelTypeSystem ll_typesystem;

	private ResultSpecification specification;

    /**
     * Language to type/feature map.<br>
     * Certain language-specific types/features will not be requested.
     * The map stores an Boolean indicating whether it was requested.
     */
    private final HashMap<String,HashMap<String,Boolean>> map;
	
	/**
	 * Constructor
	 */
	public ResultSpecificationUtil(){
		super();
		map = new HashMap<String,HashMap<String,Boolean>>();
	}
	
	/**
	 * Sets the type system that this instance delegates to.
	 * A typesystem must be set for the processing of the requested types to make sense.
	 * @param typesystem The type system used to look up types and features
	 */
	public void setTypeSystem(final TypeSystem typesystem) {
		this.ll_typesystem = typesystem.getLowLevelTypeSystem();
		// Cached answers depend on the type codes of the previous type system, so they are
		// discarded.
		map.clear();
	}
	
	/**
	 * Sets the result specification that this instance delegates to.
	 * A result specification must be set in order to process this instance.
	 * @param specification The specification regarding which features/types are requested
	 */
	public void setResultSpecification(final ResultSpecification specification) {
		this.specification = specification;
		// Cached answers came from the previous specification, so they are discarded.
		map.clear();
	}
	
	/**
	 * Returns true if and only if this type should be processed
	 * 
	 * @param name The name of the type (for language-neutral)
	 * @return true iff the type is requested
	 */
	public boolean isRequiredType(final String name) {
		return isRequiredType(null, name);
	}
	
	/**
	 * Returns true iff the specified language-specific type should be processed.
	 * @param language The language of this type
     * @param name The type name
     * 
	 * @return true iff this type is requested
	 */
	public boolean isRequiredType(String language, final String name) {
		// Null and empty languages share the "x-unspecified" cache bucket and are checked
		// language-neutrally. Passing "x-unspecified" itself has the same effect.
		if ((null == language) || (0 == language.length()))
			language = "x-unspecified";
        final HashMap<String, Boolean> languageSpecificSettings = getLanguageSpecificSettings(language);
		Boolean flag = languageSpecificSettings.get(name);
		// Negative answers are cached too, so a name is looked up at most once until a setter
		// clears the cache.
		if (flag == null){
			// A name the type system does not know (code 0 or below) is never requested, and the
			// specification is not consulted for it.
			flag = Boolean.FALSE;
			// check if the type exists
			if (ll_typesystem.ll_getCodeForTypeName(name) > 0) {
                if (language.equals("x-unspecified"))
					flag = specification.containsType(name);
				else
					flag = specification.containsType(name, language);
			}
			languageSpecificSettings.put(name, flag);
		}
		return flag;
	}
	
	/**
	 * Returns true if and only if this feature should be processed
	 * 
	 * @param name The name of the feature (for language-neutral)
	 * @return true iff the feature is requested
	 */
	public boolean isRequiredFeature(final String name) {
		return isRequiredFeature(null, name);
	}
	
	/**
	 * Returns true iff this language-specific feature should be processed.
	 * @param language The language of this feature (or null if not language-specific)
     * @param name The feature name
     * 
	 * @return true iff this feature is requested
	 */
	public boolean isRequiredFeature(String language, final String name) {
		if ((null == language) || (0 == language.length()))
			language = "x-unspecified";
        // Type and feature answers share one per-language map keyed only by name.
        final HashMap<String, Boolean> languageSpecificSettings = getLanguageSpecificSettings(language);
		Boolean flag = languageSpecificSettings.get(name);
		if (flag == null){
			flag = Boolean.FALSE;
			// check if the feature exists
			if (ll_typesystem.ll_getCodeForFeatureName(name) > 0) {
                if (language.equals("x-unspecified"))
					flag = specification.containsFeature(name);
				else
					flag = specification.containsFeature(name, language);
			}
			languageSpecificSettings.put(name, flag);
		}
		return flag;
	}

	/**
	 * Returns the language-specific cache of required types/features
	 * @param language The language
     * 
	 * @return The cache of required types/features
	 */
    private HashMap<String, Boolean> getLanguageSpecificSettings(final String language) {
        // The per-language map is created on first use, so this method never returns null.
        HashMap<String, Boolean> languageSpecificSettings = map.get(language);
		if (null == languageSpecificSettings){
            languageSpecificSettings = new HashMap<String, Boolean>();
            map.put(language, languageSpecificSettings);
		}
		return languageSpecificSettings;
	}	
	
}
