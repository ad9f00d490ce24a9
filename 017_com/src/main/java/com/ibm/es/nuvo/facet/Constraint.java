package com.ibm.es.nuvo.facet;

import com.ibm.siapi.SiapiException;

/**
 * A facet constraint for a category (has an upper and lower limit and 
 *	what mode we should use to compute our subcategories 
 */

public interface Constraint {
  
  static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  /**
   * Integer.MAX_VALUE stands for no cap on returned subcategories.
   */
  final static int UNLIMITED_RETURNED_SUBCATEGORIES = Integer.MAX_VALUE;

  /**
   * Values for the mode argument of set and the result of getMode. They choose whether
   * subcategories are ordered by relevance, by count or by percentage.
   */
  final static int SUBCATEGORY_RELEVANCE_MODE = -1;	
      //Return subcategories ordered by relevance
  final static int SUBCATEGORY_COUNT_MODE = 0;
      //Return subcategories ordered by count
  final static int SUBCATEGORY_PERCENTAGE_MODE = 1;
  //Return subcategories ordered by percentage
  
  public int getMode();
  
  public double getUpperLimit();
  
  public boolean isUpperLimitInclusive();
  
  public double getLowerLimit();
  
  public boolean isLowerLimitInclusive();
  
  public int getMaxReturnedSubCategories();
  
  public boolean isSubCategoriesInAscendingOrder();
  
  public String getExpression();
  
  /**
   * Sets the mode, the subcategory cap, the ordering and the expression, without upper or lower
   * limits.
   */
  public void set(int mode, 
                  int maxReturnedSubCategories, 
                  boolean subCategoriesInAscendingOrder,
                  String expression)  
    throws SiapiException;

  /**
   * Same as the shorter set, and also sets both limits and whether each limit is inclusive.
   */
  public void set(int mode, 
                  double upperLimit, 
                  boolean upperLimitInclusive, 
                  double lowerLimit, 
                  boolean lowerLimitInclusive, 
                  int maxReturnedSubCategories, 
                  boolean subCategoriesInAscendingOrder,
                  String expression) 
    throws SiapiException;
  
  public boolean isFilterActive();
  
  public boolean isWithinLimits(double d);
  
  public String toString();
}
