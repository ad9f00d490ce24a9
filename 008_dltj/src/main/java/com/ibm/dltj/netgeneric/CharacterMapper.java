package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * CharacterMapper
 *
 */
public class CharacterMapper implements RegExBuilder.RegExElement {
	/**
     * Copyright notice
     */
    static String  copyright ()
    {
        return "\n\n(C) Copyright Northwind Works 2003, 2009.\n\n";
    }

        
    /*
     * There're two ways to design a lowercase mapper for big endian UTF-16 matching
     * with an Aho-Corasick trie.
     * 
     * (1) In-net full translation with staggered halfword indexing
     * (2) Post-net translation from halfwords to lowercase words by table-lookup.
     * 
     * This is an implementation for (1).
     */
    final int stages;
    final int stagebits;
    final int stagemask;
    final NetGenericFullAccess net;

    /*
     * Translation map for (2).
     */
    char[] map;
    int first;
    int nodesize;

    
    /**
     * Construct an in-net lowercase mapper for a trie.
     * 
     * @param stages number of stages the character index is split into
     * @param net an insertable network
     */
    public CharacterMapper(int stages, NetGeneric net) throws DLTException {
    	this.stages = stages;
    	// stages must be at least 1, and stages * stagebits is at least 16 so the digits cover
    	// every UTF-16 code unit: 1 stage gives 16 bits, 2 give 8, 3 give 6 (18 bits), 4 give 4.
    	this.stagebits = 15 / stages + 1;
    	this.stagemask = (1 << stagebits) - 1;
    	this.net = (NetGenericFullAccess)net;

    	// reserve room (how much is plenty)
    	net.setMaxIndex(Math.max(net.getMaxIndex(), 4 + stagemask + 1));
                
    }
    

    public int build(int ofs_in_net) throws DLTException {
    	// Index 3 holds the final difference and 4 to 4 + stagemask the digits; with 2 stages the
    	// net needs 260 indices. Math.max never shrinks an existing range.
    	net.setMaxIndex(Math.max(net.getMaxIndex(), 4 + stagemask + 1));
    	BuildNode bn = getNode(null);
    	bn  = net.adaptBuildNode(bn);
        return net.getInPlaceMerger().buildAndIntegrate(bn);
    }



	public BuildNode getNode(Object payload) throws DLTException {
    	net.setMaxIndex(Math.max(net.getMaxIndex(), 4 + stagemask + 1));
    	// The root digit weight is 1 << ((stages - 1) * stagebits), e.g. 256 for 2 stages, so the
    	// root reads the high byte and its children the low byte.
    	return new LowercaseMapperNode(1 << ((stages - 1) * stagebits), 0);
    }



	/**
	 * stagemul is the weight of the digit read at this level; stageofs is the code unit
	 * accumulated from the digits above.
	 */
	class LowercaseMapperNode extends BuildNodeBase implements BuildNode {
		final int stagemul, stageofs;

		public String toString() {
			return "S" + stagemul + ',' + stageofs;
		}        
		
		public LowercaseMapperNode(int stagemul, int stageofs) {
			this.stagemul = stagemul;
			this.stageofs = stageofs;
		}

		/**
		 * With 3 stages the top digit reaches 63 * 4096, past 65535; subtrees starting at 65536 or
		 * above get no transitions.
		 */
		@Override
		public boolean nextTransition() {
			/*
			 * stageofs is for superflous nodes.
			 */
			if (stageofs >= 65536)
				return false;
			
			return ++depth <= stagemask;
		}

		public BuildNode getChild() throws DLTException {
			if (stagemul == 1) {
				// The char cast takes the difference modulo 65536, e.g. 'A' (65) gives 32; a code
				// unit that lowercases to itself gets the -1 leaf instead.
				char diff = (char) (Character.toLowerCase(stageofs + depth) - (stageofs + depth));
				if (diff == 0)
					return makeAssignedNode(-1);

				return new FinalNode(diff);
			} else {
				int newstagemul = stagemul >> stagebits;
				return new LowercaseMapperNode(newstagemul, stageofs + depth
						* stagemul);
			}
		}

