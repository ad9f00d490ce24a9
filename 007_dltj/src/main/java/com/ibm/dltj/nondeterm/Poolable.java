/*
 * Pool.init calls reg4pool on each new element, passing its slot index and owning pool.
 */
package com.ibm.dltj.nondeterm;

public interface Poolable {
    static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    public void reg4pool(int n, Pool poolname);
}
