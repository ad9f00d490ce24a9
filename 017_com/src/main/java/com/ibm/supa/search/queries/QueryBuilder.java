package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.text.TextUtils;
import com.ibm.supa.config.AnalysisScopeConfig;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.spans.extended.ExtSpanAllNearQuery;
import com.ibm.supa.tokenizers.RuntimeDelegateTokenizer;
import com.ibm.supa.tokenizers.TTokenUtils;
import com.ibm.supa.tokenizers.TokenizationParams;
import com.ibm.supa.tokenizers.TokenizationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.spans.extended.ExtSpanOrQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpanTermQuery;

/**
 * Builds search queries from text write value fields.
 * 
 */
public class QueryBuilder {

    /**
     * Container to reuse stuff when creating many queries.
     * 
     */
    public static class WorkCollections {
        /**
         * Scratch collections that every call clears and refills. One instance must not be shared
         * by builds running at the same time, or nested inside a build that is still using it.
         */
        List<ExtSpanQuery> clauseList = new ArrayList<ExtSpanQuery>();
        HashSet<String> regularTokens = new HashSet<String>();
        HashSet<String> lemmaTokens = new HashSet<String>();
        HashSet<String> subTokens = new HashSet<String>();
        List<ExtSpanQuery> subClauses = new LinkedList<ExtSpanQuery>();
        HashSet<String> subsubTokens = new HashSet<String>();
    }

    SearchWrapper wrapper;
    QueryCreationHandler handler;
    NormalizedStringBufferType2 normalizer;
    RuntimeDelegateTokenizer tokenizer;
    TokenizationParams tokParams;
    SynonymIndexSearcher synSearcher;
    /**
     * Kept separate from the caller's WorkCollections because buildSynQuery calls buildQuery while
     * the outer buildQuery is still iterating its own token sets. Sharing one instance would clear
     * those sets mid-iteration.
     */
    WorkCollections synCollections;

    /**
     * A handler for responding to the new query creation events.
     * 
     */
    public static class QueryCreationHandler {
        /**
         * called when a regular query is created.
         * 
         * @param query the new query
         */
        public void handleRegularQueryCreated(ExtSpanQuery query) {
        }
        
        /**
         * Called when a lemma query is created.
         * 
         * @param query the new query
         */
        public void handleLemmaQueryCreated(ExtSpanQuery query) {
        }
        
        /**
         * Called when a subword query is created.
         * 
         * @param query the new query
         * @param clauses the subquery clauses (each is a token)
         */
        public void handleSubwordQueryCreated(ExtSpanQuery query, ExtSpanQuery[] clauses) {
        }
        
        /**
         * Called when a query to handle a multi-token synonym is created.
         * 
         * @param query the new query
         * @param clauses the query clauses that make up the (sub)query
         */
        public void handleInternalMultiSynQueryCreated(ExtSpanQuery query, ExtSpanQuery[] clauses) {
        }
        
        /**
         * Called when a synonym query is created.
         * 
         * @param query the new query
         */
        public void handleSynQueryCreated(ExtSpanQuery query) {
        }
    }

    /**
     * @param wrapper
     * @param handler
     */
    public QueryBuilder(final SearchWrapper wrapper, QueryCreationHandler handler) {
        this.wrapper = wrapper;
        this.handler = handler;
        normalizer = new NormalizedStringBufferType2();
        String collectionId = wrapper.getCollectionId();
        AnalysisScopeConfig config = ConfigurationLoader.getAnalysisScopeConfig(collectionId);
        tokenizer = config.getTokenizer();
        tokParams = new TokenizationParams(false, collectionId, null, null, null, null);
        synCollections = new WorkCollections();
    }

