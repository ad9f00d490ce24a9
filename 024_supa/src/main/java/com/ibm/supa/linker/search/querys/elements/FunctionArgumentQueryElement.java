/*
 * Query element holding a function argument, routed to the visitor's dedicated
 * FunctionArgumentQueryElement overload.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class FunctionArgumentQueryElement extends IdentifierQueryElement {
	public FunctionArgumentQueryElement(String value) {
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
	public FunctionArgumentQueryElement clone() {
		return new FunctionArgumentQueryElement(new String(this.identifier()));
	}
}
