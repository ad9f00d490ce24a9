/*
 * Contract returning one page of ResultImpl results for a given page number and size.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;

public interface ResultFetcher {
	public ResultImpl[] fetch( int pageNum, int pageSize ) throws ExtendedException;
}
