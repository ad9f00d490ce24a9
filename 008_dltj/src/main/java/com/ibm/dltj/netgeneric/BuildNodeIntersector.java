/*
 * Enumerates the intersection of two build nodes for BuildEngine: only transition indices that
 * both sides offer are reported, in increasing order. The current shared index is kept in the
 * inherited depth field, and both sides' enumerations are always started, advanced and ended
 * together. Payload indices below net.getFirstLinkIndex() yield finalized nodes whose value comes
 * from the payload manipulator's intersectInternal. Link indices yield further intersector nodes.
 * equals and hashCode compare both sides, so BuildEngine's node map can fold repeated left/right
 * pairs into a single node.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.util.Utils;

/**
 * Routines for creating intersections of nodes.
 * <p>
 * This allows to easily construct a combined net for building the real intersection.
 * 
 */
public class BuildNodeIntersector extends BuildNodeBase {
    public static final String COPYRIGHT =
            "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";

    final BuildNode left;
    final BuildNode right;
    final NetGeneric net;

    /**
     * Construct an intersecting node.
     * 
     * @param left
     * @param right
     */
    private BuildNodeIntersector(BuildNode left, BuildNode right, NetGeneric net) {
        assert left != null && right != null;
        this.left = left;
        this.right = right;
        this.net = net;
    }

    /**
     * Create an intersecting node.
     * 
     * @param left
     * @param right
     * @return result of apply the combiner object to left & right
     */
    public static BuildNode makeNodeIntersector(BuildNode left, BuildNode right, NetGeneric net) {
        // A missing side becomes a finalized node with assigned number -1; BuildEngine's
        // removeEmptyLinks drops every link to such a node, so the transition disappears from the
        // result.
        if (left == null || right == null) {
            return makeAssignedNode(-1);
        }
        // The intersection of a node with an equal node is that node itself, so no wrapper is
        // needed.
        if (left.equals(right)) {
            return left;
        }

        return new BuildNodeIntersector(left, right, net);
    }

    /**
     * Create an intersecting node from two non-deterministic nodes.
     * <p>
     * The sources are wrapped in adapters.
     * 
     * @param left
     * @param right
     * @return result of apply the combiner object to left & right
     */
    public static BuildNode makeNodeIntersector(NonDeterministicBuildNode left, NonDeterministicBuildNode right, NetGeneric net) {
        return new BuildNodeIntersector(NonDeterministicNodeAdapter.createAdapter(left, net),
                NonDeterministicNodeAdapter.createAdapter(right, net), net);
    }

    @Override
    public BuildNode expandNode() throws DLTException {
        final BuildNode left = this.left.expandNode();
        final BuildNode right = this.right.expandNode();

        // Returning this when neither side changed lets BuildEngine.remapNode tell that nothing
        // was expanded; otherwise the factory may collapse the new pair to one side or to -1.
        if (left == this.left && right == this.right) {
            return this;
        }
        return makeNodeIntersector(left, right, net);
    }

    @Override
    public void startEnumeration() throws DLTException {
        left.startEnumeration();
        right.startEnumeration();
        depth = -1;
    }

    @Override
    public void endEnumeration() {
        left.endEnumeration();
        right.endEnumeration();
        super.endEnumeration();
    }

    @Override
    public BuildNode getChild() throws DLTException {
        // Payload children are combined from the two sides' assigned numbers rather than being
        // explored further.
        if (depth < net.getFirstLinkIndex()) {
            return makeAssignedNode(net.getPayloadManipulator(depth)
                    .intersectInternal(left.getChild().getAssignedNode(), right.getChild().getAssignedNode()));
        } else {
            return makeNodeIntersector(left.getChild(), right.getChild(), net);
        }
    }

    @Override
    public int getIndex() {
        // nextTransition leaves both sides on the shared index, so all three values match here.
        assert left.getIndex() == depth && right.getIndex() == depth;

        return depth;
    }

    private static int getNext(BuildNode child) {
        if (child.nextTransition()) {
            return child.getIndex();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Once both sides are exhausted, depth becomes Integer.MAX_VALUE, and a further call would
     * fail the assertion below.
     */
    @Override
    public boolean nextTransition() {
        assert depth < Integer.MAX_VALUE;
        // Example: with left indices 1,3,5 and right indices 3,4,5, left moves from 1 to 3 and
        // depth becomes 3. The next call reads left 5 and right 4, so right moves to 5 and depth
        // becomes 5. After that, both report Integer.MAX_VALUE, the values are equal, and the
        // method returns false.
        int next_left = getNext(left), next_right = getNext(right);

        while (true) {
            // The side that is behind is advanced until both report the same index; two exhausted
            // sides are equal at Integer.MAX_VALUE, which ends the loop.
            if (next_left < next_right) {
                next_left = getNext(left);
                continue;
            }
            if (next_right < next_left) {
                next_right = getNext(right);
                continue;
            }
            if (next_left == next_right) {
                depth = next_left;
                return depth < Integer.MAX_VALUE;
            }
        }
    }

    @Override
    public Object markEnumeration() {
        return new Utils.ObjectPair<Object, Object>(left.markEnumeration(),
                right.markEnumeration());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resumeEnumeration(Object marker) {
        Utils.ObjectPair<Object, Object> m =
                (Utils.ObjectPair<Object, Object>) marker;
        left.resumeEnumeration(m.l);
        right.resumeEnumeration(m.r);
        // Both restored sides must rest on the same index, so depth is taken from either one.
        depth = left.getIndex();
        assert depth == right.getIndex();
    }

    @Override
    public String toString() {
        return "<" + left + '&' + right + '>'
                + (assigned_node != NODE_UNASSIGNED ? "A" + assigned_node : "");
    }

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
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BuildNodeIntersector other = (BuildNodeIntersector) obj;
        if (!left.equals(other.left)) {
            return false;
        }
        if (!right.equals(other.right)) {
            return false;
        }
        return true;
    }
}
