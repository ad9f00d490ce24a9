/*
 * Producers fill getCurItem and keep it through commitItem; Singleton always returns its one item
 * and ignores commits, so each fill overwrites it.
 */
package com.ibm.dltj.util;

public interface PooledItemAllocator<T> {
	final static public String COPYRIGHT = "\n\n" + "(C) Copyright Sample Holdings 2003, 2009.\n\n";
    
    T getCurItem();
    void commitItem();

	public final static class Singleton<TT> implements PooledItemAllocator<TT>
	{
		final TT item;
		public Singleton(TT item)
		{
			this.item = item;
		}
		

		public void commitItem()
		{
			// does nothing
		}

		public TT getCurItem()
		{
			return item;
		}
		
	}
}
