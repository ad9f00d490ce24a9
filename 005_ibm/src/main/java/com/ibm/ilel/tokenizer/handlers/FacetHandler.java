package com.ibm.ilel.tokenizer.handlers;

import com.ibm.ilel.tokenizer.TokenizerHandler;

/**
 * Interface for tokenizers that support generating facet handlers. Not all tokenizers will support this type of this
 * type of processing.
 * 
 */
public interface FacetHandler extends TokenizerHandler {
	/**
	 * Add a facet to the list of facets
	 * 
	 * @param path
	 *            facet string array
	 * 
	 */
	public void addFacet(CharSequence[] path);

	/**
	 * Add a ranged facet to the list of facets
	 * 
	 * @param path
	 *            facet string array
	 * @param leftValue
	 * @param rightValue
	 * 
	 */
	public void addFacet(CharSequence[] path, int leftValue, int rightValue);
}
