package com.ibm.es.nuvo.search;

import java.util.Hashtable;

class NavigationItemList {
  
  /**
   * Hashtable rejects null names and items with NullPointerException. Adding an existing name
   * replaces the earlier item.
   */
  private Hashtable<String,NavigationItem> navigationList = null;

  /** Constructor
  */
  public NavigationItemList() {
    navigationList = new Hashtable<String,NavigationItem>();

  } // end of constructor

  /** Inserts the specified NavigationItem in this table object.
    */
  public void addItem(String itemName, NavigationItem naviItem) {

    navigationList.put( itemName, naviItem );
    
  } // end of method

  /** Returns the specified NavigationItem from this table object.
    */
  public NavigationItem getItem(String itemName) {
    
    // Returns null for a name that was never added.
    return navigationList.get( itemName );

  } // end of method

  /** Returns the number of items.
    */
  public int getSize() {
    
    return navigationList.size()  ;

  } // end of method

} // end of class
