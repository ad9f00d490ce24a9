/*
 * Keeps the best numFragments fragments in a one-based min-heap ordered by FragmentScorer, with
 * the weakest at index 1. It also tracks the union of terms held by all elements except the top,
 * and how many terms the top adds beyond that union. These two values decide whether a new
 * fragment may replace the top when the queue is full. An incoming fragment that overlaps a queued
 * one either replaces it or is rejected, so the queue never holds both. Evicted and rejected
 * fragments go back to the factory.
 */
package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

import java.util.ArrayList;
import java.util.BitSet;

public class FragmentPriorityQueue {

    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 Â© Copyright Acme Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private FragmentImpl[] elements;
    private int n, capacity;
    private int numberOfQueryTerms;
    /**
     * One scorer is shared by all queues; it is created on first use and holds no state.
     */
    private static FragmentScorer fragmentScorer = null;
    /**
     * Union of the terms of elements 2 to n, which leaves out the top.
     */
    private BitSet queryTermsInQueue;
    private BitSet intersection;
    private int numberOfNewTermsInMinFragment;
    private FragmentFactory fragmentFactory;

    private static FragmentScorer getFragmentScorer() {
        if (fragmentScorer == null) fragmentScorer = new FragmentScorer();
        return fragmentScorer;
    }

    public FragmentPriorityQueue(int size, int numberOfQueryTerms, FragmentFactory fragmentFactory) {
        // Slot 0 is unused so that the children of k sit at 2k and 2k+1.
        elements = new FragmentImpl[size + 1];
        n = 0;
        capacity = size;
        this.numberOfQueryTerms = numberOfQueryTerms;
        queryTermsInQueue = new BitSet(numberOfQueryTerms);
        intersection = new BitSet(numberOfQueryTerms);
        this.fragmentFactory = fragmentFactory;
    }

    /**
     * Counts the bits set in b1 and not in b2, using the intersection field as scratch space, so
     * it overwrites that field's contents.
     */
    private int numNewTerms(BitSet b1, BitSet b2) {
        intersection.clear();
        intersection.or(b1);
        intersection.andNot(b2);
        return intersection.cardinality();
    }

    public void add(FragmentImpl newElement) {
        if (n == 0) {
            elements[1] = newElement;
            numberOfNewTermsInMinFragment = newElement.getNumberOfUniqueQueryTerms();
            n++;
        } else if (n == capacity) {
            // For example, if the union is {0,1}, the top adds one new term, and the new fragment
            // holds {0,2,3}, it adds 2 new terms. The difference is 1, so it replaces the top
            // unless it overlaps a queued fragment.
            int compare = numNewTerms(newElement.getContainedQueryTerms(), queryTermsInQueue) - numberOfNewTermsInMinFragment;
            if (replaceIfOverlaps(newElement)) {
                // element replaced overlapping element
                return;
            } else if (compare > 0 || (compare == 0 && getFragmentScorer().compare(newElement, elements[1]) > 0)) {
                // no overlapping element
                // fragment adds more new terms than the smallest fragment, or as many and ranks higher
                fragmentFactory.releaseFragment(top());
                moveDown(newElement, 1);
                computeQueryTermsInQueueBitSet();
            } else {
                fragmentFactory.releaseFragment(newElement);
                return;
            }
        } else {
            if (replaceIfOverlaps(newElement)) {
                return;
            }
            moveUp(newElement, ++n);
            if (newElement != top()) {
                queryTermsInQueue.or(newElement.getContainedQueryTerms());
            }
            computeQueryTermsInQueueBitSet();
        }
    }
    
