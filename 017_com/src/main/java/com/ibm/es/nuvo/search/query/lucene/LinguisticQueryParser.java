package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.EmailFields;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.ScoringWeights;
import com.ibm.es.nuvo.indexer.DocumentStatus;
import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.normalizer.LanguageNormalizer;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.QueryFieldConfiguration;
import com.ibm.es.nuvo.search.query.QueryProperties;
import com.ibm.es.nuvo.search.query.processors.EDAQueryNodeProcessor;
import com.ibm.es.nuvo.search.query.processors.Lucene23QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.ParametricQueryNode.CompareOperator;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.parser.ParseException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.query.xpath.XPathQueryParser;
import com.ibm.es.nuvo.search.security.QueryBuilder;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.es.nuvo.search.summarizer.HighlightPhrase;
import com.ibm.es.nuvo.search.summarizer.HighlightSingleTerm;
import com.ibm.es.nuvo.search.summarizer.HighlightTerm;
import com.ibm.es.nuvo.search.summarizer.HighlightWildcardTerm;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.util.Parameter;

/**
 * The LinguisticQueryParser class represents the parser for linguistic query
 * processing in eDA. This class takes parsed query trees produced by the eDA
 * query parser and converts them into abstract Lucene core syntax tree.
 */

public class LinguisticQueryParser {

    private static final String copyright = "(c) Copyright Example Software. All Rights Reserved.";

    private String field;

    private static final Operator AND_OPERATOR = Operator.AND;

    private static final Operator OR_OPERATOR = Operator.OR;

    private Operator operator = OR_OPERATOR;

    /** Various options for query processing */
    private QueryProperties.Options options = new QueryProperties.Options();

    /** The parse query, containing extracted information */
    private ParsedQuery parsedQuery;

    /** Field configuration */
    private QueryFieldConfiguration fieldConfig;

    /** Query parsing properties */

    private boolean enableProximity = true;

    private boolean enableStopwordRemoval = true;

    private boolean enableStaticScore = true;

    private boolean enableSynonymExpansion = true;

    private boolean eDiscoveryMode = false;

    private long earlyTerminationTimeout = 0;
	
    /**
     * A query to restrict search results to search engine document IDs the user
     * is authorized to see
     */
    private Query securityConstraint;

    /** A query to restrict search results to a particular set of languages */
    private Query languageConstraint;
    
    /** A query matching exactly one document */
    private Query scalarConstraint;

    /** A query to restrict search results to a particular seed (document source) */
    private Query seedConstraint;

    /**
	 * Get default field
	 */
    public String getField() {
        return field;
    }

    /**
     * Sets the boolean operator of the QueryParser. In default mode (
     * <code>OR_OPERATOR</code>) terms without any modifiers are considered
     * optional: for example <code>capital of Hungary</code> is equal to
     * <code>capital OR of OR Hungary</code>.<br/> In
     * <code>AND_OPERATOR</code> mode terms are considered to be in conjunction:
     * the above mentioned query is parsed as <code>capital AND of AND Hungary</code>
     */
    private void setDefaultOperator(Operator operator) {
        this.operator = operator;
    }

    /**
     * Gets implicit operator setting, which will be either AND_OPERATOR or
     * OR_OPERATOR.
     */
    private Operator getDefaultOperator() {
        return operator;
    }

    /**
     * Returns configuation details relevant for parsing.
     * 
     * @return the query configuration.
     */
    public LuceneObjectFactory.QueryConfig getQueryConfig() {
        // Returns a new config on each call, holding references to this parser's options, field
        // configuration and parsed query.
        LuceneObjectFactory.QueryConfig config = new LuceneObjectFactory.QueryConfig();
        config.options = options;
        config.fieldConfig = fieldConfig;
        config.parsedQuery = parsedQuery;
        return config;
    }

    /**
     * Returns the parsed query.
     * 
     * @return the parsed query.
     */
    public ParsedQuery getParsedQuery() {
        return parsedQuery;
    }

    /**
     * Check if the given term has filter semantics
     * 
     * @param term term in question
     * @return true for filter terms
     */
    private boolean isFilterTerm(Term term) {
        return fieldConfig.isFilter(term.field());
    }

    /**
     * Check if the given term is an "exact" term
     * 
     * @param term term in question
     * @return true if no tokenization and morphological expansion is done
     */
    private boolean isExactTerm(Term term) {
        return !fieldConfig.isTokenized(term.field());
    }

    /**
     * Check if the given term is a searchable field.
     * 
     * @param fieldName field name in question
     * @return true if field is searchable, false otherwise
     */
    private boolean isSearchableField(String fieldName) {
        // The default field is always searchable.
        return getField().equals(fieldName)
                || fieldConfig.isFieldSearchable(fieldName);
    }

    /**
     * Do the field boost where necessary
     * 
     * @param fieldName name of field
     * @param query original query to boost
     */
    private void setFieldBoost(String fieldName, Query query) {
        Float boost = fieldConfig.getFieldBoost(fieldName);
        // When no boost is configured, the query's boost is left unchanged.
        if (boost != null) {
            query.setBoost(boost);
        }
    }

    /**
     * Enable/disable proximity scoring.
     */
    public void setProximityScoringEnabled(boolean enableProximity) {
        this.enableProximity = enableProximity;
    }

    /**
     * Enable/disable stop word removal.
     */
    public void setStopwordRemovalEnabled(boolean enableStopwordRemoval) {
        this.enableStopwordRemoval = enableStopwordRemoval;
    }
    
    /**
     * Enable/disable static scoring.
     */
    public void setStaticScoringEnabled(boolean enableStaticScore) {
        this.enableStaticScore = enableStaticScore;
    }

    /**
     * Enable/disable synonym expansion.
     */
    public void setSynonymExpansionEnabled(boolean enableSynonymExpansion) {
        this.enableSynonymExpansion = enableSynonymExpansion;
    }

    public void setEDiscoveryMode(boolean eDiscoveryMode) {
        this.eDiscoveryMode = eDiscoveryMode;
    }

    /**
     * Check if proximity scoring is enabled.
     */
    public boolean isProximityScoringEnabled() {
        return enableProximity;
    }

    /**
     * Check if static scoring is enabled.
     */
    public boolean isStaticScoringEnabled() {
        return enableStaticScore;
    }

    /**
     * Check if synonym expansion is enabled.
     */
    public boolean isSynonymExpansionEnabled() {
        return enableSynonymExpansion;
    }

    public boolean isEDiscoveryMode() {
        return eDiscoveryMode;
    }

    /**
     * Always false outside eDiscovery mode. Otherwise it is true for configured facets and email
     * fields, and a collection without facet configuration has only email fields.
     */
    public boolean isEDiscoveryField(String field) {
        if (!eDiscoveryMode) return false;

        boolean isFacet = false;
        FacetConfiguration fc = options.getCollectionConfig().getFacetConfiguration();
        if (fc != null)
            isFacet = fc.getFacetDefinition(field) != null;

        return isFacet || EmailFields.isEmailFieldName(field, getQueryConfig().options.getCollectionConfig());
    }

    /**
     * Set the requested query language
     * 
     * @param language language in Java format
     */
    public void setQueryLanguage(String language) {
        // don't use normalize(), as we get a Java locale string as query
        // language.
        options.setQueryLanguage(language);
    }

    /**
     * Set the synonym searcher to use.
     */
    public void setSynonymSearcher(SynonymIndexSearcher searcher) {
        options.setSynonymIndexSearcher(searcher);
    }

    /**
     * Sets a query to identify a scalar document.
     * 
     * @param uri scalar document uri
     */
    private void setScalarConstraint(String uri) {
        // Cleared first, so a null uri removes a constraint set by an earlier call. The constraint
        // matches documents whose uri term equals the value and has boost 0, so it filters without
        // scoring.
        scalarConstraint = null;
        // sanity checks
        if (uri == null) {
            return;
        }

        Query scalarConstraint = new TermQuery(new Term("uri", uri));
        scalarConstraint.setBoost(0);
        this.scalarConstraint = scalarConstraint;
    }

    /**
     * Sets a query to restrict search results to one particular seed ID.
     * 
     * @param seedId seed id for filtering
     */
    private void setSeedConstraint(String seedId) {
        // Cleared first, so a null seed id removes an earlier constraint. Boost 0 keeps it from
        // affecting scores.
        seedConstraint = null;
        // sanity checks
        if (seedId == null) {
            return;
        }

        Query seedConstraint = new TermQuery(new Term("_seed", seedId));
        seedConstraint.setBoost(0);
        this.seedConstraint = seedConstraint;
    }

    /**
     * Set high level languague constraint for search. This basically creates a
     * boolean constraint with one clause for each language in the list.
     * 
     * @param languages list of languages, separated by commas
     */
    private void setLanguageConstraint(String languages) {
        BooleanClause clause;
        Term term;

        languageConstraint = null;
        // sanity checks
        if (languages == null) {
            return;
        }
        // Example: "en,de" gives one SHOULD clause per normalized language, and a single language
        // is used as a bare TermQuery. An empty string yields no tokens and therefore no
        // constraint.
        StringTokenizer st = new StringTokenizer(languages, ",");

        // Coord is disabled, so the number of matching language clauses does not affect the score.
        BooleanQuery bq = new BooleanQuery(true);
        while (st.hasMoreElements()) {
            String lang = LanguageNormalizer.normalize(st.nextToken());
            term = new Term("language", lang);
            clause = new BooleanClause(new TermQuery(term), Occur.SHOULD);
            bq.add(clause);
        }
        if (bq.getClauses().length == 0) {
            return;
        }

        Query languageConstraint;
        if (bq.getClauses().length == 1) {
            languageConstraint = bq.getClauses()[0].getQuery();
        } else {
            languageConstraint = bq;
        }
        // make sure to not change the score
        languageConstraint.setBoost(0);
        this.languageConstraint = languageConstraint;
    }

