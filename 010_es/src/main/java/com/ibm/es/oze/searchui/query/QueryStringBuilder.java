/*
 * Turns search-form request parameters, session values, facet and label selections, and search
 * options into one query string for the search engine. Each builder method makes one fragment, and
 * an absent input gives an empty string or null. buildAndQuery joins the fragments with single
 * spaces and skips the empty ones. Facet and label selections are merged from the caller's current
 * list and the add/remove request parameters, written back into that list, grouped, and rendered
 * as parenthesized OR groups. Facet paths are escaped with normalizeFacetValue and taken apart
 * again with splitFacetParamValue and unnormalizeFacetValue.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.SynonymExpansion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds no state of its own; every method is static and reads only its arguments, the request, the
 * session and ConfigManager.
 */
public class QueryStringBuilder {
	/**
	 * Used only by buildSynonymQuery, to log an exception raised while the query is expanded.
	 */
	private static Logger logger = LogUtil.getLogger(QueryStringBuilder.class.getName());
	/**
	 * Joins the raw keywords, the advanced-search fragment and the andfield fragment in that
	 * order. Parts that are absent come back null or empty and buildAndQuery drops them.
	 */
	public static String buildQueryString(HttpServletRequest request, FieldInfo[] fields) {
		if(request == null)
			return "";
		
		ArrayList<String> list = new ArrayList<String>();

		if(request.getParameter("keywords") != null)
			list.add(request.getParameter("keywords"));
		
		list.add(buildAdvancedSearchQuery(request));
		
		list.add(buildFieldSearchQuery(request, fields));
		
		String[] searchTexts = list.toArray(new String[0]);
		return buildAndQuery(searchTexts);
	}
	
	/**
	 * Same as buildQueryString but without the andfield fragment, so the result can serve as the
	 * base for facet, field or refinement queries.
	 */
	public static String buildBaseQueryString(HttpServletRequest request) {
		if(request == null)
			return "";

		ArrayList<String> list = new ArrayList<String>();

		if(request.getParameter("keywords") != null)
			list.add(request.getParameter("keywords"));
		
		list.add(buildAdvancedSearchQuery(request));
		
		String[] searchTexts = list.toArray(new String[0]);
		return buildAndQuery(searchTexts);
	}
	
	/**
	 * The caller's facets and labels lists are cleared and refilled with the merged selection, so
	 * after the call they hold what was actually queried.
	 */
	public static String buildFacetQueryString(HttpServletRequest request, String baseQuery, List<String> facets, List<String> labels) {
		// Copy the current selection to an array before facets.clear() below. Without the copy the
		// old selection would be lost before it is merged.
		String[] orgfacets = facets.toArray(new String[0]);
		String[] newfacets = request.getParameterValues("andfacet");
		String[] removefacets = request.getParameterValues("notfacet");
		if(orgfacets == null)
			orgfacets = new String[0];
		if(newfacets == null)
			newfacets = new String[0];
		if(removefacets == null)
			removefacets = new String[0];

		facets.clear();	
		
		String[] orglabels = labels.toArray(new String[0]);
		String[] newlabels = request.getParameterValues("andDocumentLabels");
		String[] removelabels = request.getParameterValues("notDocumentLabels");
		if(orglabels == null)
			orglabels = new String[0];
		if(newlabels == null)
			newlabels = new String[0];
		if(removelabels == null)
			removelabels = new String[0];

		labels.clear();
		
		// Example: base "car", one merged facet rendered as /"a"/"b" and no labels gives "car
		// /\"a\"/\"b\"", because the null label fragment is skipped.
		return buildAndQuery(new String[] {
				baseQuery,
				buildFacetQuery(normalizeFacetValues(orgfacets, newfacets, removefacets, facets)),
				buildDocumentLabelQuery(normalizeDocumentLabelValues(orglabels, newlabels, removelabels, labels))
		});
	}
	
