/*
 * Collects ints in an internal array that grows linearly by a fixed step when full, and returns a
 * trimmed copy of just the values added so far.
 */
package com.ibm.es.nuvo.util;

/**
 * A wrapper for an int array which can grow as required
 */
public class ExpandableIntArray
{
  private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been deposited " + "with the U.S. Copyright Office.";

  private static final int DefaultGrowthIncrement = 20000;
  private int[] array = null;
  private int nextEntry = 0;
  private int growthIncrement = 0;

  /**
   * The argument is both the initial capacity and the growth step; a negative value throws
   * NegativeArraySizeException.
   */
  public ExpandableIntArray(int growthIncrement)
  {
    //initialize memory
    array = new int[growthIncrement];
    this.growthIncrement = growthIncrement;
  }

  public ExpandableIntArray()
  {
    this(DefaultGrowthIncrement);
  }

  public void add(int i)
  {
    // Grows only when every slot is filled: with an increment of 3, the fourth add grows capacity
    // to 6.
    if (nextEntry == array.length)
    {
      growArray();
    }
    array[nextEntry] = i;
    nextEntry++;
  }

  public int[] toArray()
  {
    // Sized to the count added, so unused capacity is dropped and an empty collector yields a
    // length-0 array.
    int[] result = new int[nextEntry];
    if (nextEntry > 0)
    {
      System.arraycopy(array, 0, result, 0, nextEntry);
    }
    return result;
  }

  private void growArray()
  {
    int[] newArray = new int[array.length + growthIncrement];
    System.arraycopy(array, 0, newArray, 0, array.length);
    array = newArray;
  }
}
