/*
 * Runs text searches written in a small span query language, optionally followed by a
 * document-level query after a divider, over one or more collections. subParse splits the raw
 * string into its two parts. The nested Executor turns the span part, token by token, into a tree
 * of extended span queries (groups, phrases, tags, synonyms, exclusions) and wraps it in
 * containment queries for "_plainendpos", the document-level query and an optional security query.
 * It scores everything through one shared RecursiveExtSpanScorer into a single ExtSpanQueryScorer,
 * collection by collection, until time runs out. Facets are then counted, ACL post-filters applied
 * and the requested page copied out, loaded and processed into a SupaResultSet.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.CountSelectedFacets;
import com.ibm.es.nuvo.facet.FacetHitCollector;
import com.ibm.es.nuvo.facet.FacetNode;
import com.ibm.es.nuvo.facet.WorkingFacetCounter;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.search.FacetSearcher;
import com.ibm.es.nuvo.search.ResultSetImpl;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.SpellCorrection;
import com.ibm.supa.common.SUPAConstants;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryFragment;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchSnapshot;
import com.ibm.supa.search.SearchUtils;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SpanResultImpl;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.SupaResultSet;
import com.ibm.supa.search.SupaQueryImpl;
import com.ibm.supa.search.filter.ACLResultFilter;
import com.ibm.supa.search.filter.ResultFilter;
import com.ibm.supa.search.spans.SpanResult;
import com.ibm.supa.search.spans.SpanResultUtils;
import com.ibm.supa.search.spans.extended.AlignedDocExtSpanQuery;
import com.ibm.supa.search.spans.extended.DocExtSpanScorer;
import com.ibm.supa.search.spans.extended.ExtSpanAllNearQuery;
import com.ibm.supa.search.spans.extended.ExtSpanContainsQuery;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFieldChanger;
import com.ibm.supa.search.spans.extended.ExtSpanQueryScorer;
import com.ibm.supa.search.spans.extended.ExtSpanQuerySelector;
import com.ibm.supa.search.spans.extended.ExtSpanScorer;
import com.ibm.supa.search.spans.extended.ExtSpanUtils;
import com.ibm.supa.search.spans.extended.ExtSpanVint8Query;
import com.ibm.supa.search.spans.extended.ExtSpanWildcardQuery;
import com.ibm.supa.search.spans.extended.ExtSpansRepeaterQuery;
import com.ibm.supa.search.spans.extended.MultiExtSpanScorer;
import com.ibm.supa.search.spans.extended.NumSubSpansScorer;
import com.ibm.supa.search.spans.extended.QueryOrderScorer;
import com.ibm.supa.search.spans.extended.RecursiveExtSpanScorer;
import com.ibm.supa.search.spans.extended.SimpleExtSpanScorer;
import com.ibm.supa.search.spans.extended.SlopExtSpanScorer;
import com.ibm.supa.search.spans.extended.SpanLengthExtSpanScorer;
import com.ibm.supa.search.spans.extended.SpanResultExtSpanScorer;
import com.ibm.supa.search.spans.extended.tags.DiffIDExtSpanQuery;
import com.ibm.supa.search.spans.extended.tags.ExtSpanTermTagQuery;
import com.ibm.supa.search.spans.extended.tags.SameIDExtSpanQuery;
import com.ibm.supa.search.spans.extended.tags.TagExtSpans;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.spans.extended.ExtSpanDocBitSetQuery;
import org.apache.lucene.search.spans.extended.ExtSpanDocQuery;
import org.apache.lucene.search.spans.extended.ExtSpanFarQuery;
import org.apache.lucene.search.spans.extended.ExtSpanOrQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpansDocHashFilter;

/**
 * Query executor for TextQuery; createBaseExecutor gives each query its own Executor, which holds
 * all per-run state.
 */
public class TextQueryExecutor extends BaseQueryExecutor {

  /**
   * Default evaluation budget in milliseconds, added to the start time by getEvalTimeout when the
   * "earlyTerminationTimeout" property is absent, unparsable, -1 or 0.
   */
  private static int MAX_SEARCH_TIME = 15000;
  /**
   * Cap handed to the result builder, and also the per-level node limit when the first
   * collection's facets are post-processed.
   */
  private static int MAX_RESULTS = 1000;
  /**
   * Twice MAX_RESULTS, so 2000 with the defaults; given to the result builder as its in-memory
   * limit.
   */
  private static int MAX_IN_MEMORY_RESULTS = 2 * MAX_RESULTS;

  /**
   * Query carrying the span and document query strings plus two slop settings and a
   * description-loading flag read by the executor.
   */
  public static class TextQuery extends SupaQueryImpl {

    private static final long serialVersionUID = -8644914099079989114L;

    /**
     * Slop for near queries built from inclusive clauses (phrases use 5 instead) and the base of
     * the top-level slop scorer weight 10.0 / max(1, slop); with the default 20 that weight is
     * 0.5.
     */
    private int maxLocalSlop = 20;
    /**
     * Slop used when attaching "!" exclusions through ExtSpanFarQuery; "-" exclusions always use
     * 0.
     */
    private int minFarLocalSlop = 5;
    /**
     * When true, subExecute asks SearchUtils.load to fetch texts, except for COMPLETE_DOC results,
     * which get a summary instead.
     */
    private boolean descriptionsLoaded = false;

    public TextQuery(String... _collectionIds) throws SiapiException, ExtendedException {
      super(_collectionIds);
    }

    public int getMaxLocalSlop() {
      return maxLocalSlop;
    }

    public void setMaxLocalSlop(int localSlop) {
      this.maxLocalSlop = localSlop;
    }

    public int getMinFarLocalSlop() {
      return minFarLocalSlop;
    }

    public void setMinFarLocalSlop(int farLocalSlop) {
      this.minFarLocalSlop = farLocalSlop;
    }

    public boolean areDescriptionsLoaded() {
      return descriptionsLoaded;
    }

    public void setDescriptionsLoaded(boolean loadDescriptions) {
      descriptionsLoaded = loadDescriptions;
    }

  }

  /**
   * Per-query worker: builds the span query for each collection, scores it into a shared result
   * builder and assembles the result set. Its fields carry state between the build methods and
   * across the collections of one run.
   */
  static class Executor extends BaseQueryExecutor.BaseExecutor {

    /**
     * Parsing state for one bracketed part of the span query: where its finished query must go,
     * and the sizes of the shared lists at the moment it opened, which closeGroup uses to pull out
     * the group's members and trim the lists back.
     */
    static class Group {
      enum Type {
        // use identity compare
        UIMA, GROUPING, XML, PHRASE
      };

      /**
       * For UIMA and XML groups, the tag name read from the token after the opening character; for
       * groupings and phrases, a "prefix:field" string set at once, from which getValueField reads
       * the field.
       */
      String name;
      /**
       * Destination of the finished group query: the inclusive, "!" or "-" list of the enclosing
       * level, or an attribute list of an enclosing tag group.
       */
      List<ExtSpanQuery> queryList;
      /**
       * Attribute queries collected from nested "@" groups of the same type; closeGroup joins them
       * to this tag by same or different id.
       */
      List<ExtSpanQuery> inclAttributes;
      List<ExtSpanQuery> exclAttributes;
      /**
       * Sizes of the shared lists just after the group opened.
       */
      int notQueryStart;
      int exclQueryStart;
      int inclQueryStart;
      int fragmentStart;
      boolean excludeContainer;
      /**
       * Set by markGroupForClosing once the unescaped closing character is seen.
       */
      boolean closing;
      boolean optional;
      /**
       * True for a tag group whose opening character (or "~" after it) is followed by "@".
       */
      boolean attribute;
      Type type;
    }
    TextQuery tQuery;
    private boolean resultsTruncated = false;
    ResultsProcessor processor;
    /**
     * Shared scorer instances attached to every synonym (weight 2.0) and lemma (weight 1.0) query
     * the builder creates.
     */
    ExtSpanScorer synScorer;
    ExtSpanScorer lemmaScorer;
    /**
     * Shared working collections; clauseList gathers the alternatives of one inclusive query, is
     * cleared at each createInclusiveQuery call and is read back at its end.
     */
    QueryBuilder.WorkCollections topLevelCollections;
    QueryBuilder builder;
    /**
     * Created fresh in subExecute; addScorer, addWeighting and the snapshot and document-level
     * code all write into it, so no query can be built before subExecute starts.
     */
    RecursiveExtSpanScorer scorer;
    SearchWrapper currentWrapper;
    /**
     * Identity map from each built query (and its included clauses) to the fragments it came from;
     * handed to the results processor for partial-document results.
     */
    Map<ExtSpanQuery, List<QueryFragment>> fragmentLookup;

    int numInclusiveClauses;
    private ArrayList<SpanResult> spanResults;
    private int totalResults;
    /**
     * Absolute deadline in milliseconds, start time plus budget; execute extends it by the time
     * spent fetching previous results.
     */
    long evalTimeout;

