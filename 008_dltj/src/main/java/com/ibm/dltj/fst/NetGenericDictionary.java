package com.ibm.dltj.fst;

import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.netgeneric.BuildEngine;
import com.ibm.dltj.netgeneric.BuildNode;
import com.ibm.dltj.netgeneric.BuildNodeBase;
import com.ibm.dltj.netgeneric.NetGenericImpl;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The words of a dictionary with their gloss collections, in word order, and the network of
 * states ({@link #first()}) that the enumerators walk. The network is made from the words when it
 * is first asked for after a change.
 */
public class NetGenericDictionary {

	private final TreeMap<String, GlossCollection> words = new TreeMap<String, GlossCollection>();
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private boolean contracted;
	private Node first;

	public NetGenericDictionary() {
	}

	private static String word(CharacterIterator it, int len) {
		StringBuilder sb = new StringBuilder(len);
		char c = it.current();
		for (int i = 0; i < len && c != CharacterIterator.DONE; i++, c = it.next())
			sb.append(c);
		return sb.toString();
	}

	/** Adds gloss to the glosses of the len characters from the iterator's index. */
	public void add(CharacterIterator text, int len, Gloss gloss) {
		String w = word(text, len);
		GlossCollection gc = words.get(w);
		if (gc == null)
			words.put(w, gc = new GlossCollection());
		gc.add(gloss);
		first = null;
		contracted = false;
	}

	/**
	 * The glosses of the len characters from the iterator's index, or null; the iterator is left
	 * after them.
	 */
	public GlossCollection get(CharacterIterator text, int len) {
		return words.get(word(text, len));
	}

	/** Removes the word, or only gloss from it; true if something was removed. */
	public boolean remove(String word, Gloss gloss) {
		GlossCollection gc = words.get(word);
		if (gc == null)
			return false;
		boolean ret = true;
		if (gloss != null)
			ret = gc.remove(gloss);
		if (gloss == null || gc.isEmpty())
			words.remove(word);
		first = null;
		return ret;
	}

	/** The words starting with prefix, in order. */
	public SortedMap<String, GlossCollection> prefixed(String prefix) {
		return words.subMap(prefix, prefix + Character.MAX_VALUE);
	}

	public Iterator<Map.Entry<String, GlossCollection>> iterator() {
		return Collections.unmodifiableMap(words).entrySet().iterator();
	}

	public int size() {
		return words.size();
	}

	public boolean isEmpty() {
		return words.isEmpty();
	}

	public void clear() {
		words.clear();
		first = null;
	}

	/** Ends building: the network is made now. */
	public void contract() {
		first();
		contracted = true;
	}

	public boolean isContracted() {
		return contracted;
	}

	/** False: states are shared, not chained. */
	public boolean getChainPolicy() {
		return false;
	}

	public void lockWrite() {
		lock.writeLock().lock();
	}

	public void unlockWrite() {
		lock.writeLock().unlock();
	}

	/** The start state of the network. */
	public synchronized Node first() {
		if (first == null) {
			List<Map.Entry<String, GlossCollection>> l = new ArrayList<Map.Entry<String, GlossCollection>>(words.entrySet());
			first = build(l, 0, l.size(), 0);
		}
		return first;
	}

	/** The character state for the sorted words [from, to), which all share their first depth chars. */
	private static Node build(List<Map.Entry<String, GlossCollection>> l, int from, int to, int depth) {
		GlossCollection here = null;
		if (from < to && l.get(from).getKey().length() == depth)
			here = l.get(from++).getValue();
		List<Character> chars = new ArrayList<Character>();
		List<Node> trans = new ArrayList<Node>();
		int i = from;
		while (i < to) {
			char c = l.get(i).getKey().charAt(depth);
			int j = i;
			while (j < to && l.get(j).getKey().charAt(depth) == c)
				j++;
			chars.add(Character.valueOf(c));
			trans.add(build(l, i, j, depth + 1));
			i = j;
		}
		Node next = null;
		if (!chars.isEmpty()) {
			char[] cs = new char[chars.size()];
			for (int k = 0; k < cs.length; k++)
				cs[k] = chars.get(k).charValue();
			next = new Node(cs, trans.toArray(new Node[trans.size()]));
		}
		return here == null ? next : new Node(here, next);
	}

	/** The index of payload transitions that hold the number of a word's gloss collection. */
	public static final int GLOSS_INDEX = 3;

	/** The characters of the words, ascending; character i is link index first link + i. */
	public char[] characters() {
		StringBuilder sb = new StringBuilder();
		java.util.BitSet seen = new java.util.BitSet(65536);
		for (String w : words.keySet())
			for (int i = 0; i < w.length(); i++)
				seen.set(w.charAt(i));
		for (int c = seen.nextSetBit(0); c >= 0; c = seen.nextSetBit(c + 1))
			sb.append((char) c);
		return sb.toString().toCharArray();
	}

	/**
	 * The words as a minimal net, built by the net's {@link BuildEngine}: link index first link +
	 * i stands for chars[i], and the payload at {@link #GLOSS_INDEX} of the node that ends a word
	 * is payloads[the word's number in word order] (the number of its gloss collection).
	 */
	public NetGenericImpl toNet(char[] chars, int[] payloads) throws DLTException {
		NetGenericImpl net = new NetGenericImpl(NetGenericImpl.FIRST_LINK + chars.length);
		List<String> l = new ArrayList<String>(words.keySet());
		if (!l.isEmpty())
			net.setFirstBase(new BuildEngine(net).buildAndIntegrate(new WordsNode(l, chars, payloads, 0, l.size(), 0)));
		return net;
	}

	/** Adds the words of a net made by {@link #toNet}, with collections[number] as glosses. */
	public void addFromNet(NetGenericImpl net, char[] chars, GlossCollection[] collections) {
		if (!net.isEmpty())
			addFromNet(net, chars, collections, net.first_base(), new StringBuilder());
		first = null;
	}

	private void addFromNet(NetGenericImpl net, char[] chars, GlossCollection[] collections, int node, StringBuilder prefix) {
		if (net.transitionPresent(node, GLOSS_INDEX)) {
			GlossCollection gc = collections[net.transitionValue(node, GLOSS_INDEX)];
			GlossCollection to = words.get(prefix.toString());
			if (to == null)
				words.put(prefix.toString(), to = new GlossCollection());
			for (Gloss g : gc)
				to.add(g);
		}
		for (int link : net.gatherNodeLinks(node)) {
			prefix.append(chars[link - net.getFirstLinkIndex()]);
			addFromNet(net, chars, collections, net.transitionValue(node, link), prefix);
			prefix.setLength(prefix.length() - 1);
		}
	}

	/** The words of the sorted list [from, to) past their common first depth characters. */
	private static final class WordsNode extends BuildNodeBase {
		final List<String> l;
		final char[] chars;
		final int[] payloads;
		final int from, to, depth;
		int[] idx;
		int[] starts;
		int pos;

		WordsNode(List<String> l, char[] chars, int[] payloads, int from, int to, int depth) {
			this.l = l;
			this.chars = chars;
			this.payloads = payloads;
			this.from = from;
			this.to = to;
			this.depth = depth;
		}

		@Override
		public void startEnumeration() throws DLTException {
			super.startEnumeration();
			List<Integer> ix = new ArrayList<Integer>(), st = new ArrayList<Integer>();
			int i = from;
			if (i < to && l.get(i).length() == depth) {
				ix.add(GLOSS_INDEX);
				st.add(i++);
			}
			while (i < to) {
				char c = l.get(i).charAt(depth);
				ix.add(NetGenericImpl.FIRST_LINK + Arrays.binarySearch(chars, c));
				st.add(i);
				while (i < to && l.get(i).charAt(depth) == c)
					i++;
			}
			st.add(to);
			idx = new int[ix.size()];
			starts = new int[st.size()];
			for (int k = 0; k < idx.length; k++)
				idx[k] = ix.get(k);
			for (int k = 0; k < starts.length; k++)
				starts[k] = st.get(k);
			pos = -1;
		}

		@Override
		public boolean nextTransition() {
			return ++pos < idx.length;
		}

		@Override
		public int getIndex() {
			return idx[pos];
		}

		@Override
		public BuildNode getChild() {
			if (idx[pos] == GLOSS_INDEX)
				return new WordNumber(payloads[starts[pos]]);
			return new WordsNode(l, chars, payloads, starts[pos], starts[pos + 1], depth + 1);
		}
	}

	/** A payload value: the number of a gloss collection. */
	private static final class WordNumber extends BuildNodeBase {
		WordNumber(int n) {
			setAssignedNode(n);
			setFinalized();
		}
	}
}
