package com.ibm.es.nuvo.facet;

import java.util.HashMap;

/**
 * implements a class of Lucene cid to facet record details
 * 
 */
public class FacetMap {
	private static final String copyright = "IBM Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
	        + "(c) Copyright IBM Corp. 2006, 2008. " + "All Rights Reserved." + "The source code for this program is not published "
	        + "or otherwise divested of its trade " + "secrets, irrespective of what has been "
	        + "deposited with the U.S. Copyright Office.";
	private static final int INITIAL_CAPACITY = 256;

	/**
	 * Keyed by the node's CID, so at most one node per cid.
	 */
	HashMap<Integer, FacetNode> map;

	/**
	 * get FacetNode for corresponding category Id
	 */
	public FacetNode getFacet(Integer cid) {
		return map.get(cid);
	}

	/**
	 * Adds corresponding facet node. If there is already facet node for the same cid, then the node is not added, i.e. only if a
	 * node for the cid does not exist in cache facet map, then add is successful.
	 * 
	 * @return returns true if facet is added successfully to the map otherwise false. Example, returns false if the same cid is tried
	 *         to be added with a different facet node
	 */
	public boolean addFacet(FacetNode facet) {
		// First node wins: a cid already present keeps its node and false is returned, even if the
		// same node is passed again. A null facet fails on getCID().
		boolean fAdded = false;
		Integer cid = facet.getCID();
		FacetNode o = map.get(cid);
		if (o == null) {
			fAdded = true;
			map.put(cid, facet); //learn
		}
		return fAdded;
	}

	public FacetMap() {
		map = new HashMap<Integer, FacetNode>(INITIAL_CAPACITY);
	}

}
