/*
 * Runs asset searches in two stages: a document-level Lucene query first selects the matching
 * documents, and span-level ranking is then limited to that document set. The outer executor holds
 * the settings (categorization filter, indexed annotations, field-group flag and field boosts) and
 * passes them to each Executor when createBaseExecutor builds it. Executor.buildRootQuery parses
 * the document query, narrows it by categorization if a filter is set, and collects the hits into
 * a bit set and a score list. It then computes a per-document factor from how many query-term
 * spans fall inside annotation spans, registers a DocExtSpanScorer with that factor, and returns a
 * doc-bitset span query wrapped by the secure pre-filter. subParse puts the whole query string
 * into the document query and leaves the span query string empty.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.Span;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.spans.extended.DocExtSpanScorer;
import com.ibm.supa.search.spans.extended.ExtSpanAllNearQuery;
import com.ibm.supa.search.spans.extended.ExtSpanContainsQuery;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFieldChanger;
import com.ibm.supa.search.spans.extended.ExtSpanVint8Query;
import com.ibm.supa.search.spans.extended.tags.ExtSpanTermTagQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.spans.extended.ExtSpanDocBitSetQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpanTermQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class AssetQueryExecutor extends TextQueryExecutor {

	String categorizationFilter = null;
	/**
	 * Starts as an empty list, so no annotation factors are computed unless setIndexedAnnotations
	 * supplies names.
	 */
	List<String> annotations = new ArrayList<String>();
	boolean addFieldGroupToQuery = false;
	/**
	 * Stays null until setFieldsBoost is called, and is passed to parseQuery as it is.
	 */
	Map<String, Float> fieldsBoost = null;

	
	public void setCategorizationFilter(String categorizationFilter) {
		this.categorizationFilter = categorizationFilter;
	}

	public void setIndexedAnnotations(List<String> annotations) {
		this.annotations = annotations;
	}

	public void setAddFieldGroupToQuery(boolean addFieldGroupToQuery) {
		this.addFieldGroupToQuery = addFieldGroupToQuery;
	}

	/**
	 * Accepts a raw Map whose values are turned into Float in place before the map is stored, so
	 * the caller's map must allow entry.setValue.
	 */
	public void setFieldsBoost(Map fieldsBoost) {
		ensureValueTypes(fieldsBoost);
		this.fieldsBoost = fieldsBoost;
	}

	/**
	 * Keeps values whose class is exactly Float and converts the rest through toString and
	 * Float.parseFloat, so Integer 2 becomes 2.0f and the string "1.5" becomes 1.5f. A non-numeric
	 * value throws NumberFormatException.
	 */
	private void ensureValueTypes(Map<Object, Object> fieldsBoost) {
		for(Map.Entry entry : fieldsBoost.entrySet()) {
			if(!Float.class.equals(entry.getValue().getClass())) {
				entry.setValue(Float.parseFloat(entry.getValue().toString()));
			}
		}		
	}

	/**
	 * A separate subtype so that getQueryClass and the cast in the Executor constructor can
	 * recognise asset queries.
	 */
	private static class AssetQuery extends TextQueryExecutor.TextQuery {
		private static final long serialVersionUID = 6718490103018168662L;

		public AssetQuery(String... collectionIds) throws SiapiException, ExtendedException {
			super(collectionIds);
		}

	}
	
	static class Executor extends TextQueryExecutor.Executor {
		
		private String categorizationFilter = null;
		private List<String> annotations = new ArrayList<String>();
		private boolean addFieldGroupToQuery = false;
		private Map<String, Float> fieldsBoost = null;
		
		/**
		 * The same object as the query passed to the constructor, cast to AssetQuery; any other
		 * query type fails with ClassCastException.
		 */
		AssetQuery aQuery;
		DocLevelQueryUtilities currentQueryUtility;
		
		public Executor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers, String categorizationFilter, List<String> annotations, boolean addFieldGroupToQuery, Map<String, Float> fieldsBoost) throws SiapiException {
			super(query, processor, wrappers);
			this.categorizationFilter = categorizationFilter;
			this.annotations = annotations;
			this.addFieldGroupToQuery = addFieldGroupToQuery;
			this.fieldsBoost = fieldsBoost;
			aQuery = AssetQuery.class.cast(query);
		}

		/**
		 * Replaces the document query string stored on the held AssetQuery.
		 */
		void updateDocumentQueryString(String documentQueryString) {
			aQuery.setDocumentQueryString(documentQueryString);
		}

		/**
		 * Called once for each wrapper. It resets the per-wrapper state (currentWrapper,
		 * currentQueryUtility, fragmentLookup) before running the document-level search on that
		 * wrapper's text index.
		 */
		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper) throws ExtendedException, SiapiException, IOException{
			ExtSpanQuery finalQuery;
			String userDocQueryString = tQuery.getDocumentQueryString();
			currentWrapper = wrapper;
			// Must be set before calcDocsScoreFactor runs, because that method reads
			// currentQueryUtility for the same wrapper.
			currentQueryUtility = new DocLevelQueryUtilities(currentWrapper);

			//use for auto query execution
			DocLevelQueryUtilities docLevelQueryUtilities = new DocLevelQueryUtilities(currentWrapper);
			

			// Trimming before the empty check makes a whitespace-only query count as empty, so no
			// auto clauses are added to it.
			userDocQueryString = userDocQueryString.trim();
			
			//adding auto query execution
			if (enableAutoDocLevelQuerying && !userDocQueryString.equals("")){
				 // Appends automatically built clauses over the title and filename fields, without
				 // plain text, to the user's own query.
				 userDocQueryString = userDocQueryString + " " +
				 docLevelQueryUtilities.buildAutoDocQueryAddition(userDocQueryString, DocLevelQueryUtilities.AutoDocQueryConfig.WITHOUT_PLAINTEXT, 
					"title", "filename");
			
			}
			userDocQueryString = userDocQueryString.trim();
			
			// Parses the query with _plain as the default field, applying the field-group flag and
			// the per-field boosts.
			Query docLevelQuery = docLevelQueryUtilities.parseQuery(userDocQueryString, "_plain", addFieldGroupToQuery, fieldsBoost); 
			
			
			docLevelQuery = addCategorizationConstraintsQuery(docLevelQuery);

			final List<ScoreDoc> scoreDocs = new ArrayList<ScoreDoc>();

			// A local mutable holder, needed because the anonymous collector below can capture
			// only final variables yet must update the highest score.
			final class SetableFloat{
				private float val = 0;
				public SetableFloat(){

				}
				public float getVal(){
					return val;
				}

				public void setVal(float val){
					this.val = val;
				}
			}

			final SetableFloat highestScore = new SetableFloat();

			final BitSet bitSet = new BitSet();
			// Float.MIN_VALUE is the smallest positive float, not the most negative one. A hit
			// scoring exactly 0 therefore leaves it unchanged, and with no hits it is what the
			// scorer receives.
			highestScore.setVal(Float.MIN_VALUE);

			try{
				Searcher searcher = new IndexSearcher(currentWrapper.getTextIndexReader());
				searcher.search(docLevelQuery, new HitCollector(){
					public void collect(int doc, float score) {
						// Negative scores are dropped, so those documents are missing from both
						// scoreDocs and the bit set and cannot reach the span stage.
						if (score < 0){
							return;
						}
						scoreDocs.add(new ScoreDoc(doc, score));
						bitSet.set(doc);
						if (score >= highestScore.getVal()){
							highestScore.setVal(score);
						}
					}
				});

			}catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
			// The result is null when no annotations are configured and empty when the query
			// yields no inclusive clauses.
			HashMap<Integer, Double> docsScoreFactor = calcDocsScoreFactor(bitSet,
					userDocQueryString);
			// Cleared for each root query so that fragments from a previous wrapper are not
			// reused.
			fragmentLookup = new IdentityHashMap<>();
			// Restricts span matching to the documents collected above; the same bit set feeds the
			// scorer and the ratio calculation.
			final ExtSpanDocBitSetQuery extSpanDocQuery = new ExtSpanDocBitSetQuery(bitSet, true);
			extSpanDocQuery.setField("_plain");


			// Ties the doc query to a scorer that combines each document's first-stage score, its
			// annotation factor and the highest score.
			scorer.addScorer(extSpanDocQuery,  new DocExtSpanScorer(docsScoreFactor, scoreDocs, true, highestScore.getVal()));


			finalQuery = addSecurePreFilterQuery(extSpanDocQuery);
			return finalQuery;
		}

		/**
		 * Assumes the parsed query is a BooleanQuery. When a non-empty filter is set, it adds a
		 * required clause whose only optional term is categorization equal to the filter, so
		 * documents without that categorization are excluded.
		 */
		private Query addCategorizationConstraintsQuery(Query finalQuery) {

			if (categorizationFilter != null && !categorizationFilter.equals("")) {
				BooleanQuery boolQ = new BooleanQuery();
				Term term = new Term("categorization", categorizationFilter);
				TermQuery termQuery = new TermQuery(term);

				boolQ.add(termQuery, BooleanClause.Occur.SHOULD);

				((BooleanQuery) finalQuery).add(boolQ, BooleanClause.Occur.MUST);
			}

			return finalQuery;
		}

		/**
		 * Uses the query string after the auto additions, so the auto-added terms are also counted
		 * against the annotations.
		 */
		private HashMap<Integer, Double> calcDocsScoreFactor(BitSet bitSet,
				String userDocQueryString) throws ExtendedException, SiapiException, IOException {
			List<DocLevelQueryUtilities.QueryElement> inclusiveQElements = currentQueryUtility.inclusiveElements(
					userDocQueryString, "_plain");

			return calcRatioBetweenAnnotationsAndDoc(
					inclusiveQElements, bitSet);
		}

		/**
		 * Computes, for each document in the bit set, (term spans inside annotations + 1) / (all
		 * term spans + 1). For example, 4 term spans with 1 inside an annotation gives 2/5 = 0.4,
		 * and a document with no spans gives 1/1 = 1.0.
		 */
		private HashMap<Integer, Double> calcRatioBetweenAnnotationsAndDoc(
				List<DocLevelQueryUtilities.QueryElement> inclusiveQElements, BitSet bitSet) throws SiapiException, ExtendedException, IOException {
			if (annotations == null || annotations.size() == 0) {
				return null;
			}

			HashMap<Integer, Double> spansCounterAnnotations = new HashMap<Integer, Double>();
			HashMap<Integer, Double> spansCounterCompleteDoc = new HashMap<Integer, Double>();
			HashMap<Integer, Double> ratioBetweenAnnotAndDoc = new HashMap<Integer, Double>();

			//build ExtSpanQuery that will retrieve ALL the terms of the inclusive query elements
			String field = "_plain";
			List<ExtSpanQuery> clauses = new ArrayList<ExtSpanQuery>();

			for (DocLevelQueryUtilities.QueryElement curElement : inclusiveQElements) {
				// The terms of a phrase are normalised and joined into one all-near clause, so the
				// phrase is counted as a single span; empty pieces left by repeated spaces are
				// skipped.
				if (curElement.getType() == DocLevelQueryUtilities.QueryElement.Type.PHRASE) {
					List<ExtSpanQuery> tempClauses = new ArrayList<ExtSpanQuery>();
					String[] allPhraseTerms = curElement.getBaseStr().split(" ");
					for (String curTerm : allPhraseTerms) {
						if (!curTerm.equals(""))
							tempClauses.add(buildTermQuery(field, currentQueryUtility.normAndMakeRegularForm(curTerm)));
					}
					ExtSpanQuery[] tempClausesArr = tempClauses.toArray(new ExtSpanQuery[tempClauses.size()]);
					clauses.add(new ExtSpanAllNearQuery(tempClausesArr, 0, true));
				} else {
					// Each extended form of a non-phrase element becomes its own term clause.
					List<String> allExtTerms = currentQueryUtility.getAllExtendedTerms(curElement, field);
					for (String curExtTerm : allExtTerms) {
						clauses.add(buildTermQuery(field, curExtTerm));
					}

					//Adding also phrases that were not all-nearified
					if (!currentQueryUtility.isEscaped(curElement.getBaseStr()) && !curElement.getType().equals(DocLevelQueryUtilities.QueryElement.Type.TERM_ONLY_ORIGINAL) && !curElement.isWildCard()) {
						List<String> allSubWords = currentQueryUtility.stripAllSubWords(curElement.getBaseStr());
						if (allSubWords.size() > 0) { //Phrase was indeed broken to sub words so create annother "clause" with those sub words to retrieve the broken phrases of the current term
							List<List<String>> extendedPhrases = currentQueryUtility.getExtendedPhrases(allSubWords);
							for (List<String> curPhrase : extendedPhrases) {
								List<ExtSpanQuery> tempClauses = new ArrayList<ExtSpanQuery>();
								for (String curTerm : curPhrase) {
									tempClauses.add(buildTermQuery(field, curTerm));
								}
								ExtSpanQuery[] tempClausesArr = tempClauses.toArray(new ExtSpanQuery[tempClauses.size()]);
								clauses.add(new ExtSpanAllNearQuery(tempClausesArr, 0, true));
							}
						}
					}
				}
			}

			if (clauses.size() == 0) {
				return spansCounterAnnotations;
			}

			// A single OR query over every term and phrase clause, which gives the spans counted
			// for the whole document.
			ExtSpanQuery allTermsSpanQuery = QueryBuilder.buildOrQuery(clauses);
			ExtSpanQuery annotationsSpanQuery = buildAnnotationsQuery(null); 
			ExtSpanQuery iQuery = new ExtSpanVint8Query("_plainendpos", "_plain", Integer.MAX_VALUE);
			// Both span queries are wrapped in the same ExtSpanContainsQuery over iQuery, so the
			// annotation spans and the term spans are produced in the same way.
			ExtSpanQuery finalQueryOnlyForAnotations = new ExtSpanContainsQuery(iQuery, annotationsSpanQuery, false).optimize(false);
			ExtSpanQuery finalQueryForCompleteDocs = new ExtSpanContainsQuery(iQuery, allTermsSpanQuery, false).optimize(false);

			// Limits both span queries to the documents found in the first stage, so no span work
			// is spent on other documents.
			finalQueryOnlyForAnotations = addSpanDocQuery(bitSet, finalQueryOnlyForAnotations);
			finalQueryForCompleteDocs = addSpanDocQuery(bitSet, finalQueryForCompleteDocs);

			ExtSpans extSpansForAnotations = finalQueryOnlyForAnotations.getExtSpans(currentWrapper.getTextIndexReader());

			ExtSpans extSpansForCompleteDocs = finalQueryForCompleteDocs.getExtSpans(currentWrapper.getTextIndexReader());

			// The set's comparator treats a span lying inside a stored span as equal, so
			// contains() below checks whether a term span falls within an annotation.
			Set<Span> allAnnotationsSpans = createSortableSpanSet();

			while (extSpansForAnotations.next()) {
				Span curAnnotationSpan = new Span(extSpansForAnotations.start(), extSpansForAnotations.end(), extSpansForAnotations.doc());
				allAnnotationsSpans.add(curAnnotationSpan);		
			}

			// Only identical spans that arrive one after another are skipped; an identical span
			// that is not adjacent is counted again.
			int lastDoc = 0;
			int lastStart = 0;
			int lastEnd = 0;
			Double count = null;
			while (extSpansForCompleteDocs.next()) {
				int curDoc = extSpansForCompleteDocs.doc();
				int curStart = extSpansForCompleteDocs.start();
				int curEnd = extSpansForCompleteDocs.end();
				if (curDoc == lastDoc && curStart == lastStart && curEnd == lastEnd) {
					//Skip adjacent identical spans
					continue;
				}
				Span curSpan = new Span(curStart, curEnd, curDoc);

				count = spansCounterCompleteDoc.get(curDoc);
				if (count == null) {
					spansCounterCompleteDoc.put(curDoc, 1.0);
				} else {
					spansCounterCompleteDoc.put(curDoc, count + 1);
				}
				// A term span is counted toward the annotations only if some annotation span in
				// the same document encloses it.
				if (allAnnotationsSpans.contains(curSpan)) {
					count = spansCounterAnnotations.get(curDoc);
					if (count == null) {
						spansCounterAnnotations.put(curDoc, 1.0);
					} else{
						spansCounterAnnotations.put(curDoc, count + 1);
					}
				}

				lastDoc = curDoc;
				lastStart = curStart;
				lastEnd = curEnd;
			}

			// Iterates up to bitSet.length(), one past the highest set bit, and gives a ratio to
			// every collected document, including those with no counted spans.
			for (int i = 0; i < bitSet.length(); i++) {
				if (bitSet.get(i)) {
					Double value = null;
					Double frqInAnnotations = spansCounterAnnotations.get(i);
					Double frqInDoc = spansCounterCompleteDoc.get(i);
					if (frqInAnnotations == null) {
						frqInAnnotations = 0.0;
					}
					if (frqInDoc == null) {
						frqInDoc = 0.0;
					}
					value = (frqInAnnotations + 1)/(frqInDoc + 1);
					ratioBetweenAnnotAndDoc.put(i, value);
				}
			}

			return ratioBetweenAnnotAndDoc;
		}

		private ExtSpanQuery buildTermQuery(String field, String text) {
			return new ExtSpanTermQuery(new Term(field, text));
		}

		private ExtSpanQuery addSpanDocQuery(BitSet bitSet,	ExtSpanQuery finalQuery) throws SiapiException, ExtendedException, IOException{
			ExtSpanDocBitSetQuery docQuery = new ExtSpanDocBitSetQuery(bitSet, true);
			docQuery.setField(finalQuery.getField());

			// Wraps the query in a containment by the doc bit set, using the query's own field so
			// that the fields match.
			return new ExtSpanContainsQuery(docQuery, finalQuery, false).optimize(false);
		}

		/**
		 * Orders spans by document, then start, then end, but returns 0 when o1 lies inside o2.
		 * For example, probing a term span [12,13) in doc 3 against a stored annotation span
		 * [10,20) in doc 3 gives 0, which counts as a match.
		 */
		private Set<Span> createSortableSpanSet() {
			return new TreeSet<Span>(new Comparator<Span>() {

				@Override
				public int compare(Span o1, Span o2) {
					if (o1.getDocNum() < o2.getDocNum()) {
						return -1;
					} else if (o1.getDocNum() > o2.getDocNum()){
						return 1;
					} else {
						if (o1.getStart() >= o2.getStart() && o1.getEnd() <= o2.getEnd()) {
							return 0;
						}
						if (o1.getStart() != o2.getStart()) {
							return o1.getStart() < o2.getStart() ? -1 : 1;
						}
					}

					return o1.getEnd() < o2.getEnd() ? -1 : 1;
				}
			});
		}

		/**
		 * Builds an OR of one tag query per configured annotation;
		 * calcRatioBetweenAnnotationsAndDoc calls it only after checking that the list is
		 * non-empty.
		 */
		private ExtSpanQuery buildAnnotationsQuery(ExtSpanQuery query) {
			List<ExtSpanQuery> annotationClauses = new ArrayList<ExtSpanQuery>();
			for (String curAnnotation : annotations) {
				annotationClauses.add(buildAnnotationQuery(query, curAnnotation));
			}
			return QueryBuilder.buildOrQuery(annotationClauses);
		}

		//returns spans of the given tag (annotation) on the plain field, optionally containing the given query
		private ExtSpanQuery buildAnnotationQuery(ExtSpanQuery query, String annotation) {
			String field = "_uimatags";
			ExtSpanQuery tagQuery = new ExtSpanTermTagQuery(new Term(field, annotation));
			// Reports the _uimatags tag spans under the _plain field so that they can be combined
			// with _plain term spans.
			tagQuery = new ExtSpanQueryFieldChanger(tagQuery, "_plain");

			// The only path used here, since buildAnnotationsQuery is called with null.
			if (query == null) {
				return tagQuery;
			}

			return new ExtSpanContainsQuery(tagQuery, query);
		}
	}
	
	/**
	 * Passes the current setter values into the new Executor, so settings changed later do not
	 * affect executors that already exist, apart from changes made inside the shared list and map
	 * objects.
	 */
	@Override
	protected BaseQueryExecutor.BaseExecutor createBaseExecutor(SupaQuery query,
			ResultsProcessor processor, SearchWrapper[] wrappers) throws SiapiException {
		return new Executor(query, processor, wrappers, categorizationFilter, annotations, addFieldGroupToQuery, fieldsBoost);
	}

	/**
	 * Leaves the span query string empty and sends the whole text to the document query, so all
	 * matching starts in buildRootQuery.
	 */
	@Override
	protected SupaQuery subParse(String[] collectionIds, String queryString)
			throws SiapiException, ExtendedException {
		AssetQuery result = (AssetQuery) subCreateQuery(collectionIds);
		result.setText(queryString);
		result.setSpanQueryString("");
		result.setDocumentQueryString(queryString);
		return result;
	}

	/**
	 * Must return an AssetQuery, because the Executor constructor casts the query to that type.
	 */
	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds)
			throws SiapiException, ExtendedException {
		return new AssetQuery(collectionIds);
	}
	
	@Override
	public Class<? extends SupaQuery> getQueryClass(){
		return AssetQuery.class;
	}


}
