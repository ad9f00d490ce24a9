/*
 * A query-tree node for and, or and not, named "Logical" at depth 0, whose operands are its
 * children. The operator starts as Undefined and can be set later through setOperator.
 */
package com.ibm.es.nuvo.search.query.xpath;

/**
 * Defines logical operators and/or/not in XPath.
 */
public class XPathLogicalOp extends XPathQuery {
	private static final long serialVersionUID = 1L;
	
	/** Type of operator */
	public enum Op {
		And,
		Or,
		Not,
		Undefined
	}
	
	protected Op operator = Op.Undefined;
	
	XPathLogicalOp() {
		super("Logical", 0);
	}
	
	XPathLogicalOp(Op operator) {
		super("Logical", 0);
		this.operator = operator;
	}

	public boolean definesPathContext() {
		return false;
	}

	public Op getOperator() {
		return operator;
	}
	
	public void setOperator(Op op) {
		this.operator = op;
	}
	
	/**
	 * Only a label is printed here; toPrettyString prints the operand children beneath it.
	 */
	public String toString() {
		if (operator == Op.And)
			return "AND over:";
		else if (operator == Op.Or)
			return "OR over:";
		else if (operator == Op.Not)
			return "NOT:";
		else
			return "Undefined over:";
	}
}
