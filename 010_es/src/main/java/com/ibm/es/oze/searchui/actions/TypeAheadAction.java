/*
 * Servlet that answers type-ahead requests with an HTML table of suggested keywords. A GET is
 * handled the same as a POST, which checks the session and dispatches on the "action" parameter.
 * For getSearchTypeAheadKeywords, the keyword, row count and mode are read from the request and
 * the current searchable is asked for suggestions. Those suggestions are split into a query-log
 * block and a term block. The mode then decides whether one block is shown or both are merged,
 * with duplicates dropped and the row budget shared. Errors are collected in an ESExceptionHandler
 * and written back as JSON in place of the table.
 */
package com.ibm.es.oze.searchui.actions;

import com.ibm.es.api.search.RemoteFederatorImpl;
import com.ibm.es.api.search.RemoteTypeAheadSuggestion;
import com.ibm.es.api.search.facets.RemoteFacetedSearchable;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.search.RemoteFederator;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.facets.FacetedSearchable;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TypeAheadAction extends HttpServlet {
    
	/**
	 * Resource bundle keys for the localized type labels and the estimated-results label shown in
	 * the first row of each block.
	 */
	public static final String TYPE_AHEAD_SEARCH_TYPE_TEXT="typeahead.search.type.text";
    public static final String TYPE_AHEAD_SEARCH_TYPE_QUERY_LOG="typeahead.search.type.queryLog";
    public static final String TYPE_AHEAD_ESTIMATED_RESULTS_LABEL="typeahead.search.estimatedResults.label";
 	/**
 	 * Request parameter names read by getSearchTypeAheadKeywords.
 	 */
 	private final String REQUESTPARAM_TYPEAHEAD_KEYWORD = "keyword";
 	private final String REQUESTPARAM_TYPEAHEAD_MODE = "mode";
 	private final String REQUESTPARAM_TYPEAHEAD_NUMBEROFRESULTS = "numberOfResults";
 	private Logger logger = LogUtil.getLogger(TypeAheadAction.class.getName());
 	
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }
    
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {        
      	// Request parameters are logged at finest level before any work, so a failed session check
      	// can still be traced.
      	logger.finest(ActionUtil.requestParamsToString(request));
      	// Handler built with the request locale so its error messages match the caller's language.
      	ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
      	try {
        	SessionUtil.validateSession(request, exceptionHandler);
  			String action = request.getParameter("action");
			// Only this action name, compared ignoring case, produces output; any other action
			// writes nothing unless an error was collected.
			if( "getSearchTypeAheadKeywords".equalsIgnoreCase(action) ) {
	     	    this.getSearchTypeAheadKeywords(request, response);
   			}

		} catch (Exception e) {
			// An exception that is itself an ESExceptionHandler is not pushed again; any other
			// exception is recorded under the general error key.
			if( !(e instanceof ESExceptionHandler) ) { 
				exceptionHandler.push(e, "errors.general.exceptions");
			}
		}	
		// The error JSON is written only after the try block, so one response path covers both
		// session and dispatch failures.
		if (exceptionHandler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, exceptionHandler);
		}
 	}
 	
 	/**
 	 * Runs one suggestion lookup and writes either the rendered table or an error JSON. It uses
 	 * its own handler, so its errors never reach the handler in doPost.
 	 */
 	public void getSearchTypeAheadKeywords(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
		try {
			SiapiHelper helper  = ActionUtil.getSiapiHelper(request);
			String inputKeyword = request.getParameter( REQUESTPARAM_TYPEAHEAD_KEYWORD );
			RemoteTypeAheadSuggestion[] suggestions = null;

			// numberOfResults
			int numberOfResults = 10;
			String strNumberOfResults = request.getParameter( REQUESTPARAM_TYPEAHEAD_NUMBEROFRESULTS );
			try {
				// A missing, non-numeric or non-positive value leaves the default of 10; for
				// example "abc", "0" and "-3" all give 10.
				int requestedNumberOfResults = Integer.parseInt(strNumberOfResults);
				if (requestedNumberOfResults > 0) {
					numberOfResults = requestedNumberOfResults;
				}
			} catch (Exception e) {}
			
			// search mode
			String mode = request.getParameter( REQUESTPARAM_TYPEAHEAD_MODE );
			
			// search preferences
			SearchPreferencesBean preference=ActionUtil.getSearchPreferences(request);
			String lang = preference.getQueryLanguage();
					
			Searchable s = helper.getSearchable();
			// A federated searchable needs at least one selected collection from the search
			// options; with none, suggestions stay null and an empty table is written.
			if (s instanceof RemoteFederator) {
				SearchOptionsBean options = ActionUtil.getSearchOptions(request);
				String[] selectedCollections = options.getSelectedCollections();
				if (null != selectedCollections && selectedCollections.length>0) {
					suggestions = ((RemoteFederatorImpl) s).getTypeAheadSuggestions( inputKeyword, lang, numberOfResults, selectedCollections );										
				}
			} else if (s instanceof FacetedSearchable) {
		    	// Faceted searchables are queried without a collection list, using the query
		    	// language from the user's preferences.
		    	suggestions = ((RemoteFacetedSearchable) s).getTypeAheadSuggestions( inputKeyword, lang, numberOfResults );
			}
			// Logging happens before rendering, so null suggestions are logged as well.
			logger.finest(ActionUtil.typeAheadSuggestionsToString(suggestions));
			ActionUtil.writeResponseHtml(response, this.buildTypeAheadTableHTML(suggestions, request, numberOfResults, mode));
		} catch (Exception e) {
   			exceptionHandler.push(e, "errors.loadTypeAhead.exception");
		}
		if (exceptionHandler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, exceptionHandler);
		}
	}
 	
 	/**
 	 * Turns the suggestions into a complete table. Only the modes "queryLog", "term",
 	 * "queryLog,term" and "term,queryLog" add rows; any other mode yields an empty tbody.
 	 */
 	private String buildTypeAheadTableHTML( RemoteTypeAheadSuggestion[] suggestions, HttpServletRequest request, int numberOfResults, String mode ) {
 		// Null or empty input skips the split and the session lookup and returns an empty table.
 		if ( suggestions == null || suggestions.length == 0 ) {
 			return "<table class='typeAheadTable'><tbody></tbody></table>";
 		}
 		
 		StringBuffer sb = new StringBuffer();
 		Locale locale		= request.getLocale();
 		RemoteTypeAheadSuggestion[][] splitSuggestions = getSplitSuggestions( suggestions );

		Object bodyDir = SessionUtil.getSessionAttribute(request, "bodyDir");
		// A session "bodyDir" of "rtl" flips the alignment of the type cell to the left.
		boolean isBidi = "rtl".equals(bodyDir);
 		
 		sb.append("<table class='typeAheadTable'><tbody>");
 		if ( mode.equals("queryLog") ) {
 			sb.append( buildTableElements( splitSuggestions[0], numberOfResults, locale, isBidi ) );
 		} else if ( mode.equals("term") ) {
 			sb.append( buildTableElements( splitSuggestions[1], numberOfResults, locale, isBidi ) );
 		} else if ( mode.equals("queryLog,term") ) {
 			// The mode order decides which block is listed first and which block gets its
 			// duplicates removed.
 			sb.append( buildMultiTableElements( splitSuggestions[0], splitSuggestions[1], numberOfResults, locale, isBidi ) );
 		} else if ( mode.equals("term,queryLog") ) {
 			sb.append( buildMultiTableElements( splitSuggestions[1], splitSuggestions[0], numberOfResults, locale, isBidi ) );
 		}
 		sb.append("</tbody></table>");
 		
 		return sb.toString();
 	}
 	
 	// Remove strings from SecondSuggestions which are the same as FirstSuggestions from RemoteTypeAheadSuggestions 
 	private RemoteTypeAheadSuggestion[] getRemovedDuplicate( RemoteTypeAheadSuggestion[] firstSuggestions, RemoteTypeAheadSuggestion[] secondSuggestions, int numberOfResults) {
 		int counter  = 0;
 		RemoteTypeAheadSuggestion[] tempSuggestions = new RemoteTypeAheadSuggestion[secondSuggestions.length];
 		for (int i=0;( i < secondSuggestions.length );i++) {
 			if (!isDuplicate(firstSuggestions, secondSuggestions[i].getText())) {
 				tempSuggestions[counter] = secondSuggestions[i]; 
 				counter++;
 			}
 		}
 		RemoteTypeAheadSuggestion[] newSuggestions = new RemoteTypeAheadSuggestion[counter];
 		for (int i=0;i<counter;i++) {
 			newSuggestions[i] = tempSuggestions[i];
 		}
 		return newSuggestions;
 	}
 	
 	/**
 	 * Exact, case-sensitive text comparison against every first-array entry; an empty first array
 	 * never matches.
 	 */
 	private boolean isDuplicate (RemoteTypeAheadSuggestion[] firstSuggestions, String text) {
 		for (int i=0;i<firstSuggestions.length;i++) {
 	 		if (text.equals(firstSuggestions[i].getText())) {
 	 			return true;
 	 		}
 	 	}
 		return false;
 	}
 	
 	/**
 	 * Shows at most numberOfResults rows. Bars are scaled to the largest rounded count among the
 	 * rows actually shown, not the whole array.
 	 */
 	private String buildTableElements( RemoteTypeAheadSuggestion[] suggestions, int numberOfResults, Locale locale, boolean isBidi ) {
 		NumberFormat nf = NumberFormat.getIntegerInstance();
 		int length = (suggestions.length < numberOfResults ? suggestions.length : numberOfResults);
 		int maxCount = getMaxResultsCount(suggestions, length);

 		return this.buildTrsElements( suggestions, length, locale, isBidi, maxCount, nf, 0 );
 	}
 	
 	/**
 	 * Merges two blocks. When the first block is empty there is nothing to dedupe against, so the
 	 * second is rendered alone. When deduping empties the second block, only the first is
 	 * rendered.
 	 */
 	private String buildMultiTableElements( RemoteTypeAheadSuggestion[] firstSuggestions,
 											RemoteTypeAheadSuggestion[] secondSuggestions,
 											int numberOfResults, 
 											Locale locale,
 											boolean isBidi ) {
 		// remove duplicate elements 
 		RemoteTypeAheadSuggestion[] uniqueSecondSuggestions = getRemovedDuplicate(firstSuggestions, secondSuggestions, numberOfResults);
 		
 		// build table elements
 		if ( firstSuggestions.length == 0 ) {
 			return buildTableElements( secondSuggestions, numberOfResults, locale, isBidi );
 		} else if ( uniqueSecondSuggestions.length == 0 ) {
 			return buildTableElements( firstSuggestions, numberOfResults, locale, isBidi );
 		} else {
 			return buildMixedTableElements( firstSuggestions, uniqueSecondSuggestions, numberOfResults, locale, isBidi );
 		}
 	}
 	
 	/**
 	 * Splits the row budget between the two blocks when together they exceed it. The first block
 	 * keeps its rows if it fits in half; otherwise the second is capped at half and the first
 	 * takes the rest. With a budget of 10: 8+6 becomes 5+5, 3+9 becomes 3+7, and 7+2 becomes 8+2.
 	 * A budget of 5 gives a half of 2, so a full second block gets 2 rows.
 	 */
 	private String buildMixedTableElements( RemoteTypeAheadSuggestion[] firstSplitSuggestions, 
 											RemoteTypeAheadSuggestion[] secondSplitSuggestions, 
 											int numberOfResults, 
 											Locale locale,
 											boolean isBidi ) {
 		NumberFormat nf = NumberFormat.getIntegerInstance();
 		
 		int firstArrayLength  = firstSplitSuggestions.length;
 		int secondArrayLength = secondSplitSuggestions.length;
 		
 		if ( ( firstArrayLength + secondArrayLength ) > numberOfResults ) {		// if the numberOfResults is reached
 			int halfNumber = numberOfResults / 2;
 			if ( firstArrayLength  <= halfNumber   ) {	// if the first array has at most half
 				secondArrayLength = numberOfResults - firstArrayLength;
 			} else {
 				if ( secondArrayLength > halfNumber ) {	// if the second array has more than half
 					secondArrayLength = halfNumber;
 				}
 				firstArrayLength  = numberOfResults - secondArrayLength;
 			}
 		}
 		
 		// One maximum across both shown prefixes, so bars in the two blocks share a scale.
 		int maxCount=getMaxResultsCount(firstSplitSuggestions, firstArrayLength, secondSplitSuggestions, secondArrayLength);
 		
 		StringBuffer sb = new StringBuffer();
 		sb.append( this.buildTrsElements( firstSplitSuggestions, firstArrayLength, locale, isBidi, maxCount, nf, 0 ) );
 		// Passing the first block's row count as offset keeps the even/odd striping alternating
 		// across the boundary between blocks.
 		sb.append( this.buildTrsElements( secondSplitSuggestions, secondArrayLength, locale, isBidi, maxCount, nf, firstArrayLength ) );
 		
 		return sb.toString();
 	}

	/**
	 * Emits one row per suggestion for the first firstArrayLength entries. Row index 0 of the call
	 * is the block's first row, which carries the separator class and the type label. The count
	 * and bar cells are left out when the rounded count or the shared maximum is zero, which also
	 * avoids dividing by zero in the percentage.
	 */
	private String buildTrsElements( RemoteTypeAheadSuggestion[] firstSplitSuggestions, int firstArrayLength, Locale locale, boolean isBidi, int maxCount, NumberFormat nf, int previousTrsLength ) {
		StringBuffer sb = new StringBuffer();
 		for ( int i = 0; ( i < firstArrayLength ); i++ ) {
 			sb.append( "<tr class='" ).append( ((previousTrsLength + i) % 2 == 0) ? "even" : "odd" ).append("'>");
 			sb.append( this.buildTableTdElements(firstSplitSuggestions[i], (i == 0) ? true : false, locale, isBidi ) );
 			int roundResultsCount=getRoundResultsCount(firstSplitSuggestions[i].getResults());
 			if ( maxCount > 0 && roundResultsCount > 0) {
 				sb.append( buildTdQueryCountElement( roundResultsCount, maxCount, nf, ( i == 0 ) ));
 			}
 			sb.append("</tr>");
 		}
		return sb.toString();
	}
 	
	/**
	 * Larger of the two per-block maxima, each taken over only the rows that will be rendered.
	 */
	private int getMaxResultsCount(RemoteTypeAheadSuggestion[] firstSplitSuggestions,
 			int firstArrayLength, RemoteTypeAheadSuggestion[] secondSplitSuggestions,
 			int secondArrayLength) {
 		int firstMaxCount=getMaxResultsCount(firstSplitSuggestions, firstArrayLength);
 		int secondMaxCount=getMaxResultsCount(secondSplitSuggestions, secondArrayLength);
		return (firstMaxCount > secondMaxCount ? firstMaxCount : secondMaxCount);
	}

	/**
	 * Maximum of the rounded result counts over the first length entries; 0 when length is 0.
	 */
	private int getMaxResultsCount(RemoteTypeAheadSuggestion[] suggestions,
			int length) {
		int maxCount = 0;
		for ( int i = 0; ( i < length ); i++ ) {
			int roundResultsCount = getRoundResultsCount( suggestions[i].getResults() );
			if ( maxCount < roundResultsCount ) {
				maxCount = roundResultsCount;
			}
		}
		return maxCount;
	}

	/**
	 * Builds the keyword cell and the type cell of one row. The three labels are looked up for the
	 * locale on every row, though only the first row of a block shows them.
	 */
	private String buildTableTdElements( RemoteTypeAheadSuggestion suggestion, boolean isFirst, Locale locale, boolean isBidi ) {
 		StringBuffer sb = new StringBuffer();
 		String estimatedLabel = ResourceBundleManager.getMessage(TYPE_AHEAD_ESTIMATED_RESULTS_LABEL, locale);
 		String typeText  = ResourceBundleManager.getMessage(TYPE_AHEAD_SEARCH_TYPE_TEXT, locale);
 		String typeQueryLog = ResourceBundleManager.getMessage(TYPE_AHEAD_SEARCH_TYPE_QUERY_LOG, locale);
 		
 		sb.append( buildTdKeywordElement    ( suggestion.getText(), isFirst ) );
 		sb.append( buildTdQueryTypeElement  ( suggestion.getType(), typeText, typeQueryLog, estimatedLabel, isFirst, isBidi ) );

 		return sb.toString();
 	}
 	
 	// Split RemoteTypeAheadSuggestions elements into separately suggestions with type queryLog or term
 	private RemoteTypeAheadSuggestion[][] getSplitSuggestions( RemoteTypeAheadSuggestion[] suggestions ) {
 		RemoteTypeAheadSuggestion[][] splitSuggestions = new RemoteTypeAheadSuggestion[2][];
 		int separatorIndex = getSeparatorIndex(suggestions);
 		
 		splitSuggestions[0] = new RemoteTypeAheadSuggestion[separatorIndex];
 		splitSuggestions[1] = new RemoteTypeAheadSuggestion[suggestions.length - separatorIndex];
 		for (int i=0;i<suggestions.length;i++) {
 			if (i < separatorIndex) {
 				splitSuggestions[0][i] = suggestions[i]; 
 			} else {
 				splitSuggestions[1][i-separatorIndex] = suggestions[i]; 
 			}
 		}
 		return splitSuggestions;
 	}
 	
 	// At first distinguish between queryLog and term
 	// RemoteTypeAheadSuggestions() start with type queryLog, and order starts with type term
 	private int getSeparatorIndex( RemoteTypeAheadSuggestion[] suggestions ) {
		int separatorIndex = 0;
		for (int i=0; i < suggestions.length; i++) {
	 		if ( suggestions[i].getType() == RemoteTypeAheadSuggestion.Type.QueryLog ) {
	 			separatorIndex = i + 1;
	 		}
	 	}
	 	return separatorIndex;
 	}
 	
 	// Round resultsCount. Do not display exact results count
 	private int getRoundResultsCount( int resultsCount ) {
 		// The digit count comes from the decimal string, which decides how coarsely the count is
 		// truncated.
 		int dijits = String.valueOf(resultsCount).length();
 		switch (dijits) {
 			case 4:
 				// Truncation, not rounding: 1234 gives 1200, 567 gives 560, 45 gives 40, 7 stays
 				// 7, and 19876 gives 19000.
 				resultsCount = resultsCount / 100 * 100;
 				break;
 			case 3:
 				resultsCount = resultsCount / 10 * 10;
 				break;
 			case 2:
 				resultsCount = resultsCount / 10 * 10;
 				break;
 			case 1:
 				break;
 			default:
 				// resultsCount >= 10000
 				resultsCount = resultsCount / 1000 * 1000;
 		}
 		return resultsCount;
 	}
 	
 	// Format results count table value "eg 19.000" and its bar chart cell
 	private String buildTdQueryCountElement( int resultsCount, int maxResultsCount, NumberFormat nf, boolean isFirst ) {
 		StringBuffer sb = new StringBuffer();
 		String style = "style='text-align:right;'";	
 	 	sb.append( "<td class='typeAheadCell" + (isFirst ? " hasSeparator" : "" ) + "' " + style + ">" );
 	 	sb.append( nf.format( resultsCount ) );
 	 	sb.append( "</td>" );
 	 	
 	 	// Integer percentage, for example 560 against a maximum of 1200 gives 46; a result of 0 is
 	 	// drawn as 1% so every counted row shows a bar.
 	 	int resultPercentage = ( resultsCount * 100 / maxResultsCount );
 	 	sb.append( "<td class='typeAheadCellChart" + (isFirst ? " hasSeparator" : "") + "'>" );
		sb.append( "<div class='typeAheadBarChart' style='width:" + (resultPercentage == 0 ? 1 : resultPercentage) + "%;'></div>" );
 		sb.append( "</td>" );
 	 			
 		return sb.toString();
 	}
 	
 	/**
 	 * The value attribute is double-quoted, so only double quotes are escaped there, while the
 	 * visible text gets full escaping.
 	 */
 	private String buildTdKeywordElement( String text, boolean isFirst ) {
 		return "<td class='typeAheadCellQuery" + (isFirst ? " hasSeparator" : "") + "' value=\"" + quotEscape( text ) + "\">" + escapeHTML( text ) + "</td>";
 	}
 	
 	/**
 	 * Escapes ampersand, angle brackets and double quote for cell text; null gives an empty
 	 * string.
 	 */
 	private String escapeHTML(String text) {
		// This method converts HTML special chars in Strings to &xxx;
		StringBuffer sb = new StringBuffer();
		if ( text != null ) {
			int len = text.length();
			for ( int i = 0; ( i < len ); i++ ) {
				char c = text.charAt(i);
				if      ( c == '&' ) { sb.append( "&amp;"  ); }
				else if ( c == '<' ) { sb.append( "&lt;"   ); }
				else if ( c == '>' ) { sb.append( "&gt;"   ); }
				else if ( c == '"' ) { sb.append( "&quot;" ); }
				else                 { sb.append( c );        }
			}
		}
		return sb.toString();
	}
 	
 	/**
 	 * Replaces only double quotes with &quot; so the text fits in the double-quoted value
 	 * attribute; null gives an empty string.
 	 */
 	private String quotEscape(String text) {
		// This method converts double quotes in Strings to &quot;
		StringBuffer sb = new StringBuffer();
		if ( text != null ) {
			int len = text.length();
			for ( int i = 0; ( i < len ); i++ ) {
				char c = text.charAt(i);
				if      ( c == '"' ) { sb.append( "&quot;" ); }
				else                 { sb.append( c );        }
			}
		}
		return sb.toString();
	}
 	
 	/**
 	 * Non-first rows get an empty cell to keep columns aligned. The first row shows the localized
 	 * type name followed by the estimated-results label. A type other than Text or QueryLog shows
 	 * only the label.
 	 */
 	private String buildTdQueryTypeElement( RemoteTypeAheadSuggestion.Type type, String typeText, String typeQueryLog, String estimatedLabel, boolean isFirst, boolean isBidi ) {
 		if ( !isFirst ) {
 			return "<td></td>";
 		}
 		
 		StringBuffer sb = new StringBuffer();
 	 	sb.append( "<td class='" + ( isFirst ? "hasSeparator" : "" ) + "' style='text-align:" + ( isBidi ? "left" : "right" ) + ";'>" );
 		sb.append( "<span class='typeAheadCellType'>" );
 		if ( RemoteTypeAheadSuggestion.Type.Text == type ) {
 			sb.append( typeText );
 		} else if ( RemoteTypeAheadSuggestion.Type.QueryLog == type ){
 			sb.append( typeQueryLog );
 		}
 		sb.append( "</span><span class='typeAheadCellLabel'>" ).append( estimatedLabel ).append( "</span>" );
 		sb.append( "</td>" );
 	 	
 		return sb.toString();
 	}
}
