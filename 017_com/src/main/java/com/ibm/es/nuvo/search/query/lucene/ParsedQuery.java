package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.summarizer.HighlightQueryTerms;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.Query;

/**
 * The result of parsing one query: the query tree it came from, the Lucene query built from it,
 * and what the parser extracted on the way (invalid-term messages, the terms to highlight per
 * field, quicklink terms, spell suggestion candidates, added synonyms, removed stop words, filter
 * terms and the fields the query uses).
 */
public class ParsedQuery {

  private final QueryNode queryTree;
  private Query query;
  private final List<Message> messages = new ArrayList<Message>();
  private final EarlyTerminationIndicator earlyTerminationIndicator = new EarlyTerminationIndicator();
  private final Set<String> queryFields = new LinkedHashSet<String>();
  private final Map<String, HighlightQueryTerms> termsForSummarizer = new LinkedHashMap<String, HighlightQueryTerms>();
  private final List<SpellSuggestionCandidate> spellSuggestionCandidates = new ArrayList<SpellSuggestionCandidate>();
  private final List<Term> termsForQuicklinks = new ArrayList<Term>();
  private final List<String> addedSynonyms = new ArrayList<String>();
  private final List<Term> removedStopwords = new ArrayList<Term>();
  private final List<Term> filterTerms = new ArrayList<Term>();

  public ParsedQuery(QueryNode queryTree) {
    this.queryTree = queryTree;
  }

  /** The query tree as the caller handed it in (the parser works on a clone). */
  public QueryNode getQueryTree() {
    return queryTree;
  }

  /** The query string of the tree; term offsets (ExtendedTermQuery begin/end) index into it. */
  public String getQueryString() {
    return queryTree == null ? "" : QueryNodeUtil.toQueryString(queryTree);
  }

  /** The Lucene query, or null when nothing searchable is left (only stop words, for one). */
  public Query getQuery() {
    return query;
  }

  public void setQuery(Query query) {
    this.query = query;
  }

  /** Messages about invalid terms; a search fails when there is any. */
  public List<Message> getMessages() {
    return messages;
  }

  public EarlyTerminationIndicator getEarlyTerminationIndicator() {
    return earlyTerminationIndicator;
  }

  public void addQueryField(String field) {
    queryFields.add(field);
  }

  /** Each field the query uses, once, in the order of first use. */
  public String[] getQueryFields() {
    return queryFields.toArray(new String[queryFields.size()]);
  }

  /** The terms to highlight in the given field, created empty on first use. */
  public HighlightQueryTerms getTermsForSummarizer(String field) {
    HighlightQueryTerms terms = termsForSummarizer.get(field);
    if (terms == null) {
      terms = new HighlightQueryTerms();
      termsForSummarizer.put(field, terms);
    }
    return terms;
  }

  /** The terms to highlight, by field name. */
  public Map<String, HighlightQueryTerms> getTermsForSummarizer() {
    return termsForSummarizer;
  }

  public List<SpellSuggestionCandidate> getSpellSuggestionCandidates() {
    return spellSuggestionCandidates;
  }

  public List<Term> getTermsForQuicklinks() {
    return termsForQuicklinks;
  }

  public List<String> getAddedSynonyms() {
    return addedSynonyms;
  }

  public List<Term> getRemovedStopwords() {
    return removedStopwords;
  }

  public List<Term> getFilterTerms() {
    return filterTerms;
  }

  public void print(PrintStream out) {
    out.println(toString());
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("query: ").append(query);
    sb.append("\n fields: ").append(queryFields);
    sb.append("\n highlight: ").append(termsForSummarizer);
    sb.append("\n quicklinks: ").append(termsForQuicklinks);
    sb.append("\n spell candidates: ").append(spellSuggestionCandidates);
    sb.append("\n synonyms: ").append(addedSynonyms);
    sb.append("\n removed stop words: ").append(removedStopwords);
    sb.append("\n filter terms: ").append(filterTerms);
    if (!messages.isEmpty()) {
      sb.append("\n messages: ").append(messages);
    }
    return sb.toString();
  }
}
