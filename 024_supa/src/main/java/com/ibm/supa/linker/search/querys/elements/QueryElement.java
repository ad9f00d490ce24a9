/*
 * Contract for every query element: double dispatch to a visitor, and a public copy implemented by
 * constructing a new object.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public interface QueryElement extends Cloneable {
	public void accept(QueryElementVisitor visitor);
	public QueryElement clone();
}
