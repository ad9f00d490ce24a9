package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.util.IntArray;
import com.ibm.dltj.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds an acceptor for every ordering of a set of transition groups, each group taken a given
 * number of times, followed by an end node.
 */
public final class Permutations
{
	
	static String copyright() {
		return  "\n\n(C) Copyright Sample Works 2003, 2009.\n\n";
	}
	
	final Map<Integer, TransData> trans_map;
	final Merger.MergerNode end_node;
	final Merger.MergerNode start_node;
	final int[] group_counts;
	final int[] optional_states;
	final TransGroupPair[] sorted_trans;
	
	private Permutations(Map<Integer, TransData> trans_map, 
			int[] group_counts, 
			Merger.MergerNode end_node,
			int[] trans_group_sizes,
			int[] optional_group_sizes,
			TransGroupPair[] sorted_trans)
	{
		this.trans_map = trans_map;
		this.end_node = end_node;
		// The start-state counts arrive as group_counts and are used only for start_node. The
		// field of that name keeps the group sizes, which gatherLinks needs.
		this.group_counts = trans_group_sizes;
		this.optional_states = optional_group_sizes;
		this.sorted_trans = sorted_trans;
		
		// This is the number of required steps: for each group, its use count minus its optional
		// uses. Two identical groups, one of them optional, give 2 - 1 = 1.
		int initial_state_count = 0;
		for (int i=0; i < group_counts.length; i++) {
			initial_state_count += group_counts[i] - optional_group_sizes[i];
		}
		
		start_node = new PermNode(group_counts, initial_state_count);
	}
	
	Merger.MergerNode getPermutations() {
		return start_node;
	}

	final static int[] empty_array = new int[0];
	
	/**
	 * state[i] is how many more times group i may be taken, and state_count is how many of those
	 * steps are still required.
	 */
	final class PermNode implements Merger.MergerNode {

		int[] state;
		int state_count;
				
		PermNode(int[] state, int state_count) {
			this.state = state;
			assert state_count >= 0;
			this.state_count = state_count;
		}

		public boolean startCopy() throws DLTException {
			return true;
		}

		public int[] gatherLinks() {
			int [] result;
			int result_count = 0;
			// Sizes the array from the groups still available; sorted_trans then fills it in
			// ascending transition order.
			for (int i = 0; i < state.length; i++) {
				if (state[i] > 0)
					result_count += group_counts[i];
			}
			result = new int[result_count];
			int result_index = 0;
			for (TransGroupPair tgp : sorted_trans) {
				if (state[tgp.group_idx] > 0) {
					result[result_index++] = tgp.trans;
				}
			}
			return result;
		}

		public boolean transitionPresent(int index) {
			// once all required states are consumed, the end node's transitions are present too
			if (state_count == 0 && end_node.transitionPresent(index))
				return true;
			// see if any of the states transitions use this index
			TransData td = trans_map.get(index);
			return (td != null && state[td.group_idx] > 0);
		}

		public Object transitionValue(int index) throws DLTException
		{
			// Payload values come from the end node only once every required step has been taken.
			if (state_count == 0 && end_node.transitionPresent(index))
				return end_node.transitionValue(index);
			return null;
		}
		
		public Merger.MergerNode getTransition(int index) throws DLTException {
			// Precondition: index is a transition of a group whose state is above zero.
			TransData td = trans_map.get(index);
			int[] new_state = state.clone();
			new_state[td.group_idx]--;
			assert new_state[td.group_idx] >= 0;
			int delta = 0;
			// A step counts as required only while the remaining count exceeds the group's
			// optional count. With count 2 and one optional use, the first step lowers state_count
			// and the second does not.
			if (state[td.group_idx] > optional_states[td.group_idx]) {
				delta = 1;
			}
			return new PermNode(new_state, state_count - delta);
		}

		public void finalizeCopy() {}
		
		/**
		 * state_count follows from state (the sum of state minus optional, floored at 0), so
		 * comparing state alone is enough to merge equal nodes.
		 */
		public int hashCode() {
			return Arrays.hashCode(state);
		}

		public boolean equals(Object obj) {
			PermNode other = (PermNode) obj;
			return Arrays.equals(state, other.state);
		}
	
	}

	/**
	 * An individual group.
	 */
	private static final class TransData
	{
		int group_idx;
		int count;
		int optional_count;
		int[] group;
		
		TransData(int group_idx, int[] group) {
			this.group_idx = group_idx;
			count = 1;
			optional_count = 0;
			this.group = group;
		}
	}
	
	/**
	 * A transition/group pair
	 */
	private static final class TransGroupPair implements Comparable<TransGroupPair> {
		int trans;
		int group_idx;

		TransGroupPair(int trans, int group_idx)
		{
			this.trans = trans;
			this.group_idx = group_idx;
		}

		public int compareTo(TransGroupPair arg0) {
			return this.trans - arg0.trans;
		}
	}

