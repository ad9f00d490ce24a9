/*
 * Base element holding a single string; the named subclasses reuse its storage and differ only in
 * dispatch and copy type.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class IdentifierQueryElement implements QueryElement {
	/**
	 * Mutable through setIdentifier and may be null, since no constructor or setter checks it.
	 */
	private String value_;
	@Override
	public void accept(QueryElementVisitor visitor) {
		visitor.visit(this);
	}
	public String identifier() {
		return value_;
	}
	
	public void setIdentifier(String value) {
		value_ = value;
	}
	
	public IdentifierQueryElement(String value) {
		value_ = value;
	}

	/**
	 * Builds a new element of this exact class; new String throws NullPointerException when value_
	 * is null.
	 */
	@Override
	public IdentifierQueryElement clone() {
		return new IdentifierQueryElement(new String(value_));
	}

}
