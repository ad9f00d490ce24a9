package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.util.IntKeyHashTable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class can be used for any <i>KeywordFeature</i> object.
 */
public class KeywordFeature implements Feature {

	/**
	 * Fixed so saved instances stay readable after recompiles that leave the fields compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** an unique feature-type */
	public static final String TYPE = "keyword";

	/** a constant for an empty array of {@link KeywordFeatureElement} */
	private static final KeywordFeatureElement[] EMPTY_ELEMENT_ARRAY = new KeywordFeatureElement[0];

	/** keeps the table from occurrence-id to {@link KeywordFeatureElement} */
	private final IntKeyHashTable idToFeatureElementTable = new IntKeyHashTable();
	/**
	 * Besides the occurrence-id table, three indexes group the same elements by type, by type then
	 * category, and by type, category, then value. addElement is their only writer and nothing is
	 * removed, so any set found in them is non-empty.
	 */
	private Map<String, Set<KeywordFeatureElement>> typeToFeatureElementsMap = new HashMap<String, Set<KeywordFeatureElement>>();
	private Map<String, Map<String, Set<KeywordFeatureElement>>> typeCatToFeatureElementsMap = new HashMap<String, Map<String, Set<KeywordFeatureElement>>>();
	private Map<String, Map<String, Map<String, Set<KeywordFeatureElement>>>> typeCatValToFeatureElementsMap = new HashMap<String, Map<String, Map<String, Set<KeywordFeatureElement>>>>();

	/**
	 * Constructs a new {@link KeywordFeature} object.
	 */
	public KeywordFeature() {

	}

	/** @see com.ibm.es.takmi.document.Feature#getType() */
	public String getType() {
		return TYPE;
	}

	/**
	 * Adds the specified {@link KeywordFeatureElement} in this all-in-one
	 * object.
	 * 
	 * @param element
	 *            an {@link KeywordFeatureElement} object you want to add
	 * @throws {@link InternalMilneException}
	 *             thrown if occurrence-id is invalid
	 */
	public void addElement(final KeywordFeatureElement element) throws InternalMilneException {
		if (element == null) {
			throw new NullPointerException("Null element.");
		}

		// Both checks come before any structure is touched, so a rejected element leaves the table
		// and all three indexes unchanged.
		final int id = element.getOccurrenceID();
		// Only -1 is refused as an occurrence id. Other values, negative ones included, are
		// accepted.
		if (id == -1) {
			throw new InternalMilneException("Invalid occurrence id : " + id);
		}
		// Stored under the occurrence id, the key getFeatureElement looks up.
		this.idToFeatureElementTable.put(id, element);
		// add map
		String type = element.getType();
		// Worked case: one element with id 5, type "t", category "c" and value "v" makes
		// getFeatureElement(5) return it, and makes getSize(), getSize("t"), getSize("t","c") and
		// getSize("t","c","v") each 1.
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
		// elementSet is reused for the category-level set, after the type-level set has been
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
		// Again reused, now for the value-level set.
		elementSet = valToElementsMap.get(val);
		if (elementSet == null) {
			elementSet = new HashSet<KeywordFeatureElement>();
			valToElementsMap.put(val, elementSet);
		}
		elementSet.add(element);
	}

