/*
 * Builds the top-level rewriting chain and runs it. The constructor queues processors using the
 * parser's query configuration, parsed query and flags. Its own process override threads the tree
 * through each queued processor in turn, giving each the result of the previous one, and returns
 * the last result. processNode does nothing.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public class EDAQueryNodeProcessor extends QueryNodeProcessorImpl {

	private final static String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public EDAQueryNodeProcessor(LinguisticQueryParser linguisticQueryParser) {		
		addProcessor(new EDALevel1QueryNodeProcessor(linguisticQueryParser.getQueryConfig()));
		// Proximity scoring is queued only when the parser enables it. Otherwise the chain has one
		// processor fewer.
		if (linguisticQueryParser.isProximityScoringEnabled()) 
			addProcessor(new ProximityScoreQueryNodeProcessor(linguisticQueryParser.getQueryConfig().fieldConfig));
		
		addProcessor(new CollectFieldsUsedQueryNodeProcessor(linguisticQueryParser.getParsedQuery()));
		addProcessor(new TokenizationQueryNodeProcessor(linguisticQueryParser.getQueryConfig()));
		addProcessor(new RemoveNoTokenFoundQueryNodeProcessor());
		addProcessor(new HandleSingleTermQueryNodeProcessor());
		addProcessor(new NegatedBooleanRearrangeQueryNodeProcessor());
		addProcessor(new NormalizeType2QueryNodeProcessor(linguisticQueryParser.getQueryConfig()));
		addProcessor(new Lucene23QueryNodeProcessor(linguisticQueryParser));
	}
	
	@Override
	public QueryNode process(QueryNode queryTree) throws QueryNodeException {
		QueryNode qnode = queryTree;
		
		// Each processor receives the tree returned by the one before it. A processor that
		// replaces the root, as single-term wrapping does, therefore changes the root that every
		// later processor sees.
		for (QueryNodeProcessor processor : processorQueue) {
			qnode = processor.process(qnode);
		}
		return qnode;
	}

	@Override
	public void processNode(QueryNode queryTree) {
		return; // no op
	}
	
}
