package com.ibm.es.nuvo.facet;

/**
 * <code> FacetImpl </code> implements <code> Facet </code>.
 */
public class FacetImpl implements Facet {

	private CategoryInfo _categoryInfo;
	/**
	 * Count and relevance score both stay 0 until they are set.
	 */
	private int _count;
	private double _relevanceScore;
	
	/**
	 * constructs FacetImpl with the given categoryInfo
	 * 
	 * @param categoryInfo <code> CategoryInfo </code> 
	 */
	public FacetImpl(CategoryInfo categoryInfo)
	{
		_categoryInfo = categoryInfo;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Facet#getCategoryInfo()
	 */
	public CategoryInfo getCategoryInfo() {
		return _categoryInfo;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Facet#getPathFromQualifiedCategory()
	 */
	public CategoryInfo[] getPathFromQualifiedCategory() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Facet#getCount()
	 */
	public int getCount() {
		return _count;
	}

	public void setCount( int count )
	{
		_count = count;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.facet.Facet#getRelevanceScore()
	 */
	public double getRelevanceScore() {
		return _relevanceScore;
	}

	public void setRelevanceScore( double r )
	{
		_relevanceScore = r;
	}
	public double getPercentage(double totalCount)
    {
	   // The division is in double because totalCount is double: a count of 3 out of 12 gives
	   // 25.0. A zero total yields Infinity, or NaN when the count is also 0.
	   return 100 * this.getCount() / totalCount;
    }  
}
