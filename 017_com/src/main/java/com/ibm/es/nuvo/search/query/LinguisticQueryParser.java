/*
 * Turns a search string into a Lucene query shaped by one collection's field configuration, and
 * fills a ParsedQuery with messages, highlight and quicklink terms, removed stopwords, added
 * synonyms and spell candidates. parseAndExtract creates that ParsedQuery and reads the per-query
 * properties. It then calls parse, which runs the inherited grammar; the grammar calls the
 * overridden get*Query factories, which tokenize text with a pooled tokenizer and build phrase,
 * parametric and boolean nodes. getBooleanQuery also records proximity groups, spell candidates
 * and synonym expansions. postProcess then rewrites the tree, and parse adds the constraint,
 * static-score and early-termination wrappers.
 */
package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.indexer.DocumentStatus;
import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.normalizer.FieldNormalizer;
import com.ibm.es.nuvo.normalizer.LanguageNormalizer;
import com.ibm.es.nuvo.normalizer.MimetypeNormalizer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.search.query.parser.QueryParser;
import com.ibm.es.nuvo.search.query.xpath.XPathQueryParser;
import com.ibm.es.nuvo.search.security.QueryBuilder;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.es.nuvo.search.summarizer.queryterms.HighlightTerm;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerPool;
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
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;

/**
 * The constructor sets AND as the default operator, so unmarked terms are all required. The parser
 * keeps per-call state in parsedQuery, options and the constraint fields, and each parseAndExtract
 * call overwrites that state.
 */
public class LinguisticQueryParser extends QueryParser {
   
	// Options of query parser
	public static class Options {
		/**
		 * These collaborators and per-query settings are read when getFieldQuery and
		 * addSiteHighlighting tokenize text, and they are handed on to the XPath parser. The outer
		 * parser owns one instance, and each parseAndExtract call replaces its properties and
		 * language.
		 */
		private CollectionConfiguration collectionConfig;
		private TokenizerPool tokenizerPool;
		private SynonymIndexSearcher synonymIndexSearcher;
		private Properties queryProperties; 
		private String queryLanguage;
		
		public CollectionConfiguration getCollectionConfig() {
			return collectionConfig;
		}
		public TokenizerPool getTokenizerPool() {
			return tokenizerPool;
		}
		public SynonymIndexSearcher getSynonymIndexSearcher() {
			return synonymIndexSearcher;
		}
		public Properties getQueryProperties() {
			return queryProperties;
		}
		public String getQueryLanguage() {
			return queryLanguage;
		}
		public void setCollectionConfig(CollectionConfiguration config) {
			collectionConfig = config;
		}
		public void setTokenizerPool(TokenizerPool tokenizerPool) {
			this.tokenizerPool = tokenizerPool;
		}
		public void setSynonymIndexSearcher(SynonymIndexSearcher synonymIndexSearcher) {
			this.synonymIndexSearcher = synonymIndexSearcher;
		}
		public void setQueryProperties(Properties queryProperties) {
			this.queryProperties = queryProperties;
		}
		public void setQueryLanguage(String queryLanguage) {
			this.queryLanguage = queryLanguage;
		}

		/**
		 * Clone this configuration for XPath. The cloned copy disables early
		 * termination, static scoring and the summarizer, and drops the
		 * language and scalar filters.
		 * @return cloned copy for XPath.
		 */
		public Options cloneForXPath() {
			// The collection configuration, tokenizer pool, synonym searcher and language are
			// passed on by reference, so the XPath parse shares them with this parser.
			Options options = new Options();
			options.setCollectionConfig(getCollectionConfig());
			options.setTokenizerPool(getTokenizerPool());
			options.setSynonymIndexSearcher(getSynonymIndexSearcher());
			options.setQueryLanguage(getQueryLanguage());
			// Missing query properties start from an empty set. The clone keeps the caller's properties
			// unchanged, while the configuration, pool and synonym searcher are shared.
			Properties newProperties = getQueryProperties() != null ?
				(Properties)getQueryProperties().clone() : new Properties();
			// "0" is set rather than removed on purpose. In parseAndExtract a missing or
			// unparseable timeout falls back to the collection's configured default, but an
			// explicit "0" parses as 0, and parse only adds an EarlyTerminationQuery when the
			// value is above zero.
			newProperties.setProperty("earlyTerminationTimeout", "0"); 
			newProperties.setProperty("staticScoring", Boolean.toString(false));
			// When parseAndExtract reads these absent keys, setLanguageConstraint and
			// setScalarConstraint receive null and leave no filter on the query.
			newProperties.remove("languageFilter");
			newProperties.remove("scalarFilter");
			newProperties.setProperty("disableSummarizer", Boolean.toString(true));
			options.setQueryProperties(newProperties);
			return options;
		}
	}

	/**
	 * This single instance is reused by every call. parseAndExtract overwrites its properties and
	 * language, and cloneForXPath copies it for nested XPath queries.
	 */
	private Options options = new Options();
    
	/**
	 * This analyzer is only handed to the superclass constructor. Field text is tokenized here
	 * through the tokenizer pool in getFieldQuery instead.
	 */
	private static Analyzer dummyAnalyzer = new SimpleAnalyzer();
	
    /**
     * parseAndExtract creates this object before calling parse. The factory methods and every
     * postProcess overload append messages, fields, stopwords, synonyms, filter terms and
     * highlight terms to it, so running them before it exists fails on a null reference.
     */
    private ParsedQuery parsedQuery;
    /**
     * This is built once in the constructor from the collection configuration. It answers every
     * per-field question: searchable, tokenized, parametric, decimal or date, case sensitivity,
     * boost and lemmatization.
     */
    private QueryFieldConfiguration fieldConfig;
    
    private boolean isFilterTerm(Term term) {
        // Filter terms are never lemmatized, never stopword-removed, never spell-suggested or
        // synonym-expanded, and they are collected into parsedQuery's filter terms.
        return fieldConfig.isFilter(term.field());
    }
    
    private boolean isExactTerm(Term term) {
        // A term on a non-tokenized field is matched exactly, so it is excluded from lemmatization
        // and from proximity groups.
        return !fieldConfig.isTokenized(term.field());
    }
    
    /**
     * checks if a term on a given field should be put inside a phrase
     */
    private boolean isSearchableField(String field) {
        // The superclass's default field (the constructor's fieldName, or "_plain") always counts
        // as searchable, whatever fieldConfig says about it.
        return super.getField().equals(field) || fieldConfig.isFieldSearchable(field);
    }
    
    /**
     * sets the boost of a query on a given field
     */
    private void setFieldBoost(String field, Query query) {
        // If the configuration gives the field no boost, the query keeps the boost it already has.
        Float boost = fieldConfig.getFieldBoost(field);
        if (boost != null) {
            query.setBoost(boost);
        }
    }
    
    /**
     * Limit on query expansion
     */
    public static int QUERY_EXPANSION_LIMIT = BooleanQuery.getMaxClauseCount();
    
    // Generate proximity scoring information        
    private boolean enableProximity = true;
    
    // Static scoring
    private boolean enableStaticScore = true;

    // Expand synonyms
    private boolean enableSynonymExpansion = true;

    /**
     * parseAndExtract can override this setter and the two that follow from query properties. The
     * new value stays on the instance and applies to later calls whose properties do not set it
     * again.
     */
    public void setProximityScoringEnabled(boolean enableProximity) {
        this.enableProximity = enableProximity;
    }

    public void setStaticScoringEnabled(boolean enabled) {
        this.enableStaticScore = enabled;
    }

