/*
 * Non-leaf node that scopes one child query to a named view; the view string may be replaced after
 * construction.
 */
package com.ibm.es.oze.search.query.nodes;

import org.apache.lucene.queryParser.core.nodes.QueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNodeImpl;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;

public class ViewQueryNode extends QueryNodeImpl
{

	private static final long serialVersionUID = 1L;
	
	private String view;
	
	public ViewQueryNode(QueryNode query, String view)
	{
		allocate();
		setLeaf(false);
		add(query);
		this.view = view;
	}
	public QueryNode getChild()
	{
		// The constructor's add makes the query the first child, which is what this returns.
		return getChildren().get(0);
	}
	public String getView()
	{
		return this.view;
	}
	public void setView(String view)
	{
		this.view = view;
	}
	@Override
	public CharSequence toQueryString(EscapeQuerySyntax escapeSyntaxParser)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getChild().toQueryString(escapeSyntaxParser));
		// A null or empty view adds nothing, so the child's query string passes through unchanged.
		// With view docs, child q becomes q IN docs.
		if (view != null && view.length() > 0)
		{
			sb.append(" IN ").append(view);
		}
		return sb;
	}
	
	/** {@inheritDoc} */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<view");
		// The value attribute is written only for a non-empty view; the child's own form sits
		// between the view tags.
		if (view != null && view.length()>0)
			sb.append(" value=\"").append(view).append("\"");
		sb.append(">\n");
		sb.append(getChild().toString()).append("\n");
		sb.append("</view>");
		return sb.toString();
			
	}

}
