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
	/** Depth of each cid (the root 0 has 0, its sons 1), -1 for a cid not linked to the root; set by computeDepthAndDimension. */
	public int[] _depth;
	/** Index in roots of the top-level category above each cid, -1 for the root and unlinked cids. */
	public int[] dimension;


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
	 
	/** the dimension of this cid, -2 if out of range */
	public final int getDimension(final int cid) {
		if (cid < 0 || cid >= dimension.length)
			return -2;
		return dimension[cid];
	}

	/**
	 * Fills _depth, dimension and roots (the top-level cids, in cid order) from the map.
	 */
	public void computeDepthAndDimension() {
		_depth = new int[_map.length];
		dimension = new int[_map.length];
		roots = new ArrayList<Integer>();
		boolean[] done = new boolean[_map.length];
		if (_map.length > 0) {
			dimension[0] = -1;
			done[0] = true;
		}
		for (int cid = 1; cid < _map.length; cid++)
			resolve(cid, done);
	}

	private void resolve(int cid, boolean[] done) {
		if (done[cid])
			return;
		done[cid] = true;
		int father = _map[cid];
		if (father < 0 || father >= _map.length || father == cid) {
			_depth[cid] = -1;
			dimension[cid] = -1;
		} else if (father == 0) {
			_depth[cid] = 1;
			dimension[cid] = roots.size();
			roots.add(cid);
		} else {
			resolve(father, done);
			_depth[cid] = _depth[father] < 0 ? -1 : _depth[father] + 1;
			dimension[cid] = dimension[father];
		}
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