	/**
	 * Returns an {@link KeywordFeatureElement} (as same as an occurrence object
	 * on entry) identified with the specified occurrence-id.
	 * 
	 * If method doesn't find any occurrence object with the specified
	 * occurrence-id, null will be returned.
	 * 
	 * @param occId
	 *            an occurrence object you want
	 * @return an {@link KeywordFeatureElement} (as same as an occurrence object
	 *         on entry) identified with the specified occurrence-id
	 */
	public KeywordFeatureElement getFeatureElement(final int occId) {
		// Null when no element was added under this id, and the cast passes null through.
		return (KeywordFeatureElement)this.idToFeatureElementTable.get(occId);
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s.
	 * 
	 * @return all {@link KeywordFeatureElement}s
	 */
	public KeywordFeatureElement[] getFeatureElements() {
		// Unlike the typed overloads, this reads the occurrence-id table, not the type index. The
		// cast requires the returned array to be a KeywordFeatureElement[] at runtime. Sorting by
		// ElementComparator keeps hash order from reaching callers.
		final KeywordFeatureElement[] elements = (KeywordFeatureElement[])this.idToFeatureElementTable.values(EMPTY_ELEMENT_ARRAY);
		Arrays.sort(elements, new KeywordFeatureElement.ElementComparator());
		return elements;
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s with its type.
	 * 
	 * @param type
	 *            a type of {@link KeywordFeatureElement}s you want
	 * @return all {@link KeywordFeatureElement}s with its type
	 */
	public KeywordFeatureElement[] getFeatureElements(final String type) {
		Set<KeywordFeatureElement> elementSet = typeToFeatureElementsMap.get(type);
		if (elementSet != null) {
			KeywordFeatureElement[] elements = elementSet.toArray(EMPTY_ELEMENT_ARRAY);
			// A new array, sorted so the order doesn't depend on HashSet iteration.
			Arrays.sort(elements, new KeywordFeatureElement.ElementComparator());
			return elements;
		}
		// An unknown type gives the shared zero-length array, never null.
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s with its type and cat.
	 * 
	 * @param type
	 *            a type of {@link KeywordFeatureElement}s you want
	 * @param cat
	 *            a category of {@link KeywordFeatureElement}s you want
	 * @return all {@link KeywordFeatureElement}s with its type and cat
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
			// A known type with an unknown category is empty too.
			return EMPTY_ELEMENT_ARRAY;
		}
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Returns all {@link KeywordFeatureElement}s with its type, cat, and val.
	 * 
	 * @param type
	 *            a type of {@link KeywordFeatureElement}s you want
	 * @param cat
	 *            a category of {@link KeywordFeatureElement}s you want
	 * @param val
	 *            a value of {@link KeywordFeatureElement}s you want
	 * @return all {@link KeywordFeatureElement}s with its type, cat, and val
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
	 * Returns types.
	 * 
	 * @return types
	 */
	public String[] getTypes() {
		String[] types = this.typeToFeatureElementsMap.keySet().toArray(new String[0]);
		// Natural String order, as a new array each call.
		Arrays.sort(types);
		return types;
	}

	/**
	 * Returns categories which has the specified type.
	 * 
	 * @param type
	 *            a type you specified
	 * @return categories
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
	 * Returns values which has the specified type and category.
	 * 
	 * @param type
	 *            a type you specified
	 * @param cat
	 *            a category you specified
	 * @return values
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
	 * Returns a number of {@link KeywordFeatureElement}s.
	 * 
	 * @return a number of {@link KeywordFeatureElement}s
	 */
	public int getSize() {
		// Counted from the occurrence-id table, while the typed overloads count set members
		// instead.
		return this.idToFeatureElementTable.size();
	}

	/**
	 * Returns a number of {@link KeywordFeatureElement}s with type field.
	 * 
	 * @param type
	 *            a type which you want to search
	 * @return a number of {@link KeywordFeatureElement}
	 */
	public int getSize(final String type) {
		Set<KeywordFeatureElement> elementSet = typeToFeatureElementsMap.get(type);
		return elementSet != null ? elementSet.size() : 0;
	}

	/**
	 * Returns a number of {@link KeywordFeatureElement}s with type and category
	 * field.
	 * 
	 * @param type
	 *            a type which you want to search
	 * @param cat
	 *            a category which you want to search
	 * @return a number of {@link KeywordFeatureElement}
	 */
	public int getSize(final String type, final String cat) {
		Map<String, Set<KeywordFeatureElement>> catToFeatureElementsMap = typeCatToFeatureElementsMap.get(type);
		if (catToFeatureElementsMap != null) {
			Set<KeywordFeatureElement> elementSet = catToFeatureElementsMap.get(cat);
			// Zero when the type or category is missing.
			return elementSet != null ? elementSet.size() : 0;
		}
		return 0;
	}

	/**
	 * Returns a number of {@link KeywordFeatureElement}s with type, category,
	 * and value field.
	 * 
	 * @param type
	 *            a type which you want to search
	 * @param cat
	 *            a category which you want to search
	 * @param val
	 *            a value which you want to search
	 * @return a number of {@link KeywordFeatureElement}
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
