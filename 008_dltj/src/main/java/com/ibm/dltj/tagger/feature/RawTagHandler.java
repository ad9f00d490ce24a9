/*
 * Implements the tag handler over plain string tags, where an ambiguous tag is one string whose
 * parts are separated by CompoundTag.SEPARATOR. The class argument of the second constructor is
 * ignored, and parse returns the text unchanged.
 */
package com.ibm.dltj.tagger.feature;

import com.ibm.dltj.tagger.TagHandler;

import java.util.Arrays;
import java.util.Random;

/**
 * Handler of tags that are plain strings; an ambiguous tag is its tags joined by "_".
 */
public class RawTagHandler<T> implements TagHandler<T> {

	private final Random random = new Random(0);

	public RawTagHandler() {
	}

	public RawTagHandler(Class<?> tagset) {
	}

	@SuppressWarnings("unchecked")
	private T tag(String s) {
		return (T) s;
	}

	public T getStartTag() {
		return tag("BOS");
	}

	public T getFinalTag() {
		return tag("EOS");
	}

	public T getUnknownTag() {
		return tag("UNKNOWN");
	}

	public boolean isAmbiguous(T tag) {
		// indexOf must be above 0, so a separator at the very start does not make a tag ambiguous.
		return tag != null && tag.toString().indexOf(CompoundTag.SEPARATOR) > 0;
	}

	public boolean contains(T container, T tag) {
		return container != null && tag != null
				&& Arrays.asList(container.toString().split(CompoundTag.SEPARATOR)).contains(tag.toString());
	}

	public T first(T tag) {
		return tag == null ? null : tag(tag.toString().split(CompoundTag.SEPARATOR)[0]);
	}

	public T selectRandom(T tag) {
		Object[] parts = split(tag);
		// With a single part the choice is always that part; the seed of 0 makes the choices
		// repeat from run to run.
		return tag(parts[random.nextInt(parts.length)].toString());
	}

	public Object[] split(T tag) {
		return tag.toString().split(CompoundTag.SEPARATOR);
	}

	public T parse(String text) {
		return tag(text);
	}

	public String toString(T tag) {
		return String.valueOf(tag);
	}

	public Class<?> getType() {
		return String.class;
	}
}
