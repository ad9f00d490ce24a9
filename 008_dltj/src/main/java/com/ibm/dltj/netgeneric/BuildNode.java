package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * This Interface is used by BuildEngine and its subordinate classes to enumerate a source tree.
 * <p>
 * A node's children are enumerated by calling <code>startEnumeration</code>, then <code>nextTransition</code> until it returns
 * false (using <code>getIndex</code> and <code>getChild</code> after each successful call), and finally
 * <code>endEnumeration</code>.
 */
public interface BuildNode {
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";

    /**
     * Marks a node with no net number. BuildEngine keeps links to such nodes and drops only links
     * to -1.
     */
    public static final int NODE_UNASSIGNED = Integer.MIN_VALUE;
    /**
     * Depth of a finalized node. As the largest int it never lowers the minimum depth BuildEngine
     * tracks, while Integer.MIN_VALUE there means not yet started.
     */
    public static final int DEPTH_FINALIZED = Integer.MAX_VALUE;

    /* ************************* Attributes */

    /**
     * Get the node number into the Network. The value should not be touched by the code which traverses the tree, and will be
     * maintained by the BuildEngine.
     * <p>
     * Finalization is done by assigning <code>DEPTH_FINALIZED</code> to <code>depth</code>.
     * 
     * @return node number in the Network
     */
    public int getAssignedNode();

    /**
     * Set the node number into the Network. The value should not be touched by the code which traverses the tree, and will be
     * maintained by the BuildEngine.
     * <p>
     * Finalization is done by assigning <code>DEPTH_FINALIZED</code> to <code>depth</code>.
     */
    public void setAssignedNode(int newNodeno);

    /**
     * Return the current depth of enumerating the node. This value is not touched by routines which enumerate a tree.
     * <p>
     * If the value is <code>DEPTH_FINALIZED</code>, then the node is completely enumerated and finalized.
     * <p>
     * <b>Remark:</b> This value may change internally; don't use this info by external routines.
     * 
     * @return depth info
     */
    public int getDepth();

    /**
     * Set the current depth of enumerating the node.
     * <p>
     * <b>Remark:</b> This value may change internally; don't use this info by external routines.
     * 
     * @param depth
     *            the new depth for this node
     */
    public void setDepth(int depth);

    /**
     * Has the current node been finalized?
     * 
     * @return Is the alignment complete?
     */
    public boolean isFinalized();

    /**
     * Mark the node at the end of the enumeration. That is, declare it as completely enumerated. Calling this on a finalized or
     * enumerated node again will give undefined results (it may or may not work) and is protocol-illegal.
     */
    public void setFinalized();

    /* ************************** Enumeration Functions */

    /**
     * Prepare the enumeration of a node's children
     * 
     * @throws DLTException
     */
    public void startEnumeration() throws DLTException;

    /**
     * Terminate the enumeration.
     */
    public void endEnumeration();

    /**
     * Advance to the next successor (or if necessary expand this one)
     * 
     * @return true if a successor was produced.
     */
    public boolean nextTransition();

    /**
     * Index of the current node transition.
     * 
     * @return the transition index number
     */
    public int getIndex();

    /**
     * Return the node mapping for the current transition.
     * <p>
     * <em>Note:</em> This won't be called unless a call to <code>nextTransition</code> reported success.
     * 
     * @return node mapping for current node
     */
    public BuildNode getChild() throws DLTException;

    /**
     * Return a version of the current node which will remain valid.
     * <p>
     * <b>Remark:</b> This method must always be called. If the <code>BuildNode</code> implementor object remains valid, it must
     * return <code>this</code>.
     * 
     * @return <code>this</code> after expansion.
     */
    public BuildNode expandNode() throws DLTException;

    /**
     * Return an enumeration state marker which can be used to mark an interim state, and later return to that one.
     * 
     * @return state marker
     */
    public Object markEnumeration();

    /**
     * Return to the passed interim state, which must have been produced via markEnumeration().
     * 
     * @param marker
     *            state marker
     */
    public void resumeEnumeration(Object marker);
}
