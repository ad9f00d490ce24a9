package com.ibm.es.nuvo.search.query.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A processor that visits every node with processNode, before its children (preProcessTree) and/or
 * after them (postProcessTree), and then hands the tree to the processors queued behind it.
 */
public abstract class QueryNodeProcessorImpl implements QueryNodeProcessor {

	protected boolean preProcessTree = true;

	protected boolean postProcessTree = false;

	protected List<QueryNodeProcessor> processorQueue = new ArrayList<QueryNodeProcessor>();

	public QueryNode process(QueryNode queryTree) throws QueryNodeException {
		processIteration(queryTree);
		QueryNode result = queryTree;
		for (QueryNodeProcessor processor : processorQueue) {
			result = processor.process(result);
		}
		return result;
	}

	private void processIteration(QueryNode node) throws QueryNodeException {
		if (preProcessTree) {
			processNode(node);
		}
		List<QueryNode> children = node.getChildren();
		if (children != null) {
			for (QueryNode child : new ArrayList<QueryNode>(children)) {
				processIteration(child);
			}
		}
		if (postProcessTree) {
			processNode(node);
		}
	}

	/** Queues a processor that runs on the tree after this one. */
	public void addProcessor(QueryNodeProcessor processor) {
		processorQueue.add(processor);
	}

	public abstract void processNode(QueryNode node) throws QueryNodeException;
}
