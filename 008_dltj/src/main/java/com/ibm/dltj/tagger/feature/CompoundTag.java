package com.ibm.dltj.tagger.feature;

/**
 * A set of tags of one enum type that may hold none, one or several members. split() lists the
 * members and SEPARATOR joins them when printed, as in "A_B". The factory's implementations throw
 * NoSuchElementException from first() and last() when the set is empty.
 */
public interface CompoundTag<T> extends Tag {
    
    /** The standard copyright notice */
    public static final String COPYRIGHT =
	"\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    
    /**
     * The separator placed between tags when ambiguous tags
     * are outputted.
     */
    public static final String SEPARATOR = "_";

    /**
     * If true, this tag contains no tags.
     * 
     * @return true if this tag contains no tags
     */
    public boolean isEmpty();
    
    /**
     * Checks to see if this tag contains another tag as
     * a subset.
     * 
     * @param tag
     * @return true if the other tag is contained as a subset
     */
    public boolean contains(Tag tag);
    
    /**
     * True if there are more than one tags.
     * @return true if ambiguous
     */
    public boolean isAmbiguous();
    
    /**
     * Adds the tag or any subsets of this tag
     * @param tag
     */
    public void add(Tag tag);
    
    /**
     * Returns an array of subsets
     * @return a split
     */
    public Tag[] split();
    
    /**
     * @return the first tag
     */
    public Tag first();
    
    /**
     * @return the last tag
     */
    public Tag last();
    
    /**
     * Returns  a random tag
     * @return a randomly selected tag
     */
    public Tag selectRandom();
    
    /**
     * Clears the ambiguous tag.
     */
    public void clear();
}
