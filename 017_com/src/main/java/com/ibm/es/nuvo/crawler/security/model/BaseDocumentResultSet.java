package com.ibm.es.nuvo.crawler.security.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//
// The BaseDocumentResultSet class implements the DocumentResultSet interface
// and manages a list of document results.
//
public class BaseDocumentResultSet implements DocumentResultSet 
{  
  private static final String COPYRIGHT = 
    "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  
  // resultSet that is being managed
  private List<DocumentResult> resultSet = new ArrayList<DocumentResult>();
  
  // estimated size of the result set (see IF definition)
  private int estimatedResultSize = 10;

  
  //
  // iterator support for the DocumentResultSet interface
  //
  public Iterator<DocumentResult> iterator() {
    // This iterates the live list, so adding a result while iterating makes the ArrayList iterator
    // throw ConcurrentModificationException on its next step.
    return resultSet.iterator();
  }

  
  // --------------------------------------------------------------------------
  // Repsonsibility: allows the user to provide a suggested size for the given
  // result set.  The implementation is free to take this as a suggestion and
  // attempt to match it.  However, it is not required to do so in all cases.
  // Primary responsibility is to support the implementation of hasEnoughResults
  // below.
  //
  // @param size that is being suggested
  // --------------------------------------------------------------------------
  public void setBlockSize( int size ) {
    // Zero and negative sizes are ignored, so the block size keeps its previous value, which is 10
    // until a positive size is set.
    if ( size > 0 ) {
      estimatedResultSize = size;
    }
  }
  
  
  // --------------------------------------------------------------------------
  // Responsibility: provides accessor for the estimatedResultSize.  
  //
  // @return estimatedResultSize
  // --------------------------------------------------------------------------
  public int getBlockSize() {
    return estimatedResultSize;
  }

  
  // --------------------------------------------------------------------------
  // Responsibility: adds the provided document result to the list of document
  // results for the current DocumentResultSet.  Invoked by the implementation
  // to add results for a particular request.
  //
  // @param result that is being added to this document result set
  // --------------------------------------------------------------------------
  public void addDocumentResult( DocumentResult result ) {
    // Results keep insertion order. Null and repeated results are stored as given and appear in
    // iteration.
    resultSet.add( result );
  }

  
  // --------------------------------------------------------------------------
  // Responsibility: determines if we have enough results in our result set
  // to satisfy the estimated size of the result set.
  // 
  // @return true if we have enough results, false otherwise
  // --------------------------------------------------------------------------
  public boolean hasEnoughResults() 
  {
    boolean enough = false;
    
    // The test is strictly greater. With the default block size of 10, exactly 10 results still
    // report false, and the eleventh added result is the first to make this true.
    if ( resultSet.size() > estimatedResultSize ) {
      // we have more results than our block size, so we have enough
      enough = true;
    }
    
    return enough;
  }

}
