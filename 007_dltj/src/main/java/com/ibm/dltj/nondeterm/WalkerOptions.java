package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;

/**
 * Pooled options object. reclaim uses id, which is the slot index or -1 for objects created when
 * the pool was empty.
 */
class WalkerOptions implements Poolable {
    /**
     * Depth of this options object in the enumeration tree
     */
    public int level;

    /**
     * the query buffer the enumerated words are compared with
     */
    public CharacterBuffer target;
    
    /**
     * Stays -1 unless reg4pool registers this object with a pool.
     */
    public int id = -1;

    /**
     * For efficient memory management.
     */
    private Pool pool = null;

    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }

	public void reg4pool(int n, Pool pool) {
		this.id=n;
		this.pool = pool;
	}
}