    /**
     * @param workCollections
     * @param field the field to which the original query applies
     * @param tokenText
     * @param tokenize whether tokenize the given text or not
     * @param regular whether should include the regular forms of the tokens in the query
     * @param lemma whether should include the lemma forms of the tokens in the query
     * @param subWords whether should include the subwords forms of the tokens in the query
     * @param syns
     * @return query
     * @throws SiapiException if such an exception is encountered
     */
    public ExtSpanQuery buildQuery(WorkCollections workCollections, String field, String tokenText, boolean tokenize, boolean regular, boolean lemma, boolean subWords, boolean syns) throws SiapiException {
        WorkCollections wc = workCollections;
        wc.regularTokens.clear();
        wc.lemmaTokens.clear();
        wc.subTokens.clear();
        // The text is slash-unescaped here, and each token is unescaped again by normalize.
        tokenText = TextUtils.slashUnescape(tokenText).toString();
        if (tokenize) {
            List<TToken> tokens = tokenize(tokenText);
            for (TToken token : tokens) {
                String text = normalize(token);
                // The sets drop duplicates. Subword forms are stored converted back to their
                // non-subword form and are re-tokenized further below.
                if (TokenizationUtils.isSubwordForm(text)) {
                    wc.subTokens.add(TokenizationUtils.makeNonSubWordForm(text));
                }
                else if (TokenizationUtils.isLemma(text)) {
                    wc.lemmaTokens.add(text);
                }
                else {
                    wc.regularTokens.add(text);
                }
            }
        }
        else {
            // Without tokenization the unescaped text is used as one regular token and is not
            // normalized.
            wc.regularTokens.add(tokenText);
        }
        List<ExtSpanQuery> clauses = new ArrayList<ExtSpanQuery>(3);
        // Regular tokens are also processed when only subWords is set, because buildTokenQuery
        // then adds subword clauses for them.
        if ((regular || subWords) && !wc.regularTokens.isEmpty()) {
            List<ExtSpanQuery> regClauses = new ArrayList<ExtSpanQuery>(wc.regularTokens.size());
            for (String text : wc.regularTokens) {
                regClauses.add(buildTokenQuery(wc.clauseList, field, text, regular, subWords, syns));
            }
            ExtSpanQuery regQuery = buildOrQuery(regClauses);
            handler.handleRegularQueryCreated(regQuery);
            clauses.add(regQuery);
        }
        if ((lemma || subWords) && !wc.lemmaTokens.isEmpty()) {
            List<ExtSpanQuery> lemClauses = new ArrayList<ExtSpanQuery>(wc.lemmaTokens.size());
            for (String text : wc.lemmaTokens) {
                String nonLemma = TokenizationUtils.makeNonLemma(text);
                // A lemma whose non-lemma form is already a regular token is skipped, since that
                // token's query already includes its lemma term.
                if (!wc.regularTokens.contains(nonLemma)) {
                    lemClauses.add(buildTokenQuery(wc.clauseList, field, text, lemma, subWords, syns));
                }
            }
            ExtSpanQuery lemQuery = buildOrQuery(lemClauses);
            handler.handleLemmaQueryCreated(lemQuery);
            clauses.add(lemQuery);
        }
        // Each subword token is re-tokenized. Its parts are ORed into one group, and all groups
        // are combined in a single ExtSpanAllNearQuery.
        if (subWords && !wc.subTokens.isEmpty()) {
            ExtSpanQuery[] subQueries = new ExtSpanQuery[wc.subTokens.size()];
            int i = 0;
            for (String text : wc.subTokens) {
                List<TToken> tokens = tokenize(text);
                for (TToken tT : tokens) {
                    text = normalize(tT);
                    String regText = TokenizationUtils.makeRegularForm(text);
                    // add returns false for a regular form already seen, so each part enters a
                    // group at most once. The set is cleared after each subword token.
                    if (wc.subsubTokens.add(regText)) {
                        wc.subClauses.add(buildTokenQuery(wc.clauseList, field, text, false, true, syns));
                    }
                }
                wc.subsubTokens.clear();
                // Passing true empties subClauses, so the next subword token starts with an empty
                // list.
                subQueries[i] = buildOrQuery(wc.subClauses, true);
                i++;
            }
            ExtSpanQuery subQuery = new ExtSpanAllNearQuery(subQueries, 0, false).optimize(false);
            handler.handleSubwordQueryCreated(subQuery, subQueries);
            clauses.add(subQuery);
        }
        // This ORs up to three clauses: regular, lemma and subword.
        return buildOrQuery(clauses);
    }


    /**
     * 
     * @param tokenText
     * @return tokens
     */
    public List<TToken> tokenize(String tokenText) {
        TToken tok = TTokenUtils.newToken(tokenText, TToken.Type.ORIGINAL);
        return tokenizer.tokenize(tokParams, tok);
    }

    /**
     * @param text
     * @return normalized text
     */
    public String normalize(CharSequence text) {
        return normalize(text, true);
    }
    /**
     * @param text
     * @param slashUnescape
     * @return normalized text
     */
    public String normalize(CharSequence text, boolean slashUnescape) {
        // The normalizer is a single buffer reset after each use. One QueryBuilder therefore must
        // not be used from several threads at once.
        String result = normalizer.append(text).toString();
        normalizer.reset();
        if (slashUnescape) {
            result = TextUtils.slashUnescape(result).toString();
        }
        return result;
    }

    /**
     * Builds a query combining with a {@link ExtSpanOrQuery} all the given queries.
     * 
     * @param clauses
     * @return query
     */
    public static ExtSpanQuery buildOrQuery(List<ExtSpanQuery> clauses) {
        return buildOrQuery(clauses, false);
    }
    /**
     * Builds a query combining with a {@link ExtSpanOrQuery} all the given queries.
     * 
     * @param clauses
     * @param clearClauses whether to clear the list of clauses after getting the query for it
     * @return query
     */
    public static ExtSpanQuery buildOrQuery(List<ExtSpanQuery> clauses, boolean clearClauses) {
        // The array is taken before the list is cleared, so clearing does not change the returned
        // query.
        ExtSpanQuery[] clausesArray = clauses.toArray(new ExtSpanQuery[clauses.size()]);
        if (clearClauses) {
            clauses.clear();
        }
        return new ExtSpanOrQuery(clausesArray).optimize(false);
    }

