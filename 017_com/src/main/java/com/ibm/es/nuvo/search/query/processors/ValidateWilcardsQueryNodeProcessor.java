/*
 * Rejects wildcard terms in places where they are not allowed, in the tree pass after the query
 * has been parsed. processNode branches on the node type. Field terms, flag refinements, facet
 * refinements and the field children of proximity nodes are each tested with a QueryNodeUtil
 * wildcard check. The first violation throws QueryNodeParseException with a message key and the
 * offending text, and other node types pass through. The queryConfig passed to the constructor is
 * kept by the superclass, and its collection config decides which fields count as email fields.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.EmailFields;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.FacetRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.FlagRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.MatchAllQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.util.Iterator;
import java.util.List;

public class ValidateWilcardsQueryNodeProcessor extends DiscoveryQueryNodeProcessor {

  private static final String COPYRIGHT = "Acme Confidential " +
"OCO Source Materials " +
"Program Number: 5724-V36 " +
"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public ValidateWilcardsQueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {
    super(queryConfig);
    // These inherited flags choose the tree pass: this processor runs only in the post-processing
    // pass, not the pre-processing one.
    preProcessTree = false;
    postProcessTree = true;
  }

  @Override
  public void processNode(QueryNode node) throws QueryNodeException {
    if (node instanceof FieldQueryNode) {
      FieldQueryNode fieldNode = (FieldQueryNode) node;
      // Because this return comes before every check, a term with no field is accepted even if it
      // is nothing but wildcards.
      if (fieldNode.getField() == null)  return;//can't be any wildcards in empty field node
      String field = fieldNode.getFieldAsString();
      CharSequence sequence = fieldNode.getTerm();
      // A term made only of wildcards, such as "*", is rejected on every field, except when the
      // node is a MatchAllQueryNode. On "_plain" a separate message key is used that leaves out
      // the field name.
      if (QueryNodeUtil.containsOnlyWildCards(sequence) && !(node instanceof MatchAllQueryNode)) {
          // fire an error
          if ("_plain".equalsIgnoreCase(field)) {
            throw new QueryNodeParseException(new Message("S0241E.WILDCARD_NOT_SUPPORTED",
                fieldNode.getTerm()), fieldNode.getTermAsString());
          }        
          throw new QueryNodeParseException(new Message("S0235E.WILDCARD_NOT_SUPPORTED",
                field, fieldNode.getTerm()), fieldNode.getTermAsString());
      }
      
      //Validate wild cards on eDiscovery fields
      if (isEDiscoveryField(field)) {
        if ("flags".equals(field)) {   
          if (QueryNodeUtil.containsWildCards(fieldNode.getTerm())) {
              // fire an error
              throw new QueryNodeParseException(new Message("S0235E.WILDCARD_NOT_SUPPORTED",
                  field, fieldNode.getTerm()), fieldNode.getTermAsString());
          }
        } else {
          if (!EmailFields.isEmailFieldName(field,queryConfig.options.getCollectionConfig())) { //email fields may contain wildcards
            if (QueryNodeUtil.containsWildCards(fieldNode.getTerm())) {
              // fire an error
              throw new QueryNodeParseException(new Message("S0235E.WILDCARD_NOT_SUPPORTED",
                  field, fieldNode.getTerm()), fieldNode.getTermAsString());
            }          
          }
        }
      }

    } else if (node instanceof FlagRefineQueryNode) {
      // Flag refinements are checked with the non-tokenized wildcard test, and the message always
      // names the field "flags". Excludes are checked before includes, so when both lists are bad,
      // the exclude error is the one reported.
      FlagRefineQueryNode flagNode = (FlagRefineQueryNode) node;
      List<CharSequence> sequences = flagNode.getExcludes();
      for (Iterator<CharSequence> iterator = sequences.iterator(); iterator.hasNext();) {
        CharSequence sequence = iterator.next();
        if (QueryNodeUtil.containsWildCardsNonTokenized(sequence)) {
          // fire an error
          throw new QueryNodeParseException(new Message("S0235E.WILDCARD_NOT_SUPPORTED",
              "flags", sequence), sequence.toString());
        }
      }
      sequences = flagNode.getIncludes();
      for (Iterator<CharSequence> iterator = sequences.iterator(); iterator.hasNext();) {
        CharSequence sequence = iterator.next();
        if (QueryNodeUtil.containsWildCardsNonTokenized(sequence)) {
          // fire an error
          throw new QueryNodeParseException(new Message("S0235E.WILDCARD_NOT_SUPPORTED",
              "flags", sequence), sequence.toString());
        }
      }
    } else if (node instanceof FacetRefineQueryNode) {
      FacetRefineQueryNode facetNode = (FacetRefineQueryNode) node;
      // A facet refinement without a root path skips all checks. Otherwise the root path text
      // serves as the field name in the message.
      if (facetNode.getRootPath() == null)  return;
      String field = facetNode.getRootPath().toString();

      List<CharSequence> sequences = facetNode.getExcludes();
      for (Iterator<CharSequence> iterator = sequences.iterator(); iterator.hasNext();) {
        CharSequence sequence = iterator.next();
        if (QueryNodeUtil.containsWildCards(sequence)) {
          // fire an error
          throw new QueryNodeParseException(new Message("S0235E.WILDCARD_NOT_SUPPORTED",
              field, sequence), sequence.toString());
        }
      }
      sequences = facetNode.getIncludes();
      for (Iterator<CharSequence> iterator = sequences.iterator(); iterator.hasNext();) {
        CharSequence sequence = iterator.next();
        if (QueryNodeUtil.containsWildCards(sequence)) {
          // fire an error
          throw new QueryNodeParseException(new Message("S0235E.WILDCARD_NOT_SUPPORTED",
              field, sequence), sequence.toString());
        }
      }
    } else if (node instanceof ProximityQueryNode) {
      // Only direct children that are FieldQueryNode instances are inspected here. Any wildcard in
      // them is rejected with the proximity-specific key, whatever their field.
      List<QueryNode> children = ((ProximityQueryNode) node).getChildren();
      for (QueryNode child : children) {
        if (child instanceof FieldQueryNode) {
          FieldQueryNode fieldNode = (FieldQueryNode) child;
          CharSequence sequence = fieldNode.getTerm();
          if (QueryNodeUtil.containsWildCards(sequence)) {
            // fire an error
            throw new QueryNodeParseException(new Message("S0243E.PROXIMITY_WILDCARD_NOT_SUPPORTED",
                fieldNode.getTermAsString()), fieldNode.getTermAsString());
            }
        }
      }
    }
  }

}
