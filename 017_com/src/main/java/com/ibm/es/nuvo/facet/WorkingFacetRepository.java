/*
 * Holds WorkingFacets in a fixed array indexed through an ordinal-to-slot mapping, so put and get
 * reach a facet by its category ordinal. Only put and get are synchronized. The iterator reads the
 * same array in slot order and skips empty slots.
 */
package com.ibm.es.nuvo.facet;

import java.util.Iterator;

public class WorkingFacetRepository
{
  private static final String 
  copyright = 
  "Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Corp.  2006, 2007. " + 
  "  All Rights Reserved. The source code for this program is not " +
  "published or otherwise divested of its trade secrets, irrespective " +
  "of what has been deposited with the U.S. Copyright Office.";
  
  final private int[] _ordinalToRelativeOrdinal;
  private WorkingFacet[] _data;
  int _numEntries;
  
  public WorkingFacetRepository(int requiredCapacity, int[] ordinalToRelativeOrdinal)
  {
    _data = new WorkingFacet[requiredCapacity];
    _ordinalToRelativeOrdinal = ordinalToRelativeOrdinal;
  }
  
  public synchronized void put(WorkingFacet workingFacet)throws Exception
  {
    // A second facet with the same ordinal replaces the first.
    _data[_ordinalToRelativeOrdinal[workingFacet.getIdentifierCategory()]] = workingFacet;
  }
  
  public synchronized WorkingFacet get(int ordinal)
  {
    // Returns null for an ordinal whose slot was never filled.
    return _data[_ordinalToRelativeOrdinal[ordinal]];
  }

  public Iterator<WorkingFacet> iterator()
  {
    return new WorkingFacetIterator(_data);
  }
  
  public boolean isEmpty()
  {
    // Both this and size report the array's capacity, not the number of slots that hold a facet.
    return (_data.length == 0) ? true : false;
  }
  
  public int size()
  {
    return _data.length;
  }
  
  private class WorkingFacetIterator implements Iterator<WorkingFacet>
  {
    private int currentIndex = 0;

    private WorkingFacet[] data;

    protected WorkingFacetIterator(WorkingFacet[] facets)
    {
      data = facets;
    }

    public boolean hasNext()
    {
      // Empty slots are skipped here, so next returns the right element only after hasNext has
      // been called.
      while (currentIndex < data.length && data[currentIndex] == null)
        currentIndex++;
      
      return currentIndex < data.length;
    }

    public WorkingFacet next()
    {
      return data[currentIndex++];
    }

    /**
     * Calling remove has no effect on the repository.
     */
    public void remove()
    {
      // not allowed, do nothing
    }
  } // WorkingFacetIterator  
} // WorkingFacetRepository
