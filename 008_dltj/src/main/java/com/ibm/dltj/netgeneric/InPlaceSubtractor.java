/*
 * Computes the node accepting the strings of the given node that rroot does not accept, walking
 * both in lockstep as SubtractNode pairs handed to buildAndIntegrate. subtractBranches resets
 * rroot and then calls Apply, so one instance can be reused.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/** This class takes away strings from an existing node.*/
class InPlaceSubtractor extends BuildEngine implements NetGeneric.ChangeEncapsulator {
    static String getCopyright() {
	return "\n\nLicensed Materials - Property of Example Corp.\nASW16ZZ\n(C) Copyright Example Corp. 2003, 2009. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    int rroot;

    InPlaceSubtractor(NetGenericImpl base, int rroot) {
	super(base);
	this.rroot = rroot;
    }
    void reset(int rroot) { this.rroot = rroot; }

    /**
     * Removing a node from itself, or anything from the empty node -1, leaves nothing; removing an
     * empty rroot leaves the node unchanged.
     */
    public int Apply(int node) throws DLTException {
	if (node == -1 || node == rroot) { return -1; }
	if (rroot == -1) return node;
	return buildAndIntegrate(new SubtractNode(node, rroot));
    }

    public int subtractBranches(int orig, int others) throws DLTException {
	reset(others);
	return Apply(orig);
    }

    class SubtractNode extends BuildNodeBase {
        int left, right;

        public SubtractNode(int a, int b) throws DLTException {
            this.left = a; this.right = b;
        }

        public String toString() {
            return "<" + left + ',' + right + '>' + ((assigned_node != Integer.MIN_VALUE) ? ("A" + assigned_node) : "");
        }

        public BuildNode getChild() throws DLTException {
            int index = depth;
            int a = net.takeTransition(left, index, -1);
            int b = net.takeTransition(right, index, -1);
            // With nothing on the right to remove, the left target stays whole; with nothing on
            // the left, or the same target on both sides, nothing remains.
            if (b == -1) { return makeAssignedNode(a); }
            if (a == -1 || a == b) { return makeAssignedNode(-1); }
                // both transitions are present and differ here
            if (index >= net.getFirstLinkIndex()) 
		{ return new SubtractNode(a, b); }
            else 
		{ return makeAssignedNode(net.getPayloadManipulator(index).subtractInternal(a, b)); }
        }

        public int getIndex() {
            return depth;
        }

        /**
         * Only indices present on the left are visited, because a transition found only on the
         * right has nothing to subtract from; returns false at getMaxIndex.
         */
        public boolean nextTransition() {
            int index = depth;
            final int MAX = net.getMaxIndex();
            do {
                ++index;
                if (index == MAX) return false;
            } while (!net.transitionPresent(left, index));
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
	    final SubtractNode other = (SubtractNode) obj;
	    return left == other.left && right == other.right;
	}
    }
}