	/**
	 * Keeps each original facet unless it matches a removal value, ignoring case, or is a prefix
	 * of a new facet, or has one as a prefix. The prefix test is case-sensitive. New facets are
	 * then appended as given. Example: org {p1, p2}, new {p1x}, remove {P2}: p1 is a prefix of p1x
	 * and is dropped, p2 is removed, and the result is {p1x}.
	 */
	public static String[] normalizeFacetValues(String[] orgfacets, String[] newfacets, String[] removefacets, List<String> facets) {
		for(int i = 0; i < orgfacets.length; i++) {
			boolean remove = false;
			for(int j = 0; j < removefacets.length; j++) {
				if(orgfacets[i].equalsIgnoreCase(removefacets[j])) {
					remove = true;
					break;
				}
			}
			
			if(remove == false) {
				boolean duplicate = false;
				for(int j = 0; j < newfacets.length; j++) {
					if(orgfacets[i].startsWith(newfacets[j])) {
						duplicate = true;
						break;
					}
					else if(newfacets[j].startsWith(orgfacets[i])) {
						duplicate = true;
						break;
					}
				}
				
				if(duplicate == false)
					facets.add(orgfacets[i]);
			}
		}

		for(int i = 0; i < newfacets.length; i++)
			facets.add(newfacets[i]);
		
		return facets.toArray(new String[0]);
	}

	/**
	 * Applies the same rules as normalizeFacetValues to document labels: removal ignores case,
	 * prefix overlap with a new label drops the old one, and new labels always come last.
	 */
	public static String[] normalizeDocumentLabelValues(String[] orglabels, String[] newlabels, String[] removelabels, List<String> labels) {
		for(int i = 0; i < orglabels.length; i++) {
			boolean remove = false;
			for(int j = 0; j < removelabels.length; j++) {
				if(orglabels[i].equalsIgnoreCase(removelabels[j])) {
					remove = true;
					break;
				}
			}
			
			if(remove == false) {
				boolean duplicate = false;
				for(int j = 0; j < newlabels.length; j++) {
					if(orglabels[i].startsWith(newlabels[j])) {
						duplicate = true;
						break;
					}
					else if(newlabels[j].startsWith(orglabels[i])) {
						duplicate = true;
						break;
					}
				}
				
				if(duplicate == false)
					labels.add(orglabels[i]);
			}
		}

		for(int i = 0; i < newlabels.length; i++)
			labels.add(newlabels[i]);
		
		return labels.toArray(new String[0]);
	}

	
	/**
	 * Synonym expansion runs first and may rewrite queryString and store feedback in suggestions.
	 * The scope, source, type and language restrictions are then appended after it.
	 */
	public static String buildFullQueryString(SiapiHelper helper, String queryString, SearchOptionsBean options, QuerySuggestions suggestions) {
		return buildAndQuery(new String[] {
				buildSynonymQuery(queryString, helper, suggestions),
				buildScopesQuery(options),
				buildDocumentSourcesQuery(options),
				buildDocumentTypesQuery(options),
				buildLanguagesQuery(options)
		});
	}
	
	public static String buildSynonymQueryString(SiapiHelper helper, String queryString, QuerySuggestions suggestions) {
		return buildAndQuery(new String[] {
				buildSynonymQuery(queryString, helper, suggestions)
		});
	}
	
	/**
	 * Like buildFullQueryString but without synonym expansion, and with the doctypefilter fragment
	 * in front. That fragment also records the filter in the session.
	 */
	public static String buildOptionQueryString(HttpServletRequest request, SiapiHelper helper, SearchOptionsBean options) {
		return buildAndQuery(new String[] {
				buildDocumentTypeFilterQuery(request),
				buildScopesQuery(options),
				buildDocumentSourcesQuery(options),
				buildDocumentTypesQuery(options),
				buildLanguagesQuery(options)
		});
	}
	
	public static String buildRefinedQuery(String base, String refined) {
		return buildAndQuery(new String[] {
				base,
				refined
		});
	}
	
