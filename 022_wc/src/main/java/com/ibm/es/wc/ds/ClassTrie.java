package com.ibm.es.wc.ds;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Customized trie.  Stores objects associated with a primitive wildcard based key on
 * a '.' separated basis.  Each key segment is first looked up literally, and then
 * tested against the wildcard patterns of the node.
 *
 */
public class ClassTrie {

	/**
	 * Constructs the object.
	 */
	public ClassTrie() { }

	/**
	 * Inserts the specified key and value into the tree, replacing any value
	 * previously stored for that key.
	 * 
	 * @param key key 
	 * @param value value
	 */
	public void insert(String key, Object value) {
		if (key == null || key.trim().length() == 0)
			return;
		// The -1 limit keeps trailing empty segments, so "a.b." is rejected instead of being
		// stored as "a.b".
		String[] sa = key.split("\\.",-1);
		for (int j=0; j<sa.length; j++) {
			if (sa[j]==null || sa[j].length()==0) {
				throw new IllegalArgumentException("invalid FQDN " + key);
			}
		}
		m_tree.insert(sa, 0, value);		
	}

	/**
	 * Removes the specified key and value from the tree.
	 * 
	 * @param key key
	 */

	public void remove(String key) {
		if (key == null || key.trim().length() == 0)
			return;
		String[] sa = key.split("\\.",-1);
		for (int j=0; j<sa.length; j++) {
			if (sa[j]==null || sa[j].length()==0) {
				throw new IllegalArgumentException("invalid FQDN " + key);
			}
		}
		m_tree.remove(sa, 0);		
	}
	
	/**
	 * Looks for the specified key in the tree and returns the paired value if found,
	 * else null.
	 * 
	 * @param key key 
	 * @return value value
	 */
	public Object getValue(String key) {		
		if (key == null || key.trim().length() == 0)
			return null;
		String[] sa = key.split("\\.",-1);
		for (int j=0; j<sa.length; j++) {
			// Lookup keys must be literal; '*' is allowed only in stored keys.
			if (sa[j]==null || sa[j].length()==0 || sa[j].indexOf('*')>=0) {
				throw new IllegalArgumentException("invalid FQDN " + key);
			}
		}
		return m_tree.getValue(sa, 0);
	}

	/**
	 * Node of a class trie.  Stores associated object value.  Store child nodes in a hashmap
	 * and additionally keep those nodes with wildcards in an arraylist.  Wildcard keys are
	 * tested using SimpleWCPat which is also stored in the node.
	 */

	private class Node {
		/**
		 * Tries the literal child first, then wildcard children in insertion order, then falls
		 * back to this node's own value. The deepest matching prefix therefore wins: with
		 * "com.ibm.es.wc" stored, "com.ibm.es.wc.JC1" returns its value.
		 */
		public Object getValue(String[] sa, int ix) {
			if (ix >= sa.length)
				return m_value;
			
			Node kid = null;
			String saix = sa[ix];
			Object value = null;
			synchronized(m_kids) {
				kid = m_kids.get(saix);
			}
			if (kid != null) {
				value = kid.getValue(sa, ix+1);
				if (value != null)
					return value;
			}

			// A literal child that yields no value does not end the search; the wildcard children
			// are still tried.
			if (m_wc != null) {
				for (int j=0; j<m_wc.size(); j++) {
					kid = m_wc.get(j);
					if (kid.m_pat.matches(saix)) {
						value = kid.getValue(sa, ix+1);
						if (value != null)
							return value;
					}
				}			
			}
			return m_value;
		}
		
		public void insert(String[] sa, int ix, Object f_o) {
			if (ix >= sa.length) {
				// Inserting an existing key replaces its value.
				m_value = f_o;				
				return;
			}
			
			Node kid = null;
			String saix = sa[ix];
			synchronized(m_kids) {
				kid = m_kids.get(saix);
				if (kid == null) {
					// A wildcard child is stored in m_kids under its pattern text, for insert and
					// remove, and also in m_wc, for matching.
					m_kids.put(saix, kid = new Node());
					if (saix.indexOf('*')>=0) {
						if (m_wc == null)
							m_wc = new ArrayList<Node>(4);
						m_wc.add(kid);
						kid.m_pat = new SimpleWCPat(saix);
					}
				}		
			}
			kid.insert(sa, ix+1, f_o);
		}
		
