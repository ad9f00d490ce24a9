package com.ibm.supa.search.spans.extended;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.tokenizers.TTokenUtils;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.search.spans.extended.ExtSpanCopyHandler;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpanTermQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * This class contains some useful helper and utility methods that are often
 * useful for SUPA searches
 */
public class ExtSpanUtils {
    /**
     * Strategy used by align(): lessThan says whether toCheck is still behind target, and advance
     * moves toAdvance up to target, returning false when it cannot get there.
     */
    public static interface Aligner<E extends ExtSpans> {
        boolean advance(E toAdvance, E target) throws IOException;

        boolean lessThan(E toCheck, E target);
    }

    public static final Aligner<ExtSpans> DOC_ALIGNER = new Aligner<ExtSpans>() {
        public boolean advance(ExtSpans toAdvance, ExtSpans target) throws IOException {
            return toAdvance.skipTo(target.doc());
        }

        public boolean lessThan(ExtSpans toCheck, ExtSpans target) {
            return (toCheck.doc() < target.doc());
        }
    };

    public static class ExtSpanQueryAdapter extends ExtSpanQuery {
        private static final long serialVersionUID = -4364192451976834332L;
        private final ExtSpanQuery query;
        private final Class<? extends ExtSpans> resultClass;

        public ExtSpanQueryAdapter(ExtSpanQuery query, Class<? extends ExtSpans> resultClass) {
            this.query = query;
            this.resultClass = resultClass;
        }

        /**
         * Use the adapter class to always return the result class passed in to
         * the constructor. This method instantiates a dynamic proxy instance
         * based on the interfaces implemented by the result class and returns
         * an implementing object that implements all those methods by passing
         * them onto a held ExtSpans instance. This allows arbitrary classes
         * implementing the public ExtSpans interfaces to be passed off to
         * consuming methods as though they were implementing other interfaces.
         */
        public ExtSpans getExtSpans(IndexReader reader) throws IOException {
            final ExtSpans extSpans = query.getExtSpans(reader);
            InvocationHandler eHandler = new InvocationHandler() {
                HashSet<Method> methods = new HashSet<Method>();

                // A method that has failed once is remembered in methods and afterwards goes
                // straight to the first sub-span. The set belongs to this one proxy.
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    try {
                        if (methods.contains(method)) {
                            return method.invoke(extSpans.subExtSpan(0), args);
                        }
                        return method.invoke(extSpans, args);
                    } catch (IllegalArgumentException e) {
                        // if it failed due to an invalid method then that
                        // might mean this method requires the span of a child.
                        // This allows one to pass a read method to a class that
                        // does not implement that method.
                        methods.add(method);
                        // Method.invoke throws IllegalArgumentException when the receiver is not
                        // an instance of the method's declaring class. The retry on subExtSpan(0)
                        // therefore serves interface methods the wrapped spans does not implement.
                        // A second failure propagates.
                        return method.invoke(extSpans.subExtSpan(0), args);
                    }
                }
            };
            // A class contributes only the interfaces it declares directly, not those of its
            // superclasses. The cast below succeeds only if one of them is or extends ExtSpans.
            Class[] interfaces = resultClass.isInterface() ? new Class[] { resultClass } : resultClass.getInterfaces();
            return (ExtSpans)Proxy.newProxyInstance(resultClass.getClassLoader(), interfaces, eHandler);
        }

        public ExtSpanQuery includedClause(int i) {
            return query.includedClause(i);
        }

        public int numIncludedClauses() {
            return query.numIncludedClauses();
        }

        public ExtSpanQuery optimize(boolean recurseToClauses) {
            return this; // don't allow optimizations across adapter
        }

        public String getField() {
            return query.getField();
        }

        @Deprecated
        public Collection getTerms() {
            return query.getTerms();
        }

        public String toString(String field) {
            return query.toString(field);
        }

        public Class<? extends ExtSpans> getResultClass() {
            return resultClass;
        }

        public boolean equals(Object o) {
            if (!(o instanceof ExtSpanQueryAdapter)) {
                return false;
            } else {
                ExtSpanQueryAdapter other = (ExtSpanQueryAdapter)o;
                // Equality and hashCode both depend on the wrapped query and on resultClass.
                return (other.query.equals(query) && other.resultClass.equals(resultClass));
            }
        }

