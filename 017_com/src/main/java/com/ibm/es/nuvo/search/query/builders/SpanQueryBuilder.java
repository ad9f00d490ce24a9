package com.ibm.es.nuvo.search.query.builders;

import com.ibm.es.nuvo.markup.search.spans.SpanMultiPhraseQuery;
import com.ibm.es.nuvo.markup.search.spans.SpanMultiTermQuery;
import com.ibm.es.nuvo.search.query.lucene.NoLemmaWildcardQuery;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.PrefixWildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QuotedFieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedAutoPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.WildcardQueryNode;

import java.util.List;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.MultiPhraseQuery;
import org.apache.lucene.search.spans.SpanOrQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;

public class SpanQueryBuilder 
{

	/**
	 * Converts TermQueryNode to corresponding SpanQuery, adds lemma expansions
	 * 
	 * @param node
	 * @return SpanQuery
	 */
	public static SpanQuery convert(TermQueryNode node) {

		String fieldName = node.getFieldAsString();
		SpanQuery spanQuery = new SpanTermQuery(new Term(fieldName, node.getTextAsString()));

		List<String> lemmas = node.getLemmas();

		if (lemmas != null) {

			SpanQuery[] spanQClauses = new SpanQuery[lemmas.size() + 1];
			spanQClauses[0]          = spanQuery;

			// lemma terms carry a trailing \u0001 marker
			for (int i = 0; i < lemmas.size(); i++) {
				spanQClauses[i+1] = new SpanTermQuery(new Term(fieldName, lemmas.get(i) + '\u0001'));
			}
			spanQuery = new SpanOrQuery(spanQClauses);
		}

		return spanQuery;
	}

	/**
	 * Converts TokenizedAutoPhraseQueryNode to corresponding MultiPhraseQuery which in turn is converted to a
	 * SpanQuery, adds lemma expansions
	 * 
	 * @param node
	 * @return SpanQuery
	 */
	public static SpanQuery convert(TokenizedAutoPhraseQueryNode node) {

		List<QueryNode> children = node.getChildren();
		MultiPhraseQuery query = new MultiPhraseQuery();

		int position = 0;
		for (int i = 0; i < children.size(); i++) {

			TermQueryNode child = (TermQueryNode) children.get(i);
			String fieldName = child.getFieldAsString();
			List<String> lemmas = child.getLemmas();

			if (lemmas != null) {

				Term[] terms = new Term[lemmas.size() + 1];
				terms[0] = new Term(fieldName, child.getTextAsString());

				for (int j = 0; j < lemmas.size(); j++) {
					terms[j+1] = new Term(fieldName, lemmas.get(j) + '\u0001');
				}

				query.add(terms, position);

			} else {
				query.add(new Term[] { new Term(fieldName, child.getTextAsString()) }, position);
			}
			position++;
		}

		return new SpanMultiPhraseQuery(query);
	}


	/**
	 * Converts TokenizedPhraseQueryNode to corresponding MultiPhraseQuery which in turn is converted to a
	 * SpanQuery
	 * 
	 * @param node
	 * @return SpanQuery
	 */
	public static SpanQuery convert(TokenizedPhraseQueryNode node) {
		List<QueryNode> children = node.getChildren();
		MultiPhraseQuery query = new MultiPhraseQuery();
		int position = 0;

		for (int i = 0; i < children.size(); i++) {

			TermQueryNode child = (TermQueryNode) children.get(i);
			String fieldName = child.getFieldAsString();
			query.add(new Term[] { new Term(fieldName, child.getTextAsString()) }, position);
			position++;
		}
		return new SpanMultiPhraseQuery(query);
	}


	/**
	 * Converts WildcardQueryNode to corresponding NoLemmaWildcardQuery which in turn is converted to a
	 * SpanQuery
	 * 
	 * @param node
	 * @return SpanQuery
	 */
	public static SpanQuery convert(WildcardQueryNode node) {

		NoLemmaWildcardQuery q = new NoLemmaWildcardQuery(new Term(node.getFieldAsString(), node
				.getTermAsString()));

		return new SpanMultiTermQuery(q);
	}


	/**
	 * Converts PrefixWildcardQueryNode to corresponding NoLemmaWildcardQuery which in turn is converted to a
	 * SpanQuery
	 * 
	 * @param node
	 * @return SpanQuery
	 */
	public static SpanQuery convert(PrefixWildcardQueryNode node) {
		NoLemmaWildcardQuery q = new NoLemmaWildcardQuery(new Term(node.getFieldAsString(), node
				.getTermAsString() + '*'));

		return new SpanMultiTermQuery(q);
	}


	/**
	 * Converts QuotedFieldQueryNode to corresponding SpanTermQuery
	 * 
	 * @param node
	 * @return SpanQuery
	 */
	public static SpanQuery convert(QuotedFieldQueryNode node) {
		return new SpanTermQuery(new Term(node.getFieldAsString(), node.getTermAsString()));
	}


	/**
	 * Converts FieldQueryNode to corresponding SpanTermQuery
	 * 
	 * @param node
	 * @return SpanQuery
	 */
	public static SpanQuery convert(FieldQueryNode node) {
		return new SpanTermQuery(new Term(node.getFieldAsString(), node.getTermAsString()));
	}


}
