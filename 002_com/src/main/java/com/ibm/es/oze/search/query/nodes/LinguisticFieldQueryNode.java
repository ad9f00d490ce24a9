/*
 * Non-leaf node wrapping one field-text child with two settings: whether exact and/or base forms
 * are forced, and whether synonym expansion is forced or suppressed. Both settings start as
 * DEFAULT. Both constructors put a single child in the first slot, which the accessors, toString
 * and toQueryString all read. toQueryString writes the child's field and term back with marker
 * characters chosen from the settings.
 */
package com.ibm.es.oze.search.query.nodes;

import java.util.List;
import java.util.Locale;

import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNodeImpl;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;

/**
 * A node contains parsed linguistic information
 */
public class LinguisticFieldQueryNode extends QueryNodeImpl
{
	private static final long serialVersionUID = 1L;
	
	public static enum LinguisticType{ FORCE_EXACT, FORCE_BASE, FORCE_EXACT_AND_BASE, DEFAULT };
	public static enum SynonymExpansionType{ FORCE, NOT, DEFAULT };
	private LinguisticType type;
	private SynonymExpansionType synonymType;
	
	/**
	 * Creates a linguistic node as a child. Always creates a non leaf node.
	 * Use this constructor if we parse the following query:
	 * field:'''term'''
	 */
	public LinguisticFieldQueryNode(CharSequence field, CharSequence text,
			int begin, int end)
	{
		this.type = LinguisticType.DEFAULT;
		this.synonymType = SynonymExpansionType.DEFAULT;;
		SimpleFieldQueryNode child = new SimpleFieldQueryNode(field, text, begin, end);
		// allocate creates the child list that add then fills; the first constructor builds its
		// SimpleFieldQueryNode child itself from field, text and positions.
		allocate();
		setLeaf(false);
		add(child);
	}

	public LinguisticFieldQueryNode(FieldQueryNode child)
	{
		this.type = LinguisticType.DEFAULT;
		this.synonymType = SynonymExpansionType.DEFAULT;;
		allocate();
		setLeaf(false);
		add(child);
	}

	public LinguisticType getLinguisticType()
	{
		return type;
	}
	public void setLinguisticType(LinguisticType type)
	{
		this.type = type;
	}
	
	public SynonymExpansionType getSynonymExpantionType()
	{
		return synonymType;
	}
	public void setSynonymExpansionType(SynonymExpansionType type)
	{
		this.synonymType = type;
	}
	
	/**
	 * Returns null rather than throwing when the first child is not a FieldQueryNode.
	 */
	public FieldQueryNode getChildFieldQueryNode()
	{
		QueryNode queryNode = getChildren().get(0);
		if (queryNode instanceof FieldQueryNode)
			return (FieldQueryNode)queryNode;
		return null;
	}
	
	@Override
	public String toString()
	{
		List<QueryNode> children = getChildren();
		// With a field child, the whole node prints as one element on one line. Otherwise each
		// child goes on its own tab-indented line, and deleteCharAt drops the trailing tab before
		// the closing tag.
		if (children.get(0) instanceof FieldQueryNode)
		{
			FieldQueryNode child = (FieldQueryNode)children.get(0);
			return "<linguistic linguistic=" + this.type.name()
			+ " synonym=" + this.synonymType.name()
			+ " field start='" + child.getBegin() +"' end='"	+ child.getEnd()
			+ "' field='" + child.getField() + "' text='" + child.getText() + "'/>";
		}
		
		StringBuilder sb = new StringBuilder(
			"<linguistic linguistic=" + this.type.name()
			+ " synonym=" + this.synonymType.name()
			+ ">\n\t");
		for (QueryNode child : children)
		{
			sb.append(child.toString()).append('\n').append('\t');
		}
		sb.deleteCharAt(sb.length()-1);
		sb.append("</linguistic>");
		return sb.toString();
	}
	
	public CharSequence toQueryString(EscapeQuerySyntax escaper)
	{
		List<QueryNode> children = getChildren();
		QueryNode child = children.get(0);
		// Only a field child can be written back; any other child type throws.
		if (!(child instanceof FieldQueryNode))
		{
			throw new UnsupportedOperationException();
		}
		StringBuilder sb = new StringBuilder();
		// A forced synonym expansion gives a leading = and takes precedence over the type;
		// otherwise FORCE_EXACT and FORCE_EXACT_AND_BASE give a leading ~. FORCE_BASE adds ~ after
		// the term instead. So for field title and text run, FORCE_EXACT gives ~title:run and
		// FORCE_BASE gives title:run~.
		if (this.synonymType == SynonymExpansionType.FORCE) sb.append("=");
		else if (this.type == LinguisticType.FORCE_EXACT  || this.type == LinguisticType.FORCE_EXACT_AND_BASE) sb.append("~");
		
		FieldQueryNode fqn = (FieldQueryNode)child;
		if (isDefaultField(fqn.getField()))
			sb.append(getTermEscaped(fqn, escaper));
		else
			sb.append(fqn.getField()).append(":").append(getTermEscaped(fqn, escaper));
		
		if (getLinguisticType() == LinguisticType.FORCE_BASE) sb.append("~");
		return sb.toString();
	}
	
    private CharSequence getTermEscaped(FieldQueryNode child, EscapeQuerySyntax escaper) {
        return escaper.escape(child.getText(), Locale.getDefault(), EscapeQuerySyntax.Type.NORMAL);
    }
	
}
