/*
 * A bounded Lucene priority queue of FacetNode objects ordered by count, so its head is the node
 * with the smallest count.
 */
package com.ibm.es.nuvo.facet;

import org.apache.lucene.util.PriorityQueue;

/**
 * Sorted results from term counting 
 */

public class CountPriorityQueue extends PriorityQueue {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


  public CountPriorityQueue(int maxSize){ initialize(maxSize); }

  /**
   * Equal counts return false both ways, so neither node ranks below the other.
   */
  public boolean lessThan(Object a, Object b){
    if(((FacetNode)a).getCount() < ((FacetNode)b).getCount()){
      return true;
    }
     return false;
  }
}
