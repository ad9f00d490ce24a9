package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.util.IntArray;
import com.ibm.dltj.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * BuildEngine is a helper for building NetGeneric objects efficiently. It is given the object tree describing the transitions
 * from each node, and it completely takes care of constructing the network.
 * <p>
 * The tree is interrogated via the BuildNode methods startEnumeration(), endEnumeration(), nextTransition(), getIndex() and
 * getChild(). Once the builder is done, buildAndIntegrate() returns the assigned node number of the root node.
 * 
 */
public class BuildEngine {
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";
    }

    /* offsets: */
    static final int OFFSET_CHILD_INDEX = 0; /* saved position of the child currently being processed */
    static final int OFFSET_NODE_PTR = 1; /* saved start of the node's children in the node_stack & index_stack */
    static final int OFFSET_BACKTRACK_POS = 2;
    static final int OFFSET_CURRENT_DEPTH = 3;
    static final int STACK_MUL = 4; /* stack frame size. Must match the number of OFFSET_ define above */
    static final int INITIAL_SIZE = 32; /* additional room of the initially allocated stacks */
    static final int ALLOC_CHUNK = 256; /* allocation chunk size - used both for node_stack,index_stack
     * and for frame_stack
     */

    final NetGenericImpl net; //Our net

    /**
     * Canonicalizes BuildNodes by equals/hashCode, so equal nodes share one instance and thus one
     * depth and one assigned node.
     */
    Map<BuildNode, BuildNode> node_map = null;
    /**
     * Layout shared with index_stack: a node's header sits at start-1 (the node in node_stack, the
     * exclusive end of its children in index_stack), and its children sit at start..end-1 (child
     * node and transition index). The slot at end is the next header, so a node and all its
     * pending descendants form one contiguous run.
     */
    BuildNode[] node_stack;
    int[] index_stack;

    /**
     * Set per loop; MinimizerNode reaches a loop member's entry through it, by the member's depth.
     */
    List<MinimizerNode> minimizerList; //Node list of the minimizer in separateClasses

    /**
     * Capacity 3n+1 with load factor 1/3 lets the separateClasses map hold all n nodes; e.g. n =
     * 10 gives capacity 31.
     */
    static final int HASH_FACTOR = 3;

    public BuildEngine(NetGenericImpl net) {
        this.net = net;
    }

    /**
     * The combinator entry function.
     * <p>
     * This function will expand the given node to a fully functional net, and will integrate it into the big net.
     * <p>
     * All changed/added nodes are marked as finalized - this means that the node has been completely explored.
     * 
     * @param root
     *            Node to integrate
     * @return assigned node of the root
     * @throws DLTException
     */
    public int buildAndIntegrate(BuildNode root) throws DLTException {
        // Room for the root's header plus up to getMaxIndex() children; buildNode grows the tables
        // later.
        int initial_size = INITIAL_SIZE + net.getMaxIndex();
        int frame_stack[] = new int[initial_size];
        node_stack = new BuildNode[initial_size];
        index_stack = new int[initial_size];

        net.ensureModifyStarted();

        node_map = new HashMap<BuildNode, BuildNode>();
        // The root is canonicalized too, so a child equal to it later resolves to this same
        // instance.
        root = remapNode(root);

        int NUMBER_SIZE_CUR = STACK_MUL; /* The current used size of the frame stack */
        int NODE_START = 1; /* The start of the current node's children in the node_stack & index_stack. */
        // One before NODE_START, since the loop pre-increments.
        int NODE_NEXT = 1 - 1;
        int NUMBER_BASE = 0; /* The base of the current frame in the frame stack */
        // -1 marks the root frame: there is no frame to return to.
        int BACKTRACK_POS = -1;

        int MIN_CUR_DEPTH = STACK_MUL; /* The lowest depth at which a label associated to an actual node (assigned or not) is found
         * Since we are not interested in interior loops, but only in the lowest that loop
         * back to the current node, we have to consider all loops, even internal ones,
         * but only until the current node is reached.
         */

        //Enumerate the root node and prepare stack
        int NODE_END = buildNode(root, NODE_START);
        int NODE_FREE = NODE_END + 1; /* first free table position after the current node's end marker */
        // Must follow buildNode: enumeration may use the depth field, and BuildNodeBase resets it
        // in endEnumeration. The depth is the frame's base, a multiple of STACK_MUL.
        root.setDepth(NUMBER_BASE); /* Mark it as started */

        /* Process the needed elements.
         */
        while (true) {
            if (++NODE_NEXT >= NODE_END) {
                /* All children processed: integrate the current node, if it is not part of an outer loop.
                 */
                if (MIN_CUR_DEPTH == NUMBER_BASE) {
                    // The lowest back-reference reaches exactly this node, so it heads a loop made
                    // of every pending entry from NODE_START to NODE_FREE. The return value is the
                    // free position after compaction, which integrateLoop takes as its exclusive
                    // end.
                    NODE_END = removeEmptyLinks(NODE_START, NODE_FREE);
                    integrateLoop(NODE_START, NODE_END);
                    // Pop the loop's frames and table entries.
                    NUMBER_SIZE_CUR = NUMBER_BASE;
                    NODE_FREE = NODE_START;
                } else if (MIN_CUR_DEPTH > NUMBER_BASE) {
                    // Nothing refers back to this node or above it, so it is integrated alone. The
                    // return value is not needed because NODE_FREE drops back to NODE_START.
                    removeEmptyLinks(NODE_START, NODE_FREE);
                    integrateNonLooping(NODE_START);
                    assert NUMBER_SIZE_CUR == NUMBER_BASE + STACK_MUL; //Only the current frame may be above the base
                    NUMBER_SIZE_CUR = NUMBER_BASE;
                    NODE_FREE = NODE_START;
                }
                // With MIN_CUR_DEPTH below the base nothing is popped: the node stays pending as
                // part of a loop through an outer frame. The root's base is 0, so it has always
                // been integrated by the time BACKTRACK_POS is -1.
                if (BACKTRACK_POS == -1) {
                    //Integration is now complete
                    BuildNode rc = node_stack[0];
                    node_stack = null;
                    index_stack = null;
                    node_map = null;
                    return (rc.getAssignedNode());
                }

                //Get the parent node
                NUMBER_BASE = BACKTRACK_POS;
                NODE_START = frame_stack[NUMBER_BASE + OFFSET_NODE_PTR];
                NODE_NEXT = frame_stack[NUMBER_BASE + OFFSET_CHILD_INDEX];
                BACKTRACK_POS = frame_stack[NUMBER_BASE + OFFSET_BACKTRACK_POS];
                // The parent's minimum absorbs the child's, so a back-reference from the child's
                // subtree to an ancestor keeps the parent pending too.
                MIN_CUR_DEPTH = Math.min(MIN_CUR_DEPTH,
                        frame_stack[NUMBER_BASE + OFFSET_CURRENT_DEPTH]);

                BuildNode parent = node_stack[NODE_START - 1]; //get the parent pointer
                // The parent's header holds the end of its children.
                NODE_END = index_stack[NODE_START - 1];
            } else { //NODE_NEXT<NODE_END
                BuildNode selected_child = node_stack[NODE_NEXT];
                //Recurse only if the child node has not been started yet
                int selected_sub_tree_depth = selected_child.getDepth();

                // Integer.MIN_VALUE means not started. Started nodes carry their frame base, and
                // finalized ones carry DEPTH_FINALIZED.
                if (selected_sub_tree_depth == Integer.MIN_VALUE) {
                    //PUSH CURRENT NODE & continue in child
                    frame_stack[NUMBER_BASE + OFFSET_NODE_PTR] = NODE_START;
                    frame_stack[NUMBER_BASE + OFFSET_CHILD_INDEX] = NODE_NEXT;
                    frame_stack[NUMBER_BASE + OFFSET_CURRENT_DEPTH] = MIN_CUR_DEPTH;
                    frame_stack[NUMBER_BASE + OFFSET_BACKTRACK_POS] = BACKTRACK_POS;
                    // The new frame links back to the saved one.
                    BACKTRACK_POS = NUMBER_BASE;

                    //Continue with the pushed child tree
                    NUMBER_BASE = NUMBER_SIZE_CUR;
                    // Child entries go after all pending entries, which keeps the entries of a
                    // loop contiguous.
                    NODE_START = NODE_FREE;
                    NODE_NEXT = NODE_START - 1;
                    // Grown before the frame at the new base is written on a later push.
                    frame_stack = Utils.assureIntArrayRoom(frame_stack, NUMBER_SIZE_CUR
                            + STACK_MUL, ALLOC_CHUNK);
                    NUMBER_SIZE_CUR += STACK_MUL;

                    //Enumerate the sub-node and prepare stack
                    BuildNode subNode = selected_child;
                    NODE_END = buildNode(subNode, NODE_START);
                    NODE_FREE = NODE_END + 1;
                    // Set after buildNode, for the same reason as for the root.
                    subNode.setDepth(NUMBER_BASE); /* Mark it as started */
                    // One frame above the base: no back-reference seen yet.
                    MIN_CUR_DEPTH = NUMBER_SIZE_CUR;
                } else { //NOT TAKING CHILD BRANCH
                    // A started child is a back-reference into a pending frame. DEPTH_FINALIZED
                    // never lowers the minimum.
                    MIN_CUR_DEPTH = Math.min(MIN_CUR_DEPTH, selected_sub_tree_depth);
                }
            }
        } //While not done
    }

    /**
     * Remove empty links to from row start to row end, and compact the node list.
     * 
     * @param start
     * @param end
     * @return new end position after compaction.
     */
    private int removeEmptyLinks(int start, int end) {
        // In-place compaction, group by group. Writes never pass the read position, so each
        // original end is read before it can be overwritten.
        int dst_start = start;

        /* Loop over original content; build, overwrite & shorten to get desired one
         */
        int i;
        for (i = start; i < end;) {
            // Exclusive end of this group's children, read from its header at i-1.
            int orig_end = index_stack[i - 1];
            /* end of list marker */
            int dp = dst_start;
            int dst_end;
            int sp;

            for (sp = i; sp < orig_end; ++sp) {
                BuildNode node = node_stack[sp];
                int nodeno = node.getAssignedNode();

                /* Links to the invalid node are discarded.
                 */
                if (nodeno == -1) {
                    continue;
                }
                node_stack[dp] = node;
                index_stack[dp] = index_stack[sp];
                ++dp;
            }
            //Mark the end
            dst_end = dp;
            index_stack[dst_start - 1] = dst_end;
            //End loop, copy marker to new end
            node_stack[dp] = node_stack[sp];
            dst_start = dp + 1;
            //End loop over new structure
            i = orig_end + 1;
        }
        assert i == end;
        // Free position after the last group's end slot.
        return dst_start;
    }

    /**
     * Build the subtree under the given node and return the index one after the last entry, where the ending-row-marker is
     * placed.
     * 
     * @param node
     *            Start node
     * @param start
     *            current table position into which to write
     * @return The position one after the last written entry
     * @throws DLTException
     */
    private int buildNode(BuildNode node, int start) throws DLTException {
        int next = start;
        node.startEnumeration();

        //Realloc the node stack, if it's too small
        index_stack = Utils.assureIntArrayRoom(index_stack, start + net.getMaxIndex(),
                ALLOC_CHUNK);

        // Both tables need room for up to getMaxIndex() children after start.
        if (node_stack.length < start + net.getMaxIndex()) {
            BuildNode tmp[] = new BuildNode[start + net.getMaxIndex() + ALLOC_CHUNK];
            System.arraycopy(node_stack, 0, tmp, 0, node_stack.length);
            node_stack = tmp;
        }

        // tryLoopCopy walks indices upward, so children must come in ascending index order.
        while (node.nextTransition()) {
            // Canonicalized before storing, so depth marks are shared between equal nodes.
            BuildNode nc = remapNode(node.getChild());
            node_stack[next] = nc;
            index_stack[next] = node.getIndex();
            next++;
        }
        node.endEnumeration();
        // Header: the node itself and the exclusive end of its children.
        node_stack[start - 1] = node;
        index_stack[start - 1] = next;
        return (next);
    }

    /**
     * Perform on-the-fly node-BDD compaction. We only return one of each type of nodes, thereby eliminating the need to ever
     * reexamine one node. This way we save both time and memory.
     * 
     * @param nbnc
     * @return replacement node
     * @throws DLTException
     */
    private BuildNode remapNode(BuildNode nbnc) throws DLTException {
        // Assigned nodes (finalized ones or wrappers) are used as they are and never enter the
        // map.
        if (nbnc.getAssignedNode() == BuildNode.NODE_UNASSIGNED) {
            Object nc = node_map.get(nbnc);
            if (nc == null) {
                nc = nbnc.expandNode();
                //If we have a new node, check if this resolves to an already used instance
                if (nc != nbnc) {
                    Object canon = node_map.putIfAbsent((BuildNode) nc, (BuildNode) nc);
                    if (canon != null) { //already used
                        nc = canon;
                    }
                }
                // Later lookups of an equal unexpanded node skip expandNode.
                node_map.put(nbnc, (BuildNode) nc);
            }
            nbnc = (BuildNode) nc;
        }
        return nbnc;
    }

    /**
     * Check if the passed subtree represents a level <em>offset</em> copy.
     * 
     * @param NODE_START
     *            start entry position in tables
     * @param NODE_END
     *            one after last entry in tables (exclusive end position)
     * @param sccPosOther
     *            Previously found SCC node (value). -1 if none.
     * @param NUMBER_BASE
     *            Current depth
     * @return true if the passed subtree offset-matches sccPosOther
     * @post if the routine returns true, then the nodes must NOT be integrated!
     */
    private boolean tryLoopCopy(
            int NODE_START, int NODE_END, int sccPosOther, int NUMBER_BASE) {
        int cur;
        int group_end;

        // Tentatively map the loop head onto sccPosOther. Each try uses its own depth as the
        // visited mark (1, then 0, -1, ...), so marks left by a failed try are replaced rather
        // than trusted.
        node_stack[NODE_START - 1].setAssignedNode(sccPosOther);
        node_stack[NODE_START - 1].setDepth(NUMBER_BASE);

        // Groups are in DFS order, so each header was mapped as the child of an earlier group
        // before it is reached.
        for (int group = NODE_START; group < NODE_END; group = group_end + 1) {
            BuildNode bn = node_stack[group - 1];
            int bnNode = bn.getAssignedNode();

            assert bnNode != BuildNode.NODE_UNASSIGNED;
            assert bn.getDepth() == NUMBER_BASE;

            group_end = index_stack[group - 1];
            int maxIndex = net.getMaxIndex();
            // Any net transition at an index without a matching child breaks the match.
            cur = 1;
            for (int pos = group; pos < group_end; ++pos) {
                while (cur < index_stack[pos]) {
                    if (net.transitionPresent(bnNode, cur)) {
                        return false;
                    }
                    ++cur;
                }
                //node present; check if the mapped node has the same "meaning"
                BuildNode child = node_stack[pos];
                int newChild = net.takeTransition(bnNode, index_stack[pos], -1);

                // Already mapped in this try, or outside the loop: the target must agree.
                if (child.getDepth() == NUMBER_BASE || child.isFinalized()) {
                    if (child.getAssignedNode() != newChild) {
                        return false;
                    }
                } else {
                    //Mark this node as being processed
                    child.setDepth(NUMBER_BASE);
                    //Prepare for recursion; we haven't been mangled before
                    child.setAssignedNode(newChild);
                }
                ++cur;
            }
            // Indices after the last child, up to getMaxIndex(), must be absent too.
            while (cur < maxIndex) {
                if (net.transitionPresent(bnNode, cur)) {
                    return false;
                }
                ++cur;
            }
        }
        //Level copy
        return true;
    }

    /**
     * Separate the classes of nodes in a strongly connected component until a fixpoint is reached.
     */
    private void separateClasses() {
        HashMap<MinimizerNode, MinimizerNode> map = new HashMap<MinimizerNode, MinimizerNode>(
                HASH_FACTOR * minimizerList.size() + 1, 1.0f / (float) HASH_FACTOR);

        // Partition refinement: each pass groups nodes whose transitions match under the current
        // classes. The first node of a group in list order becomes its representative.
        while (true) {
            boolean identical = true;

            for (final MinimizerNode m : minimizerList) {
                //Compute new equivalence class info
                MinimizerNode mOther = map.get(m);
                if (mOther == null) {
                    map.put(m, m);
                    mOther = m;
                }
                // Kept aside, because class_node must stay fixed during a pass while hashCode and
                // equals read it.
                m.new_class_node = mOther;

                if (identical && mOther != m.class_node) {
                    identical = false;
                }
            }

            // Fixpoint: no representative changed.
            if (identical) {
                break;
            }

            //Copy new equivalence class info over old
            for (final MinimizerNode m : minimizerList) {
                m.class_node = m.new_class_node;
            }
            // The keys were hashed under the old classes.
            map.clear();
        }
    }

    /**
     * A loop was found which needs to be added. We did not find that this loop is a level-offset copy of another net, so we will
     * examine it more closely.
     * 
     * The loop is minimized by partition refinement, and the minimal equivalence class representatives are added to the net.
     */
    private void minimizeAndIntegrateLoop(int NODE_START, int NODE_END) throws DLTException {
        //Step 1: Set up the initial equivalence classes:
        //        all nodes are in the same equivalence class
        minimizerList = new ArrayList<MinimizerNode>();

        // Each header's end plus one is the start of the next group.
        for (int node = NODE_START; node < NODE_END; node = index_stack[node - 1] + 1) {
            BuildNode bn = node_stack[node - 1];
            assert !bn.isFinalized();
            // Depth becomes the list position, so MinimizerNode can find a loop member's entry
            // from a link to it.
            bn.setDepth(minimizerList.size());
            // Undoes the tentative mapping left by tryLoopCopy, so loop members compare by class,
            // not by net node.
            bn.setAssignedNode(BuildNode.NODE_UNASSIGNED);

            MinimizerNode mn = new MinimizerNode(node);
            minimizerList.add(mn);
        }

        // Initially all nodes share the first node's class.
        MinimizerNode mOther = minimizerList.get(0);
        for (MinimizerNode m : minimizerList) {
            m.class_node = mOther;
        }

        separateClasses();

        //Step 2: Assign the non-class-representative nodes, the class rep. ones can be used
        //        for internal loop information propagation

        LoopReferenceCounter rcMgr = net.getReferences();

        // The first entry is the loop head. It is put first in every pass, so it is always its own
        // representative.
        BuildNode sccEntry = minimizerList.get(0).getNode();
        assert minimizerList.get(0).class_node == minimizerList.get(0);

        int refCount = 0;
        // List order matters: the head comes first and each representative precedes its members,
        // so sccEntry and the representatives are assigned before they are read.
        for (MinimizerNode m : minimizerList) {
            //Assign a node
            if (m == m.class_node) {
                // Only representatives get a net node, reserved to fit their transitions.
                int newNode = net.reserveFitForTrans(index_stack, m.node_pos, index_stack[m.node_pos - 1]);
                m.getNode().setAssignedNode(newNode);
                rcMgr.createSelfReference(newNode, sccEntry.getAssignedNode());
            } else {
                int otherNode = m.class_node.getNode().getAssignedNode();
                m.getNode().setAssignedNode(otherNode);
                ++refCount;
            }
        }
        //Now that we have assigned nodes for everything, we can add the loop into
        //the SCC structures.
        for (MinimizerNode m : minimizerList) {
            //We need only add the class representative nodes
            if (m == m.class_node) {
                // Added only after every member is assigned, since the transitions point at other
                // loop members.
                net.addSCCNode(m.getNode().getAssignedNode(), index_stack, node_stack, m.node_pos,
                        index_stack[m.node_pos - 1]);
            }
        }
    }

    /**
     * Tests if one of the SCC copies has the same "shape" as our passed SCC.
     * 
     * @param NODE_START
     *            start entry position in tables
     * @param NODE_END
     *            one after last entry in tables
     * @return true if a matching copy was found
     */
    private boolean findLoopCopy(int NODE_START, int NODE_END) {
        //Level copy offset of 0 must be tried first.
        if (tryLoopCopy(NODE_START, NODE_END, -1, 1)) {
            return true;
        }

        // Candidates found by the head's transitions; try i uses the depth mark -i.
        IntArray sccs = net.getSCCMatchCandidates(index_stack, node_stack, NODE_START,
                index_stack[NODE_START - 1]);

        if (sccs != null) {
            for (int i = 0, I = sccs.size(); i < I; ++i) {
                if (tryLoopCopy(NODE_START, NODE_END, sccs.get(i), -i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A loop was found which needs to be added
     */
    private void integrateLoop(int NODE_START, int NODE_END) throws DLTException {
        //Use a level-offset copy of an existing SCC if possible, else add an on-the-fly minimized version
        if (!findLoopCopy(NODE_START, NODE_END)) {
            minimizeAndIntegrateLoop(NODE_START, NODE_END);
        }

        //Now that the net has been fully processed, mark all nodes as finalized
        for (int node = NODE_START; node < NODE_END; node = index_stack[node - 1] + 1) {
            // DEPTH_FINALIZED stops these nodes from lowering any later minimum.
            BuildNode bn = node_stack[node - 1];
            assert bn.getAssignedNode() != BuildNode.NODE_UNASSIGNED;
            bn.setFinalized();
        }
    }

    /**
     * A subtree was found which needs to be added
     */
    private void integrateNonLooping(int NODE_START) throws DLTException {
        // Its children are finalized or assigned by now, so the node is added in one go.
        BuildNode tc = node_stack[NODE_START - 1];
        //Straight forward copy
        tc.setAssignedNode(net.addNode(index_stack, node_stack, NODE_START,
                index_stack[NODE_START - 1]));
        tc.setFinalized();
    }

    /* ============================================== Inner classes ====================================================== */

    /**
     * Private class: Node in minimizer. A class object is the equivalence class. Iff a class is its own representative, then it
     * will be used as the representative for all nodes of that class.
     */
    private class MinimizerNode {
        /**
         * Start of the node's children; its header is at node_pos - 1.
         */
        int node_pos; //the node
        MinimizerNode class_node; //The equivalence class node (may be the current one) - for Fixpoint search
        MinimizerNode new_class_node; //temp. storage for new eq. class

        MinimizerNode(int last_node_pos) {
            node_pos = last_node_pos;
        }

        BuildNode getNode() {
            return node_stack[node_pos - 1];
        }

        @Override
        public int hashCode() {
            int hash = 1;
            int NODE_END = index_stack[node_pos - 1];

            for (int cur = node_pos; cur < NODE_END; cur++) {
                int colno = node_stack[cur].getAssignedNode();
                int indexno = index_stack[cur];

                /* replace the node by it's node class - very important for differentiation of non-identical nodes.
                 */
                if (colno == BuildNode.NODE_UNASSIGNED) {
                    // A loop member is unassigned: use the negated position of its class
                    // representative, found via depth, so the hash follows the current partition.
                    colno = -minimizerList.get(node_stack[cur].getDepth()).class_node.node_pos;
                }

                hash = Utils.combineHash(hash, indexno, colno);
            }
            return (hash);
        }

        @Override
        public boolean equals(Object thatob) {
            MinimizerNode that = (MinimizerNode) thatob;
            final int this_start = node_pos;
            final int that_start = that.node_pos;

            // Same table position means the same node.
            if (this_start == that_start) {
                return true;
            }

            final int this_len = index_stack[this_start - 1] - this_start;

            if (index_stack[that_start - 1] - that_start != this_len) {
                return false;
            }
            for (int i = 0; i < this_len; ++i) {
                if (index_stack[this_start + i] != index_stack[that_start + i]) {
                    return false;
                }

                BuildNode this_val = node_stack[this_start + i];
                BuildNode that_val = node_stack[that_start + i];
                //Do we have a way to the same node?
                if (this_val != that_val) {
                    // Different objects still match if they have the same net node. If both are
                    // unassigned, both are loop members and are compared by class.
                    if (this_val.getAssignedNode() != that_val.getAssignedNode()) {
                        return false;
                    } else if (this_val.getAssignedNode() == BuildNode.NODE_UNASSIGNED) {
                        //If the node is unassigned, we have to consider the equivalence class instead
                        MinimizerNode this_class_node = minimizerList.get(this_val.getDepth());
                        MinimizerNode that_class_node = minimizerList.get(that_val.getDepth());
                        if (this_class_node.class_node != that_class_node.class_node) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public String toString() {
            return getNode().toString();
        }
    }
}
