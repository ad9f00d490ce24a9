/*
 * Query element holding function comment text, routed to the visitor's dedicated
 * FunctionCommentQueryElement overload.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class FunctionCommentQueryElement extends IdentifierQueryElement {
	public FunctionCommentQueryElement(String value) {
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
	public FunctionCommentQueryElement clone() {
		return new FunctionCommentQueryElement(new String(this.identifier()));
	}
}
