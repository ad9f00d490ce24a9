/*
 * Turns a query tree into a Lucene query for one collection. It renders the tree to query text,
 * runs it through the inherited parser (whose field, range, fuzzy, wildcard, prefix, boolean and
 * opaque callbacks are overridden here), then rewrites the result. The callbacks use a field
 * configuration built from the collection configuration to route each field to text, parametric,
 * eDiscovery or error handling, tokenizing text with a pooled runtime tokenizer. While boolean
 * clauses are built, proximity runs, spell-suggestion candidates and synonym expansions are
 * recorded. A postProcess pass then removes stopwords, adds lemma alternatives, merges parametric
 * bounds and collects highlight, quicklink and filter terms into the shared ParsedQuery.
 * parseAndExtract is the entry point: it applies query properties, creates the ParsedQuery every
 * callback writes into, and wraps the final query with the configured constraints, static scoring
 * and early termination.
 */
package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.ScoringWeights;
import com.ibm.es.nuvo.indexer.DocumentStatus;
import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.normalizer.FieldNormalizer;
import com.ibm.es.nuvo.normalizer.LanguageNormalizer;
import com.ibm.es.nuvo.normalizer.MimetypeNormalizer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.search.query.QueryFieldConfiguration;
import com.ibm.es.nuvo.search.query.QueryProperties;
import com.ibm.es.nuvo.search.query.parser.QueryParser;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.query.xpath.XPathQueryParser;
import com.ibm.es.nuvo.search.security.QueryBuilder;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.es.nuvo.search.summarizer.HighlightPhrase;
import com.ibm.es.nuvo.search.summarizer.HighlightSingleTerm;
import com.ibm.es.nuvo.search.summarizer.HighlightTerm;
import com.ibm.es.nuvo.search.summarizer.HighlightWildcardTerm;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
import com.ibm.es.nuvo.tag.TagImpl;
import com.ibm.es.nuvo.tag.TagManagerImpl;
import com.ibm.es.nuvo.thread.EmailThreadDetector;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.util.Iso8601Date;
import com.ibm.es.nuvo.util.decimal.Decimal;
import com.ibm.es.nuvo.util.decimal.DecimalCondition;
import com.ibm.es.nuvo.util.decimal.DecimalEquals;
import com.ibm.es.nuvo.util.decimal.DecimalLower;
import com.ibm.es.nuvo.util.decimal.DecimalNotEquals;
import com.ibm.es.nuvo.util.decimal.DecimalNotInRange;
import com.ibm.es.nuvo.util.decimal.DecimalRange;
import com.ibm.es.nuvo.util.decimal.DecimalUpper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;

public class Old_LinguisticQueryParser extends QueryParser {

    private final static String copyright = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";
    
    /**
     * Per-parse settings shared by all callbacks: query properties, query language, tokenizer
     * pool, collection configuration and synonym searcher.
     */
    private QueryProperties.Options options = new QueryProperties.Options();
    /**
     * Field text in this class is tokenized through the runtime tokenizer pool, not through this
     * analyzer; the analyzer is only handed to the inherited parser's constructor.
     */
    private static Analyzer dummyAnalyzer = new SimpleAnalyzer();
	/**
	 * Replaced at the start of each parseAndExtract call. The callbacks append messages, query
	 * fields, synonyms, stopwords and highlight terms to it, so they rely on it being set before
	 * parsing starts.
	 */
	private ParsedQuery parsedQuery;
    private QueryFieldConfiguration fieldConfig;
	
	/**
	 * Captured once when the class is loaded, so a later change to the Lucene clause limit is not
	 * reflected here.
	 */
	public static int QUERY_EXPANSION_LIMIT = BooleanQuery.getMaxClauseCount();

    /**
     * Proximity and static scoring start from the collection configuration in the constructor. All
     * four flags can be overridden per call by query properties in parseAndExtract, and the new
     * values persist on this instance.
     */
    private boolean enableProximity = true;
    private boolean enableStopwordRemoval = true;
    private boolean enableStaticScore = true;
    private boolean enableSynonymExpansion = true;
    
    /**
     * When true, facet names and the email address fields are routed to getEDiscoveryQuery instead
     * of normal text handling.
     */
    private boolean eDiscoveryMode = false;

	/**
	 * Only a positive value wraps the query in an EarlyTerminationQuery. parseAndExtract sets this
	 * only when properties are passed; otherwise the value from the previous call stays.
	 */
	private long earlyTerminationTimeout = 0;

	/**
	 * Each non-null constraint below is added as a MUST clause around the parsed query in parse.
	 * The language, seed and scalar constraints carry zero boost, so they restrict matches without
	 * adding to the score.
	 */
	private Query securityConstraint;
    private Query languageConstraint;
    private Query scalarConstraint;
    private Query seedConstraint;
	
	private static boolean debug = false; 
		
  /**
   * True when the field is configured as a filter. Filter terms are never dropped as stopwords,
   * never lemmatized, and are recorded in the ParsedQuery filter list.
   */
  private boolean isFilterTerm(Term term) {
	  return fieldConfig.isFilter(term.field());
  }
  
  /**
   * Untokenized fields are treated as exact-match terms, so they are excluded from lemmatization
   * and proximity runs.
   */
  private boolean isExactTerm(Term term) {
	  return ! fieldConfig.isTokenized(term.field());
  }

  /**
   * The parser's default field counts as searchable even if the field configuration does not list
   * it.
   */
  private boolean isSearchableField(String field) {
	  return super.getField().equals(field)  ||  fieldConfig.isFieldSearchable(field);
  }
  
  private void setFieldBoost(String field, Query query) {
	  // A null boost leaves the query's default boost unchanged.
	  Float boost = fieldConfig.getFieldBoost(field);
	  if (boost != null)
		  query.setBoost(boost);
  }
  
  /**
   * Each of these setters is overwritten by parseAndExtract whenever the matching query property
   * is present.
   */
  public void setProximityScoringEnabled(boolean enable) {
    enableProximity = enable;
  }
  
  public void setStopwordRemovalEnabled(boolean enable) {
    enableStopwordRemoval = enable;
  }
  
  public void setStaticScoringEnabled(boolean enable) {
    enableStaticScore = enable;
  }
  
  public void setSynonymExpansionEnabled(boolean enable) {
    enableSynonymExpansion = enable;
  }

  /**
   * Sets the eDiscoveryMode.  The parseAndExtract() method will
   * pick up the eDiscoveryMode query property set via the QueryProperties
   * object and override what was set programmatically prior to calling 
   * parseAndExtract().
   * 
   * @param eDiscoveryMode - true for eDiscoveryMode
   */
  public void setEDiscoveryMode(boolean eDiscoveryMode) {
  	this.eDiscoveryMode = eDiscoveryMode;
  }
 
  public boolean isProximityScoringEnabled() {
    return enableProximity;
  }
  
  public boolean isStaticScoringEnabled() {
    return enableStaticScore;
  }
  
  public boolean isSynonymExpansionEnabled() {
    return enableSynonymExpansion;
  }
  
  public boolean isEDiscoveryMode() {
  	return eDiscoveryMode;
  }
 
  private boolean isEDiscoveryField(String field) {
	// Outside eDiscovery mode no field is special. Inside it, any field with a facet definition,
	// plus from, to, cc, bcc and toccbcc, qualifies.
	if (!eDiscoveryMode)
		return false;
	boolean isFacet = false;
	FacetConfiguration fc = options.getCollectionConfig().getFacetConfiguration();
	if (fc != null)
		isFacet = (null != fc.getFacetDefinition(field));
	return isFacet  ||  "from".equals(field)  ||  "to".equals(field)  
		|| "cc".equals(field)  ||  "bcc".equals(field) 
		||  "toccbcc".equals(field);
}
  
  /**
   * parseAndExtract overwrites this with its lang argument on every call.
   */
  public void setQueryLanguage(String lang) {
	  options.setQueryLanguage(lang);
  }

  public void setSynonymSearcher(SynonymIndexSearcher sis) {
	  options.setSynonymIndexSearcher(sis);
  }
  
  /**
   * Builds a zero-boost exact match on the uri field. A null value clears any constraint left from
   * a previous call.
   */
  private void setScalarConstraint(String uri) {
	  scalarConstraint = null;
	  if (uri == null)
		  return;
	  Term t = new Term("uri", uri);
	  TermQuery tq = new TermQuery(t);
	  tq.setBoost(0);
	  scalarConstraint = tq;
  }
  
  /**
   * Same pattern as the scalar constraint, on the _seed field; null clears the previous value.
   */
  private void setSeedConstraint(String seed) {
	  seedConstraint = null;
	  if (seed == null)
		  return;
	  Term t = new Term("_seed", seed);
	  TermQuery tq = new TermQuery(t);
	  tq.setBoost(0);
	  seedConstraint = tq;
  }

  /**
   * Parses a comma-separated list of languages into a coord-disabled OR of normalized language
   * terms. For example, a two-item list gives two SHOULD clauses, while a one-item list is
   * unwrapped to its bare TermQuery.
   */
  private void setLanguageConstraint(String langStr) {
	  languageConstraint = null;
	  if (langStr == null)
		  return;
	  StringTokenizer toks = new StringTokenizer(langStr, ",");
	  BooleanQuery langQuery = new BooleanQuery(true);
	  while(toks.hasMoreElements()) {
		  String lang = toks.nextToken();
		  lang = LanguageNormalizer.normalize(lang);
		  Term t = new Term("language", lang);
		  TermQuery tq = new TermQuery(t);
		  langQuery.add(tq, BooleanClause.Occur.SHOULD);
	  }
	  // An empty or comma-only string yields no tokens, which leaves the constraint null.
	  if (langQuery.getClauses().length == 0)
		  return;
	  Query langConstraint = langQuery.getClauses().length == 1 
		  	? langQuery.getClauses()[0].getQuery() : langQuery;
	  // Zero boost applies to whichever form was chosen, the single term or the boolean.
	  langConstraint.setBoost(0);
	  languageConstraint = langConstraint;
	}
  
