/*
 * Builds and queries a LOUDS-encoded trie whose edges carry single chars. A breadth-first traverse
 * reports each node's child count and incoming label; build turns the counts into a bit sequence
 * and the labels into a CharArray, then freezes the bits into a rank/select directory. The bits
 * start with the super root's "10"; after that, each node in breadth-first order adds one 1 per
 * child and then a closing 0. Node ids follow that order with the root as 0, and node n ≥ 1 has
 * label edges[n-1]. Every query moves between ids with select and rank on those bits, and write
 * and the stream constructor save and restore the same four fields.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BitStaticDirectory;
import com.ibm.es.takmi.succinct.dic.BreadthFirstTraverse;
import com.ibm.es.takmi.succinct.dic.BreadthFirstVisitor;
import com.ibm.es.takmi.succinct.prim.BitArray;
import com.ibm.es.takmi.succinct.prim.CharArray;
import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.prim.impl.BitArrayImpl;
import com.ibm.es.takmi.succinct.prim.impl.BitBuffer;
import com.ibm.es.takmi.succinct.prim.impl.CharArrayImplBuilder;
import com.ibm.es.takmi.succinct.util.CharBuffer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CharLouds {
	private BitStaticDirectory louds;
	private CharArray edges;
	
	public static final int NODE_ID_NOT_FOUND = -1;
	
	public static final char DEFAULT_NULL_CHAR = '\uffff';
	
	public static final CharArrayBuilder DEFAULT_CHAR_ARRAY_BUILDER = new CharArrayImplBuilder();
	
	/**
	 * Label of the terminator edge that ends every stored key; search accepts a match only when it
	 * ends on this label, and getEdgeLabel reports it for the root, which has no incoming edge.
	 */
	public final char nullChar;
	
	/**
	 * numOfStrings counts the childless nodes seen while building; numOfNodes counts the root and
	 * every labelled node, but not the super root.
	 */
	private int numOfStrings, numOfNodes;
	
    public CharLouds(List<? extends CharSequence> list) {
        this(list, null, DEFAULT_NULL_CHAR);
    }
	
    public CharLouds(List<? extends CharSequence> list, CharArrayBuilder builder, char nullChar) {
        this(new StringListTraverse(list, null, nullChar), builder, nullChar);
    }
    
	public CharLouds(BreadthFirstTraverse traverse, CharArrayBuilder builder, char nullChar) {
		this.nullChar = nullChar;
	    build(traverse, builder);
	}
	
	/**
	 * Fields are read back in exactly the order write emits them. nullChar is not in the stream,
	 * so a restored instance always uses DEFAULT_NULL_CHAR for search and getEdgeLabel; the object
	 * stream is closed even when reading fails.
	 */
	public CharLouds(InputStream in) throws IOException {
	    this.nullChar = DEFAULT_NULL_CHAR;
		if (!(in instanceof BufferedInputStream)) {
			in = new BufferedInputStream(in);
		}
		ObjectInputStream oin = null;
		try {
			oin = new ObjectInputStream(in);
			louds = (BitStaticDirectory) oin.readObject();
			edges = (CharArray) oin.readObject();
			numOfStrings = oin.readInt();
			numOfNodes = oin.readInt();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		} finally {
			if (oin != null) {
				oin.close();
			}
		}
	}
	
	/**
	 * After this, every query throws because both structures are dropped.
	 */
	public void close() {
		louds.close();
		louds = null;
		edges = null;
	}
	
	/**
	 * Closing the object stream in finally also closes out, so the caller cannot append more data
	 * after this call.
	 */
	public void write(OutputStream out) throws IOException {
		if (!(out instanceof BufferedOutputStream)) {
			out = new BufferedOutputStream(out);
		}
		ObjectOutputStream oout = null;
		try {
			oout = new ObjectOutputStream(out);
			oout.writeObject(louds);
			oout.writeObject(edges);
			oout.writeInt(numOfStrings);
			oout.writeInt(numOfNodes);
		} finally {
			oout.close();
		}
	}
	
	public int getMemoryUsage() {
		return 8 + louds.getMemoryUsage() + edges.getMemoryUsage();
	}

	private void build(BreadthFirstTraverse traverse, CharArrayBuilder builder) {
		if(builder == null) {
			builder = DEFAULT_CHAR_ARRAY_BUILDER;
		}
		
		// Initial size hint for both growable buffers, not a limit on the trie.
		final int N = 100;
		final CharBuffer edgeBuf = new CharBuffer(N);
		final BitBuffer bitBuf = new BitBuffer(N);
		// Single-element array so the anonymous visitor below can increment a counter owned by
		// this method, since captured locals cannot be reassigned.
		final int []leafSize = new int[1];

		// super root
		bitBuf.append(true);
		bitBuf.append(false);
		// Each callback appends one unary block: a 1 per child, then a 0. The blocks must arrive
		// in breadth-first order, or the rank/select arithmetic in the queries points at the wrong
		// nodes.
		traverse.accept(new BreadthFirstVisitor() {

			public void root(int edgeNum) {
				for (int i = 0; i < edgeNum; i++) {
					bitBuf.append(true);
				}
				bitBuf.append(false);
			}

			// Called once per non-root node; lastIndex is not used here. A node with no children
			// ends a key, so it is counted as one string.
			public void node(int nextEdgeNum, char edge, int lastIndex) {
				for (int i = 0; i < nextEdgeNum; i++) {
					bitBuf.append(true);
				}
				bitBuf.append(false);
				edgeBuf.append(edge);

				if (nextEdgeNum == 0) {
					leafSize[0]++;
				}
			}
		});
		numOfStrings = leafSize[0];

		edges = builder.build(edgeBuf);

		BitArray bitArray = new BitArrayImpl(bitBuf.length());
		for (int i = 0, n = bitBuf.length(); i < n; i++) {
			bitArray.set(i, bitBuf.get(i));
		}
		louds = new ByteAlignedBitStaticDirectory(bitArray);
		louds.buildIndex();

		// With n nodes including the root, the bits hold n ones (the super root's 1 plus one per
		// labelled node) and n+1 zeros, so the length is 2n+1. For example, keys a and ab with
		// terminators give 10 10 110 0 10 0, which is 11 bits. That yields n = 5, four labels and
		// two leaves, and any other shape is rejected.
		numOfNodes = (louds.length()-1)/2;
		if (bitBuf.length() % 2 == 0 || numOfNodes - 1 != edges.length()) {
		    throw new RuntimeException("LOUDS corrupted. "
		            + "bitBuf.length=" + bitBuf.length() + "," 
		            + "edgeNum = " + edges.length() + ", nodeNum=" + numOfNodes);
		}
	}
	
	/**
	 * Read-only view of a wrapped sequence with one extra nullChar at index length();
	 * setCharSequence returns this, so one instance can be re-pointed at many strings; toString
	 * omits the terminator.
	 */
	static class NullTerminatedCharSequence implements CharSequence {
	    private CharSequence s;
	    private char nullChar;
        public NullTerminatedCharSequence(char nullChar) {
            this.nullChar = nullChar;
        }
	    public CharSequence setCharSequence(CharSequence s) {
	        this.s = s;
	        return this;
	    }
        public String toString() {
            return s.toString();
        }
        public char charAt(int index) {
            if(index < s.length()) {
                return s.charAt(index);
            } else if(index == s.length()) {
                return nullChar;
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
        public int length() {
            return s.length() + 1;
        }
        public CharSequence subSequence(int start, int end) {
            if(end <= s.length()) {
                return s.subSequence(start, end);
            } else if(end == s.length()+1) {
                return "" + s.subSequence(start, end) + nullChar;
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
	}

    public int getNumOfStrings() {
        return numOfStrings;
    }
    
    public int getNumOfNodes() {
        return numOfNodes;
    }
    

    /**
     * select0(nodeId+1) is the 0 just before this node's block, so the bit after it is 1 exactly
     * when the block holds at least one child; the range check covers ids beyond the last block.
     */
    public boolean hasChild(int nodeId) {
        int i = louds.select0(nodeId+1);
        return 0 <= i && i < louds.length() && louds.get(i + 1);
    }
    
    /**
     * select1(nodeId+1) is this node's own 1 inside its parent's block; a following 1 means the
     * parent has another child after it.
     */
    public boolean hasSibling(int nodeId) {
        int i = louds.select1(nodeId + 1);
        return louds.get(i + 1);
    }
    
    
    /**
     * The root and ids at or past numOfNodes have no parent. Otherwise, the zeros before the
     * node's own 1 are the super root's and those of blocks 0..p-1, so subtracting one leaves the
     * parent id p.
     */
    public int getParentNodeId(int nodeId) {
    	
    	if(nodeId == 0 || numOfNodes <= nodeId) {
    		return NODE_ID_NOT_FOUND;
    	} else {
    		return louds.rank0(louds.select1(nodeId + 1)) - 1;
    	}	
    }
    
    
    private static final int []EMPTY_INT_ARRAY = new int[2];
    static { EMPTY_INT_ARRAY[1] = 0; }
    
    /**
     * Returns {first child id, child count}; the count is the number of 1s between this block's
     * opening and closing zeros. Childless nodes get {0, 0}, and that same shared array instance
     * is returned on every such call.
     */
    public int []getChildNodeIds(int nodeId) {

        int i = louds.select0(nodeId + 1);
        if (0 <= i && i < louds.length() && louds.get(i+1)) {
        	int []result = new int[2];
        	result[0] = louds.rank1(i+1);
        	result[1] = louds.select0(nodeId + 2) - i - 1;
        	return result;
        } else {
            return EMPTY_INT_ARRAY;
        }
    }

    
    public char getEdgeLabel(int nodeId) {
        assert nodeId != NODE_ID_NOT_FOUND : "invlaid id";
        
        if (nodeId == 0) {
            return nullChar;
        } else {
            return edges.charAt(nodeId - 1);
        }
    }
    
    /**
     * Walks down from the root by scanning each block's 1s and labels in step. Tracing a in the ab
     * trie: i=2, nodeId 1 matches label a. Then select0(2)=3, i becomes 4, and rank1(4)=2. Next,
     * edges[1] is the terminator, so 2 is returned, which is the leaf id, not the id of the last
     * char's node.
     */
    public int search(CharSequence s) {
        int i = 2;
        int nodeId = 1;
        int edgePos = 0;
        for (int j = 0, m = s.length(); j < m; j++) {
            char c = s.charAt(j);
            boolean isFound = false;
            // scan the children of the current node
            while (louds.get(i)) {
                if (c == edges.charAt(edgePos)) {
                    isFound = true;
                    break;
                } else {
                	nodeId++;
                	edgePos++;
                	i++;
                }
            }
            if (!isFound) {
                return NODE_ID_NOT_FOUND;
            }
            // Jumps to the start of the matched node's own child block; rank1 of that position is
            // the id of its first child, and edgePos follows as that id minus one.
            i = louds.select0(nodeId + 1);
            if (i < 0) {
                return NODE_ID_NOT_FOUND;
            }
            ++i;
            nodeId = louds.rank1(i);
            edgePos = nodeId - 1;
        }

        // A key that is only a prefix of stored keys fails here, because the reached node's first
        // label is not the terminator.
        if (nullChar == edges.charAt(edgePos)) {
            return nodeId;
        } else {
            return NODE_ID_NOT_FOUND;
        }
    }
    
    /**
     * Builds a bit set indexed by node id that is 1 exactly at leaves; a 0 directly after a 0
     * closes an empty block. Bit 0 is always the super root's 1, so i-1 is never negative when the
     * branch runs.
     */
    public BitStaticDirectory makeLeafDirectory() {
        int length = louds.length();
        BitArray bits = new BitArrayImpl(length);
        boolean prev = false;
        for(int i=0; i<length; i++) {
            boolean b = louds.get(i);
            if(b == false && prev == false) {
                // The zeros before i-1 are the super root's and those of blocks 0..p-1, so p is
                // the childless node's id; in the ab example, the zeros at 7 and 10 give nodes 2
                // and 4.
                int p = louds.rank0(i-1);
                bits.set(p, true);
            }
            prev = b;
        }
        BitStaticDirectory rank = new ByteAlignedBitStaticDirectory(bits);
        rank.buildIndex();
        return rank;
    }


	/**
	 * Loads the first field of each line of a local file, builds the trie and prints build time,
	 * memory use and node count to stderr.
	 */
	public static void main(String []args) throws Exception {
		List<String> list = new ArrayList<String>();
		File file = new File("C:\\home\\corpus\\jawiki_title");

		read(file, list);
		System.err.println("list.size=" + list.size());

		System.err.println("Start: building LOUDS.");
		long start = System.currentTimeMillis();
		CharLouds louds = new CharLouds(list);
		long end = System.currentTimeMillis();

		System.err.println("Done: building LOUDS, " + (end - start) + " msec.");
		System.err.println("memoryUsage=" + louds.getMemoryUsage());
		System.err.println("numOfNodes=" + louds.getNumOfNodes());

		louds.close();
		System.err.println("Done.");
	}

	/**
	 * Keeps the first tab-separated field of each trimmed line and skips empty fields; the printed
	 * figure counts 2 bytes per kept char plus a fixed 8.
	 */
	private static void read(File file, List<String> list) {
		int memoryUsage = 8;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file), "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				String []tokens = line.split("\t");
				if (tokens[0].length() > 0) {
					list.add(tokens[0]);
					memoryUsage += 2 * tokens[0].length();
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		System.err.println("list memory usage=" + memoryUsage);
	}
	
	
}