	/**
	 * Skips null and empty elements and puts one space only between the non-empty ones. Example:
	 * {"a", null, "", "b"} gives "a b", and an array with no non-empty element gives "".
	 */
	public static String buildAndQuery(String[] array) {
		if(array.length == 0)
			return "";
		
		StringBuffer sb = new StringBuffer("");
		
		for(int i = 0; i < array.length; i++) {
			if(array[i] == null)
				continue;
			else if(array[i].length() == 0)
				continue;
			
			if(sb.length() != 0)
				sb.append(" ");
			
			sb.append(array[i]);
		}
		
		return sb.toString();
	}
	
	/**
	 * The fields list is not read; only the request and availableFields shape the added fragment.
	 */
	public static String buildFieldSearchQueryString(HttpServletRequest request, String baseQuery, List<String> fields, FieldInfo[] availableFields) {
		return buildAndQuery(new String[] {
				baseQuery,
				buildFieldSearchQuery(request, availableFields)
		});
	}

	/**
	 * Returns null when the request has no andfield values.
	 */
	private static String buildFieldSearchQuery(HttpServletRequest request, FieldInfo[] fields) {
		return buildAnfFieldQuery(request, request.getParameterValues("andfield"), fields);
	}

	/**
	 * date.fields is a whitespace-separated list of field names, matched against fieldName
	 * ignoring case. The configuration is read again on every call.
	 */
	private static boolean isDateField(HttpServletRequest request, String fieldName) {
		Properties props = ConfigManager.getConfigProperties(request);
		String prop = props.getProperty("date.fields");
		ArrayList<String> list = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(prop);
		while(st.hasMoreTokens()) {
			String token = st.nextToken();
			if(token.equalsIgnoreCase(fieldName))
				return true;
		}
		return false;
	}
	
	/**
	 * Each andfield value must contain '$'. The text before the first '$' is the field id and the
	 * rest is the value. Example: title$foo gives #title::foo if title is a date field, otherwise
	 * title:"foo", or title="foo" when the field is parametric but not searchable. Terms are
	 * separated by single spaces.
	 */
	private static String buildAnfFieldQuery(HttpServletRequest request, String[] andFields, FieldInfo[] fields) {
		if(andFields == null)
			return null;

		StringBuffer sb = new StringBuffer("");
		
		for (int i = 0; i < andFields.length; i++) {
			int offset = andFields[i].indexOf('$');
			String fieldId = andFields[i].substring(0, offset);
			String itemName = andFields[i].substring(offset + 1);
			
			if(isDateField(request, fieldId))
			    sb.append("#").append(fieldId).append("::").append(itemName);
			else {
			    //Determine whether the field information (fieldId) is the searchable field.
			    sb.append(fieldId).append(isSearchableField(fields, fieldId) || !isParametricField(fields, fieldId)? ":" : "=");  // Since fieldId is parametric but not searchable, use "=" instead of ":" 
			    sb.append("\"").append( itemName).append("\"");
			}
			
			if(i < (andFields.length-1))
				sb.append(" ");
		}

		return sb.toString();
	}
	
	/**
	 * Looks fieldId up ignoring case and returns the flag of the first match, or false when no
	 * entry matches.
	 */
	private static boolean isExactMatchField(FieldInfo[] fields, String fieldId) {
		for (int i = 0; i < fields.length; i++) {
			if (fieldId.equalsIgnoreCase(fields[i].getID())) {
				return fields[i].isExactMatchSupported();
			}
		}
		return false;
	}
	
	private static boolean isParametricField(FieldInfo[] fields, String fieldId) {
		for (int i = 0; i < fields.length; i++) {
			if (fieldId.equalsIgnoreCase(fields[i].getID())) {
				return fields[i].isParametric();
			}
		}
		return false;
	}
	
	private static boolean isSearchableField(FieldInfo[] fields, String fieldId) {
		for (int i = 0; i < fields.length; i++) {
			if (fieldId.equalsIgnoreCase(fields[i].getID())) {
				return fields[i].isFieldSearchable();
			}
		}
		return false;
	}

	
	/**
	 * Facets are grouped by the first element of their path. Each group becomes one OR clause, and
	 * groups are joined by spaces. HashMap iteration order is unspecified, so the order of groups
	 * in the output can vary.
	 */
	private static String buildFacetQuery(String[] facets) {
		if(facets == null || facets.length == 0)
			return null;

		StringBuffer sb = new StringBuffer("");
		HashMap<String, List<String>> facetGroup = getFacetGroupMap(facets);
		
		for (Iterator<String> it = facetGroup.keySet().iterator(); it.hasNext();) {
			if (sb.length() != 0)
				sb.append(" ");

			sb.append(buildAndFacetQuery(facetGroup.get(it.next())));
		}

		return sb.toString();
	}
	
