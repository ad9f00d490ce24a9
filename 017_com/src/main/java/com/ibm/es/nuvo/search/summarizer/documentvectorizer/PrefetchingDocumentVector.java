/*
 * Supplies a document vector from a document vectorizer in batches. The constructor loads the
 * first batch. Each later loadMoreOccurrences call pulls up to numberOfOccurrencesToPrefetch more
 * occurrences, writing each one into a slot obtained from addOccurrence.
 */
package com.ibm.es.nuvo.search.summarizer.documentvectorizer;

public class PrefetchingDocumentVector extends DocumentVector {

    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 Â© Copyright Acme Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private DocumentVectorizer documentVectorizer;
    /**
     * Set once the vectorizer reports no further occurrence; after that no call reads from the
     * vectorizer again.
     */
    private boolean allOccurrencesFound = false;
    private int numberOfOccurrencesToPrefetch;

    public PrefetchingDocumentVector(DocumentVectorizer documentVectorizer, OccurrenceArrayFactory occurrenceArrayFactory, int numberOfOccurrencesToPrefetch) {
        super(occurrenceArrayFactory);
        this.documentVectorizer = documentVectorizer;
        this.numberOfOccurrencesToPrefetch = numberOfOccurrencesToPrefetch;
        loadMoreOccurrences();
    }
    /**
     * Returns true whenever the source was not yet known to be exhausted on entry, even if this
     * batch turns out empty, and false once an earlier call saw the end. A prefetch count of zero
     * or less loads nothing and never sets the flag.
     */
    protected boolean loadMoreOccurrences() {
        if (allOccurrencesFound == false) {
            for(int i = 0; i < numberOfOccurrencesToPrefetch; i++) {
                if (documentVectorizer.hasNextOccurrence()) {
                    // The slot is added first and then filled in place by the vectorizer, so the
                    // vectorizer must write every field it needs.
                    Occurrence o = addOccurrence();
                    documentVectorizer.nextOccurrence(o);
                } else {
                    allOccurrencesFound = true;
                    break;
                }
            }
            return true;
        }
        return false;
    }
}
