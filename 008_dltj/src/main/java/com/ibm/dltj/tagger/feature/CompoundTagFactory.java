/*
 * Builds set-valued tags over the constants of one enum type and chooses the representation by the
 * enum's size. Fewer than 32 constants use an int bitmask, fewer than 64 a long bitmask, and
 * larger enums a sorted array of distinct constants. Bit i of a mask stands for the constant with
 * ordinal i, and the inner classes decode bits through the factory's shared eList. All three
 * variants yield members in ascending ordinal order from first, last and split. toString joins
 * those members with the separator.
 */
package com.ibm.dltj.tagger.feature;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

public class CompoundTagFactory<T extends Enum<T>> {

	static String getCopyright() {
	    return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
	}

	/**
	 * Int-mask variant for enums of at most 31 constants; element holds one bit per member and is
	 * 0 when empty.
	 */
	final class SmallCompoundTag implements CompoundTag<T> {

		private int element;

		/**
		 * Constructor
		 * @param list
		 */
		public SmallCompoundTag(Tag[] list) {
			super();
			for (Tag t : list)
				add(t);
		}

		/**
		 * Constructor
		 * @param list
		 */
		public SmallCompoundTag(Collection<? extends Tag> list) {
			super();
			for (Tag t : list)
				add(t);
		}

		/**
		 * Returns the tag position in a bitfield
		 * @param tag
		 * @return the bit position
		 */
		private int encode(Tag tag) {
			// Ordinal 3 gives 1 << 3 = 8; the cast to T relies on the caller having checked the
			// tag's class.
			return (1 << ((T) tag).ordinal());
		}

		public boolean isEmpty() {
			// Short-circuit
			return (element == 0);
		}

		public boolean contains(Tag tag) {
			int field = 0;
			Class<? extends Tag> eType = tag.getClass();

			// A constant is tested as its single bit and another SmallCompoundTag as its whole
			// mask; containment holds when every bit of that field is also set here.
			if (CompoundTagFactory.this.eType.isAssignableFrom(eType))
				field = encode(tag);
			else if (eType == this.getClass())
				field = ((SmallCompoundTag) tag).element;
			return ((element & field) == field);
		}

		public boolean isAmbiguous() {
			// Subtracting 1 clears the lowest set bit, so the result is nonzero only with two or
			// more members: 0b0110 & 0b0101 = 0b0100 is ambiguous, 0b0100 & 0b0011 = 0 is not.
			return ((element & (element - 1)) != 0);
		}

		/**
		 * OR-ing makes a repeated add harmless; any tag that is neither a constant of the enum nor
		 * a SmallCompoundTag is rejected, with its class name as the message.
		 */
		public void add(Tag tag) {
			Class<? extends Tag> tagType = tag.getClass();

			if (eType.isAssignableFrom(tagType))
				element |= encode(tag);
			else if (tagType == this.getClass())
				element |= ((SmallCompoundTag) tag).element;
			else
				throw new IllegalArgumentException(tagType.getName());			
		}

        @SuppressWarnings("unchecked")
        public Tag first() {
            // Short-circuit
            if (element == 0)
                throw new NoSuchElementException();
            // The lowest set bit is the smallest ordinal; for 0b10100 numberOfTrailingZeros gives
            // 2.
            return (Tag) eList[Integer.numberOfTrailingZeros(element)];
        }

        @SuppressWarnings("unchecked")
        public Tag last() {
            // Short-circuit
            if (element == 0)
                throw new NoSuchElementException();
            // For 0b10100 there are 27 leading zeros, and 32 - 27 - 1 = 4 is the highest ordinal
            // present.
            return (Tag) eList[32 - Integer.numberOfLeadingZeros(element) - 1];
        }

		@SuppressWarnings("unchecked")
		public Tag[] split() {
			// The array is sized by bitCount and filled while shifting the mask right one bit per
			// ordinal, so members come out in ascending ordinal order.
			Tag[] list = new Tag[Integer.bitCount(element)];
			int field = element;
			int tagctr = 0;
			int ctr = 0;

			while (tagctr < 32) {
				if ((field & 1) != 0)
					list[ctr++] = (Tag) eList[tagctr];
				tagctr++;
				field = field >>> 1;
			}
			return list;
		}
        
        /**
         * Picks uniformly from split() with a fresh Random; on an empty tag nextInt(0) throws
         * IllegalArgumentException.
         */
        public Tag selectRandom() {
            Tag[] list = split();
            Random rand = new Random();
            int i = rand.nextInt(list.length);
            return list[i];
} 
/**
 * Hash and equality depend only on the mask, and equals also requires the same runtime class.
 */
@Override
public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + element;
    return result;
}

@Override
public boolean equals(Object obj) {
    if (this == obj)
        return true;
    if (obj == null)
        return false;
    if (getClass() != obj.getClass())
        return false;
    SmallCompoundTag other = (SmallCompoundTag) obj;
    if (element != other.element)
        return false;
    return true;
}

		@Override
		public String toString() {
			return CompoundTagFactory.toString(this);
		}

