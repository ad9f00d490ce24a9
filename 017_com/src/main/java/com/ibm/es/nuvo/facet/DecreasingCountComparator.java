/*
 * A comparator that puts FacetNode objects with larger counts first.
 */
package com.ibm.es.nuvo.facet;

import java.io.Serializable;
import java.util.Comparator;

public class DecreasingCountComparator implements Comparator<FacetNode>, Serializable {

  private static final long serialVersionUID = 8648118768658865760L;

  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public DecreasingCountComparator(){
  }

  /**
   * Returns -1 when a has the larger count, so with counts 5 and 3 the node with 5 sorts first.
   * Equal counts give 0.
   */
  public int compare(FacetNode a, FacetNode b){

    int aCount = a.getCount();
    int bCount = b.getCount();
    if(aCount > bCount){
      return -1;
    }
    else if(aCount < bCount){
      return 1;
    }
    else return 0;
  }
}