	/**
	 * Groups labels by the second dot-separated part and joins the groups' OR clauses with spaces.
	 * Returns null for a null or empty array.
	 */
	private static String buildDocumentLabelQuery(String[] facets) {
		if(facets == null || facets.length == 0)
			return null;

		StringBuffer sb = new StringBuffer("");
		HashMap<String, List<String>> facetGroup = getDocumentLabelGroupMap(facets);
		
		for (Iterator<String> it = facetGroup.keySet().iterator(); it.hasNext();) {
			if (sb.length() != 0)
				sb.append(" ");

			sb.append(buildAndDocumentLabelQuery(facetGroup.get(it.next())));
		}

		return sb.toString();
	}

	/**
	 * Rebuilds each facet from its split segments, escaping every segment again, as
	 * /"p1"/"p2"/"item". Several facets in one group are joined with " OR " and wrapped in
	 * parentheses. A single facet gets no parentheses.
	 */
	private static String buildAndFacetQuery(List<String> andFacets) {
		if(andFacets == null)
			return null;

		StringBuffer sb = new StringBuffer("");

		if(andFacets.size() > 1)
			sb.append("(");

		for (int i = 0; i < andFacets.size(); i++) {
			String facet = andFacets.get(i);
			String queryFacetName = "";

			String[] array = splitFacetParamValue(facet);

			// The last segment is the item value and all earlier segments form the path.
			String itemName = array[array.length-1];
			String[] paths = new String[array.length-1];
			System.arraycopy(array, 0, paths, 0, array.length - 1);
	
			for (int j = 0; j < paths.length; j++) {
				if (j != 0) {
					queryFacetName = queryFacetName + "/";
				}

				queryFacetName = queryFacetName + "\"" + normalizeFacetValue(paths[j]) + "\"";
			}

			sb.append("/").append(queryFacetName).append("/");
			sb.append("\"").append(normalizeFacetValue(itemName)).append("\"");

			if (i < (andFacets.size() - 1)) {
				sb.append(" OR ");
			}
		}
		
		if(andFacets.size() > 1)
			sb.append(")");
		
		return sb.toString();

	}
	
	/**
	 * Each label becomes rulebased:: followed by the whole label string, so
	 * rulebased.severity.severe becomes rulebased::rulebased.severity.severe.
	 */
	private static String buildAndDocumentLabelQuery(List<String> andFacets) {
		if(andFacets == null)
			return null;

		StringBuffer sb = new StringBuffer("");

		if(andFacets.size() > 1)
			sb.append("(");

		for (int i = 0; i < andFacets.size(); i++) {
			String facet = andFacets.get(i);
			String documentLabelQuery = "rulebased::" + facet;
			
			
			sb.append(documentLabelQuery);

			if (i < (andFacets.size() - 1)) {
				sb.append(" OR ");
			}
		}
		
		if(andFacets.size() > 1)
			sb.append(")");
		
		return sb.toString();

	}
	
	/**
	 * The key is the first path segment, which is every segment but the last. A facet that splits
	 * into a single segment has an empty path and is skipped. Facets sharing a key keep their
	 * input order in the list.
	 */
	public static HashMap<String, List<String>> getFacetGroupMap(String[] facets) {
		HashMap<String, List<String>> facetGroup = new HashMap<String, List<String>>();

		for(int i = 0; i < facets.length; i++) {
			String[] tmp = splitFacetParamValue(facets[i]);
			String[] paths = new String[tmp.length-1];
			System.arraycopy(tmp, 0, paths, 0, tmp.length-1);
			
			if(paths.length == 0)
				continue;
			
			List<String> array = facetGroup.get(paths[0]);
			if (array == null) {
				array = new ArrayList<String>();
			}
			array.add(facets[i]);
			
			facetGroup.put(paths[0], array);
		}
		
		return facetGroup;
	}
	
