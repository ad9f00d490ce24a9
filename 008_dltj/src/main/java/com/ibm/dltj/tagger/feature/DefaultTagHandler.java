/*
 * Implements the tag handler for enum tag sets by looking up constants by name through reflection
 * on the enum class given to the constructor. Any CompoundTag is treated as a set of such
 * constants when testing ambiguity and containment, splitting, or choosing one member. Parsing
 * turns a name, or names joined by the compound separator, into a constant or into a compound
 * built by the factory made for the same enum.
 */
package com.ibm.dltj.tagger.feature;

import com.ibm.dltj.tagger.TagHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Handler of a tag set that is an enum: its constants BOS, EOS and UNKNOWN (or UKW) are the
 * start, end and unknown tags; ambiguous tags are {@link CompoundTag}s.
 */
public class DefaultTagHandler<T> implements TagHandler<T> {

	private final Class<?> type;
	private final CompoundTagFactory<?> factory;
	/**
	 * Seeded with 0, so selectRandom makes the same choices on each run for the same sequence of
	 * calls.
	 */
	private final Random random = new Random(0);

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public DefaultTagHandler(Class<?> tagset) {
		this.type = tagset;
		this.factory = CompoundTagFactory.newInstance((Class) tagset);
	}

	@SuppressWarnings("unchecked")
	private T constant(String... names) {
		for (String n : names)
			for (Object c : type.getEnumConstants())
				if (((Enum<?>) c).name().equals(n))
					return (T) c;
		return null;
	}

	public T getStartTag() {
		return constant("BOS");
	}

	public T getFinalTag() {
		return constant("EOS");
	}

	public T getUnknownTag() {
		return constant("UNKNOWN", "UKW");
	}

	public boolean isAmbiguous(T tag) {
		return tag instanceof CompoundTag && ((CompoundTag<?>) tag).isAmbiguous();
	}

	public boolean contains(T container, T tag) {
		if (container == null || tag == null)
			return false;
		if (container.equals(tag))
			return true;
		return container instanceof CompoundTag && ((CompoundTag<?>) container).contains((Tag) tag);
	}

	@SuppressWarnings("unchecked")
	public T first(T tag) {
		return tag instanceof CompoundTag ? (T) ((CompoundTag<?>) tag).first() : tag;
	}

	@SuppressWarnings("unchecked")
	public T selectRandom(T tag) {
		if (!(tag instanceof CompoundTag))
			return tag;
		Tag[] tags = ((CompoundTag<?>) tag).split();
		// An empty split yields null rather than asking nextInt for a bound of 0.
		return tags.length == 0 ? null : (T) tags[random.nextInt(tags.length)];
	}

	public Object[] split(T tag) {
		return tag instanceof CompoundTag ? ((CompoundTag<?>) tag).split() : new Object[] { tag };
	}

	@SuppressWarnings("unchecked")
	public T parse(String text) {
		// The whole text is tried as one name first; otherwise every part must name a constant,
		// and the first part that does not throws IllegalArgumentException carrying the whole
		// text.
		T whole = constant(text);
		if (whole != null)
			return whole;
		List<Tag> tags = new ArrayList<Tag>();
		for (String part : text.split(CompoundTag.SEPARATOR)) {
			T t = constant(part);
			if (t == null)
				throw new IllegalArgumentException(text);
			tags.add((Tag) t);
		}
		return (T) factory.create(tags);
	}

	public String toString(T tag) {
		return String.valueOf(tag);
	}

	public Class<?> getType() {
		return type;
	}
}
