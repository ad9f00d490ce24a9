package com.ibm.dltj.netgeneric;

/**
 * Counts the references to the nodes of a net: one for each link from another node, and the
 * references held by the code that builds the net (referrer -1). A node whose count drops to 0
 * through {@link #removeReference} is released, and the references it held go with it. Nodes of a
 * loop refer to each other; {@link #createSelfReference} records the loop they belong to, and a
 * loop is released as a whole only with its entry.
 */
public class LoopReferenceCounter {

	private final NetGenericImpl net;
	private int[] counts = new int[64];
	/** The loop entry of a loop member, else -1 (index: node). */
	private int[] loopEntry = new int[64];

	LoopReferenceCounter(NetGenericImpl net) {
		this.net = net;
		java.util.Arrays.fill(loopEntry, -1);
	}

	private void ensure(int node) {
		if (node >= counts.length) {
			int n = Math.max(node + 1, counts.length * 2);
			counts = java.util.Arrays.copyOf(counts, n);
			int old = loopEntry.length;
			loopEntry = java.util.Arrays.copyOf(loopEntry, n);
			java.util.Arrays.fill(loopEntry, old, n, -1);
		}
	}

	/** Called by the net for a new node number. */
	void allocate(int node) {
		ensure(node);
		counts[node] = 0;
		loopEntry[node] = -1;
	}

	/** True when node is a node of the net that has not been released. */
	public boolean allocated(int node) {
		return net.isAllocated(node);
	}

	/** The current count of node. */
	public int getCount(int node) {
		return node < 0 || node >= counts.length ? 0 : counts[node];
	}

	/** One reference from referrer (-1: the builder) to node; node -1 is ignored. */
	public void addReference(int referrer, int node) {
		if (node < 0)
			return;
		ensure(node);
		counts[node]++;
	}

	/** Drops one reference to node and releases it when none is left. */
	public void removeReference(int referrer, int node) {
		removeReferenceKeeping(referrer, node, -1);
	}

	/**
	 * Drops one reference to node; node is released when none is left, unless it is keep (a node
	 * the caller goes on using).
	 */
	public void removeReferenceKeeping(int referrer, int node, int keep) {
		if (node < 0)
			return;
		ensure(node);
		if (counts[node] > 0)
			counts[node]--;
		if (counts[node] == 0 && node != keep)
			release(node, keep);
	}

	/** Marks node as a member of the loop entered at sccEntry. */
	public void createSelfReference(int node, int sccEntry) {
		ensure(Math.max(node, sccEntry));
		loopEntry[node] = sccEntry;
	}

	/** The loop entry of node, or -1 when node is in no loop. */
	public int getLoopEntry(int node) {
		return node < 0 || node >= loopEntry.length ? -1 : loopEntry[node];
	}

	private void release(int node, int keep) {
		// loop members are kept while anything may reach them through the loop
		if (loopEntry[node] != -1 || !net.isAllocated(node) || node == net.first_base())
			return;
		int[] children = net.release(node);
		for (int c : children)
			removeReferenceKeeping(node, c, keep);
	}
}
