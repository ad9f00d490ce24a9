/*
 * Builds a first-child and next-sibling view of a category tree from its son-to-father array, so
 * the children of a cid can be walked as a chain. For each son from cid 1 upward, the first son of
 * a father goes into firstChild and later sons are linked through siblings from the previous one.
 * Zero in both arrays means none, which works because cid 0 is never visited as a son.
 */
package com.ibm.es.nuvo.facet;

import java.util.ArrayList;

public class SiblingArrays  {
	private final static String COPYRIGHT = "Example Vendor Confidential "
	    + "OCO Source Materials "
	    + "Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. "
	    + "All Rights Reserved."
	    + "The source code for this program is not published or otherwise "
	    + "divested of its trade secrets, "
	    + "irrespective of what has been deposited with the U.S. Copyright Office.";

	private ArrayList<Integer> roots;
	private int[]	sonFatherMap;
	public  int[]	siblings;
	public  int[]	firstChild;
	private int[] lastSibling;
	
	public SiblingArrays ( int [] sonFatherMap) {
		this.sonFatherMap = sonFatherMap;
		buildSiblingArray(sonFatherMap.length);
	}
	
	private void buildSiblingArray(int catCount) {
		
		roots = new ArrayList<Integer>();		
		firstChild = new int[catCount];
		lastSibling = new int[catCount];
		siblings = new int[catCount];
		int father = 0;
		try {
			// With father map [-1, 0, 0, 1], sons 1 and 2 of cid 0 give firstChild[0] = 1 and
			// siblings[1] = 2, and son 3 gives firstChild[1] = 3.
			for (int son = 1; son < catCount; son++) {			
				father = sonFatherMap[son];
				if (father == 0)	
					roots.add(son);
				
				// Sons with no father, marked by a negative value, stay out of every chain.
				if (father < 0)
					continue;
				if (firstChild[father] == 0)
					firstChild[father] = son;
				else {
					int last = lastSibling[father];
					siblings[last] = son; // chain it on the last saved 
				}
				lastSibling[father] = son; // add the new one 	
			}
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}
		lastSibling = null; // only needed while building
		return;
	}
	
}
