/*
 * Concrete pooled list; createNew returns a list with no committed items, seeded with a fresh item
 * from the first item's createNew.
 */
package com.ibm.dltj.util;

public class PooledList<T extends ListBase<T>> extends PooledListHandler<T, PooledList<T>>
{
	static String copyright()
	{
		return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
	}

	public PooledList(T base) { super(base); }
	@Override
	public PooledList<T> createNew() { return new PooledList<T>(getFirst().createNew()); }

}
