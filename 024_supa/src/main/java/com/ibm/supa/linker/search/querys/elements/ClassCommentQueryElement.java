/*
 * Query element holding class comment text, routed to the visitor's dedicated
 * ClassCommentQueryElement overload.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class ClassCommentQueryElement extends IdentifierQueryElement {
	public ClassCommentQueryElement(String value) {
		super(value);
	}
	
	@Override
	public void accept(QueryElementVisitor visitor) {
		visitor.visit(this);
	}
	
	/**
	 * The copy keeps the subclass type, and a null identifier makes new String throw
	 * NullPointerException.
	 */
	@Override
	public ClassCommentQueryElement clone() {
		return new ClassCommentQueryElement(new String(this.identifier()));
	}
}
