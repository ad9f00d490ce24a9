/*
 * Finds a base b for which every slot b+offset is free in a BlankArray, stepping through free
 * slots with getNext. One or two offsets use direct scans. Larger sets build a mask of the offsets
 * relative to the smallest one and test it at each candidate with isEmpty, starting near the end
 * of the array. Counters of attempts, successes, first-try hits and results at or past the end are
 * kept per offset count, and printStatistics prints them.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.FindEmpty;

public class SimpleFindEmpty implements FindEmpty {

    private int triedTotal;

    private int successedTotal;

    private int[] tried = new int[256];

    private int[] successed = new int[256];

    private int[] cacheHit = new int[256];

    private int[] notFound = new int[256];

    private int findEmpty(BlankArray array, int offset) {
        int begin = array.getBegin();
        // The base must be positive, so empty slots at or below offset are skipped. For example,
        // offset 10 with empties 4 and 12 gives base 2.
        while (begin - offset <= 0) {
            begin = array.getNext(begin);
        }
        return begin - offset;
    }

    private int findEmpty(BlankArray array, int first, int second) {
        int offset = second - first;
        int begin = array.getBegin(first, second);
        while (begin - first <= 0) {
            begin = array.getNext(begin);
        }
        // The second child's slot must also be free. A slot at or beyond size counts as free.
        while (begin + offset < array.size()
                && array.get(begin + offset) >= 0) {
            begin = array.getNext(begin);
        }
        return begin - first;
    }

    @Override
    public int findEmpty(BlankArray array, int id, int[] offset, int length) {
        if (length == 0) {
            // With no children, any base works, and 1 is the smallest positive one.
            return 1;
        }
        if (length == 1) {
            return findEmpty(array, offset[0]);
        }
        if (length == 2) {
            return findEmpty(array, offset[0], offset[1]);
        }

        int minOffset = offset[0];
        int maxOffset = offset[0];
        for (int i = 0; i < length; i++) {
            minOffset = Math.min(minOffset, offset[i]);
            maxOffset = Math.max(maxOffset, offset[i]);
        }
        int begin;
        // Both branches start at most 128 slots before the end, but never before getBegin.
        if (maxOffset - minOffset < 32 && length < 10) {
            begin = Math.max(array.getBegin(), array.size() - 128);
        } else {
            begin = Math.max(array.getBegin(), array.size() - 128);
        }

        if (!array.isEmpty(begin)) {
            // Steps back to an empty slot so that the scan starts on one.
            begin = array.findPreviousEmpty(begin);
        }

        // Offsets within a span of 32 fit in one int mask. For example, offsets 97, 99 and 104
        // give minOffset 97 and bit 1|4|128 = 133.
        if (maxOffset - minOffset < 32) {
            int bit = 0;
            for (int i = 0; i < length; i++) {
                bit |= (1 << (offset[i] - minOffset));
            }
            int ret = findBitEmpty(begin, array, minOffset,
                    bit, offset, length);
            // A hit means the first candidate tried was accepted.
            if (ret == begin - minOffset) {
                cacheHit[length]++;
            }
            return ret;
        }

        // Wider spans use a BitArray sized from the span, with one bit per offset relative to
        // minOffset.
        BitArray bit = new BitArray(new SimpleIntBuffer(
                (maxOffset - minOffset - 1) / 4 + 1));
        for (int i = 0; i < length; i++) {
            bit.set(offset[i] - minOffset, true);
        }

        return findBitArrayEmpty(begin, array, minOffset, bit, length);
    }

    private int findBitArrayEmpty(int begin, BlankArray array, int minOffset,
            BitArray bit, int length) {
        for (;;) {
            // Candidates at or below minOffset would give a base of 0 or less, so they are not
            // tested.
            if (begin > minOffset) {
                triedTotal++;
                tried[length]++;
                if (array.isEmpty(bit, begin)) {
                    // A base at or past the end means the children will extend the array. notFound
                    // counts these cases.
                    if (begin >= array.size()) {
                        notFound[length]++;
                    }
                    successedTotal++;
                    successed[length]++;
                    return begin - minOffset;
                }
            }
            begin = array.getNext(begin);
        }
    }

    private int findBitEmpty(int begin, BlankArray array, int minOffset,
            int bit, int[] offset, int length) {
        // Skips forward until the base would be positive, before any attempt is counted.
        while (begin <= minOffset) {
            begin = array.getNext(begin);
        }
        for (;;) {
            triedTotal++;
            tried[length]++;
            if (array.isEmpty(bit, begin)) {
                if (begin >= array.size()) {
                    notFound[length]++;
                }
                successedTotal++;
                successed[length]++;
                return begin - minOffset;
            }
            begin = array.getNext(begin);
        }
    }

    @Override
    public void printStatistics() {
        System.out.printf("find empty: %,d / %,d\n", successedTotal, triedTotal);

        for (int i = 0; i < tried.length; i++) {
            if (tried[i] > 0) {
                System.out.printf("%d: %,d / %,d %,d %,d\n", i,
                        successed[i], tried[i], cacheHit[i], notFound[i]);
            }
        }
    }

}
