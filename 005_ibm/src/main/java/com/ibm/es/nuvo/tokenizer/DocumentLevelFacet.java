package com.ibm.es.nuvo.tokenizer;

import com.ibm.ilel.facet.taxonomy.CategoryPath;

/**
 * Default value class for document level facets, whose scope is the whole
 * document.
 */
public class DocumentLevelFacet extends FacetAnnotation
{
	/**
	 * Constructor
	 */
	public DocumentLevelFacet()
	{
	}
	
	/**
	 * Constructor can build category with elements 
	 * 
	 * @param components
	 */
	public DocumentLevelFacet( CharSequence... components )
	{
		// The path is built from the given components in order.
		categoryPath = new CategoryPath( components );
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (other instanceof DocumentLevelFacet == false )
		{
			return false;
		}
		DocumentLevelFacet dlf = (DocumentLevelFacet) other;
		// equals and hashCode both use only categoryPath, so they stay consistent; instances of
		// subclasses compare equal when paths match.
		return categoryPath.equals(dlf.categoryPath);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return categoryPath.hashCode();
	}
	
}
