/*
 * Runs a faceted search that correlates an entity or subcategory axis against a date axis, then
 * renders the outcome as XML for a chart or as an HTML table. execute builds the query from the
 * request and runs it. It copies the cube's counts and correlation values into two matrices
 * indexed by vertical row and date column, picks a scale from the date category id, and passes
 * everything to writeResultAsXML or writeResultAsHTML. The HTML path builds its header with one of
 * the per-scale header writers, which share writeYearHeader and writeMonthHeader, and orders its
 * rows with FacetComparator. Both writers round each index to one decimal and map it to a level
 * from 0 to 4 through the HIGHLIGHTBORDER fields; when no vertical category is given, one unnamed
 * row carries the plain date counts.
 */
package com.ibm.es.oze.searchui.analytics.view;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Constraint;
import com.ibm.siapi.search.facets.Cube;
import com.ibm.siapi.search.facets.Expression;
import com.ibm.siapi.search.facets.Facet;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetSet;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedResultSet;
import com.ibm.siapi.search.facets.QualifiedCategory;
import com.ibm.siapi.search.facets.TargetCube;
import com.ibm.siapi.search.facets.TargetExpressions;
import com.ibm.siapi.search.facets.TargetFacet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Generates XML/HTML format cube data.
 */
public class TimeScaleView extends AnalyticsView {
	
	/**
	 * Per-instance logger; execute logs the whole generated XML or HTML at FINE, and category
	 * lookups that fail are logged as warnings.
	 */
	private Logger logger = LogUtil.getLogger(TimeScaleView.class.getName());

	private static final String FACETS_FACTORY_CLASS = "com.ibm.es.api.search.facets.RemoteFacetsFactory";
	protected static final String DELTA_INDEX = "#delta_view_correlation";
	protected static final String TOPIC_INDEX = "#topic_view_correlation";
	private static final String RESULTTYPE_XML = "xml";
	/**
	 * Only a resultType exactly equal to this value selects the HTML table; every other value,
	 * "xml" included, produces the chart XML.
	 */
	private static final String RESULTTYPE_HTML = "html";
	/*
	 * default number of years shown per page for each date scale.
	 */
	protected int yearScale_numOfPerPage = 100;
	/**
	 * These values become numOfYearsPerPage in execute for the $.year, $.month and $.day scales.
	 * writeResultAsXML always counts them in years, read from the first four characters of each
	 * date label, and shifts from page to page by half the value: 50, 5 and 1 year with these
	 * defaults.
	 */
	protected int monthScale_numOfPerPage = 10;
	protected int dayScale_numOfPerPage = 2;
	
	/*
	 * borders defining default highlight levels.
	 * 0: x < HIGHLIGHTBORDER1
	 * 1: HIGHLIGHTBORDER1 <= x < HIGHLIGHTBORDER2
	 * 2: HIGHLIGHTBORDER2 <= x < HIGHLIGHTBORDER3
	 * 3: HIGHLIGHTBORDER3 <= x < HIGHLIGHTBORDER4
	 * 4: HIGHLIGHTBORDER4 <= x
	 */
	protected double HIGHLIGHTBORDER1 = 1;
	/**
	 * The borders are compared with the index after it is rounded to one decimal. For example, 4.9
	 * is not below 2 but is below 5, so it gets level 2; 10.0 or more gives 4, and any negative
	 * index gives 0.
	 */
	protected double HIGHLIGHTBORDER2 = 2;
	protected double HIGHLIGHTBORDER3 = 5;
	protected double HIGHLIGHTBORDER4 = 10;
	
	/**
	 * Constructor.
	 */
	public TimeScaleView(SiapiHelper helper) {
		super(helper);
	}
	
	public String load(String queryString, String verticalCategoryId, String horizontalCategoryId) throws Exception {
		return "";
	}
	
	protected void setupPreferences(SearchPreferencesBean preferences) {
		
	}
	
