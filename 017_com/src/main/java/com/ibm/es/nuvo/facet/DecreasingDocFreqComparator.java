/*
 * Sorts TakmiCounter objects so that those with a larger numDocsContainingFacet come first.
 */
package com.ibm.es.nuvo.facet;

import java.io.Serializable;
import java.util.Comparator;

/** 
 * Orders counters by decreasing number of documents containing the facet
 */
public class DecreasingDocFreqComparator implements Comparator <TakmiCounter>, Serializable {
 
  private static final long serialVersionUID = -1160586043205666987L;

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public DecreasingDocFreqComparator(){
  }

  /**
   * Returns 1 when a has fewer documents, placing it after b. Counts of 10 and 4 give -1, so the
   * 10 comes first, and ties give 0.
   */
  public int compare(TakmiCounter a, TakmiCounter b){

    int aDocFreq = a.numDocsContainingFacet;
    int bDocFreq = b.numDocsContainingFacet;
    if(aDocFreq < bDocFreq){
      return 1;
    }
    else if(aDocFreq > bDocFreq){
      return -1;
    }
    else return 0;
  }
}