  @Override
protected Query getParametricQuery(String field,
        CompareOperator operator, String value) throws ParseException {
    // A field without parametric configuration records S0232E and yields MatchNoDocsQuery. A MUST
    // clause holding that query later collapses its whole enclosing boolean in postProcess.
    if (! fieldConfig.isParametric(field))
    {
        Message msg = new Message("S0232E.INVALID_PARAMETRIC_TERM");
        msg.addArgument(field);
        msg.addArgument(operator.toString());
        parsedQuery.getMessages().add(msg);
        return new MatchNoDocsQuery();
    }
    // Stays null if the operator is none of the six comparisons.
    DecimalCondition dcond = null;
    if (fieldConfig.isDecimal(field))
    {
      try {
        // The decimal is parsed at the field's configured precision. The operators map to
        // conditions as follows: GE and GT become an inclusive or exclusive lower bound, and LE
        // and LT become an inclusive or exclusive upper bound.
        Decimal val = Decimal.parseDecimal(value, fieldConfig.getDecimalPrecision(field));
        if (operator.equals(CompareOperator.EQ))
          dcond = new DecimalEquals(val);
        else if (operator.equals(CompareOperator.NE))
          dcond = new DecimalNotEquals(val);
        else if (operator.equals(CompareOperator.GE))
          dcond = new DecimalLower(val, true);
        else if (operator.equals(CompareOperator.GT))
          dcond = new DecimalLower(val, false);
        else if (operator.equals(CompareOperator.LE))
          dcond = new DecimalUpper(val, true);
        else if (operator.equals(CompareOperator.LT))
          dcond = new DecimalUpper(val, false);
      }
      catch(NumberFormatException nfe)
      {
        Message msg = new Message("S0230E.INVALID_DECIMAL_VALUE");
        msg.addArgument(field);
        msg.addArgument(value);
        parsedQuery.getMessages().add(msg);
        return new MatchNoDocsQuery();
      }
    }
    else if (fieldConfig.isDate(field))
    {
      try {
        // Dates are read in the collection's time zone. A value given with less than full
        // precision needs rounding and stands for a whole span, from its start up to roundUp().
        Iso8601Date dval = Iso8601Date.parse(value,
            TimeZone.getTimeZone(options.getCollectionConfig().getTimezone()));
        Date val = dval.date();
        // For a rounded value, EQ matches the whole span and NE excludes it. GT uses the span end
        // as an exclusive lower bound, so nothing inside the span matches. LE uses the span end as
        // an inclusive upper bound.
        if (operator.equals(CompareOperator.EQ))
          if (dval.needsRounding())
            dcond = new DecimalRange(val, true, dval.roundUp(), true);
          else
            dcond = new DecimalEquals(val);
        else if (operator.equals(CompareOperator.NE))
            if (dval.needsRounding())
              dcond = new DecimalNotInRange(val, true, dval.roundUp(), true);
            else
              dcond = new DecimalNotEquals(val);
        else if (operator.equals(CompareOperator.GE))
          dcond = new DecimalLower(val, true);
        else if (operator.equals(CompareOperator.GT))
          dcond = new DecimalLower(dval.roundUp(), false);
        else if (operator.equals(CompareOperator.LE))
          dcond = new DecimalUpper(dval.roundUp(), true);
        else if (operator.equals(CompareOperator.LT))
          dcond = new DecimalUpper(val, false);
      } catch (java.text.ParseException e) {
        Message msg = new Message("S0231E.INVALID_DATE_VALUE");
        msg.addArgument(field);
        msg.addArgument(value);
        parsedQuery.getMessages().add(msg);
        return new MatchNoDocsQuery();
      }
    }
    else
      return new MatchNoDocsQuery();
    
    // The field is recorded as queried only after its value has parsed successfully.
    parsedQuery.addQueryField(field);
    
    // For threadid, the value is reduced to its thread prefix and matched as a term-based
    // parametric query, not by field name alone.
    if ("threadid".equals(field)) {
    	String prefix = EmailThreadDetector.getThreadPrefix(value);
    	Term term = new Term(field, prefix);
    	return new ParametricQuery(term, dcond);
    }
    else {
    	return new ParametricQuery(field, dcond);
    }
  }

  /**
   * Text fields get a term range. For a parametric field, each bound is built as its own
   * comparison and then merged: [10 TO 20] becomes GE 10 and LE 20, combined into a single
   * DecimalRange.
   */
  @Override
protected Query getRangeQuery(String field, String part1, String part2,
      boolean inclusive) throws ParseException {
    
    field = FieldNormalizer.normalize(field);
    
    if (! isSearchableField(field))
    {
      if (fieldConfig.isParametric(field))
      {
        CompareOperator op1 = inclusive ? 
            CompareOperator.GE : CompareOperator.GT;
        CompareOperator op2 = inclusive ?
            CompareOperator.LE : CompareOperator.LT;
        Query q1 = getParametricQuery(field, op1, part1);
        Query q2 = getParametricQuery(field, op2, part2); 
        // A failed bound is returned as-is; getParametricQuery has already recorded its message.
        if (q1 instanceof MatchNoDocsQuery) return q1;
        else if (q2 instanceof MatchNoDocsQuery) return q2;
        try {
          // If either condition is not of the expected lower or upper type, the cast throws and
          // the catch turns the range into no match.
          DecimalLower lower = (DecimalLower)((ParametricQuery)q1).getCondition();
          DecimalUpper upper = (DecimalUpper)((ParametricQuery)q2).getCondition();
          return new ParametricQuery(field, new DecimalRange(lower, upper));
        } catch (Exception e) {
          return new MatchNoDocsQuery();
        }
      }
      else
      {
          Message msg = new Message("S0229E.INVALID_TEXT_TERM");
          msg.addArgument(field);
          // The message echoes the range in query syntax, with brackets or braces depending on
          // inclusive.
          msg.addArgument((inclusive ? "[" : "{ ") + part1 + " TO " + part2 + (inclusive ? "]" : "}"));
          parsedQuery.getMessages().add(msg);
          return new MatchNoDocsQuery();
      }
    }
    
    parsedQuery.addQueryField(field);

    // Case-insensitive fields get both bounds normalized the same way as the other
    // case-insensitive terms built in this class.
    if (!fieldConfig.isCaseSensitive(field))
    {
      part1 = new NormalizedStringBufferType2().append(part1).toString();
      part2 = new NormalizedStringBufferType2().append(part2).toString();
    }
    
    NoLemmaRangeQuery nlrq = new NoLemmaRangeQuery(new Term(field, part1), new Term(field, part2), inclusive);
    setFieldBoost(field,nlrq);
    return nlrq;
  }


  @Override
protected Query getFuzzyQuery(String field, String term,
      float minSimilarity) throws ParseException {

    field = FieldNormalizer.normalize(field);
    
    // Unsearchable fields fall back, in order, to a parametric equality test, then an eDiscovery
    // fuzzy match, then an S0229E error.
    if (! isSearchableField(field))
    {
      if (fieldConfig.isParametric(field)) {
        // The term is passed on with its '~' marker restored.
        return getParametricQuery(field, CompareOperator.EQ, term + '~');
      }
      else if (isEDiscoveryField(field)) {
    	return getEDiscoveryQuery(field, term, false, true);
      }
      else
      {
          Message msg = new Message("S0229E.INVALID_TEXT_TERM");
          msg.addArgument(field);
          msg.addArgument(term);
          parsedQuery.getMessages().add(msg);
          return new MatchNoDocsQuery();
      }
    }
    
    parsedQuery.addQueryField(field);
    
    if (!fieldConfig.isCaseSensitive(field))
    {
      term = new NormalizedStringBufferType2().append(term).toString();
    }
    
    // The prefix length that must match exactly comes from the inherited parser setting.
    NoLemmaFuzzyQuery nlfq = new NoLemmaFuzzyQuery(new Term(field, term), minSimilarity, super.getFuzzyPrefixLength());
    setFieldBoost(field,nlfq);
    return nlfq;
  }


  @Override
protected Query getWildcardQuery(String field, String term)
      throws ParseException {

  	// The pattern *:* alone becomes a match-all-positive query before any field normalization.
  	if ("*".equals(field)  &&  "*".equals(term)) {
  		return new MatchAllPositiveDocsQuery();
  	}

  	field = FieldNormalizer.normalize(field);
    
    if (! isSearchableField(field))
    {
      if (fieldConfig.isParametric(field)) {
        return getParametricQuery(field, CompareOperator.EQ, term);
      }
      else if (isEDiscoveryField(field)) {
      	return getEDiscoveryQuery(field, term, false, true);
      }
      else
      {
          Message msg = new Message("S0229E.INVALID_TEXT_TERM");
          msg.addArgument(field);
          msg.addArgument(term);
          parsedQuery.getMessages().add(msg);
          return new MatchNoDocsQuery();
      }
    }
    
    // Untokenized fields keep the pattern whole. Tokenized fields send it through getFieldQuery
    // with autoQuote set and unknown positions (-1), so it is tokenized like any other text.
    if (! fieldConfig.isTokenized(field)) {
    	return getUntokenizedWildcardQuery(field, term);
    }
    
    return getFieldQuery(field, term, -1, -1, true); 
}

  
  private Query getUntokenizedWildcardQuery(String field, String term) {
	  	// Returns null when the pattern consists only of wildcards, so the caller gets no query
	  	// for it.
	  	if (WildcardPhraseQuery.isPureWildcard(term)) {
	  		return null;
	  	}
	    
	  	parsedQuery.addQueryField(field);
	  	
	  	if (!fieldConfig.isCaseSensitive(field))
	    {
	      term = new NormalizedStringBufferType2().append(term).toString();
	    }
	    
	  	NoLemmaWildcardQuery nlwq = new NoLemmaWildcardQuery(new Term(field, term));
	  	setFieldBoost(field,nlwq);
	    return nlwq;
  }

