/*
 * Query element holding a block name in the inherited identifier field.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class BlockNameQueryElement extends IdentifierQueryElement {
	public BlockNameQueryElement(String value) {
		super(value);
	}

	@Override
	public void accept(QueryElementVisitor visitor) {
		// Resolves to visit(IdentifierQueryElement), the closest overload the visitor offers for
		// this type.
		visitor.visit(this);
	}
	@Override
	public BlockNameQueryElement clone() {
		return new BlockNameQueryElement(new String(this.identifier()));
	}
}
