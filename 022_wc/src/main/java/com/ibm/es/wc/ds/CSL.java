package com.ibm.es.wc.ds;

import java.util.LinkedList;

/**
 * Comma-Separated-List. General container for comma separated list of string tokens.
 */
public class CSL {
	/**
	 * Construct a CSL bean from four tokens
	 * @param s1 the first token
	 * @param s2 the second token
	 * @param s3 the third token
	 * @param s4 the fourth token
	 */
	public CSL(String s1, String s2, String s3, String s4) {
		m_oa = new Object[4];
		m_oa[0] = s1;
		m_oa[1] = s2;
		m_oa[2] = s3;
		m_oa[3] = s4;
	}
	
	/**
	 * Construct a CSL bean by specifying an array of tokens. 
	 * @param oa array of tokens
	 */
	public CSL(Object[] oa) {
		// The array is kept by reference, so later changes to the caller's array show through.
		m_oa = oa;
	}
	
	/**
	 * Obtain the objects in the form of a LinkedList
	 * @return the objects in the form of a LinkedList
	 */
	public LinkedList toLinkedList() {
		// A null or empty array gives null, not an empty list.
		if (m_oa == null || m_oa.length == 0)
			return null;
		LinkedList<Object> ll = new LinkedList<Object>();
		int lim = m_oa.length;
		for (int j=0; j<lim; j++)
			ll.add(m_oa[j]);
		return ll;
	}
	
	/**
	 * Obtain the object list in the form of a comma-separated list. 
	 * All objects are obtained via toString()
	 * @return the comma-separated list form of the objects.
	 */
	public String toString() {
		// Null rather than an empty string for no tokens. Every element must be non-null, or
		// toString on it throws.
		if (m_oa == null || m_oa.length == 0)
			return null;
		StringBuffer sb = new StringBuffer();
		int lim = m_oa.length;
		for (int j=0; j<lim; j++) {
			if (j>0)
				sb.append(",");
			// For example, {"a","b","c"} gives "a,b,c".
			sb.append(m_oa[j].toString());
		}
		return sb.toString();
	}
	
	/**
	 * the contained objects
	 */
	Object[] m_oa;
}
