/*
 * Wraps exactly one clause with a required or prohibited mark and writes it back as the mark's
 * prefix followed by the clause's own query text.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

/** A clause with a modifier: +clause (required), -clause or NOT clause (prohibited). */
public class ModifierQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	public enum Modifier {
		MOD_NONE(""), MOD_NOT("-"), MOD_REQ("+");

		private final String prefix;

		Modifier(String prefix) {
			this.prefix = prefix;
		}

		/**
		 * Spells the prohibited mark as the word NOT plus a space; toString gives the short symbol
		 * that toQueryString uses.
		 */
		public String toLargeString() {
			return this == MOD_NOT ? "NOT " : prefix;
		}

		public String toString() {
			return prefix;
		}
	}

	private Modifier modifier;

	public ModifierQueryNode(QueryNode child, Modifier modifier) {
		if (child == null) {
			throw new IllegalArgumentException("a modifier needs a clause");
		}
		// The node must become an inner node with an allocated list before add, which rejects a
		// leaf or a missing list.
		setLeaf(false);
		allocate();
		add(child);
		this.modifier = modifier;
	}

	public Modifier getModifier() {
		return modifier;
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		return modifier + "" + getChild().toQueryString(escaper);
	}
}
