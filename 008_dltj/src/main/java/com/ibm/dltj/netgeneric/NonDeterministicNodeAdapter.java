/*
 * Adapts a set of non-deterministic build nodes into one deterministic BuildNode, in the manner of
 * a subset construction. createAdapter picks an array-backed Direct adapter when the net has at
 * most 128 indices, and a HashMap-backed Mapped adapter otherwise; both share AdapterBase.
 * expandNode must run first: it takes the epsilon closure and returns an adapter flagged as
 * expanded. startEnumeration then merges every member's transitions. At payload indices below the
 * first link index, values are combined through the net's payload manipulator; at link indices,
 * clashing targets are grouped into a nested adapter of the same kind. Integers and finalized
 * nodes are wrapped so they can join these sets.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NonDeterministicNodeAdapter {

	/**
	 * Net read for the index range, the first link index, payload manipulators and finalized node
	 * transitions; all inner adapters of this instance share it.
	 */
	NetGeneric net;

	static String copyright() {
		return "\n\n(C) Copyright Sample Works 2003, 2009.\n\n";
	}
    
    /**
     * Create a HashSet of NonDeterministicBuildNode elements with the given initial capacity.
     *
     * @param initial_capacity	The initial capacity
     * @return	a HashSet of NonDeterministicBuildNode
     */
    Set<NonDeterministicBuildNode> makeSet(int initial_capacity)
    {
    	return new HashSet<NonDeterministicBuildNode>(initial_capacity);
    }
	
	public NonDeterministicNodeAdapter(NetGeneric net) {
		this.net = net;
	}

	/**
	 * Create an appropriate BuildNode implementation which corresponds to the supplied Non-Deterministic node.
	 * 
	 * @param nodz The NonDeterministicBuildNode to be adapted to the BuildNode code.
	 * @return A new BuildNode.
	 */
	public static AdapterBase createAdapter(NonDeterministicBuildNode nodz, NetGeneric net) { 
		NonDeterministicNodeAdapter nda = new NonDeterministicNodeAdapter(net);
		// Direct allocates getMaxIndex slots on each enumeration, so it is used only for small
		// index ranges; a max index of 128 gives Direct and 129 gives Mapped.
		if (net.getMaxIndex() <= 128)
			return nda.new Direct(nodz);
		else
			return nda.new Mapped(nodz);
	}

	/**
	 * Returns an Integer unchanged and a finalized BuildNode as its assigned node number; an
	 * unfinalized BuildNode or any other object gives null.
	 */
	Integer getInteger(Object obj)
	{
		if (obj instanceof Integer)
			return (Integer)obj;
		if (obj instanceof BuildNode) {
			if (!((BuildNode)obj).isFinalized())
				return null;
			return ((BuildNode)obj).getAssignedNode();
		}
		return null;
	}
	
	/**
	 * Turns a transition target into something an adapter's node set can hold. Non-deterministic
	 * nodes pass through, while node numbers and finalized nodes become AssignedNodeWrapper; any
	 * other object must be a BuildNode, or the cast below throws.
	 */
	public static NonDeterministicBuildNode nonDeterministicNode(NetGeneric net, Object obj) throws DLTException 
	{
		if (obj instanceof NonDeterministicBuildNode)
			return (NonDeterministicBuildNode)obj;
		if (obj instanceof Integer)
			return new AssignedNodeWrapper(net, (Integer)obj);
		BuildNode unadapt = (BuildNode) obj;
		if(unadapt.isFinalized()) {
			return new AssignedNodeWrapper(net, unadapt.getAssignedNode());
		}
		
		// An unfinalized node is expanded first, so the wrapper enumerates its closed transitions.
		BuildNode filled_node = unadapt.expandNode();
		return new NDWrapper(filled_node);
	}
	
	/*
	 * Adapter that stores transitions in an array indexed by transition index.
	 */
	class Direct extends AdapterBase {
		
		/**
		 * Merged child per index: an Integer for payloads or node numbers, a node otherwise. A
		 * null slot means there is no transition at that index.
		 */
		Object[] transitions;

		public Direct(NonDeterministicBuildNode nodz) {
			super(nodz);
		}

		public Direct(Set<NonDeterministicBuildNode> nodes) {
			super(nodes);
		}

		/**
		 * Folds the children of every member node into one slot per index, enumerating the members
		 * one after another; this adapter must have come from expandNode.
		 */
		public void startEnumeration() throws DLTException {
			assert expanded;
			transitions = new Object[net.getMaxIndex()];
			for (NonDeterministicBuildNode abn : nodes) {
				abn.startEnumeration();
				int index;
				Object child;
				while (abn.nextTransition()) {
					child = abn.getChild();
					if (child == null)
						continue;
					index = abn.getIndex();
					Object c = transitions[index];
					// A second child has arrived at an index that is already filled. Payload
					// indices merge numerically, while link indices gather both targets into one
					// nested adapter.
					if (c != null) {
						if (index < net.getFirstLinkIndex()) {
							Integer mergable_int = getInteger(child);
							// With SimpleInteger payloads, an existing 5 and a new -1 merge to 5,
							// while 5 and 7 throw a conflict.
							mergable_int = net.getPayloadManipulator(index).mergeInternal(mergable_int, (Integer)c);
							transitions[index] = mergable_int;
							continue;
						} else {
							AdapterBase adapter;
							// The first clash at an index turns the stored target into a nested
							// Direct. Later clashes add to that same adapter's set, so three
							// targets end up as one three-member node.
							if (c instanceof AdapterBase)
								adapter = (AdapterBase)c;
							else {
								adapter = new Direct(nonDeterministicNode(net, c));
								transitions[index] = adapter;
							}
							adapter.nodes.add(nonDeterministicNode(net, child));
						}
					} else if (child instanceof NonDeterministicBuildNode) {
						// Non-deterministic children are wrapped at once, so later clashes at this
						// index join the same adapter.
						transitions[index] = new Direct((NonDeterministicBuildNode)child);
					} else {
						assert (child instanceof Integer || child instanceof BuildNode);
						// Payload values are reduced to node numbers; link targets keep their form
						// until a clash forces wrapping.
						if (index < net.getFirstLinkIndex()) {
							child = getInteger(child);
						}
						transitions[index] = child;
					}
				}
				abn.endEnumeration();
			}
			// nextTransition advances before it tests, so starting at 0 means index 0 is never
			// reported.
			depth = 0; // start enumeration
		}

		public BuildNode getChild() throws DLTException {
			Object val = transitions[depth];
			if (val instanceof Integer)
				return makeAssignedNode((Integer)val);
			return (BuildNode) val;
		}

		public int getIndex() {
			return depth;
		}

		/**
		 * Scans forward to the next non-null slot and returns false on reaching getMaxIndex.
		 */
		public boolean nextTransition() {
			int i = depth;
			int max_idx = net.getMaxIndex();
			do {
				i++;
				if (i == max_idx)
					return false;
			} while (transitions[i] == null);
			depth = i;
			return true;
		}

		/**
		 * Drops the merged array unless markEnumeration was called, in which case it is kept for
		 * re-reading.
		 */
		public void endEnumeration() {
			super.endEnumeration();
			if (!marked)
				transitions = null;
		}
		
		/**
		 * Called by expandNode so that an expanded closure keeps the array representation.
		 */
		AdapterBase newNode(Set<NonDeterministicBuildNode> nodz) {
			return new Direct(nodz);
		}

	}
	
	/**
	 * Does the same merging as Direct, but collects children in a HashMap and walks them as a
	 * key-sorted list. Memory therefore follows the number of used indices rather than the whole
	 * index range.
	 */
	class Mapped extends AdapterBase {

		List<Map.Entry<Integer, Object>> transition_list;

		public Mapped(NonDeterministicBuildNode nodz) {
			super(nodz);
		}
		
		public Mapped(Set<NonDeterministicBuildNode> nodes) {
			super(nodes);
		}
		
		@Override
		public void startEnumeration() throws DLTException {
			assert expanded;
			Map<Integer, Object> map = new HashMap<Integer, Object>();
			for (NonDeterministicBuildNode abn : nodes) {
				abn.startEnumeration();
				int index;
				Object child;
				while (abn.nextTransition()) {
					child = abn.getChild();
					if (child == null)
						continue;
					index = abn.getIndex();
					Object c = map.get(index);
					if (c != null) {
						if (index < net.getFirstLinkIndex()) {
							Integer mergable_int = getInteger(child);
							mergable_int = net.getPayloadManipulator(index).mergeInternal(mergable_int, (Integer)c);
							map.put(index, mergable_int);
							continue;
						} else {
							// Clashes are handled as in Direct, except that the nested adapters
							// are Mapped.
							AdapterBase adapter;
							if (c instanceof AdapterBase)
								adapter = (AdapterBase)c;
							else {
								adapter = new Mapped(nonDeterministicNode(net, c));
								map.put(index, adapter);
							}
							adapter.nodes.add(nonDeterministicNode(net, child));
						}
					} else if (child instanceof NonDeterministicBuildNode) {
						map.put(index, new Mapped((NonDeterministicBuildNode)child));
					} else {
						assert (child instanceof Integer || child instanceof BuildNode);
						if (index < net.getFirstLinkIndex()) {
							child = getInteger(child);
						}
						map.put(index, child);
					}
				}
				abn.endEnumeration();
			}
			transition_list = new ArrayList<Map.Entry<Integer, Object>>(map.size());
			transition_list.addAll(map.entrySet());
			// Sorting by key gives the same ascending index order as Direct's array scan.
			Collections.sort(transition_list, new Comparator<Map.Entry<Integer, Object>>() {
				public int compare(Map.Entry<Integer, Object> e1, Map.Entry<Integer, Object> e2) {
					return e1.getKey() - e2.getKey();
				}
			});
			// Starting at -1 lets the first nextTransition land on list position 0.
			depth = -1; // start enumeration
		}

		@Override
		public void endEnumeration() {
			super.endEnumeration();
			if (!marked)
				transition_list = null;
		}

		@Override
		public BuildNode getChild() throws DLTException {
			Object val = transition_list.get(depth).getValue();
			if (val instanceof Integer)
				return makeAssignedNode((Integer)val);
			return (BuildNode) val;
		}

		@Override
		public int getIndex() {
			// Here depth is a list position, not a transition index; the entry key holds the
			// index.
			return transition_list.get(depth).getKey();
		}

		@Override
		public boolean nextTransition() {
			depth++;
			return depth < transition_list.size();
		}

		@Override
		AdapterBase newNode(Set<NonDeterministicBuildNode> nodes) {
			return new Mapped(nodes);
		}

	}
	
	/*
	 * Common base for adapters that present a set of non-deterministic nodes as one BuildNode.
	 */
	abstract class AdapterBase extends BuildNodeBase {
		/**
		 * Member nodes of this deterministic state. equals and hashCode use only this set, so two
		 * adapters of one class with the same members compare equal.
		 */
		Set<NonDeterministicBuildNode> nodes;
		/**
		 * Set by markEnumeration so that endEnumeration keeps the merged transitions; nothing
		 * shown resets it.
		 */
		boolean marked = false;
		/**
		 * True only on adapters returned by expandNode; startEnumeration asserts it.
		 */
		boolean expanded = false;

		public AdapterBase(NonDeterministicBuildNode nodz) {
			// Starts from a single node; clashes in a parent's enumeration may later add more
			// members.
			nodes = makeSet(9);
			nodes.add(nodz);
		}
		
		public AdapterBase(Set<NonDeterministicBuildNode> nodes) {
			this.nodes = nodes;
		}
		
		abstract AdapterBase newNode(Set<NonDeterministicBuildNode> nodes);
		
		/**
		 * Computes the epsilon closure of the member set. The first pass copies the set only if
		 * some member has epsilon transitions, and it queues each node newly reached. A worklist
		 * loop then follows the queued nodes until a round finds nothing new. For members {A} with
		 * epsilon moves A to B and B to C, the first pass adds B, the next round adds C, and the
		 * round after that adds nothing, giving {A, B, C}.
		 */
		public BuildNode expandNode() throws DLTException {
			Set<NonDeterministicBuildNode> new_nodes = null;
			List<NonDeterministicBuildNode> list_in_progress = null;
			for (NonDeterministicBuildNode nd : nodes) {
				if (nd.startEpsilonEnumeration()) {
					if (new_nodes == null) {
						new_nodes = makeSet(nodes.size() + 8);
						new_nodes.addAll(nodes);
					}
					NonDeterministicBuildNode newnd;
					while ((newnd = nd.nextEpsilonTransition()) != null) {
						if (new_nodes.add(newnd)) { // if it's a new object
							if (list_in_progress == null)
								list_in_progress = new ArrayList<NonDeterministicBuildNode>();
							list_in_progress.add(newnd);
						}
					}
				}
			}
			// No new node was reached, so this adapter is already its own closure and is flagged
			// in place.
			if (list_in_progress == null)
				return setExpanded();
			// The two lists swap each round, so the list being read is not changed while the other
			// collects the next frontier.
			List<NonDeterministicBuildNode> old_list_in_progress = new ArrayList<NonDeterministicBuildNode>();
			do {
				List<NonDeterministicBuildNode> tmp = list_in_progress;
				list_in_progress = old_list_in_progress;
				old_list_in_progress = tmp;
				list_in_progress.clear();
				for (NonDeterministicBuildNode nd : old_list_in_progress) {
					if (nd.startEpsilonEnumeration()) {
						NonDeterministicBuildNode newnd;
						while ((newnd = nd.nextEpsilonTransition()) != null) {
							if (new_nodes.add(newnd)) { // if it's a new object
								list_in_progress.add(newnd);
							}
						}
					}
				}
			} while (!list_in_progress.isEmpty());
			
			// A larger closure yields a new adapter of the same kind, and only that new adapter is
			// flagged as expanded.
			return newNode(new_nodes).setExpanded();
		}
		
		private AdapterBase setExpanded() {
			expanded = true;
			return this;
		}
		
		public Object markEnumeration() {
			marked = true;
			return super.markEnumeration();
		}


		@Override
		public String toString() {
			// Appends the assigned node number when assigned_node is not Integer.MIN_VALUE.
			return nodes.toString() + ((assigned_node != Integer.MIN_VALUE) ? "A" + assigned_node : "");
		}
		
		@Override
		public int hashCode() {
			return nodes.hashCode();
		}
		
		@Override
		public boolean equals(Object obj) {
			// Comparing classes keeps a Direct and a Mapped with the same members distinct.
			if (getClass() != obj.getClass())
				return false;
			AdapterBase ab = (AdapterBase) obj;
			return nodes.equals(ab.nodes);
		}
	}

	/**
	 * Presents a finalized node of the net, known by its number, as a non-deterministic node
	 * without epsilon transitions; its transitions are read from the net.
	 */
	static class AssignedNodeWrapper implements NonDeterministicBuildNode {
		
		NetGeneric net;
		int node;
		int pos;
		
		public AssignedNodeWrapper(NetGeneric net, int node) {
			this.net = net;
			this.node = node;
		}

		public boolean startEpsilonEnumeration() throws DLTException {
			// TODO support start node - can this happen?
			return false;
		}

		public NonDeterministicBuildNode nextEpsilonTransition() {
			// TODO - impossible...
			assert false;
			return null;
		}

		public void startEnumeration() throws DLTException {
			// nextTransition advances before it checks, so index 0 is skipped.
			pos = 0;
		}

		public Object getChild() throws DLTException {
			return net.transitionValue(node, pos);
		}

		public int getIndex() {
			return pos;
		}

		public boolean nextTransition() {
			final int max_index = net.getMaxIndex();
			while (++pos < max_index)
			{
				if (net.transitionPresent(node, pos))
					return true;
			}
			return false;
		}

		public void endEnumeration() {}
		
		/**
		 * Equal to another wrapper, an Integer or a finalized BuildNode with the same node number.
		 * The hash is that number, which matches Integer's hash for the same value.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof AssignedNodeWrapper)
				return node == ((AssignedNodeWrapper)obj).node;
			if (obj instanceof Integer)
				return node == (Integer) obj;
			if (obj instanceof BuildNode) {
				BuildNode bnobj = (BuildNode)obj;
				if (!bnobj.isFinalized())
					return false;
				return node == bnobj.getAssignedNode();
			}
			return false;
		}
		
		public int hashCode() {
			return node;
		}
	}
	
	/**
	 * Presents an expanded, unfinalized BuildNode as a non-deterministic node without epsilon
	 * transitions and passes enumeration through to it.
	 */
	static class NDWrapper implements NonDeterministicBuildNode {
		BuildNode bn;
		
		public NDWrapper(BuildNode bn) {
			this.bn = bn;
		}

		public boolean startEpsilonEnumeration() throws DLTException {
			// TODO support start node - can this happen?
			return false;
		}

		public NonDeterministicBuildNode nextEpsilonTransition() {
			// TODO - impossible...
			assert false;
			return null;
		}

		public void startEnumeration() throws DLTException {
			bn.startEnumeration();
		}

		public Object getChild() throws DLTException {
			return bn.getChild();
		}

		public int getIndex() {
			return bn.getIndex();
		}

		public boolean nextTransition() {
			return bn.nextTransition();
		}

		public void endEnumeration() {
			bn.endEnumeration();
		}
		
		/**
		 * Compares by the wrapped node, and also matches a bare BuildNode.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof NDWrapper)
				return bn.equals(((NDWrapper)obj).bn);
			if (obj instanceof BuildNode)
				return bn.equals(obj);
			return false;
		}
		
		public int hashCode() {
			return bn.hashCode();
		}

	}


	
}
