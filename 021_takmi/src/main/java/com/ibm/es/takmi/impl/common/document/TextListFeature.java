package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.util.NameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This class represents a text list feature.
 * A text list feature can contain any number of feature elements.
 *
 */
public class TextListFeature implements Feature {

	private static final long serialVersionUID = 1L;

	/**
	 * The type value of this feature.
	 */
	public static final String TYPE = "textlist";

	/**
	 * Empty feature array.
	 */
	private static final TextListFeatureElement[] EMPTY_ELEMENT_ARRAY = new TextListFeatureElement[0];

	/**
	 * Empty name-value pair array.
	 */
	private static final NameValuePair[] EMPTY_NVPAIR_ARRAY = new NameValuePair[0];

	/**
	 * List of feature elements
	 */
	private final List<TextListFeatureElement> featureElementList;

	/**
	 * List of attributes
	 */
	private final List<NameValuePair> attributeList;

	/**
	 * Construct an TextListFeature object.
	 */
	public TextListFeature() {
		this.featureElementList =  new ArrayList<TextListFeatureElement>();
		this.attributeList =  new ArrayList<NameValuePair>();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getType() {
		return TYPE;
	}

	/**
	 * Return holding attributes.
	 *
	 * @return Holding attributes. This method never returns null.
	 */
	public NameValuePair[] getAttributes(){
		return this.attributeList.toArray(EMPTY_NVPAIR_ARRAY);
	}

	/**
	 * Add a nameValuePair.
	 *
	 * @param attribute Holding attribute.
	 * @throws NullPointerException <code>attribute</code> is null.
	 */
	public void addAttribute(NameValuePair attribute) {
		if (attribute == null) {
			throw new NullPointerException("Null attribute.");
		}
		this.attributeList.add(attribute);
	}

	/**
	 * Add a feature element.
	 *
	 * @param element Holding feature element.
	 * @throws NullPointerException <code>element</code> is null.
	 */
	public void addFeatureElement(TextListFeatureElement element) {
		if (element == null) {
			throw new NullPointerException("Null element.");
		}
		this.featureElementList.add(element);
	}

	/**
	 * Return holding feature elements.
	 *
	 * @return Holding feature elements. This method never returns null.
	 */
	public TextListFeatureElement[] getFeatureElements() {
		// Returns a new array in insertion order.
		return this.featureElementList.toArray(EMPTY_ELEMENT_ARRAY);
	}

	/**
	 * Return holding feature elements that have a certain coverage within the specified domain.
	 * The two positional parameters define the specified domain.
	 *
	 * @param begin The begin position of the specified domain.
	 * @param end The end position of the specified domain.
	 * @return Holding feature elements. This method never returns null.
	 */
	public TextListFeatureElement[] getFeatureElements(int begin, int end) {
		// An empty or inverted domain, such as begin 10 and end 10, matches nothing.
		if(begin>=end) {
			return EMPTY_ELEMENT_ARRAY;
		}

		List<TextListFeatureElement> elements = new ArrayList<TextListFeatureElement>();

		for (TextListFeatureElement element : this.featureElementList) {
			// Stopping at the first element that starts at or after end assumes elements were
			// added in ascending begin order. Any overlapping element listed after that point is
			// not returned.
			if(end<=element.getBegin()){
				break;
			}
			// Uses half-open overlap: an element matches when its begin is before end and its end
			// is after begin. For the domain 10..20, an element at 5..11 matches, and one at 3..10
			// does not.
			if(begin<element.getEnd()){
				elements.add(element);
			}
		}

		return elements.toArray(EMPTY_ELEMENT_ARRAY);
	}

	/**
	 * Return holding feature element names.
	 *
	 * @return Holding feature element names. This method never returns null.
	 */
	public String[] getFeatureElementNames() {
		return getFeatureElementNames(getFeatureElements());
	}

	/**
	 * Return holding feature names that have a certain coverage within the specified domain.
	 *
	 * @param begin The begin position of the specified domain.
	 * @param end The end position of the specified domain.
	 * @return Holding feature element names. This method never returns null.
	 */
	public String[] getFeatureElementNames(int begin, int end) {
		return getFeatureElementNames(getFeatureElements(begin, end));
	}

	/**
	 * Return the names of the given feature elements.
	 * @param elements Feature elements.
	 * @return Feature element names. This method never returns null.
	 */
	private String[] getFeatureElementNames(TextListFeatureElement[] elements) {
		// LinkedHashSet drops repeated names and keeps the order in which they were first seen.
		// Elements with null names contribute nothing.
		Set<String> featureElementNames = new LinkedHashSet<String>();

		for (TextListFeatureElement element : elements) {
			String[] names = element.getNames();
			if (names != null) {
				for (String name : names) {
					featureElementNames.add(name);
				}
			}
		}

		return featureElementNames.toArray(new String[0]);
	}
}
