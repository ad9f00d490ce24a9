/*
 * Query element holding a function name, routed to the visitor's dedicated
 * FunctionNameQueryElement overload.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class FunctionNameQueryElement extends IdentifierQueryElement {
	public FunctionNameQueryElement(String value) {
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
	public FunctionNameQueryElement clone() {
		return new FunctionNameQueryElement(new String(this.identifier()));
	}
}
