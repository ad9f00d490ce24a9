package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A term in a field (field:term); the field is null when the query names none. begin and end are
 * the term's offsets in the query string.
 */
public class FieldQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	protected CharSequence field;

	protected CharSequence text;

	protected int begin;

	protected int end;

	/** The tokens of the term, as the summarizer highlights them. */
	private List<TermQueryNode> terms = new ArrayList<TermQueryNode>();

	public FieldQueryNode(CharSequence field, CharSequence text, int begin, int end) {
		this.field = field;
		this.text = text;
		this.begin = begin;
		this.end = end;
		setLeaf(true);
	}

	protected CharSequence getTermEscaped(EscapeQuerySyntax escaper) {
		return escaper == null ? text : escaper.escape(text, Locale.getDefault(), EscapeQuerySyntax.Type.NORMAL);
	}

	protected CharSequence getTermEscapeQuoted(EscapeQuerySyntax escaper) {
		return escaper == null ? text : escaper.escape(text, Locale.getDefault(), EscapeQuerySyntax.Type.STRING);
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		if (field == null) {
			return getTermEscaped(escaper);
		}
		return field + ":" + getTermEscaped(escaper);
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

	public CharSequence getTerm() {
		return text;
	}

	public void setTerm(CharSequence text) {
		this.text = text;
	}

	public String getTermAsString() {
		return text == null ? null : text.toString();
	}

	/** Offset of the term in the query string (-1 for none). */
	public int getStart() {
		return begin;
	}

	/** Offset after the term in the query string (-1 for none). */
	public int getEnd() {
		return end;
	}

	public void addTermForSummarizer(TermQueryNode term) {
		terms.add(term);
	}

	public List<TermQueryNode> getTerms() {
		return terms;
	}

	public QueryNode cloneTree() throws CloneNotSupportedException {
		FieldQueryNode clone = (FieldQueryNode) super.cloneTree();
		clone.terms = new ArrayList<TermQueryNode>(terms);
		return clone;
	}

	public String toString() {
		return "<field start='" + begin + "' end='" + end + "' field='" + field + "' text='" + text + "'/>";
	}
}
