/*
 * Accumulates a count and a score for one taxonomy category ordinal and turns them into a Facet.
 * The totals only grow by merging other instances through visitByOtherWorkingFacet. yieldAFacet
 * copies the count, and the score as relevance, into a FacetImpl whose CategoryInfo is either
 * looked up by ordinal in the taxonomy index or a shared placeholder.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;

import java.io.IOException;

public class WorkingFacet
{
  /**
   * One shared instance is given to every facet built with createCategoryInfo false.
   */
  private static final CategoryInfo OTHER_CATEGORY_INFO = new CategoryInfoImpl("other ID", "other label");
  
  private int counter;
  private double score;
  
  private int _identifierCategory;
  private int _depth;
  
  public WorkingFacet(OrdinalPath path, int identifierCategoryIndex)
  {
    counter = 0;
    score = 0;

    // The depth is one more than the component index, so component 0 gives depth 1.
    _depth = identifierCategoryIndex + 1;
    _identifierCategory = path.get(identifierCategoryIndex);
  }
  
  public WorkingFacet(OrdinalPath path)
  {
    // Takes the last component, so the depth equals the number of components.
    this(path, path.getNumOfComponents() - 1);
  }

  public WorkingFacet(int ordinal)
  {
    // The depth stays 0 with this constructor.
    _identifierCategory = ordinal;
  }

  public void visitByOtherWorkingFacet(WorkingFacet wf)
  {
    counter += wf.counter;
    score += wf.score;
  }

  public int getCounter()
  {
    return counter;
  }

  public double getScore()
  {
    return score;
  }

  public double getRelevance()
  {
    return score;
  }
  
  public Facet yieldAFacet(TaxonomyIndexReader taxonomyIndex, boolean createCategoryInfo) throws IOException
  {
    Facet facet = null;
    CategoryInfo categoryInfo = null;

    if (createCategoryInfo)
    {
      try
      {
        categoryInfo = taxonomyIndex.getCategoryInfoByOrdinal(_identifierCategory);
      }
      catch (IOException ioe)
      {
        System.err.println("could not get CategoryInfo for category ordinal " + _identifierCategory + " " + ioe.toString());
        // The error is logged and rethrown, so no facet is returned.
        throw ioe;
      }
    }
    else
    {
      categoryInfo = OTHER_CATEGORY_INFO;
    }
    facet = new FacetImpl(categoryInfo);
    
    ((FacetImpl)facet).setCount(counter);
    ((FacetImpl)facet).setRelevanceScore(getRelevance());
    
    return facet;
  } // yieldAFacet
  
  public int getIdentifierCategory()
  {
    return _identifierCategory;
  }

  public int getDepth()
  {
    return _depth;
  }
}
