/*
 * Serves the query tree panel by dispatching on the "action" parameter. One path renders the
 * session's stored query tree as JSON; the other removes one node from that tree and runs the
 * search again. Both paths read the RefineTreeObject kept in the session under "queryTreeObject".
 * loadQueryTree only reads it, while removeTreeNode changes its tree builder in place, so a later
 * load shows the reduced tree. Failures are collected in an ESExceptionHandler and written as an
 * error JSON response rather than thrown to the container.
 */
package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.search.query.builders.SiapiQueryTreeBuilder;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.SearchResultsBean;
import com.ibm.es.oze.searchui.query.QueryTreeUtil;
import com.ibm.es.oze.searchui.query.RefineTreeObject;
import com.ibm.es.oze.searchui.query.SearchCriteriaBean;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.query.TreeToJson;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.ResultSet;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.lucene.queryParser.core.nodes.BooleanQueryNode;
import org.apache.lucene.queryParser.core.nodes.GroupQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;

/**
 * <p>Handles query tree panel related requests</p> 
 */
public class QueryTreeAction extends HttpServlet
{
    private Logger logger = LogUtil.getLogger(QueryTreeAction.class.getName());
    
    /**
     * GET requests take exactly the same path as POST, so both methods accept the same parameters.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    { doPost(request, response); }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
    {
        logger.finest(ActionUtil.requestParamsToString(request));
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {   
        	// The session check runs before dispatch; if it throws, the catch below handles it and
        	// no action method is called.
        	SessionUtil.validateSession(request, exceptionHandler);
            String action = request.getParameter("action");
            
            // Action names are compared case-insensitively; a missing or unknown action matches no
            // branch, and nothing is written unless an error was recorded.
            if ("loadQueryTree".equalsIgnoreCase(action))
            {
                loadQueryTree(request, response);
            }
            else if ("removeTreeNode".equalsIgnoreCase(action))
            {
                removeTreeNode(request, response);
            }
        }
        catch (Exception e)
        {
        	// A thrown ESExceptionHandler is not pushed onto this handler, so only other exception
        	// types add the general error message here.
        	if(!(e instanceof ESExceptionHandler))
        		exceptionHandler.push(e, "errors.general.exceptions");
        }
        // Each action method writes its own error response from its own handler; this one covers
        // only failures raised during session validation and dispatch.
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }
    
    /**
     * <p>This method returns a JsonString of the query text tree</p> 
     */
    public void loadQueryTree(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        logger.info("QueryTreeAction::loadQueryTree - begin");
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        
        try
        {
            // With no tree object in the session, the response body is an empty string rather than
            // an error.
            RefineTreeObject treeObj = (RefineTreeObject)SessionUtil.getSessionAttribute(request, "queryTreeObject");
            if (treeObj != null)
            {
                SiapiQueryTreeBuilder treeBuilder = treeObj.getTreeBuilder();
                QueryNode optionNode	= treeObj.getOptionNode();
                TreeToJson treeJson = new TreeToJson(treeBuilder.getRootNode(), treeBuilder, optionNode, request.getLocale(), ActionUtil.getSiapiHelper(request));
                // The instanceId is the builder's hash code, which identifies which builder
                // instance produced this tree.
                String json = "{'text': " + treeJson.getJsonString() +
						",'leafCount':" + treeJson.getLeafCount() +
						",'instanceId':" + treeBuilder.hashCode() + "}";
                ActionUtil.writeResponseJson(response, json);
            }
            else 
            	ActionUtil.writeResponseJson(response, "");
        }
        catch (Exception e)
        {
        	exceptionHandler.push(e, "errors.loadQueryTree.exception");
        }
        
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }

