/*
 * Picks a base for one or two child offsets by first looking for empty slots close to id, within
 * DIFF_MAX of it, using BlankArray.findNextEmpty. It falls back to SimpleFindEmpty when no local
 * base fits, and for any other number of offsets.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.FindEmpty;

public class LocalFirstFindEmpty implements FindEmpty {

    private static final int DIFF_MAX = 0x10000;

    private FindEmpty findEmpty = new SimpleFindEmpty();
    
    /**
     * Single offset: the result is the empty slot minus the offset. When findNextEmpty returns -1,
     * nothing in the window is empty, and the base is set so the child lands at the current end of
     * the data.
     */
    private int findEmpty(BlankArray array, int id, int offset, int[] raw) {
        int begin = array.findNextEmpty(id + offset, id + DIFF_MAX);
        if (begin == -1) {
            return array.getData().size() - offset;
        }
        // Slot 0 is never handed out as a child slot, so the scan moves on to the next empty slot.
        if (begin == 0) {
            begin = array.getNext(begin);
        }
        // For example, offset 5 and empty slot 70 give base 65. Bases outside [0, DIFF_MAX) are
        // rejected in favour of the simple search.
        if (0 <= begin - offset && begin - offset < DIFF_MAX) {
            return begin - offset;
        }
        return findEmpty.findEmpty(array, id, raw, 1);
    }

    private int findEmpty(BlankArray array, int id, int first, int second,
            int[] raw) {
        
        int offset = second - first;
        
        // Two offsets: the search starts from empties for the first offset. The slot at begin plus
        // the gap to the second offset must also be free, meaning negative or past the end.
        int begin = array.findNextEmpty(id + first, id - offset + DIFF_MAX);
        if (begin == -1) {
            return array.getData().size() - first;
        }
        
        while (begin + offset < array.size()
                && array.get(begin + offset) >= 0) {
            // Once the second slot would reach DIFF_MAX, the local search stops and the global one
            // takes over.
            if (begin + offset >= DIFF_MAX) {
                return findEmpty.findEmpty(array, id, raw, 2);
            }
            begin = array.getNext(begin);
        }
        return begin - first;
    }

    @Override
    public int findEmpty(BlankArray array, int id, int[] offset, int length) {
        if (length == 1) {
            return findEmpty(array, id, offset[0], offset);
        }
        if (length == 2) {
            return findEmpty(array, id, offset[0], offset[1], offset);
        }
        return findEmpty.findEmpty(array, id, offset, length);
    }

    @Override
    public void printStatistics() {
    }
    
}
