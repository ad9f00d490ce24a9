package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Feature;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a standard feature in a document.
 * A standard feature can contain any number of keyword feature elements.
 *
 */
public class StandardFeature implements Feature {

	private static final long serialVersionUID = 1L;

	/**
	 * A constant that inidcates this feature's type value.
	 */
	public static final String TYPE = "standard";

	/**
	 * Empty feature element array.
	 */
	private static final KeywordFeatureElement[] EMPTY_ELEMENT_ARRAY = new KeywordFeatureElement[0];

	/**
	 * Keyword feature elements.
	 */
	private Set<KeywordFeatureElement> featureElements;

	/**
	 * Keyword feature elements map indexed by its type.
	 *
	 * type -> feature elements which have same type value.
	 */
	private Map<String, Set<KeywordFeatureElement>> typeToFeatureElementsMap;

	/**
	 * Keyword feature elements map indexed by its type and category.
	 *
	 * type -> (category -> feature elements which have same type value and category value)
	 */
	private Map<String, Map<String, Set<KeywordFeatureElement>>> typeCatToFeatureElementsMap;

	/**
	 * Keyword feature elements map indexed by its type, category and value.
	 *
	 * type -> (category -> (value -> feature elements which have same type value, category value and value value))
	 */
	private Map<String, Map<String, Map<String, Set<KeywordFeatureElement>>>> typeCatValToFeatureElementsMap;

