package com.ibm.es.oze.search.query.nodes;

import java.util.List;

import org.apache.lucene.queryParser.core.nodes.BooleanQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;

/**
 * Boolean node for clauses joined by the default operator; it differs from its superclass only in
 * its XML-like toString.
 */
public class DefaultBooleanQueryNode extends BooleanQueryNode {

	private static final long serialVersionUID = 1L;

	public DefaultBooleanQueryNode(List<QueryNode> clauses) {
		super(clauses);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// A null or empty child list prints as a self-closing element; otherwise each child's
		// toString goes on its own line inside the element.
		if (getChildren() == null || getChildren().size() == 0)
			return "<defaultboolean operation='default'/>";
			StringBuilder sb = new StringBuilder();
			sb.append("<defaultboolean operation='default'>");
			for (QueryNode child : getChildren()) {
				sb.append("\n");
				sb.append(child.toString());
			}
			sb.append("\n</defaultboolean>");
			return sb.toString();
	}
}
