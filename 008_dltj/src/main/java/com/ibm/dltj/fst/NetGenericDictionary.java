package com.ibm.dltj.fst;

import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;

import java.text.CharacterIterator;
import java.util.ArrayList;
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
}
