package com.ibm.dltj.tagger;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

/**
 * Part-of-speech tagger: the tokens of a text are given with their dictionary tags (glosses,
 * possibly ambiguous), {@link #process()} chooses one tag each, using the tagger dictionary at the
 * URL given to {@link #open(URL)}.
 */
public interface Tagger<G, T> {

	void open(URL url) throws IOException;

	void save() throws IOException;

	void close() throws IOException;

	void clear();

	int size();

	boolean isEmpty();

	<V> V getFeature(String name);

	<V> void setFeature(String name, V value);

	boolean hasFeature(String name);

	String getText();

	void setText(String text);

	/** Adds the token [start, end) of the text with its dictionary tag. */
	void setAnnotation(int start, int end, G gloss);

	void setAnnotation(int start, int end, G gloss, T tag);

	void process() throws com.ibm.dltj.DLTException;

	Iterator<Token<G, T>> iterator();
}
