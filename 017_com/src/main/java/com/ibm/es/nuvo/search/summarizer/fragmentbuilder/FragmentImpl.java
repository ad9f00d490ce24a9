package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

import java.util.BitSet;

/**
 * Mutable candidate window. Factories reuse instances, so reset must bring it back to a fresh
 * state.
 */
class FragmentImpl implements Fragment 
{
    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 Â© Copyright Acme Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private int startToken;
    private int endToken;
    private float score;
    private int fragmentLength;
    private boolean startsWithNewSentence;
    private BitSet containedQueryTerms = new BitSet();
    private int firstHighlightStartPosition;
    private int lastHighlightEndPosition;
    private int remainingNumberOfHighlightTerms;
    private int curHighlightIndex;
    private int numberOfSentenceBreaks;
    private int numberOfUniqueTerms;
    
    FragmentImpl() {
                this(0,0);
        }

    FragmentImpl(int startToken, int endToken) {
                reset(startToken, endToken);
        }

    /**
     * Every field has to be restored here, or state would leak between uses of a reused instance.
     * -1 in firstHighlightStartPosition means no highlight yet; -1 in curHighlightIndex means no
     * pending term.
     */
    void reset(int start, int end)
    {
        startToken = start;
        endToken = end;
        score = 0;
        fragmentLength = 0;
        startsWithNewSentence = false;
        containedQueryTerms.clear();
        firstHighlightStartPosition = -1;
        lastHighlightEndPosition = 0;
        remainingNumberOfHighlightTerms = 0;
        numberOfSentenceBreaks = 0;
        numberOfUniqueTerms = 0;
        curHighlightIndex = -1;
    }
    
    boolean overlaps(FragmentImpl other) {
        return overlaps(other.startToken, other.endToken);
    }
    /**
     * Tests whether the two inclusive token ranges share a token, whichever one encloses the
     * other. For example, this [5,8] against other [0,10] gives true, as does the reverse call.
     */
    boolean overlaps(int otherStartToken, int otherEndToken) {
        return (otherStartToken <= endToken && otherEndToken >= startToken);
    }
    /**
                * Returns the end token of this Fragment in the TokenVector
                * @return end token
                */
    public int getEndToken()
    {
            return endToken;
    }
    /**
        * Returns the start token of this fragment in the TokenVector
        * @return start token
        */
    public int getStartToken()
    {
                return startToken;
    }
    /**
        * Returns the score (measured as a float value) for how well this
        * fragment represents the query terms
        * @return score
        */
    float getScore()
    {
                return score;
        }
    /**
        * Returns the length of the fragment
        * @return length
        */
    int getFragmentLength()
    {
                return fragmentLength;
        }
    /**
        * Returns the number of sentence breaks in the fragment
        * @return number of sentence breaks
        */
    int getNumberOfSentenceBreaks()
    {
        return numberOfSentenceBreaks;
        }
    /**
        * Returns the number of unique query terms in the fragment
        * @return number of unique query terms
        */
    int getNumberOfUniqueQueryTerms()
    {
                return numberOfUniqueTerms;
        }
    /**
        * Returns the contained query terms in the fragment as a bitset
        * @return contained query terms
        */
    BitSet getContainedQueryTerms()
    {
                return containedQueryTerms;
        }
    /**
        * Returns true if the fragment starts with the beginning of a new sentence
        * @return true|false
        */
    boolean getStartsWithNewSentence()
    {
                return startsWithNewSentence;
        }
    
    /**
        * Adds a query term to the fragment
        * @param query term index
        */
    void addQueryTerm(int index, int termLength, float termWeight)
    {
            // The remaining highlight count is raised to the longest term seen, so overlapping
            // multi-token terms stay highlighted until the longest one ends. curHighlightIndex
            // records only a term new to this fragment, so finish() can drop it.
            if (termLength > remainingNumberOfHighlightTerms) {
                    if (remainingNumberOfHighlightTerms == 0 && containedQueryTerms.get(index)) {
                                                curHighlightIndex = -1;
                    }
                    remainingNumberOfHighlightTerms = termLength;
                    if (!containedQueryTerms.get(index)) {
                                                curHighlightIndex = index;
                    }
            }
            containedQueryTerms.set(index);
            numberOfUniqueTerms = containedQueryTerms.cardinality();
            // Weight is added for every occurrence, so repeated terms raise the score even though
            // the unique count does not change.
            score += termWeight;
        }

    /**
        * Sets the score
        * @param score
        */
    void setScore(float score)
        {
                this.score = score;
        }
    /**
        * Sets the start token
        * @param start token
        */
    void setStartToken(int startToken)
        {
                this.startToken = startToken;
        }
    /**
        * Sets the end token
        * @param end token
        */
    void setEndToken(int endToken)
        {
                this.endToken = endToken;
        }
    /**
        * Sets the fragment length
        * @param fragment length
        */
    void setFragmentLength(int fragmentLength)
        {
                this.fragmentLength = fragmentLength;
        }

    /**
        * Sets the number of sentence breaks
        * @param number of sentence breaks
        */
    void setNumberOfSentenceBreaks(int numberOfSentenceBreaks)
        {
                this.numberOfSentenceBreaks = numberOfSentenceBreaks;
        }
    /**
        * Sets the boolean flag for whether a fragment is starting
        * with the beginning of a sentence
        * @param flag
        */
    void setStartsWithNewSentence(boolean startsWithNewSentence)
        {
                this.startsWithNewSentence = startsWithNewSentence;
        }
    public String toString() {
        return "FRAGMENT["+startToken+", "+endToken+", "+score+"]";
    }
    int getFirstHighlightStartPosition() {
        return firstHighlightStartPosition;
    }
    void setFirstHighlightStartPosition(int firstHighlightStartPosition) {
        this.firstHighlightStartPosition = firstHighlightStartPosition;
    }
    int getLastHighlightEndPosition() {
        return lastHighlightEndPosition;
    }
    void setLastHighlightEndPosition(int lastHighlightEndPosition) {
        this.lastHighlightEndPosition = lastHighlightEndPosition;
    }
    int getRemainingNumberOfHighlightTerms() {
        return remainingNumberOfHighlightTerms;
    }
    /**
     * If the fragment closes while a newly added term still has highlight tokens left, that term
     * is removed as incomplete. An example is a three-token term with only two tokens inside.
     */
    void finish() {
        if (remainingNumberOfHighlightTerms > 0 && curHighlightIndex != -1) {
            containedQueryTerms.clear(curHighlightIndex);
            numberOfUniqueTerms--;
        }
        curHighlightIndex = -1;
    }
    /**
     * No lower bound; callers check for a positive count first.
     */
    void decrementRemainingNumberOfHighlightTerms() {
        remainingNumberOfHighlightTerms--;
    }
}
