/*
 * For each FieldQueryNode whose field is exactly "language", replaces the term with
 * LanguageNormalizer's result; all other nodes pass through untouched.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.normalizer.LanguageNormalizer;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public class NormalizeLanguageQueryNodeProcessor extends QueryNodeProcessorImpl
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
	 * Normalize the term of language fields
	 */
	public void processNode(QueryNode n) {
		if (n instanceof FieldQueryNode) {
			FieldQueryNode fn = (FieldQueryNode)n;
			// The match is case-sensitive and tolerates a null field because the literal is the
			// receiver; a field named "Language" is not normalized here.
			if ("language".equals(fn.getFieldAsString())) {
				fn.setTerm(LanguageNormalizer.normalize(fn.getTermAsString()));
			}
		}
	}
}
