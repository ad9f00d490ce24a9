/*
 * Query element holding a superclass name, routed to the visitor's dedicated
 * SuperClassNameQueryElement overload.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class SuperClassNameQueryElement extends IdentifierQueryElement {
	
	public SuperClassNameQueryElement(String value) {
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
	public SuperClassNameQueryElement clone() {
		return new SuperClassNameQueryElement(new String(this.identifier()));
	}
}
