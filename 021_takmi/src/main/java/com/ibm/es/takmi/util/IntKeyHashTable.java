package com.ibm.es.takmi.util;

import java.lang.reflect.Array;

import com.ibm.es.takmi.trie.util.IntMap;

/**
 * Hashtable from int keys to objects, the counterpart of {@link IntValueHashTable}. The table is
 * {@link IntMap}'s; this adds values(T[]), which fills an array of the given array's runtime type
 * like Collection.toArray(T[]). It is serializable with its entries, as KeywordFeature, a Feature,
 * must be.
 */
public class IntKeyHashTable extends IntMap<Object> {

	/**
	 * Returns the values in table order, in the given array if it is large enough, otherwise in a
	 * new array of its component type.
	 */
	@SuppressWarnings("unchecked")
	public <T> T[] values(T[] a) {
		final Object[] values = values();
		final T[] result = (a.length >= values.length) ? a
				: (T[])Array.newInstance(a.getClass().getComponentType(), values.length);
		System.arraycopy(values, 0, result, 0, values.length);
		if (result.length > values.length) {
			result[values.length] = null;
		}
		return result;
	}
}