		/**
		 * Only the final segment's child is unlinked, and its whole subtree goes with it. Removing
		 * "com.ibm.es.wc" would also drop "com.ibm.es.wc.log". Intermediate nodes stay.
		 */
		public void remove(String[] sa, int ix) {
			Node kid = null;
			String saix = sa[ix];
			synchronized(m_kids) {
				if (ix+1 < sa.length) {
					kid = m_kids.get(saix);
					if (kid != null) {
						kid.remove(sa, ix+1);					
					}
				} else {
					m_kids.remove(saix);
					// A wildcard node must also leave m_wc, found by its pattern text, or lookups
					// would still match it.
					if (saix.indexOf('*')>=0) {
						int lim = m_wc==null ? 0 : m_wc.size();
						for (int j=0; j<lim; j++) {
							if (m_wc.get(j).m_pat.originalString().equals(saix)) {
								m_wc.remove(j);
								break;
							}
						}			
					}
				}
			}
		}
		private HashMap<String, Node> m_kids = new HashMap<String, Node>(4);
		private ArrayList<Node> m_wc;
		/**
		 * Null means no value here, so lookups fall back to an ancestor's value.
		 */
		private Object m_value;
		private SimpleWCPat m_pat;
	}

	/** tree root */
	private Node m_tree = new Node();
	
	public static void main(String[] args) {
		try {
			ClassTrie t = new ClassTrie();
			t.insert("com.ibm.es.wc.ds.ClassTrie",String.valueOf("foo"));
			t.insert("com.ibm.es.wc.log.*",String.valueOf("bar"));
			t.insert("*",String.valueOf("aces"));
			System.out.println("Expect foo: " + t.getValue("com.ibm.es.wc.ds.ClassTrie"));
			System.out.println("Expect aces: " + t.getValue("com.ibm.es.wc.ds.ClssTrie"));
			System.out.println("Expect bar: " + t.getValue("com.ibm.es.wc.log.WCLLogger"));
			System.out.println("Expect bar: " + t.getValue("com.ibm.es.wc.log.W"));
			System.out.println("Expect bar: " + t.getValue("com.ibm.es.wc.log.foo"));
			System.out.println("Expect aces: " + t.getValue("com.netscape.es.wc.ds.ClassTrie"));
			System.out.println("Expect aces: " + t.getValue("com.netscape.es.wc.ds.ClssTrie"));
			System.out.println("Expect aces: " + t.getValue("com.netscape.es.wc.log.WCLLogger"));
			System.out.println("Expect aces: " + t.getValue("com.netscape.es.wc.log.W"));
			System.out.println("Expect aces: " + t.getValue("com.netscape.es.wc.log.foo"));

			ClassTrie t2 = new ClassTrie();
			t2.insert("com.ibm.es.wc",String.valueOf("sev"));
			t2.insert("com.ibm.es.wc.log",String.valueOf("dbg"));
			t2.insert("com.ibm.es.wc.d*",String.valueOf("wrn"));
			t2.insert("com.ibm.es.wc.dd*",String.valueOf("ftl"));
			System.out.println("Expect sev: " + t2.getValue("com.ibm.es.wc.JC1"));
			System.out.println("Expect dbg: " + t2.getValue("com.ibm.es.wc.log.WCLLogger"));
			System.out.println("Expect sev: " + t2.getValue("com.ibm.es.wc.util.Hash64"));
			System.out.println("Expect wrn: " + t2.getValue("com.ibm.es.wc.ds.ClassTrie"));
			System.out.println("Expect ---: " + t2.getValue("com.ibm.es.tokenizer.Foo"));
			System.out.println("Expect ---: " + t2.getValue("com.ibm.es"));
			// Both d* and dd* match "ddx"; d* was inserted first, so it is tried first and wins.
			System.out.println("Expect wrn " + t2.getValue("com.ibm.es.wc.dx"));
			System.out.println("Expect wrn " + t2.getValue("com.ibm.es.wc.ddx"));
			t2.remove("com.ibm.es.wc.d*");
			System.out.println("Expect sev " + t2.getValue("com.ibm.es.wc.dx"));
			System.out.println("Expect ftl " + t2.getValue("com.ibm.es.wc.ddx"));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
