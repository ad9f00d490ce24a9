/*
 * Builds, lazily, a node whose transitions are those of `left` with `right` taken away, walking
 * both enumerations in step. `nextTransition` drives `left` and moves `right` forward until it
 * reaches or passes `left`'s index. `getChild` then passes `left`'s child through, or subtracts
 * the two children when `right` has the same index. Callers must call `startEnumeration` first,
 * and then `nextTransition` before each `getChild` or `getIndex`.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.util.Utils;

/**
 * BuildNodeSubtractor
 *
 */
public class BuildNodeSubtractor extends BuildNodeBase {
	/**
     * Copyright notice
     */
    public static final String  COPYRIGHT =
      "\n\n(C) Copyright Northwind Works 2003, 2009.\n\n";

	/**
	 * Both are non-null once constructed; the public factory turns null operands into other
	 * results before constructing.
	 */
	final BuildNode left, right;
	final NetGeneric net;
	/**
	 * Index of `right`'s current transition, or `Integer.MAX_VALUE` once `right` is exhausted.
	 */
	int next_right;
	
	private BuildNodeSubtractor(BuildNode l, BuildNode r, NetGeneric nw) {
		assert(l != null && r != null);
		left = l; right = r;
		net = nw;
	}

	public static BuildNode makeNodeSubtractor(BuildNode l, BuildNode r, NetGeneric nw) {
		if (r == null) return l;
		// Subtracting from nothing, or subtracting a node from itself, gives
		// `makeAssignedNode(-1)` instead of a subtractor.
		if (l == null || l.equals(r)) return makeAssignedNode(-1);
		return new BuildNodeSubtractor(l, r, nw);
	}
	
	public static BuildNode makeNodeSubtractor(NonDeterministicBuildNode l,
			NonDeterministicBuildNode r, NetGeneric net) {
		return new BuildNodeSubtractor(NonDeterministicNodeAdapter.createAdapter(l, net),
				NonDeterministicNodeAdapter.createAdapter(r, net),
				net);
	}
	
    public BuildNode expandNode () throws DLTException
	{
		BuildNode ll = left.expandNode();
		BuildNode rr = right.expandNode();
		// Returning `this` when neither side changed keeps node identity, so equal subtrees are
		// not rebuilt.
		if (ll == left && rr == right)
			return this;
		return makeNodeSubtractor(ll, rr, net);
	}
	
    public void startEnumeration () throws DLTException
	{
		left.startEnumeration();
		right.startEnumeration();
		// Starting below every index makes the first `nextTransition` advance `right` at least
		// once.
		next_right = -1;
		depth = -1;
	}

    public void endEnumeration ()
	{
		left.endEnumeration();
		right.endEnumeration();
		super.endEnumeration();
	}

    public BuildNode getChild () throws DLTException
	{
		// Only an exact index match means `right` has something to subtract here.
		if (next_right == depth) {
			// Below the net's first link index the children are payload holders, so their assigned
			// values are subtracted by that index's payload manipulator; from that index upward
			// the children are nodes, so a nested subtractor is built.
			if (depth < net.getFirstLinkIndex())
				return makeAssignedNode(net.getPayloadManipulator(depth).subtractInternal(left.getChild().getAssignedNode(), right.getChild().getAssignedNode()));
			else
				return makeNodeSubtractor(left.getChild(), right.getChild(), net);
		} else 
		return left.getChild();
	}

    public int getIndex ()
	{
		assert(left.getIndex() == depth);
		return depth;
	}

	/**
	 * `Integer.MAX_VALUE` is above every index, so an exhausted `right` ends the catch-up loop and
	 * never matches again.
	 */
	private static int getNext(BuildNode child) {
		if (child.nextTransition())
			return child.getIndex();
		else
			return Integer.MAX_VALUE;
	}
	
    public boolean nextTransition ()
	{
		if (!left.nextTransition())
			return false;
		depth = left.getIndex();
		// For example, with `left` at indices 2, 5 and `right` at 3, 5: at depth 2, `right` moves
		// to 3, no match, so `left`'s child passes through. At depth 5, `right` moves to 5 and the
		// children are subtracted.
		while (next_right < depth)
			next_right = getNext(right);
		return true;
	}

    public Object markEnumeration ()
	{
		// With right exhausted only left's mark is kept, in a one-element array, since left's own
		// mark may be an ObjectPair; resumeEnumeration tells the two forms apart by type.
		if (next_right == Integer.MAX_VALUE)
			return new Object[] { left.markEnumeration() };
		return new Utils.ObjectPair<Object, Object>(left.markEnumeration(), right.markEnumeration());
	}

    public void resumeEnumeration (Object mark)
	{
		// A pair means `right` was still live when marked; its index is read back to restore the
		// lockstep.
		if (mark instanceof Utils.ObjectPair) {
			@SuppressWarnings("unchecked") Utils.ObjectPair<Object, Object> pair = (Utils.ObjectPair<Object, Object>)mark;
			left.resumeEnumeration(pair.l);
			right.resumeEnumeration(pair.r);
			depth = left.getIndex();
			next_right = right.getIndex();
		} else {
			left.resumeEnumeration(((Object[]) mark)[0]);
			depth = left.getIndex();
			next_right = Integer.MAX_VALUE;
		}
		assert(next_right >= depth);
	}

	public String toString() {
		return "<" + left + '~' + right
			+'>' + (assigned_node != Integer.MIN_VALUE? "A" + assigned_node : "");
	}

	/**
	 * Hash and equality use only the two operands, matching the check `makeNodeSubtractor` does
	 * with `equals`.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((left == null) ? 0 : left.hashCode());
		result = prime * result + ((right == null) ? 0 : right.hashCode());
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
		final BuildNodeSubtractor other = (BuildNodeSubtractor) obj;
		if (!left.equals(other.left))
			return false;
		if (!right.equals(other.right))
			return false;
		return true;
	}

}