    /**
     * Remove a node or parameter from tree and run the search again
     * @param request
     * @param response
     * @throws Exception
     */
    public void removeTreeNode(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
            QueryNode rootNode = null;
            		
            SiapiQueryTreeBuilder treeBuilder = null;
            QueryNode newRootNode = null;

            // If the session holds no tree object, no search runs, nothing is written and no error
            // is recorded.
            if (SessionUtil.getSessionAttribute(request, "queryTreeObject") != null)
            {
                RefineTreeObject treeObj = (RefineTreeObject)SessionUtil.getSessionAttribute(request, "queryTreeObject");
                treeBuilder = treeObj.getTreeBuilder();
                QueryNode optionNode    = treeObj.getOptionNode();

                if (treeBuilder != null)
                {
                	// When an option node is present, it is taken out of the tree before the
                	// requested node is deleted.
                	if (optionNode != null)
                        QueryTreeUtil.removeNode(treeBuilder, optionNode);

                	int deleteId = -1;
					
					rootNode = treeBuilder.getRootNode();
                    // deleteId must parse as an int; a missing or non-numeric value throws
                    // NumberFormatException, which is reported as a general error.
                    deleteId = Integer.parseInt(request.getParameter("deleteId"));
                    // The id sent by the client is resolved to a node through a TreeToJson built
                    // over the current root and builder.
                    TreeToJson treeJson = new TreeToJson();
                    treeJson.setNode(rootNode);
                    treeJson.setTreeBuilder(treeBuilder);
                    treeBuilder.removeNode(treeJson.getNodeById(deleteId));                        
                    // reset root node
	                if ( (( treeBuilder.getRootNode() instanceof BooleanQueryNode)
		                    && (treeBuilder.getRootNode().getChildren().size() == 1))
		            	|| ((treeBuilder.getRootNode() instanceof GroupQueryNode)
		            			&& treeBuilder.getRootNode().getChildren().size() ==1 
		            			&& !treeBuilder.getRootNode().getChildren().get(0).isLeaf()))
	                {
                    	// This collapses a redundant wrapper left after the deletion. For example,
                    	// deleting B from "A AND B" leaves a boolean root with one child, so that
                    	// child is used as the root for the query text. A group whose single child
                    	// is a leaf is kept as it is.
                    	newRootNode = rootNode.getChildren().get(0);
	                }                        
                }

                // build the query text from the remaining tree
                String queryString = "";
                if (treeBuilder.getRootNode() == null)
                {
                    // When the deletion emptied the tree, the query falls back to "*:*", which
                    // matches every document.
                    queryString = "*:*";
                }
                else
                {
                	queryString = treeBuilder.getQueryText ((newRootNode == null) ? treeBuilder.getRootNode() : newRootNode) ;
                }
				// The builder's root is rebuilt from the query string only when the tree collapsed
				// or became empty. Otherwise the edited tree stays as it is.
				if (newRootNode != null || treeBuilder.getRootNode() == null)
				{
					treeBuilder.setRootNode(queryString);
				}

				int resultsPerPage = ActionUtil.getCurrentResultPerPage(request, preference);
                
	            SearchCriteriaBean searchCriteria = SearchUtil.getNewSearchCriteria(preference);
                // The new query is built from the remaining text and the same tree builder, then
                // recorded as the last published query before it runs.
                Query query = SearchUtil._buildNewSearchQuery(queryString, request, helper, resultsPerPage, options, preference, searchCriteria, treeBuilder, exceptionHandler);
                SearchUtil.setLastPublishedQuery(request, query);
                ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
                
                // call the count query only if Text Analytics is enabled
                int allResultsCount = ConfigManager.isTextAnalyticsEnabled() ? SearchUtil.count(helper, query, options, exceptionHandler) : -1;   
                
        		// The criteria and results are stored in the session for later requests. The
        		// response JSON comes from the same builder SearchAction uses, so the client
        		// receives a normal search result.
        		SearchUtil.saveSearchCriteria(request, searchCriteria);
        		SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);
        		String resultJson = SearchAction.getResultsJson(request, results, allResultsCount, searchResults.getPagingBean(), options, searchCriteria, ActionUtil.getSearchCriteriaList(request), searchCriteria.getQuerySuggestions(), request.getLocale(), preference);
                
                ActionUtil.writeResponseJson(response, resultJson);
            }

        }
        catch (Exception e)
        {
        	if(!(e instanceof ESExceptionHandler))
        		exceptionHandler.push(e, "errors.general.exceptions");
        }
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }   
    }
}
