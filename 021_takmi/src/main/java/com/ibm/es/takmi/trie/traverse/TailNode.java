/*
 * Represents the rest of a key, held in a byte array, as a chain of single-child nodes. Each node
 * points at one position in the shared array. A zero byte at that position ends the chain, and
 * only that node returns the stored value. getFirstChild moves one byte ahead and shares the array
 * rather than copying it.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.TrieNode;

import java.io.UnsupportedEncodingException;

public class TailNode extends AbstractTrieNode {
    protected final byte[] tail;
    protected final int position;
    protected final int value;

    public TailNode(byte[] tail, int value) {
        this.tail = tail;
        this.position =0;
        this.value = value;
    }

    protected TailNode(byte[] tail, int position, int value) {
        this.tail = tail;
        this.position = position;
        this.value = value;
    }

    protected TailNode(TailNode node) {
        this.tail = node.tail;
        this.position = node.position;
        this.value = node.value;
    }

    @Override
    public int countChild() {
        // The array must hold a zero byte at or before its last index, or stepping forward reads
        // past the end.
        if (tail[position] == 0 ) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getAlphabet() {
        if (tail[position] == 0) {
            return 0;
        }
        // Masking gives 0..255, so bytes above 127 are not negative.
        return (tail[position] & 0xff);
    }

    @Override
    public TrieNode getFirstChild() {
        if (tail[position] == 0) {
            return null;
        }

        return new TailNode(tail, position + 1, value);
    }

    @Override
    public TrieNode getSibling() {
        return null;
    }

    @Override
    public int getValue() {
        if (tail[position] == 0) {
            return value;
        }
        return 0;
    }

    public int length() {
        // Counts bytes from position to the array end, including any terminating zero; an array of
        // 4 at position 1 gives 3.
        return tail.length - position;
    }

    public int charAt(int pos) {
        return tail[position + pos] & 0xff;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        try {
            return "[" + new String(tail, position, length(), "UTF-8") + "]";
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
