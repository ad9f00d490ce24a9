package com.ibm.dltj.tagger.feature;

/**
 * A part-of-speech tag: a constant of a tag set (an enum) or a set of such constants
 * ({@link CompoundTag}).
 */
public interface Tag {
}
