package com.ibm.es.nuvo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Tree data structure - holds tree data
 *
 */
public class Tree{
  
  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  private Object mObject;
  List<Tree> mChildren = new ArrayList<Tree>();
  
  public Tree( Object object ){
    mObject = object;
  }
  
  /**
   * Get children of the current node
   * @return List of children
   */
  public List<Tree> getChildren(){
    return mChildren;
  }
  
  /**
   * Get the number of children of the current node.
   * @return number of children
   */
  public int getChildrenCount(){
    return mChildren.size();
  }
  
  /**
   * Add a child for the current node.
   * @param child
   */
  public void addChild( Tree child ){
    mChildren.add( child );
  }
  
  /**
   * Get object for which this node has been created.
   * @return Object
   */
  public Object getObject(){
    return mObject;
  }
}