        public int hashCode() {
            return query.hashCode() ^ resultClass.hashCode();
        }
    }

    public static Comparator<Spans> POSITION_COMPARATOR = new Comparator<Spans>() {
        public int compare(Spans o1, Spans o2) {
            // Orders by doc, then by start, then by end.
            int diff = o1.doc() - o2.doc();
            if (diff != 0) {
                return diff;
            } else {
                diff = o1.start() - o2.start();
                if (diff != 0) {
                    return diff;
                } else {
                    return o1.end() - o2.end();
                }
            }
        }
    };

    public static ExtSpanQuery[] makeTermQueries(String field, TToken... tokens) {
        ExtSpanQuery[] result = new ExtSpanQuery[tokens.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = makeTermQuery(field, tokens[i]);
        }
        return result;
    }

    public static ExtSpanTermQuery makeTermQuery(String field, TToken token) {
        // The term text is the token's marked-up text, built with getMarkedUpText(token, false).
        Term term = new Term(field, TTokenUtils.getMarkedUpText(token, false).toString());
        return new ExtSpanTermQuery(term);
    }

    public static ExtSpanQuery[] makeTermQueries(String field, String... termTexts) {
        ExtSpanQuery[] result = new ExtSpanQuery[termTexts.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new ExtSpanTermQuery(new Term(field, termTexts[i]));
        }
        return result;
    }

    public static ExtSpanAllNearQuery makeSinglePosQuery(ExtSpanQuery... clauses) {
        return new ExtSpanAllNearQuery(clauses, null, -1, 0, true);
    }

    public static int getSpanLength(Spans spans) {
        return getSpanLength(spans.start(), spans.end());
    }

    /**
     * For example, start 2 and end 5 give 2.
     */
    public static int getSpanLength(int start, int end) {
        return end - start - 1;
    }

    /**
     * @param workList
     *            a temporary linked list where the advanced spans will be held
     *            until alignment is complete. If an exception is thrown the
     *            contents of this list may not include all the original elements
     * @param minDoc
     *            the index of the minimum doc above which all spans should be
     *            aligned (alwayse >= max(extSpans[.].doc())
     * @throws IOException
     */
    public static boolean alignDocs(LinkedList<ExtSpans> workList, int minDoc, ExtSpans... extSpans)
            throws IOException {
        return align(DOC_ALIGNER, workList, minDoc, extSpans);
    }

    /**
     * Returns true once every span is aligned according to the aligner, and false as soon as one
     * cannot advance. The spans must already be positioned so that doc() is valid. An empty spans
     * array counts as aligned.
     */
    public static <E extends ExtSpans> boolean align(Aligner<E> aligner, LinkedList<E> workList,
            int minDoc, E... extSpans)
            throws IOException {
        if (extSpans.length == 0) {
            return true;
        }
        workList.clear();
        workList.add(extSpans[0]);
        // Each span goes to the front if it is behind the current last entry, and to the back
        // otherwise. So the last entry is always the furthest ahead, and the entries from
        // extSpans[0] onward stay in non-decreasing order.
        for (int i = 1; i < extSpans.length; i++) {
            if (aligner.lessThan(extSpans[i], workList.getLast())) {
                workList.addFirst(extSpans[i]);
            } else {
                workList.addLast(extSpans[i]);
            }
        }
        try {
            // The last entry is the furthest ahead, so moving it to minDoc first means every other
            // span is then advanced at least that far.
            if ((workList.getLast().doc() < minDoc) && !workList.getLast().skipTo(minDoc)) {
                return false; // no match can be found
            }
            // The loop ends when the first entry has caught up with the last. Given the ordering
            // above, that means every span is on the same doc. For example, docs 3, 7, 5 become 7,
            // 7, 7 if each skip lands exactly.
            while (aligner.lessThan(workList.getFirst(), (workList.getLast()))) {
                E firstSpan = workList.removeFirst();
                if (!aligner.advance(firstSpan, workList.getLast())) {
                    return false; // no match can be found
                }
                // advance() reported success but left the span behind the leader, which breaks the
                // Aligner contract.
                if (firstSpan.doc() < workList.getLast().doc()) { // problem
                    throw new IllegalStateException("advance() or skipTo() failed!");
                }
                workList.addLast(firstSpan);
            }
        } finally {
            // This runs on every exit, so workList is always empty on return, including after an
            // exception.
            workList.clear();
        }
        return true;
    }

    public static ExtSpans nonIterableCopy(ExtSpans original, boolean deepCopy,
            ExtSpanCopyHandler copyHandler) {
        ExtSpans result = original.nonIterableCopy(deepCopy);
        if (!deepCopy) {
            // Only shallow copies are reported to copyHandler.
            copyHandler.copied(original, result);
        }
        return result;
    }

    public static ExtSpans getLowestRoot(ExtSpans extSpans) {
        // Follows the only child while a span has exactly one sub-span, and returns the first
        // span that has none or several.
        while (extSpans.numSubExtSpans() == 1) {
            extSpans = extSpans.subExtSpan(0);
        }
        return extSpans;
    }

    /**
     * Appends a copy of every position in the current doc, from all spans, to results without
     * clearing it. Each span is left on its first position after those, and exhausted spans drop
     * out of the heap.
     */
    public static void extractDocSpans(List<ExtSpans> results, SpansPriorityQueue workingHeap,
            ExtSpanCopyHandler copyHandler, boolean deepCopy, ExtSpans... extSpans)
            throws IOException {
        if (extSpans.length == 0) {
            return;
        }
        // Only positions in the doc of extSpans[0] are collected, so the spans are expected to be
        // aligned beforehand.
        int currDoc = extSpans[0].doc();

        // add all the sub spans to the working heap
        workingHeap.clear();
        for (int i = 0; i < extSpans.length; i++) {
            workingHeap.put(extSpans[i]);
        }

        // now pop spans from the heap as long as they match this doc
        while ((workingHeap.size() > 0) && (currDoc == ((ExtSpans) workingHeap.top()).doc())) {
            // pop the ExtSpan off the heap and advance it.
            ExtSpans top = (ExtSpans) workingHeap.top();
            // The copy has to be taken before next(), which moves top off the position being
            // recorded.
            ExtSpans currSpan = nonIterableCopy(top, deepCopy, copyHandler);
            results.add(currSpan);
            if (top.next()) {
                workingHeap.adjustTop();
            } else {
                workingHeap.pop();
            }
        }
    }

    /**
     * Returns null for an empty array, and throws if any clause's field differs from the first
     * clause's field.
     */
    public static String getField(ExtSpanQuery[] clauses) throws IllegalArgumentException {
        String result = null;
        for (int i = 0; i < clauses.length; i++) {
            if (i == 0) {
                result = clauses[i].getField();
            } else if (!clauses[i].getField().equals(result)) {
                throw new IllegalArgumentException("Clauses must all have the same field");
            }
        }
        return result;
    }
}
