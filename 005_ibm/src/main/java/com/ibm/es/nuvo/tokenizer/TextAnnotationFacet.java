package com.ibm.es.nuvo.tokenizer;

import com.ibm.ilel.facet.taxonomy.CategoryPath;

/**
 * Assigns a category to a range of token positions. Represents a lightweight facet
 * of an annotation. 
 */
public class TextAnnotationFacet extends FacetAnnotation {

	private int beginTokenPosition;    
	private int endTokenPosition;    

	/**
	 * Default constructor. Use {@link #TextAnnotationFacet(int, int, CharSequence...)}
	 * to set the category and positions at once.
	 */
	public TextAnnotationFacet() {
	}
	
	/**
	 * Creates a facet with the given positions and category path components.
	 * @param beginTokenPosition
	 * @param endTokenPosition
	 * @param components
	 */
	public TextAnnotationFacet(int beginTokenPosition, int endTokenPosition, CharSequence ... components) {		
		// categoryPath is the inherited field from FacetAnnotation.
		this.categoryPath = new CategoryPath(components);
		this.beginTokenPosition = beginTokenPosition;
		this.endTokenPosition = endTokenPosition;
	}

	/**
	 * @return the beginTokenPosition
	 */
	public int getBeginTokenPosition() {
		return beginTokenPosition;
	}

	/**
	 * @return the endTokenPosition
	 */
	public int getEndTokenPosition() {
		return endTokenPosition;
	}
	
	public void setBeginTokenPosition(int pos) {
		this.beginTokenPosition = pos;
	}

	public void setEndTokenPosition(int pos) {
		this.endTokenPosition = pos;
	}
	
	/**
	 * Two facets are equal when both positions and the category path match; hashCode uses the same
	 * three fields.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TextAnnotationFacet)) {
			return false;
		}
		TextAnnotationFacet taf = (TextAnnotationFacet)other;
		if (this.beginTokenPosition != taf.beginTokenPosition) {
			return false;
		}
		if (this.endTokenPosition != taf.endTokenPosition) {
			return false;
		}
		return this.categoryPath.equals(taf.categoryPath);
	}
	
	@Override
	public int hashCode() {
		int hc = categoryPath.hashCode();
		// For example, with hc 5, begin 2 and end 3 this gives (5*31+2)*31+3 = 4870.
		return ((hc * 31 + beginTokenPosition) * 31) + endTokenPosition;
	}
}
