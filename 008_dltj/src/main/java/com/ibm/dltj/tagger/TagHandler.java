package com.ibm.dltj.tagger;

/**
 * Knows the tags of one tag set: the special tags for the start and end of a text and for
 * unknown words, the text form of tags, and ambiguous tags (sets of tags).
 */
public interface TagHandler<T> {

	T getStartTag();

	T getFinalTag();

	T getUnknownTag();

	/** Whether the tag stands for more than one tag. */
	boolean isAmbiguous(T tag);

	/** Whether tag is container or one of the tags container stands for. */
	boolean contains(T container, T tag);

	/** The first of the tags that tag stands for. */
	T first(T tag);

	/** One of the tags that tag stands for, chosen at random. */
	T selectRandom(T tag);

	/** The tags that tag stands for. */
	Object[] split(T tag);

	/** The tag written as text (tags of an ambiguous tag joined by "_"). */
	T parse(String text);

	String toString(T tag);

	/** The class of the tags. */
	Class<?> getType();
}
