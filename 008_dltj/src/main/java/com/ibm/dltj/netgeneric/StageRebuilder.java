/*
 * Rebuilds an automaton as merger nodes so that every node whose depth is a multiple of stages is
 * split into two levels. getMergerNode picks the node kind by depth: a head node groups its link
 * transitions into runs of stage_size, one child per run holding at least one present link, and
 * each child then leads to the real targets at depth+1. Nodes at other depths are passed through
 * unchanged. A head node must see startCopy before its links or transitions are read, since its
 * children list is null until then.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

import java.util.ArrayList;
import java.util.List;

/** Rebuild automata in a stage-merged manner.
 */
class StageRebuilder{
	
	public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";

	/**
	 * Passes the fsa node through as it is; following a transition goes back to getMergerNode at
	 * depth+1, so staging resumes at the next multiple of stages.
	 */
	private class NoChangeMergerNode implements Merger.MergerNode{
		final int base;
		final int depth;
		
		
		public NoChangeMergerNode(int base, int depth){
			this.base = base;
			this.depth = depth;
		}
		public boolean startCopy() throws DLTException{
			return true;
		}
		public int[] gatherLinks(){
			return fsa.gatherNodeLinks(base);
		}
		public boolean transitionPresent(int index){
			return fsa.transitionPresent(base, index);
		}
		public Object transitionValue(int index)throws DLTException{
			return fsa.getPayload(base, index, null);
		}
		public Merger.MergerNode getTransition(int index){
			return getMergerNode(fsa.transitionValue(base, index), depth+1);
		}
		public void finalizeCopy(){}
	}

	class SBMergerHeadNode implements Merger.MergerNode{
		final int base;
		final int depth;
		List<Merger.MergerNode> children;

		public SBMergerHeadNode(int base, int depth){
			this.base = base;
			this.depth = depth;
			assert(depth%stages == 0);
			children = null;
		}
		/** Split the links into runs of stage_size and create a child for every
		 * run with at least one present transition.
		 */
		public boolean startCopy() throws DLTException{
			// Example: with max_index_mfli 10 and stage_size 4, the runs start at offsets 0, 4 and
			// 8 and have lengths 4, 4 and 2, giving three list entries.
			children = new ArrayList<Merger.MergerNode>();
			for(int i=0; i<max_index_mfli; i+=stage_size){
				int run = Math.min(stage_size,max_index_mfli-i);
				int present = 0;
				for(int j=0; j<run; j++)
					if(fsa.transitionPresent(base, i+j+first_link))
						present++;
				SBMergerChildNode child = null;
				if(present > 0)
					child = new SBMergerChildNode(base, depth, i, run);
				// A null is still added for an empty run, so list position k always stands for run
				// k and head link first_link+k maps to it.
				children.add(child);
			}
			return true;
		}
		public int[] gatherLinks(){
			int nchildren = 0;
			for(int i=0; i<children.size(); i++)
				if(children.get(i) != null)
					nchildren++;
			int[] links = new int[nchildren];
			for(int i=0, pos=0; i<children.size(); i++)
				if(children.get(i) != null)
					links[pos++] = first_link+i;
			return links;
		}
		public boolean transitionPresent(int index){
			// Indices below first_link are payload slots and are answered directly from the fsa
			// node.
			if(index < first_link)
				return fsa.transitionPresent(base, index);
			else if(index < children.size()+first_link)
				return children.get(index-first_link) != null;
			else
				return false;
		}
		public Object transitionValue(int index)throws DLTException{
			return fsa.getPayload(base, index, null);
		}
		public Merger.MergerNode getTransition(int index){
			return children.get(index-first_link);
		}
		public void finalizeCopy(){
			// Drops the children once the copy is done, so a later read needs a new startCopy.
			children = null;
		}
	}
	
	private class SBMergerChildNode implements Merger.MergerNode{
		final int base;
		final int depth;
		final int offset;
		final int range;
		

		public SBMergerChildNode(int base, int depth, int offset, int range){
			this.depth = depth;
			this.base = base;
			this.offset = offset;
			this.range = range;
		}
		public boolean startCopy() throws DLTException{
			return true;
		}
		public int[] gatherLinks(){
			int nchildren = 0;
			for(int i=0; i<range; i++)
				if(fsa.transitionPresent(base, offset+i+first_link))
					nchildren++;
			int[] links = new int[nchildren];
			for(int i=0, pos=0; i<range; i++)
				if(fsa.transitionPresent(base, offset+i+first_link))
					links[pos++] = i+first_link;
			return links;
		}
		public boolean transitionPresent(int index){
			if(index >= first_link && index < range+first_link)
				return fsa.transitionPresent(base, index+offset);
			else
				return false;
		}
		public Object transitionValue(int index)throws DLTException{
			assert(false);
			return null;
		}
		public Merger.MergerNode getTransition(int index){
			// The child sits at the same depth as its head, so the real target lands at depth+1.
			return getMergerNode(fsa.transitionValue(base, index+offset), depth+1);
		}
		public void finalizeCopy(){}
	}
	
	final NetGeneric fsa;
	final int stage_size;
	final int first_link;
	final int max_index_mfli;
	final int stages;
	
	StageRebuilder(NetGeneric fsa, int stages, int stageShift){
		this.fsa = fsa;
		this.stages = stages;
		// stageShift 3 gives runs of 8 links.
		this.stage_size = 1<<stageShift;
		first_link = this.fsa.getFirstLinkIndex();
		// Number of link indices, counted from first_link.
		max_index_mfli = this.fsa.getMaxIndex()-this.first_link;
	}
	
	Merger.MergerNode getMergerNode(int base, int depth){
		if(depth%stages != 0)
			return new NoChangeMergerNode(base, depth);
		else
			return new SBMergerHeadNode(base, depth);
	}
}
