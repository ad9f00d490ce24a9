/*
 * Query-element visitor that also assembles the visited elements into one Lucene BooleanQuery.
 */
package com.ibm.supa.demo.linker.search;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

import org.apache.lucene.search.BooleanQuery;

public interface BuildLuceneQuery extends QueryElementVisitor
{
	public BooleanQuery buildQuery( );
}