    /**
     * When false, addDocLevelQuery applies only a user-given document query, without the automatic
     * title and filename additions.
     */
    boolean enableAutoDocLevelQuerying = true;
    /**
     * Gates addScorer, addWeighting and the snapshot weighting; the direct scorer.addScorer calls
     * in addDocLevelQuery and buildDocRootQuery are not gated.
     */
    boolean enableScoringAdjustments = true;
    /**
     * With forceOptionals, buildInclusiveQueries replaces every top-level clause's optional flag
     * by termsAreOptional.
     */
    boolean forceOptionals = false;
    boolean termsAreOptional = false;
    /**
     * Passed to near queries that have at least one optional clause.
     */
    boolean partialsAllowed = false;
    /**
     * When true, top-level alternatives with optional clauses and more than one mandatory clause
     * are limited to documents holding all mandatory clauses.
     */
    boolean createConstrainingDocQuery = false;
    ExtSpansDocHashFilter docHashFilter;
    /**
     * When true, partial-document results get their same-document spans saved before processing.
     */
    boolean saveSameDocExtSpans = true;

    /**
     * Casts the query to TextQuery, so any other SupaQuery fails here with ClassCastException;
     * also creates the fixed synonym and lemma scorers.
     */
    public Executor(SupaQuery _query, ResultsProcessor _processor, SearchWrapper[] _wrappers)
        throws SiapiException {
      super(_query, _processor, _wrappers);

      tQuery = TextQuery.class.cast(_query);
      processor = _processor;
      synScorer = new SimpleExtSpanScorer(2.0, null);
      lemmaScorer = new SimpleExtSpanScorer(1.0, null);
      topLevelCollections = new QueryBuilder.WorkCollections();
    }

    /**
     * Forwards only when scoring adjustments are on; needs the scorer created by subExecute.
     */
    void addScorer(ExtSpanQuery query, ExtSpanScorer scorer) {
      if (enableScoringAdjustments) {
        this.scorer.addScorer(query, scorer);
      }
    }

    void addWeighting(ExtSpanQuery query, double weight) {
      if (enableScoringAdjustments) {
        scorer.addWeighting(query, weight);
      }
    }

