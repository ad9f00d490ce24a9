/*
 * Query element holding a sub-block name in the inherited identifier field.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class SubBlockNameQueryElement extends IdentifierQueryElement {
	public SubBlockNameQueryElement(String value) {
		super(value);
	}

	@Override
	public void accept(QueryElementVisitor visitor) {
		// No overload takes this type, so this call resolves to visit(IdentifierQueryElement).
		visitor.visit(this);
	}
	@Override
	public SubBlockNameQueryElement clone() {
		return new SubBlockNameQueryElement(new String(this.identifier()));
	}
}
