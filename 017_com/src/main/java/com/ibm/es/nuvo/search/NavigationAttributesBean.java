package com.ibm.es.nuvo.search;

import org.apache.xerces.impl.xs.opti.DefaultDocument;
import org.w3c.dom.Document;

public class NavigationAttributesBean {
  /** Copyright statement. */
  private static final String copyright =
    "Acme Confidential OCO Source Materials 5724-R21 \u00A9 Copyright Acme Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private NavigationItemList naviItemList = null;
  
  // Constructor
  public NavigationAttributesBean(int currentResultOffset, int resultsPerPage, int totalHits ) {
    
    // adjust the offset to the start of a page
    // within the range of hits
    if( currentResultOffset >= totalHits ) {
      // This uses integer division. Example: 25 hits at 10 per page gives offset 20, the 0-based
      // start of the last page.
      Double d = Math.floor((totalHits - 1) / resultsPerPage) * resultsPerPage;
      currentResultOffset = d.intValue();
    }
    
    // Rounds down to a 0-based page start. Example: offset 27 at 10 per page gives 20.
    // resultsPerPage must not be 0, or this throws ArithmeticException.
    Double d = Math.floor((currentResultOffset)     / resultsPerPage) * resultsPerPage;
    currentResultOffset = d.intValue();
    // Negative offsets can round to a negative page start, for example -15 gives -10, so they are
    // raised to 0.
    if( currentResultOffset < 0 ) currentResultOffset = 0;

    // Create item list
    naviItemList = new NavigationItemList();

    // Current page
    NavigationItem naviItem = new NavigationItem();
    if( totalHits > 0 ) {
      naviItem.numbersDrawable    = true;
      naviItem.iconClickable      = true;
    }
    naviItem.resultOffset             = currentResultOffset;
    // startNumber is 1-based. Example: offset 20 at 10 per page shows 21 to 30, with the end
    // capped at totalHits.
    naviItem.startNumber              = currentResultOffset + 1;
    naviItem.endNumber                = currentResultOffset + resultsPerPage;
    if( naviItem.endNumber > totalHits ) naviItem.endNumber = totalHits;
    
    // Offset 20 at 10 per page is page 3.
    naviItem.pageNumber               = ((naviItem.resultOffset)   / resultsPerPage) + 1;
    naviItemList.addItem("current", naviItem);
  } // end of constructor
  
  // Return a XML document representing the NavigationAttributeBean object's internal state
  public Document getNavigationItemsAsXML() {
    // For now, this function just creates an empty XML document.  Don't use it.
    return new DefaultDocument();
  }

} // end of class