    public Query getParametricQuery(String field, CompareOperator cop,
            String textValue) throws ParseException {

        // Builds a comparison on a parametric field. Invalid input never throws: a message is
        // added to the parsed query and this part matches nothing.
        if (!fieldConfig.isParametric(field)) {
            Message m = new Message("S0232E.INVALID_PARAMETRIC_TERM");
            m.addArgument(field);
            m.addArgument(cop.toString());
            parsedQuery.getMessages().add(m);
            return new MatchNoDocsQuery();
        }

        DecimalCondition condition = null;

        // Try parsing it as a decimal
        if (fieldConfig.isDecimal(field)) {

            try {
                Decimal decimalValue = Decimal.parseDecimal(textValue,
                        fieldConfig.getDecimalPrecision(field));

                // GE and GT give lower bounds, LE and LT upper bounds, and the boolean argument
                // marks the bound inclusive. Example: GT 5 becomes DecimalLower(5, false).
                if (cop.equals(CompareOperator.EQ))
                    condition = new DecimalEquals(decimalValue);
                else if (cop.equals(CompareOperator.NE))
                    condition = new DecimalNotEquals(decimalValue);
                else if (cop.equals(CompareOperator.GE))
                    condition = new DecimalLower(decimalValue, true);
                else if (cop.equals(CompareOperator.GT))
                    condition = new DecimalLower(decimalValue, false);
                else if (cop.equals(CompareOperator.LE))
                    condition = new DecimalUpper(decimalValue, true);
                else if (cop.equals(CompareOperator.LT))
                    condition = new DecimalUpper(decimalValue, false);

            } catch (NumberFormatException e) {
                // Not a decimal
                Message m = new Message("S0230E.INVALID_DECIMAL_VALUE");
                m.addArgument(field);
                m.addArgument(textValue);
                parsedQuery.getMessages().add(m);
                return new MatchNoDocsQuery();
            }
        }
        // Then try parsing it as an iso8601 date. If successful, use the
        // round-up semantics.
        else if (fieldConfig.isDate(field)) {
            try {
                // The text is read in the collection's configured time zone.
                Iso8601Date iso8601Date = Iso8601Date.parse(textValue,
                        TimeZone.getTimeZone(options.getCollectionConfig()
                                .getTimezone()));
                Date dateValue = iso8601Date.date();
                Date upperDate = iso8601Date.roundUp();

                // When needsRounding() is true, the value stands for the span from date() to
                // roundUp(). EQ covers the whole span and NE excludes it, both ends inclusive. GT
                // starts after the span's end and LE includes up to it, while GE and LT use the
                // span's start.
                if (cop.equals(CompareOperator.EQ))
                    if (iso8601Date.needsRounding()) {
                        condition = new DecimalRange(dateValue, true,
                                upperDate, true);
                    } else {
                        condition = new DecimalEquals(dateValue);
                    }
                else if (cop.equals(CompareOperator.NE))
                    if (iso8601Date.needsRounding()) {
                        condition = new DecimalNotInRange(dateValue, true,
                                upperDate, true);
                    } else {
                        condition = new DecimalNotEquals(dateValue);
                    }
                else if (cop.equals(CompareOperator.GE))
                    condition = new DecimalLower(dateValue, true);
                else if (cop.equals(CompareOperator.GT))
                    condition = new DecimalLower(upperDate, false);
                else if (cop.equals(CompareOperator.LE))
                    condition = new DecimalUpper(upperDate, true);
                else if (cop.equals(CompareOperator.LT))
                    condition = new DecimalUpper(dateValue, false);

            } catch (java.text.ParseException e) {
                // Not a date either. Don't match anything.
                Message m = new Message("S0231E.INVALID_DATE_VALUE");
                m.addArgument(field);
                m.addArgument(textValue);
                parsedQuery.getMessages().add(m);
                return new MatchNoDocsQuery();
            }
        } else {
            // Field has been configured wrongly in the configuration: no value
            // to compare to.
            return new MatchNoDocsQuery();
        }

        // threadid special case -- match on the thread prefix
        if ("threadid".equals(field)) {
            // For threadid the term holds only the prefix derived from the value.
            String threadPrefix = EmailThreadDetector.getThreadPrefix(textValue);

            Term idTerm = new Term(field, threadPrefix);
            return new ParametricQuery(idTerm, condition);
        } else
            return new ParametricQuery(field, condition);

    }

    /**
     * Factory method for generating a query.
     * 
     * @param field field name to search
     * @param termText term to search for
     * @param minimumSimilarity minimum similarity between result and search
     *            term 
     * @return fuzzy query on text matching text
     * @throws ParseException in case of errors
     */
    public Query getFuzzyQuery(String field, String termText,
            float minimumSimilarity) throws ParseException {

        // Non-searchable fields fall back first to a parametric equality on the text with '~'
        // appended, then to eDiscovery handling. Otherwise a message is recorded and this part
        // matches nothing.
        if (!isSearchableField(field)) {
            if (fieldConfig.isParametric(field)) {
                return getParametricQuery(field, CompareOperator.EQ,
                        termText + '~');
            } else if (isEDiscoveryField(field)) {
                return getEDiscoveryQuery(field, termText, false, true);
            } else {
                Message m = new Message("S0229E.INVALID_TEXT_TERM");
                m.addArgument(field);
                m.addArgument(termText);
                parsedQuery.getMessages().add(m);
                return new MatchNoDocsQuery();
            }
        } else {
            NoLemmaFuzzyQuery fq = new NoLemmaFuzzyQuery(new Term(field,
                    termText), minimumSimilarity, 0);
            setFieldBoost(field, fq);
            return fq;
        }
    }

    /**
     * Factory method for generating a query.
     * 
     * @param field field name to search term in
     * @param termText search term
     * @return Wildcard query matching search term
     * @throws ParseException in case of errors
     */
    public Query getWildcardQuery(String field, String termText) throws ParseException {

        if (!isSearchableField(field)) {
            if (fieldConfig.isParametric(field)) {
                return getParametricQuery(field, CompareOperator.EQ, termText);
            } else if (isEDiscoveryField(field)) {
                return getEDiscoveryQuery(field, termText, false, true);
            } else {
                Message m = new Message("S0229E.INVALID_TEXT_TERM");
                m.addArgument(field);
                m.addArgument(termText);
                parsedQuery.getMessages().add(m);
                return new MatchNoDocsQuery();
            }
        }
        // Tokenized fields go through getFieldQuery with auto-quoting, so the tokenizer splits the
        // pattern. Untokenized fields keep the pattern as one term.
        if (!fieldConfig.isTokenized(field)) {
            return getUntokenizedWildcardQuery(field, termText);
        } else {
            return getFieldQuery(field, termText, -1, -1, true);
        }
    }

    /**
     * Builds a wildcard query for untokenized fields.
     * 
     * @param field field to search in
     * @param termText term to match with wildcards
     * @return wildcard query for term text
     */
    private Query getUntokenizedWildcardQuery(String field, String termText) {
        // A pattern made only of wildcard characters yields no query, which enclosing boolean
        // nodes drop.
        if (WildcardPhraseQuery.isPureWildcard(termText)) {
            return null;
        }
        NoLemmaWildcardQuery wq = new NoLemmaWildcardQuery(new Term(field,
                termText));
        setFieldBoost(field, wq);
        return wq;
    }

    /**
     * Builds a query for a field and a term, possibly using tokenization.
     * 
     * @param field field to be searched in
     * @param termText term text string
	 * @param begin begin position
	 * @param end end position
     * @param autoQuote true to assume automatic quotation
     * @return query object or null for queries only containing stop words
     * @throws ParseException in case of parsing errors
     */
    public Query getFieldQuery(String field, String termText, int begin, int end,
            boolean autoQuote) throws ParseException {
        // Unlike the fuzzy and wildcard paths, eDiscovery fields are checked before searchability.
        // In eDiscovery mode a searchable facet or email field is therefore still routed to
        // getEDiscoveryQuery.
        if (isEDiscoveryField(field)) {
            return getEDiscoveryQuery(field, termText, false, false);
        } else if (!isSearchableField(field)) {
            if (fieldConfig.isParametric(field)) {
                return getParametricQuery(field, CompareOperator.EQ, termText);
            } else {
                Message m = new Message("S0229E.INVALID_TEXT_TERM");
                m.addArgument(field);
                m.addArgument(termText);
                parsedQuery.getMessages().add(m);
                return new MatchNoDocsQuery();
            }
        } else if (!fieldConfig.isTokenized(field)
                && (termText.indexOf('*') >= 0 || termText.indexOf('?') >= 0)) {
            // untokenized field with wildcards: do same as wildcard query
            return getUntokenizedWildcardQuery(field, termText);
        } else {
            ArrayList<ExtendedTermQuery> terms = 
            	new ArrayList<ExtendedTermQuery>();
            if (!fieldConfig.isTokenized(field)) {
                // no tokenization on this field
            		ExtendedTermQuery termQuery = 
            			new ExtendedTermQuery(field, termText);
            		// Untokenized text becomes one term carrying the caller's begin and end
            		// offsets, where -1 marks text not taken from the query string.
            		termQuery.setBegin(begin);
            		termQuery.setEnd(end);
            		terms.add(termQuery);
            } else {
                RuntimeTokenizer runtimeTokenizer = null;
                try {
                    // The tokenizer is borrowed per collection and field and returned in the
                    // finally block on every path, including the null return and tokenizer
                    // failures.
                    runtimeTokenizer = options.getTokenizerPool().acquire(
                            options.getCollectionConfig().getId(), field);

                    // Parse the query to get pairs of field and term separated
                    // into sentences
                    runtimeTokenizer.process(new QueryTokenizationHandler(
                            field, begin, terms, fieldConfig
                                    .isLemmatized(field)),
                            new TokenizerProcessInput(termText, null,
                                    options.getQueryLanguage()));
                    // no match for query if list is empty
                    if (terms.size() == 0) {
                        // Nothing is left after tokenization, and null tells callers there is no
                        // query for this text.
                        return null;
                    }
                } catch (TokenizerException e) {
                    ParseException newException = new ParseException(
                            new Message("Q0007E.TOKENIZATION_FAILED",
                                    termText));
                    newException.initCause(e);
                    throw newException;
                } finally {
                    if (null != runtimeTokenizer)
                        options.getTokenizerPool().release(runtimeTokenizer);
                }
            }
            EnhancedPhraseQuery query = new EnhancedPhraseQuery(terms,
                    autoQuote);
            setFieldBoost(field, query);
            return query;
        }
    }

    /**
     * Builds a synonym alternative with offsets -1, so it never seeds spell suggestions.
     * setSynonym keeps the phrase out of quicklinks during post-processing. autoPhrase forces slop
     * 0, so a multi-word synonym must match as an exact sequence.
     */
    protected Query getSynonymQuery(String field, String addedSynonym,
            boolean autoPhrase) throws ParseException {
        // parse query to generate phrase query
        Query tmpQuery = getFieldQuery(field, addedSynonym, -1, -1, false);
        // make sure it is the right query object -- should be.
        if (tmpQuery instanceof EnhancedPhraseQuery) {
            EnhancedPhraseQuery phraseQuery = (EnhancedPhraseQuery) tmpQuery;
            if (autoPhrase) {
                // different special treatment for phrases
                phraseQuery.setSlop(0);
            }
            phraseQuery.setSynonym();
        }
        return tmpQuery;
    }

    /**
     * Plain Lucene boolean over the given clauses, used to group synonym alternatives. Every
     * element must be a BooleanClause.
     */
    private Query super_getBooleanQuery(Vector clauses, boolean disableCoord)
            throws ParseException {

        BooleanQuery query = new BooleanQuery(disableCoord);
        for (int i = 0; i < clauses.size(); i++) {
            query.add((BooleanClause) clauses.elementAt(i));
        }
        return query;
    }

    /**
     * Builds the boolean node for one level of the tree. Proximity candidates and spell
     * suggestions are gathered from the clauses as given, and synonyms are expanded only
     * afterwards.
     */
    public Query getBooleanQuery(Vector clauses, boolean disableCoord)
            throws ParseException {

        // An empty clause list yields no query at all rather than an empty boolean.
        if (0 == clauses.size()) {
            return null;
        }

        // Compute proximity terms first
        // as synonyms may turn the clauses into a boolean clauses
        List<List<ProximityTerm>> proximityTerms = null;
        // This has to run before synonym expansion. Expansion replaces clauses with nested boolean
        // queries, and findLexicalAffinities only recognizes clauses holding an
        // EnhancedPhraseQuery.
        if (isProximityScoringEnabled()) {
            proximityTerms = findLexicalAffinities(clauses);
        }
        
        // Spell suggestions are generated for all
        // plain term sequences. This is done after the lexical affinities
        // are extracted, because we may cross synonym boundaries
        findSpellSuggestions(clauses);

        // Expansion is skipped when no synonym searcher is configured, even when the flag is on.
        if (isSynonymExpansionEnabled()
                && options.getSynonymIndexSearcher() != null) {
            clauses = expandSynonyms(clauses);
        }

        ExtendedBooleanQuery query = new ExtendedBooleanQuery(disableCoord);
        // Every clause must be an ExtendedBooleanClause or the cast fails. expandSynonyms only
        // ever stores ExtendedBooleanClause replacements.
        for (int i = 0; i < clauses.size(); i++) {
            query.add((ExtendedBooleanClause) clauses.elementAt(i));
        }
        if (proximityTerms != null) {
            query.setProximityTerms(proximityTerms);
        }
        return query;
    }