	/**
	 * Each label needs at least one '.', since the group key is the part after the first dot. With
	 * no dot, paths[1] throws ArrayIndexOutOfBoundsException.
	 */
	public static HashMap<String, List<String>> getDocumentLabelGroupMap(String[] facets) {
		HashMap<String, List<String>> documentLabelGroup = new HashMap<String, List<String>>();

		for(int i = 0; i < facets.length; i++) {
			String facet = facets[i];
			
			String[] paths = facet.split("\\."); //rulebased.severity.severe
			
			List<String> array = documentLabelGroup.get(paths[1]);
			if (array == null) {
				array = new ArrayList<String>();
			}
			array.add(facets[i]);
			
			documentLabelGroup.put(paths[1], array);
		}
		
		return documentLabelGroup;
	}
	
	/**
	 * Returns every split segment except the last one, which is the item value.
	 */
	public static String[] getFacetPath(String facet) {
		String[] array = splitFacetParamValue(facet);
		String[] ret = new String[array.length-1];
		System.arraycopy(array, 0, ret, 0, array.length-1);
		
		return ret;
	}

	/**
	 * Splits on the two-character sequence slash plus quote. The first segment loses its first and
	 * last characters, later segments lose only their last character (the closing quote), and
	 * segments shorter than two characters become "". Escapes are then undone, so the segments
	 * come back as the raw values normalizeFacetValue escaped.
	 */
	public static String[] splitFacetParamValue(String facet) {
		String[] paths = facet.split("/\"");
		for (int i = 0; i < paths.length; i++) {
			String path = paths[i];
			
			if (path.length() < 2) {
				paths[i] = "";
				continue;
			}
			// erase the dangling / and " from the ends of the paths
			if (i == 0) {
				path = path.substring(1, path.length() - 1);
			} else {
				path = path.substring(0, path.length() - 1);
			}
			// unnormalize (strip escapes)
			path = unnormalizeFacetValue(path);
			paths[i] = path;
		}

		return paths;
	}

	/**
	 * Any field of the advanced form left blank yields "" and drops out of the joined result.
	 */
	private static String buildAdvancedSearchQuery(HttpServletRequest request) {
		return buildAndQuery(new String[] {
				buildAllWordsQuery(request),
				buildAnyWordsQuery(request),
				buildNoneWordsQuery(request),
				buildPhraseQuery(request),
				buildFromToDateQuery(request)
		});
	}

	public static String buildDocumentTypeQueryString(HttpServletRequest request) {
		if(request == null)
			return "";

		return buildDocumentTypeFilterQuery(request);
	}	

	/**
	 * Stores the chosen filter in the session under resultsFilterType, or ALL when none is given.
	 * In that case it returns null, so the fragment is left out.
	 */
	private static String buildDocumentTypeFilterQuery(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer("");

		String doctypeFilter = request.getParameter("doctypefilter");
		if(doctypeFilter == null || doctypeFilter.length() == 0) {
			SessionUtil.setSessionAttribute(request, "resultsFilterType", "ALL");
			return null;
		}

		SessionUtil.setSessionAttribute(request, "resultsFilterType", doctypeFilter);

		String[] filters = null;
		// The loop has no break, so when several keys match, the last one decides the filters. If
		// none matches, the method returns "".
		for(int i = 0; i < ConfigManager.getDocumentTypes().size(); i++) {
			// Drops the first 13 characters of each configured document-type key and compares the
			// rest with the filter value, case-sensitively.
			if(doctypeFilter.equals(ConfigManager.getDocumentTypes().get(i).substring(13, ConfigManager.getDocumentTypes().get(i).length()))) {
				// The matched key's property value is split on single spaces, and each part
				// becomes one $doctype:: term.
				filters = ConfigManager.getConfigProperties(request).getProperty(ConfigManager.getDocumentTypes().get(i)).split(" ");
			}
		}	

		if(filters != null && filters.length > 0) {
			sb.append("(");
			for(int i = 0; i < filters.length; i++) {
				if(i > 0)
					sb.append(" OR ");
					// Runs on every pass; only the " OR " above depends on i > 0. Example: filters
					// {a, b} give ($doctype::a OR $doctype::b).
					sb.append("$doctype::" + filters[i]);
			}
			sb.append(")");
		}

		return sb.toString();
	}
		
