/*
 * Normalizes the field name of each FieldQueryNode it is given, by first running the name through
 * a NormalizedStringBufferType1 and then through FieldNormalizer. Nodes of other types, and field
 * nodes without a field, are left unchanged.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.normalizer.FieldNormalizer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public class NormalizeFieldNameQueryNodeProcessor extends QueryNodeProcessorImpl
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
	 * Normalize field name
	 */
	public void processNode(QueryNode n) {
		if (n instanceof FieldQueryNode) {
			FieldQueryNode fn = (FieldQueryNode)n;
			// Nodes with no field are skipped, so only an existing name is rewritten.
			if (fn.getField() != null) {
				// A fresh buffer per node, so text from one node never carries into the next; its
				// string form is what FieldNormalizer receives.
				NormalizedStringBufferType1 nsbt1 = new NormalizedStringBufferType1();
				fn.setField(
					FieldNormalizer.normalize(
            				nsbt1.append(fn.getField())
						.toString()
					)
				);
			}
		}
	}
}
