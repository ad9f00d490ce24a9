package com.ibm.supa.search.spans.extended.tags;

import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * Spans of tagged elements. DiffID and SameID merging require matches ordered by doc, then by id.
 */
public interface TagExtSpans extends ExtSpans {

	/**
	 * Returns the numeric tag ID of the current document+match
	 * @return the numeric tag ID of the current document+match
	 */
	public int id();
	
	/**
	 * Returns the last ID (largest seen) of any element in the subtree
	 * starting with this element's tag id. 
	 * @return the last ID (largest seen) of any element in the subtree
	 */
	public int idLast();

	/**
	 * Returns the depth in the tag tree for the element in question
	 * @return the depth in the tag tree for the element in question
	 */
	public int depth();
	
}
