/*
 * Rewrites prohibited clauses into NegatedQueryNode form, working bottom-up: children are
 * rewritten first, then the parent is checked. A NOT modifier whose parent is an OR node is
 * replaced by a NegatedQueryNode around its child, and a boolean node whose children are all NOT
 * modifiers has its first child swapped for a NegatedQueryNode. After this pass, process runs the
 * tree through each processor in processorQueue in order.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.NegatedQueryNode;
import com.ibm.es.nuvo.search.query.tree.OrQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NegatedBooleanRearrangeQueryNodeProcessor extends QueryNodeProcessorImpl 
{

	private static final String COPYRIGHT = 
	"Examplesoft Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Examplesoft Inc. 2006, 2008. " +
	"All Rights Reserved." +
	"" +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

    /**
     * Constructor
     */
    public NegatedBooleanRearrangeQueryNodeProcessor() {
        super();
    	preProcessTree = false;
    	postProcessTree = true;
    }

    /**
     * Moves ModifierQueryNode under or to a NegatedQueryNode node
     */
    public QueryNode process(QueryNode n) throws QueryNodeException {

    	// Rearrange boolean
    	QueryNode replaced_n = replaceIteration(n);
    	
        QueryNode q = replaced_n;
        // Each queued processor receives the previous one's result, so queue order decides the
        // order of rewriting.
        Iterator i = processorQueue.iterator();
        while (i.hasNext()) {
            QueryNodeProcessor p = (QueryNodeProcessor)i.next();
            q = p.process(q);
        }
        return q;
    }

	/**
	 * Virtual processNode implementation. Unused here.
	 */
	public void processNode(QueryNode n) throws QueryNodeException {
	}
	
	/**
	 * Recursive routine to replace all nodes
	 * @throws QueryNodeException
	 */
	protected QueryNode replaceIteration(QueryNode node)
		throws QueryNodeException
	{
		QueryNode replacement = node;
		
		List children = node.getChildren();
		if (children == null || children.size() <= 0)  // Leaf node
			replacement = replaceNode(node);
		else {
			// Modify children
			List replacedChildren = new ArrayList();
			Iterator it = children.iterator();
			while (it.hasNext()) {
				QueryNode child = (QueryNode)it.next();
				QueryNode replaced_child = replaceIteration(child);
				replacedChildren.add(replaced_child);
			}
			// Children are stored back before replaceNode runs on this node, so the all-NOT test
			// sees already rewritten children. E.g. in (NOT a OR NOT b) both children have become
			// NegatedQueryNodes, so the OR no longer counts as all-prohibited.
			node.set(replacedChildren);
			replacement = replaceNode(node);
		}
		return replacement;
	}

	/**
	 * Switches a NOT ModifierQueryNode under an OR to NegatedQueryNode, or,
	 * if all children of a boolean node are NOTs, replaces the first child
	 * with a NegatedQueryNode
	 */
	private QueryNode replaceNode(QueryNode n) {
		QueryNode replaced = n;
		if (n instanceof ModifierQueryNode) {
			ModifierQueryNode mqn = (ModifierQueryNode)n;
			// The parent is read before the parent's child list is rebuilt; the new
			// NegatedQueryNode returned from here is what gets stored in that list.
			QueryNode parent = mqn.getParent();
			if (parent instanceof OrQueryNode && mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NOT)
				replaced = new NegatedQueryNode(mqn.getChild());
		}
		else if (n instanceof BooleanQueryNode) {
			BooleanQueryNode bo = (BooleanQueryNode)n;
			// Unlike the modifier case, the boolean node itself is kept and returned; only its
			// first child changes, e.g. (NOT a AND NOT b) becomes (Negated(a) AND NOT b).
			if (isAllProhibited(bo)) {
				// The cast holds because isAllProhibited passed only if every child is a NOT
				// ModifierQueryNode; the first child is replaced through the list returned by
				// getChildren().
				ModifierQueryNode q = (ModifierQueryNode)bo.getChildren().get(0);
				QueryNode nextChild = q.getChild();
				bo.getChildren().set(0, new NegatedQueryNode(nextChild));
			}
		}
		return replaced;
	}

	/**
	 * Returns true if all components of a boolean node are NOTs
	 * @param bo
	 * @return true/false
	 */
	private boolean isAllProhibited(BooleanQueryNode bo) {
		// Starts true and drops to false at the first child that is not a ModifierQueryNode with
		// MOD_NOT, stopping the loop there.
		boolean allProhibited = true;
		List children = bo.getChildren();
		
		for (Iterator it = children.iterator(); it.hasNext(); ) {
			QueryNode node = (QueryNode)it.next();
			if (node instanceof ModifierQueryNode) {
				ModifierQueryNode mod = (ModifierQueryNode)node;
				if (mod.getModifier() != ModifierQueryNode.Modifier.MOD_NOT) {
					allProhibited = false;
					break;
				}
			}
			else {
				allProhibited = false;
				break;
			}
		}
		return allProhibited;
	}
}
