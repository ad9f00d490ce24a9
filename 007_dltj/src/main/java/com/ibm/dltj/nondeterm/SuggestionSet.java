package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;

/**
 * Keeps at most setSize distinct words, each with its lowest cost seen.
 */
class SuggestionSet {
    int count;

    int setSize = 100;

    String[] sgsSet = null;

    int worstCost, worstIndex;

    int[] sgsCost = null;

    public CharacterBuffer target;

    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }

    SuggestionSet(int setSize, CharacterBuffer ptr) {
	this.setSize = setSize;
	count = 0;
	target = ptr;
	sgsSet = new String[this.setSize];
	sgsCost = new int[this.setSize];
	worstCost = NondeterministicWalker.DLTAID_ABSOLUTE_WORSTCOST;
	// worstIndex equal to setSize means the worst slot has not been computed yet.
	worstIndex = this.setSize;
    }

    /**
     * Scans every slot; on equal costs the last index is chosen.
     */
    public synchronized void updateWorstCost() {
	worstCost = 0;
        for (int n = 0; n < setSize; n++) {
            if (worstCost <= sgsCost[n]) {
                worstIndex = n;
                worstCost = sgsCost[n];
            }
	}
    }

    public synchronized int add(String data, int cost) {

	// A full set takes a new word only if its cost is strictly below the worst.
	if (count == setSize && cost >= worstCost) {
	    return count;
	}

	// don't insert a word if it's already added.
	// and update the cost if the cost is better than old
	for (int n = 0; n < count; n++) {
	    // A duplicate word never adds a slot; a lower cost replaces the old one.
	    if (sgsSet[n].equals(data)) {
		if (sgsCost[n] > cost) {
		    sgsCost[n] = cost;
		    if (count == setSize) {
			updateWorstCost();
		    }
		}
		return count;
	    }
	}

	// in the case that the set is not full yet.
	if (count < setSize) {
	    sgsSet[count] = data;
	    sgsCost[count] = cost;
	    count++;
	    if (count == setSize) {
		updateWorstCost();
	    }
	    return count;
	}
	// in the case that the set is already full
	// AND the new one is better than the worst one in the set
	ApproximateMatcher.dlt_assert(count == setSize);

	// The worst slot was computed when the set filled up.
	ApproximateMatcher.dlt_assert(worstIndex != setSize);

	// The new word replaces the worst one, and the worst slot is recomputed.
	sgsSet[worstIndex] = data;
	sgsCost[worstIndex] = cost;
	updateWorstCost();

	return count;

    }

}