    public void setSynonymExpansionEnabled(boolean enableSynonymExpansion) {
		this.enableSynonymExpansion = enableSynonymExpansion;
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

	/**
     * Changes the query language
     */
    public void setQueryLanguage(String queryLanguage) {
       // The language is stored in options and handed to the tokenizer with every text it
       // processes, and it is also copied into the XPath options.
       options.setQueryLanguage(queryLanguage);
    }
    
    /** 
     * Changes the synonym searcher
     */
    public void setSynonymSearcher(SynonymIndexSearcher synonymSearcher) {
        options.setSynonymIndexSearcher (synonymSearcher);
    }
    
    /**
     * Changes the scalar constraint on the query
     */
    void setScalarConstraint(String uri) {
        // The old constraint is cleared first, so passing null removes any scalar filter left from
        // a previous call.
        scalarConstraint = null;
        if (uri == null) {
            return;
        }
        Query query = new TermQuery(new Term("uri", uri));
        // A boost of 0 lets the uri clause restrict matches without adding to the score. parse
        // attaches it as a MUST clause.
        query.setBoost(0.0f);
        scalarConstraint = query;
    }
        
    /**
     * Changes the language filter on the query
     */
    void setLanguageConstraint(String languageFilter) {
        languageConstraint = null;
        if (languageFilter == null) {
            return;
        }
        // The filter is a comma-separated list, and each language is normalized before it becomes
        // a term. For example, "en,de" becomes two SHOULD term queries on "language" in one
        // coord-disabled boolean query.
        StringTokenizer tok = new StringTokenizer(languageFilter, ",");
        BooleanQuery boolQ = new BooleanQuery(true);
        while (tok.hasMoreElements()) {
            String lang = (String) tok.nextToken();
            lang = LanguageNormalizer.normalize(lang);
            boolQ.add(new TermQuery(new Term("language", lang)), 
                    BooleanClause.Occur.SHOULD);
        }
        // An empty string or a string made only of commas yields no tokens, so the constraint
        // stays null and the query is not filtered by language.
        if (boolQ.getClauses().length == 0) {
            return;
        }
        // A single language is unwrapped to its bare TermQuery, which avoids a one-clause boolean.
        // The chosen query gets boost 0, so it filters without scoring.
        Query query = boolQ.getClauses().length == 1 ?
           boolQ.getClauses()[0].getQuery() : boolQ;
        query.setBoost(0.0f);           
        languageConstraint = query;
    }

    // timeout value for query processing. A value of '0' means that no
    // timeout will be in place.
    private long earlyTerminationTimeout = 0L;
    
    // Security restrictions on the search
    private Query securityConstraint;
    
    // Language restrictions on the search
    private Query languageConstraint;
    
    // Restriction on the URI of the scalar info
    private Query scalarConstraint;
 
    //returns a parametric query by parsing the query string wrt collection
    @Override
    protected Query getParametricQuery(String field, CompareOperator comp, String value)
            throws ParseException {
        // The field must be configured as parametric. Otherwise the comparison is reported as
        // message S0232E with the field and operator, and the clause becomes a MatchNoDocsQuery,
        // which postProcess later drops or propagates.
        if (!fieldConfig.isParametric(field)) {
            // this is not a parametric field
            Message msg = new Message("S0232E.INVALID_PARAMETRIC_TERM");
            msg.addArgument(field);
            msg.addArgument(comp.toString());
            parsedQuery.getMessages().add(msg);
            return new MatchNoDocsQuery();
        }
        DecimalCondition cond = null;
        if (fieldConfig.isDecimal(field)) {
            try {
                // The value is parsed with the field's configured precision. GE and GT become
                // DecimalLower bounds (inclusive and exclusive), LE and LT become DecimalUpper
                // bounds, and EQ and NE become equality conditions.
                Decimal decValue = Decimal.parseDecimal(
                        value, fieldConfig.getDecimalPrecision(field));
                if (comp.equals(CompareOperator.EQ)) {
                    cond = new DecimalEquals(decValue);
                } else if (comp.equals(CompareOperator.NE)) {
                    cond = new DecimalNotEquals(decValue);
                } else if (comp.equals(CompareOperator.GE)) {
                    cond = new DecimalLower(decValue, true);
                } else if (comp.equals(CompareOperator.GT)) {
                    cond = new DecimalLower(decValue, false);
                } else if (comp.equals(CompareOperator.LE)) {
                    cond = new DecimalUpper(decValue, true);
                } else if (comp.equals(CompareOperator.LT)) {
                    cond = new DecimalUpper(decValue, false);
                }
            } catch (NumberFormatException e) {
                // ignore and return empty query
                Message msg = new Message("S0230E.INVALID_DECIMAL_VALUE");
                msg.addArgument(field);
                msg.addArgument(value);
                parsedQuery.getMessages().add(msg);
                return new MatchNoDocsQuery();
            }
        } else if (fieldConfig.isDate(field)) {
            try {
                // When needsRounding() is true, EQ and NE compare against an inclusive range from
                // date() to roundUp(). Among the one-sided operators, GT and LE take roundUp() as
                // their bound, while GE and LT take date().
                Iso8601Date isoDate = Iso8601Date.parse(value);
                if (comp.equals(CompareOperator.EQ)) {
                    if(isoDate.needsRounding())
                        cond = new DecimalRange(isoDate.date(), true, 
                            isoDate.roundUp(), true);
                    else
                        cond = new DecimalEquals(isoDate.date());
                } else if(comp.equals(CompareOperator.NE)) {
                    if(isoDate.needsRounding())
                        cond = new DecimalNotInRange(isoDate.date(), true, 
                            isoDate.roundUp(), true);
                    else
                        cond = new DecimalNotEquals(isoDate.date());
                } else if (comp.equals(CompareOperator.GE)) {
                    cond = new DecimalLower(isoDate.date(), true);
                } else if (comp.equals(CompareOperator.GT)) {
                    cond = new DecimalLower(isoDate.roundUp(), false);
                } else if (comp.equals(CompareOperator.LE)) {
                    cond = new DecimalUpper(isoDate.roundUp(), true);
                } else if (comp.equals(CompareOperator.LT)) {
                    cond = new DecimalUpper(isoDate.date(), false);
                }
            } catch (java.text.ParseException e) {
                // ignore and return empty query
                Message msg = new Message("S0231E.INVALID_DATE_VALUE");
                msg.addArgument(field);
                msg.addArgument(value);
                parsedQuery.getMessages().add(msg);
                return new MatchNoDocsQuery();
            }
        } else {
            // A field that is parametric but neither decimal nor date gets no message and simply
            // matches nothing.
            return new MatchNoDocsQuery();
        }
        // The field is recorded as a query field only when a condition was actually built.
        parsedQuery.addQueryField(field);
        return new ParametricQuery(field, cond);
    }
    
    
    @Override
    protected Query getRangeQuery(String field, String part1, String part2, 
        boolean inclusive) throws ParseException {
        // The field name is normalized first, so the searchability, parametric and case lookups
        // all use the canonical name.
        field = FieldNormalizer.normalize(field);
        if (!isSearchableField(field)) {
            // convert to a parametric range query
            if (fieldConfig.isParametric(field)) {
                // A range on a parametric, non-searchable field is split into a lower and an upper
                // comparison. Each one is validated on its own, so an invalid bound adds its own
                // error message before its MatchNoDocsQuery is returned.
                Query q1 = getParametricQuery(field, 
                    inclusive ? CompareOperator.GE : CompareOperator.GT, part1);
                Query q2 = getParametricQuery(field, 
                    inclusive ? CompareOperator.LE : CompareOperator.LT, part2);
                if (q1 instanceof MatchNoDocsQuery) {
                    return q1;
                }
                if (q2 instanceof MatchNoDocsQuery) {
                    return q2;
                }
                // compose the parametric query manually for a range query
                try {
                    // The casts rely on getParametricQuery mapping GE and GT to DecimalLower and
                    // LE and LT to DecimalUpper, which holds for both decimal and date fields. Any
                    // exception while combining the bounds yields MatchNoDocsQuery with no
                    // message.
                    return new ParametricQuery(field, 
                        new DecimalRange((DecimalLower) ((ParametricQuery) q1).
                            getCondition(), 
                        (DecimalUpper) ((ParametricQuery) q2).getCondition()));
                } catch (Exception e) {
                    return new MatchNoDocsQuery();
                }
            } else {
                // a non-searchable field, ignore it and return empty query
                Message msg = new Message("S0229E.INVALID_TEXT_TERM");
                msg.addArgument(field);
                // The message quotes the range back in query syntax: "[a TO b]" when inclusive and
                // "{ a TO b}" when exclusive.
                msg.addArgument((inclusive ? "[" : "{ ") + part1 + " TO " + 
                        part2 + (inclusive ? "]" : "}"));
                parsedQuery.getMessages().add(msg);
                return new MatchNoDocsQuery();
            }
        }
        parsedQuery.addQueryField(field);
        if (!fieldConfig.isCaseSensitive(field)) {
            // Both bounds go through the same case normalization that indexing applies to
            // case-insensitive fields. setLength(0) resets the shared buffer, so part2 is not
            // appended after part1.
            NormalizedStringBuffer normalizer = new NormalizedStringBufferType2();
            part1 = normalizer.append(part1).toString();
            normalizer.setLength(0);
            part2 = normalizer.append(part2).toString();
        }
        // Range terms are compared as literal strings and never lemmatized, and the field's boost
        // is applied.
        Query q = new NoLemmaRangeQuery(new Term(field, part1), 
            new Term(field, part2), inclusive);
        setFieldBoost(field, q);
        return q;
    }
    
    @Override
    protected Query getFuzzyQuery(String field, String termStr, float minSimilarity)
	    throws ParseException {
        // Fuzzy terms follow the same checks as range text: a non-searchable field is reported and
        // matches nothing, and a case-insensitive field has its term normalized. The prefix length
        // comes from the superclass setting.
        field = FieldNormalizer.normalize(field);
        if (!isSearchableField(field)) {
            // a non-searchable field, ignore it and return empty query
            Message msg = new Message("S0229E.INVALID_TEXT_TERM");
            msg.addArgument(field);
            msg.addArgument(termStr);
            parsedQuery.getMessages().add(msg);
            return new MatchNoDocsQuery();
        }
        parsedQuery.addQueryField(field);
        if (!fieldConfig.isCaseSensitive(field)) {
            NormalizedStringBuffer normalizer = new NormalizedStringBufferType2();
            termStr = normalizer.append(termStr).toString();
        }
        Query q = new NoLemmaFuzzyQuery(new Term(field, termStr), minSimilarity,
                super.getFuzzyPrefixLength());
        setFieldBoost(field, q);
        return q;
    }
    
    
    @Override
    protected Query getWildcardQuery(String field, String termStr) throws ParseException {
        // A wildcard on a tokenized field is sent through getFieldQuery with no offsets and
        // attached set, so the wildcard text is split by the same tokenizer as ordinary text. A
        // wildcard on an untokenized field stays one literal pattern.
        field = FieldNormalizer.normalize(field);
        if (!isSearchableField(field)) {
            // a non-searchable field, ignore it and return empty query
            Message msg = new Message("S0229E.INVALID_TEXT_TERM");
            msg.addArgument(field);
            msg.addArgument(termStr);
            parsedQuery.getMessages().add(msg);
            return new MatchNoDocsQuery();
        }
        if (!fieldConfig.isTokenized(field)) {
            return getUntokenizedWildcardQuery(field, termStr);
        }
        return getFieldQuery(field, termStr, -1, -1, true);
    }
    
    // builds a wildcard query on a non-tokenized field; a pure wildcard
    // yields no query
    private Query getUntokenizedWildcardQuery(String field, String termStr) {
    	// A term made only of wildcard characters would match every value, so it returns null
    	// before the field is recorded.
    	if (WildcardPhraseQuery.isPureWildcard(termStr)) {
    		return null;
    	}
        parsedQuery.addQueryField(field);
        if (!fieldConfig.isCaseSensitive(field)) {
            NormalizedStringBuffer normalizer = new NormalizedStringBufferType2();
            termStr = normalizer.append(termStr).toString();
        }
        Query q = new NoLemmaWildcardQuery(new Term(field, termStr));
        setFieldBoost(field, q);
        return q;
    }
    
    
    @Override
    protected Query getPrefixQuery(String field, String termStr) throws ParseException {
        // A prefix such as "abc" becomes "abc*" and takes the wildcard path, including its
        // searchability check and its split between tokenized and untokenized fields.
        return getWildcardQuery(field, termStr + '*');
    }
    
    
    @Override
    protected Query getFieldQuery(String field, String queryText, int start, 
            int end, boolean attached) throws ParseException {
        // A text term on a non-searchable parametric field is treated as an equality test. For
        // example, a term of 10 on such a decimal field becomes a ParametricQuery with
        // DecimalEquals(10).
        field = FieldNormalizer.normalize(field);
        if (!isSearchableField(field)) {
            // a non-searchable field, ignore it and return empty query or
            // parametric query if it is parametric
            if (fieldConfig.isParametric(field)) {
                return getParametricQuery(field, CompareOperator.EQ, queryText);
            } else {
                Message msg = new Message("S0229E.INVALID_TEXT_TERM");
                msg.addArgument(field);
                msg.addArgument(queryText);
                parsedQuery.getMessages().add(msg);
                return new MatchNoDocsQuery();
            }
        }
        // is this a wildcard query on a non-tokenized field?
        if (!fieldConfig.isTokenized(field)
                && ((queryText.indexOf('*') >= 0) || (queryText.indexOf('?') >= 0))) {
            return getUntokenizedWildcardQuery(field, queryText);
        }
        parsedQuery.addQueryField(field);
        // Language and doctype values are normalized the same way they are indexed. A doctype with
        // no known MIME mapping is simply lowercased.
        if ("language".equals(field)) {
            queryText = LanguageNormalizer.normalize(queryText);
        } else if ("doctype".equals(field)) {
            String mimeType = MimetypeNormalizer.normalize(queryText);
            if (mimeType != null) {
                queryText = mimeType;
            } else {
                queryText = queryText.toLowerCase();
            }
        }
        ArrayList<ExtendedTermQuery> terms = new ArrayList<ExtendedTermQuery>();
        // An untokenized field yields exactly one term for the whole text, case-normalized unless
        // the field is case-sensitive, and it keeps the caller's start and end offsets.
        if (!fieldConfig.isTokenized(field)) {
            if (!fieldConfig.isCaseSensitive(field)) {
                NormalizedStringBuffer normalizer = new NormalizedStringBufferType2();
                queryText = normalizer.append(queryText).toString();
            }
            ExtendedTermQuery term = new ExtendedTermQuery(field, queryText);
            term.setBegin(start);
            term.setEnd(end);
            terms.add(term);          
        } else {
            Tokenizer tokenizer = null;
            try {
            	// A tokenizer is borrowed per call for this collection. The handler appends one
            	// ExtendedTermQuery per token to terms, starting from offset start and marking
            	// lemmatization per the field's setting.
            	tokenizer = options.getTokenizerPool().aquire(options.getCollectionConfig().getId());
            	tokenizer.process(new QueryTokenizationHandler(field, start, terms, fieldConfig.isLemmatized(field)), 
                		new TokenizerProcessInput(queryText, null, options.getQueryLanguage()));
                // Text that produces no tokens gives null instead of an empty phrase. The finally
                // block still returns the tokenizer to the pool on this path and when tokenization
                // throws.
                if (terms.size() == 0) {
                    // no tokens produced, return an empty query
                    return null;
                }
            } catch (TokenizerException e) {
                // A tokenizer failure is rethrown as the parser's ParseException with the original
                // exception kept as its cause, so callers see one exception type.
                ParseException pe = new ParseException("Tokenization of query term " + 
                		"\"" + queryText + "\" failed. ");
                pe.initCause(e);
                throw pe;
            } finally {
            	if (tokenizer != null) {
            		options.getTokenizerPool().release(tokenizer);
            	}
            }
        }      
        // Even a single token is wrapped in an EnhancedPhraseQuery. Later stages tell an
        // auto-quoted single term apart from a real phrase by the term count and the auto-quote
        // flag.
        EnhancedPhraseQuery phrase = new EnhancedPhraseQuery(terms, attached);
        setFieldBoost(field, phrase);
        return phrase;
    }
    
    @Override
    protected Query getFieldQuery(String field, String queryText, int slop, int start,
            int end, boolean attached) throws ParseException {
        // The slop only takes effect when the delegate built a phrase. Parametric, wildcard, empty
        // and null results are returned untouched.
        Query query = getFieldQuery(field, queryText, start, end, attached);
        if (query instanceof EnhancedPhraseQuery) {
            EnhancedPhraseQuery phrase = (EnhancedPhraseQuery) query;
             phrase.setSlop(slop);
         }
        return query;
    }
    
    /**
     * Builds the query for a synonym and marks it as such.
     */
    protected Query getSynonymQuery(String field, String queryText, boolean isPhrase) throws ParseException {
    	// Synonym text is tokenized like user text on the same field, with no offsets and not
    	// attached.
    	Query query = getFieldQuery(field, queryText, -1, -1, false);
        if (query instanceof EnhancedPhraseQuery) {
        	EnhancedPhraseQuery phrase = (EnhancedPhraseQuery) query;
        	// do not allow deviation on phrase
        	if(isPhrase)
        		phrase.setSlop(0);
           	// The synonym mark makes postProcess leave these terms out of quicklinks while still
           	// collecting them for highlighting.
           	phrase.setSynonym();
        }
        return query;
    }
    
    @Override
    protected Query getBooleanQuery(Vector clauses, boolean disableCoord)
 		throws ParseException {
	    // Returning null for an empty clause list means the caller gets no query at all instead of
	    // an empty boolean.
	    if (0 == clauses.size()) {
	   	  return null;
	    }
	    // find phrases which should have higher slop
	    List<List<ProximityTerm>> proxGroups = null;
	    // Proximity groups and spell candidates are computed from the clauses before synonym
	    // expansion, so they only ever describe what the user typed.
	    if(isProximityScoringEnabled()) {
	    	proxGroups = findLexicalAffinities(clauses);
	    }
	    // find spell suggestion candidates
	    findSpellSuggestions(clauses);
	
	    // expand synonyms
        if (isSynonymExpansionEnabled() && options.getSynonymIndexSearcher() != null) {
                // Expansion may replace clauses with OR groups and remove clauses covered by a
                // multi-term synonym, so the list is reassigned.
                clauses = expandSynonyms(clauses);
        }

	    // little detail -- a single boolean clause with MUST_NOT must be converted
	    // to a must at the end
	    if (1 == clauses.size()) {
	   	  // A query consisting only of a prohibited clause, such as "-foo", would match nothing as
	   	  // a Lucene boolean. It is therefore turned into a required NegatedQuery(foo), which
	   	  // requiresTermHit and parse later pair with a document-status term.
	   	  ExtendedBooleanClause clause = (ExtendedBooleanClause) clauses.elementAt(0);
		  if (BooleanClause.Occur.MUST_NOT == clause.getOccur()) {
			 clause.setQuery(new NegatedQuery(clause.getQuery()));
			 clause.setOccur(BooleanClause.Occur.MUST);
		  }
	    }
	
	    // convert to Extended BooleanQuery
	    ExtendedBooleanQuery booleanQuery = new ExtendedBooleanQuery(disableCoord);
	    for (int i = 0 ; i < clauses.size(); i++) {
	      booleanQuery.add((ExtendedBooleanClause) clauses.elementAt(i));
	    }
	    
	    // set the lexical affinities for later rewriting
	    if(proxGroups != null) {
	    	// The groups are stored on the query rather than applied here.
	    	// postProcess(BooleanQuery) turns them into a ProximityQuery once stopword removal and
	    	// lemmatization are known.
	    	booleanQuery.setProximityTerms(proxGroups);
	    }
	    
	    return booleanQuery;
    }
    
    
    @Override
    protected Query getOpaqueQuery(String schema, String value) throws ParseException {
    	// Only the "xpath" schema is handled here. Its value is parsed by a pooled
    	// XPathQueryParser with the cloned, filter-free options, and the parser goes back to the
    	// pool even when parsing throws.
    	if("xpath".equals(schema)) {
    		XPathQueryParser xqp = null;
    		try {
    			xqp = XPathQueryParser.requestParser();
    			return xqp.parse(value, options.cloneForXPath());
    		} finally {
	    		if (xqp != null) {
	    			XPathQueryParser.releaseParser(xqp);
	    		}
    		}
    	}
    	else {
    		return super.getOpaqueQuery(schema ,value);
    	}
    }
    
    /**
     * This scans the clauses for runs of consecutive candidates on one field. A candidate is a
     * clause that is not MUST_NOT and whose query is a single-term phrase that is not a wildcard,
     * not a filter and not on an untokenized field. A run of two or more candidates becomes a
     * group, and the method returns null when no group forms.
     */
    List<List<ProximityTerm>> findLexicalAffinities(Vector<ExtendedBooleanClause> clauses) {
    	List<List<ProximityTerm>> proxGroups  = null;
    	List<ProximityTerm> proxGroup = null;
    	ExtendedTermQuery firstTerm = null;
    	boolean lemmatizeFirstTerm = false;
    	boolean requiredFirstTerm = false;
    	for(int i = 0; i < clauses.size(); i++) {
    		ExtendedTermQuery currentTerm = null;
    		boolean lemmatizeCurrent = false;
    		boolean requiredCurrent = false;
   			ExtendedBooleanClause clause = clauses.get(i);    			
    		// skip negated queries without a doubt
    		if(clause.getOccur() != BooleanClause.Occur.MUST_NOT) {
	    		if(clause.getQuery() instanceof EnhancedPhraseQuery) {
	    			EnhancedPhraseQuery q = (EnhancedPhraseQuery) clause.getQuery();    		
	    			ArrayList<ExtendedTermQuery> terms = q.getTerms();
	    			// one term and not a wildcard?
	    			if(terms.size() == 1) {
	    				ExtendedTermQuery term = terms.get(0);
		    			if(!(term.isWildcard() || isFilterTerm(term.getTerm()) || isExactTerm(term.getTerm()))) {
		        			// Auto-quoted single terms are lemmatized in the proximity group. A
		        			// term is required if it was explicitly quoted or its clause carries
		        			// an explicit modifier.
		        			currentTerm = term;
		        			// we always lemmatize auto quoted fields
		        			lemmatizeCurrent = q.isAutoQuote();
		        			// if explicitly quoted, all terms are required
		        			requiredCurrent = !q.isAutoQuote() || clause.hasExplicitModifier();
		    			}
	    			}
	    		}    			
    		}
    		// not on the same query or not suitable query over same field    		
    		if((firstTerm != null) && 
    				(currentTerm == null ||
    				 !(firstTerm.getTerm().field().equals(currentTerm.getTerm().field())))) {
    			// end group    				
    			if(proxGroup != null) {
    				// A group closes when a non-candidate clause or a candidate on another field
    				// follows. For example, the clauses a b -c d e on one field give
    				// [[a,b],[d,e]].
    				if(proxGroups == null) {
    					proxGroups = new ArrayList<List<ProximityTerm>>();
    				}
    				proxGroups.add(proxGroup);    					
    				proxGroup = null;
    			}
    			// new base
				firstTerm = null;
    		}
    		if(currentTerm != null) {
    			// The first candidate after a break only becomes the base. The group list is
    			// created when a second candidate on the same field arrives, and the base is
    			// inserted first, so a lone candidate never forms a group.
    			if(firstTerm == null) {
    				firstTerm = currentTerm;
    				lemmatizeFirstTerm = lemmatizeCurrent;
    				requiredFirstTerm = requiredCurrent;
				}
    			else {
					if(proxGroup == null) {
						proxGroup = new ArrayList<ProximityTerm>(); 
						proxGroup.add(new ProximityTerm(firstTerm, lemmatizeFirstTerm, requiredFirstTerm));
					}
					proxGroup.add(new ProximityTerm(currentTerm, lemmatizeCurrent, requiredCurrent));    					
    			}
    		}
    	}
		// finish up open group
		if(proxGroup != null) {
			if(proxGroups == null) {
				proxGroups = new ArrayList<List<ProximityTerm>>();
			}
			proxGroups.add(proxGroup);
		}
    	return proxGroups;
    }

    /*
     * Checks if the given term is a wildcard term containing a single N-gram. 
     * Returns the corresponding term without the wildcard symbol if the above 
     * condition is met and null otherwise.
     */    
    Term singleCharNgramWildcard(ExtendedTermQuery term) {
        // For a wildcard n-gram term this drops the final character of the text. A three-character
        // text yields its first two characters, while a text of one character or less gives null.
        if (term.isWildcard() && term.isNgram()) {
            String termText = term.getTerm().text();
            int termLength = termText.length();
            if (termLength > 1) {
                return new Term(term.getTerm().field(), 
                        termText.substring(0, termLength-1));
            }
        }
        return null; 
    }
    
    /*
     * Returns the term to be synonym expanded for a particular boolean clause
     * or null if no synonym expansion is required
     */
    Term termForSynonymExpansion(ExtendedBooleanClause clause) {
    	// A clause qualifies only when it has no explicit modifier and is an auto-quoted
    	// single-term phrase with slop 0 on a non-filter field. A wildcard term qualifies only in
    	// its single n-gram form.
    	if(clause.hasExplicitModifier()) {
    		return null;
    	}
   		Query query = clause.getQuery();
   		if(!(query instanceof EnhancedPhraseQuery)) {
   			return null;
   		}
   		EnhancedPhraseQuery phraseQuery = (EnhancedPhraseQuery)query;
   		// Only consider implicit phrases
   		if(phraseQuery.getSlop() != 0 || !phraseQuery.isAutoQuote()) {
   			return null;
   		}
   		ArrayList<ExtendedTermQuery> terms = phraseQuery.getTerms();
   		// Only consider single terms 
   		if(terms.size() != 1) {
   			return null;
   		}
   		ExtendedTermQuery term = terms.get(0);
   		// Skip filter terms
   		if(isFilterTerm(term.getTerm())) {
   			return null;
   		}
   		if(term.isWildcard()) {
            Term singleCharTerm = singleCharNgramWildcard(term); 
            if(singleCharTerm != null)
                return singleCharTerm;
            else
            	return null;
   		}
   		return term.getTerm();   		
    }
    
    /*
     * Returns the phrase term to be synonym expanded for a particular boolean clause
     * or null if no synonym expansion is required
     */
    Term phraseForSynonymExpansion(ExtendedBooleanClause clause) {
    	// A clause qualifies when it has no explicit modifier and is either an explicitly quoted
    	// phrase or an auto-quoted phrase of two or more terms. Auto-quoted single terms are left
    	// to termForSynonymExpansion.
    	if(clause.hasExplicitModifier()) {
    		return null;
    	}
   		Query query = clause.getQuery();
   		if(!(query instanceof EnhancedPhraseQuery)) {
   			return null;
   		}
   		EnhancedPhraseQuery phraseQuery = (EnhancedPhraseQuery)query;
   		
   		ArrayList<ExtendedTermQuery> terms = phraseQuery.getTerms();
   		
   		// Auto quoted phrases need 2 or more terms
   		if(phraseQuery.isAutoQuote() && terms.size()< 2) {
   			return null;
   		}
   		   		
   		// Skip filter terms
   		if(isFilterTerm(terms.get(0).getTerm())) {
   			return null;
   		}
   		
   		// Skip to standard expansion if there is a wild card term
   		for(int i = 0; i < terms.size(); i++) {
	   		// Any wildcard disqualifies the phrase, except that a one-term explicit phrase whose
	   		// term is a single n-gram wildcard can still be looked up in its trimmed form.
	   		if(terms.get(i).isWildcard()) {
	   			//See anything to process?
	   			if(terms.size() == 1) {
	   				Term singleCharTerm = singleCharNgramWildcard(terms.get(i)); 
		            if(singleCharTerm != null) {
		                return singleCharTerm;
		            }
	   			}
	   			return null;
	   		}    		   		
   		}    		
   		
   		// Create phrase dropping any N-Gram tokenizer cruft.
   		StringBuffer buffer = new StringBuffer();
   		
   		// Consecutive n-gram tokens overlap, so only the first one of a run is taken whole and
   		// each later one adds just its last character. For example, "AB", "BC", "CD" rebuild to
   		// "ABCD".
   		ExtendedTermQuery term0 = terms.get(0);
   		if(term0.isNgram()) {
   			buffer.append(terms.get(0).getTerm().text().trim());
   		}
   		else {
   			buffer.append(terms.get(0).getTerm().text());
   		}
   		
   		boolean isPrevNgram = terms.get(0).isNgram();
   		for(int i = 1; i < terms.size(); i++) {
   			ExtendedTermQuery term = terms.get(i);
   			String termText = term.getTerm().text();
   			if(term.isNgram()) {
   				if(!isPrevNgram) {
   					buffer.append(termText.trim());									   					
   				}
   				else {
   					buffer.append(termText.substring(termText.length()-1).trim());
   				}
   				isPrevNgram = true;
   			}
   			else {
   				// Add space if it is not to part of ngram
   				if(!isPrevNgram && term.isSeparated()) {    						
   					buffer.append(" ");
   				}
   				buffer.append(termText);
   				isPrevNgram = false;
   			}
   		}
   		
   		return new Term(terms.get(0).getTerm().field(), buffer.toString());    		   		
    }
    
    
    @SuppressWarnings("unchecked")
    private Vector expandSynonyms(Vector<BooleanClause> clauses) throws ParseException {    	
    	// The flags record clauses swallowed by a multi-term synonym match. They are removed only
    	// after the scan, so the indices used during the scan stay valid.
    	boolean[] mustRemove = new boolean[clauses.size()];
    	SynonymIndexSearcher synSearcher = options.getSynonymIndexSearcher();
   		/*
	     * Iterate over the clauses and collect candidate phrase   
	     */
	    for (int i = 0; i < clauses.size(); i++) {
	    	mustRemove[i] = false;
	   		ExtendedBooleanClause clauseAtI = (ExtendedBooleanClause)clauses.get(i);
   			// First the whole phrase is looked up. On a hit, each synonym becomes an exact phrase,
   			// and the original clause, switched to SHOULD, is ORed with them. The combined group
   			// takes over the original occur and modifier, so "laptop computer" with synonym
   			// "notebook" becomes ("notebook" OR "laptop computer").
   			Term phrase = phraseForSynonymExpansion(clauseAtI);
    		if(phrase != null) {
   				String[] synonyms = synSearcher.getSynonyms(phrase.text());
    		    if(debug) {
    			    System.out.print("synonym phrase candidate: \"" + phrase.text() + "\" -> ");
    			    System.out.print("[");
    			    if(synonyms != null && synonyms.length > 0) {
    				    for(int k = 0; k < synonyms.length; k++) {
    					    System.out.print("\"" + synonyms[k] + "\" ");
    				    }
    			    }
    			    System.out.println("]");    			
    		    }		   				
    		    if(synonyms != null && synonyms.length > 0) {
    				// Build clauses for synonyms and the term that was expanded    				
    				Vector<BooleanClause> expansionClauses = new Vector<BooleanClause>();
    				for(int j = 0; j < synonyms.length; j++) {
    					Query synonymQuery = getSynonymQuery(phrase.field(), synonyms[j], true);
    					if(synonymQuery != null) {
    						expansionClauses.add(new BooleanClause(synonymQuery, BooleanClause.Occur.SHOULD));
    						parsedQuery.getAddedSynonyms().add(synonyms[j]);
    					}
    				}
    				// Found synonyms?
    				if(expansionClauses.size() > 0) {
    					BooleanClause.Occur originalOccur = clauseAtI.getOccur();
    					// Reuse boolean...
    					clauseAtI.setOccur(BooleanClause.Occur.SHOULD);
    					// ...and add as clause
    					expansionClauses.add(clauseAtI);
    					// Do a boolean of phrases
						Query expansion = super.getBooleanQuery(expansionClauses, false);					
		   			    // Replace in boolean query
		   			    clauses.set(i, new ExtendedBooleanClause(expansion, originalOccur, 
		   			    		clauseAtI.hasExplicitModifier()));
    				}
   				}
   			}
   			else {
   				// Otherwise the method collects the longest run of qualifying single-term clauses
   				// on the first term's field, from begin to the end index (exclusive). The terms
   				// array is sized for the largest possible run.
   				Term firstTerm = termForSynonymExpansion(clauseAtI);
   				if(firstTerm != null) {
   					int begin = i;
   					int end = i + 1;
	   				Term[] terms = new Term[clauses.size() - begin];
	   				terms[0] = firstTerm;
	   				for(; end < clauses.size(); end++) {
	   					Term term = termForSynonymExpansion((ExtendedBooleanClause)clauses.get(end));
	   					if(term == null || !(term.field().equals(firstTerm.field())))
	   						break;
	   					terms[end - begin] = term;
	   				}	   				   					   					   					   					 
	   				String[] termStrings = new String[end - begin];
	   				for(int j = 0; j < end - begin; j++) {
	   					termStrings[j] = terms[j].text();
	   				}
	   				// The searcher returns a candidate length for each position. A positive value
	   				// means a synonym may start at that term and span up to that many terms. If
	   				// every value is 0, the whole run is skipped by moving i to its last index.
	   				int[] candLength = synSearcher.identifyCandidates(termStrings);
	   				// Any term part of the synonyms?
	   				boolean canMatch = false;
	   				for(int j = 0; j < end - begin; j++) {
	   					if(candLength[j] > 0) {
	   						canMatch = true;
	   						break;
	   					}
	   				}
	   				if(!canMatch) {
	   					i = end - 1;
	   				}
	   				else {	   					
	   					int[] endPos = new int[candLength.length];
	   					StringBuffer buffer = new StringBuffer();
	   					// The run's terms are joined with single spaces, and endPos records where
	   					// each term ends. For "big apple pie", endPos is [3, 9, 13], so the span
	   					// starting at term 1 with length 2 is substring(4, 13), which is "apple
	   					// pie".
	   					for(int j = 0; j < end - begin; j++) {
	   						buffer.append(termStrings[j]);
	   						endPos[j] = buffer.length();  
	   						buffer.append(' ');
	   					}
	    			    if(debug) {
	    			    	System.out.print("synonym candidate: " + buffer.toString() + "- ");
	    			    	for(int j = 0; j < end - begin; j++) {   
	    			    		System.out.print(" " + terms[j].text() + "(" + candLength[j] + ")");
	    			    	}
	    			    	System.out.println();
	    			    }	   					
	    			    for(int current = 0; current < end - begin; current++) {
	    			    	int startPos = current == 0 ? 0 : endPos[current - 1] + 1;
	    			    	int length = candLength[current];
	    			    	// sanity check
	    			    	if(current + begin + length > end) {
	    			    		length = end - begin - current;
	    			    	}
	    			    	// check potential expansions starting from longer terms first
	    			    	for(; length > 0; length--) {	    			    		    			    		
	        					String candidate = buffer.substring(startPos, endPos[current + length - 1]);
	        					String[] synonyms = synSearcher.getSynonyms(candidate, length == 1);
	        				    if(debug) {
	        						System.out.print("  match on \"" + candidate + "\" -> ");
	        						System.out.print("[");
	        						if(synonyms.length > 0) {
	        							for(int k = 0; k < synonyms.length; k++) {
	        								System.out.print("\"" + synonyms[k] + "\" ");
	        							}
	        						}
	        						System.out.println("]");    			    			    
	        				    }
	        					if(synonyms != null && synonyms.length > 0) { 
	            					// Build clauses for synonyms and the term that was expanded
	            					Vector<BooleanClause> expansionClauses = new Vector<BooleanClause>();
	            					for(int j = 0; j < synonyms.length; j++) {
	            						Query synonymQuery = getSynonymQuery(firstTerm.field(), synonyms[j], false);
	            						if(synonymQuery != null) {
	            							expansionClauses.add(new BooleanClause(synonymQuery, BooleanClause.Occur.SHOULD));
	            							parsedQuery.getAddedSynonyms().add(synonyms[j]);
	            						}
	            					}	            					
	            					// Found synonyms?
	            					if(expansionClauses.size() > 0) {
	            						// Now we have to expand the original match with a boolean
	            						Vector<BooleanClause> replacementClauses = new Vector<BooleanClause>();
	            						for(int j = current; j < current + length; j++) {
	            							replacementClauses.addElement(clauses.get(begin + j));
	            						}	            					
	            						Query replacement = super.getBooleanQuery(replacementClauses, false);
	            						expansionClauses.add(new BooleanClause(replacement, BooleanClause.Occur.SHOULD));
	            						// Build OR query
	            						Query expansion = super.getBooleanQuery(expansionClauses, false);
	            						// Replace term that was expanded
	            						clauses.set(begin + current, new ExtendedBooleanClause(expansion,
	            								clauseAtI.getOccur(), clauseAtI.hasExplicitModifier()));
	            						// Mark rest to be removed later
	            						for(int j = 1; j < length; j++) {
	            							// The remaining clauses of the span are flagged for
	            							// removal, and current jumps past the span so they are
	            							// not matched again.
	            							mustRemove[begin + current + j] = true;
	            						}
	            						current = current + length - 1;
	            						break;	
	            					}
	           					} 
	    			    	}	    			    	    					
	    			    }	   					
	   					// The outer loop then resumes after the run, because every clause of the
	   					// run has already been handled here.
	   					i = end - 1;
	   				}
   				}
   			}   			
	    }	    
	    // remove sub terms in expanded synonym terms
	    for(int i = clauses.size() - 1; i >= 0; i--) {
	    	// Removal goes from the back, so deleting one clause does not shift the indices of
	    	// flags still to be checked.
	    	if(mustRemove[i]) {	    		
	    		clauses.remove(i);
	    	}
	    }
		return clauses;
    }    
	    
    /**
     * A single term can extend a spell sequence only if it has no explicit modifier, is a phrase
     * query and is not attached to a field, which keeps field-qualified terms out of multi-word
     * suggestions.
     */
    boolean isCandidateForSpellSequence(ExtendedBooleanClause clause) {
    	if(clause.hasExplicitModifier()) {
    		return false;
    	}
   		Query query = clause.getQuery();
   		if(!(query instanceof EnhancedPhraseQuery)) {
   			return false;
   		}
   		EnhancedPhraseQuery phrase = (EnhancedPhraseQuery)query;
   		return !phrase.isFieldAttached();   		
    }

    /*
     * Returns the term to be spell suggested for a particular boolean clause
     * or null if no spell suggestion is required
     */
    ExtendedTermQuery termForSpellSuggestion(ExtendedBooleanClause clause) {
    	// Only non-negated, auto-quoted single terms qualify, and filter and wildcard terms are
    	// excluded.
    	if(clause.getOccur() == BooleanClause.Occur.MUST_NOT) {
    		return null;
    	}
   		Query query = clause.getQuery();
   		if(!(query instanceof EnhancedPhraseQuery)) {
   			return null;
   		}
   		EnhancedPhraseQuery phrase = (EnhancedPhraseQuery)query;
   		// Only consider auto quoted terms
   		if(!phrase.isAutoQuote()) {
   			return null;
   		}
   		List<ExtendedTermQuery> terms = phrase.getTerms();
   		// Only consider single terms 
   		if(terms.size() != 1)
   			return null;
   		ExtendedTermQuery term = terms.get(0);
   		// do not spell suggest filter or (partial) wildcard terms
   		if(isFilterTerm(term.getTerm()) || term.isWildcard()) {
   			return null;
   		}
   		return term; 
    }

    /*
     * Returns the phrase term to be spell checked for a particular boolean clause
     * or null if no spell suggestion is required
     */
    EnhancedPhraseQuery phraseForSpellSuggestion(ExtendedBooleanClause clause) {
    	// Only non-negated, explicitly quoted phrases with at least one term qualify, and a phrase
    	// whose first term is a filter term is excluded.
    	if(clause.getOccur() == BooleanClause.Occur.MUST_NOT) {
    		return null;
    	}
   		Query query = clause.getQuery();
   		if(!(query instanceof EnhancedPhraseQuery)) {
   			return null;
   		}
   		EnhancedPhraseQuery phrase = (EnhancedPhraseQuery)query;
   		// only consider non auto quoted terms
   		if(phrase.isAutoQuote()) {
   			return null;
   		}
   		List<ExtendedTermQuery> terms = phrase.getTerms();
   		// do not consider empty terms
   		if(terms.size() < 1)
   			return null;
   		ExtendedTermQuery term = terms.get(0);
   		// do not spell suggest filter terms
   		if(isFilterTerm(term.getTerm())) {
   			return null;
   		}
   		return phrase; 
    }
    
    boolean findSpellSuggestions(Vector<ExtendedBooleanClause> clauses) {
    	List<ExtendedTermQuery> termsForSpell = new ArrayList<ExtendedTermQuery>();
    	boolean suggestionFound = false;
 	    for (int current = 0 ; current < clauses.size(); current++) {
 	   		ExtendedBooleanClause clause = clauses.get(current);
 	   		// Phrases: suggest on each run of non-wildcard terms
 	   		EnhancedPhraseQuery phrase = phraseForSpellSuggestion(clause);
 	   		if(phrase != null) {
 	   			List<ExtendedTermQuery> terms = phrase.getTerms();
 	   			// A quoted phrase is split at wildcard terms into runs that are submitted
 	   			// separately. The terms a b * c give [a,b] and [c]; the outer i++ skips the
 	   			// wildcard that ended each run.
 	   			for (int i = 0; i < terms.size(); i++) {
 	   				termsForSpell.clear();
 	   				for(; i < terms.size() && !terms.get(i).isWildcard() ; i++) {
 	   					termsForSpell.add(terms.get(i));
 	   				}
 	   				if(!termsForSpell.isEmpty()) {
 	   	   	   		   	suggestionFound = spellSuggestSequence(termsForSpell);
 	   	   	   		   	if(suggestionFound) {
 	   	   	   		   		break;
 	   	   	   		   	}
 	   				}
 	   			}
 		    	if(suggestionFound) {
 		    		return suggestionFound;
 		    	}
 	   		}
 	   		else {
	   			ExtendedTermQuery term = termForSpellSuggestion(clause);
		   		if(term != null) {
		   			termsForSpell.clear();
		   			termsForSpell.add(term);
		   			// extend the sequence with following candidate terms on the same field
		   			if(isCandidateForSpellSequence(clause)) {
		   				// Following clauses are added while they are spell-sequence candidates
		   				// with a single qualifying term on the same field. current advances with
		   				// them, so those clauses are not visited again as sequence starts.
		   				while(current + 1 < clauses.size()) {
		   					ExtendedBooleanClause nextClause = clauses.get(current + 1);
		   					if(!isCandidateForSpellSequence(nextClause))
		   						break;
		   					ExtendedTermQuery nextTerm = termForSpellSuggestion(nextClause);
		   					if(nextTerm == null || !(term.getTerm().field().equals(nextTerm.getTerm().field())))
		   						break;
		   					termsForSpell.add(nextTerm);
		   					current++;
		   				}	    				
		    		}
	   	      	    // evaluate suggestion for sequence starting with this term
		    	    suggestionFound = spellSuggestSequence(termsForSpell);									   	   
		    	    if(suggestionFound) {
		    	    	return suggestionFound;
		    	    }
		   		}
 	   		}
 	   	}
 	    return suggestionFound;
    }
    
    boolean spellSuggestSequence(List<ExtendedTermQuery> terms) {
        // A sequence is recorded only if its last term ends within the query string. Terms built
        // with end offset -1 also pass this check.
        if(terms.get(terms.size()-1).getEnd() <= parsedQuery.getQueryString().length()) {
			parsedQuery.getSpellSuggestionCandidates().add(new SpellSuggestionCandidate(terms.get(0).getTerm().field(), terms));
		}        
        return false;
    }
    
    /**
     * Handle a single term query given in the query language here to
     * a boolean query to support the same processing as is used for longer
     * queries
     */
    protected Query handleSingleTerm(Query query) throws ParseException {
       // Any query that is not a phrase, such as a boolean, parametric or null result, is returned
       // unchanged.
       if (query instanceof EnhancedPhraseQuery) {
          EnhancedPhraseQuery phrase = (EnhancedPhraseQuery) query;
          Vector<BooleanClause> clauses = new Vector<BooleanClause>();
          clauses.addElement(new ExtendedBooleanClause(phrase,
                BooleanClause.Occur.MUST, false));
          return getBooleanQuery(clauses);
       }
       return query;
    }

    
    /**
     * A term gives enough content to allow stopword removal if it is a wildcard that is not pure,
     * a filter term, part of a real phrase, a non-stopword, or written in all capitals.
     */
    private boolean hasSufficient(ExtendedTermQuery q, boolean inPhrase) {
        if (q.isWildcard()) {
            return !WildcardPhraseQuery.isPureWildcard(q.getTerm());
        }
        if (isFilterTerm(q.getTerm())) {
            return true;
        }
        return inPhrase || !q.isStopword() || q.isAllUpper();
    }
    
    
    private boolean hasSufficient(EnhancedPhraseQuery q) {
        ArrayList<ExtendedTermQuery> terms = q.getTerms();
        // An explicitly quoted phrase, or an auto-quoted one with several terms, counts all its
        // words as content, so stopwords inside it still count.
        boolean inPhrase = !q.isAutoQuote() || terms.size() > 1;
        for (int i = 0; i < terms.size(); i++) {
            if (hasSufficient(terms.get(i), inPhrase)) {
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Negated clauses never provide content. A clause with an explicit modifier always does.
     */
    private boolean hasSufficient(BooleanQuery q) {
        BooleanClause[] clauses = q.getClauses();
        for (int i = 0; i < clauses.length; i++) {
            BooleanClause clause = clauses[i];
            if(clause.getOccur() != BooleanClause.Occur.MUST_NOT) {
	            if (clause instanceof ExtendedBooleanClause && 
        	    	((ExtendedBooleanClause) clause).hasExplicitModifier()) {
            		return true;
            	}
            	Query cq = clause.getQuery();
	            if (hasSufficient(cq)) {
    	        	return true;
            	}
            }
        }
        return false;
    }
    
    
    /**
     * postProcess(Query) uses this test to decide stopword removal for the whole query. If two
     * unquoted single-term clauses hold a stopword and a non-stopword, the stopword is dropped; a
     * query made only of an unquoted stopword keeps it.
     */
    private boolean hasSufficient(Query q) {
    	if (q instanceof MarkupContainsQuery) {
            return true;
        }
        if (q instanceof BooleanQuery) {
            return hasSufficient((BooleanQuery) q);
        }
        if (q instanceof EnhancedPhraseQuery) {
            return hasSufficient((EnhancedPhraseQuery) q);
        }
        if (q instanceof ExtendedTermQuery) {
            return hasSufficient((ExtendedTermQuery) q, false);
        }
        if (q instanceof MatchNoDocsQuery) {
            return false;
        }
        // other query types are considered sufficient
        return true;
    }
    
    
    private boolean isIgnored(ExtendedTermQuery q, boolean removeStopwords) {
        if (isFilterTerm(q.getTerm())) {
            // never skip a filter term
            return false;
        }
        // A stopword written in all capitals is always kept, so an all-capital word is still
        // searched even when it matches a stopword.
        return removeStopwords && q.isStopword() && !q.isAllUpper();
    }
    

    private boolean mustLemmatize(ExtendedTermQuery q, boolean lemmatize) {
        // Lemmas are added only when lemmatization is on for this pass, the term is neither a
        // filter nor an exact term, and the term itself asks for it.
        if (!lemmatize) {
            return false;
        }
        if (isFilterTerm(q.getTerm())) {
            // never lemmatize filter terms
            return false;
        }
        if (isExactTerm(q.getTerm())) {
            // never lemmatize exact terms
            return false;
        }
        return q.mustLemmatize();
    }
    
    private void addSiteHighlighting(Term term) throws ParseException {
    	ArrayList<ExtendedTermQuery> siteTerms = new ArrayList<ExtendedTermQuery>();
    	Tokenizer tokenizer = null;
    	try {
	        // Site text is tokenized under the field "site" with lemmatization off. The tokens are
	        // added as one phrase to the "url" highlight terms, so the site is marked in the URL.
	        // The tokenizer goes back to the pool in every case.
	        tokenizer = options.getTokenizerPool().aquire(options.getCollectionConfig().getId());
	        tokenizer.process(new QueryTokenizationHandler("site" , 0, siteTerms, false), 
	    		new TokenizerProcessInput(term.text(), null, options.getQueryLanguage()));
	    } catch (TokenizerException e) {
	    	 ParseException pe = new ParseException("Tokenization of site term " + 
	                       "\"" + term.text() + "\" failed. ");
	         pe.initCause(e);
	         throw pe;
	    }
	    finally {
	    	if (tokenizer != null) {
	    		options.getTokenizerPool().release(tokenizer);
	    	}
	    }
    	if(siteTerms.size() == 0) {
        	return;
        }    	        
    	List<HighlightTerm> highlightTerms = new ArrayList<HighlightTerm>();
    	for(int i = 0; i < siteTerms.size(); i++) {
    		highlightTerms.add(new HighlightTerm(siteTerms.get(i).getTerm(), null, siteTerms.get(i).isWildcard()));
    	}       	    	
    	if(highlightTerms.size() > 0)        		
    		parsedQuery.getTermsForSummarizer("url").addPhrase(highlightTerms);
    }

    /**
     * Post processes a term query to add it to terms for quick links and/or
     * terms for injecting hit markers to the summarizer
     */
    private Query postProcess(ExtendedTermQuery q, boolean removeStopwords, 
            boolean lemmatize, boolean collectForQuicklinks, boolean collectTerms)
                throws ParseException {
       // An ignored stopword is recorded in parsedQuery and yields no query. A pure wildcard also
       // yields none, which lets the enclosing boolean drop the clause.
       if (isIgnored(q, removeStopwords)) {
	      parsedQuery.getRemovedStopwords().add(q.getTerm());
	      return null;
       }
       // skip wildcard that is just '*'
       if (q.isWildcard() && WildcardPhraseQuery.isPureWildcard(q.getTerm())) {
    	   return null;
       }
       Term term = q.getTerm();
       boolean mustLemmatize = mustLemmatize(q, lemmatize);
       boolean curTermIsFilterTerm = isFilterTerm(term);
       if (collectTerms) {
		   HighlightTerm highlightTerm = new HighlightTerm(term, 
					mustLemmatize ? q.getLemmas() : null, 
							q.isWildcard());		   
		   // A term on a text-searchable field is highlighted in every text-searchable field.
		   // Terms on fileext and site are highlighted in url, and all other terms in their own
		   // field.
		   if(fieldConfig.isTextSearchable(term.field())) {
			   for(String textSearchableField : fieldConfig.getTextSearchableFields()) {
				   parsedQuery.getTermsForSummarizer(textSearchableField).addSingleTerm(highlightTerm);
			   }
		   }
		   else {
	       		if(term.field().equals("fileext")) { //Map fileext terms to url
	       			parsedQuery.getTermsForSummarizer("url").addSingleTerm(highlightTerm);
	       		}
	       		else {
	       			if(term.field().equals("site")) {
	       				addSiteHighlighting(term);
	       			}
	       			else {
	       				parsedQuery.getTermsForSummarizer(term.field()).addSingleTerm(highlightTerm);
	       			}
	       		}
       		}
       }
       // Filter terms never become quicklink terms. A wildcard becomes one only in its single
       // n-gram form, with the last character trimmed.
       if (collectForQuicklinks && !curTermIsFilterTerm) {
            Term qlTerm = term;
            if(q.isWildcard()) {
                qlTerm = singleCharNgramWildcard(q);
            }
            if (qlTerm != null) {
                parsedQuery.getTermsForQuicklinks().add(qlTerm);
            }
       }
       if (curTermIsFilterTerm) {
            parsedQuery.getFilterTerms().add(term);
       }
       if (q.isWildcard()) {
	      return new NoLemmaWildcardQuery(term);
       }
       if (!mustLemmatize) {
	      return new TermQuery(term);
       }
       // A lemmatized term becomes an OR of the original term and one TermQuery per lemma, with
       // coord enabled. A term with two lemmas gives three SHOULD clauses.
       BooleanQuery boolQuery = new BooleanQuery(false);
       boolQuery.add(new BooleanClause(q, BooleanClause.Occur.SHOULD));
       for (Term lemma : q.computeLemmaTerms()) {
	  	  boolQuery.add(new BooleanClause(new TermQuery(lemma), BooleanClause.Occur.SHOULD));          
       }
       return boolQuery;
    }


    /**
     * Post processes a wildcard query to add it to filter terms and/or
     * terms for injecting hit markers to the summarizer
     */
    private Query postProcess(NoLemmaWildcardQuery q) throws ParseException {
	 	
	  	// These literal wildcards on untokenized fields are recorded as filter terms when
	  	// applicable, and only exact terms get highlighting. They are never added to quicklinks.
	  	Term term = q.getTerm();
	  	if(isFilterTerm(term)) {
	  		parsedQuery.getFilterTerms().add(term);
	  	}
	  	if (isExactTerm(term)) {
	  		if("site".equals(term.field())) {
	  			addSiteHighlighting(term);
	  		}
	  		else {
  		      	if("fileext".equals(term.field())) //Map fileext terms to url
  		      		parsedQuery.getTermsForSummarizer("url").addSingleTerm(new HighlightTerm(term, null, true));
  		      	else
  		      		parsedQuery.getTermsForSummarizer(term.field()).addSingleTerm(new HighlightTerm(term, null, true));
	  		}
	    }
	    return q;
	 }


    private Query postProcess(NegatedQuery q, boolean lemmatize) throws ParseException {
        // The negated part is processed with stopword removal and term collection off, so a
        // negated word is never dropped and never highlighted.
        return new NegatedQuery(postProcess(q.getQuery(), false, lemmatize, false));
    }
 

    private boolean postProcess(WildcardPhraseQuery phrase, ExtendedTermQuery q, 
            boolean removeStopwords, boolean lemmatize, List<HighlightTerm> termsToCollect) {
        
        // The return value tells the caller whether the term should feed quicklinks. It is false
        // for dropped stopwords and for filter terms, although filter terms are still added to the
        // phrase.
        if (isIgnored(q, removeStopwords)) {
            parsedQuery.getRemovedStopwords().add(q.getTerm());
            return false;
        }
        
        Term term = q.getTerm();
        boolean mustLemmatize = mustLemmatize(q, lemmatize);
        
        if (q.isWildcard()) {
            phrase.addWildcard(term);
        } else if (!mustLemmatize) {
            phrase.add(term);
        } else {
            // A lemmatized term takes a position that accepts any of its computed terms, so the
            // phrase matches any lemma at that spot.
            Term[] terms = q.computeTerms();		               
            phrase.add(terms);			        
        }
        
        if (termsToCollect != null) {
            termsToCollect.add(new HighlightTerm(term, 
                mustLemmatize ? q.getLemmas() : null, q.isWildcard()));
        }
        if (isFilterTerm(term)) {
            parsedQuery.getFilterTerms().add(term);
            return false;
        }
        return true;
    }
    

    private Query postProcess(EnhancedPhraseQuery q, boolean removeStopwords, 
          boolean lemmatize, boolean collectTerms) throws ParseException {
       // no lemmatization or stopword removal on explicitly quoted phrases
       if (!q.isAutoQuote()) {
          lemmatize = false;
          removeStopwords = false;
       }
       Query newQuery = null;
       ArrayList<ExtendedTermQuery> terms = q.getTerms();
       
       List<HighlightTerm> termsToCollect = collectTerms ? 
		   new ArrayList<HighlightTerm>() : null;
       // Synonym phrases are still highlighted, but they never feed quicklinks.
       boolean collectForQuickLinks = collectTerms && !q.isSynonym();
       
	  	int numTerms = terms.size();
	  	if (numTerms == 1) {
	  	    // convert terms which are not phrases
	  	    newQuery = postProcess(terms.get(0), removeStopwords, lemmatize, collectForQuickLinks, collectTerms);
	  	} else {
	  	    //create a wildcard phrase query object to store all terms
	  	    WildcardPhraseQuery phrase = new WildcardPhraseQuery();
	  	    
	  	    StringBuilder buffer = new StringBuilder();
	  	    boolean prevWasNgram = false;
	  	    
                    // iterate over terms and process each one
                    String field = null;
	  	    for(int i = 0; i < numTerms; i++) {
	  	        // Stopword removal is always off inside a multi-term phrase, so word positions
	  	        // stay intact.
	  	        boolean collectThisTerm = postProcess(phrase, terms.get(i),
	  	        	false, lemmatize, termsToCollect);
	  	        if(collectThisTerm) {
	  	        	ExtendedTermQuery termI = terms.get(i);
                    field = termI.getTerm().field();
			    	if(collectForQuickLinks) {
				    	// A separated term closes the current quicklink text, so each quicklink
				    	// entry is a run of joined tokens. Non-separated "foo" followed by
				    	// separated "bar" gives the two entries "foo" and "bar". N-gram runs are
				    	// rebuilt from their overlapping tokens, and wildcard terms add no text.
				    	if(termI.isSeparated() && buffer.length()>0) {
	        				parsedQuery.getTermsForQuicklinks().add(new Term(termI.getTerm().field(), buffer.toString()));
	        				buffer.setLength(0);
				    		prevWasNgram = false;
	        			}
	
				    	if(termI.isWildcard()) {
				    		prevWasNgram = false;							
						}
						else if(termI.isNgram()) { //Build phrase from component ngrams
	        				String termText = termI.getTerm().text(); 
				    		if(!prevWasNgram) { 
	        					buffer.append(termText.trim());
	        					prevWasNgram = true;
	        				}
	        				else {
	        					//Just add last token
	        					buffer.append(termText.substring(termText.length()-1, termText.length()).trim());
	        				}								
						}
						else {
	        				buffer.append(termI.getTerm().text());
				    		prevWasNgram = true;
						}
			    	}	  	        	
	  	        }
	  	    }
	  	    // The last open run is flushed under the field of the last collected term.
	  	    if(buffer.length() > 0) {
	  	    	parsedQuery.getTermsForQuicklinks().add(new Term(field, buffer.toString()));
	  	    }	  	    	  	    
	  	    // if more than one term, create a phrase query
	  	    if (!phrase.isEmpty()) {	  	    	
	  	        // The phrase keeps the original slop. If nothing was added to it, the result is
	  	        // null and the enclosing boolean drops the clause.
	  	        phrase.setSlop(q.getSlop());
	  	        newQuery = phrase.rewrite();
	  	    } else {
	  	        newQuery = null;
	  	    }
	  	}
	  	
	      // Collected terms are registered as one highlight phrase under the first term's field.
	      // Text-searchable fields share the phrase across all such fields, and fileext and site
	      // go to url.
	      if (collectTerms && termsToCollect.size() > 0) {
	        String field = termsToCollect.get(0).getField();
	        if(fieldConfig.isTextSearchable(field)) {
	        	for(String textSearchableField : fieldConfig.getTextSearchableFields()) {
	        		parsedQuery.getTermsForSummarizer(textSearchableField).addPhrase(termsToCollect);
	        	}
	        }
	        else {
	        	if(!(field.equals("fileext") || field.equals("site")))
	        		parsedQuery.getTermsForSummarizer(field).addPhrase(termsToCollect);
	        	else
	        		parsedQuery.getTermsForSummarizer("url").addPhrase(termsToCollect);
	        }
	      }
	      if (newQuery != null) {
	          newQuery.setBoost(q.getBoost());
	      }
	      return newQuery;
    }
   
   
 	private Query postProcess(BooleanQuery query,
 			boolean removeStopwords, boolean lemmatize,
 			boolean collectTerms) throws ParseException {
 		BooleanQuery newQuery = new BooleanQuery();
 		BooleanClause[] clauses = query.getClauses();
 		int numParametric = 0;
	         for(int i = 0; i < clauses.length; i++) {
	            BooleanClause clause = clauses[i];
	            Query clauseQuery = clause.getQuery();
	            BooleanClause.Occur occur = clause.getOccur();
	            boolean removeStopwords1 = removeStopwords;
	            boolean collectTerms1 = collectTerms;
	            // Prohibited clauses keep their stopwords and are not highlighted. A clause with
	            // an explicit modifier also keeps its stopwords.
	            if(occur == BooleanClause.Occur.MUST_NOT) { 
	            	removeStopwords1 = false;
	            	collectTerms1 = false;
	            }
	            if(clause instanceof ExtendedBooleanClause) {	            	
	            	if(((ExtendedBooleanClause)clause).hasExplicitModifier()) {
	            		removeStopwords1 = false;
	            	}
	            }
	            Query newClauseQuery = postProcess(clauseQuery,
	                  removeStopwords1, lemmatize, collectTerms1);
	            // Required parametric clauses are counted so that the merge below runs only when
	            // at least two of them exist.
	            if (newClauseQuery instanceof ParametricQuery &&
	                  occur == BooleanClause.Occur.MUST) {
	               	numParametric++;
	            }
	            // drop empty clauses; an empty required clause empties the whole query
	            if(newClauseQuery != null) {
	            	// An optional clause that matches nothing is dropped. A required one makes the
	            	// whole boolean match nothing, and that result moves up to the parent.
	            	if(newClauseQuery instanceof MatchNoDocsQuery) {
	            		if(occur != BooleanClause.Occur.MUST) {
	            			continue;
	            		}
	            		return newClauseQuery;
	            	}
	            	BooleanClause newClause = new BooleanClause(newClauseQuery, occur);
	            	newQuery.add(newClause);	
	            }
	          }
	          // If every clause was dropped, the boolean disappears, and null is returned instead
	          // of an empty query.
	          if (newQuery.getClauses().length == 0) {
	        	  return null;
	          }
	          // Two adjacent required parametric clauses on the same field, one lower and one
	          // upper bound, become one range. For example, price>=10 AND price<20 becomes
	          // DecimalRange(10 inclusive, 20 exclusive). Non-adjacent bounds, and two bounds of
	          // the same kind, stay separate.
	          if (numParametric >= 2) {
	             // try to combine multiple parametric searches into one
	             clauses = newQuery.getClauses();
	             newQuery = new BooleanQuery();
	             for (int i = 0; i < clauses.length; i++) {
	                BooleanClause clause = clauses[i];
	                if (clause.getQuery() instanceof ParametricQuery &&
	                      clause.getOccur() == BooleanClause.Occur.MUST &&
	                      i + 1 < clauses.length) {
	                   BooleanClause nextClause = clauses[i+1];
	                   if (nextClause.getQuery() instanceof ParametricQuery &&
	                         nextClause.getOccur() == BooleanClause.Occur.MUST) {
	                      ParametricQuery q1 = (ParametricQuery) clause.getQuery();
	                      ParametricQuery q2 = 
	                         (ParametricQuery) nextClause.getQuery();
	                      if (!q1.getField().equals(q2.getField())) {
	                         newQuery.add(clause);
	                      } else {
	                         DecimalRange range = null;
	                         DecimalCondition cond1 = q1.getCondition();
	                         DecimalCondition cond2 = q2.getCondition();
	                         if (cond1 instanceof DecimalLower && 
	                               cond2 instanceof DecimalUpper) {
	                            range = new DecimalRange(
	                            		(DecimalLower) cond1, (DecimalUpper) cond2);
	                         } else if (cond2 instanceof DecimalLower &&
	                               cond1 instanceof DecimalUpper) {
	                            range = new DecimalRange(
	                            		(DecimalLower) cond2, (DecimalUpper) cond1);
	                         }
	                         if (range == null) {
	                            newQuery.add(clause);
	                         } else {
	                            ParametricQuery rangeQuery = new ParametricQuery(
	                                  q1.getField(), range);
	                            newQuery.add(rangeQuery, BooleanClause.Occur.MUST);
	                            i++;
	                         }
	                      }
	                   } else {
	                      newQuery.add(clause);
	                      newQuery.add(nextClause);
	                      i++;
	                   }
	                } else {
	                   newQuery.add(clause);
	                }
	             }
	          }
	
	          // set boost
	          newQuery.setBoost(query.getBoost());
	          
	          // if the query is an extended boolean query check for lexical affinities
	          if(query instanceof ExtendedBooleanQuery) {
	        	  // Proximity groups recorded by getBooleanQuery are turned into Term arrays with
	        	  // this pass's stopword and lemmatization settings. A group left with fewer than
	        	  // two terms is discarded.
	        	  List<List<ProximityTerm>> proxGroups = ((ExtendedBooleanQuery)query).getProximityTerms();
	        	  // construct term groups with proper lemmatization
	        	  List<List<Term[]>> termGroups = null;
	        	  if(proxGroups != null ) {
	        		  for(int i = 0; i < proxGroups.size(); i++) {
	        			  List<ProximityTerm> group = proxGroups.get(i);
	        			  List<Term[]> termGroup = new ArrayList<Term[]>();
	        			  for(int j = 0; j < group.size(); j++) {
	        				  Term[] term = group.get(j).computeTerm(removeStopwords, lemmatize);
	        				  if(term != null)
	        					  termGroup.add(term);
	        			  }
	        			  if(termGroup.size() > 1) {
	        				  if(termGroups == null) {
	        					  termGroups = new ArrayList<List<Term[]>>();
	        				  }
	        				  termGroups.add(termGroup);
	        			  }
	        		  }
	        	  }
	        	  if(termGroups != null) {
	        		  // If any group survives, the processed boolean becomes the text part of a
	        		  // ProximityQuery, which replaces it as the result.
	        		  ProximityQuery proxQuery = new ProximityQuery();
		        	  for(int i = 0; i < termGroups.size(); i++) {
		        		  proxQuery.addTermGroup(termGroups.get(i));
		        	  }
		        	  proxQuery.setTextQuery(newQuery);
		        	  return proxQuery;
	        	  }
	          }
	          
	          return newQuery;

   }

 	private Query postProcess(Query q, 
 			boolean removeStopwords, boolean lemmatize,
 			boolean collectTerms) throws ParseException {
	      // MarkupContainsQuery is checked first, so it is returned untouched even if it also
	      // matches one of the later types. Any type not listed, such as parametric, range, fuzzy
	      // or MatchNoDocsQuery, also passes through unchanged.
	      if (q instanceof MarkupContainsQuery) {
	    	  return q;
	      }
	      if (q instanceof BooleanQuery) {
	    	  return postProcess((BooleanQuery) q, removeStopwords, lemmatize, collectTerms);
	      }
	      if (q instanceof EnhancedPhraseQuery) {
	    	  return postProcess((EnhancedPhraseQuery) q, removeStopwords, lemmatize, collectTerms);
	      }
	      if (q instanceof NoLemmaWildcardQuery) {
	    	  return postProcess((NoLemmaWildcardQuery) q);
	      }
	      if (q instanceof NegatedQuery) {
	    	  return postProcess((NegatedQuery) q, lemmatize);
	      }
	      return q;
 	}

   	
 	private Query postProcess(Query q) throws ParseException {
       // A null result from the grammar passes through each step unchanged and comes out as null.
       // Stopword removal is decided once for the whole query, and lemmatization is always on at
       // the top level.
       q = handleSingleTerm(q);  
       boolean removeStopwords = hasSufficient(q);       
       //Always collect expansion information
       q = postProcess(q, removeStopwords, true, true);
       if (q instanceof MatchNoDocsQuery) {
          // return NULL to indicate an empty query
          return null;
       }  
       return q;     
	}

    //returns TRUE if the given query requires a term to hit
    //Empty boolean queries also require a term hit
    static boolean requiresTermHit(Query q) {
        // A boolean requires a term hit if it has a required clause that needs one, or if none of
        // its non-negated clauses lacks one. A NegatedQuery never requires a hit. The query
        // "-foo", rewritten as MUST NegatedQuery(foo), therefore returns false.
        if (q instanceof BooleanQuery) {
            boolean hasProblemClause = false;
            for (Iterator it = ((BooleanQuery)q).clauses().iterator(); it.hasNext();){
                BooleanClause clause = (BooleanClause) it.next();
                if (clause.getOccur() == BooleanClause.Occur.MUST_NOT) continue;
                
                if (!requiresTermHit(clause.getQuery())) {
                    hasProblemClause = true;
                    continue;
                } else if (clause.getOccur() == BooleanClause.Occur.MUST) {
                    return true;
                }
            }
            return !hasProblemClause;
        } else if (q instanceof NegatedQuery) {
            return false;
        }
        return true;
    }
    
    
    @Override
    public Query parse(String query) throws ParseException {
        Query q = postProcess(super.parse(query));
        if (q != null) {
        	if ((securityConstraint == null) && 
                (languageConstraint == null) && (scalarConstraint == null)) {
        	    // With no constraint to anchor it, a query that needs no term hit, such as a
        	    // purely negated one, is ANDed with the zero-boost document-status success term,
        	    // so it only ranges over successfully indexed documents.
        	    if (!requiresTermHit(q)) {
        	        BooleanQuery boolQuery = new BooleanQuery();
        	        boolQuery.add(q, BooleanClause.Occur.MUST);
        	        TermQuery termQuery = new TermQuery(DocumentStatus.SUCCESS_TERM);
        	        termQuery.setBoost(0.0f);
        	        boolQuery.add(termQuery, BooleanClause.Occur.MUST);
        	        q = boolQuery;
        	    }
        	} else {
        		// Language, scalar and security constraints are added as required clauses with
        		// coord disabled. Their own boosts of 0 keep them out of the score.
        		BooleanQuery boolQuery = new BooleanQuery(true);
        		boolQuery.add(new BooleanClause(q, BooleanClause.Occur.MUST));
        		if (languageConstraint != null) {
        			boolQuery.add(languageConstraint, BooleanClause.Occur.MUST);
        		}
        		if (scalarConstraint != null) {
        			boolQuery.add(scalarConstraint, BooleanClause.Occur.MUST);
        		}
        		if (securityConstraint != null) {
        		    boolQuery.add(securityConstraint, BooleanClause.Occur.MUST);
        		}
        		q = boolQuery;
        	}
        	// Static scoring wraps the constrained query. Early termination wraps outermost and
        	// reports through parsedQuery's indicator when a positive timeout is set.
        	if (isStaticScoringEnabled()) {
                q = new StaticScoreQuery(q);
            }
        	if (earlyTerminationTimeout > 0) {
                q = new EarlyTerminationQuery(q, earlyTerminationTimeout, 
                    parsedQuery.getEarlyTerminationIndicator());
            }
        }
        return q;
    }
              
    /**
     * This flag is static, so turning it on prints parsing traces to standard output for every
     * instance.
     */
    public static boolean debug = false;
    
    public ParsedQuery parseAndExtract(String queryString, 
            String qLanguage, Properties queryProps) throws ParseException {
        options.setQueryProperties(queryProps);
        options.setQueryLanguage(qLanguage);
        // The string is normalized before ParsedQuery is created, so term offsets and the length
        // check in spellSuggestSequence refer to the normalized text.
        queryString = new NormalizedStringBufferType1().append(
           queryString).toString();
        parsedQuery = new ParsedQuery(queryString);	
        
        // With null properties, the constraints, scoring flags and timeout keep whatever the
        // previous call on this instance left.
        if (queryProps != null) {
           String languageFilter = queryProps.getProperty("languageFilter");
           setLanguageConstraint(languageFilter);
           if (debug) System.out.println("LinguisticQueryParser: languageConstraint = " + 
                 languageConstraint);
           String scalarFilter = queryProps.getProperty("scalarFilter");
           setScalarConstraint(scalarFilter);
           if (debug) System.out.println("LinguisticQueryParser: scalarConstraint = " + 
                 scalarConstraint);
           
           // Overwrite proximity scoring according to property
           String proximityScoring = queryProps.getProperty("proximityScoring");
           if (proximityScoring != null) {
        	   this.setProximityScoringEnabled(Boolean.valueOf(proximityScoring));
           }
           
           // Overwrite static scoring according to property
           String staticScoring = queryProps.getProperty("staticScoring");
           if(staticScoring != null) {
        	   this.setStaticScoringEnabled(Boolean.valueOf(staticScoring));
           }
           
           // Overwrite synonym expansion according to property
           String synonymExpansion = queryProps.getProperty("synonymExpansion");
           if(synonymExpansion != null) {
        	   this.setSynonymExpansionEnabled(Boolean.valueOf(synonymExpansion));
           }

           // -1 marks "not given". A missing or unparseable value, or an explicit -1, falls back
           // to the collection's configured query timeout. Any other value of 0 or less turns
           // early termination off.
           earlyTerminationTimeout = -1L; 
           String earlyTermination = queryProps.getProperty("earlyTerminationTimeout");
           if (earlyTermination != null) {
              try { 
                 earlyTerminationTimeout = Long.valueOf(earlyTermination);
              } catch (NumberFormatException e) {
                 // ignore
              }
           }
           if (earlyTerminationTimeout == -1L) {
              // no value in properties, get configured default value
              earlyTerminationTimeout = 
                 options.getCollectionConfig().getQueryTimeout();
           }
        }

        Query q = parse(queryString);
        parsedQuery.setQuery(q);
        if (debug) System.out.println("LinguisticQueryParser: parsedQuery = " + 
           parsedQuery.getQuery());
        return parsedQuery;
    }
    
    public LinguisticQueryParser(TokenizerPool pool, SynonymIndexSearcher synonymSearcher, 
            CollectionConfiguration collectionConfig, UserSecurityContext securityContext,
            String fieldName) {
        // A null field name falls back to "_plain", and a null pool falls back to the global
        // runtime tokenizer pool. collectionConfig must not be null, because it is read for the
        // proximity setting and the field configuration.
        super(fieldName != null ? fieldName : "_plain", dummyAnalyzer);
        options.setTokenizerPool(pool!=null ? 
                pool : GlobalSystem.getSingleInstance().getRuntimeTokenizerPool());
        options.setCollectionConfig(collectionConfig);
        setDefaultOperator(QueryParser.Operator.AND);
        options.setSynonymIndexSearcher(synonymSearcher);
        enableProximity = collectionConfig.getProximityScoring();
        enableStaticScore = true;
        fieldConfig = new QueryFieldConfiguration(collectionConfig);
        // The security constraint is built once, and only when the collection uses secure search
        // with pre-filtering. parse then attaches it to every query this instance produces.
        if (collectionConfig.isSecureSearch() && 
                collectionConfig.isSecureSearchPreFilter()) {
            securityConstraint = QueryBuilder.buildSecurity(securityContext);
        } else {
            securityConstraint = null;
        }
    }
    
}
