/*
 * Fills in the default field name _plain on each visited FieldQueryNode or ProximityQueryNode
 * whose field is null. Nodes that already name a field, and all other node types, are left
 * untouched.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public class ResetFieldDefaultValueQueryNodeProcessor  extends QueryNodeProcessorImpl {

  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials" +
  " Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of its " +
  "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * We overwrite the field if it's empty with the value of DEFAULT_FIELD_NAME
   */
  protected static String DEFAULT_FIELD_NAME = "_plain"; //$NON-NLS-1$

  @Override
  public void processNode(QueryNode node) {
    // The two checks are separate ifs rather than else-if, so a node matching both types is
    // handled by each. Only a null field is replaced.
    if (node instanceof FieldQueryNode) {
      FieldQueryNode fieldNode = (FieldQueryNode) node;
      if (fieldNode.getField()==null) {
        fieldNode.setField(DEFAULT_FIELD_NAME);
      }
    } 
    if (node instanceof ProximityQueryNode) {
      ProximityQueryNode proxyNode = (ProximityQueryNode) node;
      if (proxyNode.getField()==null) {
        proxyNode.setField(DEFAULT_FIELD_NAME);
      }
    }
  }

}
