package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * Copies a graph described by {@link MergerNode}s into a net: {@link #toBuildNode} presents it to
 * the net's build engine, which shares the equal parts with what the net holds.
 */
public class Merger {

	/** One node of a graph to be copied into a net. */
	public static interface MergerNode {
		/** Called before the node is read; false leaves the node out (empty). */
		boolean startCopy() throws DLTException;

		/** The link indices of the node, ascending. */
		int[] gatherLinks();

		/** True when the node has a transition (payload or link) at index. */
		boolean transitionPresent(int index);

		/** The payload object at a payload index, or null. */
		Object transitionValue(int index) throws DLTException;

		/** The node reached by a link index. */
		MergerNode getTransition(int index) throws DLTException;

		/** Called once the node has been read. */
		void finalizeCopy();
	}

	private Merger() {
	}

	/** The build node that describes the graph from node in net's indices and payloads. */
	public static BuildNode toBuildNode(NetGeneric net, MergerNode node) {
		return new MergerBuildNode(net, node);
	}

	static final class MergerBuildNode extends BuildNodeBase {
		final NetGeneric net;
		final MergerNode node;
		int[] indices;
		int pos;

		MergerBuildNode(NetGeneric net, MergerNode node) {
			this.net = net;
			this.node = node;
		}

		@Override
		public void startEnumeration() throws DLTException {
			super.startEnumeration();
			pos = -1;
			if (!node.startCopy()) {
				indices = new int[0];
				return;
			}
			int first = net.getFirstLinkIndex();
			int[] links = node.gatherLinks();
			int n = 0;
			int[] all = new int[first + links.length];
			for (int i = 1; i < first; i++)
				if (node.transitionPresent(i))
					all[n++] = i;
			for (int l : links)
				all[n++] = l;
			indices = java.util.Arrays.copyOf(all, n);
		}

		@Override
		public void endEnumeration() {
			super.endEnumeration();
			node.finalizeCopy();
		}

		@Override
		public boolean nextTransition() {
			return ++pos < indices.length;
		}

		@Override
		public int getIndex() {
			return indices[pos];
		}

		@Override
		public BuildNode getChild() throws DLTException {
			int index = indices[pos];
			if (index < net.getFirstLinkIndex()) {
				Object v = node.transitionValue(index);
				return makeAssignedNode(v == null ? -1 : net.getPayloadManipulator(index).merge(-1, v));
			}
			return new MergerBuildNode(net, node.getTransition(index));
		}

		@Override
		public int hashCode() {
			return node.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof MergerBuildNode && ((MergerBuildNode) o).node.equals(node);
		}
	}
}
