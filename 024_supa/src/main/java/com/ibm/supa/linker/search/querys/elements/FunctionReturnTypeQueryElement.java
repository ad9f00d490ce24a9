/*
 * Query element holding a function return type in the inherited identifier field.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class FunctionReturnTypeQueryElement extends IdentifierQueryElement {
	public FunctionReturnTypeQueryElement(String value) {
		super(value);
	}
	
	@Override
	public void accept(QueryElementVisitor visitor) {
		// Resolves to visit(IdentifierQueryElement), since no overload takes this type.
		visitor.visit(this);
	}
}
