/*
 * Builds the first stage of query rewriting as a fixed list of child processors passed the same
 * query configuration where they need it. The children cover default field reset, syntax and
 * wildcard checks, modifiers, field name normalisation, date ranges, match-all handling, facet and
 * email rewriting, and type, language and MIME type normalisation. processNode itself does
 * nothing, so all of this processor's work comes from its children.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.QueryNode;

public class EDALevel1QueryNodeProcessor extends
		DiscoveryQueryNodeProcessor {

	private final static String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public EDALevel1QueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {	
		super(queryConfig);
		// Children are queued in the order of these calls. Changing the order changes which
		// rewritten tree each child receives, wherever the queue is walked in order.
		addProcessor(new ResetFieldDefaultValueQueryNodeProcessor());
		addProcessor(new ValidateSyntaxRestrictionsQueryNodeProcessor());

		addProcessor(new ModifierQueryNodeProcessor());
		addProcessor(new NormalizeFieldNameQueryNodeProcessor());
		addProcessor(new DateRangeQueryNodeProcessor());
		addProcessor(new MatchAllQueryNodeProcessor());
		addProcessor(new FacetDetectionQueryNodeProcessor(queryConfig));
		addProcessor(new EmailQueryNodeProcessor(queryConfig));
		addProcessor(new ValidateWilcardsQueryNodeProcessor(queryConfig));
		addProcessor(new NormalizeType1QueryNodeProcessor());
		addProcessor(new NormalizeLanguageQueryNodeProcessor());
		addProcessor(new NormalizeMimeTypeQueryNodeProcessor());
	}
	
	@Override
	public void processNode(QueryNode queryTree) {
		return; // no op
	}

}
