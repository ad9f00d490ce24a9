package com.ibm.es.nuvo.facet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class SonFatherMap  implements Iterator<Integer>  {
	private final static String copyright = "Example Vendor Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public int []_map;
	private int iterIndex;
	public ArrayList<Integer> roots;


	/**
	 * Every entry starts as -1, meaning no father set. Iteration starts at cid 1.
	 */
	public SonFatherMap(int entries) {
		_map = new int[entries];
		for (int i = 0; i < _map.length; i++) 
			_map[i] = -1;
		iterIndex = 1 ;  // cid 0 not used 
	}

	/**
	 * Negative or out-of-range values are reported as IOException.
	 */
	public void put(int son, int father) throws IOException {
		try {
			if ( son < 0 || father < 0 )
				throw new IOException("SonFatherMap.put(): Negative son/father " + son + " father " + father );
			_map[son] = father;
		} catch (  ArrayIndexOutOfBoundsException e) { 
			e.printStackTrace();
			throw new IOException("ArrayIndexOutOfBoundsException SonFatherMap.put() Negative son/father " + son + " father " + father + " " + e.toString());
		}
	}
	
		 /* return the father of this son, -1 if not set, -2 if out of range */ 
	 public final int getFather(final int son) {
		 	if (son < 0 || son >= _map.length)
		 		return -2;
			return _map[son];
	}
	 
	public boolean isEmpty() { return (_map.length == 0); }
	public int size() { return _map.length; }
	

	/**
	 * Advances to the next cid whose father is not set (negative). Only such cids are yielded.
	 */
	public boolean hasNext() {
		while (iterIndex <_map.length) {
			if (_map[iterIndex] < 0 )
				return true;
			iterIndex++;
		}
		return false;
	}
	
	/**
	 * Returns the current index unchecked, so call hasNext first. There is one pass and no reset.
	 */
	public Integer next() { return iterIndex++; }


	/**
	 * Removal is a no-op.
	 */
	public void remove() {
	}
}
