package com.ibm.es.nuvo.normalizer.map;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * An instance of this class represents a mapping of normalized chars. The mapping is used to replace input chars with zero or more new chars.
 */
final class NormalizationMap {
	private static final String copyright = "Example Confidential " + //$NON-NLS-1$
		"OCO Source Materials " + //$NON-NLS-1$
		"Program Number: 5724-V36 " + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved" + //$NON-NLS-1$
		".The source code for this program is not published " + //$NON-NLS-1$
		"or otherwise divested of its trade secrets, " + //$NON-NLS-1$
		"irrespective of what has been deposited with the " + //$NON-NLS-1$
		"U.S. Copyright Office."; //$NON-NLS-1$

	// ------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------
	/**
	 * The 1st unicode codepoint number which has data in the ruleset.
	 */
	int minCodePoint = 0xFFFF;
	
	/**
	 * Normalization rule set. This rule is used to decompose or compose to codepoint chars.
	 */
	MapRuleSet ruleSet = new MapRuleSet();

	// ------------------------------------------------------------
	// Methods of match
	// ------------------------------------------------------------

	/**
	 * Normalizes the char using rules.
	 * 
	 * @param input A character to normalize
	 * @return A array containing the normalized chars using a rule, or null if no rule applies
	 */
	char[] match(char input) {
		MapRule rule = ruleSet.match(input);
		return (rule != null ? rule.output : null);
	}

	// ------------------------------------------------------------
	// Methods of loading
	// ------------------------------------------------------------

	/**
	 * Loads the normalization map rules to define this normalization map.
	 * 
	 * @param input The normalization map file.
	 * @throws IOException {@link Exception}
	 */
	void load(InputStream input) throws IOException {
		// Rule files are read as UTF-8 with comments and empty lines removed. Each line is KEY=OUT
		// OUT ..., every token in hex: "41=61 62" maps 'A' to "ab", and "41=" maps 'A' to nothing.
		BufferedReader reader = new NormalizationMapReader(new InputStreamReader(input, "UTF-8"), 1024); //$NON-NLS-1$
		int delim, sDelim, eDelim;
		String idString, tmp;
		StringBuilder out = new StringBuilder();
		try {
			while ((idString = reader.readLine()) != null) { // a rule
				delim = idString.indexOf('=');
				out.setLength(0);
				// Walks the space-separated tokens after '='. Repeated spaces give empty tokens,
				// which are skipped. The last token has no trailing space and is handled after the
				// loop.
				for (sDelim = delim + 1, eDelim = idString.indexOf(' ', sDelim); eDelim != -1; sDelim = eDelim + 1, eDelim = idString.indexOf(' ', sDelim)) {
					tmp = idString.substring(sDelim, eDelim).trim();
					if (tmp.length() > 0) {
						// The cast keeps only the low 16 bits of a larger value. A non-hex token
						// throws NumberFormatException, which is not an IOException.
						out.append((char) Integer.parseInt(tmp, 16));
					}
				}
				tmp = idString.substring(sDelim).trim();
				if (tmp.length() > 0) {
					out.append((char) Integer.parseInt(tmp, 16));
				}

				// A line without '=' throws StringIndexOutOfBoundsException here.
				char key = (char) Integer.parseInt(idString.substring(0, delim).trim(), 16);
				char[] output = new char[out.length()];
				for (int i = 0; i < output.length; i++) {
					output[i] = out.charAt(i);
				}

				// Tracks the lowest key so callers can skip the lookup for smaller chars.
				if (key < minCodePoint) {
					minCodePoint = key;
				}
				ruleSet.add(key, output);
			}
		} finally {
			// compile runs even when reading fails, so the rules added so far are indexed and the
			// index is set once load returns.
			ruleSet.compile();
			reader.close();
		}
	}
	
	// Normalization map reader classes
	
	/**
	 * Normalization map reader. Strips "//" comments and skips empty lines.
	 */
	private static class NormalizationMapReader extends BufferedReader {
		
		// ------------------------------------------------------------
		// Constructor & Method
		// ------------------------------------------------------------
		
		public NormalizationMapReader(Reader reader, int bufferLength) {
			super(reader, bufferLength);
		}

		
		@Override
		public String readLine() throws IOException {
			String input;
			while ((input = super.readLine()) != null) {
				// Everything from the first "//" to the end of the line is dropped. A line left
				// empty or blank is skipped.
				int comment = input.indexOf("//"); //$NON-NLS-1$
				if (comment != -1) {
					input = input.substring(0, comment);
				}
				if (input.trim().length() == 0) {
					continue;
				} else {
					break;
				}
			}
			// Null only at end of stream.
			return input;
		}

	}

	// ------------------------------------------------------------
	// Normalization ruleset tree classes
	// ------------------------------------------------------------

	/**
	 * Normalization rule.
	 */
	private static final class MapRule {
		
		// ------------------------------------------------------------
		// Fields
		// ------------------------------------------------------------

		/**
		 * The unicode codepoint of rule key.
		 */
		private final char key;

		/**
		 * The output chars of this rule.
		 */
		final char[] output;

