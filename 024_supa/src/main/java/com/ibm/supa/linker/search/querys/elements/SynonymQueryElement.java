/*
 * Wraps another query element as a synonym, so a visitor handles it through its own overload and
 * reaches the inner element via subElement.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class SynonymQueryElement implements QueryElement {
	private QueryElement value_;
	@Override
	public void accept(QueryElementVisitor visitor) {
		visitor.visit(this);
	}
	public QueryElement subElement() {
		return value_;
	}
	
	public SynonymQueryElement(QueryElement value) {
		value_ = value;
	}
	
	@Override
	public SynonymQueryElement clone() {
		// Deep copy that clones the wrapped element too; a null sub-element throws
		// NullPointerException here.
		return new SynonymQueryElement(this.subElement().clone());
	}
}
