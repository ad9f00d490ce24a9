/*
 * Wraps another query element so a visitor can treat it as a sub-word match through its own
 * overload, then reach the inner element via subElement.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class SubWordQueryElement implements QueryElement {
	private QueryElement value_;
	@Override
	public void accept(QueryElementVisitor visitor) {
		visitor.visit(this);
	}
	public QueryElement subElement() {
		return value_;
	}
	
	public SubWordQueryElement(QueryElement value) {
		value_ = value;
	}
	@Override
	public SubWordQueryElement clone() {
		// Deep copy that clones the wrapped element too; a null sub-element throws
		// NullPointerException here.
		return new SubWordQueryElement(this.subElement().clone());
	}
}