		// ------------------------------------------------------------
		// Constructor & Method
		// ------------------------------------------------------------

		/**
		 * Create a new MapRule
		 * 
		 * @param key    The 1st codepoint for the input to normalize
		 * @param output The string that matches input to normalize
		 */
		MapRule(char key, char[] output) {
			this.key = key;
			this.output = output;
		}

		/**
		 * Returns the index value of lower byte of key.
		 * 
		 * @return The value reduced to a 1 byte ordinal value.
		 */
		final int getIndex() {
			// Bucket number in the rule index. For example, key 3042 goes to bucket 42.
			return key & 0xFF;
		}

		/**
		 * Does this rule match the input character.
		 * 
		 * @param input A character to normalize.
		 * @return True if and only if the input character is the key of this rule.
		 */
		final boolean match(char input) {
			return (key == input);
		}
	}

	/**
	 * Normalization index.
	 */
	private static final class IndexEntry {
		
		// ------------------------------------------------------------
		// Fields
		// ------------------------------------------------------------
		
		/**
		 * The minimum codepoint of the rules included in this index entry.
		 */
		private char minKey;

		/**
		 * The maximum codepoint of the rules included in this index entry.
		 */
		private char maxKey;

		/**
		 * Normalization rules.
		 */
		private MapRule[] rules;
	}

	/**
	 * Normalization rule set.
	 */
	static final class MapRuleSet {
		
		// ------------------------------------------------------------
		// Fields
		// ------------------------------------------------------------

		/**
		 * Rule list. Collecting rules at the time of load. After the compile processing, the rules are also stored in {@link #index}.
		 */
		private List<MapRule> ruleList;

		/**
		 * Rule index. It is possible to rapidly rule lookup a rule by the rule inputting character.
		 */
		private IndexEntry[] index;
		
		// ------------------------------------------------------------
		// Constructor & Method
		// ------------------------------------------------------------

		/**
		 * Creates a new instance of MapRuleSet.
		 */
		public MapRuleSet() {
			ruleList = new ArrayList<MapRule>();
			index = null;
		}

		/**
		 * Adds a new rule to this set.
		 * 
		 * @param key    The 1st codepoint for the input to normalize
		 * @param output Information of the output string.
		 */
		public void add(char key, char[] output) {
			ruleList.add(new MapRule(key, output));
			// Any add invalidates the compiled index until compile runs again.
			index = null;
		}

		/**
		 * Find a rule that matches the input.
		 * 
		 * @param input An 16-bit char to match
		 * @return The rule that matches
		 */
		public MapRule match(char input) {
			// Rules are bucketed by the low byte of the key, and the min/max test rejects most
			// misses without scanning. compile must have run first, or index is null.
			IndexEntry entry = index[input & 0xFF];
			if (entry.maxKey >= input && entry.minKey <= input) {
				for (int i = 0; i < entry.rules.length; i++) {
					// Buckets keep load order, so with duplicate keys the first rule loaded wins.
					if (entry.rules[i].key == input) {
						return entry.rules[i];
					}
				}
				return null;
			}
			return null;
		}

		/**
		 * Compile this ruleset.
		 */
		public void compile() {
			int len = ruleList.size();
			// 256 buckets keyed by the key's low byte. segIndex[i] is where bucket i starts in
			// rules and segIndex[256] is the total, so bucket i spans segIndex[i] up to
			// segIndex[i+1].
			index = new IndexEntry[256];
			int[] segIndex = new int[index.length + 1];
			List<MapRule> rules = new ArrayList<MapRule>(len);
			MapRule curRule;
			int[] keys = new int[len];
			for (int i = 0; i < len; i++) {
				keys[i] = ruleList.get(i).getIndex();
			}
			// One pass over all rules per bucket (256 times n) keeps each bucket in load order.
			for (int i = 0; i < segIndex.length - 1; i++) {
				segIndex[i] = rules.size();
				for (int j = 0; j < len; j++) {
					if(keys[j] >= 0) {
						if (keys[j] == i) {
							rules.add(ruleList.get(j));
						}
					} else {
						curRule = ruleList.get(j);
						if (curRule.getIndex() == i) {
							rules.add(curRule);
						}
					}
				}
			}
			segIndex[segIndex.length - 1] = rules.size();

			for (int i = 0; i < index.length; i++) {
				IndexEntry entry = new IndexEntry();
				int startIndex = segIndex[i];
				int ruleNum = segIndex[i + 1] - startIndex;

				entry.rules = new MapRule[ruleNum];
				
				// start with an empty key range
				entry.maxKey = 0;
				// minKey above maxKey marks an empty range, so an empty bucket fails the range
				// test in match for every char.
				entry.minKey = 0xFFFF;
				
				for (int j = 0; j < ruleNum; j++) {
					curRule = rules.get(startIndex + j);

					// update min key
					if (curRule.key < entry.minKey) {
						entry.minKey = curRule.key;
					}
					
					// update max key
					if (curRule.key > entry.maxKey) {
						entry.maxKey = curRule.key;
					}

					entry.rules[j] = curRule;
				}
				index[i] = entry;
			}
		}
	}
}
