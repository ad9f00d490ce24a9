/*
 * Answers an HTTP GET by running one query on one index through the search API and writing the
 * results as an XML document. The query text and index id come from request parameters, with the
 * collection id as a fallback for the index and defaults for the result range. The searchable is
 * handed back to the search service once the search finishes, before the XML is built from the
 * result set. Every exception, bad numbers included, goes to ServletErrorHandler.
 */
package com.ibm.es.nuvo.search.servlets;

import com.ibm.es.nuvo.api.common.IAPIConstants;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.SearchFactory;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchFactoryImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.util.XMLDOMUtils;
import com.ibm.es.nuvo.util.servlet.ServletErrorHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The search API over HTTP (the web application at ContextType.ApiSearch, which SearchServlet asks for its results):
 * the parameters of IAPIConstants (query, index, start, results) run a query on the collection through the search
 * API, and the results are answered as XML, root element ResultSet.
 */
public class SearchApiServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			String queryText = request.getParameter(IAPIConstants.PARAM_QUERY);
			String index = request.getParameter(IAPIConstants.PARAM_INDEX_ID);
			if (index == null)
				index = request.getParameter(IAPIConstants.PARAM_COLLECTION_ID);
			// Without a query or an index, the client gets 400 and no search runs.
			if (queryText == null || index == null) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "query and index are required");
				return;
			}
			// Without these parameters the first ten results are asked for; a value that is not an
			// integer throws NumberFormatException, which the outer catch sends to
			// ServletErrorHandler.
			int start = intParameter(request, IAPIConstants.PARAM_START_OFFSET, 0);
			int results = intParameter(request, IAPIConstants.PARAM_SIZE, 10);

			SearchFactory factory = new SearchFactoryImpl();
			Searchable searchable = factory.getSearchService(null).getSearchable(null, index);
			ResultSet resultSet;
			try {
				// The cast to QueryImpl is needed for setRequestedResultRange and
				// setReturnedAttribute.
				QueryImpl query = (QueryImpl) factory.createQuery(queryText);
				query.setRequestedResultRange(start, results);
				query.setReturnedAttribute(7, true);	// the attributes written below: title, description, score
				query.setReturnedAttribute(5, true);
				query.setReturnedAttribute(9, true);
				resultSet = searchable.search(query);
			} finally {
				// The finally block hands the searchable to putSearchable even when creating the
				// query or searching throws.
				SearchServiceImpl.getInstance().putSearchable((SearchableImpl) searchable);
			}

			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("ResultSet");
			root.setAttribute("query", queryText);
			root.setAttribute("index", index);
			root.setAttribute("start", String.valueOf(start));
			root.setAttribute("estimated", String.valueOf(resultSet.getEstimatedNumberOfResults()));
			doc.appendChild(root);
			Result[] found = resultSet.getResults();
			// Null results leave the root element empty.
			for (int i = 0; found != null && i < found.length; i++) {
				Element result = doc.createElement("Result");
				// Ranks count from 1 after the start offset: start 20 gives ranks 21, 22 and so
				// on.
				result.setAttribute("rank", String.valueOf(start + i + 1));
				result.setAttribute("score", String.valueOf(found[i].getScore()));
				append(doc, result, "DocumentID", found[i].getDocumentID());
				append(doc, result, "Title", found[i].getTitle());
				append(doc, result, "Description", found[i].getDescription());
				root.appendChild(result);
			}

			response.setContentType(IAPIConstants.DOCTYPE_XML + "; charset=" + IAPIConstants.ENCODING_UTF8);
			XMLDOMUtils.writeDOM(doc, response.getOutputStream()); // UTF-8, the transformer's default
		} catch (Exception e) {
			ServletErrorHandler.handleError(request, response, e);
		}
	}

	private static int intParameter(HttpServletRequest request, String name, int defaultValue) {
		String value = request.getParameter(name);
		// An empty parameter also falls back to the default.
		return (value == null || value.length() == 0) ? defaultValue : Integer.parseInt(value);
	}

	private static void append(Document doc, Element parent, String name, String text) {
		// A null value leaves the element out, so a result without a title has no Title element.
		if (text != null) {
			Element e = doc.createElement(name);
			e.appendChild(doc.createTextNode(text));
			parent.appendChild(e);
		}
	}
}
