/*
 * Keeps a growable list of annotated tokens for one text in parallel arrays indexed 0 to size-1,
 * plus a skip bit set that subclasses fill. open must run first, because it allocates the arrays,
 * the feature map and the dictionary. close releases all of these, while clear only empties the
 * used slots so the arrays can be reused for the next text. Subclasses read the stored tokens
 * through text and the iterator.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.tagger.Tagger;
import com.ibm.dltj.tagger.TaggerDictionary;
import com.ibm.dltj.tagger.Token;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract class for taggers.
 *
 * <p>This is a base class of the taggers. You would never use this class
 * directly. Rather, you would create a new algorithm family by
 * extends this class.</p>
 *
 */
abstract class AbstractTagger<G,T> implements Tagger<G,T> {

	static String getCopyright() {
        return
            "\n" +
            "\n(C) Copyright Sample Works 2003, 2009.\n" +
            "\n";
    }

    protected URL url;
    protected int size = 0;
    private String text;
    protected Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Slot i of token, gloss and tag describes the same annotation, and ensureCapacity always
     * grows the three arrays together to one length.
     */
    String[] token;
    G[] gloss;
    T[] tag;
    BitSet skip;

    protected Map<String, Object> map;
    protected TaggerDictionary dictionary;

	protected AbstractTagger() {
	}

	public void open(URL url) throws IOException {

		final int initialCapacity = 16;

		open(url, initialCapacity);
	}

	// sub classes extend this to set up their own resources
	protected void open(URL url, int initialCapacity) throws IOException {
		this.url = url;
		this.token = new String[initialCapacity];
		// Generic arrays cannot be created directly, so plain Object arrays are cast, and their
		// runtime type stays Object[], which resize keeps.
		this.gloss = (G[]) new Object[initialCapacity];
		this.tag = (T[]) new Object[initialCapacity];
		this.skip = new BitSet(initialCapacity);
		this.size = 0;
		this.text = null;
		this.map = new HashMap<String, Object>();
		this.dictionary = new DLTTaggerDictionary(url);
	}

	public void save() throws IOException {
		dictionary.save();
	}

	public void close() throws IOException {
		this.url = null;
		this.token = null;
		this.gloss = null;
		this.tag = null;
		this.skip = null;
		this.size = 0;
		this.text = null;
		this.map = null;
		if (dictionary != null)
			dictionary.close();
		this.dictionary = null;
	}

	public void clear() {
		// Only the first size slots hold data, so only those are nulled, while capacity, features
		// and the dictionary stay for the next text.
		Arrays.fill(token, 0, size, null);
		Arrays.fill(gloss, 0, size, null);
		Arrays.fill(tag, 0, size, null);
		skip.clear();
		this.size = 0;
		this.text = null;
	}

	public int size() {
		return size;
	}

	public boolean isEmpty() {
		return (size == 0);
	}

	public Level getLevel() {
		return logger.getLevel();
	}

	public void setLevel(Level level) {
		logger.setLevel(level);
	}

	@SuppressWarnings("unchecked")
	public <V> V getFeature(String name) {
		return (V) map.get(name);
	}

	public <V> void setFeature(String name, V value) {
		map.put(name, value);
	}

	public boolean hasFeature(String name) {
		return map.containsKey(name);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAnnotation(int start, int end, G gloss) {
		setAnnotation(start, end, gloss, null);
	}

	public void setAnnotation(int start, int end, G gloss, T tag) {
		// setText must come first, since the token is cut from that text with start inclusive and
		// end exclusive. Because size is incremented here, index is the old size: with 16 slots
		// and size 16, ensureCapacity(16) grows the arrays to 32 before the writes.
		final int index = size++;
		ensureCapacity(index);
		this.token[index] = text.substring(start, end);
		this.gloss[index] = gloss;
		this.tag[index] = tag;
	}

	// this method is used by the implementation of sub class.
	protected final String text(int index) {
		return token[index];
	}

	public Iterator<Token<G, T>> iterator() {
		return new Iterator<Token<G, T>>() {
			int pivot = -1;

			public boolean hasNext() {
				return (pivot + 1 < size);
			}

			// Each Token reads through the iterator's pivot field rather than a copy, so its
			// getters follow the iterator's current position; read a token before calling next
			// again.
			public Token<G, T> next() {
				++pivot;
				return new Token<G, T>() {
					public String getText() {
						return token[pivot];
					}

					public G getGloss() {
						return gloss[pivot];
					}

					public T getTag() {
						return tag[pivot];
					}
				};
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * requiredCapacity is an index, so growth starts when it is not below the length, and the
	 * length doubles until it exceeds the index; length 16 and index 40 gives 32, then 64.
	 */
	protected void ensureCapacity(int requiredCapacity) {
		if (requiredCapacity < token.length)
			return;
		int expandingCapacity = token.length;
		while (expandingCapacity <= requiredCapacity)
			expandingCapacity *= 2;
		this.token = resize(token, expandingCapacity);
		this.gloss = resize(gloss, expandingCapacity);
		this.tag = resize(tag, expandingCapacity);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T resize(T array, int length) {
		final Class<?> clazz = array.getClass().getComponentType();
		T copy = (T) Array.newInstance(clazz, length);
		System.arraycopy(array, 0, copy, 0, Math.min(Array.getLength(array),
				length));
		return copy;
	}
}
