/*
 * Loads the document text covered by span results. Results are sorted into a TreeSet grouped by
 * wrapper in first-seen order, then by doc, start and end. getCollectionDocs turns that order into
 * per-wrapper arrays of distinct doc ids, and loadTokenizedDocs fetches each array from the
 * document cache in parallel. visit then walks the sorted results alongside the loaded documents.
 * The doc id arrays, the loaded documents and the visit must all come from the same sorted set,
 * because visit pairs documents with results purely by position.
 */
package com.ibm.supa.search.spans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.docInfo.DocumentCache;
import com.ibm.supa.search.SearchWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public class SpanResultUtils {

    /**
     * Shared by all calls to loadTokenizedDocs, which submit one task per collection to it.
     */
    private static ExecutorService EXECUTOR = SUPAUtils.newDaemonExecutor();
    
    /**
     * handleNewDoc fires once before the first result of each document, then handle fires once per
     * result with that same document.
     */
    public static interface VisitHandler<E extends SpanResultFetcher> {
        public void handleNewDoc(TokenizedDocument tDoc) throws ExtendedException, IOException, SiapiException;
        public void handle(E spanFetcher, TokenizedDocument tDoc) throws ExtendedException, IOException, SiapiException;
    }
    
    public static class CollectionDocs {
        public final SearchWrapper searchWrapper;
        public int[] docIds;
        public CollectionDocs(SearchWrapper searchWrapper) {
            this.searchWrapper = searchWrapper;
        }
    }

    /**
     * Precondition: tDocs[k] holds, in order, one document per distinct doc id of the k-th wrapper
     * met in the set, as getCollectionDocs followed by loadTokenizedDocs produce.
     */
    public static <E extends SpanResultFetcher> void visit(TreeSet<E> spanFetchers, TokenizedDocument[][] tDocs, VisitHandler<E> handler) throws ExtendedException, IOException, SiapiException {
        SearchWrapper lastWrapper = null;
        int tDocArrayIndex = -1;
        TokenizedDocument tDoc = null;
        int lastDoc = -1;
        int i = 0;
        for (E spanFetcher : spanFetchers) {
            SpanResult spanResult = spanFetcher.getSpanResult();
            // A new wrapper moves to the next row of tDocs; the row just left must have been used
            // in full, otherwise the counts disagree and a RuntimeException is thrown.
            if (spanResult.getSearchWrapper() != lastWrapper) {
                if (tDocArrayIndex >= 0 && i != tDocs[tDocArrayIndex].length) {
                    throw new RuntimeException();
                }
                lastWrapper = spanResult.getSearchWrapper();
                tDocArrayIndex++;
                lastDoc = -1;
                i = 0;
            }
            // Since the set is sorted by doc within a wrapper, a change of doc means moving to the
            // next document in the row.
            if (spanResult.doc() != lastDoc) {
                tDoc = tDocs[tDocArrayIndex][i];
                handler.handleNewDoc(tDoc);
                lastDoc = spanResult.doc();
                i++;
            }
            handler.handle(spanFetcher, tDoc);
        }
        // Checks the last row the same way; an empty set skips both checks.
        if (tDocArrayIndex >= 0 && i != tDocs[tDocArrayIndex].length) {
            throw new RuntimeException();
        }
    }
    
    /**
     * Runs the whole pipeline for a list: sort, collect doc ids, load documents, then extract the
     * text of each result. Results from the same wrapper with equal doc, start and end collapse to
     * one in the set.
     */
    public static Map<SpanResult, String> loadTexts(List<SpanResult> spanResultsList, final String field) throws ExtendedException, IOException, SiapiException {
        TreeSet<SpanResult> spanFetchers = toTreeSet(spanResultsList);
        CollectionDocs[] cDocs = getCollectionDocs(spanFetchers);
        TokenizedDocument[][] tDocs = loadTokenizedDocs(cDocs);
        return loadTexts(spanFetchers, tDocs, field);
    }
    
    public static <E extends SpanResultFetcher> Map<SpanResult, String> loadTexts(TreeSet<E> spanFetchers, TokenizedDocument[][] tDocs, final String field) throws ExtendedException, IOException, SiapiException {
        final Map<SpanResult, String> result = new IdentityHashMap<SpanResult, String>();
        visit(spanFetchers, tDocs, new VisitHandler<E>() {
            TokenVector lastVec = null;
            TokenVectorIterator iter = null;
            StringBuilder sBuf = new StringBuilder();
            public void handleNewDoc(TokenizedDocument tDoc) {
                lastVec = tDoc.getField(field);
                iter = null;
            }
            public void handle(E spanResultFetcher, TokenizedDocument tDoc) {
                SpanResult spanResult = spanResultFetcher.getSpanResult();
                // The iterator is reused while starts move forward within a document; a start
                // before its current position, as with overlapping spans, restarts it from the
                // beginning because appendSpanText skips relative to the current position.
                if (iter == null || spanResult.start() < iter.getPosition()) {
                    iter = lastVec.iterator(TokenVectorIterator.Mode.SUMMARY);
                }
                appendSpanText(spanResult.start(), spanResult.end(), iter, sBuf);
                result.put(spanResult, sBuf.toString());
                // Clearing the buffer keeps each result's text separate from the previous one.
                sBuf.delete(0, sBuf.length());
            }
        });
        return result;
    }
    
    /**
     * Each fetcher is registered before it is added, so the comparator knows its wrapper when the
     * set compares it.
     */
    public static <E extends SpanResultFetcher> TreeSet<E> toTreeSet(E... spanResultFetchers) {
        SpanResult.WrapperPosComparator wrapperPosComparator = new SpanResult.WrapperPosComparator();
        TreeSet<E> result = new TreeSet<E>(wrapperPosComparator);
        for (E fetcher : spanResultFetchers) {
            wrapperPosComparator.register(fetcher);
            result.add(fetcher);
        }
        return result;
    }
    
    public static <E extends SpanResultFetcher> TreeSet<E> toTreeSet(Collection<E> spanResultFetchers) {
        SpanResult.WrapperPosComparator wrapperPosComparator = new SpanResult.WrapperPosComparator();
        TreeSet<E> result = new TreeSet<E>(wrapperPosComparator);
        // All wrappers get their ordinals, in the collection's iteration order, before any
        // comparison happens.
        wrapperPosComparator.registerAll(spanResultFetchers);
        result.addAll(spanResultFetchers);
        return result;
    }
    
    /**
     * One task per collection loads its doc ids from the global document cache; tasks are created
     * in cDocs order and handed together to SUPAUtils.completeTasks for the result.
     */
    public static TokenizedDocument[][] loadTokenizedDocs(CollectionDocs[] cDocs) throws ExtendedException, IOException, SiapiException {
        final DocumentCache docCache = ConfigurationLoader.getGlobalConfig().getDocumentCache();
        @SuppressWarnings("unchecked")
        FutureTask<TokenizedDocument[]>[] tasks = new FutureTask[cDocs.length];
        for (int i = 0; i < cDocs.length; i++) {
            final CollectionDocs cDoc = cDocs[i];
            tasks[i] = new FutureTask<TokenizedDocument[]>(new Callable<TokenizedDocument[]>() {
                public TokenizedDocument[] call() throws Exception {
                    return docCache.load(cDoc.searchWrapper, cDoc.docIds);
                }
                
            });
            EXECUTOR.submit(tasks[i]);
        }
        return SUPAUtils.completeTasks(tasks, TokenizedDocument[].class);
    }
    
    /**
     * With a set from toTreeSet, each wrapper's ids come out ascending and, given the consecutive
     * check below, without repeats; the LinkedHashMap keeps wrappers in the order first met.
     */
    public static CollectionDocs[] getCollectionDocs(TreeSet<? extends SpanResultFetcher> spanFetchers) {
        Map<SearchWrapper, List<Integer>> docIdMap = new LinkedHashMap<SearchWrapper, List<Integer>>();
        SearchWrapper lastWrapper = null;
        List<Integer> docIdList = null;
        for (SpanResultFetcher spanFetcher : spanFetchers) {
            SpanResult spanResult = spanFetcher.getSpanResult();
            if (!spanResult.getSearchWrapper().equals(lastWrapper)) {
                lastWrapper = spanResult.getSearchWrapper();
                docIdList = docIdMap.get(lastWrapper);
                if (docIdList == null) {
                    docIdList = new ArrayList<Integer>();
                    docIdMap.put(lastWrapper, docIdList);
                }
            }
            // Only a doc differing from the last one added is appended: docs 4, 4, 7 for one
            // wrapper give ids 4 and 7.
            if (docIdList.isEmpty() || spanResult.doc() != docIdList.get(docIdList.size() - 1)) {
                docIdList.add(spanResult.doc());
            }
        }
        CollectionDocs[] result = new CollectionDocs[docIdMap.size()];
        int i = 0;
        for (Map.Entry<SearchWrapper, List<Integer>> entry : docIdMap.entrySet()) {
            CollectionDocs cDocs = new CollectionDocs(entry.getKey());
            docIdList = entry.getValue();
            cDocs.docIds = new int[docIdList.size()];
            int j = 0;
            for (int docId : docIdList) {
                cDocs.docIds[j] = docId;
                j++;
            }
            result[i] = cDocs;
            i++;
        }
        return result;
    }
    
    /**
     * Skips relative to the iterator's current position to reach start. It then appends the
     * iterator's string form at each step whose position is past start, and returns once the
     * position reaches end or the iterator runs out.
     */
    public static void appendSpanText(int start, int end, TokenVectorIterator iter, StringBuilder sBuf) {
        iter.skip(start - iter.getPosition());
        do {
            if (iter.getPosition() > start) {
                sBuf.append(iter);
                if (iter.getPosition() >= end) {
                    return;
                }
            }
        } while (iter.next());
    }
}
