package com.ibm.dltj.util;

/**
 * Helper base class for list entries.
 */
public abstract class ListBase<T extends ListBase<T>>
{
	@SuppressWarnings("nls")
    static String copyright()
	{
		return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
	}

	/**
	 * next points to the next node in the list.
	 */
	T next;

	/**
	 * Create a new node.
	 * @return T
	 */
	public abstract T createNew();

	/**
	 * Reset the entry.
	 */
	public void reset()
	{
	}
}