    /*
     * Builds the query for an opaque sub-query of the given type (xpath or
     * flags).
     */
    public Query getOpaqueQuery(String queryType, String opaqueQuery)
            throws QueryNodeException {
        if ("xpath".equals(queryType)) {
            // parse subquery
            XPathQueryParser xpathParser = null;
            try {
                // The XPath parser is borrowed from a shared pool and handed back in finally, even
                // when parsing throws.
                xpathParser = XPathQueryParser.requestParser();
                return xpathParser.parse(opaqueQuery, options.cloneForXPath());
            } finally {
                if (null != xpathParser) {
                    XPathQueryParser.releaseParser(xpathParser);
                }
            }
        } else if ("flags".equals(queryType)) {
            List<Tag> included = new ArrayList<Tag>();
            List<Tag> excluded = new ArrayList<Tag>();

            parseFlagsQuery(opaqueQuery, included, excluded);
            return new FlagsQuery(included, excluded);
        } else
            throw new ParseException(new Message("Q0001E.INVALID_SYNTAX",
                    "Xpath not yet supported."));
    }

    private void parseFlagsQuery(String input, List<Tag> included, List<Tag> excluded)
            throws ParseException {

        String collectionId = options.getCollectionConfig().getId();
        TagManagerImpl tmi;
        try {
            // Throws a parse error when the collection has no tag manager.
            tmi = (TagManagerImpl) ManagerFactory.getTagManagerFor(collectionId);
        } catch (ExtendedException exception) {
            throw new ParseException(new Message("Q0001E.INVALID_SYNTAX",
                    "Flag refinement not supported for collection " + collectionId),
                    exception);
        }

        // parse the flags and add tag IDs to included and excluded lists
        StringTokenizer tokenizer = new StringTokenizer(input);
        while (tokenizer.hasMoreTokens()) {
            String name = tokenizer.nextToken();
            boolean isNegation = false;
            // Flag names are whitespace separated, and a leading '-' excludes the flag. Example:
            // "a -b" includes a and excludes b.
            if (name.startsWith("-")) {
                isNegation = true;
                name = name.substring(1);
            }

            try {
                Tag tag = tmi.getTagByName(name);
                // An unknown flag name fails the whole query rather than being ignored.
                if (null == tag) {
                    throw new ParseException(new Message("Q0001E.INVALID_SYNTAX",
                            "Flag " + name + " is not defined."));
                } else if (isNegation) {
                    excluded.add(tag);
                } else {
                    included.add(tag);
                }

            } catch (ExtendedException e) {
                ParseException newException = new ParseException(new Message(
                        "Q0001E.INVALID_SYNTAX", "Cannot refine by flag "
                                + name));
                newException.initCause(e);
                throw newException;
            }
        }

    }

    /**
     * Here the field argument is the flag name. A single defined flag becomes an inclusion-only
     * FlagsQuery.
     */
    private Query getFlagsQuery(String field) throws ParseException {
        String collectionId = options.getCollectionConfig().getId();
        TagManagerImpl tmi;
        try {
            tmi = (TagManagerImpl) ManagerFactory.getTagManagerFor(collectionId);
        } catch (ExtendedException exception) {
            throw new ParseException(new Message("Q0001E.INVALID_SYNTAX",
                    "Flag refinement not supported for collection " + collectionId),
                    exception);
        }

        try {
            String name = field;
            Tag tag = tmi.getTagByName(name);
            if (null == tag) {
                throw new ParseException(new Message("Q0001E.INVALID_SYNTAX",
                        "Flag " + name + " is not defined."));
            } else {
                LinkedList<Tag> included = new LinkedList<Tag>();
                included.add(tag);
                return new FlagsQuery(included, null);
            }
        } catch (ExtendedException e) {
            ParseException newException = new ParseException(new Message(
                    "Q0001E.INVALID_SYNTAX", "Cannot refine by flag " + field));
            newException.initCause(e);
            throw newException;
        }
    }

    /**
     * Email fields are tokenized and post-processed right away, with no stop word removal or
     * lemmatization and with highlighting on. forcePhrase sets slop 0.
     */
    private Query getEmailSingleFieldQuery(String field, String queryText,
            boolean forcePhrase) throws ParseException {
        
        RuntimeTokenizer runtimeTokenizer = null;
        ArrayList<ExtendedTermQuery> terms = 
        	new ArrayList<ExtendedTermQuery>();
        try {          
            runtimeTokenizer = options.getTokenizerPool().acquire(
                    options.getCollectionConfig().getId(), field);
            runtimeTokenizer.process(new QueryTokenizationHandler(field, 0,
                    terms, fieldConfig.isLemmatized(field)),
                    new TokenizerProcessInput(queryText, null, options
                            .getQueryLanguage()));
            // No tokens means there is no query for this field.
            if (terms.size() == 0) {
                return null;
            }
        } catch (TokenizerException e) {
            ParseException newException = new ParseException(new Message(
                    "Q0001E.INVALID_SYNTAX", "Tokenization of query term \""
                            + queryText + "\" failed. "));
            newException.initCause(e);
            throw newException;
        } finally {
            if (null != runtimeTokenizer)
                options.getTokenizerPool().release(runtimeTokenizer);
        }

        EnhancedPhraseQuery query = new EnhancedPhraseQuery(terms, true);
        if (forcePhrase) {
            query.setSlop(0);
        }
        return postProcess(query, false /* stop word removal */, false /*
                                                                         * morphology
                                                                         */, true /* quicklinks */);
    }

    /**
     * Routing: "flags" goes to tags, email fields to tokenized phrase search, and anything else to
     * a facet refinement on the _categories field. autoPhrase matters only for email fields.
     */
    public Query getEDiscoveryQuery(String field, String term,
            boolean autoPhrase, boolean fuzzy) throws ParseException {

        if ("flags".equals(field)) {
            return getFlagsQuery(term);
        }
        else if (EmailFields.isEmailFieldName(field, getQueryConfig().options.getCollectionConfig())) {
            return getEmailSingleFieldQuery(field, term, autoPhrase);
        }
        
        return new FacetRefineQuery("_categories", field, term);
    }

    /**
     * Identifies candidates for lexical affinities, if enabled in the indexing
     * configuration. All subtrees on the same level are computed together to
     * allow the lexical affinity lists to be interrupted at the right places,
     * e.g. for Boolean or operators. We may get lexical affinities crossing
     * globs in some cases but that shouldn't hurt us too much.
     * 
     * @param clauses
     * @return identified lexical affinity candidates or null for none
     */
    private List<List<ProximityTerm>> findLexicalAffinities(
            Vector<ExtendedBooleanClause> clauses) {
        // A candidate is a non-negated clause whose phrase holds exactly one non-wildcard term on
        // a tokenized, non-filter field. Consecutive candidates on the same field form a group,
        // and a group needs at least two terms, so an isolated candidate is dropped. Example: a b
        // -c d e f on one field gives [[a, b], [d, e, f]], while a b -c d gives only [[a, b]].
        List<List<ProximityTerm>> affinities = null;
        List<ProximityTerm> currentGroup = null;
        ExtendedTermQuery previousTerm = null;
        boolean previousIsAutoQuoted = false;
        boolean previousHasExplicitModifier = false;

        for (int i = 0; i < clauses.size(); i++) {
            ExtendedTermQuery term = null;
            boolean isAutoQuoted = false;
            boolean modifierSet = false;
            ExtendedBooleanClause clause = clauses.get(i);

            if (clause.getOccur() != Occur.MUST_NOT
                    && clause.getQuery() instanceof EnhancedPhraseQuery) {

                EnhancedPhraseQuery phraseQuery = (EnhancedPhraseQuery) clause
                        .getQuery();

                @SuppressWarnings("unchecked")
                ArrayList<ExtendedTermQuery> phrase = phraseQuery.getTerms();

                if (phrase.size() == 1) {

                    ExtendedTermQuery withoutGlob = phrase
                            .get(0);
                    // Can't compute lexical affinities for glob words yet, or
                    // few words with those stop words markers
                    if (!withoutGlob.isWildcard()
                            && !isFilterTerm(withoutGlob.getTerm())
                            && !isExactTerm(withoutGlob.getTerm())) {
                        term = withoutGlob;
                        isAutoQuoted = phraseQuery.isAutoQuote();
                        // A term counts as explicitly set when the user quoted it or it carries an
                        // explicit modifier.
                        modifierSet = !phraseQuery.isAutoQuote()
                                || clause.hasExplicitModifier();
                    }
                }
            }
            // Catches situations where a phrase query is followed by a plain
            // term query on a different field. Cut off.
            if (previousTerm != null
                    && (term == null || !previousTerm.getTerm().field().equals(
                            term.getTerm().field()))) {
                // A non-candidate or a field change closes the open group. previousTerm is reset
                // so the next candidate starts a fresh group.
                if (currentGroup != null) {
                    if (affinities == null) {
                        affinities = new ArrayList<List<ProximityTerm>>();
                    }
                    affinities.add(currentGroup);
                    currentGroup = null;
                }
                previousTerm = null;
            }
            if (term != null) {
                if (previousTerm == null) {
                    previousTerm = term;
                    previousIsAutoQuoted = isAutoQuoted;
                    previousHasExplicitModifier = modifierSet;
                } else {
                    // The first term of a group is only added once a second term arrives, which is
                    // why the previous term's flags are kept separately.
                    if (currentGroup == null) {
                        currentGroup = new ArrayList<ProximityTerm>();
                        currentGroup.add(new ProximityTerm(previousTerm,
                                previousIsAutoQuoted,
                                previousHasExplicitModifier));
                    }
                    currentGroup.add(new ProximityTerm(term, isAutoQuoted,
                            modifierSet));
                }
            }
        }
        // Make sure there's no cut at the end either, because there are no more
        // clauses
        if (currentGroup != null) {
            if (affinities == null) {
                affinities = new ArrayList<List<ProximityTerm>>();
            }
            affinities.add(currentGroup);
        }
        return affinities;
    }

    /**
     * Discard an ngram query term's last character used for wildcard
     * searches and return the Lucene term that's properly truncated if
     * it *is* a wildcard ngram query.
     */
    private Term singleCharNgramWildcard(ExtendedTermQuery q) {
        // Only wildcard ngram terms of at least two characters qualify, and the result drops the
        // final character. Example: a three-character text keeps its first two. Anything else
        // yields null.
        if (q.isWildcard() && q.isNgram()) {
            String txt = q.getTerm().text();
            int len = txt.length();
            if (len > 1) {
                return new Term(q.getTerm().field(), txt.substring(0, len - 1));
            }
        }
        return null;
    }

