/*
 * Query element holding a class name, routed to the visitor's dedicated ClassNameQueryElement
 * overload.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class ClassNameQueryElement extends IdentifierQueryElement {
	
	public ClassNameQueryElement(String value) {
		super(value);
	}
	
	@Override
	public void accept(QueryElementVisitor visitor) {
		visitor.visit(this);
	}
	/**
	 * Returns a copy of the same subclass; a null identifier makes new String throw
	 * NullPointerException.
	 */
	@Override
	public ClassNameQueryElement clone() {
		return new ClassNameQueryElement(new String(this.identifier()));
	}
}
