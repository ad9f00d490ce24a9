/*
 * Computes the node accepting every string accepted by either the given node or rroot, walking
 * both in lockstep as MergeNode pairs handed to buildAndIntegrate. mergeBranches resets rroot and
 * then calls Apply, so one instance can be reused.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/** This class combines an existing node with a newly created set of strings.*/
class InPlaceMerger extends BuildEngine implements NetGeneric.ChangeEncapsulator {
    static String getCopyright() {
	return "\n\nLicensed Materials - Property of Example Corp.\nASW16ZZ\n(C) Copyright Example Corp. 2003, 2009. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    int rroot;

    InPlaceMerger(NetGenericImpl base, int rroot) {
	super(base);
	this.rroot = rroot;
    }
    void reset(int rroot) { this.rroot = rroot; }

    /**
     * Empty or identical operands need no building: merging -1 or rroot itself yields rroot, and
     * merging with an empty rroot yields the node unchanged.
     */
    public int Apply(int node) throws DLTException {
	if (node == -1 || node == rroot) { return rroot; }
	if (rroot == -1) return node;
	return buildAndIntegrate(new MergeNode(node, rroot));
    }
    public int mergeBranches(int orig, int others) throws DLTException {
	reset(others);
	return Apply(orig);
    }

    class MergeNode extends BuildNodeBase {
        int left, right;

        public MergeNode(int a, int b) throws DLTException {
            this.left = a; this.right = b;
        }

        public String toString() {
            return "<" + left + ',' + right + '>' + ((assigned_node != Integer.MIN_VALUE) ? ("A" + assigned_node) : "");
        }

        public BuildNode getChild() throws DLTException {
            int index = depth;
            int a = net.takeTransition(left, index, -1);
            // a is passed as the third argument for the right side, and when left lacks the
            // transition (-1) or both reach the same node, b is taken as the child as it is.
            int b = net.takeTransition(right, index, a);
            if (a == -1 || a == b) { return makeAssignedNode(b); }
            // Differing link targets recurse into a new pair; differing payloads are combined by
            // that index's payload manipulator.
            if (index >= net.getFirstLinkIndex()) 
		{ return new MergeNode(a, b);}
            else
		{ return makeAssignedNode(net.getPayloadManipulator(index).mergeInternal(a, b)); }
        }

        public int getIndex() {
            return depth;
        }

        /**
         * Steps to the next index above depth where either node has a transition, since the union
         * keeps transitions from both sides; returns false at getMaxIndex.
         */
        public boolean nextTransition() {
            int index = depth;
            final int MAX = net.getMaxIndex();
            do {
                ++index;
                if (index == MAX) return false;
            } while (!net.transitionPresent(left, index) && !net.transitionPresent(right, index));
            depth = index;
            return true;
        }

        public void startEnumeration() {
            depth = 0;
        }

	public int hashCode() {
	    final int PRIME = 31;
	    int result = right;
	    result = PRIME * result + left;
	    return result;
	}

	public boolean equals(Object obj) {
	    final MergeNode other = (MergeNode) obj;
	    return left == other.left && right == other.right;
	}
    }
}