		public void clear() {
			element = 0;
		}
	}

	/**
	 * The same algorithms on a 64-bit long, for enums of 32 to 63 constants.
	 */
	final class MediumCompoundTag implements CompoundTag<T> {

		private long element;

		/**
		 * Constructor
		 * @param list
		 */
		public MediumCompoundTag(Tag[] list) {
			super();
			for (Tag t : list)
				add(t);
		}

		/**
		 * Constructor
		 * @param list
		 */
		public MediumCompoundTag(Collection<? extends Tag> list) {
			super();
			for (Tag t : list)
				add(t);
		}

		/**
		 * Returns the tag position in a bitfield
		 * @param tag
		 * @return the bit position
		 */
		private long encode(Tag tag) {
			// The 1L literal keeps the shift in 64 bits; an int 1 shifted by 32 or more would
			// wrap, since int shift counts are taken mod 32.
			return (1L << ((T) tag).ordinal());
		}

		public boolean isEmpty() {
			// Short-circuit
			return (element == 0L);
		}

		public boolean contains(Tag tag) {
			long field = 0;
			Class<? extends Tag> eType = tag.getClass();

			if (CompoundTagFactory.this.eType.isAssignableFrom(eType))
				field = encode(tag);
			else if (eType == this.getClass())
				field = ((MediumCompoundTag) tag).element;
			return ((element & field) == field);
		}

		public boolean isAmbiguous() {
			return ((element & (element - 1L)) != 0L);
		}

		public void add(Tag tag) {
			Class<? extends Tag> tagType = tag.getClass();

			if (eType.isAssignableFrom(tagType))
				element |= encode(tag);
			else if (tagType == this.getClass())
				element |= ((MediumCompoundTag) tag).element;
			else
				throw new IllegalArgumentException(tagType.getName());
		}

        @SuppressWarnings("unchecked")
        public Tag first() {
            // Short-circuit
            if (element == 0L)
                throw new NoSuchElementException();
            return (Tag) eList[Long.numberOfTrailingZeros(element)];
        }

        @SuppressWarnings("unchecked")
        public Tag last() {
            // Short-circuit
            if (element == 0L)
                throw new NoSuchElementException();
            // The same leading-zero arithmetic as the int variant, with width 64.
            return (Tag) eList[64 - Long.numberOfLeadingZeros(element) - 1];
        }

		@SuppressWarnings("unchecked")
		public Tag[] split() {
			Tag[] list = new Tag[Long.bitCount(element)];
			long field = element;
			int tagctr = 0;
			int ctr = 0;

			while (tagctr < 64) {
				if ((field & 1L) != 0L)
					list[ctr++] = (Tag) eList[tagctr];
				tagctr++;
				field = field >>> 1;
			}
			return list;
		}
        
        public Tag selectRandom() {
            Tag[] list = split();
            Random rand = new Random();
            int i = rand.nextInt(list.length);
            return list[i];
} 
@Override
public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Folds the upper 32 bits into the lower ones so that high ordinals also affect the hash.
    result = prime * result + (int) (element ^ (element >>> 32));
    return result;
}

