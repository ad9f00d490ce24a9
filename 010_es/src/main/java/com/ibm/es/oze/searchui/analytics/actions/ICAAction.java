/*
 * Serves the search UI's analytics views from one servlet. Both GET and POST go to doPost, which
 * validates the session and then picks a view method from the action parameter. Each view method
 * builds the query from the session's SearchCriteriaBean, or uses the fixed "*:*" if there is
 * none, reads its own request parameters, and has a view object built over the request's
 * SiapiHelper produce a string. That string is printed as XML or HTML. Each method collects
 * failures in its own locale-aware ESExceptionHandler, writes them back as JSON and resets its own
 * last-query session attribute.
 */
package com.ibm.es.oze.searchui.analytics.actions;

import com.ibm.es.oze.searchui.actions.ActionUtil;
import com.ibm.es.oze.searchui.analytics.view.CategoryView;
import com.ibm.es.oze.searchui.analytics.view.DeltaView;
import com.ibm.es.oze.searchui.analytics.view.TimeSeriesView;
import com.ibm.es.oze.searchui.analytics.view.TopicView;
import com.ibm.es.oze.searchui.analytics.view.TwoDMapView;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.query.SearchCriteriaBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This action is the central point for retrieving all information from iCA
 * Sub-action can be triggered based on the parameter
 */
public class ICAAction extends HttpServlet {
	/**
	 * Shared by all requests; used only for the FINEST-level dump of request parameters in doPost.
	 */
	private Logger logger = LogUtil.getLogger(ICAAction.class.getName());

