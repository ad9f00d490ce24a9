/*
 * Query element holding block comment text in the inherited identifier field.
 */
package com.ibm.supa.linker.search.querys.elements;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;

public class BlockCommentQueryElement extends IdentifierQueryElement {
	public BlockCommentQueryElement(String value) {
		super(value);
	}
	
	@Override
	public void accept(QueryElementVisitor visitor) {
		// No overload takes this type, so this call resolves to visit(IdentifierQueryElement).
		visitor.visit(this);
	}
	
	@Override
	public BlockCommentQueryElement clone() {
		return new BlockCommentQueryElement(new String(this.identifier()));
	}
}