	/**
	 * Splits on single spaces and prefixes each word with '+'. Example: "red car" gives "+red
	 * +car".
	 */
	private static String buildAllWordsQuery(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer("");
		String allWords = request.getParameter("showResultsWithAllWords");
		
		if(allWords != null && allWords.length() > 0) {
			String[] array = allWords.split(" ");

			for(int i = 0; i < array.length; i++) {
				if(i > 0)
					sb.append(" ");
				sb.append("+").append(array[i]);
			}
		}
		
		return sb.toString();
	}

	/**
	 * Wraps the words in one parenthesized OR list. Example: "red car" gives "(red OR car)".
	 */
	private static String buildAnyWordsQuery(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer("");
		String anyWords = request.getParameter("showResultsWithAnyWords");
		
		if(anyWords != null && anyWords.length() > 0) {
			sb.append("(");
			String[] array = anyWords.split(" ");

			for(int i = 0; i < array.length; i++) {
				if(i > 0)
					sb.append(" OR ");
				sb.append(array[i]);
			}
			sb.append(")");
		}
		
		return sb.toString();
	}

	/**
	 * Prefixes each word with '-'. Example: "red car" gives "-red -car".
	 */
	private static String buildNoneWordsQuery(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer("");
		String noneWords = request.getParameter("showResultsWithNoneWords");
		
		if(noneWords != null && noneWords.length() > 0) {
			String[] array = noneWords.split(" ");

			for(int i = 0; i < array.length; i++) {
				if(i > 0)
					sb.append(" ");
				sb.append("-").append(array[i]);
			}
		}
		
		return sb.toString();
	}

	/**
	 * A phrase that already starts with a quote is passed through unchanged, so quotes are not
	 * doubled.
	 */
	private static String buildPhraseQuery(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer("");
		String phrase = request.getParameter("showResultsWithPhrase");
		
		if(phrase != null && phrase.length() > 0) {
			if(!phrase.startsWith("\""))
				sb.append("\"").append(phrase).append("\"");
			else
				sb.append(phrase);
		}

		return sb.toString();
	}

	/**
	 * Both fromdate and todate must be present, otherwise the fragment is "". The times passed to
	 * getDate do not show in the output, because the formatter prints only yyyy-MM-dd.
	 */
	private static String buildFromToDateQuery(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer("");
		
		String fromdate = request.getParameter("fromdate"); 
		String todate = request.getParameter("todate"); 
		SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd", Locale.ENGLISH );		
		
		if(fromdate == null || fromdate.equals("")
		|| todate == null || todate.equals("") )
			return sb.toString();

		sb.append("date>=\"");
		sb.append(formatter.format(getDate(fromdate, "-", 0, 0, 0, 0).getTime()));
		sb.append("\"");
		
		sb.append(" date<=\"");
		sb.append(formatter.format(getDate(todate, "-", 23, 59, 59, 999).getTime()));
		sb.append("\"");
		
		return sb.toString();
	}

	/**
	 * With no selected scopes the fragment is "", so scope does not restrict the query.
	 */
	private static String buildScopesQuery(SearchOptionsBean option) {
		StringBuffer sb = new StringBuffer("");
		String[] scopes = option.getSelectedScopes();
		
		if(scopes == null || scopes.length <= 0)
			return sb.toString();

		sb.append("(");
		for(int i = 0; i < scopes.length; i++) {
			if(i > 0)
				sb.append(" OR ");
				sb.append("scopes::" + scopes[i]);
		}
		sb.append(")");

		return sb.toString();
	}

