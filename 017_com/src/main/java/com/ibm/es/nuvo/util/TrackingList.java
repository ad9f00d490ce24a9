package com.ibm.es.nuvo.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A TrackingList is a list of WeakReferences that trims itself
 * of stale references periodically.
 *
 * @param <T>
 */
public class TrackingList<T>{
  
  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  private ArrayList<WeakReference<T>> objects = null;
  private Random random = null;
  
  @SuppressWarnings("unchecked")
  public TrackingList(){
    objects = new ArrayList();
    random = new Random();
  }
  
  /**
   * Add a new object to the tracking list. 
   * @param object
   */
  public void addToTrackingList(T object){
    trimList();
    objects.add(new WeakReference<T>(object));
  }
  
  /**
   * Return a copy of the current list. The caller can work with the list, but should not
   * add data into the list.
   * @return The current list
   */
  @SuppressWarnings("unchecked")
  public List<WeakReference<T>> getList(){
    return (List<WeakReference<T>>) objects.clone();
  }
  
  /**
   * Trim the list to remove any WeakReferences that have become stale. 
   */
  private void trimList(){
    // Trim the list at random on about one in nine additions to avoid a continual growth
    if(random.nextInt(9) == 0){      
      for(int i = objects.size() - 1; i >= 0; i--){
        if( objects.get(i).get() == null ){
          objects.remove(i);
        }
      }
    }
  }
}
