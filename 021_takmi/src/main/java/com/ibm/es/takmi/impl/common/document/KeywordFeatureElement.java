/*
 * Holds one keyword annotation on a document: a fixed category and value plus an optional type,
 * with a text span, a hyper span and an occurrence ID. Callers set the spans and ID after
 * construction, and all of them start at -1. Equality and hashing cover all eight fields, treating
 * two null strings as equal. toString renders the element as a kw tag, adding an occ child only
 * once an occurrence ID is set. The nested comparator gives a total order, by span first and by
 * strings last, and StandardFeature sorts the arrays it returns with it.
 */
package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.FeatureElement;

import java.util.Comparator;

/**
 * This class represents a keyword feature in a document.
 *
 */
public class KeywordFeatureElement implements FeatureElement {

	private static final long serialVersionUID = 1L;

	/**
	 * A constant that inidcates occurrence ID is not set.
	 */
	public static final int INVALID_OCCURRENCE_ID = -1;

	/**
	 * Category.
	 */
	private final String category;

	/**
	 * Value.
	 */
	private final String value;

	/**
	 * Occurrence ID.
	 */
	private int occ_id;

	/**
	 * Begin position.
	 */
	private int begin;

	/**
	 * End position.
	 */
	private int end;

	/**
	 * Hyper begin position.
	 */
	private int hyperBegin;

	/**
	 * Hyper end position.
	 */
	private int hyperEnd;

	/**
	 * Type.
	 */
	private String type;

	/**
	 * Construct a KeywordFeatureElement object.
	 *
	 * @param category Category.
	 * @param value Value.
	 */
	public KeywordFeatureElement(String category, String value) {
		this(category, value, null);
	}

	/**
	 * Construct a KeywordFeatureElement object.
	 *
	 * @param category Category.
	 * @param value Value.
	 * @param type Type
	 */
	public KeywordFeatureElement(String category, String value, String type) {
		this.category = category;
		this.value = value;
		this.occ_id = INVALID_OCCURRENCE_ID;
		// The -1 defaults mark positions as not yet set, so an element without a position sorts
		// ahead of any element whose begin is zero or more.
		this.begin = -1;
		this.end = -1;
		this.hyperBegin = -1;
		this.hyperEnd = -1;
		this.type = type;
	}

	/**
	 * Set begin position.
	 */
	public final void setBegin(int begin) {
		this.begin = begin;
	}

	/**
	 * Get begin position.
	 */
	public final int getBegin() {
		return this.begin;
	}

	/**
	 * Set end position.
	 */
	public final void setEnd(int end) {
		this.end = end;
	}

	/**
	 * Get end position.
	 */
	public final int getEnd() {
		return this.end;
	}

	/**
	 * Set hyper begin position.
	 */
	public final void setHyperBegin(int hyperBegin) {
		this.hyperBegin = hyperBegin;
	}

	/**
	 * Get hyper begin position.
	 */
	public final int getHyperBegin() {
		return this.hyperBegin;
	}

	/**
	 * Set hyper end position.
	 */
	public final void setHyperEnd(int hyperEnd) {
		this.hyperEnd = hyperEnd;
	}

	/**
	 * Get hyper end position.
	 */
	public final int getHyperEnd() {
		return this.hyperEnd;
	}

	/**
	 * Return category.
	 */
	public final String getCategory() {
		return this.category;
	}

	/**
	 * Return value.
	 */
	public final String getValue() {
		return this.value;
	}

	/**
	 * Set occurrence ID.
	 */
	public final void setOccurrenceID(int occ_id) {
		this.occ_id = occ_id;
	}

	/**
	 * Return occurrence ID.
	 */
	public final int getOccurrenceID() {
		return this.occ_id;
	}

	/**
	 * Return type.
	 */
	public final String getType() {
		return this.type;
	}

	@Override
	public int hashCode() {
		// Combines the same eight fields that equals compares, using the usual multiply-by-31
		// scheme with a null string counting as 0. Positions and occurrence ID are mutable, so
		// changing them while the element sits in a hash-based set or map leaves it filed under
		// its old hash.
		int result = ((category!=null)?category.hashCode():0);
		result = 31*result + ((value!=null)?value.hashCode():0);
		result = 31*result + occ_id;
		result = 31*result + begin;
		result = 31*result + end;
		result = 31*result + hyperBegin;
		result = 31*result + hyperEnd;
		result = 31*result + ((type!=null)?type.hashCode():0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof KeywordFeatureElement)){
			return false;
		}
		KeywordFeatureElement e = (KeywordFeatureElement)o;

		if(this.category!=null) {
			if(!this.category.equals(e.category)){ return false; }
		}
		else {
			if(e.category!=null){ return false; }
		}

		if(this.value!=null) {
			if(!this.value.equals(e.value)){ return false; }
		}
		else {
			if(e.value!=null){ return false; }
		}

		// A null string matches only null, and the five int fields must match exactly.
		if(this.occ_id!=e.occ_id || this.begin!=e.begin || this.end!=e.end || this.hyperBegin!=e.hyperBegin || this.hyperEnd!=e.hyperEnd){ return false; }

		if(this.type!=null) {
			if(!this.type.equals(e.type)){ return false; }
		}
		else {
			if(e.type!=null){ return false; }
		}

		return true;
	}

	@Override
	public String toString(){
		// The occ child carries only id, begin and end, and hyper positions never appear in either
		// form of the output.
		if(this.occ_id!=INVALID_OCCURRENCE_ID){
			return "<kw"+
					((this.category!=null)?(" cat=\""+this.category+"\""):"")+
					((this.value!=null)?(" val=\""+this.value+"\""):"")+
					((this.type!=null)?(" type=\""+this.type+"\""):"")+
					">"+
					"<occ id=\""+this.occ_id+"\" begin=\""+this.begin+"\" end=\""+this.end+"\"/>"+
					"</kw>";
		}
		else {
			return "<kw"+
					((this.category!=null)?(" cat=\""+this.category+"\""):"")+
					((this.value!=null)?(" val=\""+this.value+"\""):"")+
					((this.type!=null)?(" type=\""+this.type+"\""):"")+
					"/>";
		}
	}

	/**
	 * Element comparator.
	 */
	protected static class ElementComparator implements Comparator<KeywordFeatureElement> {

		@Override
		public int compare(KeywordFeatureElement element1, KeywordFeatureElement element2) {
			int result;

			if(element1.begin!=element2.begin){
				return element1.begin-element2.begin;
			}

			if(element1.end!=element2.end){
				// With the same begin, the wider span comes first. For ends 10 and 8 this returns
				// 8 - 10 = -2, so the element ending at 10 precedes the one ending at 8.
				return element2.end-element1.end;
			}

			if(element1.hyperBegin!=element2.hyperBegin){
				return element1.hyperBegin-element2.hyperBegin;
			}

			if(element1.hyperEnd!=element2.hyperEnd){
				return element1.hyperEnd-element2.hyperEnd;
			}

			if(element1.occ_id!=element2.occ_id){
				return element1.occ_id-element2.occ_id;
			}

			// Strings compare with null read as the empty string, so a null type and an empty type
			// tie here and the order falls through to category and then value.
			result = ((element1.type!=null)?element1.type:"").compareTo((element2.type!=null)?element2.type:"");
			if(result != 0){
				return result;
			}

			result = ((element1.category!=null)?element1.category:"").compareTo((element2.category!=null)?element2.category:"");
			if(result != 0){
				return result;
			}

			result = ((element1.value!=null)?element1.value:"").compareTo((element2.value!=null)?element2.value:"");
			if(result != 0){
				return result;
			}

			return 0;
		}
	}
}
