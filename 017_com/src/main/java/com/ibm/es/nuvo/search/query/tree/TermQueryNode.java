package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One token that the query tokenizer made of a field term, with its lemmas, its offsets in the
 * query string and the token properties that the builders read.
 */
public class TermQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	private CharSequence field;

	private CharSequence text;

	private List<String> lemmas;

	private int start = -1;

	private int end = -1;

	private int positionIncrement = 1;

	private boolean containsWildcard;

	private boolean allUppercase;

	private boolean ngram;

	private boolean stopword;

	private boolean separated;

	public TermQueryNode(CharSequence field, CharSequence text, List<String> lemmas) {
		this.field = field;
		this.text = text;
		this.lemmas = lemmas;
		setLeaf(true);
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

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public String getTextAsString() {
		return text == null ? null : text.toString();
	}

	/** The lemmas of the token, null when none are kept. */
	public List<String> getLemmas() {
		return lemmas;
	}

	public void setLemmas(List<String> lemmas) {
		this.lemmas = lemmas;
	}

	/** Offset of the token in the query string (-1 when it was not in the query). */
	public int getBegin() {
		return start;
	}

	public void setBegin(int begin) {
		this.start = begin;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getPositionIncrement() {
		return positionIncrement;
	}

	public void setPositionIncrement(int positionIncrement) {
		this.positionIncrement = positionIncrement;
	}

	public boolean containsWildcard() {
		return containsWildcard;
	}

	public void setContainsWildcard(boolean containsWildcard) {
		this.containsWildcard = containsWildcard;
	}

	public boolean isAllUppercase() {
		return allUppercase;
	}

	public void setAllUppercase(boolean allUppercase) {
		this.allUppercase = allUppercase;
	}

	public boolean isNgram() {
		return ngram;
	}

	public void setNgram(boolean ngram) {
		this.ngram = ngram;
	}

	public boolean isStopword() {
		return stopword;
	}

	public void setStopword(boolean stopword) {
		this.stopword = stopword;
	}

	/** Whether the token is separated from the one before it (a blank or other gap in between). */
	public boolean isSeparated() {
		return separated;
	}

	public void setSeparated(boolean separated) {
		this.separated = separated;
	}

	/** Whether the token is one of several that the tokenizer made of one unquoted term. */
	public boolean isAutoQuote() {
		return getParent() instanceof TokenizedAutoPhraseQueryNode;
	}

	/** Whether the token is searched with its lemmas: it has some, and is no wildcard, stop word or all-uppercase word. */
	public boolean mustLemmatize() {
		return lemmas != null && !lemmas.isEmpty() && !containsWildcard && !stopword && !allUppercase;
	}

	/** One token per lemma, in the same field and place as this one. */
	public TermQueryNode[] computeLemmaTerms() {
		TermQueryNode[] terms = new TermQueryNode[lemmas == null ? 0 : lemmas.size()];
		for (int i = 0; i < terms.length; i++) {
			TermQueryNode lemma = new TermQueryNode(field, lemmas.get(i), null);
			lemma.start = start;
			lemma.end = end;
			lemma.positionIncrement = positionIncrement;
			lemma.separated = separated;
			terms[i] = lemma;
		}
		return terms;
	}

	public QueryNode cloneTree() throws CloneNotSupportedException {
		TermQueryNode clone = (TermQueryNode) super.cloneTree();
		if (lemmas != null) {
			clone.lemmas = new ArrayList<String>(lemmas);
		}
		return clone;
	}

	public CharSequence toQueryString(EscapeQuerySyntax escaper) {
		CharSequence term = escaper == null || containsWildcard ? text
				: escaper.escape(text, Locale.getDefault(), EscapeQuerySyntax.Type.NORMAL);
		return field == null ? term : field + ":" + term;
	}

	public String toString() {
		return "<term field='" + field + "' text='" + text + "' lemmas='" + lemmas + "'/>";
	}
}
