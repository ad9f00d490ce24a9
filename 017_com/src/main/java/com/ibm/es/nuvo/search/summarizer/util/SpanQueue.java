package com.ibm.es.nuvo.search.summarizer.util;

import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.util.PriorityQueue;

/** Priority queue for span positions. Spans are sorted by doc no (primary key),
 *  start position (secondary key), and end position (tertiary key).
 *  Note that this queue might contain spans referring to different fields. */
public class SpanQueue extends PriorityQueue
{
  private static final String COPYRIGHT = 
     "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
     "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
     "The source code for this program is not published or otherwise divested of " +
     "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** Constructor of priority queue.
   *  @param size Capacity of priority queue. */
  public SpanQueue(int size)
  {
    initialize(size);
  }

  /** Less-than operator of priority queue
   *  @param obj1 First <code>Spans</code> to be compared.
   *  @param obj2 Second <code>Spans</code> to be compared.
   *  @return True, if obj1 is less than (i.e., before) obj2. */
  protected final boolean lessThan(Object obj1, Object obj2)
  {
    Spans spans1 = (Spans) obj1;
    Spans spans2 = (Spans) obj2;
    if (spans1.doc() == spans2.doc())
    { // Docs are equal --> compare <st,end> positions
      if (spans1.start() == spans2.start())
        return (spans1.end() < spans2.end());
      else
        return (spans1.start() < spans2.start());
    }
    else
      return (spans1.doc() < spans2.doc());
  }
}

/* eof */
