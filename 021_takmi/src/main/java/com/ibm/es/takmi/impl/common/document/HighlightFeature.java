package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Feature;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class contains some utility method of collecting alert stuff.
 */
public class HighlightFeature implements Feature {

	/**
	 * Fixed so saved instances stay readable after recompiles that leave the fields compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** Feature type name */
	public static final String TYPE = "highlight";

	/** empty-array */
	private static final KeywordFeatureElement[] EMPTY_ELEMENT_ARRAY = new KeywordFeatureElement[0];

	/** an alert element container */
	private Set<KeywordFeatureElement> features = new HashSet<KeywordFeatureElement>();
	/**
	 * Three indexes over the same elements: type to set, type then category to set, and type,
	 * category, then value to set. addElement is their only writer and nothing is removed, so each
	 * nested set, once created, holds at least one element.
	 */
	private Map<String, Set<KeywordFeatureElement>> typeToFeatureElementsMap = new HashMap<String, Set<KeywordFeatureElement>>();
	private Map<String, Map<String, Set<KeywordFeatureElement>>> typeCatToFeatureElementsMap = new HashMap<String, Map<String, Set<KeywordFeatureElement>>>();
	private Map<String, Map<String, Map<String, Set<KeywordFeatureElement>>>> typeCatValToFeatureElementsMap = new HashMap<String, Map<String, Map<String, Set<KeywordFeatureElement>>>>();

	/**
	 * Constructs a new {@link HighlightFeature} object.
	 */
	public HighlightFeature() {

	}

	/** @see com.ibm.es.takmi.document.Feature#getType() */
	public String getType() {
		return TYPE;
	}

