package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * This class can be used for any <i>Feature</i> object.
 */
public class DependencyFeature implements Feature {


	/** an unique feature-type */
	public static final String TYPE	= "dependency";

	/** a constant for an empty array of {@link DependencyFeatureElement} */
	private static final DependencyFeatureElement[] EMPTY_ELEMENT_ARRAY	= new DependencyFeatureElement[0];

	/** a list to keep all-in-one */
	private List featureElementList	= new ArrayList();


	/**
	 * Constructs a new {@link com.ibm.es.takmi.impl.common.document.DependencyFeature} object.
	 */
	public DependencyFeature() {

	}


	/** @see com.ibm.es.takmi.document.Feature#getType() */
	public String getType() {
		return TYPE;
	}


	/**
	 * Adds the specified {@link DependencyFeatureElement} object in this all-in-one object.
	 * 
	 * @param e		an {@link DependencyFeatureElement} object you want to add.
	 */
	public void addFeatureElement(final DependencyFeatureElement e) {
		// Rejecting null here keeps every array returned by getFeatureElements free of null
		// entries.
		if (e == null) {
			throw new NullPointerException("Null element.");
		}
		this.featureElementList.add(e);
	}


	/**
	 * Returns all {@link DependencyFeatureElement} objects.
	 * 
	 * @return		all {@link DependencyFeatureElement} objects.
	 */
	public DependencyFeatureElement[] getFeatureElements() {
		// Returns a new array in insertion order, with duplicates kept. With no elements, the
		// shared zero-length constant itself comes back, which is harmless because it has no
		// slots.
		return (DependencyFeatureElement[])this.featureElementList.toArray(EMPTY_ELEMENT_ARRAY);
	}


}
