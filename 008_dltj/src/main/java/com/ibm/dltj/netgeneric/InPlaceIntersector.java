/*
 * Computes the node accepting only the strings that both the given node and rroot accept, walking
 * the two in lockstep as IntersectNode pairs handed to buildAndIntegrate. intersectBranches resets
 * rroot and then calls Apply, so one instance serves successive operands.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/** This class computes a node that represents the intersection of a
 * set of strings with an existing node. */
class InPlaceIntersector extends BuildEngine implements NetGeneric.ChangeEncapsulator {
    static String getCopyright() {
	return "\n\nLicensed Materials - Property of Example Corp.\nASW16ZZ\n(C) Copyright Example Corp. 2003, 2009. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    int rroot;

    InPlaceIntersector(NetGenericImpl base, int rroot) {
	super(base);
	this.rroot = rroot;
    }
    void reset(int rroot) { this.rroot = rroot; }

    /**
     * A node intersected with itself is unchanged, and -1, the empty node, on either side makes
     * the result empty, so no pair is built.
     */
    public int Apply(int node) throws DLTException {
	if (node == rroot) { return rroot; }
	if (node == -1 || rroot == -1) return -1;
	return buildAndIntegrate(new IntersectNode(node, rroot));
    }

    /** intersect something with an existing set of strings */
    public int intersectBranches(int orig, int others) throws DLTException {
	reset(others);
	return Apply(orig);
    }

    class IntersectNode extends BuildNodeBase {
        int left, right;

        public IntersectNode(int a, int b) throws DLTException {
            this.left = a; this.right = b;
        }

        public String toString() {
            return "<" + left + ',' + right + '>' + ((assigned_node != Integer.MIN_VALUE) ? ("A" + assigned_node) : "");
        }

        /**
         * Uses depth as the transition index: link indices recurse into a new pair of the two
         * targets, while lower payload indices are intersected by that index's payload manipulator
         * into an assigned node.
         */
        public BuildNode getChild() throws DLTException {
            int index = depth;
            int a = net.takeTransition(left, index, -1);
            int b = net.takeTransition(right, index, -1);
            // A transition missing on either side leaves nothing in common, and identical targets
            // are already their own intersection.
            if (a == -1 || b == -1) { return makeAssignedNode(-1); }
            if (a == b) { return makeAssignedNode(b); }
                // both transitions are present and differ here
            if (index >= net.getFirstLinkIndex()) 
		{ return new IntersectNode(a, b); }
            else 
		{ return makeAssignedNode(net.getPayloadManipulator(index).intersectInternal(a, b)); }
        }

        public int getIndex() {
            return depth;
        }

        /**
         * Steps to the next index above depth where both nodes have a transition, since an index
         * absent on either side cannot contribute; returns false at getMaxIndex.
         */
        public boolean nextTransition() {
            int index = depth;
            final int MAX = net.getMaxIndex();
            do {
                ++index;
                if (index == MAX) return false;
            } while (!net.transitionPresent(left, index) || !net.transitionPresent(right, index));
            depth = index;
            return true;
        }

        public void startEnumeration() {
            depth = 0;
        }

	/**
	 * Order matters: left 2 and right 5 hash to 31*5+2 = 157, and equals treats <2,5> and <5,2> as
	 * different pairs.
	 */
	public int hashCode() {
	    final int PRIME = 31;
	    int result = right;
	    result = PRIME * result + left;
	    return result;
	}

	public boolean equals(Object obj) {
	    final IntersectNode other = (IntersectNode) obj;
	    return left == other.left && right == other.right;
	}
    }
}
