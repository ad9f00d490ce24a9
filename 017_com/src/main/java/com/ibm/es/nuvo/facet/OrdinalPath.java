/*
 * Holds a category path as a sequence of integer ordinals whose logical length, numOfComponents,
 * can be smaller than the backing array. Paths come from a validated array, from a parent path
 * plus one child ordinal, or from a sized buffer that a subclass fills; the comparison helpers
 * read only the logical length.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

public class OrdinalPath implements Comparable<OrdinalPath> {

	protected int[] components = null;
	protected int numOfComponents;
	public static final String delimiter = ".";

	public OrdinalPath() {
		components = null;
		numOfComponents = 0;
	}

	public OrdinalPath(int size_) {
		components = new int[size_];
		numOfComponents = 0;
	}
		/**
		 * Rejects any negative ordinal and lists the components up to the failing one: {0,4,-2}
		 * reports index 2 with [0]=0, [1]=4, [2]=-2. The array is kept, not copied.
		 */
		public OrdinalPath(int[] components) throws TaxonomyIndexerException {
		for (int i = 0; i < components.length; i++) {
			if (components[i] < 0) {
				Message msg = new Message("I0023E.INTERNAL_TAXONOMY_INDEX_ERROR");
				StringBuffer sb = new StringBuffer("Failed at component index: ");
				sb.append(i);
				sb.append(", array contains");
				for (int j = 0; j <= i; j++) {
					sb.append("[");
					sb.append(j);
					sb.append("]=");
					sb.append(components[j]);
					if (j < i) {
						sb.append(", ");
					}
				}
				msg.addArgument(sb.toString());
				throw new TaxonomyIndexerException(msg);
			}
		}
		this.components = components;
		numOfComponents = components.length;
	}

	/**
	 * Positions at or beyond the logical length read as -1 rather than throwing.
	 */
	public int get(int index) {
		if (index >= numOfComponents) {
			return -1;
		} else
			return components[index];

	}

	public int getNumOfComponents() {
		return numOfComponents;
	}

    public int getSize() {
        return components.length;
    }

	/**
	 * Because the parameter type is OrdinalPath, this overloads Object.equals rather than
	 * overriding it.
	 */
	public boolean equals(OrdinalPath dew) {
		if (numOfComponents != dew.numOfComponents)
			return false;
		for (int i = 0; i < numOfComponents; i++) {
			if (components[i] != dew.components[i])
				return false;

		}
		return true;
	}

	/**
	 * Compares only the component at this path's last position: true when this path is no longer
	 * than other and that component matches.
	 */
	public boolean isAPrefixOf(OrdinalPath other) {
		if (this.numOfComponents > other.numOfComponents)
			return false;
		else
			return this.components[this.numOfComponents - 1] == other.components[this.numOfComponents - 1] ? true : false;
	}

	/**
	 * Returns 0 when this path's last component matches other at that position. Otherwise it scans
	 * the equal leading components and returns 1 if this path's first differing one is smaller,
	 * else maximalResult. For {0,2,5} against {0,3}, the scan stops at position 1, and 2 < 3 gives
	 * 1.
	 */
	public int relationCheck(OrdinalPath other, int maximalResult) {
		int j = 0;
		if (this.numOfComponents <= other.numOfComponents) {
			if (this.components[this.numOfComponents - 1] == other.components[this.numOfComponents - 1])
				return 0;
			while ((this.components[j] == other.components[j]) && (j < this.numOfComponents - 1))
				j++;

			return this.components[j] < other.components[j] ? 1 : maximalResult;
		} else {

			while ((this.components[j] == other.components[j]) && (j < other.numOfComponents - 1))
				j++;
			return this.components[j] < other.components[j] ? 1 : maximalResult;
		}
	}

	/**
	 * Example: {0,3,7} and {0,3,9} give 2.
	 */
	public int sharedPrefixLength(OrdinalPath other) {
		int len = (numOfComponents < other.numOfComponents ? numOfComponents : other.numOfComponents);
		for (int i = 0; i < len; ++i) {
			if (components[i] != other.components[i]) {
				return i;
			}
		}
		return len;
	}

    @Override
    public int compareTo(OrdinalPath o) {
        OrdinalPath other = o;
        int len = (numOfComponents < other.numOfComponents ? numOfComponents : other.numOfComponents);
        for (int i = 0; i < len; ++i) {
            int diff= components[i] - other.components[i];
            if ( diff != 0 ) {
                return diff;
            }
        }
        if (numOfComponents < other.numOfComponents) {
            return -1;
        } else if (numOfComponents > other.numOfComponents) {
            return 1;
        } else {
            return 0;
        }
    }



	public String toString() {
		if (components.length == 0) {
			return new String();
		}
		StringBuffer buf = new StringBuffer(Integer.toString(components[0]));
		for (int i = 1; i < numOfComponents; i++) {
			buf.append(delimiter);
			buf.append(Integer.toString(components[i]));
		}
		return buf.toString();
	}

	/**
	 * Copies the parent's logical components and appends son; a parent with no array, as from the
	 * no-argument constructor, gives a one-component path.
	 */
	public OrdinalPath(OrdinalPath father, int son) {
		if (father.components != null) {
			this.numOfComponents = father.numOfComponents + 1;
		} else
			this.numOfComponents = 1;
		this.components = new int[numOfComponents];
		for (int i = 0; i < numOfComponents - 1; i++) {
			components[i] = father.components[i];
		}
		components[numOfComponents - 1] = son;
	}




}