@Override
public boolean equals(Object obj) {
    if (this == obj)
        return true;
    if (obj == null)
        return false;
    if (getClass() != obj.getClass())
        return false;
    MediumCompoundTag other = (MediumCompoundTag) obj;
    if (element != other.element)
        return false;
    return true;
}

        @Override
		public String toString() {
			return CompoundTagFactory.toString(this);
		}

		public void clear() {
			element = 0L;
		}
	}

	/**
	 * Array variant for enums of 64 or more constants; element is kept sorted and free of
	 * duplicates, which first, last and equals rely on.
	 */
	final class HugeCompoundTag implements CompoundTag<T> {

		/* my tag representation */
		private Tag[] element;

		/**
		 * Constructor
		 * @param list
		 */
		public HugeCompoundTag(Tag[] list) {
			super();
			
			/* Note that we sort the original BEFORE handling duplicate
			 * members -- so that we can null-out duplicate references
			 * without having to re-sort */
			Arrays.sort(list);
			int ctr = 0;
			
			/* Duplicates are stored as nulls --
			 * remember to sort first =)
			 */
			for (int i = 0; i < list.length - 1; i++) {
				// Identity comparison suffices for enum constants: [B, A, B] sorts to [A, B, B]
				// and becomes [A, null, B] with ctr 1, then element is [A, B].
				if (list[i] == list[i+1]) {
					list[i] = null;
					ctr++;
				}
			}
			
			// Arrays.sort has already reordered the caller's array in place, and with no
			// duplicates that same array is kept as element, shared with the caller.
			if (ctr == 0) {
				element = list;
			} else {
				int i = 0;
				element = new Tag[list.length - ctr];
				for (Tag t: list) {
					if (t != null)
						element[i++] = t;
				}
			}
		}

		public boolean isEmpty() {
			return (element.length == 0);
		}

		public boolean contains(Tag tag) {
			Class<? extends Tag> eType = tag.getClass();

			// simple array in array search
			if (CompoundTagFactory.this.eType.isAssignableFrom(eType)) {
				for (Tag t: element) {
					if (t == tag)
						return true;
				}
				return false;
				
			} else if (eType == this.getClass()) {
			    Tag[] other = ((HugeCompoundTag) tag).element;
			    Tag[] local = element;
			    
			    for (int i = 0; i < other.length; i++) {
			        int j;
			        for (j = 0; j < local.length; j++) {
			            if (other[i] == local[j])
			                break;
			        }
			        // The inner scan reaching the end means a member of the other tag is absent
			        // here.
			        if (j == local.length)
			            return false;
			    }
			    return true;

			} else
			    return false;
		}

		public boolean isAmbiguous() {
			return (element.length > 1);
		}

		public void add(Tag tag) {
			Class<? extends Tag> tagType = tag.getClass();

			if (CompoundTagFactory.this.eType.isAssignableFrom(tagType)) {
				for (Tag t: element) {
					if (t == tag)
						return;
				}
				
				Tag[] tmp = new Tag[element.length + 1];
				System.arraycopy(element, 0, tmp , 0, element.length);
				tmp[tmp.length-1] = tag;
				
				// The scan above has returned for a present member, and re-sorting after appending
				// keeps element sorted and distinct.
				Arrays.sort(tmp);
				element = tmp;

			} else if (tagType == this.getClass()) {
			    // Merging goes member by member, so each one is de-duplicated and placed in order.
			    for (Tag t: ((HugeCompoundTag) tag).element)
			        add(t);
			} else
			    throw new IllegalArgumentException(tagType.getName());
		}

        public Tag first() {
            // Short-circuit
            if (element.length == 0)
                throw new NoSuchElementException();
            return element[0];
        }

        public Tag last() {
            // Short-circuit
            if (element.length == 0)
                throw new NoSuchElementException();
            return element[element.length - 1];
        }

		public Tag[] split() {
			// Returns the internal array itself, so changing its entries changes this tag.
			return element;
		}
        
        public Tag selectRandom() {
            Tag[] list = split();
            Random rand = new Random();
            int i = rand.nextInt(list.length);
            return list[i];
} 
@Override
public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + Arrays.hashCode(element);
    return result;
}

@Override
public boolean equals(Object obj) {
    if (this == obj)
        return true;
    if (obj == null)
        return false;
    if (getClass() != obj.getClass())
        return false;
    HugeCompoundTag other = (HugeCompoundTag) obj;
    // Element-by-element comparison works because both arrays are kept sorted and distinct.
    if (element != other.element)
        if (!Arrays.equals(element, other.element))
            return false;
    return true;
}

        @Override
		public String toString() {
			return CompoundTagFactory.toString(this);
		}

		public void clear() {
			element = new Tag[0];
		}
	}

	/** the tag class */
	protected final Class<T> eType;
	
	/** the elements */
	protected final T[] eList;

	/**
	 * 
	 * @param eType
	 */
	protected CompoundTagFactory(Class<T> eType) {
		super();
		assert eType != null;

		this.eType = eType;
		// getEnumConstants lists constants in ordinal order, so eList[i] decodes bit i; its length
		// also picks the representation in create.
		this.eList = eType.getEnumConstants();
		
	}

	/**
	 * Factory method
	 * @param <T>
	 * @param eType
	 * @return a CompoundFactory instance
	 */
	public static final <T extends Enum<T>> CompoundTagFactory<T> newInstance(Class<T> eType) {
		return new CompoundTagFactory<T>(eType);
	}

	public CompoundTag<T> create() {
		return create(new Tag[] {});
	}
	
    public Tag create(List<? extends Tag> list) {
        // A one-element list returns that tag itself rather than a compound, hence the Tag return
        // type; an empty list still yields an empty compound tag.
        if (list.size() == 1)
            return list.get(0);
        else if (eList.length < 32)
            return new SmallCompoundTag(list);
        else if (eList.length < 64)
            return new MediumCompoundTag(list);
        else
            return new HugeCompoundTag(list.toArray(new Tag[list.size()]));
    }
	
	/**
	 * Factory method
	 * @param list the array of tags
	 * @return a CompoundTag instance
	 */
	public CompoundTag<T> create(Tag... list) {
		// The thresholds are strict: an enum with exactly 32 constants already uses the long mask,
		// so int masks only use ordinals 0 to 30.
		if (eList.length < 32)
			return new SmallCompoundTag(list);
		else if (eList.length < 64)
			return new MediumCompoundTag(list);
		else
			return new HugeCompoundTag(list);
	}
	
    /**
     * Return a "_" separated list of tags
     * @param tag
     * @return a String representation
     */
    protected static String toString(CompoundTag<?> tag) {
        // Follows split() order; an empty tag gives the empty string because the separator is
        // added only once sb is non-empty.
        StringBuilder sb = new StringBuilder();

        for (Tag t: tag.split()) {
            if (sb.length() > 0)
                sb.append(CompoundTag.SEPARATOR);
            sb.append(t.toString());
        }
        sb.trimToSize();
        
        return sb.toString();
    }
}
