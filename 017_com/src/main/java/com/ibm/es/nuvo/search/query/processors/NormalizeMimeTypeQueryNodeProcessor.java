/*
 * For each FieldQueryNode whose field is exactly "doctype", replaces the term with
 * MimetypeNormalizer's result, or with the lower-cased term when the normalizer returns null.
 * Other nodes are left unchanged.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.normalizer.MimetypeNormalizer;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public class NormalizeMimeTypeQueryNodeProcessor extends QueryNodeProcessorImpl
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
	 * Normalize the term of doctype fields
	 */
	public void processNode(QueryNode n) {
		if (n instanceof FieldQueryNode) {
			FieldQueryNode fn = (FieldQueryNode)n;
			if ("doctype".equals(fn.getFieldAsString())) {
				String temp = MimetypeNormalizer.normalize(fn.getTermAsString());
    				// A null from the normalizer falls back to the original term lower-cased with
    				// the default locale, e.g. "Text/HTML" becomes "text/html".
    				if (temp != null)
	    				fn.setTerm(temp);
		    		else
			    		fn.setTerm(fn.getTermAsString().toLowerCase());
			}
		}
	}
}