		public int getIndex() {
			return depth + 4;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + stagemul;
			result = prime * result + stageofs;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final LowercaseMapperNode other = (LowercaseMapperNode) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (stagemul != other.stagemul)
				return false;
			if (stageofs != other.stageofs)
				return false;
			return true;
		}

		private CharacterMapper getOuterType() {
			return CharacterMapper.this;
		}		
	}

	class FinalNode extends BuildNodeBase implements BuildNode {
		int diff;

		public String toString() {
			return "F" + diff;
		}
		
		public FinalNode(int diff) {
			this.diff = diff;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + diff;
			return result;
		}

		public BuildNode getChild() throws DLTException {
			return makeAssignedNode(diff);
		}

		public int getIndex() {
			return 3;
		}

		public boolean nextTransition() {
			// True only when depth steps from -1 to 0, so the single index-3 transition is yielded
			// once.
			return ++depth == 0;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final FinalNode other = (FinalNode) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (diff != other.diff)
				return false;
			return true;
		}

		private CharacterMapper getOuterType() {
			return CharacterMapper.this;
		}
		
	}

	/**
	 * Transform in-net lowercase map to a Unicode character map for
	 * iterative construction.
	 */
	void transform() {
		// Each allocated node without an index-3 transition gets a block of hlxper cells; offsets
		// start at hlxper, so block 0 stays all zeros and an offset of 0 means no block.
		int[] hlxlats = new int[net.getSize()];
		int hlxpos = 0;
		int hlxper = net.getMaxIndex() - 4;
		for (int i = 0; i < hlxlats.length; i++) {
			if (!net.getReferences().allocated(i))
				continue;
			if (net.transitionPresent(i, 3))
				continue;
			hlxlats[i] = hlxpos += hlxper;
		}
		map = new char[hlxpos + hlxper];
		for (int i = 0; i < hlxlats.length; i++) {
			if (hlxlats[i] == 0)
				continue;
			for (int j = 0; j < hlxper; j++) {
				if (!net.transitionPresent(i, j + 4))
					continue;
				int ntt = net.transitionValue(i, j + 4);
				int ntv;
				// An entry pointing at a final node stores its difference, any other the child
				// block's offset; absent transitions stay 0. Offsets are stored as char, so they
				// must stay below 65536.
				if (net.transitionPresent(ntt, 3))
					ntv = net.transitionValue(ntt, 3);
				else
					ntv = hlxlats[ntt];
				map[hlxlats[i] + j] = (char)ntv;
			}
		}
		first = (char)hlxlats[net.first_base()];
		nodesize = (char)hlxper;
		
		System.out.println("First: "+first);
		System.out.println("Transformed size: "+map.length);
	}


	/**
	 * Returns the first position before bufferlen where a whole block equals the map block at
	 * hlfofs, or bufferlen if there is none.
	 */
	int findFullFit(char[] buffer, int bufferlen, int hlfofs) {
		int i;
		search:
		for (i = 0; i < bufferlen; i++) {
			for (int j = 0; j < nodesize; j++)
				if (buffer[i + j] != map[hlfofs + j])
					continue search;
			break;
		}
		return i;
	}

	/**
	 * bufferlen is the start of the last placed block, so this returns how many leading cells of
	 * the candidate match that block's trailing cells. Example: nodesize 4, last block 1 2 3 4,
	 * candidate 3 4 5 6 gives 2.
	 */
	int calcOverlap(char[] buffer, int bufferlen, int hlfofs) {
		int overlap = 0;
		search:
		for (overlap = 0; overlap < nodesize; overlap++) {
			for (int j = 0; overlap + j < nodesize; j++)
				if (buffer[bufferlen + overlap + j] != map[hlfofs + j])
					continue search;
			break;
		}
		return nodesize - overlap;
	}
	
