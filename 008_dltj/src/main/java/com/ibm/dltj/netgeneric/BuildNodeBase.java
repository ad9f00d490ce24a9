package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * <p>
 * Support class to make implementing BuildNodes easier.
 * <p>
 * 
 */
public class BuildNodeBase implements BuildNode {
    public static final String COPYRIGHT =
            "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";

    /**
     * Integer.MIN_VALUE is the depth BuildEngine reads as not yet started. During enumeration,
     * subclasses use depth as the current transition index.
     */
    protected int depth = Integer.MIN_VALUE;
    /**
     * Starts as NODE_UNASSIGNED.
     */
    int assigned_node = Integer.MIN_VALUE;

    /**
     * Get the node number into the Network. The value should not be touched by the code which traverses the tree, and will be
     * maintained by the BuildEngine.
     * 
     * @return node number in the Network
     */
    @Override
    public int getAssignedNode() {
        return assigned_node;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Override
    public void setDepth(int newDepth) {
        this.depth = newDepth;
    }

    @Override
    public void setAssignedNode(int newNodeno) {
        assigned_node = newNodeno;
    }

    /**
     * Return the node mapping for the current transition. The base class has no transitions.
     * 
     * @return node mapping for current node
     */
    @Override
    public BuildNode getChild() throws DLTException {
        return null;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public boolean nextTransition() {
        return false;
    }

    @Override
    public void startEnumeration() throws DLTException {
        // -1: before the first transition.
        depth = -1;
    }

    @Override
    public void endEnumeration() {
        // Back to not-started, so BuildEngine must set its own depth after this call.
        depth = Integer.MIN_VALUE;
    }

    @Override
    public String toString() {
        return "A" + assigned_node;
    }

    @Override
    public BuildNode expandNode() throws DLTException {
        //Nothing to expand
        return this;
    }

    /**
     * Construct a finalized assigned build node for the passed node reference.
     * <p>
     * This returns a BuildNode which represents a finalized version of the passed reference.
     * 
     * @param assigned_node
     *            node reference
     * @return System-internal representation for that node.
     */
    protected static BuildNode makeAssignedNode(int assigned_node) {
        // The wrapper is created finalized, so remapNode uses it as it is.
        return new BuildNodeBase.AssignedBuildNode(assigned_node);
    }

    /**
     * Boxed to Integer; resumeEnumeration unboxes it.
     */
    @Override
    public Object markEnumeration() {
        //The only state information that this base class contains...
        return depth;
    }

    @Override
    public void resumeEnumeration(Object marker) {
        //The only state information that this base class contains...
        depth = ((Integer) marker).intValue();
    }

    @Override
    public boolean isFinalized() {
        return depth == DEPTH_FINALIZED;
    }

    @Override
    public void setFinalized() {
        depth = DEPTH_FINALIZED;
    }

    /* ***************************** Inner Classes ******************************* */

    /**
     * Simple finalized build node wrapping the passed node value.
     */
    static class AssignedBuildNode extends BuildNodeBase {
        AssignedBuildNode(int assigned_node) {
            this.assigned_node = assigned_node;
            depth = BuildNode.DEPTH_FINALIZED;
        }

        /**
         * Equal to any finalized BuildNode with the same number, not only to wrappers. hashCode is
         * the number itself.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof AssignedBuildNode) {
                return ((AssignedBuildNode) o).assigned_node == assigned_node;
            }
            if (o instanceof BuildNode) {
                BuildNode oob = (BuildNode) o;
                return oob.isFinalized() && oob.getAssignedNode() == assigned_node;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return assigned_node;
        }
    }
}
