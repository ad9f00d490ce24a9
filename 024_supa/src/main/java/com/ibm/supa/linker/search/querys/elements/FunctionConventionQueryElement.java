/*
 * Query element holding a function convention string in the inherited identifier field.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class FunctionConventionQueryElement extends IdentifierQueryElement {
	public FunctionConventionQueryElement(String value) {
		super(value);
	}
	
	@Override
	public void accept(QueryElementVisitor visitor) {
		// No overload takes this type, so this call resolves to visit(IdentifierQueryElement).
		visitor.visit(this);
	}

	@Override
	public FunctionConventionQueryElement clone() {
		return new FunctionConventionQueryElement(new String(this.identifier()));
	}
}
