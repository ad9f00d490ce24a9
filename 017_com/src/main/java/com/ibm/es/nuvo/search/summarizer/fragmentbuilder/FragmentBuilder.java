/*
 * Picks the text fragments of a field that best cover the query terms. A single forward pass over
 * the summary tokens opens overlapping candidate fragments, feeds them the term occurrences found
 * at each position, and closes each one once its length passes the limit. Closed candidates go
 * into a bounded priority queue that keeps the best non-overlapping ones. The pass may stop early
 * with one long fragment, or shortly after the full queue covers every term. The span-query
 * variant turns query matches into occurrences, reuses the same pass, and then reports the matches
 * that land in the chosen fragments.
 */
package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

import com.ibm.es.nuvo.search.summarizer.HighlightSpans;
import com.ibm.es.nuvo.search.summarizer.HighlightType;
import com.ibm.es.nuvo.search.summarizer.HighlightedSpan;
import com.ibm.es.nuvo.search.summarizer.documentvectorizer.DocumentVector;
import com.ibm.es.nuvo.search.summarizer.documentvectorizer.DocumentVectorizer;
import com.ibm.es.nuvo.search.summarizer.documentvectorizer.Occurrence;
import com.ibm.es.nuvo.search.summarizer.documentvectorizer.PrefetchingDocumentVector;
import com.ibm.es.nuvo.search.summarizer.documentvectorizer.SimpleOccurrenceArrayFactory;
import com.ibm.es.nuvo.search.summarizer.queryterms.HighlightQueryTerms;
import com.ibm.es.nuvo.search.summarizer.queryterms.HighlightTerm;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.List;

import org.apache.lucene.index.Term;

public class FragmentBuilder {

    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 Â© Copyright Acme Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private FragmentFactory fragmentFactory;
    /**
     * Working list reused by every call on this builder, so calls on one builder must not run at
     * the same time.
     */
    private List<FragmentImpl> candidates;
    
    public FragmentBuilder(FragmentFactory fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
        candidates = new ArrayList<FragmentImpl>();
    }
    
    /**
     * Builds the fragments of one field from the matches of the span queries: the matches in
     * document docId from startToken to endToken are taken from queryMatches, which is left at the
     * first match after them, and serve as the occurrences of their query (the query id is the
     * term index). Each query counts as a term as long as its longest match here. The fragments
     * are then chosen as by {@link #buildFragments(HighlightQueryTerms, TokenVector, DocumentVector, int, int)},
     * and the matches that start in a chosen fragment are added to fragSpans.
     */
    public Fragment[] buildFragments(com.ibm.es.nuvo.search.summarizer.HighlightQueryTerms queryTerms,
            TokenVector tokenVector, int docId, HighlightSpans queryMatches, List<HighlightedSpan> fragSpans,
            int numFragments, int maxFragmentLength, int startToken, int endToken) throws IOException {
        // Only matches inside the token window are kept, in the order the spans deliver them; the
        // query id later serves as the term index.
        final List<int[]> matches = new ArrayList<int[]>(); // start, end, query id
        List<HighlightType> types = new ArrayList<HighlightType>();
        // Longest match length per query, used below to size that query's phrase; a query with no
        // match here keeps 0.
        int[] lengths = new int[queryTerms.size()];
        // Stops at the first match past endToken or in another document, leaving queryMatches
        // positioned there for the next field.
        while (queryMatches.doc() == docId && queryMatches.start() <= endToken) {
            if (queryMatches.start() >= startToken) {
                int id = queryMatches.getMatchingQueryId();
                matches.add(new int[] {queryMatches.start(), queryMatches.end(), id});
                types.add(queryMatches.getMatchingQueryType());
                lengths[id] = Math.max(lengths[id], queryMatches.end() - queryMatches.start());
            }
            if (!queryMatches.next()) {
                break;
            }
        }

        // Builds one phrase per query whose term count is its longest match length, with a minimum
        // of one, so term indexes line up with query ids. For example, a longest match of 3 tokens
        // gives three terms, and no match gives one.
        HighlightQueryTerms terms = new HighlightQueryTerms();
        for (int i = 0; i < queryTerms.size(); i++) {
            List<HighlightTerm> phrase = new ArrayList<HighlightTerm>();
            for (int j = 0; j < Math.max(1, lengths[i]); j++) {
                phrase.add(new HighlightTerm(new Term(queryTerms.get(i).getField(), ""), null, false));
            }
            terms.addPhrase(phrase);
        }
        // Replays the collected matches as occurrences in list order, each carrying its start
        // position and its query id as the term index.
        DocumentVectorizer vectorizer = new DocumentVectorizer() {
            private int next = 0;

            public boolean hasNextOccurrence() {
                return next < matches.size();
            }

            public void nextOccurrence(Occurrence occurrence) {
                int[] match = matches.get(next++);
                occurrence.setPosition(match[0]);
                occurrence.setTermIndex(match[2]);
            }
        };
        DocumentVector documentVector = new PrefetchingDocumentVector(vectorizer,
                SimpleOccurrenceArrayFactory.instance(), 100);
        Fragment[] fragments = buildFragments(terms, tokenVector, documentVector, numFragments, maxFragmentLength);

        // Each match is reported at most once, for the first returned fragment whose inclusive
        // token range contains its start; the span end is the match end minus one.
        for (int m = 0; m < matches.size(); m++) {
            int[] match = matches.get(m);
            for (Fragment fragment : fragments) {
                if (match[0] >= fragment.getStartToken() && match[0] <= fragment.getEndToken()) {
                    fragSpans.add(new HighlightedSpan(match[0], match[1] - 1, types.get(m), match[2]));
                    break;
                }
            }
        }
        return fragments;
    }