	/**
	 * Construct an StandardFeature object.
	 */
	public StandardFeature() {
		// The element set and the three indexes must stay in step. addElement is the only method
		// that writes to them, and it updates all four.
		this.featureElements = new HashSet<KeywordFeatureElement>();
		this.typeToFeatureElementsMap = new HashMap<String, Set<KeywordFeatureElement>>();
		this.typeCatToFeatureElementsMap = new HashMap<String, Map<String, Set<KeywordFeatureElement>>>();
		this.typeCatValToFeatureElementsMap = new HashMap<String, Map<String, Map<String, Set<KeywordFeatureElement>>>>();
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
	public void addElement(KeywordFeatureElement element) {
		if (element == null) { throw new NullPointerException("Null element."); }
		// Equal elements collapse to one entry here and in every index, so the sizes count
		// distinct elements. Positions and occurrence ID feed hashCode, so they must not change
		// after the element has been added.
		this.featureElements.add(element);

		// create element map by element's type.
		String type = element.getType();
		// A null type is a valid HashMap key and gets its own bucket. The same holds for a null
		// category or value below.
		Set<KeywordFeatureElement> elementSet = this.typeToFeatureElementsMap.get(type);
		if (elementSet == null) {
			elementSet = new HashSet<KeywordFeatureElement>();
			this.typeToFeatureElementsMap.put(type, elementSet);
		}
		elementSet.add(element);

		// create elements map by element's type and category.
		String cat = element.getCategory();
		Map<String, Set<KeywordFeatureElement>> catToElementsMap = this.typeCatToFeatureElementsMap.get(type);
		if (catToElementsMap == null) {
			catToElementsMap = new HashMap<String, Set<KeywordFeatureElement>>();
			this.typeCatToFeatureElementsMap.put(type, catToElementsMap);
		}
		elementSet = catToElementsMap.get(cat);
		if (elementSet == null) {
			elementSet = new HashSet<KeywordFeatureElement>();
			catToElementsMap.put(cat, elementSet);
		}
		elementSet.add(element);

		// create elements map by element's type, category and value.
		String val = element.getValue();
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToElementsMap = this.typeCatValToFeatureElementsMap.get(type);
		if (catValToElementsMap == null) {
			catValToElementsMap = new HashMap<String, Map<String, Set<KeywordFeatureElement>>>();
			this.typeCatValToFeatureElementsMap.put(type, catValToElementsMap);
		}
		Map<String, Set<KeywordFeatureElement>> valToElementsMap = catValToElementsMap.get(cat);
		if (valToElementsMap == null) {
			valToElementsMap = new HashMap<String, Set<KeywordFeatureElement>>();
			catValToElementsMap.put(cat, valToElementsMap);
		}
		elementSet = valToElementsMap.get(val);
		if (elementSet == null) {
			elementSet = new HashSet<KeywordFeatureElement>();
			valToElementsMap.put(val, elementSet);
		}
		elementSet.add(element);
	}

	/**
	 * Return holding feature elements.
	 *
	 * @return Holding feature elements. This method never returns null.
	 */
	public KeywordFeatureElement[] getFeatureElements() {
		// Each call builds a new array sorted by ElementComparator. When nothing is held, the
		// shared zero-length constant is returned.
		KeywordFeatureElement[] elements = this.featureElements.toArray(EMPTY_ELEMENT_ARRAY);
		Arrays.sort(elements,new KeywordFeatureElement.ElementComparator());
		return elements;
	}

	/**
	 * Return holding feature elements whose types is equal to <code>type</code>.
	 *
	 * @return Holding feature elements. This method never returns null.
	 */
	public KeywordFeatureElement[] getFeatureElements(String type) {
		// A type that was never added yields the shared empty array rather than null.
		Set<KeywordFeatureElement> elementSet = this.typeToFeatureElementsMap.get(type);
		if(elementSet!=null){
			KeywordFeatureElement[] elements =elementSet.toArray(EMPTY_ELEMENT_ARRAY);
			Arrays.sort(elements,new KeywordFeatureElement.ElementComparator());
			return elements;
		}
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Return holding feature elements whose types is equal to <code>type</code>
	 * and categories is equal to <code>cat</code>.
	 *
	 * @return Holding feature elements. This method never returns null.
	 */
	public KeywordFeatureElement[] getFeatureElements(String type,String cat) {
		// A missing type or a missing category under it yields the shared empty array.
		Map<String, Set<KeywordFeatureElement>> catToElementsMap = this.typeCatToFeatureElementsMap.get(type);
		if(catToElementsMap!=null){
			Set<KeywordFeatureElement> elementSet = catToElementsMap.get(cat);
			if(elementSet!=null){
				KeywordFeatureElement[] elements =elementSet.toArray(EMPTY_ELEMENT_ARRAY);
				Arrays.sort(elements,new KeywordFeatureElement.ElementComparator());
				return elements;
			}
			return EMPTY_ELEMENT_ARRAY;
		}
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Return holding feature elements whose types is equal to <code>type</code>
	 * and categories is equal to <code>cat</code>
	 * and values is equal to <code>val</code>.
	 *
	 * @return Holding feature elements. This method never returns null.
	 */
	public KeywordFeatureElement[] getFeatureElements(String type,String cat,String val){
		// A gap at any level of the type, category and value path yields the shared empty array.
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToElementsMap = this.typeCatValToFeatureElementsMap.get(type);
		if(catValToElementsMap!=null){
			Map<String, Set<KeywordFeatureElement>> valToElementsMap = catValToElementsMap.get(cat);
			if(valToElementsMap!=null){
				Set<KeywordFeatureElement> elementSet = valToElementsMap.get(val);
				if(elementSet!=null){
					KeywordFeatureElement[] elements =elementSet.toArray(EMPTY_ELEMENT_ARRAY);
					Arrays.sort(elements,new KeywordFeatureElement.ElementComparator());
					return elements;
				}
				return EMPTY_ELEMENT_ARRAY;
			}
			return EMPTY_ELEMENT_ARRAY;
		}
		return EMPTY_ELEMENT_ARRAY;
	}

	/**
	 * Return type list.
	 *
	 * @return Type list array. This method never returns null.
	 */
	public String[] getTypes(){
		// Types, categories and values come back in natural String order, not in element order.
		String[] types = this.typeToFeatureElementsMap.keySet().toArray(new String[0]);
		Arrays.sort(types);
		return types;
	}

	/**
	 * Return category list.
	 *
	 * @return Category list array. This method never returns null.
	 */
	public String[] getCategories(String type) {
		Map<String, Set<KeywordFeatureElement>> catToFeatureElementsMap = this.typeCatToFeatureElementsMap.get(type);
		if(catToFeatureElementsMap!=null){
			String[] categories = catToFeatureElementsMap.keySet().toArray(new String[0]);
			Arrays.sort(categories, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
			return categories;
		}
		else {
			return new String[0];
		}
	}

	/**
	 * Return value list.
	 *
	 * @return Value list array. This method never returns null.
	 */
	public String[] getValues(String type,String cat) {
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToFeatureElementsMap = this.typeCatValToFeatureElementsMap.get(type);
		if(catValToFeatureElementsMap!=null){
			Map<String, Set<KeywordFeatureElement>> valToFeatureElementsMap = catValToFeatureElementsMap.get(cat);
			if(valToFeatureElementsMap!=null){
				String[] values = valToFeatureElementsMap.keySet().toArray(new String[0]);
				Arrays.sort(values);
				return values;
			}
			else {
				return new String[0];
			}
		}
		else {
			return new String[0];
		}
	}

	/**
	 * Return number of keyword feature elements.
	 *
	 * @return Number of keyword feature elements.
	 */
	public int getSize(){
		// Adding an element equal to one already held does not raise this count.
		return this.featureElements.size();
	}

	/**
	 * Return number of keyword feature eleemnts by types.
	 *
	 * @param type
	 */
	public int getSize(String type){
		Set<KeywordFeatureElement> elementSet = this.typeToFeatureElementsMap.get(type);
		return (elementSet!=null)?elementSet.size():0;
	}

	/**
	 * Return number of keyword feature eleemnts by types and categories.
	 *
	 * @param type
	 */
	public int getSize(String type, String cat){
		Map<String, Set<KeywordFeatureElement>> catToFeatureElementsMap = this.typeCatToFeatureElementsMap.get(type);
		if(catToFeatureElementsMap!=null){
			Set<KeywordFeatureElement> elementSet = catToFeatureElementsMap.get(cat);
			return (elementSet!=null)?elementSet.size():0;
		}
		else {
			return 0;
		}
	}

	/**
	 * Return number of keyword feature eleemnts by types, categories and value.
	 *
	 * @param type
	 */
	public int getSize(String type, String cat, String val){
		// A gap at any level of the path counts as zero rather than failing.
		Map<String, Map<String, Set<KeywordFeatureElement>>> catValToFeatureElementsMap = this.typeCatValToFeatureElementsMap.get(type);
		if(catValToFeatureElementsMap!=null){
			Map<String, Set<KeywordFeatureElement>> valToFeatureElementsMap = catValToFeatureElementsMap.get(cat);
			if(valToFeatureElementsMap!=null){
				Set<KeywordFeatureElement> elementSet = valToFeatureElementsMap.get(val);
				return (elementSet!=null)?elementSet.size():0;
			}
			else {
				return 0;
			}
		}
		else {
			return 0;
		}
	}


}
