package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.FacetRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is derived from DiscoveryQueryNodeProcessor, and normalizes the values
 * contained in FieldQueryNode objects.
 *
 */
public class NormalizeType2QueryNodeProcessor extends DiscoveryQueryNodeProcessor {

  /** Copyright notice */
  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials" +
		  " Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." +
		  "The source code for this program is not published or otherwise divested of its " +
		  "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  /**
   * Constructor for the NormalizeType2QueryNodeProcessor class.
   *
   * @param queryConfig query configuration
   */
  protected NormalizeType2QueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {
    super(queryConfig);
  }

  /**
   * Call-back for the core post-order traversal and visitation routine. This
   * method call-back is used to determine the type of visited QueryNode, and
   * normalizes values accordingly, as follows.
   * {@link FieldQueryNode} normalizes the term, unless the field is not tokenized and case sensitive
   * {@link TermQueryNode} normalizes the text and the lemmas
   * {@link FacetRefineQueryNode} lowercases the node if its facet is indexed in lower case
   */
  @Override
  public void processNode( QueryNode node ) {
    // A term is normalized unless its field is both untokenized and case sensitive; untokenized
    // case-insensitive fields are normalized as well.
    if ( node instanceof FieldQueryNode ) {
      FieldQueryNode fieldnode = (FieldQueryNode)node;
      if ( isTokenized( fieldnode ) == false ) {
        if ( queryConfig.fieldConfig.isCaseSensitive( fieldnode.getFieldAsString() ) == false )
          fieldnode.setTerm( new NormalizedStringBufferType2().append( fieldnode.getTermAsString() ).toString() );
      }
      else fieldnode.setTerm( new NormalizedStringBufferType2().append( fieldnode.getTermAsString() ).toString() );
    }
    else if ( node instanceof TermQueryNode ) {
      TermQueryNode termnode = (TermQueryNode)node;
      termnode.setText( new NormalizedStringBufferType2().append( termnode.getTextAsString() ).toString() );
      // A null lemma list stays null instead of becoming an empty list.
      List<String> lemmas = termnode.getLemmas();
      if ( lemmas != null ) {
        // The lemmas are normalized into a new list in the same order, which replaces the one on
        // the node.
        List<String> normalizedLemmas = new ArrayList<String>();
        for ( String lemma : lemmas ) 
          normalizedLemmas.add( new NormalizedStringBufferType2().append( lemma ).toString() );
        termnode.setLemmas( normalizedLemmas );
      }
    }
    else if ( node instanceof FacetRefineQueryNode ) {
      FacetRefineQueryNode facetRefineQueryNode = (FacetRefineQueryNode)node;
      // The facet is looked up by its root path. A missing configuration or definition leaves the
      // node unchanged.
      FacetConfiguration facetConfiguration = queryConfig.options.getCollectionConfig().getFacetConfiguration();
      if ( facetConfiguration != null ) {
        FacetConfiguration.FacetDefinition facetDefinition = facetConfiguration.getFacetDefinition( facetRefineQueryNode.getRootPath().toString() );
        // The value is lowercased only when the facet is indexed in lower case, so the refinement
        // matches the indexed form.
        if ( facetDefinition != null && facetDefinition.isIndexedLowerCase() ) {
          facetRefineQueryNode.toLowerCase();
        }
      }
    }
  }
}