  @Override
protected Query getPrefixQuery(String field, String term)
      throws ParseException {
	  // A prefix query is turned into a trailing-star wildcard: abc becomes abc*.
	  return getWildcardQuery(field, term + '*');
  }

  
  @Override
protected Query getFieldQuery(String field, String queryText,
      int begin, int end, boolean autoQuote) throws ParseException {
    
    field = FieldNormalizer.normalize(field);
    
    // eDiscovery fields are checked first, so in eDiscovery mode a facet or email field is
    // diverted even if it is also text-searchable.
    if (isEDiscoveryField(field)) {
    	return getEDiscoveryQuery(field, queryText, false, false);
    }
    
    if (! isSearchableField(field))
    {
      if (fieldConfig.isParametric(field)) {
        return getParametricQuery(field, CompareOperator.EQ, queryText);
      }
      else
      {
          Message msg = new Message("S0229E.INVALID_TEXT_TERM");
          msg.addArgument(field);
          msg.addArgument(queryText);
          parsedQuery.getMessages().add(msg);
          return new MatchNoDocsQuery();
      }
    }
    
    // Only untokenized fields whose text contains * or ? take the wildcard route; tokenized text
    // with wildcards is left to the tokenizer.
    if (! fieldConfig.isTokenized(field)
    		&&  (queryText.indexOf('*') >= 0  || queryText.indexOf('?') >= 0)) {
    	return getUntokenizedWildcardQuery(field, queryText);
    }
    
    parsedQuery.addQueryField(field);
    
    // The language and doctype fields are normalized before matching. A doctype the mimetype
    // normalizer does not recognize (it returns null) falls back to plain lowercase.
    if ("language".equals(field))
    	queryText = LanguageNormalizer.normalize(queryText);
    else if ("doctype".equals(field))
    {
      String normalizedDocType = MimetypeNormalizer.normalize(queryText);
      if (normalizedDocType != null)
        queryText = normalizedDocType;
      else
      {
        queryText = queryText.toLowerCase();
      }
    }

    // Filled either with one exact term, for untokenized fields, or by the tokenization handler
    // with one entry per token.
    ArrayList<ExtendedTermQuery> terms = new ArrayList<ExtendedTermQuery>();
    if (! fieldConfig.isTokenized(field))
    {
    	if (!fieldConfig.isCaseSensitive(field))
      {
        queryText = new NormalizedStringBufferType2().append(queryText).toString(); 
      }
    	
      ExtendedTermQuery eTermQuery = new Old_ExtendedTermQuery(field, queryText);
      // The begin and end offsets into the query string are what later let termForSpellSuggestion
      // and spellSuggestSequence accept a term.
      eTermQuery.setBegin(begin);
      eTermQuery.setEnd(end);
      terms.add(eTermQuery);
    }
    else
    {
    	RuntimeTokenizer tokenizer = null; 
      try
      {
        // A tokenizer is acquired per collection and field. The finally block returns it to the
        // pool on every path, including the early null return and tokenizer failure.
        tokenizer = options.getTokenizerPool().acquire(
            options.getCollectionConfig().getId(), field);
        tokenizer.process(new Old_QueryTokenizationHandler(field, begin, terms, fieldConfig.isLemmatized(field)),
        		new TokenizerProcessInput(queryText, null, options.getQueryLanguage()));
        // Text that produces no tokens yields null instead of an empty phrase.
        if (terms.size() == 0)
          return null;
      }
      catch (TokenizerException te)
      {
        ParseException pe = new ParseException("Tokenization of query term \"" 
        		+ queryText +"\" failed. ");
        pe.initCause(te);
        throw pe;
      }
      finally
      {
        if (tokenizer != null) options.getTokenizerPool().release(tokenizer);
      }
    }  
    
    // A single term is also wrapped as a phrase. autoQuote marks a phrase formed from unquoted
    // text; postProcess only removes stopwords and lemmatizes when it is set.
    EnhancedPhraseQuery epq = new EnhancedPhraseQuery(terms, autoQuote);
    setFieldBoost(field, epq);
    return epq;
  }

    @Override
  protected Query getFieldQuery(String field, String queryText, int slop, int begin, int end, boolean autoQuote)
      throws ParseException
  {
    field = FieldNormalizer.normalize(field);
    
    // eDiscovery fields bypass slop handling and are treated as exact phrases.
    if (isEDiscoveryField(field)) {
    	return getEDiscoveryQuery(field, queryText, true, false);
    }

    Query query = getFieldQuery(field, queryText, begin, end, autoQuote);
    
    // Slop is applied only to phrase results; parametric, wildcard and no-match results pass
    // through unchanged.
    if (query instanceof EnhancedPhraseQuery) {
      EnhancedPhraseQuery epq = (EnhancedPhraseQuery)query;
      epq.setSlop(slop);
    }
    
    return query;
  }

  /**
   * Builds the query for one synonym string. exactMatch forces slop 0 for whole-phrase synonyms.
   * The synonym mark stops postProcess from producing quicklinks for the expansion.
   */
  protected Query getSynonymQuery(String field, String queryText, boolean exactMatch)
  	throws ParseException {
  	
  	Query q = getFieldQuery(field, queryText, -1,-1,false);
  	if (q instanceof EnhancedPhraseQuery) {
  		EnhancedPhraseQuery epq = (EnhancedPhraseQuery)q;
  		if (exactMatch) {
  			epq.setSlop(0);
  		}
  		epq.setSynonym();
  		
  	}
  	return q;
  }

  
  @Override
protected Query getBooleanQuery(Vector clauses, boolean disableCoord)
    throws ParseException {

    // A boolean with no clauses becomes null.
    if (0 == clauses.size()) return null;
    
    // Proximity runs and spell suggestions are taken from the clauses before synonym expansion,
    // because expansion replaces matched clauses with nested booleans that neither scan
    // recognizes.
    List<List<ProximityTerm>> laList = null;
    if (isProximityScoringEnabled())
    	laList = findLexicalAffinities(clauses);
   
    findSpellSuggestions(clauses);
    
    if (isSynonymExpansionEnabled()  &&  options.getSynonymIndexSearcher() != null) {
    	clauses = expandSynonyms(clauses);
    }
    
    boolean allNegative = true;
    for (Iterator citr = clauses.iterator(); citr.hasNext(); ) {
      BooleanClause clause = (BooleanClause)citr.next();
      if (BooleanClause.Occur.MUST_NOT != clause.getOccur()) {
        allNegative = false;
        break;
      }
    }
    // A query of only negations gets a positive clause: its first clause becomes a MUST
    // NegatedQuery. For example, -a -b becomes MUST Negated(a) plus MUST_NOT b.
    if (allNegative) {
      // The clauses are assumed to be ExtendedBooleanClause instances here and in the loop below.
      ExtendedBooleanClause clause = (ExtendedBooleanClause)clauses.elementAt(0);
      clause.setQuery(new NegatedQuery(clause.getQuery()));
      clause.setOccur(BooleanClause.Occur.MUST);
    }

    ExtendedBooleanQuery q = new ExtendedBooleanQuery(disableCoord);
    for (int i = 0; i < clauses.size(); i++) {
      q.add((ExtendedBooleanClause)clauses.elementAt(i));
    }
    
    // These runs are read back in postProcess(BooleanQuery) to build a ProximityQuery.
    if (laList != null)
    	q.setProximityTerms(laList);
    
    return q;
  }  

  @Override
protected Query getOpaqueQuery(String field, String queryText)
    throws ParseException
  {
    // An xpath value is handed to a pooled XPath parser with a copy of the options made for XPath.
    // The parser is released in finally, and its errors are rethrown as ParseException with their
    // formatted text.
    if ("xpath".equals(field)) {
      XPathQueryParser parser = null;
      try {
        parser = XPathQueryParser.requestParser();
        return parser.parse(queryText, options.cloneForXPath());
      } catch (QueryNodeException e) {
        throw new ParseException(e.getFormattedText());
      }
      finally {
        if (parser != null) {
          XPathQueryParser.releaseParser(parser);
        }
      }
    }
    else if ("flags".equals(field)) {
      // A flags value is split into included and excluded flags before the FlagsQuery is built.
      ArrayList includedTags = new ArrayList();
      ArrayList excludedTags = new ArrayList();
      parseFlagsQuery(queryText, includedTags, excludedTags);
      return new FlagsQuery(includedTags, excludedTags);
    }
   
    return super.getOpaqueQuery(field, queryText);
  }

  /**
   * Reads whitespace-separated flag names; a leading '-' moves a name into the excluded list. For
   * example, urgent -spam includes urgent and excludes spam. An unknown name, or a collection
   * without a tag manager, ends parsing with a ParseException.
   */
  private void parseFlagsQuery(String ids, List<Tag> includedTags, List<Tag> excludedTags) throws ParseException {  
    String cid = options.getCollectionConfig().getId();
    TagManagerImpl tm = null;
    try {
      tm = ((TagManagerImpl)ManagerFactory.getTagManagerFor(cid));
    } catch (ExtendedException ex) {
      throw new ParseException("Flag refinement not supported for collection " + cid);
    }
    StringTokenizer st = new StringTokenizer(ids);
    while(st.hasMoreTokens()) {
      String id = st.nextToken();
      boolean exclusion = id.startsWith("-");
      if(exclusion)
        id = id.substring(1);
      try {
          //TODO: ID is a misnomer, it's actually a flag name
        TagImpl tag = tm.getTagByName(id);
        if (tag != null) {
          if (exclusion)
            excludedTags.add(tag);
          else 
            includedTags.add(tag);
        }
        else {
          throw new ParseException("Flag " + id + " is not defined.");
        }
      } catch (ExtendedException ex) {
        ParseException pe = new ParseException("Cannot refine by flag " + id);
        pe.initCause(ex);
        throw pe; 
      }
    } 
  }
  
  /**
   * Single-flag form used in eDiscovery mode: the named flag must exist and becomes the only
   * included flag.
   */
  private Query getFlagsQuery(String flagId) throws ParseException {
	  String cid = options.getCollectionConfig().getId();
	  TagManagerImpl tm = null;
	  try {
	    tm = ((TagManagerImpl)ManagerFactory.getTagManagerFor(cid));
	  } catch (ExtendedException ex) {
	      throw new ParseException("Flag refinement not supported for collection " + cid);
	  }
	  try {
	    //TODO: ID is a misnomer, it's actually a flag name
		TagImpl tag = tm.getTagByName(flagId);
		if (tag == null) {
			throw new ParseException("Flag " + flagId + " is not defined.");
		}
		List included = new LinkedList();
		included.add(tag);
		return new FlagsQuery(included, null);
	  } 
	  catch (ExtendedException ex) {
		ParseException pe = new ParseException("Cannot refine by flag " + flagId);
		pe.initCause(ex);
		throw pe; 
	  }
}

  
  /**
   * Tokenizes email text for one field into an autoQuote phrase. exactPhrase forces slop 0. The
   * phrase is post-processed right here, with highlighting on and no stopword removal or
   * lemmatization, rather than in the later pass.
   */
  private Query getEmailSingleFieldQuery(String field, String queryText, boolean exactPhrase) 
        throws ParseException {
    RuntimeTokenizer tokenizer = null;
    ArrayList terms = new ArrayList();
    try {
      tokenizer = options.getTokenizerPool().acquire(
          options.getCollectionConfig().getId(), field);
      tokenizer.process(new Old_QueryTokenizationHandler(field, 0, terms, fieldConfig.isLemmatized(field)),
          new TokenizerProcessInput(queryText, null, options.getQueryLanguage()));
      if (terms.size() == 0)
        return null;
    }
    catch (TokenizerException te)
    {
      ParseException pe = new ParseException("Tokenization of query term \"" 
          + queryText +"\" failed. ");
      pe.initCause(te);
      throw pe;
    }
    finally
    {
      if (tokenizer != null) options.getTokenizerPool().release(tokenizer);
    }
    
    EnhancedPhraseQuery epq = new EnhancedPhraseQuery(terms, true);
    if (exactPhrase) 
    	epq.setSlop(0);
    Query q = postProcess(epq, false, false, true);
   
    return q;
  }
 
