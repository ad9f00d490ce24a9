/*
 * Declares one operation that runs a search from a collection of query elements.
 */
package com.ibm.supa.linker.search;

import com.ibm.supa.linker.search.querys.elements.QueryElement;

import java.util.Collection;

public interface LinkerSearchAlgorithm {
	public void execute(Collection<QueryElement> elements) throws Exception;

}