	private static String buildDocumentSourcesQuery(SearchOptionsBean option) {
		StringBuffer sb = new StringBuffer("");
		// When the all-sources flag is set, an empty array is used, so no source restriction is
		// added whatever was selected.
		String[] documentSources = option.getAllDocumentSources()? new String[0] : option.getSelectedDocumentSources();
		
		if(documentSources == null || documentSources.length <= 0)
			return sb.toString();

		sb.append("(");
		for(int i = 0; i < documentSources.length; i++) {
			if(i > 0)
				sb.append(" OR ");
				sb.append("$source::" + documentSources[i]);
		}
		sb.append(")");

		return sb.toString();
	}

	private static String buildDocumentTypesQuery(SearchOptionsBean option) {
		StringBuffer sb = new StringBuffer("");
		// When the all-types flag is set, an empty array is used, so no type restriction is added.
		String[] documentTypes = option.getAllDocumentTypes()? new String[0] : option.getSelectedDocumentTypes();
		
		if(documentTypes == null || documentTypes.length <= 0)
			return sb.toString();

		sb.append("(");
		for(int i = 0; i < documentTypes.length; i++) {
			if(i > 0)
				sb.append(" OR ");
				sb.append("$doctype::" + documentTypes[i]);
		}
		sb.append(")");

		return sb.toString();
	}

	private static String buildLanguagesQuery(SearchOptionsBean option) {
		StringBuffer sb = new StringBuffer("");
		// When the all-languages flag is set, an empty array is used, so no language restriction
		// is added.
		String[] languages = option.getAllLanguages()? new String[0] : option.getSelectedLanguages();
		
		if(languages == null || languages.length <= 0)
			return sb.toString();

		sb.append("(");
		for(int i = 0; i < languages.length; i++) {
			if(i > 0)
				sb.append(" OR ");
				sb.append("$language::" + languages[i]);
		}
		sb.append(")");

		return sb.toString();
	}

	public static String buildSynonymQuery(String queryString, SiapiHelper helper, QuerySuggestions suggestions) {
		try {
			StringBuffer userFeedback = new StringBuffer();
			StringBuffer userFeedBackConcepts = new StringBuffer();
			
			SynonymExpansion[] synonymExpansion = suggestions.getSynonymExpansion(helper, queryString);
			
			if(synonymExpansion != null && synonymExpansion.length > 0){
				
				String semanticQuery = "";
				if(queryString != null && queryString.length() != 0 && queryString.indexOf("@xml") == -1) {
					semanticQuery = "@xmlf2::'" + queryString + "'";
					String currentSubstring = "";
					String newSubstring = "";

					for(int k = 0; k < synonymExpansion.length; k++) {
						currentSubstring = synonymExpansion[k].getQuerySubstring();
						String[] synonyms = synonymExpansion[k].getSuggestions();
						if(synonyms != null) {
							StringTokenizer st = new StringTokenizer(currentSubstring);
							newSubstring = "";
							String substringUserFeedback = "";
							boolean processedSynonymsCompletelyOneTime = false;
							while (st.hasMoreTokens()) {
								// Reset for every token, so only the last token's synonym list
								// reaches userFeedback.
								substringUserFeedback = "";
								// Example: substring "car" with synonyms {"auto"} becomes <.or>car
								// "auto" </.or>, and the feedback text " 'auto'," is later trimmed
								// to " 'auto'.".
								newSubstring += "<.or>" + st.nextToken() + " ";
								for(int s=0;s<synonyms.length;s++){
									if(synonyms[s].startsWith("@xmlf2::'")){
										// Drops the 9-character @xmlf2::' prefix and the final
										// character, so the inner expression is inserted unquoted.
										newSubstring += (synonyms[s].substring(9, synonyms[s].length()-1) + " ");
										// Concept feedback is collected only while the first token
										// of the substring is processed, so it is not repeated for
										// each token.
										if(!processedSynonymsCompletelyOneTime){
											userFeedBackConcepts.append(synonyms[s].substring(10,synonyms[s].length()-3)).append(" ");
										}
									}else if(!(synonyms[s].startsWith("@xml"))){
										newSubstring += ("\""+synonyms[s]+"\" ");
										substringUserFeedback += (" '"+synonyms[s]+"',");										
									}
								}
								newSubstring += "</.or>";
								processedSynonymsCompletelyOneTime = true;
							}
							if(substringUserFeedback.length() > 0)
								userFeedback.append(substringUserFeedback.substring(0,substringUserFeedback.length()-1)).append(".");										
						} 
						semanticQuery = semanticQuery.replaceAll(currentSubstring, newSubstring);
					}
					queryString = semanticQuery;
					// Feedback is stored only on this path. When nothing is expanded, suggestions
					// keep whatever they held before.
					suggestions.setUserFeedBack(userFeedback.toString());
					suggestions.setUserFeedBackConcepts(userFeedBackConcepts.toString());
				}
			}
		} catch (Exception e) {
			logger.warning(e.toString());
		}
		return queryString;
	}

