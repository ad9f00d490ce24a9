/*
 * Declares one visit overload per query element kind, so a visitor can act on each element type
 * without instanceof checks. Each element's accept passes itself as this, and Java picks the
 * overload at compile time from this's static type. Element classes without their own overload,
 * such as the block and convention elements, resolve to visit(IdentifierQueryElement).
 */
package com.ibm.supa.linker.search.querys.building;

import com.ibm.supa.linker.search.querys.elements.ClassCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.ClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionArgumentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.IdentifierQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.querys.elements.SubWordQueryElement;
import com.ibm.supa.linker.search.querys.elements.SuperClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.SynonymQueryElement;

public interface QueryElementVisitor {
	void visit(IdentifierQueryElement element);
	void visit(SubWordQueryElement element);
	void visit(FunctionNameQueryElement element);
	void visit(FunctionCommentQueryElement element);
	void visit(FunctionArgumentQueryElement element);
	void visit(ClassNameQueryElement element);
	void visit(ClassCommentQueryElement element);
	void visit(SynonymQueryElement element);
	/**
	 * Picked only when the argument's static type is QueryElement, because every accept method
	 * here matches a more specific overload.
	 */
	void visit(QueryElement element);
	void visit(SuperClassNameQueryElement element);
}