  private Query getEmailFieldQuery(String field, String queryText, boolean exactPhrase) throws ParseException {
	  
	  // toccbcc is expanded into an OR of the same search on the to, cc and bcc fields, each
	  // handled recursively.
	  if ("toccbcc".equals(field)) {
		  BooleanQuery bq = new BooleanQuery(true);
		  Query query;
		  query = getEmailFieldQuery("to", queryText, exactPhrase);
		  bq.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));
		  query = getEmailFieldQuery("cc", queryText, exactPhrase);
		  bq.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));
		  query = getEmailFieldQuery("bcc", queryText, exactPhrase);
		  bq.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));
		  return bq;
	  }
	  
	  // Text containing '@' searches only the address variant of the field, for example
	  // ccemailaddress for cc, and is always an exact phrase.
	  if (queryText.indexOf('@') >= 0) {
		  // email query is known to be tokenized BUT this time look at email address fields AND,
		  // since contains an '@', force exact match
		  return getEmailSingleFieldQuery(field+"emailaddress", queryText, true);
	  }
	  
	  else {
		  // Other text may match either the display field or its address variant, combined as
		  // SHOULD clauses.
		  BooleanQuery bq = new BooleanQuery(true);
		  Query query;
		  query = getEmailSingleFieldQuery(field, queryText, exactPhrase);
		  bq.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));
		  
		  query = getEmailSingleFieldQuery(field+"emailaddress", queryText, exactPhrase);
		  bq.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));

		  return bq;
	  }
  }
  
  private Query getEDiscoveryQuery(String field, String queryText, boolean exactPhrase,
			boolean fuzzy) throws ParseException {
	  // flags values name a single flag, email fields become an EmailQuery holding the built
	  // subquery, and every other eDiscovery field is treated as a facet value refined on
	  // _categories.
	  if ("flags".equals(field)) {
		  // special case for flags
	  	return getFlagsQuery(queryText);
	  }
	  if ("from".equals(field)  ||  "to".equals(field)  
				|| "cc".equals(field)  ||  "bcc".equals(field) 
	  				||  "toccbcc".equals(field)) {
		  // special case for email fields
		  Query query = getEmailFieldQuery(field, queryText, exactPhrase);
		  return new EmailQuery(field, queryText, exactPhrase, query);
	  }
	  else {
		  // facet refinement
		  return new FacetRefineQuery("_categories", field, queryText);
	  }
  }


	/**
	 * Collects runs of at least two consecutive clauses that are each a single, non-negated,
	 * non-wildcard, non-filter, tokenized term on the same field. For example, a b -c d e yields
	 * [[a,b],[d,e]], while a lone term between breaks forms no run. Returns null when no run is
	 * found.
	 */
	private List<List<ProximityTerm>> findLexicalAffinities(Vector<ExtendedBooleanClause> clauses) {
		List<List<ProximityTerm>> laList = null;
        List<ProximityTerm> laRun = null;
        ExtendedTermQuery etermPrevious = null;
        boolean autoPrevious = false;
        boolean markupPrevious = false;
        for (int i = 0; i < clauses.size(); i++) {
          ExtendedTermQuery eterm = null;
          boolean auto = false;
          boolean markup = false;
          ExtendedBooleanClause clause = clauses.get(i);
          if (clause.getOccur() != BooleanClause.Occur.MUST_NOT) {
            if (clause.getQuery() instanceof EnhancedPhraseQuery) {
              EnhancedPhraseQuery ept = (EnhancedPhraseQuery)(EnhancedPhraseQuery)clause.getQuery();
              ArrayList terms = ept.getTerms();
              if (terms.size() == 1) {
                eterm = (ExtendedTermQuery)terms.get(0);
                if (eterm.isWildcard()  || isFilterTerm(eterm.getTerm()) || isExactTerm(eterm.getTerm()))
                  eterm = null;
                else {
                  // auto records whether the phrase came from unquoted text. markup is set when
                  // the term was quoted explicitly or carries a modifier.
                  auto = ept.isAutoQuote();
                  markup = !ept.isAutoQuote() // explicit
                  || clause.hasExplicitModifier(); // syntax
                }
              }
            }
          }
          // The open run closes when the current clause is ineligible or switches field. The
          // current term, if any, then starts a fresh candidate.
          if (etermPrevious != null) {
            // previous exists
            if (eterm == null || !etermPrevious.getTerm().field().equals(eterm.getTerm().field())) {
              // close run
              if (laRun != null) {
                 if (laList == null)
                   laList = new ArrayList<List<ProximityTerm>>();
                 laList.add(laRun);
                 laRun = null;
              }
              etermPrevious = null;
            }
          }
          if (eterm != null) {
            if (etermPrevious == null) {
              etermPrevious = eterm;
              autoPrevious = auto;
              markupPrevious = markup;
            }
            else {
              // A run is created only when a second term arrives, and the waiting first term is
              // added before it.
              if (laRun == null) {
                laRun = new ArrayList<ProximityTerm>();
                laRun.add(new ProximityTerm(etermPrevious, autoPrevious, markupPrevious));
              }
              laRun.add(new ProximityTerm(eterm, auto, markup));
            }
          }
        }
        if (laRun != null) {
           if (laList == null)
             laList = new ArrayList<List<ProximityTerm>>();
           laList.add(laRun);
        }
		return laList;
	}
  
  
  /**
   * For an ngram wildcard term longer than one character, returns a term with the final character
   * removed; a three-character text yields its first two characters. Returns null for any other
   * term.
   */
  private Term singleCharNgramWildcard(ExtendedTermQuery eTerm) {
	  if (eTerm.isWildcard() && eTerm.isNgram()){
		  String text = eTerm.getTerm().text();
		  int len = text.length();
		  if (len > 1) {
			  return new Term(eTerm.getTerm().field(), text.substring(0,len-1));
		  }
	  }
	  return null;
  }
  
  /**
   * Only an unmodified, unquoted, slop-0 single term on a non-filter field is a candidate. A
   * wildcard qualifies only as an ngram with its final character removed.
   */
  private Term termForSynonymExpansion(ExtendedBooleanClause clause) {
	  
	  if (clause.hasExplicitModifier())
		  return null;
		  
	  Query query = clause.getQuery();
	  
      if (! (query instanceof EnhancedPhraseQuery))
		  return null;
		  
	  EnhancedPhraseQuery termQ = (EnhancedPhraseQuery)query;
      if (termQ.getSlop() != 0 || !termQ.isAutoQuote())
    	  return null;
		  
      ArrayList terms = termQ.getTerms();
	  if (terms.size() != 1)
		  return null;

	  ExtendedTermQuery eTerm = (ExtendedTermQuery)terms.get(0);
	  
	  if (isFilterTerm(eTerm.getTerm()))
  		return null;
	  
	  if (eTerm.isWildcard()) {
	      Term singleCharNgram = singleCharNgramWildcard(eTerm);
	      if (singleCharNgram != null)
	    	  return singleCharNgram;
		  return null;
	  }
	  return eTerm.getTerm();
  }
  
  /**
   * Joins a multi-token or explicitly quoted phrase back into one string for synonym lookup.
   * Unquoted single terms are left to termForSynonymExpansion, and any wildcard disqualifies the
   * phrase unless it is a lone ngram wildcard.
   */
  private Term phraseForSynonymExpansion(ExtendedBooleanClause clause) {
	   
	  if (clause.hasExplicitModifier())
		  return null;
	  
	  Query query = clause.getQuery();
	  
	  if (! (query instanceof EnhancedPhraseQuery))
		  return null;
	  
	  EnhancedPhraseQuery termQ = (EnhancedPhraseQuery)query;
	  
	  ArrayList terms = termQ.getTerms();

	  if (termQ.isAutoQuote()  &&  terms.size() < 2) {
		  return null;
	  }
	  
	  if (isFilterTerm(((ExtendedTermQuery)terms.get(0)).getTerm()))
	  		return null;
	  
	  // restriction: no wildcards!!!
	  // note that atom edges can come through wildcarding
	  for (int i = 0; i < terms.size(); i++) {
		  if (((ExtendedTermQuery)terms.get(i)).isWildcard()) {	 
			  if (terms.size() == 1) {
				 Term singleCharNgram = singleCharNgramWildcard((ExtendedTermQuery)terms.get(i));
				 if (singleCharNgram != null)
					 return singleCharNgram;
			  }
			  return null;
		  }
	  }
	  
	  // After the first ngram, each following ngram adds only its last character, so overlapping
	  // ngrams ab, bc, cd rebuild abcd. Separated normal terms get a space, so new and york give
	  // new york.
	  StringBuffer buf = new StringBuffer();
	  
	  if (((ExtendedTermQuery)terms.get(0)).isNgram())
	      buf.append( ((ExtendedTermQuery)terms.get(0)).getTerm().text().trim());
	  else
		  buf.append(((ExtendedTermQuery)terms.get(0)).getTerm().text());
	  boolean priorNgram = ((ExtendedTermQuery)terms.get(0)).isNgram();
	  for (int i = 1; i < terms.size(); i++) {
		  ExtendedTermQuery t = (ExtendedTermQuery)terms.get(i);
	      String text = t.getTerm().text();
		  if (t.isNgram()) {
			  if (!priorNgram) {
				  buf.append(text.trim());
			  }
			  else {
				  buf.append(text.substring(text.length()-1).trim());
			  }
			  priorNgram = true;
		  }
		  else {
			  // a normal term
			  if (!priorNgram  &&  t.isSeparated())
				  buf.append(" ");
			  buf.append(text);
			  priorNgram = false;
		  }
	  }
	  return new Term(((ExtendedTermQuery)terms.get(0)).getTerm().field(), buf.toString());
  }
  
  /**
   * Rewrites clauses in place to add synonyms. A candidate phrase is replaced by an OR of its
   * exact synonym phrases and itself. Runs of single terms are matched greedily against the
   * synonym index, longest span first. Each matched span becomes an OR of its synonyms and the AND
   * of its original clauses, and the other clauses of the span are removed at the end.
   */
  private Vector<BooleanClause> expandSynonyms(Vector<BooleanClause> clauses) throws ParseException {
	  boolean[] skippedIDs = new boolean[clauses.size()];
	  SynonymIndexSearcher sis = options.getSynonymIndexSearcher();
	  for (int i = 0; i < clauses.size(); i++) {
		  skippedIDs[i] = false;
		  ExtendedBooleanClause clause = (ExtendedBooleanClause)clauses.get(i); 
		  Term term = phraseForSynonymExpansion(clause);
		  if (term != null) {
			  String[] syns = sis.getSynonyms(term.text());
			  if (debug) {
				  System.out.print("synonym phrase candidate: \"" + term.text() + "\" -> [");
				  if (syns != null  &&  syns.length > 0) {
					  for (int j = 0; j < syns.length; j++) {
						  System.out.print("\"" + syns[j] + "\" ");
					  }
				  }
				  System.out.println("]");
			  }
			  if (syns != null && syns.length > 0) {
				  Vector vec2 = new Vector();
				  for (int j = 0; j < syns.length; j++) {
					  Query query = getSynonymQuery(term.field(), syns[j], true);
					  if (query != null) {
						  vec2.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));
						  parsedQuery.getAddedSynonyms().add(syns[j]);
					  }
				  }
				  if (vec2.size() > 0) {
					  // The original clause becomes one SHOULD alternative, while the new wrapper
					  // keeps the original occur and modifier flag.
					  BooleanClause.Occur occur = clause.getOccur();
					  clause.setOccur(BooleanClause.Occur.SHOULD);
					  vec2.add(clause);
					  Query query = super.getBooleanQuery(vec2, false);
					  clauses.set(i,new ExtendedBooleanClause(query, occur, clause.hasExplicitModifier()));
				  }
			  }
		  }
		  else {
			  term = termForSynonymExpansion(clause);
			  if (term != null) {
				  int iStart = i;
				  int iEnd = iStart+1;
				  // The run is gathered from consecutive clauses whose candidate term shares the
				  // field of the first; the array is sized for the longest possible run.
				  Term[] terms = new Term[clauses.size() - iStart];
				  terms[0] = term;
				  for (; iEnd < clauses.size(); iEnd++) {
					  Term theTerm = termForSynonymExpansion((ExtendedBooleanClause)clauses.get(iEnd));
					  if (theTerm == null  ||  ! theTerm.field().equals(term.field())) 
						  break;
					  terms[iEnd-iStart] = theTerm;
				  }
				  // run is candidates [i,iEnd)
				  String[] candidates = new String[iEnd-iStart];
				  for (int j = 0; j < iEnd-iStart; j++) 
					  candidates[j] = terms[j].text();
				  // lengths[j] is read as the number of terms of a synonym match that starts at
				  // run position j; zero means none starts there.
				  int[] lengths = sis.identifyCandidates(candidates);
				  boolean found = false;
				  for (int j = 0; j < iEnd-iStart; j++) {
					  if (lengths[j] > 0) {
						  found = true;
						  break;
					  }
				  }
				  // With no match anywhere, the loop jumps past the whole run, since its i++ lands
				  // on iEnd.
				  if (!found) {
					  i = iEnd-1;
					  continue;
				  }
				  
				  // ends[j] is the end offset of candidate j in the space-joined buffer. For new,
				  // york, city the buffer is "new york city " with ends [3,8,13], so j=0 with
				  // len=2 reads substring(0,8), which is "new york".
				  int[] ends = new int[lengths.length];
				  StringBuffer buf = new StringBuffer();
				  for (int j = 0; j < iEnd-iStart; j++){
					  buf.append(candidates[j]);
                                          ends[j] = buf.length();
					  buf.append(' ');
				  }
				  if (debug) {
					  System.out.print("synonym candidate: " + buf.toString() + "- ");
					  for (int j = 0; j < iEnd-iStart; j++) {
						  System.out.print(" " + terms[j].text() + "(" + lengths[j] + ")");
					  }
					  System.out.println();
				  }
				  for (int j = 0; j < iEnd-iStart; j++) {
					  int iBegin = j == 0 ? 0 : ends[j-1]+1;
					  int len = lengths[j];
					  // Spans are clamped to the run. With a run of 3, position j=2 can cover at
					  // most one term.
					  if (j + iStart + len > iEnd)
						  len = iEnd-iStart-j;
					  // Tries the longest span first and shrinks len until some synonym query is
					  // built.
					  while (len > 0) {
						  String portion = buf.substring(iBegin, ends[j+len-1]);
						  // The second argument tells the lookup whether the portion is a single
						  // term.
						  String[] syns = sis.getSynonyms(portion, len == 1);
						  if (debug) {
							  System.out.print("  match on \"" + portion + "\" -> [");
							  if (syns.length > 0) {
								  for (int k = 0; k < syns.length; k++) {
									  System.out.print("\"" + syns[k] + "\" ");
								  }
							  }
							  System.out.println("]");
						  }
						  if (syns != null && syns.length > 0) {
							  Vector vec2 = new Vector<BooleanClause>();
							  // first add another surrogate boolean for the new phrase
							  for (int k = 0; k < syns.length; k++) {
								  Query query = getSynonymQuery(term.field(), syns[k], false);
								  if (query != null) {
									  vec2.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));
									  parsedQuery.getAddedSynonyms().add(syns[k]);
								  }
							  }
							  if (vec2.size() > 0) {
								  // rewrite the input boolean to be a lower level boolean of the given candidate
								  Vector clauses2 = new Vector();
								  // The original clauses of the span are ANDed by the inherited
								  // boolean builder, then offered as one alternative next to the
								  // synonyms.
								  for (int k = j; k < j+len; k++) {
									  clauses2.addElement(clauses.get(iStart+k));
								  }
								  
									  Query query = super.getBooleanQuery(clauses2,false);
									  vec2.add(new BooleanClause(query, BooleanClause.Occur.SHOULD));
									  query = super.getBooleanQuery(vec2, false);
									  clauses.set(iStart+j, new ExtendedBooleanClause(query, clause.getOccur(), clause.hasExplicitModifier()));
								  // The other positions of the span are marked, so they can be
								  // removed once scanning ends without shifting indexes mid-loop.
								  for (int k = 1; k < len; k++) 
									  skippedIDs[iStart+j+k] = true;
								  // Together with the loop's j++, this moves scanning to the first
								  // term after the matched span.
								  j = j + len - 1;
								  break;
							 }
						  }
						  len--;
					  }
				  }
				  i = iEnd-1;
			  }
		  }
	  }
	  // Removal runs from the end so earlier indexes stay valid.
	  for (int i = clauses.size()-1; i >= 0; i--) {
		  if (skippedIDs[i]) {
			  clauses.remove(i);
		  }
	  }
	  return clauses;
  }
  
  /**
   * A term may extend a spell-suggestion sequence only if it is unmodified, is a phrase, and has
   * no explicit field prefix.
   */
  private boolean isCandidateForSpellSequence(ExtendedBooleanClause clause) {
    if (clause.hasExplicitModifier()) 
      return false;
    Query query = clause.getQuery();
    if (! (query instanceof EnhancedPhraseQuery))
      return false;
    if (((EnhancedPhraseQuery)query).isFieldAttached())
      return false;
    return true;
  }
  
  /**
   * Accepts a positive, unquoted, single-term phrase whose term is neither a filter nor a wildcard
   * and has a known start offset in the query string.
   */
  private ExtendedTermQuery termForSpellSuggestion(ExtendedBooleanClause clause) {
    if (clause.getOccur() == BooleanClause.Occur.MUST_NOT)
      return null;
    Query query = clause.getQuery();
    if (! (query instanceof EnhancedPhraseQuery))
      return null;
    EnhancedPhraseQuery ephq = (EnhancedPhraseQuery)query;
    if (! ephq.isAutoQuote())
      return null;
    List terms = ephq.getTerms();
    if (terms.size() != 1)
      return null;
    ExtendedTermQuery etq = (ExtendedTermQuery)terms.get(0);
    if (isFilterTerm((etq).getTerm())) 
      return null;
    if (etq.isWildcard())
      return null;
    if (etq.getBegin() == -1)
      return null;
    return etq;
  }
  
  /**
   * Accepts a positive, explicitly quoted phrase with at least one term whose first term is not a
   * filter.
   */
  private EnhancedPhraseQuery phraseForSpellSuggestion(ExtendedBooleanClause clause) {
    if (clause.getOccur() == BooleanClause.Occur.MUST_NOT)
      return null;
    Query query = clause.getQuery();
    if (! (query instanceof EnhancedPhraseQuery))
      return null;
    EnhancedPhraseQuery ephq = (EnhancedPhraseQuery)query;
    if (ephq.isAutoQuote())
      return null;
    List terms = ephq.getTerms();
    if (terms.size() < 1)
      return null;
    if (isFilterTerm(((ExtendedTermQuery)terms.get(0)).getTerm())) 
      return null;
    return ephq;
  }
  
  /**
   * Quoted phrases are split at wildcard terms into separate sequences. Unquoted terms are grown
   * into the longest run of adjacent candidates on the same field. Because found is never set
   * true, every sequence is offered to spellSuggestSequence.
   */
  private boolean findSpellSuggestions(Vector<ExtendedBooleanClause> clauses) {
    List seq = new ArrayList();
    boolean found = false;
    for (int i = 0; i < clauses.size(); i++) {
      ExtendedBooleanClause clause = clauses.get(i);
      EnhancedPhraseQuery ephq = phraseForSpellSuggestion(clause);
      if (ephq != null) {
        // spellsuggest terms inside the phrase as separate sequences
        List terms = ephq.getTerms();
        for (int j = 0; j < terms.size(); j++) {
          // The same list object is cleared and refilled for each sequence.
          seq.clear();
          while (j < terms.size() && !((ExtendedTermQuery)terms.get(j)).isWildcard()) {
            seq.add(terms.get(j));
            j++;
          }
          if (!seq.isEmpty()) {
            found = spellSuggestSequence(seq);
            if (found) 
              break;
          }
        }
        if (found)
          return found;
      }
      else {
        ExtendedTermQuery etq = termForSpellSuggestion(clause);
        if (etq != null) {
          // seed sequence
          seq.clear();
          seq.add(etq);
          // attempt to expand sequence
          if (isCandidateForSpellSequence(clause)) {
            while (i+1 < clauses.size()) {
              clause = clauses.get(i+1);
              if (!isCandidateForSpellSequence(clause))
                break;
              etq = termForSpellSuggestion(clause);
              if (etq == null ||  !etq.getTerm().field().equals(((ExtendedTermQuery)seq.get(0)).getTerm().field()))
                break;
              seq.add(etq);
              i++;
            }
          }
          found = spellSuggestSequence(seq);
          if (found)
            return found;
        }
      }
    }
    return found;
  }

  // records seq as a spell suggestion candidate; always returns false
  private boolean spellSuggestSequence(List<ExtendedTermQuery> seq) {
    // A candidate is recorded only if its last term ends within the query string.
    if (seq.get(seq.size()-1).getEnd() <= parsedQuery.getQueryString().length())
      parsedQuery.getSpellSuggestionCandidates().add(new SpellSuggestionCandidate
        (seq.get(0).getTerm().field(), seq));
    return false;
  }
  
  /**
   * A lone phrase is wrapped in a one-clause MUST boolean built by the inherited getBooleanQuery,
   * so the boolean post-processing also applies to single-term queries.
   */
  protected Query handleSingleTerm(Query q) throws ParseException {
	if (q instanceof EnhancedPhraseQuery) {
		EnhancedPhraseQuery epq = (EnhancedPhraseQuery)q;
	    Vector clauses = new Vector();
	    clauses.addElement(new ExtendedBooleanClause(epq, BooleanClause.Occur.MUST, false));
	    return getBooleanQuery(clauses);
	}
	else
		return q;
  }
  
  /**
   * Decides whether a term carries enough meaning that stopwords elsewhere may be dropped. A
   * non-pure wildcard or a filter term qualifies. Any other term qualifies if it sits in a quoted
   * or multi-term phrase, is not a stopword, or is all uppercase.
   */
  private boolean hasSufficient(ExtendedTermQuery eTerm, boolean manyWpq) {
	  	// filters too
	  	
	  	if (eTerm.isWildcard()) {
	  		return ! WildcardPhraseQuery.isPureWildcard(eTerm.getTerm());
	  	}
	  	else if (isFilterTerm(eTerm.getTerm())) {
	  		return true;
	  	}
	  	else {
	  		return manyWpq || !eTerm.isStopword() || eTerm.isAllUpper();
	  	}
  }
  
  private boolean hasSufficient(EnhancedPhraseQuery eph) {
	  ArrayList etqList = eph.getTerms();
	  // Terms inside an explicitly quoted or multi-term phrase count regardless of stopword
	  // status.
	  boolean manyWpq = !eph.isAutoQuote() || etqList.size() > 1;
	  for (int i = 0; i < etqList.size(); i++) {
		  if (hasSufficient((ExtendedTermQuery)etqList.get(i), manyWpq))
			  return true;
	  }
	  
	  return false;
  }
  
  private boolean hasSufficient(BooleanQuery bq) {
	  BooleanClause[] clauses = bq.getClauses();
	  for (int i = 0; i < clauses.length; i++) {
		  BooleanClause bc = clauses[i];
		  if (bc.getOccur() != BooleanClause.Occur.MUST_NOT) {
			  // Any positive clause with an explicit modifier makes the query sufficient; negated
			  // clauses never do.
			  if (bc instanceof ExtendedBooleanClause  &&
					  ((ExtendedBooleanClause)bc).hasExplicitModifier()) {
				  // if any explicit, then done
				  return true;
			  }
			  else if (hasSufficient(bc.getQuery())) {
				  return true;
			  } 
		  }
	  }
	  
	  return false;
  }
 
  /**
   * Query types not listed here count as sufficient, and MatchNoDocsQuery never does. As a result,
   * a query made only of stopwords, such as the word the on its own, keeps them.
   */
  private boolean hasSufficient(Query query) {
       
      if (query instanceof MarkupContainsQuery) {
    	  return true;
      }
      else if (query instanceof BooleanQuery) {
  	  	return hasSufficient((BooleanQuery)query);
      }
      else if (query instanceof EnhancedPhraseQuery) {
  		return hasSufficient((EnhancedPhraseQuery)query);
      }
      else if (query instanceof ExtendedTermQuery) {
  		return hasSufficient((ExtendedTermQuery)query, false);
      }
      else if (query instanceof MatchNoDocsQuery) {
    	return false;
      }
      else { 
		return true;
      }
    }
  
  /**
   * Filter terms are never ignored. A stopword is dropped only when removal is on and the term is
   * not all uppercase.
   */
  private boolean isIgnored(ExtendedTermQuery eTerm, boolean removeStopwords) {
	  // watch ordering here--is a stopword that is a filter or an upper or markup, still a stopword!!!
	  if (isFilterTerm(eTerm.getTerm())) {
	      return false;
      }
	  return removeStopwords
		&& eTerm.isStopword() && !eTerm.isAllUpper();
  }
 
  /**
   * Lemmatization applies only when requested and the term is neither a filter nor on an
   * untokenized field, and then only if the term itself asks for it.
   */
  private boolean mustLemmatize(ExtendedTermQuery eTerm, boolean lemmatize) {
	  if (!lemmatize) {
	      return false;
      }
	  else if (isFilterTerm(eTerm.getTerm())) {
		  // filters take precedence
	      return false;
      }
	  else if (isExactTerm(eTerm.getTerm())) {
	      return false;
	  }
	  else {
		  return eTerm.mustLemmatize();
	  }
  }
  
  private void addSiteHighlighting(Term site) throws ParseException {
	  // Tokenizes the site value on the site field without lemmas and adds it as one highlight
	  // phrase to the url summarizer; text with no tokens adds nothing.
	  ArrayList lexTerms = new ArrayList();
	  RuntimeTokenizer tokenizer = null;
	  try {
	    tokenizer = options.getTokenizerPool().acquire(
	        options.getCollectionConfig().getId(), "site");
	    tokenizer.process(new Old_QueryTokenizationHandler("site", 0, lexTerms, false),
	        new TokenizerProcessInput(site.text(), null, options.getQueryLanguage()));
	  }
	  catch (TokenizerException te)
	  {
	    ParseException pe = new ParseException("Tokenization of site term \"" 
	        + site.text() +"\" failed. ");
	    pe.initCause(te);
	    throw pe;
	  }
	  finally
	  {
	    if (tokenizer != null) options.getTokenizerPool().release(tokenizer);
	  }
	  
	  
	  // site --> url
	  if (lexTerms.size() == 0)
	    return;
	  HighlightPhrase phrase = new HighlightPhrase();
	  
	  for (int ndx = 0; ndx < lexTerms.size(); ndx++) {
	    if (((ExtendedTermQuery)lexTerms.get(ndx)).isWildcard()) {
	      Term t = ((ExtendedTermQuery)lexTerms.get(ndx)).getTerm();
	      phrase.addWildcard(new HighlightWildcardTerm(t), ((ExtendedTermQuery)lexTerms.get(ndx)).getPositionIncrement());
	    }
	    else {
	      phrase.add(new HighlightSingleTerm(((ExtendedTermQuery)lexTerms.get(ndx)).getTerm(), null), 
	          ((ExtendedTermQuery)lexTerms.get(ndx)).getPositionIncrement());
	    }
	  }
	  parsedQuery.getTermsForSummarizer("url").addTerm(phrase);
  }
  
  private Query postProcess(ExtendedTermQuery eTerm, 
      boolean removeStopwords,
      boolean lemmatize,
      boolean quicklink, 
      boolean highlight) throws ParseException {
    
    // A dropped stopword is recorded and yields null; a pure wildcard also yields null, without
    // being recorded.
    if (isIgnored(eTerm, removeStopwords))
    {
      parsedQuery.getRemovedStopwords().add(eTerm.getTerm());
      return null;
    }
    else if (eTerm.isWildcard() && WildcardPhraseQuery.isPureWildcard(eTerm.getTerm())) {
      return null;
    }
    
    Term term = eTerm.getTerm();
    lemmatize = mustLemmatize(eTerm, lemmatize);
    boolean filterItem = isFilterTerm(term);
    
    if (highlight)
    {
      HighlightTerm hterm = null;
      if (eTerm.isWildcard())
        hterm = new HighlightWildcardTerm(term);
      else
        hterm = new HighlightSingleTerm(term, lemmatize ? eTerm.getLemmas() : null);
      // Terms from text-searchable fields or _categories are highlighted in every text-searchable
      // field. fileext highlights in url, site is tokenized into url highlighting, and any other
      // field highlights in itself.
      if ( (fieldConfig.isTextSearchable(term.field())) ||
    		(term.field().equals("_categories")))
      {
        for (String f : fieldConfig.getTextSearchableFields()) {
          parsedQuery.getTermsForSummarizer(f).addTerm(hterm);
        }
      }
      else if (term.field().equals("fileext")) {
  	    parsedQuery.getTermsForSummarizer("url").addTerm(hterm);
      }
      else if (term.field().equals("site")) {
  	    addSiteHighlighting(term);
      }
      else {
        parsedQuery.getTermsForSummarizer(term.field()).addTerm(hterm);
      }
    } 
    
    if (quicklink && !filterItem) {
    	Term qterm = term;
    	// A wildcard produces a quicklink only as an ngram with its final character removed; other
    	// wildcards give null and are skipped.
    	if (eTerm.isWildcard()) 
    		qterm = singleCharNgramWildcard(eTerm);
        if (qterm != null)
          parsedQuery.getTermsForQuicklinks().add(qterm);
    }
    
    if (filterItem)
      parsedQuery.getFilterTerms().add(term);

    // The result is a wildcard query, a plain term, or, when lemmatizing, a SHOULD of the original
    // term and each of its lemma terms.
    if (eTerm.isWildcard()) {
    	return new NoLemmaWildcardQuery(term);
    }
    else if (!lemmatize) {
      return new TermQuery(term);
    }
    else {
      BooleanQuery outer = new BooleanQuery(false);
      outer.add(new BooleanClause(eTerm, BooleanClause.Occur.SHOULD));
      for (Term lemmaterm : eTerm.computeLemmaTerms()) {
        outer.add(new BooleanClause(new TermQuery(lemmaterm),BooleanClause.Occur.SHOULD));   
      }
      return outer;
    }
  }
  
  private Query postProcess(NoLemmaWildcardQuery nlql) throws ParseException {
    
    // Filter terms are recorded, and only untokenized fields get wildcard highlighting here,
    // routed the same way as single terms.
    Term term = nlql.getTerm();
    
    if (isFilterTerm(term))
      parsedQuery.getFilterTerms().add(term);
    
    if (isExactTerm(term))
    {
    	if ("site".equals(term.field())) {
        addSiteHighlighting(term);
      }
    	else if ("fileext".equals(term.field())) {
      	parsedQuery.getTermsForSummarizer("url").addTerm(new HighlightWildcardTerm(term));
      }
      else {
    		parsedQuery.getTermsForSummarizer(term.field()).addTerm(new HighlightWildcardTerm(term));
      }
    }
    
    return nlql;
  }
 
  private Query postProcess(NegatedQuery ngql, boolean lemmatize) throws ParseException {
    
    // The negated subquery is processed without stopword removal or highlighting.
    return new NegatedQuery(postProcess(ngql.getQuery(), false, lemmatize, false));
  }

  /**
   * Adds one term to the phrase, lemma alternatives included, and to the highlight phrase if one
   * is given. Returns true only when the term was added and is not a filter; the caller uses that
   * to build quicklinks. The phrase caller passes false for removeStopwords, so no term is dropped
   * inside multi-term phrases.
   */
  private boolean postProcess(WildcardPhraseQuery wpq,
      ExtendedTermQuery eTerm, boolean removeStopwords,
      boolean lemmatize, HighlightPhrase summaryPhrase) {
    if (isIgnored(eTerm, removeStopwords))
    {
      parsedQuery.getRemovedStopwords().add(eTerm.getTerm());
      return false;
    }
    
    Term term = eTerm.getTerm();
    lemmatize = mustLemmatize(eTerm, lemmatize);
    
    // all wildcards must append a wildcard
    // all other terms can be lemmatized if and only if lemmatize is to be true, and
    // that the term is eligible to be lemmatized
    
    if (eTerm.isWildcard())
      wpq.addWildcard(term, eTerm.getPositionIncrement());
    else if (! lemmatize)
      wpq.add(term, eTerm.getPositionIncrement());
    else
      wpq.add(eTerm.computeTerms(), eTerm.getPositionIncrement());
    if (summaryPhrase != null)
    {
      if (eTerm.isWildcard())
      {
        summaryPhrase.addWildcard(new HighlightWildcardTerm(term), 
            eTerm.getPositionIncrement());
      }
      else
      {
        summaryPhrase.add(
            new HighlightSingleTerm(term, lemmatize ? eTerm.getLemmas() : null),
            eTerm.getPositionIncrement());
      }
    } 
    if (isFilterTerm(term))
    {
      parsedQuery.getFilterTerms().add(term);
      return false;
    }
    return true;
  }
  
  private Query postProcess(EnhancedPhraseQuery epq, 
      boolean removeStopwords,
      boolean lemmatize,
      boolean highlight) throws ParseException {
    
    // Explicitly quoted phrases keep stopwords and their exact word forms.
    if (! epq.isAutoQuote()) 
      removeStopwords = lemmatize = false;
    
    
    Query query = null;

    ArrayList terms = epq.getTerms();
    HighlightPhrase summaryPhrase = highlight ? new HighlightPhrase() : null;
    
    // since a phrase now, quicklinks can be considered
    // but do NOT allow triggering of quicklinks if doing a synonym
    boolean quicklink =  highlight && ! epq.isSynonym();

    // One term goes through the single-term path. Longer phrases are rebuilt as a
    // WildcardPhraseQuery.
    int termCount = terms.size();
    if (termCount == 1)
    {
            query = postProcess((ExtendedTermQuery)terms.get(0), 
            removeStopwords, lemmatize, quicklink, highlight);
    }
    else
    {
      
      WildcardPhraseQuery wpq = new WildcardPhraseQuery(); 
      StringBuilder ase = new StringBuilder();
      boolean sr = false;
      String field = null;
      for (int i = 0; i < termCount; i++)
      {
        if (postProcess(wpq, (ExtendedTermQuery)terms.get(i), 
            false, lemmatize, summaryPhrase))
        {
          ExtendedTermQuery eqt = (ExtendedTermQuery)terms.get(i);
          field = eqt.getTerm().field();
          // breaking down epq for autoquote is not done elsewhere
          // but we do it here for quicklinks also
          // for non-autoquote, it is done elsewhere
          if (quicklink)
          {
            // what's the connector?
            if (eqt.isSeparated() && ase != null && ase.length() > 0)
            {
              parsedQuery.getTermsForQuicklinks().add(new Term(eqt.getTerm().field(), ase.toString()));
              ase.setLength(0);
              sr = false;
            }
            // A wildcard contributes no quicklink text and breaks ngram overlap.
            if (eqt.isWildcard())
              sr = false;
          
            else if (eqt.isNgram())
            {
              // an ngram
              String txt = eqt.getTerm().text();
              if (sr)
              {
                ase.append(txt.substring(txt.length()-1,txt.length()).trim());
              }
              else
              {
                ase.append(txt.trim());
                sr = true;
              }
            }
            else
            {
              // a normal term
              ase.append(eqt.getTerm().text());
              sr = true;
            }
            
          }
        }
      }

      // Any quicklink text still pending is flushed, using the field of the last accepted term.
      if (ase != null && ase.length() > 0)
        parsedQuery.getTermsForQuicklinks().add(new Term(field, ase.toString()));
      
     
      // If every term was skipped, the phrase is empty and the result stays null.
      if (! wpq.isEmpty())
      {
        // Slop is copied before rewrite, and the rewritten query replaces the phrase.
        wpq.setSlop(epq.getSlop());
        // wildcard transformation does not change field.  And that is all we care about here.
        query = wpq.rewrite();
      }  
    }
    
    if (highlight)
    {
      if (summaryPhrase.size() > 0)
      {
        String field = summaryPhrase.getField();
        // The highlight phrase is routed like single terms, except that site phrases go straight
        // to url without being tokenized again.
        if (fieldConfig.isTextSearchable(field) || field.equals("_categories"))
        {
          for (String f : fieldConfig.getTextSearchableFields()) {
            parsedQuery.getTermsForSummarizer(f).addTerm(summaryPhrase);
          }
        }
        else if (field.equals("fileext") || field.equals("site")) {
          parsedQuery.getTermsForSummarizer("url").addTerm(summaryPhrase);
        }
        else {
          parsedQuery.getTermsForSummarizer(field).addTerm(summaryPhrase);
        }
      }
    }
    
    // The phrase boost carries over to whatever query replaced it.
    if (query != null)
      query.setBoost(epq.getBoost());
    
    return query;
  }

  /**
   * Post-processes each clause recursively. MUST_NOT clauses skip stopword removal and
   * highlighting, and explicitly modified clauses skip stopword removal. Clauses that become null
   * are dropped. A no-match result in a MUST clause makes the whole boolean no-match, while in
   * other clauses it is simply dropped.
   */
  private Query postProcess(BooleanQuery bq, 
      boolean removeStopwords,
      boolean lemmatize, boolean highlight) throws ParseException {
    Query query;
    
    BooleanQuery q = new BooleanQuery();
    BooleanClause[] clauses = bq.getClauses();
    int parametricMust = 0;
    for (int i = 0; i < clauses.length; i++)
    {
      BooleanClause clause = clauses[i];
      Query cquery = clause.getQuery();
      BooleanClause.Occur occur = clause.getOccur();
      // made the decision here on highlighting to avoid most highlighting conditions
      boolean lremStopwords = removeStopwords;
      boolean lhighlight = highlight;
      if (occur == BooleanClause.Occur.MUST_NOT) {
        // avoid removal of stop words and avoid highlighting for 
        // all MUST_NOT clauses
        lremStopwords = false;
        lhighlight = false;
      }
      if (clause instanceof ExtendedBooleanClause
            && ((ExtendedBooleanClause)clause).hasExplicitModifier()) {
          // no stopword removal on any clause that is modified
          lremStopwords = false;
        }
      // now for each clause of the boolean, recurse 
      query = postProcess(cquery, lremStopwords, lemmatize, lhighlight);
      // Counts processed MUST parametric clauses; two or more trigger the merge below.
      if (query instanceof ParametricQuery  &&  occur == BooleanClause.Occur.MUST) {
        parametricMust++;
      }
      if (query != null) {
        if (query instanceof MatchNoDocsQuery) {
          if (occur == BooleanClause.Occur.MUST) {
            // cut to the chase!!
            return query;
          }
        }
        else {
          q.add(new BooleanClause(query, occur));
        }
      }
    }
    // If every clause disappeared, the boolean itself becomes null.
    if (q.getClauses().length == 0)
      return null;
    
    BooleanQuery bq2;
    // Adjacent MUST parametric clauses on the same field with a lower and an upper bound, in
    // either order, are merged into one range; for example, price>=10 followed by price<=20
    // becomes a single DecimalRange. Only directly neighbouring clauses are compared.
    if (parametricMust >= 2) {
      BooleanClause[] cl = q.getClauses();
      bq2 = new BooleanQuery();
      for (int i = 0; i < cl.length; i++) {
        BooleanClause clause = cl[i];
        if ((clause.getQuery() instanceof ParametricQuery) && clause.getOccur() == BooleanClause.Occur.MUST) {
          if (i+1 < cl.length) {
            BooleanClause nextClause = cl[i+1];
            if ((nextClause.getQuery() instanceof ParametricQuery) && nextClause.getOccur() == BooleanClause.Occur.MUST) {
              // two clauses, on the same field
              ParametricQuery q1 = (ParametricQuery)clause.getQuery();
              ParametricQuery q2 = (ParametricQuery)nextClause.getQuery();
              if (!q1.getField().equals(q2.getField())) {
                // not the same field, not a combo
                bq2.add(clause);
                continue;
              }
              // check if these cond should combine, if not, no matter
              DecimalRange dr = null;
              DecimalCondition c1 = q1.getCondition();
              DecimalCondition c2 = q2.getCondition();
              if ((c1 instanceof DecimalLower) && (c2 instanceof DecimalUpper)) {
                dr = new DecimalRange((DecimalLower)c1,(DecimalUpper)c2);
              }
              else if ((c2 instanceof DecimalLower) && (c1 instanceof DecimalUpper)) {
                dr = new DecimalRange((DecimalLower)c2,(DecimalUpper)c1);
              }
              if (dr == null) {
                bq2.add(clause);
                continue;
              }
              else {
                bq2.add(new ParametricQuery(q1.getField(), dr), BooleanClause.Occur.MUST);
                i++;
                continue;
              }
            }
            else {
              // next clause not all that useful
              bq2.add(clause);
              bq2.add(nextClause);
              i++;
              continue;
            }
          }
        }
        bq2.add(clause);
      }
    }
    else {
      bq2 = q;
    }
    bq2.setBoost(bq.getBoost());

    if (bq instanceof ExtendedBooleanQuery) {
      List laList = ((ExtendedBooleanQuery)bq).getProximityTerms();
      List<List<Term[]>> lxList = null;
      if (laList != null) {

        for (int i = 0; i < laList.size(); i++) {
          List laRun = (List)laList.get(i);
          List<Term[]> lxRun = new ArrayList<Term[]>();
          for (int j = 0; j < laRun.size(); j++) {
            // Each proximity term is recomputed with the same stopword and lemma settings. Runs
            // left with fewer than two terms are discarded.
            Term[] terms = ((ProximityTerm)laRun.get(j)).computeTerm(removeStopwords, lemmatize);
            if (terms != null) {
            	lxRun.add(terms);
            }
          }
          if (lxRun.size() > 1) {
            if (lxList == null)
              lxList = new ArrayList<List<Term[]>>();
            lxList.add(lxRun);
          }
        }
      }
      if (lxList != null) {
        ProximityQuery pq = new ProximityQuery();
        for (int i = 0; i < lxList.size(); i++) {
          pq.addTermGroup(lxList.get(i));
        }

        // The ProximityQuery wraps the processed boolean as its text query.
        pq.setTextQuery(bq2);
        return pq;
      }
    }
    
    return bq2;  
  }
  
  private Query postProcess(FacetRefineQuery frq, boolean highlight) {
	  // The facet term is highlighted in the _plain summarizer only.
	  if (highlight) {
	      Term _categoryTerm = frq.getTerm();
	      HighlightSingleTerm hterm = new HighlightSingleTerm(_categoryTerm, null);
	      parsedQuery.getTermsForSummarizer("_plain").addTerm(hterm);
	  }
	  return frq;
  }
  
  private Query postProcess(Query query, 
      boolean removeStopwords,
      boolean lemmatize,
      boolean highlight) throws ParseException { 
    
      // Markup, parametric, match-all and other unlisted query types are returned unchanged.
      if (query instanceof MarkupContainsQuery) {
    	return query;
      }
      else if (query instanceof BooleanQuery) {
    return postProcess((BooleanQuery)query, 
        removeStopwords, lemmatize, highlight);
      }
      else if (query instanceof EnhancedPhraseQuery) {
        return postProcess((EnhancedPhraseQuery)query, 
            removeStopwords, lemmatize, highlight);
      }
    else if (query instanceof NoLemmaWildcardQuery) {
    	return postProcess((NoLemmaWildcardQuery)query);
    }
      else if (query instanceof NegatedQuery) 
        return postProcess((NegatedQuery)query, lemmatize);
      else if (query instanceof FacetRefineQuery) 
    	return postProcess((FacetRefineQuery)query, highlight);
    else  
      return query;
    }
  
  private Query postProcess(Query query) throws ParseException {
	  
	// Stopword removal for the whole query is decided once, from the wrapped top-level query, and
	// then passed down; lemmatizing and highlighting start enabled.
	query = handleSingleTerm(query);
	  
	boolean removeStopwords = enableStopwordRemoval && hasSufficient(query);
	
	query = postProcess(query, removeStopwords, true, true);
	
	// A top-level no-match becomes null, so parse skips all wrapping and returns null.
	if (query instanceof MatchNoDocsQuery) {
		// get rid of this
		query = null;
	}
	return query;
  }
  
  // true unless a positive clause can match without a term hit and no required clause needs one
  static boolean requiresTermHit(Query q) {
	  // For example, MUST Negated(a) with MUST_NOT b gives false, because the negation is a
	  // positive clause that needs no term hit and no MUST clause requires one.
	  if (q instanceof BooleanQuery) {
		  boolean hasNonTermClause = false;
		  Iterator citr = ((BooleanQuery)q).clauses().iterator();
		  while (citr.hasNext()) {
			  BooleanClause c = (BooleanClause)citr.next();
			  if (c.getOccur() == BooleanClause.Occur.MUST_NOT) {
				  continue;
			  }
			  if (!requiresTermHit(c.getQuery())) {
				  hasNonTermClause = true;
				  continue;
			  }
			  if (c.getOccur() == BooleanClause.Occur.MUST) {
				  return true;
			  }
		  }
		  return !hasNonTermClause;
	  }
	  else if (q instanceof NegatedQuery) {
		  return false;
	  }
	  else {
		  // catch-all simply resolves to a boolean query that should have at least one hit
		  return true;
	  }
  }

  
  private Query parse(QueryNode root) throws QueryNodeException {
    // The tree is rendered back to query syntax and parsed again by the inherited parser. Any
    // ParseException, from parsing or post-processing, is reported as S0234E.
    String queryStr = QueryNodeUtil.toQueryString(root);
    Query query = null;
    
    try {
    	query = super.parse(queryStr);
    	query = postProcess(query);
    }
    catch (ParseException e) {
      throw new QueryNodeException(new Message("S0234E.SEARCH_FAILED"), e);
    }

    if (query != null) {
      // With any constraint present, the query and each constraint become MUST clauses of a
      // coord-disabled boolean, and the status term below is not added.
      if (securityConstraint != null || languageConstraint != null || scalarConstraint != null || seedConstraint != null) {
    	BooleanQuery q = new BooleanQuery(true);
        q.add(new BooleanClause(query, BooleanClause.Occur.MUST));
        // domain and -langs and -seeds filters
        if (languageConstraint != null)
        	q.add(languageConstraint, BooleanClause.Occur.MUST);
    	if (scalarConstraint != null)
        	q.add(scalarConstraint, BooleanClause.Occur.MUST);
        if (seedConstraint != null)
        	q.add(seedConstraint, BooleanClause.Occur.MUST);
        if (securityConstraint != null)
        	q.add(securityConstraint, BooleanClause.Occur.MUST);
        query = q;
      }
      else {
    	// A query that can match without any term hit, such as one made only of negations, is
    	// ANDed with the zero-boost DocumentStatus.SUCCESS_TERM to restrict its matches.
    	if (! requiresTermHit(query)) {
    		BooleanQuery bq = new BooleanQuery();
    		bq.add(query, BooleanClause.Occur.MUST);
    		TermQuery tq = new TermQuery(DocumentStatus.SUCCESS_TERM);
    		tq.setBoost(0);
    		bq.add(tq, BooleanClause.Occur.MUST);
    		query = bq;
    	}
      }
      
      
      // Static scoring wraps the query before early termination, so the timeout wrapper is
      // outermost.
      if(isStaticScoringEnabled()) {
        query = new StaticScoreQuery(query);
      }
      
      if (earlyTerminationTimeout > 0) {
    	query = new EarlyTerminationQuery(query,  earlyTerminationTimeout, parsedQuery.getEarlyTerminationIndicator());  
      }
    }

    return query;
  }

  public ParsedQuery parseAndExtract(QueryNode root, String lang, Properties qp) throws QueryNodeException {
    // Options and a fresh ParsedQuery must be in place before parse runs, because every callback
    // reads them.
    options.setQueryProperties(qp);
    options.setQueryLanguage(lang);
    parsedQuery = new ParsedQuery(root);
    if (qp != null) {
      setLanguageConstraint(qp.getProperty("languageFilter"));
      if (debug)
        System.out.println("LinguisticQueryParser: languageConstraint = " + languageConstraint);
                   
      setSeedConstraint(qp.getProperty("seedFilter"));
      if (debug)
        System.out.println("LinguisticQueryParser: seedConstraint = " + seedConstraint);

      setScalarConstraint(qp.getProperty("scalarFilter"));
      if (debug)
        System.out.println("LinguisticQueryParser: scalarConstraint = " + scalarConstraint);

      String proximity = qp.getProperty("proximityScoring");
      if (proximity != null)
      {
    	  // Boolean.valueOf treats any value other than true, ignoring case, as false.
    	  setProximityScoringEnabled(Boolean.valueOf(proximity));
      }
      String removeStopwords = qp.getProperty("removeStopwords");
      if (removeStopwords != null)
      {
      	  setStopwordRemovalEnabled(Boolean.valueOf(removeStopwords));
      }
      String staticScoring = qp.getProperty("staticScoring");
      if (staticScoring != null)
      {
      	  setStaticScoringEnabled(Boolean.valueOf(staticScoring));
      }
      String synonymExpansion = qp.getProperty("synonymExpansion");
      if (synonymExpansion != null)
      {
      	  setSynonymExpansionEnabled(Boolean.valueOf(synonymExpansion));
      }
      String property = qp.getProperty("eDiscoveryMode");
      if (property != null)
      {
        setEDiscoveryMode(Boolean.valueOf(property));
      }
	 
	  // -1 marks the value as unset. A missing or non-numeric property falls back to the
	  // collection's query timeout, while an explicit 0 disables early termination.
	  earlyTerminationTimeout = -1;
	  property = qp.getProperty("earlyTerminationTimeout");
	  if (property != null) {
		  try {
			  earlyTerminationTimeout = Long.valueOf(property);
		  }
		  catch(NumberFormatException e) {}
	  }
	  if (earlyTerminationTimeout == -1) {
		  earlyTerminationTimeout = options.getCollectionConfig().getQueryTimeout();
	  }
    }
    
    Query query = parse(root);
    parsedQuery.setQuery(query);
    if(debug)
    {
      System.out.println("LinguisticQueryParser: parsedQuery: ");
      parsedQuery.print(System.out);
    }
    return parsedQuery;
  }

  public Old_LinguisticQueryParser(RuntimeTokenizerPool tokenizerPool,
		  SynonymIndexSearcher searcher,
		  CollectionConfiguration config, 
		  UserSecurityContext userSecurityContext, 
		  String defaultField) {
    // A null default field becomes _plain.
    super(((defaultField != null) ? defaultField : "_plain"), dummyAnalyzer);
    
    // use the default global tokenizer pool if none is provided
    options.setTokenizerPool(
        (tokenizerPool != null) 
        ? tokenizerPool 
        : GlobalSystem.getSingleInstance().getRuntimeTokenizerPool());
    
    options.setCollectionConfig(config);
    
    // Bare words with no operator are combined with AND.
    setDefaultOperator(QueryParser.Operator.AND);
    
    options.setSynonymIndexSearcher(searcher);
    
    enableProximity = config.getProximityScoring();
    ScoringWeights scoringWeights = config.getScoringWeights();
    // Static scoring stays off when the collection has no scoring weights.
    enableStaticScore = scoringWeights == null?false:scoringWeights.isStaticScoringEnabled();
    
    fieldConfig = new QueryFieldConfiguration(config);
    
    // The security filter is built once per parser, and only when secure search and its pre-filter
    // option are both enabled.
    if (config.isSecureSearch() && config.isSecureSearchPreFilter()) {
    	securityConstraint = QueryBuilder.buildSecurity(userSecurityContext);
    }
    else {
    	securityConstraint = null;
    }
  }
}