    /**
     * Checks whether the {@link #synSearcher} has been initialized, initializing it if necessary.
     * 
     * @return true if {@link #synSearcher} has been initiliazed
     * @throws SiapiException if such an exception is obtained
     */
    public boolean initSynSearcher() throws SiapiException {
        // Initialized lazily. While the wrapper returns no synonym index searcher this returns
        // false, and every later call tries again.
        if (synSearcher == null) {
            IndexSearcher searcher = wrapper.getIndexSearcher(IndexDescriptor.IndexType.Synonym);
            if (searcher != null) {
                synSearcher = new SynonymIndexSearcher(searcher);
                return true;
            }
        }
        return synSearcher != null;
    }
    
    /**
     * @param clauseList an empty list, it will be filled in the call
     * @param field
     * @param text
     * @param normalForms might include
     * @param subWords might include
     * @param syns might include
     * @return query
     * @throws SiapiException if such an exception is encountered
     */
    public ExtSpanQuery buildTokenQuery(List<ExtSpanQuery> clauseList, String field, String text, boolean normalForms, boolean subWords, boolean syns) throws SiapiException {
        // The list is cleared here and again by buildOrQuery(..., true), so the same list can be
        // passed on every call.
        clauseList.clear();
        // Checked only when assertions are enabled. With both flags false, only synonym clauses
        // could be added.
        assert normalForms || subWords;
        String regularText = TokenizationUtils.makeRegularForm(text);
        if (normalForms) {
            // Lemma text gets no plain term clause, only the indexed lemma term built from its
            // regular form.
            if (!TokenizationUtils.isLemma(text)) {
                clauseList.add(buildTermQuery(field, regularText));
            }
            clauseList.add(handleLemmaQuery(buildTermQuery(field, TokenizationUtils.makeIndexedLemma(regularText))));
        }
        if (subWords) {
            clauseList.add(buildSubQuery(field, regularText));
        }
        if (syns && initSynSearcher()) {
            String[] synonyms = synSearcher.getSynonyms(regularText);
            if (synonyms != null && synonyms.length > 0) {
                // normalForms is passed as both the regular and the lemma flag.
                clauseList.add(buildSynQuery(field, synonyms, normalForms, normalForms, subWords));
            }
        }
        return buildOrQuery(clauseList, true);
    }
    /**
     * @param synonyms the set of synonyms
     * @param regular add query for the regular terms (the terms themselves and the non-lemma part of lemmas)
     * @param lemma add query for the lemmas
     * @param subWords add query for the subwords
     * @return query
     * @throws SiapiException if such an exception is encountered
     */
    @SuppressWarnings("unchecked")
    public ExtSpanQuery buildSynQuery(String field, String[] synonyms, boolean regular, boolean lemma, boolean subWords) throws SiapiException {
        List<ExtSpanQuery> clauses = new LinkedList<ExtSpanQuery>();
        List<ExtSpanQuery> subClauses = new LinkedList<ExtSpanQuery>();
        for (String syn : synonyms) {
            // Each synonym is split on whitespace, and every word becomes a query through
            // buildQuery with syns set to false. The false flag keeps expansion from recursing.
            StringTokenizer sTok = new StringTokenizer(syn);
            while (sTok.hasMoreTokens()) {
                String token = normalize(sTok.nextToken());
                subClauses.add(buildQuery(synCollections, field, token, true, regular, lemma, subWords, false));
            }
            ExtSpanQuery[] nearClauses = subClauses.toArray(new ExtSpanQuery[subClauses.size()]);
            subClauses.clear();
            // The words of one synonym are combined in an ExtSpanAllNearQuery, and different
            // synonyms are ORed together below.
            ExtSpanQuery nearQuery = new ExtSpanAllNearQuery(nearClauses, 1, false).optimize(false);
            handler.handleInternalMultiSynQueryCreated(nearQuery, nearClauses);
            clauses.add(nearQuery);
        }
        ExtSpanQuery synQuery = buildOrQuery(clauses);
        handler.handleSynQueryCreated(synQuery);
        return synQuery;
    }
    /**
     * @param field
     * @param text
     * @return query
     */
    public ExtSpanQuery buildSubQuery(String field, String text) {
        // This ORs the indexed subword term with the indexed subword lemma term. Only the lemma
        // term is reported to the handler.
        return new ExtSpanOrQuery(new ExtSpanQuery[] {buildTermQuery(field, TokenizationUtils.makeIndexedSubWord(text)), handleLemmaQuery(buildTermQuery(field, TokenizationUtils.makeIndexedSubWordLemma(text)))}).optimize(false);
    }
    /**
     * @param field
     * @param text
     * @return query
     */
    public ExtSpanQuery buildTermQuery(String field, String text) {
        return new ExtSpanTermQuery(new Term(field, text));
    }

    /**
     * Calls {@link QueryCreationHandler#handleLemmaQueryCreated(ExtSpanQuery)} method.
     * 
     * @param query
     * @return query
     */
    private ExtSpanQuery handleLemmaQuery(ExtSpanQuery query) {
        // The handler receives lemma notifications both for single indexed-lemma term queries and
        // for whole lemma OR queries from buildQuery.
        handler.handleLemmaQueryCreated(query);
        return query;
    }
    
    /**
     * @return the synSearcher
     */
    public SynonymIndexSearcher getSynSearcher() {
        return synSearcher;
    }
    
}