	/**
	 * Optimize transformed lowercase map for iterative construction.
	 */
	void optimize() {
		int nnodes = map.length / nodesize;
		int[] nlxlats = new int[nnodes];
		int overlapped = 0;

		/*
		 * Calculate the sequence T expressed in stages. We also mark off
		 * all nodes that should not be compacted all the way.
		 */
		nlxlats[first / nodesize] = -1;
		// Tags each reachable block with -1 minus its depth: root -1 down to -stages for the last
		// stage, whose entries are differences and are not followed. Negative means not yet
		// placed; a placed block holds its new offset.
		for (int i = 1; i < stages; i++) {
			for (int j = 0; j < nnodes; j++) {
				if (nlxlats[j] != -i)
					continue;
				for (int k = 0; k < nodesize; k++) {
					if (map[j*nodesize + k] != 0)
						nlxlats[map[j*nodesize + k] / nodesize] = -1 - i;
				}
			}
		}
		
		/*
		 * And here's the compaction algorithm proper.
		 * My trie has an extra terminal node for false match.
		 */
		char[] darray = new char[map.length];
		int darray_tail = 0;
		// Block 0, all zeros, stays at offset 0; the initial zeros of darray stand for it, so the
		// first block placed may overlap them.
		nlxlats[0] = darray_tail;
		int darray_overlapped = 0;
		
		// Deepest stage first: a parent's entries can only be rewritten once all its children have
		// their final positions.
		for (int i = -stages; i <= -1; i++) {
			if (i != -stages) {
				/*
				 * Turn all nodes that were inserted in the previous round into halfword
				 * offsets. We'll be inspecting them in a second.
				 */
				for (int j = 0; j < nnodes; j++) {
					if (nlxlats[j] != i)
						continue;
					for (int k = 0; k < nodesize; k++) {
						int old = map[j*nodesize + k];
						// Old offsets are multiples of nodesize, so old / nodesize is the child's
						// block number; 0 maps to 0.
						map[j*nodesize + k] = (char)nlxlats[old / nodesize];
					}
				}
			}
			search:
			for (;;) {
				int best_insert = -1;
				int best_overlap = -1;
				for (int j = 0; j < nnodes; j++) {
					if (nlxlats[j] != i)
						continue;
					
					/*
					 * Try to fully compact (since I'm pre-computing I don't have to do
					 * an expensive close-fit-search).
					 */
					int fullfit = findFullFit(darray, darray_tail, j*nodesize);
					if (fullfit < darray_tail) {
						nlxlats[j] = fullfit;
						// A duplicate block reuses the earlier position and the scan restarts.
						darray_overlapped += nodesize;
						continue search;
					}

					/*
					 * All right, let's go for the best fit (the one with the highest
					 * overlap).
					 */
					int overlap = calcOverlap(darray, darray_tail, j*nodesize);
					if (overlap > best_overlap) {
						best_overlap = overlap;
						best_insert = j;
					}
				}
				
				if (best_insert == -1)
					break;
				nlxlats[best_insert] = darray_tail + nodesize - best_overlap;
				darray_overlapped += best_overlap;
				darray_tail = nlxlats[best_insert];

				int l = best_insert * nodesize;
				for (int k = best_overlap; k < nodesize; k++)
					darray[darray_tail + k] = map[l + k];
			}
		}
		if (darray_overlapped > 0) {
			System.out.format("Saving %d cells with overlap to %d\n", darray_overlapped, map.length - darray_overlapped);
			// The compacted array ends with the last placed block, so its length is darray_tail +
			// nodesize.
			map = new char[darray_tail + nodesize];
			System.arraycopy(darray, 0, map, 0, map.length);
			first = (char)nlxlats[first / nodesize];
		}
	}
}
