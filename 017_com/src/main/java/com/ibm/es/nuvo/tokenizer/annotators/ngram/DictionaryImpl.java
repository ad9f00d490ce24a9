/*
 * Builds a character trie from "A|word" and "N|word" lines. At a given position in a char array,
 * it finds the longest stored word starting there and reports that word's length and its
 * ALPHA/NGRAM flags. Each word is added with a TERM char and an attribute char appended. A node
 * keeps a lone string until a second one arrives, then splits it into per-character children.
 * build must run once after all adds; it turns every node into sorted arrays or a flat leaf array,
 * which lookupEntry then walks.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Simple Dictionary implementation.
 * 
 */
public class DictionaryImpl implements Dictionary {
	// @formatter:off

	private boolean hasTerm = false;
	private char termAttr;
	/**
	 * Marks where a word ends inside a stored entry; the attribute char comes right after it.
	 */
	private static final char TERM = 0xffff;
	private static final char ALPHA = 0x01;
	private static final char NGRAM = 0x02;
	
	/**
	 * Holds the whole remaining suffix while this node has only one entry; it is cleared once the
	 * node branches.
	 */
	private String entry;
	/**
	 * Children keyed by next char; TreeMap keeps the keys sorted, so build yields an index array
	 * fit for binary search.
	 */
	private Map<Character, DictionaryImpl> intermediate;
	
	private char[] index;
	private DictionaryImpl[] dictionaries;
		
	/**
	 * Leaf form after build: word chars, then TERM, then the attribute, so the word length is the
	 * array length minus 2.
	 */
	private char[] singleEntry;
	
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	
	/**
	 * Load Dictionary from Reader.
	 * Format of dictionary data is <code>A|word</code> (Alpha) or <code>N|word</code> (Ngram).
	 * Whitespace of beginning/ending will be ignored. 
	 * 
	 * @param r Reader
	 * @return constructed Dictionary object, or null if no entry is found
	 * @throws IOException if <code>Reader</code> can't be read.
	 */
	public static Dictionary load(Reader r) throws IOException {
		// Words already added; a repeated word keeps the attribute from its first line, whatever
		// its prefix.
		Set<String> set = new HashSet<String>();
		BufferedReader reader = new BufferedReader(r);
		String line;
		DictionaryImpl root = new DictionaryImpl();
		
		while ((line = reader.readLine()) != null) {
			if (line.startsWith("#")) { //$NON-NLS-1$
				continue;
			}
			int attr = 0;
			if (line.startsWith("A|")) { //$NON-NLS-1$
				attr = ALPHA;
			} else if (line.startsWith("N|")) { //$NON-NLS-1$
				attr = NGRAM;
			} else {
				continue;
			}
			line = line.substring(2);
			line = line.trim();
			if (line.length() > 0 && !set.contains(line)) {
				// For example "N|ab" is stored as "ab" + TERM + 0x02.
				root.add(line + TERM + ((char)attr));
				set.add(line);
			}
		}
		if (set.size() > 0) {
			root.build();
			return root;
		}
		// Without any usable line, callers get null rather than an empty trie.
		return null;
	}
	
	public String toString() {
		return toString("");
	}

	public int lookup(char[] in, int pos, EnumSet<Flag> flags) {
		// Child nodes are also entered through lookup, so each level starts with cleared flags and
		// sets only its own.
		flags.clear();
		return lookupEntry(in, pos, flags);
	}
	
	private DictionaryImpl () {		
		// default constructor
	}
	
	private void add(String entry) {
		if (intermediate == null && this.entry == null) {
			this.entry = entry;
		} else {
			if (intermediate == null) {
				intermediate = new TreeMap<Character, DictionaryImpl>();			
				// The stored entry is pushed down first, so the old and new strings both end up as
				// children.
				addSubEntry(this.entry);
				this.entry = null;
			}
			addSubEntry(entry);
		}
	}