	/**
	 * Reads the session attribute site and returns "" when it is missing or empty.
	 */
	public static String buildSameGroupAsQuery(HttpServletRequest request) {
		String siteUrl = (String) SessionUtil.getSessionAttribute(request,"site");
		if(siteUrl == null || siteUrl.length() == 0) {
			return "";
		}
		
		StringBuffer buf = new StringBuffer();
		buf.append("samegroupas:\"");
		buf.append(siteUrl);
		buf.append("\"");
		
		return buf.toString();
	}
	
	/**
	 * Escapes double quote, backslash, '*' and '?' with a backslash, so a value can sit inside the
	 * quoted facet syntax. Example: a"b gives a\"b.
	 */
	public static String normalizeFacetValue(String value) {
		if(value == null || value.length() == 0)
			return "";

		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < value.length(); i++) {
			if(value.charAt(i) == '"')
				sb.append("\\\"");
			else if(value.charAt(i) == '\\')
				sb.append("\\\\");
			else if(value.charAt(i) == '*')
				sb.append("\\*");
			else if(value.charAt(i) == '?')
				sb.append("\\?");
			else
				sb.append(value.charAt(i));
		}
		
		return sb.toString();
	}
	
	/**
	 * Like normalizeFacetValue but escapes only the double quote and the backslash; '*' and '?'
	 * pass through.
	 */
	public static String normalizeFieldValue(String value) {
		if(value == null || value.length() == 0)
			return "";

		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < value.length(); i++) {
			if(value.charAt(i) == '"')
				sb.append("\\\"");
			else if(value.charAt(i) == '\\')
				sb.append("\\\\");
			else
				sb.append(value.charAt(i));
		}
		
		return sb.toString();
	}
	
	/**
	 * Reverses normalizeFacetValue. Escaped quotes are restored first, then doubled backslashes,
	 * then escaped '*' and '?'.
	 */
	public static String unnormalizeFacetValue(String value) {
		if(value == null || value.length() == 0)
			return "";
		
		value = value.replaceAll("\\\\\"", "\\\"");
		value = value.replaceAll("\\\\\\\\", "\\\\");
		value = value.replaceAll("\\\\\\*", "*");
		value = value.replaceAll("\\\\\\?", "?");
		
		return value;
	}
	
	/**
	 * Expects at least three delimiter-separated numeric parts, year, month and day; fewer raise
	 * NoSuchElementException.
	 */
	private static Date getDate (String date, String delimiter, int hour, int minute, int second, int mil) {
		StringTokenizer st = new StringTokenizer(date, delimiter);
		
		String year = (String) st.nextElement();
		String month = (String) st.nextElement();
		String day = (String) st.nextElement();
		
		//Create Calendar
		Calendar cal = new GregorianCalendar();
		// Non-lenient, so an out-of-range month or day makes getTime throw instead of rolling over
		// into the next month.
		cal.setLenient(false);

		int iYr = Integer.parseInt(year);
		// Calendar months are zero-based, so input month 1 becomes 0.
		int iMon = Integer.parseInt(month)-1;
		int iDay = Integer.parseInt(day);

		//Set Calendar
		cal.set(iYr, iMon, iDay, hour, minute, second);
		cal.set(Calendar.MILLISECOND, mil);

		//Return Date
		return cal.getTime();
	}
}