	/**
	 * <p>
	 * Generates XML or HTML from cube data.
	 * verticalCategoryId and horizontalCategoryId is used to fetch FacetedResultSet from SIAPI.
	 * FacetedResultSet is converted into Cube data with row:vertical category, and column:horizontal
	 * category. Analytics information is used as a cell content.
	 * </p>
	 * 
	 * @param queryString Query string
	 * @param verticalCategoryId Entity category Id such as "#geography"
	 * @param horizontalCategoryId Date category Id such as "$.year"
	 * @return XML or HTML representing the facets, or an empty string if there is no data.
	 */
	protected String execute(HttpServletRequest request, String viewName, String queryString, String verticalCategoryId, String horizontalCategoryId,
			String correlationType, String target,  String countStr, int startYear, int endYear, int zoomStartYear, int zoomEndYear, String resultType ,String sortType) throws Exception {

		// Stores the request locale on the view before the query is built; the HTML writer later
		// reads request.getLocale() again for its message lookups.
		setLocale(request.getLocale());
		
		// Build query
		FacetedQuery query = null;
		query = getFacetedQuery(request, queryString);
		// The keyword browser is the default source of the vertical category. A target of
		// "subfacets" switches to the subcategory browser and sets isSubfacet, so row names later
		// show only the label derived from the category path and the taxonomy type property
		// becomes "subcategory".
		TaxonomyBrowser categorytaxonomybrowser = keywordTaxonomyBrowser ;
		boolean isSubfacet = false;
		if (target != null && "subfacets".equals(target)) {
			categorytaxonomybrowser = subcategoryTaxonomyBrowser;
			isSubfacet = true;
		}
		// A query needs both the chosen category browser and the date browser; if either is
		// missing, the view returns an empty string before any lookup.
		if (categorytaxonomybrowser == null || dateTaxonomyBrowser == null) {
			return "";
		}
		   
		// get count value string
		int count;
		// A null or non-numeric countStr, such as "abc", throws NumberFormatException and falls
		// back to 10; a string like "25" is used as given.
		try {
			count = Integer.parseInt(countStr);
		} catch (NumberFormatException ne) {
			count = 10;
		}

		QualifiedCategory verticalQualifiedCategory = null;
		QualifiedCategory horizontalQualifiedCategory = null;

		// A non-empty vertical id builds both axes in this block. A null or empty id leaves both
		// qualified categories null, so the date-only branch below builds a single date facet
		// instead of a cube.
		if (verticalCategoryId != null && verticalCategoryId.length() > 0) {

			CategoryInfo iCategory = categorytaxonomybrowser.getCategory(verticalCategoryId).getInfo();
			if (iCategory == null) {
				logger.warning("category ["+verticalCategoryId+"] not found");
				return "";
			}
			// Qualified categories
			verticalQualifiedCategory = factory.createQualifiedCategory(
					categorytaxonomybrowser.getTaxonomyInfo().getID(), iCategory);
			// Set constraint
			Constraint verticalConstraint = factory.createConstraint();
			// The parsed count goes into the vertical axis constraint, while the date axis below
			// gets -1 in the same position.
			verticalConstraint.set(0, count, false, null);
			verticalQualifiedCategory.setConstraint(verticalConstraint);
			
			// The date category is looked up only after the vertical lookup succeeded, so a
			// missing vertical category returns "" without touching the date browser.
			iCategory = dateTaxonomyBrowser.getCategory(horizontalCategoryId).getInfo();
			if (iCategory == null) {
				logger.warning("category ["+horizontalCategoryId+"] not found");
				return "";
			}
			// Qualified categories
			horizontalQualifiedCategory = factory.createQualifiedCategory(
					dateTaxonomyBrowser.getTaxonomyInfo().getID(), iCategory);
			// Set constraint
			Constraint horizontalConstraint = factory.createConstraint();
			horizontalConstraint.set(0, -1, false, null);
			horizontalQualifiedCategory.setConstraint(horizontalConstraint);
		}
   
		// Create context
		FacetContext facetContext = factory.createFacetContext();
   
		// With both axes present, a two-dimensional cube is requested with one "correlation"
		// expression of the given correlationType. The dimension order makes position 0 the
		// vertical axis and position 1 the date axis; the facet set indexes and the {v, h} cell
		// indexes read below rely on that order.
		if (verticalQualifiedCategory != null && horizontalQualifiedCategory != null) {
			QualifiedCategory[] dimensions = {verticalQualifiedCategory, horizontalQualifiedCategory};
			Expression expression = factory.createExpression("correlation", correlationType);
			TargetExpressions targetCubeExpressions = factory.createTargetExpressions();
			targetCubeExpressions.addExpression(expression);
			// Set statistics
			TargetCube targetCube = factory.createTargetCube(dimensions,
					targetCubeExpressions);
			// Create filter for facets
			TargetFacet[] targetFacets = {targetCube};
			facetContext.setTargetFacets(targetFacets);
			// Set facet context to facet query
			query.setFacetContext(facetContext);
		} else {

			// Reached only when no vertical id was given. Just the "Time Series" view can produce
			// output from this path, because the check below makes every other view require
			// vertical facets.
			CategoryInfo iCategory = dateTaxonomyBrowser.getCategory(horizontalCategoryId).getInfo();
			// Qualified categories
			horizontalQualifiedCategory = factory.createQualifiedCategory(
					dateTaxonomyBrowser.getTaxonomyInfo().getID(), iCategory);
			// Set constraint
			Constraint horizontalConstraint = factory.createConstraint();
			horizontalConstraint.set(0, -1, false, null);
			horizontalQualifiedCategory.setConstraint(horizontalConstraint);
			TargetFacet targetFacet = factory.createTargetFacet(horizontalQualifiedCategory, null);
			facetContext.add(targetFacet);
			// Set facet context to facet query
			query.setFacetContext(facetContext);
		}
		// Set result range
		query.setRequestedResultRange(0, 0);
		// set taxonomy type specifier
		query.setProperty("inspection.taxonomy_type_primary",
				"subfacets".equals(target) ? "subcategory" : "keywords");

		// The built query is kept in the session under the view name plus "_lastquery", for
		// example "Time Series_lastquery". This happens before the search runs, so the query is
		// stored even if the search throws.
		SessionUtil.setSessionAttribute(request, viewName+"_lastquery", query);
		// Execute query
		FacetedResultSet rs = null;
		// Only the cubes or the top-level facet sets of this result are read below.
		rs = searchable.search(query);

		Cube cube = null;

		Facet[] verticalFacets = null;
		Facet[] horizontalFacets = null;
		// For a cube, facet set 0 holds the vertical facets and set 1 the date facets, matching
		// the dimension order given when the cube was requested. A missing cube, or fewer than two
		// facet sets, means no output.
		if (verticalQualifiedCategory != null && horizontalQualifiedCategory != null) {
			if (rs.getCubes()==null || rs.getCubes().length==0) {
				return "";
			} else {
				cube = rs.getCubes()[0];
			}

			FacetSet[] facetSets = cube.getFacetSets();
			if (facetSets != null && facetSets.length >= 2) {
				verticalFacets = facetSets[0].getFacets();
				horizontalFacets = facetSets[1].getFacets();
			} else {
				return "";
			}
		} else if (horizontalQualifiedCategory != null) {
			// In the date-only path, a null facet array is replaced by an empty one, so the
			// emptiness check below returns "" instead of failing on a null.
			FacetSet[] facetSets = rs.getFacetSets();
			if (facetSets != null && facetSets.length != 0) {
				horizontalFacets = facetSets[0].getFacets();
				if (horizontalFacets == null) {
					horizontalFacets = new Facet[0];
				}
			} else {
				return "";
			}
		}
    
		// The view name sets how strict the data check is: "Time Series" needs only date facets,
		// while any other name needs both axes. A view other than Time Series with no vertical id
		// therefore always returns "".
		if (viewName.equals("Time Series")) {
			if (horizontalFacets == null || horizontalFacets.length == 0) {
				return "";
			}
		} else {
			if (horizontalFacets == null || horizontalFacets.length == 0 ||
					verticalFacets == null || verticalFacets.length == 0) {
				return "";
			}
		}
   		
		/**
		 * Fill Matrix with cube info.
		 */
		int[][] freqMatrix = new int[verticalFacets == null ? 1 : verticalFacets.length][horizontalFacets.length];
		// Without vertical facets both matrices get a single row. That row of corrMatrix stays all
		// zeros, and row 0 of freqMatrix gets each date facet's own count.
		double[][] corrMatrix = new double[verticalFacets == null ? 1 : verticalFacets.length][horizontalFacets.length];
		// With a cube, cell [v][h] is read with index {v, h}, so a cube of 3 vertical and 12 date
		// facets fills 36 count cells and 36 correlation cells.
		if (cube != null) {
			for (int v=0; v < verticalFacets.length; v++) {
				for (int h=0; h < horizontalFacets.length; h++) {
					int[] index = {v, h};
					freqMatrix[v][h] = cube.getCount(index);
					corrMatrix[v][h] = cube.getExpressionValue("correlation", index);
				}
			}
		} else {
			for (int h = 0; h < horizontalFacets.length; h++) {
				freqMatrix[0][h] = horizontalFacets[h].getCount();
			}
			
		}
    	int numOfYearsPerPage = -1;
    	String scale = "";
    	// The date category id picks the scale and page size. "$.year", "$.month" and "$.day", in
    	// any letter case, map to "years", "months" and "days". Any other id is treated as cyclic
    	// and keeps the text after its first two characters, so "$.day_of_week" becomes
    	// "day_of_week", and numOfYearsPerPage stays -1, which turns paging off in the XML writer.
    	if (horizontalCategoryId.equalsIgnoreCase("$.year")) {
    		scale = "years";
    		numOfYearsPerPage = yearScale_numOfPerPage;
    	} else if (horizontalCategoryId.equalsIgnoreCase("$.month")) {
    		scale = "months";
    		numOfYearsPerPage = monthScale_numOfPerPage;
    	} else if (horizontalCategoryId.equalsIgnoreCase("$.day")) {
    		scale = "days";
    		numOfYearsPerPage = dayScale_numOfPerPage;
    	} else { // cyclic category
    		scale = horizontalCategoryId.substring(2);
    	}
   		
		String xml = "";

    	
    	// The year range and zoom bounds are used only by the XML writer, and sortType only by the
    	// HTML writer; the HTML table always shows every date column.
    	if (resultType.equals(RESULTTYPE_HTML)) {
    		xml = writeResultAsHTML(
    				verticalFacets, 
    				horizontalFacets, 
    				freqMatrix, 
    				corrMatrix,
    				scale,
    				isSubfacet,
    				request.getLocale(),
    				sortType
    		);
    	} else {
    		xml = writeResultAsXML(
    				verticalFacets, 
    				horizontalFacets, 
    				freqMatrix, 
    				corrMatrix,
    				scale,
    				numOfYearsPerPage,
    				startYear,
    				endYear,
    				zoomStartYear,
    				zoomEndYear,
    				isSubfacet
    		);
    	}
		// The full output is passed to the logger only when FINE is enabled.
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(xml);
		}
		return xml;
	}
	
    /**
     * Writes a root element holding an optional pages list, the scale, and one category per
     * vertical facet with its name, frequency, a data block of date values, and the max and latest
     * index. A startYear and endYear of -1 mean no range was given. When paging applies, this
     * method sets them to the latest page, or to the page chosen for the zoom range, and
     * afterwards writes only dates whose year lies within them.
     */
    private String writeResultAsXML(
    		Facet[] verticalFacets,
    		Facet[] horizontalFacets,
    		int[][] freqMatrix,
    		double[][] corrMatrix,
    		String scale,
    		int numOfYearsPerPage,
    		int startYear,
    		int endYear,
    		int zoomStartYear,
    		int zoomEndYear,
    		boolean isSubfacet) {
    	XMLTagger tagger = new XMLTagger();

		tagger.startElement("root");

		// The first and last date labels are taken as the earliest and latest dates. The paging
		// block reads their first four characters as years.
		String minDate = horizontalFacets[0].getCategoryInfo().getLabel();
		String maxDate = horizontalFacets[horizontalFacets.length-1].getCategoryInfo().getLabel();
		// 1. 计算可分页情况下各页的startYear,endYear的值写入到XML中
		if (numOfYearsPerPage != -1 && startYear == -1 && endYear == -1 
				&& minDate != null && minDate.length() >= 4 && maxDate != null && maxDate.length() >= 4) {
	    	// If the first label's year does not parse, minYear stays Integer.MAX_VALUE. With a
	    	// normal positive maxYear the difference below is then negative, and no pages are
	    	// written.
	    	int minYear = Integer.MAX_VALUE;
	    	try {
	    		minYear = Integer.parseInt(minDate.substring(0,4));
    		} catch (Exception e) {
    			;	// do nothing
    		}
	    	int maxYear = Integer.MAX_VALUE;
	    	try {
	    		maxYear = Integer.parseInt(maxDate.substring(0,4));
	    	} catch (Exception e) {
	    		;	// do nothing
	    	}
	    	// Pages are written only when the span exceeds one page. For example, with 10 years
	    	// per page, minYear 1990 and maxYear 2010, the first page is 2001–2010 and delta is 5.
	    	// The loop writes 2001–2010, 1996–2005, 1991–2000 and 1990–1995, where s has been
	    	// clamped to minYear and the loop stops, so pages overlap by half a page and run from
	    	// latest to earliest.
	    	if (maxYear - minYear > numOfYearsPerPage) {
	    		startYear = Math.max(maxYear - numOfYearsPerPage + 1, minYear);
			    endYear = maxYear;
	    		/**
	    		 * 每次平移的年数（每页年数的一半）
	    		 */
	    		int delta = numOfYearsPerPage / 2;	
	    		int s=startYear, e=endYear;
	    		boolean selected = false;
	    		tagger.startElement("pages");
	    		while (true) {
					// Once a page has been selected, or when either zoom bound is -1, each later
					// page is written without the selected attribute, so at most one page carries
					// it.
					if (zoomStartYear == -1 || zoomEndYear == -1 || selected) {
						// 顺延输出pages列表
						tagger.startElement("page");
					} else {
						/**
						 * Select the page that best covers the zoom range.
						 */
	    				if (s <= zoomStartYear && zoomEndYear <= e) {
	    					selected = true;
	    				} else if (zoomStartYear <= s && e <= zoomEndYear) {
	    					selected = true;
	    				} else if (s <= zoomStartYear && e <= zoomEndYear) {
	    					// A page that overlaps the start of the zoom range is chosen when the
	    					// zoom years inside it are at least as many as those after it. For
	    					// example, with page 1996–2005 and zoom 2000–2008, 2005 − 2000 = 5 is
	    					// at least 2008 − 2005 = 3, so the page is selected.
	    					if (e - zoomStartYear >= zoomEndYear - e) {
	    						selected = true;
	    					}
	    				} else if (zoomStartYear <= s && zoomEndYear <= e){
	    					// A page that overlaps the end of the zoom range is chosen when the
	    					// zoom years before it are no more than those from its start onward.
	    					if (s - zoomStartYear <= zoomEndYear - s) {
	    						selected = true;
	    					}
	    				}
	    				if (selected) {
	    					// The chosen page replaces the latest page as the year filter for the
	    					// values written below. If no page is chosen, startYear and endYear
	    					// keep the latest page set above.
	    					startYear = s;
		    				endYear = e;
		    				tagger.openStartElement("page");
		    				tagger.writeAttr("selected", "true");
		    				tagger.closeTag();	
	    				} else {
	    					tagger.startElement("page");
	    				}
	    			}
    				tagger.startElement("startYear");
    				tagger.writeText(Integer.toString(s));
    				tagger.endElement("startYear");
    				tagger.startElement("endYear");
    				tagger.writeText(Integer.toString(e));
    				tagger.endElement("endYear");
    				tagger.endElement("page");
    				// The loop ends only when s equals minYear. Because s is clamped to minYear,
    				// the last page always starts at the earliest year, even when it is shorter
    				// than the others.
    				if (s == minYear) {
    					break;
    				}
    				s = Math.max(s - delta, minYear);
    				e = e - delta;
    			}
    			tagger.endElement("pages");    			
	    	}
    	} 

		tagger.startElement("scale");
		tagger.writeText(scale);
		tagger.endElement("scale");

		// A single null entry makes the loop write one category named "-" with frequency 1,
		// matching the one-row matrices execute builds for the date-only view.
		if (verticalFacets == null) {
			verticalFacets = new Facet[]{null};
		}
		for (int i=0; i < verticalFacets.length; i++) {
			tagger.startElement("category");
			
			// corr is declared per row, so for the null row it stays 0.0 and every date gets level
			// 0.
			double corr = 0.0;
			if (verticalFacets[i] != null) {
				tagger.startElement("name");
				if (isSubfacet) {
					tagger.writeText(getLabelFromCategoryPath(verticalFacets[i].getCategoryInfo().getLabel()));
					tagger.endElement("name");
					tagger.startElement("path");
					tagger.writeText(verticalFacets[i].getCategoryInfo().getLabel());
					tagger.endElement("path");
				} else {
					tagger.writeText(verticalFacets[i].getCategoryInfo().getLabel());
					tagger.endElement("name");
				}
				tagger.startElement("frequency");
				tagger.writeText(String.valueOf(verticalFacets[i].getCount()));
				tagger.endElement("frequency");
			} else {
				tagger.startElement("name");
				tagger.writeText("-");
				tagger.endElement("name");
				tagger.startElement("frequency");
				tagger.writeText("1");
				tagger.endElement("frequency");
			}
			
			// If the year filter skips every date in a row, maxCount and maxIndex are written with
			// their starting values, Integer.MIN_VALUE and Double.MIN_VALUE. For the null row, the
			// data block's maxIndex and latestIndex always keep Double.MIN_VALUE.
			int maxFreq = Integer.MIN_VALUE;
			double maxCorr = Double.MIN_VALUE;
			double latestCorr = Double.MIN_VALUE;
			
			tagger.startElement("data");
			
			if (horizontalFacets.length > 0) {
				tagger.startElement("scale");
				tagger.writeText(scale);
				tagger.endElement("scale");				
							
				for (int j=0; j < horizontalFacets.length; j++) {
					String date = horizontalFacets[j].getCategoryInfo().getLabel();
					
					/**
					 * 当可以分页时，只有年份在startYear与endYear之间的内容有效
					 */
					if (startYear != -1 && endYear != -1 && endYear >= startYear) {
						int year = -1;
						try {
							year = Integer.parseInt(date.substring(0,4));
						}catch (Exception e) {
							;
						}
						if (!(year >= 0 && startYear <= year && endYear >= year)) {
							continue;
						}
					}
					
					tagger.startElement("value");
						
					tagger.startElement("date");
					tagger.writeText(date);
					tagger.endElement("date");
					tagger.startElement("actual_cnt");
					maxFreq = Math.max(freqMatrix[i][j], maxFreq);
					tagger.writeText(String.valueOf(freqMatrix[i][j]));
					tagger.endElement("actual_cnt");
					
					if (verticalFacets[i] != null) {
						tagger.startElement("index");
						// Rounding goes through the string form to one decimal, half up: 2.25
						// becomes 2.3 and 4.94 becomes 4.9. The rounded value is what gets
						// written, compared with the borders, and tracked as the max and latest
						// index.
						BigDecimal bd = new BigDecimal(String.valueOf(corrMatrix[i][j]));
						corr = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
						maxCorr = Math.max(corr, maxCorr);
						// After the loop, latestCorr holds the value of the last date written for
						// this row, which is the last date inside the year filter.
						latestCorr = corr;
						tagger.writeText(String.valueOf(corr));
						tagger.endElement("index");
					}
					int highlightLevel = 0;

					if (corr < HIGHLIGHTBORDER1) {
						highlightLevel = 0;	// 0: x < border1
					} else if (corr < HIGHLIGHTBORDER2) {
						highlightLevel = 1;	// 1: border1 <= x < border2
					} else if (corr < HIGHLIGHTBORDER3) {
						highlightLevel = 2;	// 2: border2 <= x < border3
					} else if (corr < HIGHLIGHTBORDER4) {
						highlightLevel = 3;	// 3: border3 <= x < border4
					} else {
						highlightLevel = 4;	// 如果都不满足则填上4
					}
					tagger.startElement("hl");
					tagger.writeText(String.valueOf(highlightLevel));
					tagger.endElement("hl");

					tagger.endElement("value");
				}
			}
			tagger.startElement("maxCount");
			tagger.writeText(String.valueOf(maxFreq));
			tagger.endElement("maxCount");
			tagger.startElement("maxIndex");
			tagger.writeText(String.valueOf(maxCorr));
			tagger.endElement("maxIndex");
			tagger.startElement("latestIndex");
			tagger.writeText(String.valueOf(latestCorr));
			tagger.endElement("latestIndex");
			tagger.endElement("data");

			// maxIndex and latestIndex appear twice per category: inside data, and directly under
			// category. The null row gets the fixed text "1" for both in this outer copy.
			if (verticalFacets[i] != null) {
				tagger.startElement("maxIndex");
				tagger.writeText(String.valueOf(maxCorr));
				tagger.endElement("maxIndex");
				tagger.startElement("latestIndex");
				tagger.writeText(String.valueOf(latestCorr));
				tagger.endElement("latestIndex");
			} else {
				tagger.startElement("maxIndex");
				tagger.writeText("1");
				tagger.endElement("maxIndex");
				tagger.startElement("latestIndex");
				tagger.writeText("1");
				tagger.endElement("latestIndex");
			}
			tagger.endElement("category");
		}
		tagger.endElement("root");
		return tagger.getXML();
	}
	
	/**
	 * Writes a table with one header block chosen by scale. For each vertical facet it then writes
	 * a frequency row and, for named facets, an index row and a level row, each with one cell per
	 * date facet. No year filter applies here.
	 */
	private String writeResultAsHTML(
			Facet[] verticalFacets,
			Facet[] horizontalFacets,
			int[][] freqMatrix, 
			double[][] corrMatrix,
			String scale,
			boolean isSubfacet,
			Locale locale, String sortType) {
		
		XMLTagger tagger = new XMLTagger();
		
		tagger.openStartElement("table");
		// A tabindex of 0 lets the table receive keyboard focus.
		tagger.writeAttr("tabindex", 0L);
		tagger.closeTag();
		
		// writing header
		tagger.startElement("thead");
		// scale comes from execute; any value other than "years", "months" or "days" is one of the
		// cyclic names and goes to the cyclic header.
		if (scale.equals("years")) {
			writeYearScaleHeader(tagger, horizontalFacets, locale);				
		} else if (scale.equals("months")) {
			writeMonthScaleHeader(tagger, horizontalFacets, locale);
		} else if (scale.equals("days")) {
			writeDayScaleHealder(tagger, horizontalFacets, locale);
		} else {
			writeCyclicScaleHealder(scale, tagger, horizontalFacets, locale);
		}
		tagger.endElement("thead");

		tagger.startElement("tbody");

		if (verticalFacets == null) {
			verticalFacets = new Facet[]{null};
		}
		// writing rows
		HashMap<Facet, int[]> freqHashMap = new HashMap<Facet, int[]>();
		HashMap<Facet, double[]> corrHashMap = new HashMap<Facet, double[]>();
		for (int i = 0; i < verticalFacets.length; i++) {
			freqHashMap.put(verticalFacets[i], freqMatrix[i]);
			corrHashMap.put(verticalFacets[i], corrMatrix[i]);
		}
		
		// Arrays.sort on objects is stable, so a sortType the comparator does not know makes every
		// comparison 0 and keeps the order from the search result.
		Arrays.sort(verticalFacets, new FacetComparator(verticalFacets, sortType, freqHashMap, corrHashMap));
		for (int i = 0; i < verticalFacets.length; i++) {
			// Frequency row
			tagger.startElement("tr");
			tagger.openStartElement("th");
			if (verticalFacets[i] != null) {
				// rowspan 3 lets the name cell cover the frequency, index and level rows written
				// for a named facet. The null row gets only the frequency row, so it has no
				// rowspan.
				tagger.writeAttr("rowspan", 3L);
			}
			tagger.writeAttr("scope", "row");
			tagger.closeTag();
			if (verticalFacets[i] != null) {
				if (isSubfacet) {
					tagger.writeText(getLabelFromCategoryPath(verticalFacets[i].getCategoryInfo().getLabel()));
				} else {
					tagger.writeText(verticalFacets[i].getCategoryInfo().getLabel());
				}
				// The total count follows the name in parentheses, for example "Label(42)".
				tagger.writeText("(" + verticalFacets[i].getCount() + ")");
			}
			tagger.endElement("th");
			tagger.openStartElement("th");
			tagger.writeAttr("scope", "row");
			tagger.closeTag();
			tagger.writeText(ResourceBundleManager.getMessage("common.label.frequency", locale));
			tagger.endElement("th");
			
			for (int j=0; j < horizontalFacets.length; j++) {
				tagger.startElement("td");
				tagger.writeText(String.valueOf(freqHashMap.get(verticalFacets[i])[j]));
				tagger.endElement("td");
			}
			tagger.endElement("tr");

			if (verticalFacets[i] != null) {
				// Index row
				tagger.startElement("tr");
				tagger.openStartElement("th");
				tagger.writeAttr("scope", "row");
				tagger.closeTag();
				tagger.writeText(ResourceBundleManager.getMessage("preferences.analytics.barColorOfMultiChart.label.index", locale));
				tagger.endElement("th");
			
				for (int j=0; j < horizontalFacets.length; j++) {
					// Same half-up rounding to one decimal as the XML output; the index row and
					// the level row each compute it again from the stored value.
					BigDecimal bd = new BigDecimal(String.valueOf(corrHashMap.get(verticalFacets[i])[j]));
					Double corr = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
					tagger.startElement("td");
					tagger.writeText(String.valueOf(corr));
					tagger.endElement("td");
				}
				tagger.endElement("tr");
				
				// hightlightLevel row
				tagger.startElement("tr");
				tagger.openStartElement("th");
				tagger.writeAttr("scope", "row");
				tagger.closeTag();
				tagger.writeText(ResourceBundleManager.getMessage("about.level", locale));
				tagger.endElement("th");
			
				for (int j=0; j < horizontalFacets.length; j++) {
					BigDecimal bd = new BigDecimal(String.valueOf(corrHashMap.get(verticalFacets[i])[j]));
					Double corr = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
					tagger.startElement("td");
					int highlightLevel = 0;

					// Same borders as the XML output. For example, 0.96 rounds to 1.0 and gets
					// level 1, while 0.94 rounds to 0.9 and gets level 0.
					if (corr < HIGHLIGHTBORDER1) {
						highlightLevel = 0;	// 0: x < border1
					} else if (corr < HIGHLIGHTBORDER2) {
						highlightLevel = 1;	// 1: border1 <= x < border2
					} else if (corr < HIGHLIGHTBORDER3) {
						highlightLevel = 2;	// 2: border2 <= x < border3
					} else if (corr < HIGHLIGHTBORDER4) {
						highlightLevel = 3;	// 3: border3 <= x < border4
					} else {
						highlightLevel = 4;	// 如果都不满足则填上4
					}
					tagger.writeText(Integer.toString(highlightLevel));
					tagger.endElement("td");
				}
				tagger.endElement("tr");				
			}
		}
		tagger.endElement("tbody");
		tagger.endElement("table");
		return tagger.getXML();
	}
	
	/**
	 * Writes a single header row with one column per year.
	 */
	private void writeYearScaleHeader(XMLTagger tagger, Facet[] horizontalFacets, Locale locale) {
		// Year list row
		tagger.startElement("tr");
		// With no date facets the row stays empty. Otherwise a caption cell spanning two columns
		// sits above the name and row-kind header cells of the body, followed by the first four
		// characters of each label.
		if (horizontalFacets.length > 0) {
			tagger.openStartElement("th");
			tagger.writeAttr("colspan", 2L);
			tagger.writeAttr("scope", "col");
			tagger.closeTag();
			tagger.writeText(ResourceBundleManager.getMessage("timescale.year", locale));
			tagger.endElement("th");
			for (int i=0; i < horizontalFacets.length; i++) {
				String date = horizontalFacets[i].getCategoryInfo().getLabel();
				String y = date.substring(0, 4);
				tagger.openStartElement("th");
				tagger.writeAttr("scope", "col");
				tagger.closeTag();
				tagger.writeText(y);	// YYYY
				tagger.endElement("th");
			}
		}
		tagger.endElement("tr");
	}
	
	
	/**
	 * Writes a year row spanning its months, followed by a month row.
	 */
	private void writeMonthScaleHeader(XMLTagger tagger, Facet[] horizontalFacets, Locale locale) {

		// yearLabels keeps years in the order first seen, and yearCounts counts the month columns
		// of each year. For example, labels 200911, 200912 and 201001 give years 2009 and 2010
		// with spans 2 and 1, which line the year row up with the month row below.
		List<String> yearLabels = new ArrayList<String>();
		HashMap<String, Integer> yearCounts = new HashMap<String, Integer>();
		// column number check loop.
		if (horizontalFacets.length > 0) {
			for (int i=0; i < horizontalFacets.length; i++) {
				String date = horizontalFacets[i].getCategoryInfo().getLabel();	// yyyymm
				String y = date.substring(0, 4);
				String ym = date.substring(0, 6);
				if (yearCounts.get(y) != null) {
					Integer v = yearCounts.get(y);
					v = v.intValue() + 1;
					yearCounts.put(y, v);
				} else {
					yearLabels.add(y);
					yearCounts.put(y, 1);
				}
			}
		}
		
		// Year list row
		tagger.startElement("tr");
		writeYearHeader(tagger, yearLabels, yearCounts, locale);
		tagger.endElement("tr");
		
		// Month list row			
		tagger.startElement("tr");

		if (horizontalFacets.length > 0) {
			tagger.openStartElement("th");
			tagger.writeAttr("colspan", 2L);
			tagger.writeAttr("scope", "col");
			tagger.closeTag();
			tagger.writeText(ResourceBundleManager.getMessage("timescale.month", locale));	//月
			tagger.endElement("th");
			for (int i=0; i < horizontalFacets.length; i++) {
				String date = horizontalFacets[i].getCategoryInfo().getLabel();	// yyyymm
				// Everything after the fourth character is shown as the month, so "200912" shows
				// "12".
				String m = date.substring(4);
				tagger.openStartElement("th");
				tagger.writeAttr("scope", "col");
				tagger.closeTag();
				tagger.writeText(m); // MM
				tagger.endElement("th");
			}
		}
		tagger.endElement("tr");
	}
	
	/**
	 * Builds three header rows (years, months, days), where each upper cell spans the columns of
	 * its group. Months are grouped by their first six characters, so the same month in two years
	 * stays separate. For example, labels 20091230, 20091231 and 20100101 give year spans 2 and 1,
	 * month cells "12" over 2 and "01" over 1, and day cells 30, 31 and 01.
	 */
	private void writeDayScaleHealder(XMLTagger tagger, Facet[] horizontalFacets, Locale locale) {
		List<String> yearLabels = new ArrayList<String>();
		List<String> monthLabels = new ArrayList<String>();
		HashMap<String, Integer> yearCounts = new HashMap<String, Integer>();
		HashMap<String, Integer> monthCounts = new HashMap<String, Integer>();

		// column number check loop.
		if (horizontalFacets.length > 0) {
			for (int i=0; i < horizontalFacets.length; i++) {
				String date = horizontalFacets[i].getCategoryInfo().getLabel();	// yyyymmdd
				String y = date.substring(0, 4);
				String ym = date.substring(0, 6);
				if (yearCounts.get(y) != null) {
					Integer v = yearCounts.get(y);
					v = v.intValue() + 1;
					yearCounts.put(y, v);
				} else {
					yearLabels.add(y);
					yearCounts.put(y, 1);
				}
				if (monthCounts.get(ym) != null) {
					Integer v = monthCounts.get(ym);
					v = v.intValue() + 1;
					monthCounts.put(ym, v);
				} else {
					monthLabels.add(ym);
					monthCounts.put(ym, 1);
				}
			}
		}
		
		// Year list row
		tagger.startElement("tr");
		writeYearHeader(tagger, yearLabels, yearCounts, locale);
		tagger.endElement("tr");
		
		// Month header
		tagger.startElement("tr");
		writeMonthHeader(tagger, monthLabels, monthCounts, locale);
		tagger.endElement("tr");
		
		// Day list row
		tagger.startElement("tr");

		if (horizontalFacets.length > 0) {
			tagger.openStartElement("th");
			tagger.writeAttr("colspan", 2L);
			tagger.writeAttr("scope", "col");
			tagger.closeTag();
			tagger.writeText(ResourceBundleManager.getMessage("timescale.day", locale));
			tagger.endElement("th");

			for (int i=0; i < horizontalFacets.length; i++) {
				String date = horizontalFacets[i].getCategoryInfo().getLabel();	// yyyymmdd
				String d = date.substring(6);
				tagger.openStartElement("th");
				tagger.writeAttr("scope", "col");
				tagger.closeTag();
				tagger.writeText(d); // DD
				tagger.endElement("th");
			}
		}
		tagger.endElement("tr");
	}
	
	/**
	 * The caption depends on the cyclic scale: day_of_week and day_of_month get their own
	 * messages, and any other cyclic scale is captioned as month of year. Only day_of_week labels
	 * are replaced by localized names; the others are shown as given.
	 */
	private void writeCyclicScaleHealder(String scale, XMLTagger tagger, Facet[] horizontalFacets, Locale locale) {
    	// 曜日をセット
    	String[] day_of_week = {
    			ResourceBundleManager.getMessage("date.sun", locale),
    			ResourceBundleManager.getMessage("date.mon", locale),
    			ResourceBundleManager.getMessage("date.tue", locale),
    			ResourceBundleManager.getMessage("date.wed", locale),
    			ResourceBundleManager.getMessage("date.thu", locale),
    			ResourceBundleManager.getMessage("date.fri", locale),
    			ResourceBundleManager.getMessage("date.sat", locale)};
		

		// Day (of week/month/year) list row
		tagger.startElement("tr");

		if (horizontalFacets.length > 0) {
			tagger.openStartElement("th");
			tagger.writeAttr("colspan", 2L);
			tagger.writeAttr("scope", "col");
			tagger.closeTag();	
			if (scale.equals("day_of_week")) {
				tagger.writeText(ResourceBundleManager.getMessage("timescale.dayofweek", locale)); //'曜日',
			} else if (scale.equals("day_of_month")) {
				tagger.writeText(ResourceBundleManager.getMessage("timescale.dayofmonth", locale)); //'日',
			} else {
				tagger.writeText(ResourceBundleManager.getMessage("timescale.monthofyear", locale)); //'月',
			}
			tagger.endElement("th");

			for (int i=0; i < horizontalFacets.length; i++) {
				String date = horizontalFacets[i].getCategoryInfo().getLabel();
				// day of week labels are 1 (Sunday) to 7 (Saturday)
				if (scale.equals("day_of_week")) {
					// The array index is the label minus one, so "3" shows the date.tue message.
					date = day_of_week[Integer.parseInt(date)-1];
				}
				tagger.openStartElement("th");
				tagger.writeAttr("scope", "col");
				tagger.closeTag();
				tagger.writeText(date);
				tagger.endElement("th");
			}
		}
		tagger.endElement("tr");
	}

	
	
	/**
	 * Shared by the month and day headers. It writes the two-column caption, then one cell per
	 * year label in list order, spanning as many columns as that year's count. The labels and
	 * counts must come from the same loop so that every label has a count.
	 */
	private void writeYearHeader(XMLTagger tagger, List<String> labels, HashMap<String, Integer> counts, Locale locale) {
		tagger.openStartElement("th");
		tagger.writeAttr("colspan", 2L);
		tagger.writeAttr("scope", "col");
		tagger.closeTag();
		tagger.writeText(ResourceBundleManager.getMessage("timescale.year", locale));	// 年
		tagger.endElement("th");
		for (String label: labels) {
			Integer count = counts.get(label);
			
			tagger.openStartElement("th");
			tagger.writeAttr("scope", "col");
			tagger.writeAttr("colspan", count.toString());
			tagger.closeTag();
			tagger.writeText(label);	//YYYY
			tagger.endElement("th");
		}
	}
	
	
	/**
	 * Labels here are the six-character year and month keys, and only the part after the year is
	 * shown. Each cell spans the number of day columns in that month.
	 */
	private void writeMonthHeader(XMLTagger tagger, List<String> labels, HashMap<String, Integer> counts, Locale locale) {
		tagger.openStartElement("th");
		tagger.writeAttr("colspan", 2L);
		tagger.writeAttr("scope", "col");
		tagger.closeTag();
		tagger.writeText(ResourceBundleManager.getMessage("timescale.month", locale));	//月
		tagger.endElement("th");
		for (String label: labels) {
			Integer count = counts.get(label);
			
			tagger.openStartElement("th");
			tagger.writeAttr("scope", "col");
			tagger.writeAttr("colspan", count.toString());
			tagger.closeTag();
			tagger.writeText(label.substring(4));	//MM
			tagger.endElement("th");
		}
	}
	
	/**
	 * Facet Comparator which sorts by maximum index, latest index or label.
	 */
	public class FacetComparator implements Comparator {
		
		private Facet[] _verticalFacets;
		private String _sortType;
		HashMap<Facet, int[]> _freqHashMap;
		HashMap<Facet, double[]> _corrHashMap;
		
		public FacetComparator(Facet[] verticalFacets, String sortType, HashMap<Facet, int[]> freqHashMap, HashMap<Facet, double[]> corrHashMap) {
			_verticalFacets = verticalFacets;
			_freqHashMap = freqHashMap;
			_corrHashMap = corrHashMap;
			_sortType = sortType;
		}
		
		/**
		 * "index" orders facets by their highest correlation value, largest first, and
		 * "latestindex" by the value in the final date column, largest first. "ascending" and
		 * "descending" compare labels with String.compareTo, so the order follows character codes
		 * and is case-sensitive. Any other sortType treats all facets as equal. For example,
		 * maxima of 3.2 and 5.0 give a difference of -1.8, so the method returns 1 and the 5.0
		 * facet sorts first.
		 */
		public int compare(Object o1, Object o2) {
			Facet f1 = (Facet)o1;
			Facet f2 = (Facet)o2;
			
			if (_sortType.equals("index")) {
				// The maxima start at -1, and a single loop scans both rows, because every row
				// built in writeResultAsHTML has one value per date facet.
				double maxIndex1=-1;
				double maxIndex2=-1;
				double[] corr1 = _corrHashMap.get(f1);
				double[] corr2 = _corrHashMap.get(f2);
				for(int i=0; i<corr1.length; i++) {
					if( corr1[i]> maxIndex1) { maxIndex1=corr1[i]; }
					if( corr2[i]> maxIndex2) { maxIndex2=corr2[i]; }
				}

				double ret = maxIndex1-maxIndex2;
				if( ret > 0.0) { return -1; } else if(ret == 0.0 ) { return 0; } else {return 1; }
			} else if (_sortType.equals("latestindex")) {
				double[] corr1 = _corrHashMap.get(f1);
				double[] corr2 = _corrHashMap.get(f2);
				double maxIndex1=corr1[corr1.length-1];
				double maxIndex2=corr2[corr2.length-1];
				double ret = maxIndex1-maxIndex2;
				if( ret > 0.0) { return -1; } else if(ret == 0.0 ) { return 0; } else {return 1; }		
			} else if (_sortType.equals("ascending")) {
				return f1.getCategoryInfo().getLabel().compareTo(f2.getCategoryInfo().getLabel());
			} else if (_sortType.equals("descending")) {
				return f2.getCategoryInfo().getLabel().compareTo(f1.getCategoryInfo().getLabel());
			} else {
				return 0;
			}
		}		
	}
}
