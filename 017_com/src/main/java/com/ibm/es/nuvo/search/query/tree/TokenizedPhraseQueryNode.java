/*
 * An inner node, allocated at construction, whose children form one phrase and are written back as
 * a single quoted string; with no children it writes an empty string.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.List;

/** The tokens (TermQueryNode children) that the tokenizer made of a quoted phrase. */
public class TokenizedPhraseQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	public TokenizedPhraseQueryNode() {
		setLeaf(false);
		allocate();
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		List<QueryNode> children = getChildren();
		if (children == null || children.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String field = null;
		for (QueryNode child : children) {
			// Term children add their raw, unescaped text; the first term child with a non-null
			// field supplies the prefix, so terms e and mail in field body give body:"e mail".
			CharSequence text = child instanceof TermQueryNode ? ((TermQueryNode) child).getText() : child.toQueryString(escaper);
			if (field == null && child instanceof TermQueryNode) {
				field = ((TermQueryNode) child).getFieldAsString();
			}
			sb.append(sb.length() == 0 ? "" : " ").append(text);
		}
		return (field == null ? "" : field + ":") + "\"" + sb + "\"";
	}
}
