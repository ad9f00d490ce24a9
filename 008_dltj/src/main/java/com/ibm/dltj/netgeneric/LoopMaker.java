package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Closes loops and trails of nets built by the {@link RegExBuilder}. While a regular expression is
 * built, payload index 1 carries sets of loop nesting levels (the {@link #loop_nests}
 * manipulator): a node marked with level n is the end of a loop (or trail) of level n. Closing
 * level n continues every marked node as the given target node, so the loop body leads back to
 * its start, or the trail to its anchor, and takes the mark away.
 */
public class LoopMaker {

	static final int LOOP_INDEX = 1;

	final NetGenericImpl net;

	/** The payloads of index 1 while expressions are built: sets of loop levels. */
	public final LoopNests loop_nests = new LoopNests();

	public LoopMaker(NetGenericImpl net) {
		this.net = net;
	}

	public PayloadManipulator getPayloadManipulator() {
		return loop_nests;
	}

	/** The payload that marks the end of a loop of level loopnest. */
	public int allocateLoopNest(int loopnest) throws DLTException {
		BitSet b = new BitSet();
		b.set(loopnest);
		return loop_nests.merge(-1, b);
	}

	/** The net from node with its ends of level loopnest leading back to node. */
	public int attachLoopEnds(int node, int loopnest) throws DLTException {
		return close(node, node, loopnest);
	}

	/** The net from node with its ends of level loopnest continued as anchor. */
	public int attachTrail(int node, int anchor, int loopnest) throws DLTException {
		return close(node, anchor, loopnest);
	}

	private int close(int node, int target, int loopnest) throws DLTException {
		if (node == -1)
			return -1;
		Closer c = new Closer(target, loopnest);
		if (!c.reachesMark(node))
			return node;
		return new BuildEngine(net).buildAndIntegrate(c.new SetNode(new int[] { node }));
	}

	private boolean marked(int node, int loopnest) {
		if (!net.transitionPresent(node, LOOP_INDEX))
			return false;
		BitSet b = loop_nests.get(net.transitionValue(node, LOOP_INDEX));
		return b != null && b.get(loopnest);
	}

	private class Closer {
		final int target, loopnest;
		final Map<Integer, Boolean> reaches = new HashMap<Integer, Boolean>();

		Closer(int target, int loopnest) {
			this.target = target;
			this.loopnest = loopnest;
		}

		/** True when a node marked with the level is reachable from node. */
		boolean reachesMark(int node) {
			Boolean r = reaches.get(node);
			if (r != null)
				return r.booleanValue();
			Set<Integer> seen = new HashSet<Integer>();
			List<Integer> todo = new ArrayList<Integer>();
			todo.add(node);
			seen.add(node);
			boolean found = false;
			while (!todo.isEmpty() && !found) {
				int n = todo.remove(todo.size() - 1);
				if (marked(n, loopnest)) {
					found = true;
					break;
				}
				for (int l : net.gatherNodeLinks(n)) {
					int t = net.transitionValue(n, l);
					if (seen.add(t))
						todo.add(t);
				}
			}
			reaches.put(node, found);
			return found;
		}

		/** The union of some net nodes, where a marked node stands for itself and the target. */
		class SetNode extends BuildNodeBase {
			final int[] nodes;
			int index;

			SetNode(int[] members) {
				Set<Integer> s = new HashSet<Integer>();
				for (int m : members)
					if (m != -1)
						s.add(m);
				boolean added = true;
				while (added) {
					added = false;
					for (Integer m : new ArrayList<Integer>(s))
						if (marked(m, loopnest) && target != -1 && s.add(target))
							added = true;
				}
				int[] n = new int[s.size()];
				int i = 0;
				for (Integer m : s)
					n[i++] = m;
				Arrays.sort(n);
				nodes = n;
			}

			@Override
			public void startEnumeration() throws DLTException {
				super.startEnumeration();
				index = 0;
			}

			@Override
			public boolean nextTransition() {
				while (++index < net.getMaxIndex())
					for (int n : nodes)
						if (net.transitionPresent(n, index))
							return true;
				return false;
			}

			@Override
			public int getIndex() {
				return index;
			}

			@Override
			public BuildNode getChild() throws DLTException {
				if (index == LOOP_INDEX) {
					BitSet b = new BitSet();
					for (int n : nodes)
						if (net.transitionPresent(n, index)) {
							BitSet o = loop_nests.get(net.transitionValue(n, index));
							if (o != null)
								b.or(o);
						}
					b.clear(loopnest);
					return makeAssignedNode(b.isEmpty() ? -1 : loop_nests.merge(-1, b));
				}
				if (index < net.getFirstLinkIndex()) {
					int v = -1;
					for (int n : nodes)
						if (net.transitionPresent(n, index))
							v = net.getPayloadManipulator(index).mergeInternal(v, net.transitionValue(n, index));
					return makeAssignedNode(v);
				}
				int[] t = new int[nodes.length];
				int k = 0;
				for (int n : nodes)
					if (net.transitionPresent(n, index))
						t[k++] = net.transitionValue(n, index);
				t = Arrays.copyOf(t, k);
				if (k == 1 && !reachesMark(t[0]))
					return makeAssignedNode(t[0]);
				return new SetNode(t);
			}

			@Override
			public int hashCode() {
				return Arrays.hashCode(nodes);
			}

			@Override
			public boolean equals(Object o) {
				return o instanceof SetNode && Arrays.equals(((SetNode) o).nodes, nodes);
			}

			@Override
			public String toString() {
				return Arrays.toString(nodes);
			}
		}
	}

	/** Payloads that are sets of loop levels, each set kept once under a number. */
	public static class LoopNests implements PayloadManipulator {
		private final List<BitSet> sets = new ArrayList<BitSet>();
		private final Map<BitSet, Integer> ids = new HashMap<BitSet, Integer>();

		BitSet get(int id) {
			return id < 0 || id >= sets.size() ? null : sets.get(id);
		}

		int id(BitSet b) {
			if (b == null || b.isEmpty())
				return -1;
			Integer i = ids.get(b);
			if (i == null) {
				BitSet c = (BitSet) b.clone();
				i = sets.size();
				sets.add(c);
				ids.put(c, i);
			}
			return i.intValue();
		}

		private BitSet copy(int id) {
			BitSet b = get(id);
			return b == null ? new BitSet() : (BitSet) b.clone();
		}

		public void dereference(int payload) {
		}

		public int reference(int payload) {
			return payload;
		}

		public int mergeInternal(int payload, int o2) {
			BitSet b = copy(payload);
			b.or(copy(o2));
			return id(b);
		}

		public int intersectInternal(int payload, int o2) {
			BitSet b = copy(payload);
			b.and(copy(o2));
			return id(b);
		}

		public int subtractInternal(int payload, int o2) {
			BitSet b = copy(payload);
			b.andNot(copy(o2));
			return id(b);
		}

		public int merge(int payload, Object o2) {
			BitSet b = copy(payload);
			if (o2 != null)
				b.or((BitSet) o2);
			return id(b);
		}

		public int intersect(int payload, Object o2) {
			BitSet b = copy(payload);
			b.and(o2 == null ? new BitSet() : (BitSet) o2);
			return id(b);
		}

		public int subtract(int payload, Object o2) {
			BitSet b = copy(payload);
			if (o2 != null)
				b.andNot((BitSet) o2);
			return id(b);
		}

		public Object getObject(int payload) {
			return copy(payload);
		}
	}
}
