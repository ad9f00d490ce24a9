/*
 * Rewrites the term of each FieldQueryNode that has one by passing it through a new
 * NormalizedStringBufferType1 and storing the buffer's string form. Nodes of other types and field
 * nodes with a null term are left as they are.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public class NormalizeType1QueryNodeProcessor extends QueryNodeProcessorImpl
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
	 * Normalize Type 1
	 */
	public void processNode(QueryNode n) {
		if (n instanceof FieldQueryNode) {
			FieldQueryNode fn = (FieldQueryNode)n;
			// Null terms are skipped, so such nodes keep no term instead of receiving a normalized
			// one.
			if (fn.getTerm() != null) {
				NormalizedStringBufferType1 nsbt1 =
            		new NormalizedStringBufferType1();
				// A new buffer is built for each node, so earlier terms never leak into this
				// result.
				String norm_term = nsbt1.append(fn.getTerm())
					.toString();

		    		fn.setTerm(norm_term);
			}
		}
	}
}
