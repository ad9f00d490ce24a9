/*
 * Rejects proximity searches on any field other than "_plain". Each node passed to processNode is
 * checked, and a ProximityQueryNode whose field differs from "_plain" (ignoring case) stops
 * processing with a QueryNodeParseException. Nodes of other types pass through untouched.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

public class ValidateSyntaxRestrictionsQueryNodeProcessor extends QueryNodeProcessorImpl {

  private static final String COPYRIGHT = "Acme Confidential " +
"OCO Source Materials " +
"Program Number: 5724-V36 " +
"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  @Override
  public void processNode(QueryNode node) throws QueryNodeParseException {
    if (node instanceof ProximityQueryNode)
    {
      ProximityQueryNode proximityNode = (ProximityQueryNode) node;
      String field = proximityNode.getFieldAsString();
      // equalsIgnoreCase returns false for a null argument, so a proximity node with no field is
      // rejected as well.
      if (!"_plain".equalsIgnoreCase(field)) { // proximity is only supported on the _plain field
        // The offending node is rendered back to query text and used twice: as a message argument
        // and as the exception's query string.
        String negativeQueryString = QueryNodeUtil.toQueryString(proximityNode);
        
        throw new QueryNodeParseException(new Message("S0242E.PROXIMITY_NOT_SUPPORTED",
            field,negativeQueryString), negativeQueryString);
      }
    }
  }

}
