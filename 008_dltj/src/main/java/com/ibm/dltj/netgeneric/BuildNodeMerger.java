/*
 * Merges an existing net node with an increment described by a BuildNode, producing a new node
 * number in the net. Apply pairs the net node lroot with the stored increment in a
 * NetAndBuildNode, whose transitions are the union of both. It then hands that node to the
 * inherited buildAndIntegrate. reset swaps the increment so that one merger can be applied again.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * Combines a net representation with a BuildNode description.
 */
public class BuildNodeMerger extends BuildEngine implements NetGeneric.ChangeEncapsulator {
    BuildNode rroot;

    static String getCopyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nASW16ZZ\n(C) Copyright Example Vendor 2003, 2009. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    }

    BuildNodeMerger(NetGenericImpl net, BuildNode rroot) {
        super(net);
        this.rroot = rroot;
    }

    /**
     * Re-initialize the increment to be integrated.
     * <p>
     * Used to make this class usable without having to instantiate new helper objects.
     * 
     * @param rroot_
     *            new increment
     */
    void reset(BuildNode rroot_) {
        rroot = rroot_;
    }

    /**
     * Integrate the passed net and the temp buildnode into a new node.
     * 
     * @param lroot
     *            left node identifier
     * @return merged node
     * @throws DLTException
     */
    @Override
    public int Apply(int lroot) throws DLTException {
        BuildNode n_rroot = rroot;

        // Without an increment, the net node is returned unchanged.
        if (rroot == null) {
            return lroot;
        }
        // An lroot of -1 means there is nothing to merge with, so the increment is integrated
        // alone.
        if (lroot != -1) {
            n_rroot = new NetAndBuildNode(lroot, rroot);
        }

        return buildAndIntegrate(n_rroot);
    }

    /**
     * Walks a net node (left) and a build node (right) side by side. next_right looks ahead to the
     * right side's next index and holds Integer.MAX_VALUE once the right side is exhausted.
     */
    class NetAndBuildNode extends BuildNodeBase {
        int left;
        BuildNode right;
        int next_right;

        public NetAndBuildNode(int left, BuildNode right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public BuildNode expandNode() throws DLTException {
            BuildNode new_right = right.expandNode();

            if (new_right != right) {
                return new NetAndBuildNode(left, new_right);
            }
            return this;
        }

        @Override
        public void startEnumeration() throws DLTException {
            right.startEnumeration();
            // Depth 0 lets the first nextTransition start scanning at index 1.
            depth = 0;
            if (right.nextTransition()) {
                next_right = right.getIndex();
            } else {
                next_right = Integer.MAX_VALUE;
            }
        }

        @Override
        public void endEnumeration() {
            super.endEnumeration();
            right.endEnumeration();
        }

        @Override
        public BuildNode getChild() throws DLTException {
            int new_left;
            final int depth = this.depth;

            new_left = net.takeTransition(left, depth, -1);

            // If the right side has no transition at this index, the child is only the net's
            // target, wrapped as a finalized node.
            if (next_right > depth) {
                return makeAssignedNode(new_left);
            }

            BuildNode new_right = right.getChild();

            if (depth < net.getFirstLinkIndex()) {
                return makeAssignedNode(net.getPayloadManipulator(depth)
                        .mergeInternal(new_left, new_right.getAssignedNode()));
            } else {
                return new NetAndBuildNode(new_left, new_right);
            }
        }

        @Override
        public int getIndex() {
            return depth;
        }

        /**
         * Example: with net transitions at 2 and 6, right at 4, and maxIndex above 6, the calls
         * yield depth 2 from the scan and then 4 through the next_right match. The next call sees
         * 5 > 4, so the right side is exhausted, and the scan finds 6. The last call ends with
         * depth equal to maxIndex and returns false.
         */
        @Override
        public boolean nextTransition() {
            int next = depth + 1;

            if (next > next_right) {
                if (right.nextTransition()) {
                    next_right = right.getIndex();
                } else {
                    next_right = Integer.MAX_VALUE;
                }
            }
            // The scan stops below next_right; that index itself is reported by the return below,
            // whether or not the net also has it.
            for (int top = Math.min(net.getMaxIndex(), next_right); next < top; ++next) {
                if (net.transitionPresent(left, next)) {
                    depth = next;
                    return true;
                }
            }
            depth = next;
            return next == next_right;
        }

        /**
         * Equality and hashing cover both the net node and the build node, so BuildEngine's node
         * map can fold equal merge pairs.
         */
        @Override
        public int hashCode() {
            return right.hashCode() * 31 + left;
        }

        @Override
        public boolean equals(Object ob) {
            NetAndBuildNode that = (NetAndBuildNode) ob;

            return this.left == that.left && this.right.equals(that.right);
        }

        @Override
        public String toString() {
            return "<" + left + ',' + right + '>'
                    + (assigned_node != NODE_UNASSIGNED ? "A" + assigned_node : "");
        }
    }
}
