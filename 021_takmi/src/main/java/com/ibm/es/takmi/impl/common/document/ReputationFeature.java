package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a reputation feature in a document.
 * A reputation feature can contain any number of feature elements.
 *
 */
public class ReputationFeature implements Feature {

	/**
	 * The type value of this feature.
	 */
	public static final String TYPE = "reputation";

	/**
	 * Empty feature array.
	 */
	private static final ReputationFeatureElement[] EMPTY_ELEMENT_ARRAY = new ReputationFeatureElement[0];

	/**
	 * List of feature elements
	 */
	private List featureElementList;

	/**
	 * Construct an ReputationFeature object.
	 */
	public ReputationFeature() {
		featureElementList = new ArrayList();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getType() {
		return TYPE;
	}

	/**
	 * Add a feature element.
	 *
	 * @param element Holding feature element.
	 * @throws NullPointerException <code>element</code> is null.
	 */
	public void addFeatureElement(ReputationFeatureElement element) {
		if (element == null) {
			throw new NullPointerException("Null element.");
		}
		// Elements keep insertion order, and equal elements are stored again rather than merged.
		this.featureElementList.add(element);
	}

	/**
	 * Return holding feature elements.
	 *
	 * @return Holding feature elements. This method never returns null.
	 */
	public ReputationFeatureElement[] getFeatureElements() {
		// Returns a new array in insertion order. When the list is empty, ArrayList hands back the
		// shared zero-length constant instead.
		return (ReputationFeatureElement[]) this.featureElementList.toArray(EMPTY_ELEMENT_ARRAY);
	}
}
