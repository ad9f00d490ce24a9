package com.ibm.es.nuvo.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map of <key,timeStamp> whose entries can be checked for expiry and removed.
 * NOTE: This class is not thread safe!
 */
public class ExpiryMap implements Serializable
{
  private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been deposited " + "with the U.S. Copyright Office.";

  private static final long serialVersionUID = 1L;
  /**
   * Keys map to the time stamps passed to put. Entries are only dropped when checkAndRemoveExpired
   * or removeExpired is called with a current time, never on read.
   */
  private HashMap<String, Long> entries;
  private long timeOutDuration = 0L;

  /**
   * Returns all the keys of the map
   */
  public Set<String> keySet()
  {
    // This is the HashMap's live key view: it reflects later puts and removals, and removing from
    // it removes the entry.
    return entries.keySet();
  }

  /**
   * Return the number of entries in the map.
   * NOTE:this includes expired entries.
   */
  public int size()
  {
    return this.entries.size();
  }

  /**
   * Test if the map is empty
   * NOTE: this includes expired entries
   */
  public boolean isEmpty()
  {
    return this.size() == 0;
  }

  /**
   * Checks if a key exists in the map. The entry is removed if the given time is
   * earlier than its time stamp less the time out duration.
   * @returns false if the entry doesn't exist or has been removed, true otherwise
   */

  public boolean checkAndRemoveExpired(String key, long currTimeInMillis)
  {
    boolean entryExists = false;
    if (entries.containsKey(key))
    {
      if (currTimeInMillis >= this.getValue(key) - timeOutDuration)
      {
        entryExists = true;
      }
      else
      {
        //remove entry
        entries.remove(key);
        entryExists = false;
      }
    }
    return entryExists;
  }

  /**
   * Check if a key exists in the map, regardless if the entry has expired
   */

  public boolean containsKey(String key)
  {
    return entries.containsKey(key);
  }

  /**
   * Return the time stamp associated with a key in the map
   * or return zero, if no entry exists
   */
  public Long getValue(String key)
  {
    // A missing key gives 0, so an absent key and a stored stamp of 0 look alike here; use
    // containsKey to tell them apart.
    Long value = entries.get(key);
    if (value == null)
    {
      value = 0L;
    }
    return value;
  }

  /**
   * Save the current time stamp with a key in the map
   */
  public void put(String key, Long timeStampInMills)
  {
    // Replaces any earlier stamp for the same key.
    entries.put(key, timeStampInMills);
  }

  /**
   * Scan the map for entries which have expired and remove them
   */
  public void removeExpired(long currTimeInMillis)
  {
    // Keys are collected during the scan and removed afterwards, because removing from the HashMap
    // while iterating its entry set would throw ConcurrentModificationException.
    List<String> removeEntries;
    removeEntries = new ArrayList<String>();
    for (Map.Entry<String, Long> hashEntry : entries.entrySet())
    {
      String key = hashEntry.getKey();
      //An entry expires when the time is earlier than its time stamp less the duration
      if (currTimeInMillis >= hashEntry.getValue() - this.timeOutDuration)
      {
        //entry is valid
        continue;
      }
      else
      {
        removeEntries.add(key);
      }
    }
    //remove all items in list from map
    int numToRemove = removeEntries.size();
    for (int index = 0; index < numToRemove; index++)
    {
      entries.remove(removeEntries.get(index));
    }
  }

  /**
   * Constructor for ExpiryMap
   */
  public ExpiryMap(long durationOfEntry)
  {
    //on construction, just create an empty map
    entries = new HashMap<String, Long>();
    // durationOfEntry is subtracted from each stamp when testing expiry, so it must use the same
    // unit as the times passed in.
    this.timeOutDuration = durationOfEntry;
  }

}
