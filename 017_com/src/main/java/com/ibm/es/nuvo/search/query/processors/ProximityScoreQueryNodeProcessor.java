/*
 * Tags each non-empty BooleanQueryNode with the runs of adjacent child terms that share one field.
 * processNode hands each boolean node to findLexicalAffinities, which walks the children once. It
 * keeps the last eligible term in prevTerm and the open run in groupedTerm, and a run closes when
 * a child is not eligible or names another field. The result, a list of groups of
 * ProximityTermWrapper, is stored under PROXIMITY_SCORE_TAGID only when at least one group of two
 * or more terms was found.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.ProximityTermWrapper;
import com.ibm.es.nuvo.search.query.QueryFieldConfiguration;
import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.util.ArrayList;
import java.util.List;

public class ProximityScoreQueryNodeProcessor extends QueryNodeProcessorImpl {
  
  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials" +
  " Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of its " +
  "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  public static final String PROXIMITY_SCORE_TAGID = "PROXIMITY_SCORE"; //$NON-NLS-1$

  QueryFieldConfiguration fieldConfig = null;

  /**
   * The field configuration decides which terms may join a group: terms in filter fields and in
   * untokenized fields are left out.
   */
  public ProximityScoreQueryNodeProcessor(QueryFieldConfiguration fieldConfig) {
    this.fieldConfig = fieldConfig;
    preProcessTree = false;
    postProcessTree = true;
  }

  @Override
  public void processNode(QueryNode node) throws QueryNodeException {
    if (node instanceof BooleanQueryNode){
      // skip empty boolean queries
      if (node.getChildren() == null || node.getChildren().size()==0)
        return;
      List<List<ProximityTermWrapper>> lexicalAffinityTerms = findLexicalAffinities((BooleanQueryNode)node);
      if (lexicalAffinityTerms != null) {
        node.setTag(PROXIMITY_SCORE_TAGID, lexicalAffinityTerms);       
      }
    }
  }
  
  private List<List<ProximityTermWrapper>> findLexicalAffinities(BooleanQueryNode node) {
    List<List<ProximityTermWrapper>> result = null;
    List<ProximityTermWrapper> groupedTerm = null;
    FieldQueryNode prevTerm = null;
    boolean prevAutoQuoted = false;
    boolean prevRequired = false;
    // Example: children a:x, a:y, b:z, a:w give [[x, y]]. x and y open a group, z closes it and
    // starts a new run, and w then closes z's run, which is dropped because it is a single term; w
    // alone is left at the end.
    for (int i=0; i<node.getChildren().size();i++) {
      FieldQueryNode nextTerm = null;
      boolean nextAutoQuoted = false;
      boolean nextRequired = false;
      QueryNode childNode = node.getChildren().get(i);
      ModifierQueryNode.Modifier nextModifier=null;
      // The modifier is unwrapped so that a modified term can still join a group, while a NOT term
      // is rejected below and so ends the current run.
      if (childNode instanceof ModifierQueryNode) {
        nextModifier = ((ModifierQueryNode)childNode).getModifier();
        childNode = ((ModifierQueryNode)childNode).getChild();
      }
      if ((nextModifier != ModifierQueryNode.Modifier.MOD_NOT) && (childNode instanceof FieldQueryNode)) {
        FieldQueryNode nextFieldNode = (FieldQueryNode) childNode;
        List<TermQueryNode> nextTerms = nextFieldNode.getTerms();
        // Only a field node that produced exactly one term qualifies. A wildcard term, a filter
        // field or an untokenized field leaves nextTerm null, which also ends the run.
        if (nextTerms.size()==1) {
          TermQueryNode lemmatizedTermNode = nextTerms.get(0);
          boolean trueWildCard = QueryNodeUtil.containsWildCards( nextFieldNode.getTerm() );
          boolean isModified = (nextModifier != null);
          boolean isAutoQuoted = lemmatizedTermNode.isAutoQuote();
          if (!trueWildCard && !isFilterTerm(nextFieldNode) && !isExactTerm(nextFieldNode)) {
            nextTerm = nextFieldNode;
            nextAutoQuoted = isAutoQuoted;
            // A term that is not auto-quoted is always required. An auto-quoted term is required
            // only when it carries a modifier, which cannot be NOT at this point.
            nextRequired = !isAutoQuoted || isModified; 
          }
        }
      }
      
      // The run ends on a non-eligible child or on a change of field. A pending group is saved,
      // and prevTerm is reset so the current term can start a fresh run below.
      if ((prevTerm!=null) && (nextTerm==null ||  !prevTerm.getFieldAsString().equals(nextTerm.getFieldAsString()))) {
        // the current group ends here; a single term without a group is dropped
        if (groupedTerm!=null) {
          if (result==null)
            result = new ArrayList<List<ProximityTermWrapper>>();
          result.add(groupedTerm);
          groupedTerm = null;
        }
        prevTerm = null;
      }
      if (nextTerm!=null) {
        if (prevTerm==null) {
          prevTerm = nextTerm;
          prevAutoQuoted = nextAutoQuoted;
          prevRequired = nextRequired;
        } else {
          if (groupedTerm==null) {
            // just discovered lexical affinity group.
            groupedTerm = new ArrayList<ProximityTermWrapper>();
            groupedTerm.add(new ProximityTermWrapper(prevTerm, prevAutoQuoted, prevRequired));
          }
          groupedTerm.add(new ProximityTermWrapper(nextTerm, nextAutoQuoted, nextRequired));
        }
      }
    }
    // The last group is still open when the loop ends, so it is flushed here. result stays null
    // when no group formed, and processNode then sets no tag.
    if (groupedTerm!=null) {
      if (result==null)
        result = new ArrayList<List<ProximityTermWrapper>>();
      result.add(groupedTerm);
    }
    return result;
  }

  private boolean isFilterTerm(FieldQueryNode termNode) {
    return (fieldConfig.isFilter(termNode.getFieldAsString()));
  }
  private boolean isExactTerm(FieldQueryNode termNode) {
    return (!fieldConfig.isTokenized(termNode.getFieldAsString()));
  }
  
  
}