    /**
     * Walks the summary tokens once, starting a candidate at the document start, at each sentence
     * break, and at least every fragmentStartGap tokens. Each candidate grows by token length and
     * is closed, boosted and queued once it would exceed maxFragmentLength. Fragments are returned
     * sorted by start token, and the caller owns them until releaseFragments.
     */
    public Fragment[] buildFragments(HighlightQueryTerms queryTerms, TokenVector tokenVector, 
                                   DocumentVector documentVector, int numFragments, int maxFragmentLength) {

    // A single long fragment is only considered when there is more than one normal term, or one
    // term whose weighted term length exceeds one.
    boolean queryQualifiesForSingleFragment = queryTerms.getNumberOfNormalTerms() > 1 || (queryTerms.getNumberOfNormalTerms() == 1 && queryTerms.getWeightedTerm(0).length() > 1);
    FragmentPriorityQueue fragmentQueue = new FragmentPriorityQueue(numFragments, queryTerms.length(), fragmentFactory);
    candidates.clear();

    // Both cursors are rewound because occurrences are pulled by position in step with the token
    // walk below.
    documentVector.resetOccurrenceIterator();
    tokenVector.begin();
    TokenVectorIterator tokenIterator = tokenVector.iterator(TokenVectorIterator.Mode.SUMMARY);

    final int fragmentStartGap = 5; // minimum token distance between the starts of two candidate fragments
    
    final int maxNumCharsBeforeFinish = 500; // allow up to this number of additional characters from 
    // the document to be parsed when a word from every query term is found in the text
    
    int skip = 0;
    int lastStartToken = 0;
    int curToken = 0;
    // Lengths of the tokens seen since the last text token; they are added to candidates only when
    // the next text token arrives, so non-text tokens still count toward fragment length.
    int deltaLength = 0;
    // Stays -1 until the full queue covers every term, then counts down by token lengths; reaching
    // 0 ends the walk.
    int numCharsBeforeFinish = -1; // used when all the query terms have been seen
    
    BitSet occAtCurPos = new BitSet(queryTerms.length());
    while (tokenIterator.next()) {
        TToken.Type curType = tokenIterator.getType();
        boolean newSentence = TToken.Type.SENTENCE == curType;
        
        if (newSentence) {
            // Subtracts the positions passed since the previous token; for example, skip 10 with
            // curToken 40 and a sentence token at 43 leaves skip 7.
            if (skip > 0) { skip = Math.max(0, skip - tokenIterator.getPosition() + curToken); }
            
            curToken = tokenIterator.getPosition();
            // Runs backwards so removing an entry does not shift entries not yet visited. A
            // candidate still holding no term is dropped at each break, except one starting at
            // token 0.
            for (int i = candidates.size()-1; i >= 0; i--) {
                FragmentImpl curCandidate = candidates.get(i);
                curCandidate.setNumberOfSentenceBreaks(1+curCandidate.getNumberOfSentenceBreaks());
                if (curCandidate.getStartToken() > 0 && curCandidate.getNumberOfUniqueQueryTerms() == 0) {
                    fragmentFactory.releaseFragment(candidates.remove(i));
                }
            }
        }
        // For example, with lastStartToken 10 the next gap-based candidate starts at token 15; no
        // candidate is opened while skip is positive.
        if ((curToken == 0 || newSentence || curToken >= (lastStartToken + fragmentStartGap)) && skip == 0) {
            // create a new fragment starting at this position
            // except if item has been skipped
            lastStartToken = curToken;
            FragmentImpl newFrag = fragmentFactory.getFragment(curToken, curToken);
            newFrag.setStartsWithNewSentence(newSentence);
            candidates.add(newFrag);
        }

        if (!newSentence) {
        occAtCurPos.clear();
        // Only these token types receive occurrences and grow candidates.
        boolean isTextToken = TToken.Type.ORIGINAL == curType || TToken.Type.BOTH == curType || TToken.Type.NGRAM == curType;
        deltaLength += tokenIterator.length();
        
        if (isTextToken) {
            // Drains every occurrence at this position into a set of term indexes.
            for (int occIndex = documentVector.getNextOccurrence(curToken); occIndex >= 0; occIndex = documentVector.getNextOccurrence(curToken)) {
                occAtCurPos.set(occIndex);
            }

            if (skip == 0) {
                // skip to the next position that will contain an occurrence
                // without collecting data on any mid-range tokens
                int nextOccPos = documentVector.getNextOccurrencePosition();
                // When the next occurrence lies beyond what one fragment can reach, the tokens in
                // between are marked for skipping. For example, curToken 100, maxFragmentLength 30
                // and next occurrence 200 give skip 70.
                if (nextOccPos != -1 && nextOccPos > curToken + maxFragmentLength) {
                    skip = nextOccPos - curToken - maxFragmentLength;
                }
            }
            
            for (int i=0; i < candidates.size(); i++)
            {
                FragmentImpl curCandidate = candidates.get(i);
                int newLength = curCandidate.getFragmentLength() + deltaLength;

                // A candidate qualifies when it holds every normal term and has no phrase tokens
                // still pending. The limit uses integer division: with maxFragmentLength 150, a
                // candidate of length 120 with 2 breaks averages 60, which is above 50, so it
                // becomes the single result.
                if (queryQualifiesForSingleFragment && curCandidate.getNumberOfUniqueQueryTerms() == queryTerms.getNumberOfNormalTerms() && curCandidate.getRemainingNumberOfHighlightTerms() == 0) {
                    // single fragment
                    float avgSentenceLength = curCandidate.getNumberOfSentenceBreaks() > 0 ? (float)curCandidate.getFragmentLength()/(float)curCandidate.getNumberOfSentenceBreaks() : (float)curCandidate.getFragmentLength();
                    if (avgSentenceLength > (maxFragmentLength/3)) {
                        curCandidate.setEndToken(curToken);
                        curCandidate.setFragmentLength(newLength);
                        fragmentQueue.clear(true);
                        
                        // The single fragment may grow to numFragments times maxFragmentLength;
                        // fragments already queued are released.
                        return createSingleFragment(tokenIterator, curCandidate, numFragments * maxFragmentLength);
                    }
                }                
                // cut off the fragment at max fragment length
                if (newLength > maxFragmentLength) {
                    // Boost is applied before finish, and finish drops a phrase term whose tokens
                    // were not all seen inside this fragment.
                    boostFragmentScore(curCandidate, queryTerms.getMinWeight());
                    curCandidate.finish();
                    // The index is decremented so the candidate that slides into this slot is not
                    // skipped.
                    candidates.remove(i--);
                    fragmentQueue.add(curCandidate);
                    // The countdown starts only once, the first time the full queue covers every
                    // term.
                    if (fragmentQueue.allTermsInQueue() && numCharsBeforeFinish <0) {
                        numCharsBeforeFinish = maxNumCharsBeforeFinish;
                    }
                } else {
                    curCandidate.setEndToken(curToken);
                    if (!occAtCurPos.isEmpty()) {
                        for (int occIndex = occAtCurPos.nextSetBit(0); occIndex >= 0; occIndex = occAtCurPos.nextSetBit(occIndex+1)) {
                            curCandidate.addQueryTerm(occIndex, queryTerms.getWeightedTerm(occIndex).length(), queryTerms.getWeightedTerm(occIndex).getWeight());
                        }
                        if (curCandidate.getFirstHighlightStartPosition() == -1) {
                            // Records the offset just before this token's length is added; -1
                            // means no highlight yet, which boostFragmentScore checks.
                            curCandidate.setFirstHighlightStartPosition(curCandidate.getFragmentLength()+1);
                        }
                    }
                    
                    // While phrase tokens are pending, each text token consumes one, and the
                    // highlight end moves to the new length.
                    if (curCandidate.getRemainingNumberOfHighlightTerms() > 0 ) {
                        curCandidate.decrementRemainingNumberOfHighlightTerms();
                        curCandidate.setLastHighlightEndPosition(newLength);
                    }
                    curCandidate.setFragmentLength(newLength);
                }
            }
            deltaLength = 0;                
        }
        // Non-sentence tokens reduce skip here; sentence tokens did so above.
        if (skip > 0) { skip = Math.max(0, skip - tokenIterator.getPosition() + curToken); }
        curToken = tokenIterator.getPosition();
        if (numCharsBeforeFinish > 0) {
            numCharsBeforeFinish = Math.max(0, numCharsBeforeFinish - tokenIterator.length());
        }
        }
        if (numCharsBeforeFinish == 0) {
            break;
        }
        // The iterator can only jump when no open candidate would miss tokens. lastStartToken is
        // reset so a candidate can start right after the jump.
        if (skip > 0 && candidates.isEmpty()) {
            // The returned count is added because positions advance by what the iterator actually
            // skipped.
            curToken += tokenIterator.skip(skip);
            lastStartToken = 0;
            skip = 0;
        }
    }
    
    // Candidates still open at the end are boosted and queued without finish, so a pending phrase
    // term stays counted.
    if (!candidates.isEmpty()) {
        for(FragmentImpl curCandidate : candidates) {
            boostFragmentScore(curCandidate, queryTerms.getMinWeight());
            fragmentQueue.add(curCandidate);
        }
    }
    candidates.clear();

    Fragment[] fragments = fragmentQueue.getFragments();        
    Arrays.sort(fragments, new Comparator<Fragment>() {
        public int compare(Fragment f1, Fragment f2) {
            return f1.getStartToken() - f2.getStartToken();
        }
    });

    // Fragments are not released here because they belong to the returned array.
    fragmentQueue.clear(false);
    return fragments;
}


/**
 * Extends the fragment over every following token, of any type, until the next one would exceed
 * maxLength, and then returns it as the only result.
 */
private Fragment [] createSingleFragment(TokenVectorIterator tokenIterator, FragmentImpl fragment, int maxLength) {
    while (tokenIterator.next()) {
        int newLength = fragment.getFragmentLength() + tokenIterator.length();
        if (newLength > maxLength) {
            break;
        }
        fragment.setFragmentLength(newLength);
        fragment.setEndToken(tokenIterator.getPosition());
    }
    Fragment [] single_fragment = new Fragment [1];
    single_fragment[0]= fragment;
    return single_fragment;
}

/**
 * Adds nothing when the fragment holds no highlight. Otherwise the boost is 1 for a sentence start
 * plus the share of the length not counted as boundary tokens, scaled by the minimum term weight.
 * For example, length 100, first 41 and last 60 give |41+60-100| = 1 and a share of 0.99; first 1
 * and last 20 give 79 and 0.21, so centred highlights gain more.
 */
private void boostFragmentScore(FragmentImpl f, float minQueryTermWeight) {
    if (f.getFirstHighlightStartPosition() == -1) {
        return;
    }
    float boost = 0;
    if (f.getStartsWithNewSentence()) boost = 1;
    int numBoundaryTokens = Math.abs(f.getFirstHighlightStartPosition()+f.getLastHighlightEndPosition()-f.getFragmentLength());
    boost += (float)(f.getFragmentLength() - numBoundaryTokens)/(float)f.getFragmentLength();
    boost *= minQueryTermWeight;
    f.setScore(boost + f.getScore());
  }



    /**
     * Each element must be a FragmentImpl from this builder's factory, since it is cast and handed
     * back to that factory.
     */
    public void releaseFragments(Fragment[] fragments) {
        for(int i=0; i<fragments.length; i++) {
            fragmentFactory.releaseFragment((FragmentImpl)fragments[i]);
        }
    }
}