    /**
     * Detects whether this term is a suitable candidate for synonym expansion.
     * 
     * @return Lucene term set up with field and text for synonym expansion or
     * null
     */
    private Term termForSynonymExpansion(ExtendedBooleanClause clause) {
        // skip if explicit modifiers are present
        if (clause.hasExplicitModifier()) {
            return null;
        }
        Query q = clause.getQuery();
        if (!(q instanceof EnhancedPhraseQuery)) {
            return null;
        }
        EnhancedPhraseQuery eq = (EnhancedPhraseQuery) q;
        if (eq.getSlop() != 0 || !eq.isAutoQuote()) {
            // no creeping synonyms
            return null;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ExtendedTermQuery> terms = eq.getTerms();
        // We don't feed multiple ETQs, even for Chinese text, to addSynonym or
        // it might return a single MUST node. Note that
        // phraseForSynonymExpansion handles the Chinese case.
        if (terms.size() != 1) {
            // no match for individuals or phrases of higher order
            return null;
        }
        ExtendedTermQuery eq1 = terms.get(0);
        // make sure it's not a FilterTerm
        if (isFilterTerm(eq1.getTerm())) {
            return null;
        }
        // A wildcard term qualifies only as a trimmed ngram; every other wildcard yields null.
        if (eq1.isWildcard()) {
            Term cooked = singleCharNgramWildcard(eq1);
            if (cooked != null) {
                return cooked;
            } else {
                return null;
            }
        }
        return eq1.getTerm();
    }

    /**
     * Detects whether this clause is a suitable candidate for synonym expansion
     * as a phrase. This is true for all-word quoted strings with at least two
     * terms in the same field with no terms being wildcard searches.
     * 
     * @param clause an ExtendedBooleanClause in the query
     * @return Lucene term for a phrase or null
     */
    private Term phraseForSynonymExpansion(ExtendedBooleanClause clause) {
        // skip explicit modifiers
        if (clause.hasExplicitModifier()) {
            return null;
        }
        Query q = clause.getQuery();
        if (!(q instanceof EnhancedPhraseQuery)) {
            return null;
        }
        EnhancedPhraseQuery eq = (EnhancedPhraseQuery) q;

        @SuppressWarnings("unchecked")
        ArrayList<ExtendedTermQuery> terms = eq.getTerms();
        // CJK single terms are automatically created as EnhancedPhraseQueries
        // so make allowance for that.
        if (eq.isAutoQuote() && terms.size() < 2) {
            // no match for individuals
            return null;
        }

        // Reached by explicit phrases of any length and by auto-quoted phrases of two or more
        // terms. Lone auto-quoted terms are left to termForSynonymExpansion.
        ExtendedTermQuery eq1 = terms.get(0);
        // make sure it's not a FilterTerm
        if (isFilterTerm(eq1.getTerm())) {
            return null;
        }

        // Any wildcard disqualifies the phrase, except a lone ngram wildcard, which is probed in
        // trimmed form.
        for (int i = 0; i < terms.size(); i++) {
            if (terms.get(i).isWildcard()) {
                // ngram wildcard search
                if (terms.size() == 1) {
                    Term cooked = singleCharNgramWildcard(terms.get(i));
                    if (cooked != null) {
                        return cooked;
                    }
                }
                return null;
            }
        }

        // We have a valid clause.
        StringBuffer buf = new StringBuffer();

        // Cut off trailing space (indicator) from first ngram forms.
        if (terms.get(0).isNgram()) {
            buf.append(terms.get(0).getTerm().text().trim());
        } else {
            buf.append(terms.get(0).getTerm().text());
        }
        // Ngram terms overlap by all but their last character, so after an ngram only the last
        // character of each following ngram is appended. Example: the ngram terms ab, bc, cd give
        // abcd. A non-ngram term after a non-ngram gets a space only when marked separated, so new
        // and york give "new york".
        boolean isAlreadyTrimmed = terms.get(0).isNgram();
        for (int k = 1; k < terms.size(); k++) {
            ExtendedTermQuery etq = terms.get(k);
            String part = etq.getTerm().text();
            if (etq.isNgram()) {
                if (!isAlreadyTrimmed) {
                    // Rebuild as string without ws indicator, no wildcard
                    buf.append(part.trim());
                } else {
                    // Build phrase query string with ngram part
                    buf.append(part.substring(part.length() - 1).trim());
                }
                isAlreadyTrimmed = true;
            } else { // Not ngram; sep from previous term may need ws.
                if (!isAlreadyTrimmed && etq.isSeparated()) {
                    buf.append(" ");
                }
                buf.append(part);
                isAlreadyTrimmed = false;
            }
        }
        return new Term(terms.get(0).getTerm().field(), buf.toString());
    }

    /**
     * Expand synonyms - this is a bit more sophisticated than with the old
     * parser because we attempt to do candy-striping as well
     * 
     * @param clauses collected clauses
     * @return collected clauses with synonyms added
     * @throws ParseException in case something went wrong
     */
    private Vector<BooleanClause> expandSynonyms(
            Vector<BooleanClause> clauses) throws ParseException {
        // Runs parallel to clauses and marks entries absorbed into an earlier synonym match.
        // During the scan clauses are only replaced in place, never removed, so the indices i and
        // start + k stay valid until the removal loop at the end.
        boolean toBeRemoved[] = new boolean[clauses.size()];

        SynonymIndexSearcher synonymSearcher = options
                .getSynonymIndexSearcher();
        // check for possible leading phrases
        for (int i = 0; i < clauses.size(); i++) {
            toBeRemoved[i] = false; // assume we'll keep the clause

            ExtendedBooleanClause clause = (ExtendedBooleanClause) clauses
                    .get(i);

            // First candidate #1 - explicit phrases
            Term probe = phraseForSynonymExpansion(clause);
            // Phrase candidates are tried first. A clause that yields a phrase probe is never also
            // considered as the start of a word-sequence run.
            if (probe != null) {
                String[] synonyms = synonymSearcher.getSynonyms(probe.text());

                if (QueryProperties.isDebug()) {
                    System.out.print("synonym phrase candidate: \""
                            + probe.text() + "\" -> [");
                    if (null != synonyms && synonyms.length > 0) {
                        for (int k = 0; k < synonyms.length; k++) {
                            System.out.print("\"" + synonyms[k] + "\" ");
                        }
                    }
                    System.out.println("]");
                }

                if (null != synonyms && synonyms.length > 0) {

                    // attempt to add the synonyms
                    Vector alternateClauses = new Vector();

                    // add each synonyms clause
                    for (int k = 0; k < synonyms.length; k++) {
                        Query synonymQuery = getSynonymQuery(probe.field(),
                                synonyms[k], true /* exact, no gaps */);

                        // Add a part for the synonym query to the result set
                        if (synonymQuery != null) {
                            alternateClauses.add(new BooleanClause(synonymQuery,
                                    Occur.SHOULD));

                            // Add to query's added synonyms
                            parsedQuery.getAddedSynonyms().add(synonyms[k]);

                        }
                    }

                    // If there were non-empty synonyms queries, we put together
                    // all
                    // alternates into this one boolean clause
                    if (alternateClauses.size() > 0) {

                        // The original clause joins its synonym alternatives as SHOULD, so the
                        // replacement boolean matches the original phrase or any synonym. setOccur
                        // changes the clause object itself, so its previous occur is kept for the
                        // wrapper built below.
                        Occur originalOccur = clause.getOccur();
                        clause.setOccur(Occur.SHOULD);
                        alternateClauses.add(clause);

                        Query lq = super_getBooleanQuery(alternateClauses,
                                false);

                        // Put the boolean query back into structure
                        clauses
                                .set(i, new ExtendedBooleanClause(lq,
                                        originalOccur, clause
                                        .hasExplicitModifier()));
                    }
                }
            } else {
                // No phrase search possible. Look for word sequence match.
                Term fclause = termForSynonymExpansion(clause);

                // Clause value is a single term and it isn't excluded.
                if (fclause != null) {
                    // First candidate #2 - suitable terms as match sequences
                    int start = i;
                    // A run starts at clause i and extends while the following clauses yield a
                    // synonym term on the same field. clauseTerms is sized for the longest
                    // possible run, clauses.size() - i, and only the first len slots are filled.
                    int len = 1;
                    Term clauseTerms[] = new Term[clauses.size() - start];
                    clauseTerms[0] = fclause;

                    // Collect all suitable terms for sequence query
                    for (int k = start + 1; k < clauses.size(); k++) {
                        ExtendedBooleanClause clause1 = (ExtendedBooleanClause) clauses
                                .get(k);
                        Term addterm = termForSynonymExpansion(clause1);
                        // The run stops at the first clause that is not a plain single-term
                        // candidate or that targets another field.
                        if ((null == addterm)
                                || (!addterm.field().equals(fclause.field()))) {
                            break; // we bail as soon as we find a non-term
                        }
                        clauseTerms[len] = addterm;
                        len++;
                    }

                    // Extract the encapsulated text string to run the query
                    String utf8Terms[] = new String[len];
                    for (int k = 0; k < len; k++) {
                        utf8Terms[k] = clauseTerms[k].text();
                    }

                    // Run the query to determine matching sequences
                    int matchLengths[] = synonymSearcher
                            .identifyCandidates(utf8Terms);

                    // Check whether any term starts a matching sequence
                    boolean hasMatch = false;
                    // matchLengths[k] is taken as the candidate length starting at term k, and
                    // zero means none starts there. Without any positive entry the whole run is
                    // skipped.
                    for (int k = 0; k < len; k++) {
                        if (matchLengths[k] > 0) {
                            hasMatch = true;
                            break;
                        }
                    }

                    // If there is at least one match, look at this further
                    if (hasMatch) {

                        // substringOffset[k] is the end offset of term k in the space-joined run
                        // text, so any span of consecutive terms can be cut out by offsets.
                        // Example: the terms new, york, city give "new york city " with offsets 3,
                        // 8 and 13, and terms 1..2 are substring(4, 13) = "york city".
                        int substringOffset[] = new int[matchLengths.length];
                        StringBuffer substringBuffer = new StringBuffer();
                        for (int k = 0; k < len; k++) {
                            substringBuffer.append(utf8Terms[k]);
                            substringOffset[k] = substringBuffer.length();
                            substringBuffer.append(' ');
                        }

                        if (QueryProperties.isDebug()) {
                            System.out.print("synonym candidate: "
                                    + substringBuffer.toString() + "- ");
                            for (int k = 0; k < len; k++) {
                                System.out.print(" " + clauseTerms[k].text()
                                        + "(" + matchLengths[k] + ")");
                            }
                            System.out.println();
                        }

                        // Process matching sequences, one starting part at a
                        // time
                        for (int k = 0; k < len; k++) {
                            // Term k starts one past the end of term k-1, which skips the
                            // separating space.
                            int from = (0 == k) ? 0 : (substringOffset[k - 1] + 1);
                            int sublen = matchLengths[k];

                            // If the match length would run over the end of
                            // the
                            // sequence, cut it short
                            if (k + sublen > len) {
                                sublen = len - k;
                            }

                            // Tries the longest span first and shrinks it by one term after each
                            // miss, so the longest span that has synonyms wins. Example: with
                            // sublen 3 and no synonyms for "new york city", "new york" is tried
                            // next.
                            while (sublen > 0) {
                                // Extract the sequence to match against the
                                // synonym
                                // index
                                String substring = substringBuffer
                                        .substring(from, substringOffset[k
                                                + sublen - 1]);

                                // Get synonyms from indexer
                                String synonyms[] = synonymSearcher
                                        .getSynonyms(substring, sublen == 1);

                                if (QueryProperties.isDebug()) {
                                    System.out.print("  match on \"" + substring
                                            + "\" -> [");
                                    if (synonyms.length > 0) {
                                        for (int k1 = 0; k1 < synonyms.length; k1++) {
                                            System.out.print("\""
                                                    + synonyms[k1] + "\" ");
                                        }
                                    }
                                    System.out.println("]");
                                }

                                // If we have synonyms, attempt to stripe place
                                // in
                                // CNF for execution
                                if (null != synonyms && synonyms.length > 0) {
                                    // attempt to add the synonyms
                                    Vector alternateClauses = new Vector();

                                    // add each synonyms clause
                                    for (int k1 = 0; k1 < synonyms.length; k1++) {

                                        Query synonymQuery = getSynonymQuery(
                                                fclause.field(), synonyms[k1],
                                                false /* not exact */);
                                        if (synonymQuery != null) {
                                            alternateClauses
                                                    .add(new BooleanClause(
                                                            synonymQuery,
                                                            Occur.SHOULD));

                                            // Add to query's added synonyms
                                            parsedQuery.getAddedSynonyms().add(
                                                    synonyms[k1]);

                                        }
                                    }

                                    // If there were non-empty synonyms queries,
                                    // we
                                    // put them together into one big query.
                                    int currentNByclause = -1;
                                    // On a hit, the clause at start + k is replaced by an OR of
                                    // the synonym queries and the original span. The span is kept
                                    // as a nested boolean of its own clauses, each with its own
                                    // occur. The replacement takes its occur and modifier flag
                                    // from the run's first clause, clause i.
                                    if (alternateClauses.size() > 0) {
                                        // collect current subsequence into
                                        // query
                                        Vector subQueryVec = new Vector();
                                        for (int k1 = k; k1 < k + sublen; k1++) {
                                            subQueryVec
                                                    .addElement(clauses
                                                            .get(start + k1));
                                        }
                                        // Build query for current sequence
                                        Query seqQuery = super_getBooleanQuery(
                                                subQueryVec, false);

                                        // Add to single query alternates
                                        alternateClauses
                                                .add(new BooleanClause(
                                                        seqQuery, Occur.SHOULD));

                                        // Indicate again that we need a match
                                        // for that subquery.
                                        Query seqAndalts = super_getBooleanQuery(
                                                alternateClauses, false);
                                        clauses
                                                .set(
                                                        start + k,
                                                        new ExtendedBooleanClause(
                                                                seqAndalts,
                                                                clause
                                                                        .getOccur(),
                                                                clause
                                                                        .hasExplicitModifier()));
                                        // The clauses covered by the span after its first one are
                                        // marked for removal, because their terms now live inside
                                        // the replacement.
                                        currentNByclause = start + k;
                                        for (int k1 = 1; k1 < sublen; k1++) {
                                            toBeRemoved[currentNByclause + k1] = true;
                                        }

                                        // skip multiple matched terms
                                        k += sublen - 1;
                                        // Leaves the shrink loop. Together with the k advance
                                        // above, the for loop resumes at the first term after the
                                        // matched span.
                                        break;
                                    }
                                }
                                sublen--; // try again with a shorter sublen
                            }
                        }
                        // We took care of this entire sequence so move on
                        // outside.
                        i += (len - 1);
                    } else {
                        // No candidates in this sequence, so skip it entirely
                        i += (len - 1);
                    }
                }
            }
        }
        // Now remove empty and overlapping clauses
        for (int i = clauses.size() - 1; i >= 0; i--) {
            // Removal runs from the end, so each remove leaves the earlier indices unaffected.
            if (toBeRemoved[i]) {
                clauses.remove(i);
            }
        }
        return clauses;
    }

    /**
     * Check if proposed clauses can be suitable members of clause sequences.
     * Basically ensures that they're either optional or mandatory and that
     * the query portion isn't marked up as belonging to a field.
     * 
     * @param clause to be inspected
     * @return true for acceptable sequence candidates
     */
    private boolean isCandidateForSpellSequence(
            ExtendedBooleanClause clause) {

        // skip if explicit modifiers -- No MUST_NOT conditions.
        if (clause.hasExplicitModifier()) {
            return false;
        }

        Query q = clause.getQuery();
        if (!(q instanceof EnhancedPhraseQuery)) {
            return false;
        }

        // In the various places where phrase queries get reduced to term
        // queries,
        // this field is not removed -- we treat these as field roots to avoid
        // problems
        EnhancedPhraseQuery eq = (EnhancedPhraseQuery) q;

        return !(eq.isFieldAttached());
    }

    /**
     * Detects whether this boolean clause is a possible start for a spell
     * suggestion sequence. If it is, returns the term on which the match can be
     * made, otherwise, null here.
     * 
     * @param clause the boolean clause to inspect
     * @return term to match stem suggestion on or null for none
     */
    private ExtendedTermQuery termForSpellSuggestion(
            ExtendedBooleanClause clause) {

        // exclude MUST_NOT queries (this only checks the mg part)
        if (clause.getOccur() == Occur.MUST_NOT) {
            return null;
        }
        Query q = clause.getQuery();
        if (!(q instanceof EnhancedPhraseQuery)) {
            return null;
        }
        EnhancedPhraseQuery eq = (EnhancedPhraseQuery) q;
        // no creeping synonyms
        if (!eq.isAutoQuote()) {
            return null;
        }

        @SuppressWarnings("unchecked")
        List<ExtendedTermQuery> l = eq.getTerms();
        // Don't match on phrases of higher order, because we won't know how to
        // collapse them
        // if they really do have a meaningful phrase interpretation.
        if (l.size() != 1) {
            return null;
        }
        // make sure it's not a FilterTerm
        ExtendedTermQuery t = l.get(0);
        if (isFilterTerm(t.getTerm())) {
            return null;
        }
        // We weed out glob queries
        if (t.isWildcard()) {
            return null;
        }
        // drop ones which weren't present in the original query.
        // We use this event to collapse the Sequence to its attached field.
        if (t.getBegin() == -1) {
            return null;
        }

        return t;
    }

    /**
     * Detects whether this known phrase clause is a suitable start for a spell
     * suggestion sequence. If it is, returns the field part of the EPQ
     * 
     * @param clause the boolean clause to inspect
     * @return term to match stem suggestion on or null for none
     */
    private EnhancedPhraseQuery phraseForSpellSuggestion(
            ExtendedBooleanClause clause) {

        // exclude MUST_NOT queries (this only checks the mg part)
        if (clause.getOccur() == Occur.MUST_NOT) {
            return null;
        }
        Query q = clause.getQuery();
        if (!(q instanceof EnhancedPhraseQuery)) {
            return null;
        }
        EnhancedPhraseQuery eq = (EnhancedPhraseQuery) q;
        // creeping synonyms, oops
        if (eq.isAutoQuote()) {
            return null;
        }

        @SuppressWarnings("unchecked")
        List<ExtendedTermQuery> l = eq.getTerms();
        // We've got an empty phrase. Skip.
        if (l.size() < 1) {
            return null;
        }

        // make sure it's not a FilterTerm
        ExtendedTermQuery t = l.get(0);
        if (isFilterTerm(t.getTerm())) {
            return null;
        }

        return eq;
    }

    /**
     * Run through the given clauses, match them against the spell suggestion
     * rules, and attach suggestions to the ParsedQuery's field
     * spellSuggestionCandidates.
     * 
     * @param clauses Vector of clauses to match against rules
     * @return boolean true for a match, false otherwise
     */
    private boolean findSpellSuggestions(Vector<ExtendedBooleanClause> clauses) {
        // Reuse the vector to limit creation of unused lists
        List<ExtendedTermQuery> sequence = new ArrayList<ExtendedTermQuery>();
        // Did we produce at least one child candidate?
        boolean matched = false;

        for (int i = 0; i < clauses.size(); i++) {
            ExtendedBooleanClause clause = clauses.get(i);
            // See if the clause is an individual phrase spell checkable
            EnhancedPhraseQuery eq = phraseForSpellSuggestion(clause);
            if (eq != null) {
                List<ExtendedTermQuery> ql = eq.getTerms();
                // scan query terms for search sequences
                for (int k = 0; k < ql.size(); k++) {
                    sequence.clear();
                    // Collects a run of consecutive non-wildcard terms. The wildcard that stops
                    // the run is skipped by the for increment, and the next run starts after it.
                    while (k < ql.size()) {
                        ExtendedTermQuery t = ql.get(k);
                        if (!t.isWildcard()) {
                            sequence.add(ql.get(k));
                            k++;
                        } else {
                            // this term cannot be suggestioned so break
                            break;
                        }
                    }
                    if (!sequence.isEmpty()) {

                        // spellSuggestSequence returns false in every case, so these loops never
                        // stop early and each qualifying run in every clause is recorded.
                        matched = spellSuggestSequence(sequence);
                        if (matched) {
                            break;
                        }
                    }
                }
                // We found suggestion(s) from this phrase, so exit.
                if (matched) {
                    return matched;
                }
            }
                // see if the clause is an individual plain term that can be gently
                // collapsed into a sequence. Attach results if we didn't match on
                // the field phrase.
            else {
                ExtendedTermQuery fclause = termForSpellSuggestion(clause);
                if (fclause != null) {
                    // Lets try to collapse this sequence
                    sequence.clear();
                    sequence.add(fclause);
                    // Only extend the sequence if this clause is a sequence candidate
                    if (isCandidateForSpellSequence(clause)) {
                        // Now we collect everything to the right
                        while (i + 1 < clauses.size()) {
                            // Pulls following clauses into the sequence while they are plain
                            // single-term candidates on the same field. On a mismatch i is stepped
                            // back, so the outer loop examines that clause itself.
                            ExtendedBooleanClause testclause = clauses
                                    .get(++i);
                            // if not a candidate for sequence, we don't want it.
                            if (!isCandidateForSpellSequence(testclause)) {
                                --i;
                                break;
                            }
                            // if it's suitable but a different field, we don't
                            // want it
                            ExtendedTermQuery addTerm = termForSpellSuggestion(testclause);
                            if ((null == addTerm)
                                    || !fclause.getTerm().field().equals(
                                            addTerm.getTerm().field())) {
                                --i;
                                break;
                            }
                            // We've got a candidate to add.
                            sequence.add(addTerm);
                        }
                    }
                    matched = spellSuggestSequence(sequence);
                    if (matched) {
                        return matched;
                    }
                }
            }
        }
        return matched;
    }

    /**
     * Processes possible spell suggestion sequences and fills in the relevant
     * child query objects into the suggestion query.
     * 
     * @param sequence
     * @return true for a match, false for none
     */
    private boolean spellSuggestSequence(List<ExtendedTermQuery> sequence) {

        // cut off if sequence extends beyond end of query string.
        if (sequence.get(sequence.size() - 1).getEnd() <= parsedQuery
                .getQueryString().length()) {
            // attach AST object so the spell suggest manager can pick it up
            parsedQuery.getSpellSuggestionCandidates().add(new SpellSuggestionCandidate(sequence.get(0).getTerm().field(), sequence));
            // try to find another match anyways
            return false;
        }
        // A sequence ending beyond the query string is not recorded.
        return false;
    }

    /**
     * Check if it makes sense to process the given term query. Unless it is a
     * filter term, the term must not be a removable stop word, or must be
     * capitalized otherwise.
     * 
     * @param etq parsed query term query
     * @param isStopwordRemoved true if stopwords are to be removed
     * @return true . term query is relevant, false otherwise
     */
    private boolean hasSufficient(ExtendedTermQuery etq, boolean isStopwordRemoved) {
        // A wildcard counts unless it is pure, and filter terms always count. Other terms count
        // unless they are removable stop words not written in all upper case.
        if (etq.isWildcard()) {
            return !WildcardPhraseQuery.isPureWildcard(etq.getTerm());
        } else if (isFilterTerm(etq.getTerm())) {
            return true;
        } else {
            return (isStopwordRemoved == false) || !etq.isStopword()
                    || etq.isAllUpper();
        }
    }

    /**
     * Check if it makes sense to process the given phrase query. We can process
     * the phrase query if any of its terms satisfy for querying.
     * 
     * @param epq parsed query
     * @return true . phrase query is relevant, false otherwise
     */
    private boolean hasSufficient(EnhancedPhraseQuery epq) {
        @SuppressWarnings("unchecked")
        ArrayList<ExtendedTermQuery> terms = epq.getTerms();
        // an auto-quoted phrase query can be processed if any of its
        // terms is capitalized (for all-capitals semantics) or not a stop
        // word (for regular stop word removal semantics); this
        // includes queries for single CJK characters which are
        // turned into term queries
        boolean isStopwordRemoved = !epq.isAutoQuote() || terms.size() > 1;
        // Example: a single auto-quoted term is tested with removal off, so it passes unless it is
        // a pure wildcard. An explicit phrase made only of stop words fails unless one of them is
        // all upper case.
        for (int i = 0; i < terms.size(); i++) {
            if (hasSufficient(terms.get(i), isStopwordRemoved)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if it makes sense to process the given Boolean query. We can
     * process the Boolean query unless all clauses of it are insufficient terms
     * or Boolean combinations of insufficient terms.
     * 
     * @param bq parsed query
     * @return true . Boolean query is relevant, false otherwise
     */
    private boolean hasSufficient(BooleanQuery bq) {
        BooleanClause[] clauses = bq.getClauses();
        for (int i = 0; i < clauses.length; i++) {
            BooleanClause clause = clauses[i];
            // Negated clauses never make a query sufficient, since they cannot produce a hit on
            // their own.
            if (clause.getOccur() == Occur.MUST_NOT) {
                continue;
            }
            // make sure we don't ignore anything that has an explicit modifier
            // attached, i.e. kick out "*" or all-cap stopwords.
            if (clause instanceof ExtendedBooleanClause
                    && ((ExtendedBooleanClause) clause).hasExplicitModifier()) {
                return true;
            }
            if (hasSufficient(clause.getQuery())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Dispatch for the sufficiency check. A bare ExtendedTermQuery is tested without stop word
     * removal, and query kinds not listed count as sufficient.
     */
    private boolean hasSufficient(Query query) {

        if (query instanceof MarkupContainsQuery) {
            return true;
        } else if (query instanceof BooleanQuery) {
            return hasSufficient((BooleanQuery) query);
        } else if (query instanceof EnhancedPhraseQuery) {
            return hasSufficient((EnhancedPhraseQuery) query);
        } else if (query instanceof ExtendedTermQuery) {
            return hasSufficient((ExtendedTermQuery) query, false);
        } else if (query instanceof MatchNoDocsQuery) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Decide if the given query term from the AST can be ignored.
     * 
     * @param etq parsed query term query
     * @param isStopwordRemoved true if stopwords are removed
     * @return true if the query term can be ignored, false otherwise
     */
    private boolean isIgnored(ExtendedTermQuery etq, boolean isStopwordRemoved) {
        // Filter terms are never dropped, and a stop word written in all upper case is kept.
        // Example: with removal on, "the" is ignored while "THE" is kept.
        return !isFilterTerm(etq.getTerm())
                && isStopwordRemoved // stop words ...
                && etq.isStopword() // are removed
                && !etq.isAllUpper(); // and capitalized stop words shan't pass
    }

    /**
     * Decide if the given query term from the AST needs lemmatization.
     * 
     * @param etq parsed query term query
     * @param isLemmatizationEnabled true if lemmatization is enbaled as a
     *            global feature
     * @return true terms need lemmatization, false otherwise
     */
    private boolean mustLemmatize(ExtendedTermQuery etq,
            boolean isLemmatizationEnabled) {
        if (!isLemmatizationEnabled) {
            return false; // simple .... no lemmatization
        }
        if (isFilterTerm(etq.getTerm())) {
            return false; // no lemmatization
        }
        if (isExactTerm(etq.getTerm())) {
            return false; // no lemmatization
        }
        return etq.mustLemmatize();
    }

    /**
     * Add highlighting information for the site field. The site query is only
     * transformed into wildcard highlighting if we find a wildcard query. Note
     * that for national letters, only exact matches make sense, so forms like
     * site:*.com will actually only match ascii_only sites.
     * 
     * @param term site term to highlight
     * @throws ParseException in case of errors
     */
    private void addSiteHighlighting(Term term) throws ParseException {
        // Create a temporary list of query terms from the summarizer task

        ArrayList<ExtendedTermQuery> terms = 
        	new ArrayList<ExtendedTermQuery>();
        RuntimeTokenizer runtimeTokenizer = null;
        try {
            runtimeTokenizer = options.getTokenizerPool().acquire(
                    options.getCollectionConfig().getId(), "site");
            // Parse the query to get pairs of field and term separated into
            // sentences
            runtimeTokenizer.process(new QueryTokenizationHandler("site", 0,
                    terms, false), new TokenizerProcessInput(term.text(), null,
                    options.getQueryLanguage()));
        } catch (TokenizerException e) {
            ParseException newException = new ParseException(new Message(
                    "Q0001E.INVALID_SYNTAX",
                    "Tokenization of site term \"" + term.text() + "\" failed. "));
            newException.initCause(e);
            throw newException;
        } finally {
            if (null != runtimeTokenizer)
                options.getTokenizerPool().release(runtimeTokenizer);
        }

        if (terms.size() == 0) {
            // Nothing to highlight
            return;
        }

        // Generate highlight terms
        HighlightPhrase highlightPhrase = new HighlightPhrase();
        for (int j = 0; j < terms.size(); j++) {
            if (terms.get(j).isWildcard()) {
                Term nuTerm = terms.get(j).getTerm();
                    HighlightWildcardTerm wildcard = new HighlightWildcardTerm(
                            nuTerm);
                    highlightPhrase.addWildcard(wildcard, terms.get(j)
                            .getPositionIncrement());
            } else {
                // Create a highlight term for the term in the AST
                highlightPhrase.add(new HighlightSingleTerm(terms.get(j)
                        .getTerm(), null), terms.get(j).getPositionIncrement());
            }
        }
        // Add the sequence we just built to list of terms for url rendering
        parsedQuery.getTermsForSummarizer("url").addTerm(highlightPhrase);
    }


    /**
     * Check if the given query term rendering changes the Query. This will only
     * be the case if other processing like morphology or stop word removal has
     * been processed. If there is such an alternative, then a Boolean node is
     * produced, otherwise we directly render a term query.
     * 
     * @param etq parsed query term query
     * @param isStopwordRemoved true if stop words are removed
     * @param lemmatizationEnabled true for lemmatization
     * @return Boolean query with alternatives for query part
     */
    private Query postProcess(ExtendedTermQuery etq, boolean isStopwordRemoved,
            boolean lemmatizationEnabled, boolean addQuicklinks,
            boolean addHighlights) throws ParseException {
        // Before returning a vacuous AST, remove stop words ignoring filter
        // terms. Whenever stop words get removed, remember this in the parsed
        // query
        if (isIgnored(etq, isStopwordRemoved)) {
            // add term as removed stop word to parsed query
            parsedQuery.getRemovedStopwords().add(etq.getTerm());
            // return vacuous query
            return null;
        }
        // ignore pure wild cards
        else if (etq.isWildcard()
                && WildcardPhraseQuery.isPureWildcard(etq.getTerm())) {
            return null;
        }

        // From here on the term survives. Highlighting, quicklinks and filter bookkeeping are
        // recorded on parsedQuery before the query itself is built.
        Term term = etq.getTerm();
        boolean lemmatize = mustLemmatize(etq, lemmatizationEnabled);
        // highlighting only where appropriate
        boolean isFilterTerm = isFilterTerm(term);
        if (addHighlights) {
            // Build highlighting information
            // Create a highlight term from the term
            HighlightTerm highlightTerm;
            if (etq.isWildcard()) {
                // Is a wildcard query, highlight with the term
                highlightTerm = new HighlightWildcardTerm(term);
            } else {
                highlightTerm = new HighlightSingleTerm(term, lemmatize ? etq
                        .getLemmas() : null);
            }
            // Add highlight term to summarizers
            if (fieldConfig.isTextSearchable(term.field())
                    || term.field().equals("_categories")) {
                // Terms on any text-searchable field, or on _categories, are highlighted in every
                // text-searchable field's summarizer.
                for (String textSearchField : fieldConfig
                        .getTextSearchableFields()) {
                    parsedQuery.getTermsForSummarizer(textSearchField).addTerm(
                            highlightTerm);
                }
            } else {
                // fileext terms highlight in the url summarizer, and site terms are re-tokenized
                // into a url highlight phrase.
                if (term.field().equals("fileext")) {
                    parsedQuery.getTermsForSummarizer("url").addTerm(
                            highlightTerm);
                } else if (term.field().equals("site")) {
                    addSiteHighlighting(term);
                } else {
                    // this field does not belong to one of the default text
                    // areas
                    parsedQuery.getTermsForSummarizer(term.field()).addTerm(
                            highlightTerm);
                }
            }
        }
        if (addQuicklinks && !isFilterTerm) {
            Term quicklinkTerm = term;
            // A wildcard adds a quicklink only in trimmed ngram form. Otherwise
            // singleCharNgramWildcard returns null and no quicklink is added.
            if (etq.isWildcard()) {
                // Can only add to sequences if they have ngrams.
                quicklinkTerm = singleCharNgramWildcard(etq);
            }
            if (quicklinkTerm != null) {
                parsedQuery.getTermsForQuicklinks().add(quicklinkTerm);
            }
        }
        // remember this term as a filter term
        if (isFilterTerm) {
            // remember this term as a filter term
            parsedQuery.getFilterTerms().add(term);
        }

        // A wildcard needs to be rendered as a wildcard query without
        // morphology.
        // These do not contribute to the "query term" or lemmatization count.
        if (etq.isWildcard()) {
            return new NoLemmaWildcardQuery(term);
        }
        // If we're not supposed to morphologize, just drop in a normal term.
        else if (!lemmatize) {
            return new TermQuery(term);
        } else {
            // Otherwise we've got a quoted string somewhere. Place it in OR
            // with the
            // other morphologized results.
            BooleanQuery bq = new BooleanQuery(false);
            // The original term stays as one alternative next to its lemma forms, so an exact
            // match still hits.
            bq.add(new BooleanClause(etq, Occur.SHOULD));

            for (Term lemma : etq.computeLemmaTerms()) {
                bq.add(new BooleanClause(new TermQuery(lemma), Occur.SHOULD));
            }
            return bq;
        }
    }

    /**
     * Check if wildcard query is filter term.
     * 
     * @param q query
     * @return possibly modified query
     */
    private Query postProcess(NoLemmaWildcardQuery q) throws ParseException {
        Term term = q.getTerm();
        if (isFilterTerm(term)) {
            parsedQuery.getFilterTerms().add(term);
        }
        // Only untokenized fields get a highlight here.
        if (isExactTerm(term)) {
            // not lemmatized, has no plain text notion.
            if ("site".equals(term.field())) {
                addSiteHighlighting(term);
            } else if ("fileext".equals(term.field())) {
                parsedQuery.getTermsForSummarizer("url").addTerm(
                        new HighlightWildcardTerm(term));
            } else {
                parsedQuery.getTermsForSummarizer(term.field()).addTerm(
                        new HighlightWildcardTerm(term));
            }
        }
        return q;
    }

    private Query postProcess(NegatedQuery query, boolean lemmatizationEnabled)
            throws ParseException {
        // The negated part keeps its stop words and is never highlighted, so excluded words are
        // neither dropped nor marked in results.
        return new NegatedQuery(postProcess(query.getQuery(), false /*
                                                                     * no
                                                                     * stopword
                                                                     * removal
                                                                     * inside
                                                                     * NOT
                                                                     */, lemmatizationEnabled, false /*
                                                                                                       * no
                                                                                                       * highlighting
                                                                                                       * inside
                                                                                                       * NOT
                                                                                                       */));
    }

    /**
     * Process single term of wildcard phrase, returning the appropriate term
     * query instance
     * 
     * @param wildcardPhrase query
     * @param etq query term
     * @param isStopwordRemoved stop word removal
     * @param lemmatizationEnabled lemmatization enabled
     * @param highlightPhrase phrase to summarize (or null)
     * @return true if term was processed, false otherwise (e.g. stop word)
     */
    private boolean postProcess(WildcardPhraseQuery wildcardPhrase,
            ExtendedTermQuery etq, boolean isStopwordRemoved,
            boolean lemmatizationEnabled, HighlightPhrase highlightPhrase) {
        Term term;
        // Before returning a vacuous AST, remove stop words ignoring filter
        // terms. Whenever stop words get removed, remember this in the parsed
        // query
        if (isIgnored(etq, isStopwordRemoved)) {
            // add term as removed stop word to parsed query
            parsedQuery.getRemovedStopwords().add(etq.getTerm());
            // return vacuous query
            return false;
        }
        term = etq.getTerm();
        boolean isLemmatizable = mustLemmatize(etq, lemmatizationEnabled);
        if (etq.isWildcard()) {
            wildcardPhrase.addWildcard(term, etq.getPositionIncrement());
        } else if (!isLemmatizable) {
            wildcardPhrase.add(term, etq.getPositionIncrement());
        } else {
            // A lemmatized term joins the phrase as the term array from computeTerms at a single
            // position.
            wildcardPhrase.add(etq.computeTerms(), etq.getPositionIncrement());
        }
        if (highlightPhrase != null) {
            if (etq.isWildcard()) {
                highlightPhrase.addWildcard(new HighlightWildcardTerm(term),
                        etq.getPositionIncrement());
            } else {
                highlightPhrase.add(new HighlightSingleTerm(term,
                        isLemmatizable ? etq.getLemmas() : null), etq
                        .getPositionIncrement());
            }
        }
        // remember this term as a filter term
        if (isFilterTerm(term)) {
            // remember this term as a filter term
            parsedQuery.getFilterTerms().add(term);
            // Filter terms stay in the phrase but report false, so they are not counted towards
            // quicklinks.
            return false;
        }
        // term was processed
        return true;
    }

    private Query postProcess(EnhancedPhraseQuery query,
            boolean isStopwordRemoved, boolean lemmatizationEnabled,
            boolean addHighlights) throws ParseException {

        Query tempQ = null;
        // not an auto quoted phrase? then disable
        // inter-term stop word removal and morphology (but keep filter terms)
        if (!query.isAutoQuote()) {
            lemmatizationEnabled = false;
            isStopwordRemoved = false;
        }
        HighlightPhrase highlightPhrase = null;

        @SuppressWarnings("unchecked")
        ArrayList<ExtendedTermQuery> terms = query.getTerms();

        // Add highlight phrase to summarizers
        highlightPhrase = addHighlights ? new HighlightPhrase() : null;
        // Synonym phrases are highlighted but never become quicklinks.
        boolean addQuicklinks = addHighlights && !query.isSynonym();

        int nTerms = terms.size();
        switch (nTerms) {
        case 1:
            // we can handle this by a simple query term
            tempQ = postProcess(terms.get(0), isStopwordRemoved,
                    lemmatizationEnabled, addQuicklinks, addHighlights);
            break;
        default:
            // phrase query: highlight phrase collector is already initialized
            WildcardPhraseQuery wildcardPhrase = new WildcardPhraseQuery();

            // Create a quicklink.
            StringBuilder buf = new StringBuilder();
            boolean clen = false;
            String field = null;
            for (int i = 0; i < nTerms; i++) {
                // Each term is added with stop word removal off, so inside a phrase stop words
                // keep their positions.
                if (postProcess(wildcardPhrase, terms.get(i),
                        false /* enableStopwords */, lemmatizationEnabled, highlightPhrase)) {
                    ExtendedTermQuery etq = terms.get(i);
                    field = etq.getTerm().field();
                    if (addQuicklinks) {
                        // Stuff a term in the stack if the current ETQ isn't
                        // sequence compatible.
                        if (etq.isSeparated()) {
                            // A separated term starts a new quicklink, and the text built so far
                            // is flushed as one term.
                            if (buf.length() > 0) {
                                parsedQuery.getTermsForQuicklinks().add(
                                        new Term(etq.getTerm().field(),
                                                buf.toString()));
                                buf.setLength(0);
                                clen = false;
                            }
                        }
                        if (etq.isWildcard()) {
                            // A wildcard breaks the gluing, so the next ngram is appended whole.
                            clen = false;
                        } else if (etq.isNgram()) {
                            // Ngram terms overlap, so once gluing has started only the last
                            // character is appended. Example: ab, bc, cd give abcd.
                            String t = etq.getTerm().text();
                            // If it's already glued, just copy the next letter
                            // of
                            // the stream.
                            if (clen) {
                                buf.append(t.substring(t.length() - 1, t
                                        .length()).trim());
                            } else {
                                // Gluing a blank partial mg onto empty elements
                                // of
                                // the
                                // string causes problems with the synonym
                                // lookup.
                                buf.append(t.trim());
                                clen = true;
                            }
                        } else {
                            buf.append(etq.getTerm().text());
                            clen = true;
                        }
                    }
                }
            }
            // Flushes the last pending quicklink text with the field of the last processed term.
            if (buf.length() > 0) {
                parsedQuery.getTermsForQuicklinks().add(
                        new Term(field, buf.toString()));
            }

            // Done collecting terms. If there are any that need to be
            // highlighted (i.e. not filter terms), wrap them into a
            // wildcard phrase query.
            if (!wildcardPhrase.isEmpty()) {
                // Only the original slop is carried over to the rebuilt phrase.
                wildcardPhrase.setSlop(query.getSlop());
                tempQ = wildcardPhrase.rewrite();
            } else {
                tempQ = null;
            }
        }
        // Now add the accumulated phrase query to the collection of summarizer
        // candidates
        if (addHighlights && highlightPhrase.size() > 0) {
            // Highlight phrases are routed like single terms, except that site and fileext both go
            // to the url summarizer.
            String field = highlightPhrase.getField();
            // Add highlight term to summarizers
            if (fieldConfig.isTextSearchable(field)
                    || field.equals("_categories")) {
                for (String textSearchField : fieldConfig
                        .getTextSearchableFields()) {
                    parsedQuery.getTermsForSummarizer(textSearchField).addTerm(
                            highlightPhrase);
                }
            } else {
                if (field.equals("fileext")
                        || field.equals("site")) {
                    parsedQuery.getTermsForSummarizer("url").addTerm(
                            highlightPhrase);
                } else
                    parsedQuery.getTermsForSummarizer(field).addTerm(
                            highlightPhrase);
            }
        }
        // The phrase's boost is carried over to whatever query replaced it.
        if (tempQ != null)
            tempQ.setBoost(query.getBoost());
        return tempQ;
    }

    private Query postProcess(BooleanQuery query,
            boolean isStopwordRemoved, boolean lemmatizationEnabled,
            boolean addHighlights) throws ParseException {
        // Rebuilt with coord enabled, whatever the source query used. Null and no-match children
        // are dropped rather than kept as empty clauses.
        BooleanQuery newBooleanQuery = new BooleanQuery();

        BooleanClause[] clauses = query.getClauses();
        // Need to treat in-toto results as specially, due to constraints on
        // postprocessing
        int parametricMusts = 0;

        Query newQuery;
        for (int i = 0; i < clauses.length; i++) {
            BooleanClause clause = clauses[i];
            Query innerQuery = clause.getQuery();
            Occur occur = clause.getOccur();
            boolean inIsStopwordRemoved = isStopwordRemoved;
            boolean inAddHighlights = addHighlights;

            // within a MUST_NOT, we never remove stop words and do not
            // highlight that term
            if (occur == Occur.MUST_NOT) {
                inIsStopwordRemoved = false;
                inAddHighlights = false;
            }
            // if we have explicit modifiers, no stopword removal is performed
            if (clause instanceof ExtendedBooleanClause
                    && ((ExtendedBooleanClause) clause).hasExplicitModifier()) {
                inIsStopwordRemoved = false;
            }
            newQuery = postProcess(innerQuery, inIsStopwordRemoved,
                    lemmatizationEnabled, inAddHighlights);

            // The following would be true if the node indicated the
            // specification of a
            // strict range comparison (a normal < b or a>b node, for instance)
            if (newQuery instanceof ParametricQuery
                    && occur == Occur.MUST) {
                // Counted before the no-match check below. The merge pass only runs when at least
                // two parametric MUST clauses were produced.
                parametricMusts++;
            }

            // If the query was turned into null (i.e. stopword removal), don't
            // CNF it
            if (newQuery != null) {
                // If we have a MATCH_NO_DOCS inside an AND, then that means
                // the entire AND won't match anything anyways.
                if (newQuery instanceof MatchNoDocsQuery) {
                    // A no-match child under MUST makes the whole conjunction match nothing, so
                    // that child is returned as the result. Under SHOULD or MUST_NOT it
                    // contributes nothing and is dropped.
                    if (occur == Occur.MUST) {
                        return newQuery;
                    } else {
                        continue;
                    }
                }
                BooleanClause newClause = new BooleanClause(newQuery, occur);
                newBooleanQuery.add(newClause);
            }
        }
        // If there are no sub-clauses to the AND, then we return the whole
        // thing as a stop word.
        if (newBooleanQuery.getClauses().length == 0) {
            // Every child was removed, for example as stop words or no-match optionals, so the
            // node itself vanishes and its parent drops it in turn.
            return null;
        }
        // Handle < / > cases - try to concatenate matching "MUST" range
        // queries.
        // Note that 'in toto' results have already been weeded out of
        // newBooleanQuery - never
        // produced to begin with, so we can trust all children of this node to
        // be searchable.
        if (parametricMusts >= 2) {
            // Merges adjacent MUST parametric clauses on the same field when one is a lower bound
            // and the other an upper bound. Example: price >= 10 AND price < 20 becomes one
            // ParametricQuery with the range [10, 20). Only neighbours are merged, so price >= 10
            // AND x AND price < 20 stays as three clauses.
            BooleanClause[] oldClauses = newBooleanQuery.getClauses();

            newBooleanQuery = new BooleanQuery();
            for (int j = 0; j < oldClauses.length; j++) {
                BooleanClause clause1 = oldClauses[j];
                if (clause1.getQuery() instanceof ParametricQuery
                        && clause1.getOccur() == Occur.MUST
                        && (j + 1) < oldClauses.length) {
                    BooleanClause clause2 = oldClauses[j + 1];

                    if (clause2.getQuery() instanceof ParametricQuery
                            && clause2.getOccur() == Occur.MUST) {
                        ParametricQuery pq1 = (ParametricQuery) clause1
                                .getQuery();
                        ParametricQuery pq2 = (ParametricQuery) clause2
                                .getQuery();

                        // The two ranges must match on field for
                        // concatenation to be sensible
                        if (!pq1.getField().equals(pq2.getField())) {
                            // On different fields only clause1 is emitted, and clause2 is
                            // reconsidered as the next j.
                            newBooleanQuery.add(clause1);
                            continue;
                        }

                        // There must be a lower and an upper limit, for a
                        // search range.
                        DecimalRange combinedCondition = null;
                        DecimalCondition c1 = pq1.getCondition(), c2 = pq2
                                .getCondition();
                        if (c1 instanceof DecimalLower
                                && c2 instanceof DecimalUpper) {
                            combinedCondition = new DecimalRange(
                                    (DecimalLower) c1, (DecimalUpper) c2);
                        } else if (c2 instanceof DecimalLower
                                && c1 instanceof DecimalUpper) {
                            combinedCondition = new DecimalRange(
                                    (DecimalLower) c2, (DecimalUpper) c1);
                        }

                        // If the conditions don't match appropriately, don't
                        // concatenate
                        if (combinedCondition == null) {
                            newBooleanQuery.add(clause1);
                            continue;
                        }

                        // Concatenated query using a range condition
                        Query n = new ParametricQuery(pq1.getField(),
                                combinedCondition);
                        // The merged clause consumes both inputs, so j skips clause2.
                        newBooleanQuery.add(n, Occur.MUST);
                        j++;
                        continue;
                    }
                    // next clause is not a parametric MUST; keep both as they are
                    j++;
                    // The neighbour was checked and is not a parametric MUST. Both are emitted,
                    // and clause2 is not used as a merge start.
                    newBooleanQuery.add(clause1);
                    newBooleanQuery.add(clause2);
                    continue;
                }
                newBooleanQuery.add(clause1);
            }
        }
        newBooleanQuery.setBoost(query.getBoost());
        // here we only look for indexation of direct children, as otherwise the
        // score factor of the onion query
        // will be applied later on to untransformed subclauses
        if (query instanceof ExtendedBooleanQuery) {
            List<List<ProximityTerm>> proximityTerms = ((ExtendedBooleanQuery) query)
                    .getProximityTerms();
            List<List<Term[]>> indexingProximityTerms = null;
            if (proximityTerms != null) {
                for (int i = 0; i < proximityTerms.size(); i++) {
                    List<ProximityTerm> pTerms = proximityTerms.get(i);
                    List<Term[]> indexingPTerms = new ArrayList<Term[]>();
                    for (int j = 0; j < pTerms.size(); j++) {
                        Term[] indexingPTerm = pTerms.get(j).computeTerm(
                                isStopwordRemoved, lemmatizationEnabled);
                        if (indexingPTerm != null) {
                            indexingPTerms.add(indexingPTerm);
                        }
                    }
                    // A group reduced below two terms, for example by stop word removal, carries
                    // no proximity and is dropped.
                    if (indexingPTerms.size() > 1) {
                        if (indexingProximityTerms == null) {
                            indexingProximityTerms = new ArrayList<List<Term[]>>();
                        }
                        indexingProximityTerms.add(indexingPTerms);
                    }
                }
            }
            if (indexingProximityTerms != null) {
                ProximityQuery proximityQuery = new ProximityQuery();
                for (int i = 0; i < indexingProximityTerms.size(); i++) {
                    proximityQuery.addTermGroup(indexingProximityTerms.get(i));
                }
                // The proximity query wraps the rebuilt text query and is returned in its place.
                proximityQuery.setTextQuery(newBooleanQuery);
                return proximityQuery;
            }
        }

        return newBooleanQuery;
    }
    
    private Query postProcess(FacetRefineQuery query, boolean highlight) {
        // Facet refinements highlight their term in the _plain summarizer.
        if (highlight) {
            Term t = query.getTerm();
            HighlightSingleTerm ht = new HighlightSingleTerm(t, null);
            parsedQuery.getTermsForSummarizer("_plain").addTerm(ht);
        }
        
        return query;
    }

    private Query postProcess(Query query, boolean isStopwordRemoved,
            boolean lemmatizationEnabled, boolean addHighlights) throws ParseException {
        if (query instanceof MarkupContainsQuery) {
            return query;
        }
        if (query instanceof BooleanQuery) {
            return postProcess((BooleanQuery) query, isStopwordRemoved,
                    lemmatizationEnabled, addHighlights);
        }else if (query instanceof EnhancedPhraseQuery) {
            return postProcess((EnhancedPhraseQuery) query, isStopwordRemoved,
                    lemmatizationEnabled, addHighlights);
        }else if (query instanceof NoLemmaWildcardQuery) {
            return postProcess((NoLemmaWildcardQuery) query);
        }else if (query instanceof NegatedQuery) {
            return postProcess((NegatedQuery) query, lemmatizationEnabled);
        } else if (query instanceof FacetRefineQuery) {
            return postProcess((FacetRefineQuery) query, addHighlights);
        } else {
            return query;
        }
    }

    private Query postProcess(Query query) throws ParseException {
        // Stop word removal is only turned on when the query still has sufficient content under
        // removal, and unknown node kinds count as sufficient. A top-level no-match result is
        // reported as no query.
        Query postProcessed = postProcess(query, enableStopwordRemoval &&
                hasSufficient(query), true, true);
        if (postProcessed instanceof MatchNoDocsQuery) {
            return null;
        }
        return postProcessed;
    }

    /**
     * Check if the query tree satisfies constraints to guarantee at least one 
     * search term hit. A valid query must contain at least one "MUST" search 
     * term hit or must contain optional search term hits only, 
     * @param query
     * @return true if query contains a "MUST" search term hit or contains
     * optional search term hits only
     */
    private static boolean requiresTermHit(Query query){
        // Returns false when the query could match with no positive term hit. That is a
        // NegatedQuery, or a boolean where some non-negated child can match without a hit and no
        // MUST child needs one; termHitSeen marks such a child. Example: (SHOULD x, SHOULD NOT y)
        // gives false, while (MUST x, SHOULD NOT y) gives true.
        if(query instanceof BooleanQuery) {
            boolean termHitSeen = false;
            BooleanQuery booleanQuery = (BooleanQuery) query;
            for (BooleanClause clause : (List<BooleanClause>) booleanQuery.clauses()) {
                if(clause.getOccur()== Occur.MUST_NOT) {
                    continue;
                } // search term hit?
                if(!requiresTermHit(clause.getQuery())) {
                    termHitSeen = true; continue;
                } // must included?
                if(clause.getOccur()==Occur.MUST) 
                    return true; 
            }
            return !termHitSeen; // only optionals included?
        }
        // node only must not? => not valid!
        else if(query instanceof NegatedQuery) 
            return false;
        
        return true; // other...
    }

    private Query parse(QueryNode node) throws QueryNodeException {

        // The order is node processing, conversion to Lucene, then post-processing.
        // Post-processing fills the parsed query's highlight, quicklink, stop word and filter
        // lists as side effects.
        node = new EDAQueryNodeProcessor(this).process(node);
        Query query = Lucene23QueryNodeProcessor.queryNodeToLucene(node);
        query = postProcess(query);
        if (query != null) {

            // add constraints
            if (securityConstraint != null || languageConstraint != null
                    || scalarConstraint != null || seedConstraint != null) {
                // Constraints join as MUST clauses with coord disabled. Each has boost 0, so it
                // filters without changing scores.
                BooleanQuery topQuery = new BooleanQuery(true);
                topQuery.add(new BooleanClause(query, Occur.MUST));

                if (languageConstraint != null)
                    topQuery.add(languageConstraint, Occur.MUST);
                if (scalarConstraint != null) 
                    topQuery.add(scalarConstraint, Occur.MUST);
                if (seedConstraint != null) 
                    topQuery.add(seedConstraint, Occur.MUST);
                if (securityConstraint != null) 
                    topQuery.add(securityConstraint, Occur.MUST);
                query = topQuery;
            } 
            // make sure we only find successful documents in the index
            else if (!requiresTermHit(query)) {
                // Without constraints, a query that can match without a term hit is limited to
                // documents carrying the success status term. That status clause has boost 0.
                BooleanQuery topQuery = new BooleanQuery();
                topQuery.add(query, Occur.MUST);
                            
                TermQuery successQuery = 
                    new TermQuery(DocumentStatus.SUCCESS_TERM);
                successQuery.setBoost(0);
                topQuery.add(successQuery, Occur.MUST);
                query = topQuery;
            }
            
            
            if ( isStaticScoringEnabled()) {
                // Static scoring wraps the constrained query, and the early termination wrapper,
                // when active, goes outermost.
                query = new StaticScoreQuery(query);
            }

            // A timeout of zero or less adds no wrapper.
            if (earlyTerminationTimeout > 0) {
                query = new EarlyTerminationQuery(query, earlyTerminationTimeout, 
                        parsedQuery.getEarlyTerminationIndicator());
            }
        }

        return query;
    }

    public ParsedQuery parseAndExtract(QueryNode queryTree,
            String language, Properties queryProperties) throws QueryNodeException {

        // set options
        options.setQueryProperties(queryProperties);
        options.setQueryLanguage(language);

        // initialize parsed query to capture the structure tree and some more
        parsedQuery = new ParsedQuery(queryTree);
        // parse and extract for real
        if (queryProperties != null) {
            // Each constraint setter resets its constraint first, so a missing property clears one
            // set by an earlier call.
            setLanguageConstraint(queryProperties.getProperty("languageFilter"));
            if (QueryProperties.isDebug()) {
                System.out
                        .println("LinguisticQueryParser: languageConstraint = "
                                + languageConstraint);
            }
            setSeedConstraint(queryProperties.getProperty("seedFilter"));
            if (QueryProperties.isDebug()) {
                System.out
                        .println("LinguisticQueryParser: seedConstraint = "
                                + seedConstraint);
            }
            
    		setScalarConstraint(queryProperties.getProperty("scalarFilter"));
    		if (QueryProperties.isDebug())
    		    System.out.println("LinguisticQueryParser: scalarConstraint = " + scalarConstraint);

            String proximityScoring = queryProperties.getProperty("proximityScoring");
            // Boolean.valueOf gives true only for "true" in any letter case; any other text
            // disables the feature.
            if ( proximityScoring != null)
                setProximityScoringEnabled( Boolean.valueOf(proximityScoring).booleanValue());
            
            String removeStopwords = queryProperties.getProperty("removeStopwords");
            if (removeStopwords != null) {
                setStopwordRemovalEnabled(Boolean.valueOf(removeStopwords)
                        .booleanValue());
            }

            String staticScoring = queryProperties.getProperty("staticScoring");
            if (staticScoring != null) {
                setStaticScoringEnabled(Boolean
                        .valueOf(staticScoring).booleanValue());
            }

            String synonymExpansion = queryProperties
                    .getProperty("synonymExpansion");
            if (synonymExpansion != null) {
                setSynonymExpansionEnabled(Boolean.valueOf(synonymExpansion)
                        .booleanValue());
            }

            String eDiscoveryMode = queryProperties.getProperty("eDiscoveryMode");
            if (eDiscoveryMode != null) {
                setEDiscoveryMode(Boolean.valueOf(eDiscoveryMode).booleanValue());
            }
            // -1 marks a value as not given, so a missing or unparsable value falls back to the
            // collection's query timeout. An explicit 0 disables early termination. Without
            // properties the previous value is kept, which is 0 for a new instance.
            earlyTerminationTimeout = -1;
            String timeoutString = queryProperties.getProperty(
                    "earlyTerminationTimeout");
            if (timeoutString != null) {
                try {
                    earlyTerminationTimeout = Long.valueOf(timeoutString).longValue();
                } 
                catch(NumberFormatException ex) {/* take default */}
            }
            if (earlyTerminationTimeout == -1) {
                CollectionConfiguration cfg = options.getCollectionConfig();
                earlyTerminationTimeout = cfg.getQueryTimeout();
            }
        }
        try {
            // Parsing works on a clone, so node processing does not change the tree kept in
            // parsedQuery.
            Query query= parse(parsedQuery.getQueryTree().cloneTree()); 
            parsedQuery.setQuery(query);
        } catch (CloneNotSupportedException e) {
            String s = QueryNodeUtil.toQueryString(
                    parsedQuery.getQueryTree());
            throw new QueryNodeException(new Message(
                    "S0237E.LUCENE_QUERY_CONVERSION_ERROR", s,
                    e.getLocalizedMessage()));
        }

        QueryProperties.setDebug(System.getProperties().contains("DebugParser"));
        // (the comparison with the old query parser is left out with that parser: it needs the
        // old query grammar, which is not in the program)
        if (QueryProperties.isDebug()) {
            System.out.println("new query: " + parsedQuery.toString());
            System.out.println("QN tree: " + queryTree.toString());
        }
        return parsedQuery;
    }

    /**
     * Creates a parser based on tokenizers and synonym searchers.
     * 
     * @param tokenizerPool tokenizer pool
     * @param synonymIndexSearcher synonym index searcher
     * @param collectionConfig collection configuration
     * @param userSecurityContext user security context
     * @param field default search field
     */
    public LinguisticQueryParser(RuntimeTokenizerPool tokenizerPool,
            SynonymIndexSearcher synonymIndexSearcher,
            CollectionConfiguration collectionConfig, UserSecurityContext userSecurityContext,
            String field) {
        // The default field is _plain when none is given, and a null tokenizer pool falls back to
        // the global one.
        this.field = (field != null) ? field : "_plain";
        this.options.setTokenizerPool((tokenizerPool != null) ? tokenizerPool : GlobalSystem
                .getSingleInstance().getRuntimeTokenizerPool());
        this.options.setCollectionConfig(collectionConfig);
        // Overrides the OR default given at the field declaration.
        this.setDefaultOperator(AND_OPERATOR);
        this.options.setSynonymIndexSearcher(synonymIndexSearcher);

        // set properties defaults
        this.enableProximity = collectionConfig.getProximityScoring();
        // collectionConfig must not be null, since it is read unconditionally. Static scoring is
        // off when no scoring weights are configured.
        ScoringWeights scoring = collectionConfig.getScoringWeights();
        this.enableStaticScore = (scoring==null) ? false : scoring.isStaticScoringEnabled();
        
        this.fieldConfig = new QueryFieldConfiguration(collectionConfig);

        // enable security pre-filtering when secure search mode with
        // pre-filtering is enabled
        if (collectionConfig.isSecureSearch()) {
            // The security constraint is only built for secure search with pre-filtering.
            // Otherwise it stays null and parse adds no security clause.
            if (collectionConfig.isSecureSearchPreFilter()) {
                this.securityConstraint = QueryBuilder
                        .buildSecurity(userSecurityContext);
            } else {
                this.securityConstraint = null;
            }

        }
    }

    /**
     * Type-safe constants on Lucene's Parameter, with AND and OR as the only instances.
     */
    private static final class Operator extends Parameter {

        public static final Operator OR = new Operator("OR");

        public static final Operator AND = new Operator("AND");

        private Operator(String name) {
            super(name);
        }
    }
}
