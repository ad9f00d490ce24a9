/*
 * Contract for a linker search run over a collection of query elements; any exception may
 * propagate.
 */
package com.ibm.supa.demo.linker.search;

import com.ibm.supa.linker.search.querys.elements.QueryElement;

import java.util.Collection;

public interface LinkerSearchAlgorithm
{
	public void execute( Collection<QueryElement> elements ) throws Exception;
}