    /**
     * Searches every collection until one reports time ran out, then counts facets, filters and
     * copies out the requested page, loads it and builds the result set. IOException and
     * ExtendedException are rethrown unchecked.
     */
    @Override
    protected ResultSet subExecute() throws SiapiException {
      long startTime = System.currentTimeMillis();
      try {
        scorer = new RecursiveExtSpanScorer();
        ExtSpanQueryScorer resultBuilder = new ExtSpanQueryScorer(scorer);

        resultBuilder.setMaxResults(MAX_RESULTS);
        resultBuilder.setMaxInMemoryResults(MAX_IN_MEMORY_RESULTS);

        evalTimeout = getEvalTimeout(startTime);

        // Schedules an interrupt at 1.5 times the budget, later than the deadline passed to the
        // scorer; the 15000 ms default gives 22500 ms.
        super.scheduleInterrupt((long) Math.ceil(1.5 * (evalTimeout - startTime)));

        boolean evalTimeOk = true;
        // A false return means evaluation ran out of time; later collections are skipped and the
        // result is flagged truncated.
        for (int i = 0; i < wrappers.length && evalTimeOk; i++) {
          evalTimeOk = execute(wrappers[i], resultBuilder);
        }

        // One slot per collection; extractResults fills only those whose collection has a facet
        // index.
        CountSelectedFacets[] countedFacets = new CountSelectedFacets[wrappers.length];
        extractResults(resultBuilder, countedFacets);

        long evalTime = System.currentTimeMillis() - startTime;

        SpellCorrection[] spellCorrections = null;

        String[] queriedFields = new String[0];

        // With nothing copied out, an empty result set still reports totalResults and whether time
        // ran out.
        if (spanResults == null || spanResults.isEmpty()) {
          return new SupaResultSet(null, null, null, null, spellCorrections, evalTime, 0,
              totalResults, queriedFields, !evalTimeOk);
        }
        // Throws if the page mixes result types, so the branches below can treat the whole page as
        // one type.
        SpanResult.Type spanType = evaluateSpanResults();


        boolean loadTexts = tQuery.areDescriptionsLoaded();
        // Complete-document results get their description from a summary built in the visitor, so
        // texts need not be loaded.
        if (spanType == SpanResult.Type.COMPLETE_DOC) {
          loadTexts = false;
        }

        // Loads the page into SpanResultImpl objects and visits each to set score display and, for
        // document hits, a description, before passing it to its wrapper's updateCachedProperty.
        SpanResultImpl[] results =
            SearchUtils.load(spanResults, tQuery, loadTexts, wrappers.length > 1,
                new SpanResultImpl.Visitor() {

                  public void visit(SpanResultImpl resultImpl) throws IOException, SiapiException {
                    SearchWrapper wrapper = resultImpl.getSpanResult().getSearchWrapper();
                    // Document-level hits show their score and get a summary of "_plain" built
                    // from the user's document queries: the current one alone, or with a snapshot
                    // every previous and current user query.
                    if (resultImpl.getSpanType() == SpanResult.Type.COMPLETE_DOC) {
                      resultImpl.setShowScore(true);
                      DocLevelQueryUtilities docLevelQueryUtilities;
                      SearchSnapshot snapshot = tQuery.getSearchSnapshot();
                      List<String> userQueries = null;
                      String summary = null;
                      if (snapshot == null) {
                        userQueries = new ArrayList<String>();
                        userQueries.add(tQuery.getDocumentQueryString());
                      } else {
                        userQueries = snapshot.getPreviousAndCurrentUserQueries();
                      }
                      try {
                        docLevelQueryUtilities = new DocLevelQueryUtilities(wrapper);
                        summary =
                            docLevelQueryUtilities.getSummary(userQueries, "_plain",
                                resultImpl.getTokenizedDocument().getDocument(),
                                resultImpl.getDocId());
                      } catch (ExtendedException e) {
                        // A failed summary leaves an empty description rather than failing the
                        // search.
                        summary = "";
                      }
                      resultImpl.setDescription(summary);
                    } else if (resultImpl.getSpanType() == SpanResult.Type.PARTIAL_DOC) {
                      resultImpl.setShowScore(true);
                    }
                    wrapper.updateCachedProperty(resultImpl);
                  }
                });
        // Only partial-document results carry spans that need shared same-document spans and
        // fragment processing.
        if (spanType == SpanResult.Type.PARTIAL_DOC) {
          if (saveSameDocExtSpans) {
            saveSameDocExtSpans(resultBuilder, results);
          }
          if (processor != null) {
            if (tQuery.getType() == SupaQuery.Type.DOC) {
              // Document queries never fill fragmentLookup, so the processor gets an empty map.
              fragmentLookup = Collections.emptyMap();
            }
            processor.process(results, tQuery, fragmentLookup);
          }
        }
        for (SpanResultImpl result : results) {
          result.clearNonExporables();
        }

        // Truncation also counts time-outs and duplicates dropped by a document hash filter.
        resultsTruncated |= !evalTimeOk;
        if (docHashFilter != null) {
          resultsTruncated |= docHashFilter.dupsRemoved();
        }

        FacetNode[] facets = null;
        // Only the first collection's facet counts are returned; with no facet index there, facets
        // stay null even if later collections counted some.
        if (countedFacets[0] != null) {
          // the counted categories, at most MAX_RESULTS nodes a level
          countedFacets[0].postProcess(MAX_RESULTS);
          facets = countedFacets[0].getFacets();
        }
        return new SupaResultSet(results, null, facets, null, spellCorrections, evalTime,
            resultBuilder.size(), resultBuilder.getTotalResults(), queriedFields, resultsTruncated);

      } catch (IOException e) {
        throw new RuntimeException(e);
      } catch (ExtendedException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * Returns the type shared by all results, or throws ExtendedException if any result has a null
     * type or differs from the first; null on an empty list.
     */
    private SpanResult.Type evaluateSpanResults() throws ExtendedException {
      if (spanResults == null || spanResults.isEmpty()) {
        return null;
      }
      // determine result type
      SpanResult.Type retType = spanResults.get(0).getType();
      for (SpanResult curResult : spanResults) {
        if (curResult.getType() == null || curResult.getType() != retType) {
          throw new ExtendedException("All span results must have the same type");
        }
      }
      return retType;
    }

    /**
     * Builds or reuses the query for one collection and scores it into resultBuilder. Returns true
     * to go on with the next collection when the collection can't be searched or previous results
     * are missing; otherwise the scorer's flag, which subExecute treats as whether time was left.
     */
    private boolean execute(SearchWrapper wrapper, ExtSpanQueryScorer resultBuilder)
        throws SiapiException, IOException, ExtendedException {
      if (!wrapper.canSearchCollection())
        return true;

      ExtSpanQuery rootQuery = null;
      SearchSnapshot snapshot = tQuery.getSearchSnapshot();

      if (snapshot != null) {
        SearchSnapshot.Results currResults = snapshot.getResults(wrapper.getCollectionId());
        // A snapshot for the same index version replays its saved spans instead of re-parsing the
        // query.
        if (currResults != null && currResults.isSameVersion(wrapper.getIndexVersion())) {
          rootQuery = buildQueryFromSnapshotResults(currResults);
        }
      }
      if (rootQuery == null) {
        SearchSnapshot prevSnapshot = snapshot == null ? null : snapshot.getPreviousSnapshot();
        ExtSpanQuery prevQuery = null;
        if (SearchUtils.needsPrevResults(snapshot)) {
          long start = System.currentTimeMillis();
          SearchSnapshot.Results prevResults = SearchUtils.getPrevResults(snapshot, wrapper);
          // Time spent fetching previous results is added to the deadline, so the fetch does not
          // eat into the evaluation budget.
          evalTimeout += (System.currentTimeMillis() - start);
          if (prevResults == null) {
            return true;
          }
          prevQuery = buildQueryFromSnapshotResults(prevResults);
        }

        // The current query is rebuilt here, then combined with the previous results when there
        // are any.
        rootQuery = buildRootQuery(wrapper);

        if (prevQuery != null) {
          // Near query with slop -1 over the new and previous queries; sort order and selected
          // query are the new query unless the association is NOT_RETURNED, when they are the
          // previous one.
          ExtSpanAllNearQuery nQuery =
              new ExtSpanAllNearQuery(-1, false, false, rootQuery, prevQuery);
          ExtSpanQuery targetQuery = rootQuery;
          switch (snapshot.getAssociationToPreviousQuery()) {
            case NOT_RETURNED:
              targetQuery = prevQuery;
              break;
          }
          nQuery.setSubSpanQuerySortOrder(targetQuery);
          // historyLength counts this snapshot and every earlier one. With decay d = 1 and one
          // earlier snapshot it is 2: previous results weigh 1 / (1 + 1) = 0.5 and the new query
          // 1.0 / 2 = 0.5; with three earlier snapshots 0.75 and 0.25.
          if (enableScoringAdjustments) {
            int historyLength = 1;
            while (prevSnapshot != null) {
              historyLength++;
              prevSnapshot = prevSnapshot.getPreviousSnapshot();
            }
            scorer.addWeighting(prevQuery, (historyLength - 1.0)
                / ((historyLength - 1) + snapshot.getDecayWeighting()));
            scorer.addWeighting(rootQuery, snapshot.getDecayWeighting() * 1.0 / historyLength);
          }
          rootQuery = new ExtSpanQuerySelector(nQuery, targetQuery);
        }
      }
      ExtSpans extSpans = rootQuery.getExtSpans(wrapper.getTextIndexReader());
      return resultBuilder.score(evalTimeout, extSpans, wrapper, snapshot, tQuery);
    }

    /**
     * Turns stored results back into a query that repeats their saved spans, scored by those
     * results; null yields an OR query with no clauses.
     */
    ExtSpanQuery buildQueryFromSnapshotResults(SearchSnapshot.Results results) {
      if (results == null) {
        return new ExtSpanOrQuery(new ExtSpanQuery[] {});
      }
      ExtSpans[] extSpans = new ExtSpans[results.getSpanResults().size()];
      int i = 0;
      for (SpanResult spanResult : results.getSpanResults()) {
        extSpans[i++] = spanResult.getExtSpans();
      }
      ExtSpanQuery result = new ExtSpansRepeaterQuery(extSpans);
      if (enableScoringAdjustments) {
        scorer.addScorer(result, new SpanResultExtSpanScorer(results.getSpanResults(), true));
      }
      return result;
    }



    /**
     * Orders the results and walks them document by document; all results of one document share
     * one list of spans, copied from the builder once when the document's first result is handled.
     */
    private void saveSameDocExtSpans(final ExtSpanQueryScorer resultBuilder,
        SpanResultImpl[] results) throws ExtendedException, IOException, SiapiException {

      TreeSet<SpanResultImpl> orderedImpls = SpanResultUtils.toTreeSet(results);

      TokenizedDocument[][] tDocs = SpanResultImpl.toTokenizedDocuments(orderedImpls);

      SpanResultUtils.visit(orderedImpls, tDocs,
          new SpanResultUtils.VisitHandler<SpanResultImpl>() {
            List<ExtSpans> docSpans;

            public void handleNewDoc(TokenizedDocument tDoc) throws ExtendedException,
                IOException, SiapiException {
              docSpans = null;
            }

            public void handle(SpanResultImpl spanResultFetcher, TokenizedDocument tDoc)
                throws ExtendedException, IOException, SiapiException {
              if (docSpans == null) {
                docSpans = new ArrayList<ExtSpans>();
                resultBuilder.copySameDocExtSpans(docSpans, spanResultFetcher.getSpanResult());
              }
              spanResultFetcher.getSpanResult().setSameDocExtSpans(docSpans);
            }
          });
    }

    /**
     * Runs only when something was scored. Facets are counted from each collection's hits, then
     * the requested page is copied out through optional ACL filters and totalResults taken from
     * the builder.
     */
    private void extractResults(ExtSpanQueryScorer resultBuilder,
        CountSelectedFacets[] countedFacets) throws SiapiException, TaxonomyIndexerException,
        IOException, ConfigurationManagerException, ExtendedException {

      if (!resultBuilder.isEmpty()) {
        // every collection gets its own facet hit collector
        for (int i = 0; i < wrappers.length; i++) {
          FacetSearcher taxiSearcher =
              (FacetSearcher) wrappers[i].getIndexSearcher(IndexDescriptor.IndexType.Facet);
          if (taxiSearcher != null) {
            String category = "categorization";
            int maxDepth = 2;
            WorkingFacetCounter[] workingFacetArray = new WorkingFacetCounter[1];
            workingFacetArray[0] = new WorkingFacetCounter(taxiSearcher.getTaxiReader(), category);
            countedFacets[i] =
                new CountSelectedFacets(taxiSearcher.getTaxiReader(),
                    wrappers[i].getTextIndexReader(), workingFacetArray, maxDepth);
            final CountSelectedFacets facetCounter = countedFacets[i];
            // collect can't throw checked exceptions, so I/O failures are rethrown unchecked.
            HitCollector facetHitCollector = new HitCollector() {
              public void collect(int doc, float score) {
                try {
                  facetCounter.countFacetsThatMatch(doc);
                } catch (IOException e) {
                  throw new RuntimeException(e);
                }
              }
            };
            resultBuilder.collectHits(facetHitCollector, wrappers[i].getCollectionId());
          }
        }

        // Entries stay null for collections without secure post-filtering, so copyOut gets no
        // filter for them.
        ResultFilter[][] filters = new ResultFilter[wrappers.length][];
        for (int i = 0; i < wrappers.length; i++) {
          CollectionConfiguration collectionConfig = wrappers[i].getCollectionConfig();
          if (collectionConfig.isSecureSearch() && collectionConfig.isSecureSearchPostFilter()) {
            filters[i] =
                new ResultFilter[] {
                    new ACLResultFilter(wrappers[i].getTextIndexReader(), wrappers[i]
                        .getCollectionId(), tQuery.getCredentials())

                };
          }
        }

        // Extract the results
        spanResults = new ArrayList<SpanResult>(tQuery.getNumRequestedResults());
        totalResults =
            resultBuilder.copyOut(spanResults, tQuery.getFirstRequestedResult(), tQuery
                .getNumRequestedResults(), tQuery.getCollectionIds(), filters);
      }
    }

    /**
     * Reads "earlyTerminationTimeout" in milliseconds; a missing, unparsable, -1 or 0 value
     * becomes MAX_SEARCH_TIME. Example: "5000" at start time t gives t + 5000, "abc" gives t +
     * 15000.
     */
    private long getEvalTimeout(long startTime) {
      long evalTimeout = -1L;
      String earlyTermination = tQuery.getProperty("earlyTerminationTimeout");
      if (earlyTermination != null) {
        try {
          evalTimeout = Long.valueOf(earlyTermination);
        } catch (NumberFormatException e) {
          // not a number, leave the default timeout value
        }
      }
      if (evalTimeout == -1L) {
        evalTimeout = 0L;
      }
      if (evalTimeout == 0L) { // 0 uses default
        evalTimeout = MAX_SEARCH_TIME;
      }
      return startTime + evalTimeout;
    }


    /**
     * Limits finalQuery to documents matching the document-level query (user text plus optional
     * automatic additions), scoring them by document score. Returns finalQuery unchanged when no
     * document query remains. Reads currentWrapper, not the wrapper argument, so
     * buildSpanRootQuery must set it first.
     */
    ExtSpanQuery addDocLevelQuery(ExtSpanQuery finalQuery, SearchWrapper wrapper)
        throws ExtendedException, SiapiException {
      String userDocQueryString = tQuery.getDocumentQueryString();

      // no autoadds and no user queries - bail now
      if (!enableAutoDocLevelQuerying && (userDocQueryString == null || userDocQueryString.length() == 0)) {
        return finalQuery;
      }

      String userSpanQueryString = tQuery.getSpanQueryString();
      DocLevelQueryUtilities docLevelQueryUtilities;

      docLevelQueryUtilities = new DocLevelQueryUtilities(currentWrapper);

      if (userDocQueryString == null) {
        userDocQueryString = "";
      }

      if (userSpanQueryString == null) {
        userSpanQueryString = "";
      }

      userDocQueryString = userDocQueryString.trim();
      userSpanQueryString = userSpanQueryString.trim();

      // The document query gets a WITHOUT_PLAINTEXT addition over title and filename, and a
      // non-empty span query adds a WITH_PLAINTEXT_ONLY_PHRASE_OPTIONAL addition to the document
      // query too. Example: empty document query and span "a b" give " " plus the span addition,
      // trimmed next.
      if (enableAutoDocLevelQuerying) {
        if (!userDocQueryString.equals("")) {
          // auto add keyword addition
          userDocQueryString =
              userDocQueryString
                  + " "
                  + docLevelQueryUtilities.buildAutoDocQueryAddition(userDocQueryString,
                      DocLevelQueryUtilities.AutoDocQueryConfig.WITHOUT_PLAINTEXT, "title",
                      "filename");
        }

        if (!userSpanQueryString.equals("")) {
          // auto add keyword addition
          userDocQueryString =
              userDocQueryString
                  + " "
                  + docLevelQueryUtilities.buildAutoDocQueryAddition(userSpanQueryString,
                      DocLevelQueryUtilities.AutoDocQueryConfig.WITH_PLAINTEXT_ONLY_PHRASE_OPTIONAL,
                      "title", "filename");
        }
      }

      userDocQueryString = userDocQueryString.trim();

      // no document level query left - bail now
      if (userDocQueryString.length() == 0) {
        return finalQuery;
      }

      // The combined text is parsed against "_plain".
      Query docLevelQuery = docLevelQueryUtilities.parseQuery(userDocQueryString, "_plain");

      final List<ScoreDoc> scoreDocs = new ArrayList<ScoreDoc>();
      class SetableFloat {
        private float val = 0.0f;

        public SetableFloat() {

        }

        public float getVal() {
          return val;
        }

        public void setVal(float val) {
          this.val = val;
        }
      }
      final SetableFloat highestScore = new SetableFloat();
      final BitSet bitSet = new BitSet();


      // Float.MIN_VALUE is the smallest positive float, so a document scoring exactly 0 leaves it
      // there while any positive score raises it.
      highestScore.setVal(Float.MIN_VALUE);
      try {
        Searcher searcher = new IndexSearcher(currentWrapper.getTextIndexReader());
        searcher.search(docLevelQuery, new HitCollector() {
          @Override
          public void collect(int doc, float score) {
            // Documents with negative scores are neither marked nor scored, so they drop out of
            // the result.
            if (score < 0f)
              return; // skip negatively-scored documents
            scoreDocs.add(new ScoreDoc(doc, score));

            bitSet.set(doc);

            if (score >= highestScore.getVal()) {
              highestScore.setVal(score);
            }
          }
        });
      } catch (IOException e) {
        e.printStackTrace();
        throw new RuntimeException(e);
      }

      // The bitset of matching documents becomes a document query on finalQuery's field; its
      // scorer gets every kept score and the highest one.
      ExtSpanDocBitSetQuery extSpanDocQuery = new ExtSpanDocBitSetQuery(bitSet, true);
      extSpanDocQuery.setField(finalQuery.getField());
      scorer.addScorer(extSpanDocQuery, new DocExtSpanScorer(null, scoreDocs, true, highestScore
          .getVal()));

      // Containment keeps only spans of finalQuery that lie in matching documents.
      ExtSpanQuery result =
          new ExtSpanContainsQuery(extSpanDocQuery, finalQuery, false).optimize(false);
      docHashFilter = null;
      Boolean.valueOf(tQuery.getProperty("filter")).booleanValue();
      return result;
    }

    /**
     * Dispatches on query type; any type other than SPAN or DOC is an ExtendedException.
     */
    ExtSpanQuery buildRootQuery(SearchWrapper wrapper) throws ExtendedException, SiapiException,
        IOException {
      if (tQuery.getType() == SupaQuery.Type.SPAN) {
        return buildSpanRootQuery(wrapper);
      }
      if (tQuery.getType() == SupaQuery.Type.DOC) {
        return buildDocRootQuery(wrapper);
      }
      throw new ExtendedException("Unknown query type");
    }

    /**
     * Document-only query: runs the document query on "_plain" and returns one span per matching
     * document, scored by document score, with only the security pre-filter on top. Sets
     * currentWrapper for that filter.
     */
    ExtSpanQuery buildDocRootQuery(SearchWrapper wrapper) throws ExtendedException, SiapiException,
        IOException {
      String userDocQueryString = tQuery.getDocumentQueryString();
      currentWrapper = wrapper;
      DocLevelQueryUtilities docLevelQueryUtilities = new DocLevelQueryUtilities(currentWrapper);

      userDocQueryString = userDocQueryString.trim();
      if (enableAutoDocLevelQuerying && !userDocQueryString.equals("")) {
        userDocQueryString = userDocQueryString
          + " "
          + docLevelQueryUtilities.buildAutoDocQueryAddition(userDocQueryString,
            DocLevelQueryUtilities.AutoDocQueryConfig.WITHOUT_PLAINTEXT, "title",
            "filename");
      }


      userDocQueryString = userDocQueryString.trim();
      Query docLevelQuery = docLevelQueryUtilities.parseQuery(userDocQueryString, "_plain");

      final List<ScoreDoc> scoreDocs = new ArrayList<ScoreDoc>();
      class SetableFloat {
        private float val = 0.0f;

        public SetableFloat() {

        }

        public float getVal() {
          return val;
        }

        public void setVal(float val) {
          this.val = val;
        }
      }
      final SetableFloat highestScore = new SetableFloat();
      final BitSet bitSet = new BitSet();


      highestScore.setVal(Float.MIN_VALUE);
      try {
        Searcher searcher = new IndexSearcher(currentWrapper.getTextIndexReader());
        searcher.search(docLevelQuery, new HitCollector() {
          @Override
          public void collect(int doc, float score) {
            if (score < 0f)return; // skip negatively-scored documents
            scoreDocs.add(new ScoreDoc(doc, score));

            bitSet.set(doc);

            if (score >= highestScore.getVal()) {
              highestScore.setVal(score);
            }
          }
        });
      } catch (IOException e) {
        e.printStackTrace();
        throw new RuntimeException(e);
      }

      ExtSpanDocBitSetQuery extSpanDocQuery = new ExtSpanDocBitSetQuery(bitSet, true);
      extSpanDocQuery.setField("_plain");
      scorer.addScorer(extSpanDocQuery, new DocExtSpanScorer(null, scoreDocs, true, highestScore
          .getVal()));

      return addSecurePreFilterQuery(extSpanDocQuery);
    }

    /**
     * Builds the span query for one collection: parse into fragments, combine inclusive clauses
     * with synonym alternatives, add exclusions, then wrap in "_plainendpos", document-level and
     * security containment queries in that order.
     */
    ExtSpanQuery buildSpanRootQuery(SearchWrapper wrapper) throws ExtendedException, SiapiException,
        IOException {

      currentWrapper = wrapper;

      // The callbacks attach scorers to each lemma, synonym, internal multi-synonym and subword
      // query the builder creates; builder must exist before parsing, which calls it.
      builder = new QueryBuilder(currentWrapper, new QueryBuilder.QueryCreationHandler() {

        public void handleLemmaQueryCreated(ExtSpanQuery query) {
          addScorer(query, lemmaScorer);
        }

        public void handleInternalMultiSynQueryCreated(ExtSpanQuery query, ExtSpanQuery[] clauses) {
          addScorer(query, new MultiExtSpanScorer(new SlopExtSpanScorer(.25),
              new QueryOrderScorer(clauses, 0.1, true)));
        }

        public void handleSubwordQueryCreated(ExtSpanQuery query, ExtSpanQuery[] clauses) {
          addScorer(query, new MultiExtSpanScorer(new SpanLengthExtSpanScorer(5.0),
              new SimpleExtSpanScorer(.25, null)));
        }

        public void handleSynQueryCreated(ExtSpanQuery query) {
          addScorer(query, synScorer);
        }
      });

      List<ExtSpanQuery> queries = new LinkedList<ExtSpanQuery>();
      List<ExtSpanQuery> exclQueries = new LinkedList<ExtSpanQuery>();
      List<ExtSpanQuery> notQueries = new LinkedList<ExtSpanQuery>();
      // Created before parsing and before createInclusiveQuery with addToFragmentLookup true, both
      // of which write to it.
      fragmentLookup = new IdentityHashMap<ExtSpanQuery, List<QueryFragment>>();
      // After parsing, the three lists hold only top-level queries; each closed group has been
      // folded into one entry.
      QueryFragment[] fragments = parseQueryFragments(queries, exclQueries, notQueries);
      ExtSpanQuery[] clauses = queries.toArray(new ExtSpanQuery[queries.size()]);
      numInclusiveClauses = clauses.length;

      ExtSpanQuery finalQuery = createInclusiveQuery("_plain", clauses, fragments, true, true);

      // Example: maxLocalSlop 20 gives slop weight 10.0 / 20 = 0.5; a slop of 0 uses max(1, 0) =
      // 1, so weight 10.
      addScorer(finalQuery, new MultiExtSpanScorer(new SlopExtSpanScorer(10.0
          / Math.max(1, tQuery.getMaxLocalSlop())), new SpanLengthExtSpanScorer(.001)));

      // Top-level "-" queries are excluded with slop 0 and "!" queries with minFarLocalSlop; start
      // is 0 since every entry is top level.
      finalQuery = addFarQuery(finalQuery, notQueries, 0, 0);
      finalQuery = addFarQuery(finalQuery, exclQueries, 0, tQuery.getMinFarLocalSlop());

      ExtSpanQuery iQuery = new ExtSpanVint8Query("_plainendpos", "_plain", Integer.MAX_VALUE);
      finalQuery = new ExtSpanContainsQuery(iQuery, finalQuery, false).optimize(false);

      finalQuery = addSecurePreFilterQuery(addDocLevelQuery(finalQuery, wrapper));

      return finalQuery;
    }

    /**
     * Top-level overload: maxLocalSlop and unordered matching.
     */
    private ExtSpanQuery createInclusiveQuery(String field, ExtSpanQuery[] clauses,
        QueryFragment[] fragments, boolean addToFragmentLookup, boolean topLevel)
        throws SiapiException {
      return createInclusiveQuery(field, clauses, fragments, addToFragmentLookup, topLevel,
          tQuery.getMaxLocalSlop(), false);
    }

    /**
     * Builds one OR over every way of covering the clause sequence with single clauses or
     * multi-term synonym queries. fragments holds this level's exclusive and inclusive fragments;
     * only the inclusive ones line up with clauses.
     */
    private ExtSpanQuery createInclusiveQuery(String field, ExtSpanQuery[] clauses,
        QueryFragment[] fragments, boolean addToFragmentLookup, boolean topLevel, int maxSlop,
        boolean inOrder) throws SiapiException {
      // clauseList is shared, so it is reset here and consumed by buildOrQuery at the end.
      topLevelCollections.clauseList.clear();
      // Maps clause index to fragment index, skipping exclusive fragments. Example: fragments a,
      // -b, c with clauses a, c give indices 0, 2.
      int[] fragmentIndeces = new int[clauses.length];
      int i = 0;
      for (int index = 0; index < clauses.length; i++) {
        if (!fragments[i].isExclusive()) {
          fragmentIndeces[index++] = i;
        }
      }
      ExtSpanQuery[][] synQueries =
          getSynQueries(field, clauses, fragmentIndeces, fragments, addToFragmentLookup);
      // A synonym alternative spanning clauses k..k+j is optional only if every clause it covers
      // is optional; optionals[k][j] is the running AND.
      boolean[][] optionals = new boolean[synQueries.length][];
      for (int clauseIndex = 0; clauseIndex < clauses.length; clauseIndex++) {
        optionals[clauseIndex] = new boolean[synQueries[clauseIndex].length];
        optionals[clauseIndex][0] = fragments[fragmentIndeces[clauseIndex]].isOptional();
        for (int j = 1; j < optionals[clauseIndex].length; j++) {
          optionals[clauseIndex][j] =
              optionals[clauseIndex][j - 1]
                  && fragments[fragmentIndeces[clauseIndex + j]].isOptional();
        }
      }
      buildInclusiveQueries(synQueries, optionals, new LinkedList<ExtSpanQuery>(),
          new LinkedList<Boolean>(), new LinkedList<ExtSpanQuery>(), 0, topLevel, maxSlop,
          inOrder);
      return QueryBuilder.buildOrQuery(topLevelCollections.clauseList, true);
    }

    /**
     * Depth-first enumeration: length is how many original clauses the current path covers, and
     * synQueries[length][i] covers i + 1 more. Example with three clauses and a synonym for the
     * first two: paths [t0, t1, t2] and [syn01, t2], each turned into one near query in
     * clauseList.
     */
    private void buildInclusiveQueries(ExtSpanQuery[][] synQueries, boolean[][] synOptionals,
        LinkedList<ExtSpanQuery> current, LinkedList<Boolean> currentOptionals,
        LinkedList<ExtSpanQuery> mandatories, int length, boolean topLevel, int maxSlop,
        boolean inOrder) throws SiapiException {
      // A full cover: build the near query for this path with its optional flags.
      if (length == synQueries.length) {
        ExtSpanQuery[] clauses = current.toArray(new ExtSpanQuery[current.size()]);
        boolean[] optionals = new boolean[clauses.length];
        int i = 0;
        int numOptionals = 0;
        for (Boolean opt : currentOptionals) {
          optionals[i++] = opt;
          numOptionals += opt ? 1 : 0;
        }
        ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses, optionals, maxSlop, inOrder);
        if (numOptionals != 0) {
          nQuery.setAllowPartialResults(partialsAllowed);
        }
        ExtSpanQuery baseQuery = nQuery.optimize(false);

        addScorer(baseQuery, new QueryOrderScorer(clauses, 0.5, true));
        // More optional clauses lower the sub-span bonus cap: integer 80 / numOptionals, at most
        // 10. Example: 1 or 8 optionals give 10, 10 give 8, 20 give 4.
        if (numOptionals != 0 && clauses.length > 1) {
          addScorer(baseQuery, new NumSubSpansScorer(clauses.length, Math.min(10, 80 / numOptionals)));
        }
        if (createConstrainingDocQuery && topLevel && mandatories.size() > 1 && numOptionals != 0) {
          clauses = mandatories.toArray(new ExtSpanQuery[mandatories.size()]);
          // constrain to docs with all mandatory queries
          ExtSpanQuery docQuery =
              (new AlignedDocExtSpanQuery(clauses))
                  .optimize(false);
          baseQuery = new ExtSpanContainsQuery(docQuery, baseQuery, false).optimize(false);
        }
        topLevelCollections.clauseList.add(baseQuery);
        return;
      }
      for (int i = 0; i < synQueries[length].length; i++) {
        int newLength = length + (i + 1);
        // Alternatives that run past the last clause are skipped; later ones are longer still, so
        // the loop stops.
        if (newLength > synQueries.length) {
          break;
        }
        // Null entries are synonym slots for which no synonyms were found.
        if (synQueries[length][i] != null) {
          current.addLast(synQueries[length][i]);
          // mandatories tracks non-optional entries of the current path; pushes and pops stay
          // paired with current and currentOptionals, so each branch starts from its parent's
          // state.
          if (!synOptionals[length][i]) {
            mandatories.addLast(synQueries[length][i]);
          }
          Boolean optional;
          if (topLevel && forceOptionals) {
            optional = termsAreOptional ? Boolean.TRUE : Boolean.FALSE;
          } else {
            optional = synOptionals[length][i];
          }
          currentOptionals.addLast(optional);
          buildInclusiveQueries(synQueries, synOptionals, current, currentOptionals, mandatories,
              newLength, topLevel, maxSlop, inOrder);
          current.removeLast();
          if (!synOptionals[length][i]) {
            mandatories.removeLast();
          }
          currentOptionals.removeLast();
        }
      }
    }

    /**
     * For each included clause of baseQuery, sums the document frequencies of its terms and stores
     * the squared, non-negative idf against terms.size() times maxDoc. Clauses that can't extract
     * terms keep 0, and unreadable terms add nothing.
     */
    double[] getIdfFactors(ExtSpanQuery baseQuery, SearchWrapper wrapper) throws SiapiException {
      IndexReader reader = wrapper.getTextIndexReader();
      Similarity similarity =
          wrapper.getIndexSearcher(IndexDescriptor.IndexType.Text).getSimilarity();
      double[] factors = new double[baseQuery.numIncludedClauses()];
      Set<Term> terms = new HashSet<Term>();
      for (int i = 0; i < baseQuery.numIncludedClauses(); i++) {
        ExtSpanQuery clause = baseQuery.includedClause(i);
        try {
          clause.extractTerms(terms);
        } catch (UnsupportedOperationException e) {
          continue;
        }
        int totalDocFreq = 0;
        for (Term term : terms) {
          try {
            totalDocFreq += reader.docFreq(term);
          } catch (IOException e) {
            // unreadable term is not counted
          }
        }
        factors[i] =
            Math.max(0.0f, similarity.idf(totalDocFreq, terms.size()
                * reader.maxDoc()));
        factors[i] *= factors[i];
        terms.clear();
      }
      return factors;
    }

    /**
     * For each clause, result[i][0] is the clause itself and result[i][j] a synonym query for the
     * phrase of clauses i..i+j, when the synonym index has entries for it.
     */
    private ExtSpanQuery[][] getSynQueries(String field, ExtSpanQuery[] clauses,
        int[] fragmentIndeces, QueryFragment[] fragments, boolean addToFragmentLookup)
        throws SiapiException {
      ExtSpanQuery[][] result = new ExtSpanQuery[clauses.length][];
      SynonymIndexSearcher synSearcher = null;
      if (builder.initSynSearcher()) {
        synSearcher = builder.getSynSearcher();
      }
      for (int i = 0; i < clauses.length; i++) {
        int candLength;
        QueryFragment fragment = fragments[fragmentIndeces[i]];
        // Without a synonym searcher, or with "=" on the fragment, only the clause itself is kept.
        if (synSearcher == null || !fragment.areSynonymsAllowed()) {
          candLength = 1;
        } else {
          candLength = synSearcher.identifyCandidate(fragment.getBaseTermText());
          if (candLength <= 1) {
            candLength = 1;
          } else {
            // Counts fragment i and the following fragments that sit directly next to it (no
            // exclusive fragment between) and allow synonyms, then caps the candidate length by
            // that. Example: candidate 3 but only 2 such fragments gives 2.
            int numConsecutive = 1;
            for (int j = i + 1; j < clauses.length && fragmentIndeces[j] == fragmentIndeces[j - 1] + 1
                && fragments[fragmentIndeces[j]].areSynonymsAllowed(); j++) {
              numConsecutive++;
            }
            candLength = Math.min(candLength, numConsecutive);
          }
        }
        if (addToFragmentLookup) {
          addFragmentLookup(clauses[i], fragment);
        }
        result[i] = new ExtSpanQuery[candLength];
        result[i][0] = clauses[i];
        // The phrase grows one base term at a time, joined by spaces, and is looked up again at
        // each length.
        StringBuilder sBuf = new StringBuilder();
        sBuf.append(fragment.getBaseTermText());
        for (int j = 1; j < candLength; j++) {
          sBuf.append(' ');
          sBuf.append(fragments[fragmentIndeces[i + j]].getBaseTermText());
          String[] syns = synSearcher.getSynonyms(sBuf.toString());
          if (syns != null && syns.length > 0) {
            result[i][j] = builder.buildSynQuery(field, syns, true, true, fragment.areSubwordsAllowed());
            if (addToFragmentLookup) {
              addFragmentLookup(result[i][j], fragments, fragmentIndeces, i, j + 1);
            }
          }
        }
      }
      return result;
    }

    /**
     * With secure search and pre-filtering on, limits finalQuery to documents matching the
     * security query for the query's credentials. Reads currentWrapper.
     */
    ExtSpanQuery addSecurePreFilterQuery(ExtSpanQuery finalQuery)
        throws ConfigurationManagerException {
      CollectionConfiguration collectionConfig = currentWrapper.getCollectionConfig();
      if (collectionConfig.isSecureSearch() && collectionConfig.isSecureSearchPreFilter()) {
        Query secQuery =
            com.ibm.es.nuvo.search.security.QueryBuilder.buildSecurity(tQuery.getCredentials());
        ExtSpanQuery extSpanSecQuery =
            new ExtSpanDocQuery(secQuery, true, finalQuery.getField());
        finalQuery = new ExtSpanContainsQuery(extSpanSecQuery, finalQuery, false).optimize(false);
      }

      return finalQuery;
    }

    /**
     * Splits the span query string on whitespace into a work queue and consumes it; steps may push
     * leftover text back onto the front. Fills the lists with top-level inclusive, "!" and "-"
     * queries and returns the top-level fragments. Any IndexOutOfBoundsException, including string
     * index errors on an empty token rest, becomes a QUERY_BAD_SYNTAX ExtendedException.
     */
    private QueryFragment[] parseQueryFragments(List<ExtSpanQuery> inclQueries,
        List<ExtSpanQuery> exclQueries, List<ExtSpanQuery> notQueries) throws ExtendedException,
        SiapiException {
      LinkedList<QueryFragment> fragments = new LinkedList<QueryFragment>();
      LinkedList<Group> openGroups = new LinkedList<Group>();
      Group openGroup = null;
      LinkedList<String> nextTokens = new LinkedList<String>();
      StringBuilder newTokenText = new StringBuilder();
      StringTokenizer sTok = new StringTokenizer(tQuery.getSpanQueryString());
      while (sTok.hasMoreTokens()) {
        nextTokens.addLast(sTok.nextToken());
      }
      try {
        while (!nextTokens.isEmpty()) {
          String tokenText = nextTokens.removeFirst().trim();
          if (tokenText.length() == 0) {
            continue;
          }
          // Splits off plain text before an unescaped delimiter, so operators arrive as separate
          // tokens.
          tokenText = getFirstBaseToken(tokenText, nextTokens, newTokenText);

          // The group closes when the token holds its closing character before any unescaped
          // opening character; trailing text is pushed back.
          if (openGroup != null && !openGroup.closing) {
            markGroupForClosing(openGroup, tokenText, nextTokens);
            if (openGroup.closing) {
              assert openGroup.name != null;
              openGroup =
                  closeAndPopGroup(openGroup, openGroups, inclQueries, exclQueries, notQueries,
                      fragments);
              continue;
            }
          }
          // skip group text until we find the name
          if (openGroup != null && openGroup.name == null) {
            // The first token after a UIMA or XML opener is the tag name; text after ':' is pushed
            // back as the group's first content.
            assert openGroup.type != Group.Type.GROUPING && tokenText.length() > 0;
            int index = tokenText.indexOf(':');
            if (index < 0) {
              openGroup.name = tokenText;
            } else {
              openGroup.name = tokenText.substring(0, index);
              // tack on any trailing text back on the query
              nextTokens.addFirst(tokenText.substring(index + 1));
            }
            continue;
          }

          // Each remaining token gets a fragment, group openers included; a group's own fragment
          // is added here, just before its fragmentStart, so closeGroup finds it last after
          // trimming.
          QueryFragment fragment = new QueryFragment(fragments.size(), tokenText);
          fragments.add(fragment);

          ExtSpanQuery query = null;
          List<ExtSpanQuery> queryList = inclQueries;
          fragment.setExclusive(false);
          // Inside a phrase each token is an exact term on the phrase's field, with no operator
          // handling.
          if (openGroup != null && (openGroup.type == Group.Type.PHRASE)) {
            fragment.setExact(true);
            fragment.setBaseTermText(builder.normalize(tokenText));
            queryList.add(builder
                .buildTermQuery(getValueField(openGroup), fragment.getBaseTermText()));
            if (openGroup != null && openGroup.closing) {
              openGroup =
                  closeAndPopGroup(openGroup, openGroups, inclQueries, exclQueries, notQueries,
                      fragments);
            }
            continue;
          }
          // "!" sends the query to exclQueries (far slop minFarLocalSlop) and "-" to notQueries
          // (slop 0); the fragment is marked exclusive so createInclusiveQuery skips it.
          if (charAt(tokenText, 0, '-') || charAt(tokenText, 0, '!')) {
            queryList = charAt(tokenText, 0, '!') ? exclQueries : notQueries;
            fragment.setExclusive(true);
            tokenText = tokenText.substring(1);
          }
          // An opener starts a group recording where the shared lists stand; its content follows
          // in the pushed-back rest of the token.
          if (charAt(tokenText, 0, '{') || charAt(tokenText, 0, '(')
              || charAt(tokenText, 0, '<') || charAt(tokenText, 0, '"')) {
            openGroup = new Group();
            openGroup.queryList = queryList;
            openGroup.exclQueryStart = exclQueries.size();
            openGroup.notQueryStart = notQueries.size();
            openGroup.inclQueryStart = inclQueries.size();
            openGroup.fragmentStart = fragments.size();
            openGroup.closing = false;
            int subStart = 1; // skip the opening char
            if (charAt(tokenText, 0, '(')) {
              // The new group's type is still unset here, so getValueField gives "_plain" and the
              // name becomes "():_plain"; the same holds for phrases.
              openGroup.name = "():" + getValueField(openGroup);
              openGroup.type = Group.Type.GROUPING;
            } else if (charAt(tokenText, 0, '"')) {
              openGroup.name = "\"\":" + getValueField(openGroup);
              openGroup.type = Group.Type.PHRASE;
            } else {
              openGroup.type = charAt(tokenText, 0, '{') ? Group.Type.UIMA : Group.Type.XML;
              // "~" right after "{" or "<" is skipped.
              if (tokenText.length() > 1 && charAt(tokenText, 1, '~')) {
                subStart = 2;
              }
              // "@" makes an attribute group whose query goes into the inclusive or exclusive
              // attribute list of the nearest open group of the same type; without such a group it
              // keeps its original destination.
              if (tokenText.length() > subStart && charAt(tokenText, subStart, '@')) {
                openGroup.attribute = true;
                ListIterator<Group> it = openGroups.listIterator(openGroups.size());
                // search for prior group of same type, create list if necessary
                while (it.hasPrevious()) {
                  Group group = it.previous();
                  if (group.type != openGroup.type) {
                    continue;
                  }
                  if (openGroup.queryList == inclQueries) {
                    if (group.inclAttributes == null) {
                      group.inclAttributes = new LinkedList<ExtSpanQuery>();
                    }
                    openGroup.queryList = group.inclAttributes;
                  } else {
                    if (group.exclAttributes == null) {
                      group.exclAttributes = new LinkedList<ExtSpanQuery>();
                    }
                    openGroup.queryList = group.exclAttributes;
                  }
                  break;
                }
                subStart++;
              }
            }
            openGroups.addLast(openGroup);
            nextTokens.addFirst(tokenText.substring(subStart));
          } else if (tokenText.length() == 0) {
            continue;
          } else {
            String field = getValueField(openGroup);

            // ! and a group at same time seems a little extreme
            if (charAt(tokenText, 0, '-') || charAt(tokenText, 0, '!')) {
              queryList = charAt(tokenText, 0, '!') ? exclQueries : notQueries;
              fragment.setExclusive(true);
              tokenText = tokenText.substring(1);
            }
            // A trailing unescaped "?" marks the fragment optional.
            if (charAt(tokenText, -1, '?')) {
              fragment.setOptional(true);
              tokenText = tokenText.substring(0, tokenText.length() - 1);
            }
            // Wildcard terms must keep at least one non-optional part after normalizing, else the
            // query is reported as bad syntax.
            if (ExtSpanWildcardQuery.containsWildcard(tokenText)) {
              fragment.setWildcard(true);
              tokenText = builder.normalize(tokenText, false);
              fragment.setBaseTermText(tokenText);
              if (!ExtSpanWildcardQuery.containsNonOptional(tokenText)) {
                throw new IndexOutOfBoundsException("Wildcard search can't contain all optionals");
              }
              query =
                  new ExtSpanWildcardQuery(field, tokenText, SUPAConstants.INDEXED_LEMMA_MARKER)
                      .optimize(false);
            } else {
              boolean subWords = true;
              boolean syns = true;
              // A "=" prefix turns off synonyms and single quotes around the term turn off
              // subwords; both are recorded on the fragment for getSynQueries.
              if (charAt(tokenText, 0, '=')) {
                syns = false;
                tokenText = tokenText.substring(1);
              }
              if (charAt(tokenText, 0, '\'') && charAt(tokenText, -1, '\'')) {
                subWords = false;
                tokenText = tokenText.substring(1, tokenText.length() - 1);
              }
              fragment.setBaseTermText(builder.normalize(tokenText));
              fragment.setSubwordsAllowed(subWords);
              fragment.setSynonymsAllowed(syns);
              query =
                  builder.buildQuery(topLevelCollections, field, tokenText, true, true, true,
                      subWords, syns);
            }
            queryList.add(query);
            if (openGroup != null && openGroup.closing) {
              openGroup =
                  closeAndPopGroup(openGroup, openGroups, inclQueries, exclQueries, notQueries,
                      fragments);
            }
          }
        }
        // close any groups left open
        while (openGroup != null) {
          // Each group still open at the end is closed as if its closing character ended the
          // query, innermost first.
          openGroup =
              closeAndPopGroup(openGroup, openGroups, inclQueries, exclQueries, notQueries,
                  fragments);
        }

        return fragments.toArray(new QueryFragment[fragments.size()]);
      } catch (IndexOutOfBoundsException e) {
        throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
      }

    }

    /**
     * Returns the token unchanged when it starts with a delimiter, or with "-" or "!" followed by
     * one. Otherwise keeps the text before the first unescaped delimiter and pushes the rest back.
     * Example: "foo)bar" returns "foo" and pushes ")bar"; "a\(b" has an escaped "(" and is
     * returned whole.
     */
    private String getFirstBaseToken(String tokenText, LinkedList<String> nextTokens, StringBuilder newTokenText) {
      String delims = "(){}<>~\"";
      // check beginning of token for operators and escape
      if (delims.contains(""+tokenText.charAt(0))) {
        return tokenText;
      }
      if ((tokenText.charAt(0) == '-' || tokenText.charAt(0) == '!') && tokenText.length()>1 && delims.contains(""+tokenText.charAt(1))) {
        return tokenText;
      }

      // split off text before the first unescaped delimiter
      StringTokenizer tokenTok = new StringTokenizer(tokenText, delims, true);
      newTokenText.delete(0, newTokenText.length());
      boolean escapeEnabled = false;
      while (tokenTok.hasMoreTokens()) {
        String currToken = tokenTok.nextToken();
        if (!escapeEnabled && delims.contains(currToken)) {

          if (newTokenText.length() != 0) {
            // tack on any trailing text back on the query
            nextTokens.addFirst(tokenText.substring(newTokenText.length()));
            tokenText = newTokenText.toString();
          }
          newTokenText.delete(0, newTokenText.length());
          break;
        }
        newTokenText.append(currToken);

        escapeEnabled = false;
        // An odd run of trailing backslashes escapes the next delimiter; an even run escapes
        // nothing.
        for (int i = newTokenText.length() - 1; i >= 0 && newTokenText.charAt(i) == '\\'; i--) {
          escapeEnabled = !escapeEnabled;
        }
      }
      return tokenText;
    }

    /**
     * Index -1 means the last character. True only when the character matches and is not directly
     * preceded by a backslash; an empty string throws StringIndexOutOfBoundsException, which
     * parseQueryFragments reports as bad syntax.
     */
    private boolean charAt(String str, int index, char ch) {
      if (index == -1) {
        // -1 means the last character
        index += str.length();
      }
      return str.charAt(index) == ch && (index == 0 || str.charAt(index-1) != '\\');
    }

    /**
     * Scans for the group's closing character and stops at the first unescaped opening character,
     * leaving a nested opener to the parser. On a close, marks the group closing, reads a
     * following "?" (optional group) and, for tag groups, a preceding "~" (container excluded),
     * and pushes back what follows. For phrases the close check wins, since both characters are
     * '"'.
     */
    private void markGroupForClosing(Group openGroup, String tokenText, LinkedList<String> nextTokens) {
      char openChar;
      char closeChar;
      if (openGroup.type == Group.Type.GROUPING) {
        openChar = '(';
        closeChar = ')';
      } else if (openGroup.type == Group.Type.UIMA) {
        openChar = '{';
        closeChar = '}';
      } else if (openGroup.type == Group.Type.XML) {
        openChar = '<';
        closeChar = '>';
      } else {
        openChar = closeChar = '"';
      }
      for (int i = 0; i < tokenText.length(); i++) {
        if (charAt(tokenText, i, closeChar)) {
          openGroup.closing = true;
          int nextIndex = i + 1;
          if (nextIndex < tokenText.length() && charAt(tokenText, nextIndex, '?')) {
            openGroup.optional = true;
            nextIndex++;
          }
          if ((openGroup.type == Group.Type.UIMA || openGroup.type == Group.Type.XML)
              && i > 0 && charAt(tokenText, i - 1, '~')) {
            openGroup.excludeContainer = true;
          }
          // tack on any trailing text back on the query
          nextTokens.addFirst(tokenText.substring(nextIndex));
          break;
        } else if (charAt(tokenText, i, openChar)) {
          break;
        }
      }
    }

    /**
     * "_plain" by default and for non-attribute tag groups; attribute groups use the UIMA or XML
     * values field; groupings and phrases read the field from their name.
     */
    private String getValueField(Group openGroup) {
      String field = "_plain";
      if (openGroup != null) {
        if (openGroup.attribute) {
          if (openGroup.type == Group.Type.UIMA) {
            field = "_uimavals";
          } else {
            field = "_xmlvals";
          }
        } else if (openGroup.type == Group.Type.GROUPING || openGroup.type == Group.Type.PHRASE) {
          field = openGroup.name.substring(openGroup.name.indexOf(":") + 1);
        }
      }
      return field;
    }

    /**
     * Closes the innermost group and returns its parent, or null when no group stays open.
     */
    private Group closeAndPopGroup(Group openGroup, LinkedList<Group> openGroups,
        List<ExtSpanQuery> inclQueries, List<ExtSpanQuery> exclQueries, List<ExtSpanQuery> notQueries,
        LinkedList<QueryFragment> fragments) throws SiapiException {
      closeGroup(openGroup, openGroups, inclQueries, exclQueries, notQueries, fragments);
      openGroups.removeLast();
      openGroup = openGroups.isEmpty() ? null : openGroups.getLast();
      return openGroup;
    }

    /**
     * Builds the group's query from its members, trims the shared lists back to their sizes when
     * the group opened, updates the group's own fragment and adds the query to the group's
     * destination list.
     */
    private void closeGroup(Group openGroup, LinkedList<Group> openGroups,
        List<ExtSpanQuery> inclQueries, List<ExtSpanQuery> exclQueries, List<ExtSpanQuery> notQueries,
        LinkedList<QueryFragment> fragments) throws SiapiException {

      ExtSpanQuery inclQuery = null;
      ExtSpanQuery[] clauses = extract(inclQueries, openGroup.inclQueryStart, ExtSpanQuery.class);
      QueryFragment[] groupFragments = extract(fragments, openGroup.fragmentStart, QueryFragment.class);
      if (clauses.length != 0) {
        boolean inOrder = false;
        int slop = tQuery.getMaxLocalSlop();
        // Phrases match in order with slop 5; other groups use maxLocalSlop, unordered.
        if (openGroup.type == Group.Type.PHRASE) {
          inOrder = true;
          slop = 5;
        }
        inclQuery = createInclusiveQuery(getValueField(openGroup), clauses, groupFragments, false,
            false, slop, inOrder);

      }
      inclQuery = addFarQuery(inclQuery, notQueries, openGroup.notQueryStart, 0);
      inclQuery =
          addFarQuery(inclQuery, exclQueries, openGroup.exclQueryStart, tQuery
              .getMinFarLocalSlop());
      // Groupings and phrases need at least one inclusive member; only tag groups may be empty,
      // matching the tag alone.
      if (openGroup.type == Group.Type.GROUPING || openGroup.type == Group.Type.PHRASE) {
        if (inclQuery == null) {
          throw new IndexOutOfBoundsException("No inclusive queries in grouping / phrase");
        }
      } else {
        String baseField;
        String name;
        if (openGroup.type == Group.Type.UIMA) {
          baseField = "_uimatags";
          name = openGroup.name.toLowerCase();
        } else {
          baseField = "_xmltags";
          name = openGroup.name;
        }
        String field;
        if (!openGroup.attribute) {
          field = baseField;
        } else {
          if (openGroup.type == Group.Type.UIMA) {
            field = "_uimaatts";
          } else {
            field = "_xmlatts";
          }
        }
        // Tag term on the tags field, or the attributes field for attribute groups; UIMA names are
        // lowercased, XML names kept as written.
        ExtSpanQuery tagQuery = new ExtSpanTermTagQuery(new Term(field, name));
        // Nested attribute queries attach only to non-attribute tags: inclusive ones must share
        // the tag's id, exclusive ones must have a different id.
        if (!openGroup.attribute) {
          if (openGroup.inclAttributes != null) {
            ExtSpanQuery[] attrClauses =
                openGroup.inclAttributes
                    .toArray(new ExtSpanQuery[openGroup.inclAttributes.size()]);
            tagQuery = new SameIDExtSpanQuery(tagQuery, attrClauses);
          }
          if (openGroup.exclAttributes != null) {
            ExtSpanQuery exclAttr = QueryBuilder.buildOrQuery(openGroup.exclAttributes);
            tagQuery = new DiffIDExtSpanQuery(tagQuery, exclAttr);
          }
        }
        String containingField;
        if (!openGroup.attribute) {
          containingField = getValueField(openGroup);
        } else {
          if (openGroup.type == Group.Type.UIMA) {
            containingField = "_uimavals";
          } else {
            containingField = "_xmlvals";
          }
        }
        tagQuery = new ExtSpanQueryFieldChanger(tagQuery, containingField);

        tagQuery =addIdSupport(tagQuery);

        if (inclQuery == null) {
          inclQuery = tagQuery;
        } else {
          // Group content must lie inside the tag. Attribute groups set allSpans false; other tags
          // include the container unless "~" preceded the close.
          ExtSpanContainsQuery cQuery = new ExtSpanContainsQuery(tagQuery, inclQuery);
          if (openGroup.attribute) {
            cQuery.setAllSpans(false);
          } else {
            cQuery.setIncludeContainer(!openGroup.excludeContainer);
          }
          tagQuery = cQuery.optimize(false);
          if (cQuery.isIncludeContainer()) {
            tagQuery = addIdSupport(tagQuery);
          }
        }
        inclQuery = tagQuery;
      }
      // Removes the members just folded into inclQuery, so each closed group leaves one fragment
      // on its level and one query in its destination list.
      trimToSize(inclQueries, openGroup.inclQueryStart);
      trimToSize(fragments, openGroup.fragmentStart);
      trimToSize(exclQueries, openGroup.exclQueryStart);
      trimToSize(notQueries, openGroup.notQueryStart);

      // After trimming, the last fragment is the group's opener. It is exclusive when the query
      // goes anywhere but inclQueries, attribute lists included, so attribute groups are never
      // treated as clauses.
      QueryFragment fragment = fragments.getLast();
      fragment.setExclusive(openGroup.queryList != inclQueries);
      fragment.setOptional(openGroup.optional);
      fragment.setInGroup(true);
      if (groupFragments.length != 0) {
        fragment.setChildren(groupFragments);
      }

      openGroup.queryList.add(inclQuery);
    }

    private ExtSpanUtils.ExtSpanQueryAdapter addIdSupport(ExtSpanQuery tagQuery) {
      return new ExtSpanUtils.ExtSpanQueryAdapter(tagQuery, TagExtSpans.class);
    }

    /**
     * When the list grew past start, ORs those entries and wraps inclQuery in a far query with
     * slopLength. Without an inclusive query to exclude from, throws IndexOutOfBoundsException,
     * reported as bad syntax when raised during parsing.
     */
    private ExtSpanQuery addFarQuery(ExtSpanQuery inclQuery, List<ExtSpanQuery> exclQueries,
        int start, int slopLength) {
      if (exclQueries.size() != start) {
        if (inclQuery == null) {
          throw new IndexOutOfBoundsException("Can't have all exclusive queries");
        }
        ExtSpanQuery[] clauses = extract(exclQueries, start, ExtSpanQuery.class);
        ExtSpanQuery exclQuery = (new ExtSpanOrQuery(clauses)).optimize(false);
        int slop = clauses.length == 0 ? 0 : slopLength;
        inclQuery =
            new ExtSpanFarQuery(inclQuery, exclQuery, slop).optimize(false);
      }
      return inclQuery;
    }


    /**
     * Copies the tail of list from start into a new array of clazz, leaving the list itself
     * unchanged; trimToSize later removes the same tail.
     */
    @SuppressWarnings("unchecked")
    private <E> E[] extract(List<E> list, int start, Class<? extends E> clazz) {
      E[] result = (E[]) Array.newInstance(clazz, list.size() - start);
      for (int i = 0; i < result.length; i++) {
        result[i] = list.get(start + i);
      }
      return result;
    }

    private void trimToSize(List<?> list, int size) {
      while (list.size() > size) {
        list.remove(list.size() - 1);
      }
    }

    /**
     * Records fragment for query and, recursively, for each included clause.
     */
    private void addFragmentLookup(ExtSpanQuery query, QueryFragment fragment) {
      getFragmentList(query).add(fragment);
      for (int i = 0; i < query.numIncludedClauses(); i++) {
        addFragmentLookup(query.includedClause(i), fragment);
      }
    }

    /**
     * Records fragments off..off+len-1, through fragmentIndeces, for a multi-term synonym query
     * and its included clauses.
     */
    private void addFragmentLookup(ExtSpanQuery query, QueryFragment[] fragments,
        int[] fragmentIndeces, int off, int len) {
      List<QueryFragment> fragmentList = getFragmentList(query);

      for (int i = off; i < off + len; i++) {
        fragmentList.add(fragments[fragmentIndeces[i]]);
      }
      for (int i = 0; i < query.numIncludedClauses(); i++) {
        addFragmentLookup(query.includedClause(i), fragments, fragmentIndeces, off, len);
      }
    }

    /**
     * Creates the list on first use; keys compare by identity.
     */
    private List<QueryFragment> getFragmentList(ExtSpanQuery query) {
      List<QueryFragment> fragmentList = fragmentLookup.get(query);
      if (fragmentList == null) {
        fragmentList = new LinkedList<QueryFragment>();
        fragmentLookup.put(query, fragmentList);
      }
      return fragmentList;
    }
  }

  @Override
  protected BaseQueryExecutor.BaseExecutor createBaseExecutor(SupaQuery _query,
      ResultsProcessor _processor, SearchWrapper[] _wrappers) throws SiapiException {
    return new Executor(_query, _processor, _wrappers);
  }

  /**
   * Separator between span query and document query in a raw query string.
   */
  public static String DIVIDER = "@@";

  @Override
  protected SupaQuery subParse(String[] _collectionIds, String queryStr) throws SiapiException, ExtendedException {
    TextQuery result = (TextQuery) subCreateQuery(_collectionIds);
    int index = queryStr.indexOf(DIVIDER);
    result.setText(queryStr);
    if (index < 0) {
      result.setSpanQueryString(queryStr);
    } else {
      result.setSpanQueryString(queryStr.substring(0, index));
      result.setDocumentQueryString(queryStr.substring(index + DIVIDER.length()));
    }
    return result;
  }

  @Override
  protected SupaQuery subCreateQuery(String[] _collectionIds) throws SiapiException, ExtendedException {
    return new TextQuery(_collectionIds);
  }

  public Class<? extends SupaQuery> getQueryClass() {
    return TextQueryExecutor.TextQuery.class;
  }
}
