/*
 * Orders TakmiCounter objects by their count field through lessThan, which the inherited
 * PriorityQueue uses to compare entries.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.util.PriorityQueue;

/**
 * Priority queue class for use by TakmiCounter
 *
 */
public class TakmiCounterPriorityQueue extends PriorityQueue
{
  private static final String copyright =
    "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
    "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved."+
    "The source code for this program is not published or otherwise "+
    "divested of its trade secrets, irrespective of what has "+
    "been deposited with the U.S. Copyright Office.";	


	public TakmiCounterPriorityQueue(int capacity) {
		initialize(capacity);
	}
	
	protected boolean lessThan(Object a, Object b)
	{
		TakmiCounter counterA = (TakmiCounter)a;
		TakmiCounter counterB = (TakmiCounter)b;
		
		// Equal counts are never less than each other, so counters that tie keep no defined order.
		return counterA.count < counterB.count;
	}

  /**
   * Left empty, so no priority adjustment is ever made for these counters.
   */
  protected void makeMinPriority(Object a, Object b)
  {
  	return;
  }
}
