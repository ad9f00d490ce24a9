/*
 * Plain holder for one navigation entry's paging values and display flags, filled either field by
 * field after the no-argument constructor or all at once through the full constructor.
 */
package com.ibm.es.nuvo.search;

class NavigationItem {

  public String  name            = "";
  public int     resultOffset    = 0;
  public int     startNumber     = 0;
  public int     endNumber       = 0;
  public int     pageNumber      = 0;
  public boolean numbersDrawable = false;
  public boolean iconClickable   = false;
  public String  linkLocation    = "";
  
  /**
   * Leaves every field at its default: empty strings, zeros and false.
   */
  public NavigationItem() {    
  }
  
  // Constructor
  public NavigationItem( String  Name,
                         int     ResultOffset,
                         int     StartNumber,
                         int     EndNumber,
                         int     PageNumber,
                         boolean NumbersDrawable,
                         boolean IconClickable,
                         String  LinkLocation ) {

     // Copies each argument into the field of the same name, lowercased, with no checks.
     name            = Name           ;
     resultOffset    = ResultOffset   ;
     startNumber     = StartNumber    ;
     endNumber       = EndNumber      ;
     pageNumber      = PageNumber     ;
     numbersDrawable = NumbersDrawable;
     iconClickable   = IconClickable  ;
     linkLocation    = LinkLocation   ;

  } // end of constructor

} // end of class
