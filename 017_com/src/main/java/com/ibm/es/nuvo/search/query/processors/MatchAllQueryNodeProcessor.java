/*
 * Rewrites a query tree so that each leaf wildcard node with field "*" and term "*" becomes a
 * MatchAllQueryNode, then passes the rewritten tree through each processor in the inherited
 * processorQueue in order. replaceIteration recurses depth-first; inner nodes keep their identity
 * and only get their child lists rebuilt, while a root that is itself such a leaf is replaced
 * outright. processNode does nothing and is not called by process.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.tree.MatchAllQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;
import com.ibm.es.nuvo.search.query.tree.WildcardQueryNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchAllQueryNodeProcessor extends QueryNodeProcessorImpl 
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
    public MatchAllQueryNodeProcessor() {
        super();
    	preProcessTree = false;
    	postProcessTree = true;
    }

    /**
     * Replaces star star term with MatchAllQueryNode.
     */
    public QueryNode process(QueryNode n) throws QueryNodeException {

    	// First replace all-matching nodes
    	QueryNode replaced_n = replaceIteration(n);
    	
        QueryNode q = replaced_n;
        // Each queued processor receives the previous one's result, so the queue order is the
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
		// Only leaves are tested; inner nodes never go through replaceNode, so a wildcard node
		// with children would stay as it is.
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
			// The rebuilt list keeps the original child order, and the inner node itself is
			// returned unchanged.
			node.set(replacedChildren);
		}
		return replacement;
	}

	/**
	 * Replaces wildcard *:* with MatchAll node
	 * @param n
	 * @return Possibly replaced tree
	 */
	private QueryNode replaceNode(QueryNode n) {
		QueryNode replaced = n;
		if (n instanceof WildcardQueryNode) {
			WildcardQueryNode wqn = (WildcardQueryNode)n;
			String fs = wqn.getFieldAsString();
			String ts = wqn.getTermAsString();
			// Both must be exactly "*"; e.g. field "*" with term "foo*" stays a wildcard node.
			// Putting the literal first also tolerates a null field or term.
			if ("*".equals(fs) && "*".equals(ts))
				replaced = new MatchAllQueryNode();
		}
		return replaced;
	}
}