    /**
     * Only the first overlapping element found decides. If the new fragment ranks higher, the
     * union that elements 2 to n would cover with it in slot i is rebuilt. When that union is
     * smaller than the current one, the swap is refused and the new fragment is not added. A new
     * fragment ranking equal or lower is released.
     */
    private boolean replaceIfOverlaps(FragmentImpl newElement) {
        for (int i = 1; i<=n; i++) {
            if (elements[i].overlaps(newElement)) {
                if (getFragmentScorer().compare(elements[i], newElement) < 0) {
                    // check whether the replacement will remove a term from the queue
                    intersection.clear();
                    for (int j = 2; j <= n; j++) {
                        if (j == i) {
                            intersection.or(newElement.getContainedQueryTerms());
                        } else {
                            intersection.or(elements[j].getContainedQueryTerms());
                        }
                    }
                    if (intersection.cardinality() < queryTermsInQueue.cardinality()) {
                        // would remove a term so can't make the replace
                        return true;
                    }
                    // element replaces overlapping element
                    fragmentFactory.releaseFragment(elements[i]);
                    elements[i] = newElement;
                    // Sifts up first; if the element did not move, sifting down restores the heap
                    // order.
                    if (!moveUp(newElement, i)) moveDown(newElement, i);
                    computeQueryTermsInQueueBitSet();
                } else {
                    fragmentFactory.releaseFragment(newElement);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Standard sift-down toward the lower-ranked child. It stops when that child ranks equal or
     * higher, and returns whether the element moved.
     */
    private boolean moveDown(FragmentImpl element, int k) {
        boolean moved = false;
        int i;
        while ((i = k << 1) <= n) {
            if (i < n && getFragmentScorer().compare(elements[i+1], elements[i])<0) {
                i++;
            }
            if (getFragmentScorer().compare(elements[i], element)>=0) {
                break;
            }
            elements[k] = elements[i];
            k = i;
            moved = true;
        }
        elements[k] = element;
        return moved;
    }
    
    /**
     * Stops only when the element ranks strictly higher than its parent, so equal ranks move up.
     */
    private boolean moveUp(FragmentImpl element, int k) {
        boolean moved = false;
        while(k > 1) {
            int i = k>>1;
            if (getFragmentScorer().compare(element, elements[i])>0){
                break;
            }
            elements[k] = elements[i];
            k = i;
            moved = true;
        }
        elements[k] = element;
        return moved;
    }

    /**
     * Removes the weakest fragment and recomputes the term bookkeeping for the new top.
     */
    public FragmentImpl removeSmallest() {
        if (n == 0) return null;
        FragmentImpl top = top();
        moveDown(elements[n--], 1);
        computeQueryTermsInQueueBitSet();
        return top;
    }

    private void computeQueryTermsInQueueBitSet() {
        queryTermsInQueue.clear();
        for (int i = 2; i <= n; i++) {
            queryTermsInQueue.or(elements[i].getContainedQueryTerms());
        }
        // Assumes n is at least 1, since it reads elements[1].
        numberOfNewTermsInMinFragment = numNewTerms(elements[1].getContainedQueryTerms(), queryTermsInQueue);
    }
    
    /**
     * The top's new terms are disjoint from the union, so the sum equals the number of distinct
     * terms covered.
     */
    public boolean allTermsInQueue() {
        return ((n == capacity) && (numberOfNewTermsInMinFragment + queryTermsInQueue.cardinality() == numberOfQueryTerms));
    }
    
    public FragmentImpl top() {
        if (n == 0) {
            return null;
        }
        return elements[1];
    }

    /**
     * Results are in heap order, not document order. If no element holds a term, only the last
     * heap slot is returned.
     */
    public Fragment[] getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i=1; i<=n; i++) {
            // Only add fragments that contain at least one query term
            if (elements[i].getNumberOfUniqueQueryTerms() > 0) {
                fragments.add(elements[i]);
            }
        }
        if (fragments.isEmpty() && n > 0) {
            fragments.add(elements[n]);
        }
        return fragments.toArray(new Fragment[fragments.size()]);
    }
    /**
     * Passing false keeps the fragments alive for a caller that has taken them from getFragments.
     */
    public void clear(boolean releaseFragments) {
        for (int i = 1; i<=n; i++) {
            if (releaseFragments) fragmentFactory.releaseFragment(elements[i]);
            elements[i] = null;
        }
        n = 0;
        numberOfNewTermsInMinFragment = 0;
        queryTermsInQueue.clear();
    }
}