	/**
	 * Adds the specified {@link KeywordFeatureElement} as an alert one in this
	 * feature object.
	 * 
	 * @param element
	 *            an {@link KeywordFeatureElement} as an alert which you want to
	 *            add
	 */
	public void addElement(final KeywordFeatureElement element) {
		if (element == null) {
			throw new NullPointerException("Null element.");
		}
		// Membership follows KeywordFeatureElement equality, so adding an equal element again
		// changes no count.
		this.features.add(element);
		// add map
		String type = element.getType();
		// Worked case: adding one element of type "t", category "c" and value "v" to an empty
		// feature makes getSize(), getSize("t"), getSize("t","c") and getSize("t","c","v") each 1,
		// with one set created at each level.
		Set<KeywordFeatureElement> elementSet = typeToFeatureElementsMap.get(type);
		if (elementSet == null) {
			elementSet = new HashSet<KeywordFeatureElement>();
			typeToFeatureElementsMap.put(type, elementSet);
		}
		elementSet.add(element);
		String cat = element.getCategory();
		Map<String, Set<KeywordFeatureElement>> catToElementsMap = typeCatToFeatureElementsMap.get(type);
		if (catToElementsMap == null) {
			catToElementsMap = new HashMap<String, Set<KeywordFeatureElement>>();
			typeCatToFeatureElementsMap.put(type, catToElementsMap);
		}
		// elementSet is reused here for the category-level set, after the type-level one has been
		// updated.
		elementSet = catToElementsMap.get(cat);
		if (elementSet == null) {
			elementSet = new HashSet<KeywordFeatureElement>();
			catToElementsMap.put(cat, elementSet);
		}
		elementSet.add(element);
		String val = element.getValue();
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToElementsMap = typeCatValToFeatureElementsMap.get(type);
		if (catValToElementsMap == null) {
			catValToElementsMap = new HashMap<String, Map<String, Set<KeywordFeatureElement>>>();
			typeCatValToFeatureElementsMap.put(type, catValToElementsMap);
		}
		Map<String, Set<KeywordFeatureElement>> valToElementsMap = catValToElementsMap.get(cat);
		if (valToElementsMap == null) {
			valToElementsMap = new HashMap<String, Set<KeywordFeatureElement>>();
			catValToElementsMap.put(cat, valToElementsMap);
		}
		// Same reuse for the value-level set, the deepest of the three.
		elementSet = valToElementsMap.get(val);
		if (elementSet == null) {
			elementSet = new HashSet<KeywordFeatureElement>();
			valToElementsMap.put(val, elementSet);
		}
		elementSet.add(element);
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s as alert ones.
	 * 
	 * @return all {@link KeywordFeatureElement}s as alert ones
	 */
	public KeywordFeatureElement[] getFeatureElements() {
		final KeywordFeatureElement[] elements = this.features.toArray(EMPTY_ELEMENT_ARRAY);
		// Each call returns a new array sorted by ElementComparator, since a HashSet has no stable
		// order, and callers may reorder it without touching this feature. With no elements the
		// shared zero-length constant is returned instead.
		Arrays.sort(elements, new KeywordFeatureElement.ElementComparator());
		return elements;
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s as alert ones with its type.
	 * 
	 * @param type
	 *            a type of {@link KeywordFeatureElement}s you want
	 * @return all {@link KeywordFeatureElement}s as alert ones
	 */
	public KeywordFeatureElement[] getFeatureElements(final String type) {
		Set<KeywordFeatureElement> elementSet = typeToFeatureElementsMap.get(type);
		if (elementSet != null) {
			KeywordFeatureElement[] elements = elementSet.toArray(EMPTY_ELEMENT_ARRAY);
			Arrays.sort(elements, new KeywordFeatureElement.ElementComparator());
			return elements;
		}
		// An unknown type gives the shared empty array rather than null, so callers can loop
		// without a check.
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s as alert ones with its type
	 * and cat.
	 * 
	 * @param type
	 *            a type of {@link KeywordFeatureElement}s you want
	 * @param cat
	 *            a category of {@link KeywordFeatureElement}s you want
	 * @return all {@link KeywordFeatureElement}s as alert ones
	 */
	public KeywordFeatureElement[] getFeatureElements(final String type, final String cat) {
		Map<String, Set<KeywordFeatureElement>> catToElementsMap = typeCatToFeatureElementsMap.get(type);
		if (catToElementsMap != null) {
			Set<KeywordFeatureElement> elementSet = catToElementsMap.get(cat);
			if (elementSet != null) {
				KeywordFeatureElement[] elements = elementSet.toArray(EMPTY_ELEMENT_ARRAY);
				Arrays.sort(elements, new KeywordFeatureElement.ElementComparator());
				return elements;
			}
			// A known type with an unknown category is also empty, not null.
			return EMPTY_ELEMENT_ARRAY;
		}
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s as alert ones with its type,
	 * cat, and val.
	 * 
	 * @param type
	 *            a type of {@link KeywordFeatureElement}s you want
	 * @param cat
	 *            a category of {@link KeywordFeatureElement}s you want
	 * @param val
	 *            a value of {@link KeywordFeatureElement}s you want
	 * @return all {@link KeywordFeatureElement}s as alert ones
	 */
	public KeywordFeatureElement[] getFeatureElements(final String type, final String cat, final String val) {
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToElementsMap = typeCatValToFeatureElementsMap.get(type);
		if (catValToElementsMap != null) {
			Map<String, Set<KeywordFeatureElement>> valToElementsMap = catValToElementsMap.get(cat);
			if (valToElementsMap != null) {
				Set<KeywordFeatureElement> elementSet = valToElementsMap.get(val);
				if (elementSet != null) {
					KeywordFeatureElement[] elements = elementSet.toArray(EMPTY_ELEMENT_ARRAY);
					Arrays.sort(elements, new KeywordFeatureElement.ElementComparator());
					return elements;
				}
				return EMPTY_ELEMENT_ARRAY;
			}
			return EMPTY_ELEMENT_ARRAY;
		}
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Returns alert types.
	 * 
	 * @return alert types
	 */
	public String[] getTypes() {
		// Type names come back in natural String order, as a fresh array on every call.
		String[] types = this.typeToFeatureElementsMap.keySet().toArray(new String[0]);
		Arrays.sort(types);
		return types;
	}

	/**
	 * Returns alert categories which has the specified type.
	 * 
	 * @param type
	 *            an alert type you specified
	 * @return alert categories
	 */
	public String[] getCategories(final String type) {
		Map<String, Set<KeywordFeatureElement>> catToFeatureElementsMap = typeCatToFeatureElementsMap.get(type);
		if (catToFeatureElementsMap != null) {
			String[] categories = catToFeatureElementsMap.keySet().toArray(new String[0]);
			Arrays.sort(categories, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
			return categories;
		}
		// An unknown type gives a new empty array, never null.
		return new String[0];
	}

	/**
	 * Returns alert values which has the specified type and category.
	 * 
	 * @param type
	 *            an alert type you specified
	 * @param cat
	 *            an alert category you specified
	 * @return alert values
	 */
	public String[] getValues(final String type, final String cat) {
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToFeatureElementsMap = typeCatValToFeatureElementsMap.get(type);
		if (catValToFeatureElementsMap != null) {
			Map<String, Set<KeywordFeatureElement>> valToFeatureElementsMap = catValToFeatureElementsMap.get(cat);
			if (valToFeatureElementsMap != null) {
				String[] values = valToFeatureElementsMap.keySet().toArray(new String[0]);
				Arrays.sort(values);
				return values;
			}
			return new String[0];
		}
		return new String[0];
	}

	/**
	 * Returns a number of {@link KeywordFeatureElement}s as alert ones.
	 * 
	 * @return a number of {@link KeywordFeatureElement}s as alert ones
	 */
	public int getSize() {
		// Counts distinct elements over all types.
		return this.features.size();
	}

	/**
	 * Returns a number of {@link KeywordFeatureElement}s as alert ones with
	 * type field.
	 * 
	 * @param type
	 *            a type which you want to search
	 * @return a number of {@link KeywordFeatureElement}s as alert ones
	 */
	public int getSize(final String type) {
		Set<KeywordFeatureElement> elementSet = typeToFeatureElementsMap.get(type);
		return elementSet != null ? elementSet.size() : 0;
	}

	/**
	 * Returns a number of {@link KeywordFeatureElement}s as alert ones with
	 * type and category field.
	 * 
	 * @param type
	 *            a type which you want to search
	 * @param cat
	 *            a category which you want to search
	 * @return a number of {@link KeywordFeatureElement}s as alert ones
	 */
	public int getSize(final String type, final String cat) {
		Map<String, Set<KeywordFeatureElement>> catToFeatureElementsMap = typeCatToFeatureElementsMap.get(type);
		if (catToFeatureElementsMap != null) {
			Set<KeywordFeatureElement> elementSet = catToFeatureElementsMap.get(cat);
			// A missing type or category counts as zero.
			return elementSet != null ? elementSet.size() : 0;
		}
		return 0;
	}

	/**
	 * Returns a number of {@link KeywordFeatureElement}s as alert ones with
	 * type, category, and value field.
	 * 
	 * @param type
	 *            a type which you want to search
	 * @param cat
	 *            a category which you want to search
	 * @param val
	 *            a value which you want to search
	 * @return a number of {@link KeywordFeatureElement}s as alert ones
	 */
	public int getSize(final String type, final String cat, final String val) {
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToFeatureElementsMap = typeCatValToFeatureElementsMap.get(type);
		if (catValToFeatureElementsMap != null) {
			Map<String, Set<KeywordFeatureElement>> valToFeatureElementsMap = catValToFeatureElementsMap.get(cat);
			if (valToFeatureElementsMap != null) {
				Set<KeywordFeatureElement> elementSet = valToFeatureElementsMap.get(val);
				// Zero whenever any of the three keys is absent.
				return elementSet != null ? elementSet.size() : 0;
			}
			return 0;
		}
		return 0;
	}

}
