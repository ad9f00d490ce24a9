/*
 * Builds a Huffman code over 16-bit chars from a sample and turns it into two sets of tables:
 * pre-shifted code bytes and code lengths for CharBufferEncoder, and a byte-at-a-time state
 * machine for CharBufferDecoder. samplingFrom counts char frequencies and calls createCoder, which
 * merges the two least frequent nodes until one root remains, assigns codes, numbers the inner
 * nodes and fills the decode tables. getEncoder and getDecoder pass null tables if called before
 * sampling. The timing fields hold nanoseconds elapsed since startTime at the end of each stage.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.succinct.util.CharBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CharBufferCoderFactory {
    private final static int NUM_BITS = 8;
    private final static int CODE_VAR = 1 << NUM_BITS;
    private final static int CHAR_VAR = 1 << 16;
    /**
     * Indexed by char*8 + starting bit offset; each entry is that char's code shifted right by the
     * offset, as bytes.
     */
    private byte[][] code;
    private byte[] len;
    /**
     * Decode tables indexed by state*256 + input byte: trans gives the next state, gen the bytes
     * to emit.
     */
    private char[] trans;
    private byte[][] gen;
    
    
    long startTime;
    long freqTime;
    long sortTime;
    long buildTime;
    long codeTime;
    long collectTime;
    long fillTime;

    public CharBufferEncoder getEncoder() {
        return new CharBufferEncoder(code, len);
    }

    public CharBufferDecoder getDecoder() {
        return new CharBufferDecoder(trans, gen);
    }
    
    public void samplingFrom(char[] bytes, int size) {
        startTime = System.nanoTime();
        int[] freq = new int[CHAR_VAR];
        for (int i = 0; i < size; i++) {
            freq[bytes[i]]++;
        }
        freqTime =System.nanoTime() - startTime;
        createCoder(freq);
    }

    public void samplingFrom(CharBuffer buf) {
        startTime = System.nanoTime();
        int[] freq = new int[CHAR_VAR];
        for (int i = 0; i < buf.size(); i++) {
            freq[buf.charAt(i)]++;
        }
        freqTime =System.nanoTime() - startTime;
        createCoder(freq);
    }

    private void createCoder(int[] freq) {
        SortedQueue<Node> q = getSortedQueue(freq);
        // The tree needs at least two leaves, so unused chars are added with frequency 0.
        for (int i = 0; q.size() < 2; i++) {
            // With an empty sample chars 0 and 1 are added; with one distinct char, the lowest
            // unused char joins it.
            if (freq[i] == 0) {
                q.put(new Node(i, 0));
            }
        }
        sortTime =System.nanoTime() - startTime;
        // Leaf count; a binary tree with n leaves has n-1 inner nodes, which are the decoder
        // states that size trans and gen.
        int size = q.size();
        Node root = buildTrie(q);
        buildTime =System.nanoTime() - startTime;
        code = new byte[CHAR_VAR * NUM_BITS][];
        len = new byte[CHAR_VAR];
        generateCode(root, 0, 0);
        codeTime =System.nanoTime() - startTime;
        List<Node> nodelist = new ArrayList<Node>();
        collectNodes(root, nodelist);
        collectTime =System.nanoTime() - startTime;

        trans = new char[(size - 1) * CODE_VAR];
        gen = new byte[(size - 1) * CODE_VAR][];
        fillTable(nodelist);
        fillTime =System.nanoTime() - startTime;
    }

    private void fillTable(List<Node> nodelist) {
        byte[] prev = null;
        // Every inner node is a state; for each of the 256 byte values the tree is walked 8 bits,
        // most significant first, from that state's node.
        for (int state = 0; state < nodelist.size(); state++) {
            for (int c = 0; c < CODE_VAR; c++) {
                Node node = nodelist.get(state);
                if (state != node.getId()) {
                    System.out.println("ERROR: i(" + state + ") != id("
                            + node.getId() + ")");
                }
                byte[] gen = null;
                for (int mask = 1 << (NUM_BITS - 1); mask > 0; mask >>= 1) {
                    // A 0 bit goes left and a 1 bit right; at a leaf its char is emitted and the
                    // walk restarts at the root, state 0, so the node reached after 8 bits is
                    // always an inner node.
                    node = ((c & mask) == 0) ? node.getLeft() : node.getRight();
                    if (node.isLeaf()) {
                        gen = append(append(gen, node.getId() >>> 8), node.getId());
                        node = nodelist.get(0);
                    }
                }
                int index = (state * CODE_VAR) + c;
                // States are stored as chars, which hold every inner node id; each symbol is
                // emitted as two bytes, high byte first.
                trans[index] = (char) node.getId();
                if (gen != null) {
                    // Only the previous non-null entry is compared; an equal neighbour reuses that
                    // array instead of keeping a duplicate.
                    if (prev != null && Arrays.equals(prev, gen)) {
                        gen = prev;
                    }
                    this.gen[index] = gen;
                    prev = gen;
                }
            }
        }
    }

    private static byte[] append(byte[] bytes, int c) {
        if (bytes == null) {
            return new byte[] { (byte) c };
        } else {
            bytes = Arrays.copyOf(bytes, bytes.length + 1);
            bytes[bytes.length - 1] = (byte) c;
            return bytes;
        }
    }

    /**
     * Preorder numbering of inner nodes only: the root gets id 0, matching decoder start state 0,
     * and each list position equals its node's id, which fillTable checks.
     */
    private static void collectNodes(Node node, List<Node> nodelist) {
        if (!node.isLeaf()) {
            node.setId(nodelist.size());
            nodelist.add(node);
            collectNodes(node.getLeft(), nodelist);
            collectNodes(node.getRight(), nodelist);
        }
    }

    /**
     * code holds the path bits left-aligned in a long: a left step leaves a 0 bit, a right step
     * adds a 1 at position len from the top. E.g. root, right, then left gives len 2 and top bits
     * 10.
     */
    private void generateCode(Node node, long code, int len) {
        len++;
        if (node.getLeft().isLeaf()) {
            setCode(node.getLeft().getId(), code, len);
        } else {
            generateCode(node.getLeft(), code, len);
        }
        code += 1L << (Long.SIZE - len);
        if (node.getRight().isLeaf()) {
            setCode(node.getRight().getId(), code, len);
        } else {
            generateCode(node.getRight(), code, len);
        }
    }

    /**
     * Eight pre-shifted copies let the encoder OR a code in at any bit offset 0..7; e.g. len 3 at
     * offset 6 spans 9 bits, so getBytes keeps 9/8+1 = 2 bytes.
     */
    private void setCode(int c, long code, int len) {
        for (int i = 0; i < NUM_BITS; i++) {
            this.code[c * NUM_BITS + i] = getBytes(code >>> i, len + i);
        }
        this.len[c] = (byte) len;
    }

    /**
     * Takes len/8+1 bytes from the top of the long, most significant first; bits past len are
     * zero.
     */
    private static byte[] getBytes(long code, int len) {
        byte[] bytes = new byte[len / NUM_BITS + 1];
        int shift = Long.SIZE - NUM_BITS;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (code >>> shift);
            shift -= NUM_BITS;
        }
        return bytes;
    }

    private static SortedQueue<Node> getSortedQueue(int[] freq) {
        SortedQueue<Node> queue = new SortedQueue<Node>(freq.length);
        for (int i = 0; i < freq.length; i++) {
            if (freq[i] > 0) {
                queue.put(new Node(i, freq[i]));
            }
        }
        return queue;
    }

    private static Node buildTrie(SortedQueue<Node> queue) {
        int n = queue.size();
        for (int i = 1; i < n; i++) {
            // Each merge removes the two least frequent nodes; the first popped becomes the right
            // child and the second the left. After n-1 merges one root remains.
            queue.put(new Node(queue.pop(), queue.pop()));
        }
        return queue.pop();
    }

    private static class Node implements Comparable<Node> {
        private Node left;
        private Node right;
        private int freq;
        private int id;

        public Node(int id, int freq) {
            this.id = id;
            this.freq = freq;
            left = null;
            right = null;
        }

        public Node(Node right, Node left) {
            this.left = left;
            this.right = right;
            this.freq = left.freq + right.freq;
            if (freq < 0) {
                freq = Integer.MAX_VALUE;
            }
            this.id = 0;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        @Override
        public int compareTo(Node node) {
            return freq - node.freq;
        }

        public boolean isLeaf() {
            return left == null && right == null;
        }

        public Node getLeft() {
            return left;
        }

        public Node getRight() {
            return right;
        }
    }

    /**
     * ArrayList kept in ascending frequency by binary-search insertion, so pop, which removes
     * index 0, returns the least frequent node, or null when empty.
     */
    private static class SortedQueue<E extends Comparable<E>> extends
            ArrayList<E> {
        private static final long serialVersionUID = 1L;

        public SortedQueue(int capacity) {
            super(capacity);
        }

        public void put(E entry) {
            int i = Collections.binarySearch(this, entry);
            i = (i < 0) ? -i - 1 : i;
            add(i, entry);
        }

        public E pop() {
            if (size() <= 0) {
                return null;
            }
            return remove(0);
        }
    }

    byte[][] getCode() {
        return code;
    }

    byte[] getLen() {
        return len;
    }
    
    char[] getTrans() {
    	return trans;
    }
    
    byte[][] getGen() {
    	return gen;
    }
}