	/**
	 * Attach an acceptor for all permutations of the given groups, followed by the supplied end node.
	 * Overlapping groups are split recursively until no two groups partially overlap.
	 */
    static void addPermutations(NetGeneric base_net, NetGeneric.IndexIterator accept, int[][] original_groups, boolean[] optional_groups, Merger.MergerNode node) throws DLTException
	{
		// createPermutations fails only when groups share transitions. The loops below then split
		// one partially overlapping pair and recurse.
		Permutations permutations = createPermutations(original_groups, optional_groups, node);
		if (permutations != null) {
			base_net.attachFSA(accept, permutations.getPermutations());
			return;
		}

		final int original_group_count = original_groups.length;

    	/*
    	 * Use a simple algorithm to find two overlapping keys,
    	 *   then recursively call using each expanded/collapsed value.
    	 */
		// for each group
		for (int g = 0; g < original_group_count; g++) {
			int in_group[] = original_groups[g];
			// compare it to groups up to the end
			for (int h = g+1; h < original_group_count; h++) {
				int ex_group[] = original_groups[h];
				// TODO compare the lengths
				// check if intersection
				if (Utils.setsIntersect(in_group, ex_group)) {
					// found a intersection between sets that aren't the same
					// the entries are sorted, so we can compare directly.
					 if (!Arrays.equals(in_group, ex_group)) {
				         // try with intersection equal to each member, recursively.
				         int[] intersection = Utils.intersection(in_group, ex_group);
				         // When ex_group lies within in_group, in_group is split into the
				         // intersection and its remainder; otherwise ex_group is split.
				         if (Arrays.equals(intersection, ex_group)) {
				         	// substitute the intersection for the in_group
							// attach another state for this
				         	original_groups[g] = intersection;
						    addPermutations(base_net, accept, original_groups, optional_groups, node);
				            // pass 2 - remove from in_group (TODO simplify by constructing a group only once)
				            original_groups[g] = Utils.removeExisting(in_group, intersection);
						    addPermutations(base_net, accept, original_groups, optional_groups, node);
						    // Restore the entry, because the caller's array is modified in place
						    // during the recursion.
						    original_groups[g] = in_group;
				        } else {
				        	// substitute the intersection for the ex_group
				         	original_groups[h] = intersection;
						     // attach another state for this
						    addPermutations(base_net, accept, original_groups, optional_groups, node);
				            // pass 2 - remove from ex_group (TODO simplify by constructing a group only once)
				            original_groups[h] = Utils.removeExisting(ex_group,intersection);
						     // attach another state for this
						    addPermutations(base_net, accept, original_groups, optional_groups, node);
						    original_groups[h] = ex_group;
				        }
					    // terminate the recursive calls - we're done
				        return;
				     }
				}
			}
		}
	}

	static Permutations createPermutations(int[][] original_groups, boolean[] optional_groups, Merger.MergerNode node) throws DLTException 
	{
		int group_count = 0;

		Map<Integer, TransData> trans_map = new HashMap<Integer, TransData>(original_groups.length);
		ArrayList<TransGroupPair> trans_group_list = new ArrayList<TransGroupPair>(original_groups.length);
		IntArray trans_group_sizes = new IntArray(original_groups.length);
		int g = 0;
		// Groups are keyed by their first transition, so each must be non-empty and sorted. A
		// repeat of an identical group only raises its count. Returning null tells addPermutations
		// to split overlapping groups first.
		for (int[] group : original_groups) {
			TransData td = trans_map.get(group[0]);
			if (td != null) {
				td.count++;
				// optional_groups, when given, is indexed in parallel with original_groups.
				if (optional_groups != null && optional_groups[g])
					td.optional_count++;
				if (!Arrays.equals(td.group, group))
					return null; // a different group already uses this transition
			} else {
				td = new TransData(group_count++, group);
				if (optional_groups != null && optional_groups[g])
					td.optional_count++;
				for (int j = 0; j < group.length; j++) {
					// put also returns non-null for a transition repeated within one group.
					if (trans_map.put(group[j], td) != null)
						return null; // transition is used by another group - TODO merge
					trans_group_list.add(new TransGroupPair(group[j], td.group_idx));
				}
				trans_group_sizes.add(group.length);
			}
			g++;
		}
		
		TransGroupPair[] sorted_trans = trans_group_list.toArray(new TransGroupPair[0]);
		Arrays.sort(sorted_trans);
		
		int[] trans_group_sizes_array = trans_group_sizes.getData();
		int[] permutation_state = new int[trans_group_sizes_array.length];
		int[] optional_state = new int[trans_group_sizes_array.length];
		for (Map.Entry<Integer,TransData> entry : trans_map.entrySet()) {
			permutation_state[entry.getValue().group_idx] = entry.getValue().count;
			optional_state[entry.getValue().group_idx] = entry.getValue().optional_count;
		}
		
		return new Permutations(trans_map, permutation_state, node, trans_group_sizes_array, optional_state, sorted_trans);
	}

	/**
	 * Terminal node with no links: only end_index is present, and it carries end_value.
	 */
	static final class EndNode implements Merger.MergerNode {
		
		final int end_index;
		final Object end_value;

		EndNode(int end_index, Object end_value) {
			this.end_index = end_index;
			this.end_value = end_value;
		}
		
		public int[] gatherLinks() {
			return empty_array;
		}

		public Merger.MergerNode getTransition(int index) throws DLTException {
			assert false; // getTransition should only be called for returned array
			return null;
		}

		public boolean startCopy() throws DLTException {
			return true;
		}

		public boolean transitionPresent(int index) {
			return index == end_index;
		}

		public Object transitionValue(int index) throws DLTException {
			assert index == end_index;
			return end_value;
		}

		public void finalizeCopy() {}
	}

	public static void addPermutations(NetGeneric base_net,
			NetGeneric.IndexIterator accept, int[][] groups,
			boolean[] optional, int end_node,
			Object end_value) throws DLTException 
	{
    	addPermutations(base_net, accept, groups, optional, new EndNode(end_node, end_value));
	}
}
