/*
 * Builds and edits a SIAPI query tree for refining searches. getTreeBuilder seeds a builder with
 * the original query text. addRefinedQuery then adds a refinement with AND or OR under either a
 * node chosen in the UI or the root. addOptionQueryNode replaces the option subtree, using
 * removeNode to detach the previous one first.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.search.query.builders.SiapiQueryTreeBuilder;
import com.ibm.es.oze.search.query.builders.SiapiQueryTreeBuilder.Operator;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.facets.FacetedSearchable;
import com.ibm.siapi.search.facets.FacetsFactory;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.lucene.queryParser.core.QueryNodeParseException;
import org.apache.lucene.queryParser.core.nodes.QueryNode;

public class QueryTreeUtil {
	
	public static SiapiQueryTreeBuilder getTreeBuilder(Query queryOption, FacetsFactory facetsFactory, Searchable searchable) throws SiapiException, QueryNodeParseException {
		// The searchable must be a FacetedSearchable or this cast throws ClassCastException.
		SiapiQueryTreeBuilder treeBuilder = new SiapiQueryTreeBuilder(facetsFactory, (FacetedSearchable)searchable);
		// The initial query text is added with a null parent and AND, before any refinement is
		// attached.
		treeBuilder.addNode(null, Operator.AND, queryOption.getText());
		return treeBuilder;
	}
	
	public static QueryNode addRefinedQuery(HttpServletRequest request, SiapiQueryTreeBuilder treeBuilder, SiapiHelper helper, String refinedQueryString, String optionQueryString) throws SiapiException, QueryNodeParseException {
		QueryNode rootNode = treeBuilder.getRootNode();
		if ( refinedQueryString!= null && refinedQueryString.length()!=0) {
			Operator ope = getOperator(request);
			TreeToJson treeJson = new TreeToJson( rootNode, treeBuilder, request.getLocale(), helper );
			// When the request names a selected node, its number is parsed and resolved through a
			// TreeToJson built over the current root; a non-numeric value throws
			// NumberFormatException.
			if ( request.getParameter("queryTreeSelectionId") !=  null ) {
				return treeBuilder.addNode(treeJson.getNodeById(Integer.parseInt(request.getParameter("queryTreeSelectionId"))), ope, refinedQueryString); 
			} else {
				return treeBuilder.addNode(treeBuilder.getRootNode(), ope, refinedQueryString);
			}
		}
		// A null or empty refinement leaves the tree unchanged and returns null.
		return null;
	}

	public static QueryNode addOptionQueryNode(HttpServletRequest request, SiapiQueryTreeBuilder treeBuilder, String optionQueryString, QueryNode existingOptionNode) throws SiapiException, QueryNodeParseException {
		// Removing the old option node first keeps at most one option subtree in the tree.
		if ( existingOptionNode!= null ) {
			removeNode( treeBuilder, existingOptionNode);
		}
		QueryNode optionNode = null;
		if (optionQueryString != null && optionQueryString.length() != 0) {
			optionNode = treeBuilder.addNode(treeBuilder.getRootNode( ), Operator.AND, optionQueryString);
		}
		return optionNode;
	}
	
	public static void removeNode(SiapiQueryTreeBuilder treeBuilder, QueryNode optionNode) throws SiapiException {
		// A parentless node is the root itself, so its children are removed one by one rather than
		// the node.
		if ( optionNode.getParent() == null ) {
			List<QueryNode> childList = optionNode.getChildren();
			if ( childList != null ) {
				for (QueryNode child : childList) {
					treeBuilder.removeNode(child);
				}
			}
		} else {
			treeBuilder.removeNode(optionNode);
		}
	}
	
	private static Operator getOperator(HttpServletRequest request) {
		Operator ope = Operator.AND;
		if ( request.getParameter("operator") != null ) {
			// Only the exact value "OR" switches the operator; a missing or any other value keeps
			// AND.
			if ( request.getParameter("operator").equals("OR") ) {
				ope = Operator.OR;
			}
		}
		return ope;
	}
	
	
}