	private void addSubEntry(String entry) {
		char c = entry.charAt(0);
		if (c != TERM) {	
			DictionaryImpl d = intermediate.get(c);
			if (d == null) {
				d = new DictionaryImpl();
				intermediate.put(c, d);
			}		
			d.add(entry.substring(1));
		} else {
			// TERM as the first char means a word ends exactly at this node.
			hasTerm = true;
			termAttr = entry.charAt(1);
		}
	}
	
	private void build() {
		if (this.entry != null) {
			singleEntry = this.entry.toCharArray();
		} else if (intermediate != null) {
			this.index = new char[intermediate.size()];
			this.dictionaries = new DictionaryImpl[intermediate.size()];
			int pos = 0;
			for (Map.Entry<Character, DictionaryImpl> entry: intermediate.entrySet()) {
				index[pos] = entry.getKey();
				dictionaries[pos] = entry.getValue();
				if (dictionaries[pos] != null) {
					dictionaries[pos].build();
				}
				pos++;
			}
			// The map is no longer needed; lookups use index and dictionaries instead.
			intermediate = null;
		}
	}

	/**
	 * Lookup entry
	 * 
	 * @param in characters
	 * @param pos position of current entry
	 * @return -1: no entry / 0>: length of word
	 */
	private int lookupEntry(char[] in, int pos, EnumSet<Flag> flags) {
		if (singleEntry != null) {
			// Prefix test only: input past the stored word is not checked, and too little input
			// falls through to -1.
			if (in.length - pos >= singleEntry.length - 2) {
				for (int i=0; i<singleEntry.length - 2; i++) {
					if (in[pos + i] != singleEntry[i]) {
						return -1;
					}
				}
				setFlags(flags, singleEntry[singleEntry.length - 1]);
				return singleEntry.length - 2;
			}
		} else if (index != null) {
			if (pos == in.length) {
				if (hasTerm) {
					setFlags(flags, termAttr);
					return 0;
				}
			} else {
				// This works because index was filled in key order from the TreeMap.
				int ret = Arrays.binarySearch(index, in[pos]);
				if (ret >= 0) {
					// Example: with words "ab" and "abc" and input "abd", the node after "ab"
					// finds no 'd' but has a term, so it returns 0, and each level above adds 1,
					// giving 2.
					int count = dictionaries[ret].lookup(in, pos + 1, flags);
					if (count >= 0) {
						return count + 1;
					} else {
						// A longer match failed, so fall back to the word ending at this node.
						if (hasTerm) {
							setFlags(flags, termAttr);							
							return 0;
						} else {
							return count;
						}
					}
				} else if (hasTerm) {
					setFlags(flags, termAttr);
					return 0;
				}
			}
		}
		return -1;
	}
	
	private void setFlags(EnumSet<Flag> flags, char attr) {
		if ((attr & ALPHA) == ALPHA) {
			flags.add(Flag.ALPHA);
		}
		if ((attr & NGRAM) == NGRAM) {
			flags.add(Flag.NGRAM);
		}
	}
	
	/**
	 * Each depth adds "--" to the prefix; a branch prints "(c)", and a word end prints "$" with
	 * the attribute number.
	 */
	private String toString(String parentName) {
		StringBuffer buf = new StringBuffer(256);
		if (singleEntry != null) {
			buf.append(parentName);
			for (int i=0; i<singleEntry.length - 2; i++) {
				buf.append(singleEntry[i]);
			}
			char attr = singleEntry[singleEntry.length - 1];
			buf.append('$').append((int)attr).append(NL);
		} else if (index != null) {
			for (int i=0; i<index.length; i++) {
				buf.append(parentName).append('(').append(index[i]).append(')').append(NL);			
				if (dictionaries[i] != null) {
					buf.append(dictionaries[i].toString(parentName + "--")); //$NON-NLS-1$
				}
			}
			if (hasTerm) {
				buf.append(parentName).append("$").append((int)termAttr).append(NL); //$NON-NLS-1$
			}
		}
		return buf.toString();
	}	
	//@formatter:on
}
