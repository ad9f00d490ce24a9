/*
 * Prints a list of query elements to standard output by double dispatch: execute calls accept on
 * each element, which calls back the matching visit overload. Each element starts a new line with
 * a label and its identifier. Wrapping elements (sub-word, synonym) print a prefix and then visit
 * their inner element, so nesting shows as chained labels on one line. Block, sub-block,
 * convention and super-class elements print nothing beyond that newline.
 */
package com.ibm.supa.demo.linker.search.wordextraction;

import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;
import com.ibm.supa.linker.search.querys.elements.BlockCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.BlockNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.ClassCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.ClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.ComponentConventionQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionArgumentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionConventionQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.IdentifierQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.querys.elements.SubBlockCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.SubBlockNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.SubWordQueryElement;
import com.ibm.supa.linker.search.querys.elements.SuperClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.SynonymQueryElement;

import java.util.List;

/**
 * The {@code PrintQueryElementList} receive list of {@code QueryElement}'s and print them to the console. 
 * The print details similar to the QueryElement itself, so it's highly usable for debugging.
 */
public class PrintQueryElementList implements QueryElementVisitor {

	/**
	 * The newline goes before each element rather than after, so output begins with a line break
	 * and ends without one.
	 */
	public void execute(List<QueryElement> qel) {
		for (QueryElement current : qel) {
			System.out.print("\n");
			current.accept(this);
		}
	}

	public void visit(IdentifierQueryElement queryElement) {
		System.out.print("IdentifierQueryElement->" + queryElement.identifier());
	}

	public void visit(SubWordQueryElement queryElement) {
		System.out.print("SubWordQueryElement->");
		// Visiting the wrapped element yields chains such as
		// "SubWordQueryElement->IdentifierQueryElement->foo" on one line.
		queryElement.subElement().accept(this);
	}

	public void visit(FunctionNameQueryElement queryElement) {
		System.out.print("FunctionNameQueryElement->" + queryElement.identifier());
	}

	public void visit(FunctionCommentQueryElement queryElement) {
		System.out.print("FunctionCommentQueryElement->" + queryElement.identifier());
	}

	public void visit(FunctionArgumentQueryElement queryElement) {
		// The label here omits the "QueryElement" suffix that the other labels carry.
		System.out.print("FunctionArgument->" + queryElement.identifier());
	}

	public void visit(ClassNameQueryElement queryElement) {
		System.out.print("ClassNameQueryElement->" + queryElement.identifier());
	}

	public void visit(ClassCommentQueryElement queryElement) {
		System.out.print("ClassCommentQueryElement->" + queryElement.identifier());
	}

	@Override
	public void visit(SynonymQueryElement queryElement) {
		System.out.print("SynonymQueryElement->");
		queryElement.subElement().accept(this);
	}

	@Override
	public void visit(QueryElement queryElement) {
		// Reached only when an element dispatches to the generic overload; with assertions
		// disabled it prints nothing.
		assert false; // should not be here
	}

	/**
	 * Block and sub-block elements produce no output apart from the newline written by execute.
	 */
	public void visit(BlockCommentQueryElement queryElement) {
	}

	public void visit(BlockNameQueryElement queryElement) {
	}

	public void visit(SubBlockCommentQueryElement queryElement) {
	}

	public void visit(SubBlockNameQueryElement queryElement) {
	}

	/**
	 * Convention elements are likewise silent.
	 */
	public void visit(FunctionConventionQueryElement queryElement) {
	}
	
	public void visit(ComponentConventionQueryElement queryElement) {
	}

	@Override
	public void visit(SuperClassNameQueryElement queryElement) {
	}
}