	/**
	 * GET requests are handled exactly like POST, including session validation and error output.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The parameter string is built on every request, but it is logged only when FINEST is
		// enabled for this logger.
		logger.finest(ActionUtil.requestParamsToString(request));

		// This handler holds only errors from session validation and dispatch; each view method
		// keeps its own handler and writes its own error JSON.
		ESExceptionHandler errorObject = new ESExceptionHandler(request.getLocale());

		try {
			// Runs before dispatch, so an exception here skips every view method and goes straight
			// to the catch below.
			SessionUtil.validateSession(request, errorObject);
			String actionParam = request.getParameter("action");

			// Matching ignores case, so action=GETTOPICVIEW reaches getTopicView; a missing or
			// unknown action matches no branch, and the response stays empty with no error.
			if ("getTimeSeriesView".equalsIgnoreCase(actionParam)) {
				getTimeSeriesView(request, response);
			} else if ("getTopicView".equalsIgnoreCase(actionParam)) {
				getTopicView(request, response);
			} else if ("getDeltaView".equalsIgnoreCase(actionParam)) {
				getDeltaView(request, response);
			} else if ("getCategoryView".equalsIgnoreCase(actionParam)) {
				getCategoryView(request, response);
			} else if ("getTwoDMapView".equalsIgnoreCase(actionParam)) {
				getTwoDMapView(request, response);
			}
		} catch (Exception e) {
			// An ESExceptionHandler is not pushed again; any other exception is recorded under the
			// general error key.
			if (!(e instanceof ESExceptionHandler)) {
				errorObject.push(e, "errors.general.exceptions");
			}
		}

		// JSON is written here only if this handler holds an error, after any view method has
		// already written its own output.
		if (errorObject.hasError()) {
			ActionUtil.writeResponseErrorJson(response, errorObject);
		}
	}

	/**
	 * Retrieve TimeSeries View object
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getTimeSeriesView(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler errorObject = new ESExceptionHandler(request.getLocale());

		try {
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

	        ActionUtil.getSearchOptions(request);

	        // The query for counting the chart is the actual search query
	        String sQueryString = "*:*";

	        // Without a searchCriteria bean in the session, the query stays "*:*".
	        SearchCriteriaBean searchCriteriaBean = (SearchCriteriaBean)SessionUtil.getSessionAttribute(request, "searchCriteria");
	        if (searchCriteriaBean != null) {
	           sQueryString = searchCriteriaBean.getFullQueryString();
	        }

	        // -1 marks a year bound that was not given or could not be parsed.
	        int zoom_start_year = -1;
	        int zoom_end_year = -1;
	        int start_year = -1;
	        int end_year = -1;

	        try {
	        	// Integer.parseInt throws for a null or non-numeric value such as startYear=abc,
	        	// and also for a value outside int range, so the empty catch leaves -1 in place.
	        	zoom_start_year = Integer.parseInt(request.getParameter("zoom_start_year"));
	        } catch (Exception e) {}

	        try {
	        	zoom_end_year = Integer.parseInt(request.getParameter("zoom_end_year"));
	        } catch (Exception e) {}

	        try {
	        	start_year = Integer.parseInt(request.getParameter("startYear"));
	        } catch (Exception e) {}

	        try {
	        	end_year = Integer.parseInt(request.getParameter("endYear"));
	        } catch (Exception e) {}

	        String resultType = request.getParameter("resultType");
	        // Both a missing and an empty resultType become "xml".
	        if (resultType == null || resultType.length() == 0) {
	        	resultType = "xml";
	        }

			TimeSeriesView timeSeries = new TimeSeriesView(siapiHelper);

			// timescale_path is passed on exactly as received and is null when the parameter is
			// absent.
			String resultString = timeSeries.load(request, sQueryString, request.getParameter("timescale_path"), start_year, end_year, zoom_start_year, zoom_end_year, resultType);
			
			// The content type is set before getWriter is called, so the UTF-8 charset applies to
			// the writer.
			response.setContentType("text/xml; charset=UTF-8");
			response.getWriter().print(resultString);
			response.flushBuffer();

		} catch (Exception e) {
			// Only exceptions other than ESExceptionHandler are recorded; this handler is local
			// and is not passed to the helpers, so an ESExceptionHandler thrown inside produces no
			// error JSON here.
			if (!(e instanceof ESExceptionHandler)) {
				errorObject.push(e, "errors.general.exceptions");
			}
		}

		if (errorObject.hasError()) {
			// On failure this view's own key is reset to null; each view method uses a different
			// key.
			SessionUtil.setSessionAttribute(request, "Time Series_lastquery", null);

			// Errors go out as JSON while success goes out as XML, so the client can tell the two
			// apart by content type.
			response.setContentType("application/json; charset=UTF-8");
			String json = errorObject.toJson();
			response.getWriter().print(json);
			response.flushBuffer();
		}
	}

	/**
	 * Retrieve Topic View object
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getTopicView(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler errorObject = new ESExceptionHandler(request.getLocale());

		try {
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			ActionUtil.getSearchOptions(request);
	        String sQueryString = "*:*";

	        SearchCriteriaBean searchCriteriaBean = (SearchCriteriaBean)SessionUtil.getSessionAttribute(request, "searchCriteria");
	        if (searchCriteriaBean != null) {
	            sQueryString = searchCriteriaBean.getFullQueryString();
	        }

	        // The view is built before the parameters are read; any parsing error below still
	        // falls back silently and does not stop the load.
	        TopicView topic = new TopicView(siapiHelper);

	        int zoom_start_year = -1;
	        int zoom_end_year = -1;
	        int start_year = -1;
	        int end_year = -1;

	        try {
	        	zoom_start_year = Integer.parseInt(request.getParameter("zoom_start_year"));
	        } catch (Exception e) {}

	        try {
	        	zoom_end_year = Integer.parseInt(request.getParameter("zoom_end_year"));
	        } catch (Exception e) {}

	        try {
	        	start_year = Integer.parseInt(request.getParameter("startYear"));
	        } catch (Exception e) {}

	        try {
	        	end_year = Integer.parseInt(request.getParameter("endYear"));
	        } catch (Exception e) {}

	        String resultType = request.getParameter("resultType");
	        if (resultType == null || resultType.length() == 0) {
	        	resultType = "xml";
	        }

	        // A missing or empty sortType becomes "frequency"; resultType and sortType are the
	        // only parameters given defaults, while the path, target and count values go through
	        // as raw strings or null.
	        String sortType = request.getParameter("sortType");
	        if (sortType == null || sortType.length() == 0) {
	        	sortType = "frequency";
	        }

	        // vertical_count is passed as a raw string, so any numeric check is left to TopicView.
	        String resultString = topic.load(request, sQueryString, request.getParameter("vertical_path"), request.getParameter("timescale_path"), request.getParameter("vertical_target"), request.getParameter("vertical_count"), start_year, end_year, zoom_start_year, zoom_end_year, resultType, sortType);

			response.setContentType("text/xml; charset=UTF-8");
			response.getWriter().print(resultString);
			response.flushBuffer();

		} catch (Exception e) {
			if (!(e instanceof ESExceptionHandler)) {
				errorObject.push(e, "errors.general.exceptions");
			}
		}

		if (errorObject.hasError()) {
			// A topic view failure resets the "Deviations_lastquery" key.
			SessionUtil.setSessionAttribute(request, "Deviations_lastquery", null);

			response.setContentType("application/json; charset=UTF-8");
			String json = errorObject.toJson();
			response.getWriter().print(json);
			response.flushBuffer();
		}
	}

	/**
	 * Retrieve Delta View object
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getDeltaView(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler errorObject = new ESExceptionHandler(request.getLocale());

		try {
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

	        ActionUtil.getSearchOptions(request);

	        String sQueryString = "*:*";
	        SearchCriteriaBean searchCriteriaBean = (SearchCriteriaBean)SessionUtil.getSessionAttribute(request, "searchCriteria");
	        if (searchCriteriaBean != null) {
	            sQueryString = searchCriteriaBean.getFullQueryString();
	        }
	       
	        int zoom_start_year = -1;
	        int zoom_end_year = -1;
	        int start_year = -1;
	        int end_year = -1;

	        try {
	        	zoom_start_year = Integer.parseInt(request.getParameter("zoom_start_year"));
	        } catch (Exception e) {}

	        try {
	        	zoom_end_year = Integer.parseInt(request.getParameter("zoom_end_year"));
	        } catch (Exception e) {}

	        try {
	        	start_year = Integer.parseInt(request.getParameter("startYear"));
	        } catch (Exception e) {}

	        try {
	        	end_year = Integer.parseInt(request.getParameter("endYear"));
	        } catch (Exception e) {}

	        String resultType = request.getParameter("resultType");
	        if (resultType == null || resultType.length() == 0) {
	        	resultType = "xml";
	        }

	        String sortType = request.getParameter("sortType");
	        if (sortType == null || sortType.length() == 0) {
	        	sortType = "frequency";
	        }
	        // Takes the same parameters, in the same order, as the topic view load, and returns
	        // its result the same way.
	        DeltaView delta = new DeltaView(siapiHelper);

			String resultString = delta.load(request, sQueryString, request.getParameter("vertical_path"), request.getParameter("timescale_path"), request.getParameter("vertical_target"), request.getParameter("vertical_count"), start_year, end_year, zoom_start_year, zoom_end_year, resultType, sortType);

			response.setContentType("text/xml; charset=UTF-8");
			response.getWriter().print(resultString);
			response.flushBuffer();

		} catch (Exception e) {
			if (!(e instanceof ESExceptionHandler)) {
				errorObject.push(e, "errors.general.exceptions");
			}
		}

		if (errorObject.hasError()) {
			// A delta view failure resets the "Trends_lastquery" key.
			SessionUtil.setSessionAttribute(request, "Trends_lastquery", null);

			response.setContentType("application/json; charset=UTF-8");
			String json = errorObject.toJson();
			response.getWriter().print(json);
			response.flushBuffer();
		}
	}

	/**
	 * Retrieve Facet View object
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getCategoryView(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler errorObject = new ESExceptionHandler(request.getLocale());

		try {
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

	        ActionUtil.getSearchOptions(request);

	        String sQueryString = "*:*";
	        SearchCriteriaBean searchCriteriaBean = (SearchCriteriaBean)SessionUtil.getSessionAttribute(request, "searchCriteria");
	        if (searchCriteriaBean != null) {
	            sQueryString = searchCriteriaBean.getFullQueryString();
	        }

	        CategoryView category = new CategoryView(siapiHelper);

	        // format has no default; null or any value other than exactly "html" is served as XML.
	        String format = request.getParameter("format");

	        // Unlike the year-based views, this call takes a sort key from vertical_sortby and no
	        // year, timescale or resultType parameters.
	        String resultString = category.execute(request, sQueryString, request.getParameter("vertical_path"), request.getParameter("vertical_target"), request.getParameter("vertical_count"), request.getParameter("vertical_sortby"), format);

	        // This match is case-sensitive, unlike the action dispatch, so format=HTML is served
	        // as text/xml.
	        if ("html".equals(format)) {
	        	response.setContentType("text/html; charset=UTF-8");
	        } else {
	        	response.setContentType("text/xml; charset=UTF-8");
	        }

			response.getWriter().print(resultString);
			response.flushBuffer();
		} catch (Exception e) {
			if (!(e instanceof ESExceptionHandler)) {
				errorObject.push(e, "errors.general.exceptions");
			}
		}

		if (errorObject.hasError()) {
			// A category view failure resets the "Facets_lastquery" key.
			SessionUtil.setSessionAttribute(request, "Facets_lastquery", null);

			response.setContentType("application/json; charset=UTF-8");
			String json = errorObject.toJson();
			response.getWriter().print(json);
			response.flushBuffer();
		}
	}

	/**
	 * Retrieve 2D Map View object
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getTwoDMapView(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler errorObject = new ESExceptionHandler(request.getLocale());

		try {
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

	        ActionUtil.getSearchOptions(request);

	        String sQueryString = "*:*";
	        SearchCriteriaBean searchCriteriaBean = (SearchCriteriaBean)SessionUtil.getSessionAttribute(request, "searchCriteria");
	        if (searchCriteriaBean != null) {
	            sQueryString = searchCriteriaBean.getFullQueryString();
	        }

	        TwoDMapView twoDmap = new TwoDMapView(siapiHelper);

	        String format = request.getParameter("format");

	        // Takes path, target and count for both the vertical and the horizontal axis, plus
	        // format; none of them is defaulted or checked here.
	        String resultString = twoDmap.execute(request, sQueryString, request.getParameter("vertical_path"), request.getParameter("horizontal_path"), request.getParameter("vertical_target"), request.getParameter("horizontal_target"), request.getParameter("vertical_count"), request.getParameter("horizontal_count"), format);

	        // Same case-sensitive check as the category view: only the exact value "html" gives
	        // text/html.
	        if ("html".equals(format)) {
	        	response.setContentType("text/html; charset=UTF-8");
	        } else {
	        	response.setContentType("text/xml; charset=UTF-8");
	        }

			response.getWriter().print(resultString);
			response.flushBuffer();
		} catch (Exception e) {
			if (!(e instanceof ESExceptionHandler)) {
				errorObject.push(e, "errors.general.exceptions");
			}
		}

		if (errorObject.hasError()) {
			// A 2D map view failure resets the "Facet Pairs_lastquery" key, which, like the
			// others, contains a space and a view label.
			SessionUtil.setSessionAttribute(request, "Facet Pairs_lastquery", null);

			response.setContentType("application/json; charset=UTF-8");
			String json = errorObject.toJson();
			response.getWriter().print(json);
			response.flushBuffer();
		}
	}
}
