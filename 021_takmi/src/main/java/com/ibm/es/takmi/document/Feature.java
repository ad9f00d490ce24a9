package com.ibm.es.takmi.document;

import java.io.Serializable;

/**
 * This interface represents a Feature information which contains
 * some text-analysis results.
 */
public interface Feature extends Serializable {

	/** A key name for its feature type. */
	public static final String KEY_TYPE = "type";


	/**
	 * Returns a feature-type.
	 * 
	 * @return		a feature-type.
	 */
	public abstract String getType();


}
