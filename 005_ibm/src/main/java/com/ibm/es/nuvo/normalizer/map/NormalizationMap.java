/*
 * Holds single-character replacement rules read from UTF-8 text and answers which output sequence,
 * if any, replaces a given char. Each text line gives a hex key, '=', and space-separated hex
 * output chars; text after // is dropped and blank lines are skipped. Rules sit in a MapRuleSet
 * that load indexes into 256 buckets by the key's low byte, so a lookup scans only one bucket.
 */
package com.ibm.es.nuvo.normalizer.map;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public final class NormalizationMap {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	private static class NormalizationMapReader extends java.io.BufferedReader {
		public NormalizationMapReader(Reader in, int sz) {
			super(in, sz);
		}
		
		@Override
		public String readLine() throws IOException {
			String line = null;
			// Cuts everything from the first // onward, and the loop keeps reading while what
			// remains is blank.
			do {
				line = super.readLine();
				if(line == null) return line;
				int comment = line.indexOf("//");
				if(comment != -1) {
					line = line.substring(0, comment);
				}
			} while(line.trim().length() == 0);
			return line;
		}
	}
	
	/**
	 * Lowest key loaded so far; it starts at 0xFFFF and drops with each rule, e.g. keys 0x0130 and
	 * 0x00C0 leave 0x00C0.
	 */
	int minCodePoint = 0xFFFF;
	MapRuleSet ruleSet;

	public NormalizationMap() {
		ruleSet = new MapRuleSet();
	}
	
	char[] match(char c) {
		MapRule rule = ruleSet.match(c);
		return (rule != null) ? rule.output : null;
	}
	
	public void load(InputStream in) throws IOException {
		BufferedReader reader = new NormalizationMapReader(new InputStreamReader(in, "UTF-8"), 1024);
		try {
			String line = null;
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				int index = line.indexOf('=');
				builder.setLength(0);
				int start = index;
				int end = line.indexOf(' ', index+1);
				while(end != -1) {
					String v = line.substring(start+1, end).trim();
					if(v.length() > 0) {
						builder.append((char) Integer.parseInt(v, 16));
					}
					start = end;
					end = line.indexOf(' ', start+1);
				} 
				String v = line.substring(start+1).trim();
				if(v.length() > 0) {
					builder.append((char) Integer.parseInt(v, 16));				
				}
				char left = (char) Integer.parseInt(line.substring(0,index).trim(), 16);
				char[] right = new char[builder.length()];
				for(int i=0; i < right.length; i++) {
					right[i] = builder.charAt(i);
				}
				if(left < minCodePoint) minCodePoint = left;
				ruleSet.add(left, right);
			} 
		} finally {
			// Compiling in finally indexes the rules read so far even if parsing throws.
			ruleSet.compile();
			reader.close();
		}
	}
	
	static final class MapRuleSet {
		private List<MapRule> ruleList;
		private IndexEntry[] index;
		
		public MapRuleSet() {
			ruleList = new ArrayList<MapRule>();
			index = null;
		}
		
		/**
		 * Adding clears the index, so compile must run again before match.
		 */
		public void add(char key, char[] output) {
			ruleList.add(new MapRule(key, output));
			index = null;
		}
		
		public MapRule match(char key) {
			// Empty buckets hold minKey 0xFFFF and maxKey 0, so the range check rejects every key
			// there. Keys 0x0030 and 0x0130 share bucket 0x30 and are told apart by the scan; with
			// duplicate keys, the one added first wins.
			IndexEntry e = index[key & 0xFF];
			if(e.maxKey >= key && e.minKey <= key) {
				for(int i=0; i < e.rules.length; i++) {
					if(e.rules[i].key == key) {
						return e.rules[i];
					}
				}
				return null;
			} 
			return null;
		}
		 
		public void compile() {
			int size = ruleList.size();
			index = new IndexEntry[256];
			// Gathers rules bucket by bucket into temp, keeping insertion order within a bucket;
			// tempIndex has 257 slots so bucket i spans tempIndex[i] up to tempIndex[i+1].
			int[] tempIndex = new int[index.length+1];
			List<MapRule> temp = new ArrayList<MapRule>(size);
			int[] values = new int[size];
			for(int i=0; i < size; i++) {
				MapRule rule = ruleList.get(i);
				values[i] = rule.getIndex();
			}

			for(int i=0; i < tempIndex.length-1; i++) {
				tempIndex[i] = temp.size();
				for(int j=0; j < size; j++) {
					if(values[j] >= 0) { 
						if(values[j] == i) temp.add(ruleList.get(j));
					} else {
						MapRule rule = ruleList.get(j);
						if(rule.getIndex() == i) temp.add(rule);
					}
				}
			}
			tempIndex[tempIndex.length-1] = temp.size();
			for(int i=0; i < index.length; i++) {
				IndexEntry entry = new IndexEntry();
				int start = tempIndex[i];
				int end = tempIndex[i+1];
				int len = end-start;
				entry.rules = new MapRule[len];
				entry.maxKey = 0;
				entry.minKey = 0xFFFF;
				for(int j=0; j < len; j++) {
					MapRule rule = temp.get(start+j);
					if(rule.key < entry.minKey) entry.minKey = rule.key;
					if(rule.key > entry.maxKey) entry.maxKey = rule.key;
					entry.rules[j] = rule;
				}
				index[i] = entry;
			}
		}
	}
	
	private final static class IndexEntry { 
		private char minKey;
		private char maxKey;
		private MapRule[] rules;
	}

	private final static class MapRule {
		private final char key;
		final char[] output;

		MapRule(char key, char[] output) {
			this.key = key;
			this.output = output;
		}

		final int getIndex() {
			return key & 0xFF;
		}

		final boolean match(char c) {
			return key == c;
		}
	}
}
