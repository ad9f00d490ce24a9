/*
 * Holds clauses with a proximity kind (paragraph, sentence or a number of positions), an order
 * flag and a field, and writes them back as a parenthesized list followed by WITHIN. The distance
 * is kept only for the numeric kind, so the other kinds carry -1.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.List;

/**
 * Terms that must stand near each other: ( a b ) WITHIN 5 [INORDER], ( a b ) WITHIN SENTENCE,
 * ( a b ) WITHIN PARAGRAPH.
 */
public class ProximityQueryNode extends BooleanQueryNode {

	private static final long serialVersionUID = 1L;

	public enum Type {
		PARAGRAPH, SENTENCE, NUMBER
	}

	private Type proximityType;

	private int distance = -1;

	private boolean inOrder;

	private CharSequence field;

	public ProximityQueryNode(List<QueryNode> clauses, CharSequence field, Type type, int distance, boolean inOrder) {
		super(clauses);
		this.field = field;
		this.proximityType = type;
		// A distance passed with PARAGRAPH or SENTENCE is dropped and -1 kept, so getDistance
		// means something only for NUMBER.
		this.distance = type == Type.NUMBER ? distance : -1;
		this.inOrder = inOrder;
	}

	public Type getProximityType() {
		return proximityType;
	}

	/** The largest number of positions between the terms (Type.NUMBER only, else -1). */
	public int getDistance() {
		return distance;
	}

	public boolean isInOrder() {
		return inOrder;
	}

	public CharSequence getField() {
		return field;
	}

	public void setField(CharSequence field) {
		this.field = field;
	}

	public String getFieldAsString() {
		return field == null ? null : field.toString();
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		StringBuilder sb = new StringBuilder("( ");
		List<QueryNode> children = getChildren();
		if (children != null) {
			for (QueryNode child : children) {
				sb.append(child.toQueryString(escaper)).append(' ');
			}
		}
		// The numeric kind prints the distance and the others their enum name; the field is not
		// written. Children a and b with NUMBER 5 and inOrder give ( a b ) WITHIN 5 INORDER.
		sb.append(") WITHIN ").append(proximityType == Type.NUMBER ? String.valueOf(distance) : proximityType.name());
		if (inOrder) {
			sb.append(" INORDER");
		}
		return sb;
	}
}
