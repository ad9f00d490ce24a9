/*
 * Builds a two-axis correlation map between two categories and renders it as an HTML table or as
 * XML. execute turns each category into a limited dimension of a single cube request and runs the
 * search with an expression named correlation. It reads back the first cube's per-cell counts and
 * correlation values, and computes expected counts from the axis totals. The resulting freq,
 * expected and corr matrices are indexed [row][col], with rows on the vertical axis, and go to one
 * of the two writers. The factory, searchable and taxonomy browsers it uses are inherited, and the
 * built query is also stored in the session.
 */
package com.ibm.es.oze.searchui.analytics.view;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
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
import java.util.Locale;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * The only instance state declared here is the logger; the query factory, search target and both
 * taxonomy browsers are reached through the superclass.
 */
public class TwoDMapView extends AnalyticsView {

	  private Logger logger = LogUtil.getLogger(TwoDMapView.class.getName());
	  
  private static final String FACETS_FACTORY_CLASS = "com.ibm.es.api.search.facets.RemoteFacetsFactory";
  
  public static final int MAX_ROWCOUNT = 20;//maximum of vertical facets
  public static final int MAX_COLCOUNT = 20;//maximum of horizontal facets

  public TwoDMapView (SiapiHelper siapiHelper) {
    super(siapiHelper);
  }

  /**
   * vCatId and hCatId pick the row and column categories, vCnt and hCnt cap how many facets each
   * axis gets, and mode "html" selects the HTML writer (any other value gives XML); returns ""
   * when either category has no info and "<root></root>" when the result has no cubes.
   */
  public String execute(HttpServletRequest request, String queryId, String vCatId, String hCatId, String vTarget, String hTarget, String vCnt, String hCnt, String mode) throws Exception {
    String ret = "";
    
    setLocale(request.getLocale());
    FacetedQuery query = getFacetedQuery(request, queryId);
    
    TaxonomyBrowser vertTaxonomyBrowser = keywordTaxonomyBrowser;
    boolean isVertDrillDown = false;
    // Only the exact value "subfacets" switches an axis to the subcategory browser and marks it as
    // drill-down; null or any other value keeps the keyword browser, and the flag later makes the
    // writers shorten labels and, in XML, add a path element.
    if( vTarget != null && "subfacets".equals(vTarget)) {
      vertTaxonomyBrowser = subcategoryTaxonomyBrowser;
      isVertDrillDown = true;
    }
    TaxonomyBrowser horTaxonomyBrowser = keywordTaxonomyBrowser;
    boolean isHorDrillDown = false;
    if( hTarget != null && "subfacets".equals(hTarget)) {
      horTaxonomyBrowser = subcategoryTaxonomyBrowser;
      isHorDrillDown = true;
    }

    
    // A null or non-numeric count makes parseInt throw NumberFormatException, so the limit falls
    // back to 10; "5" gives 5, "abc" gives 10, and negative numbers pass through unchanged.
    int vLimit;
    try {
      vLimit = Integer.parseInt(vCnt);
    } catch (NumberFormatException ne) {
      vLimit = 10;
    }
    int hLimit;
    try {
      hLimit = Integer.parseInt(hCnt);
    } catch (NumberFormatException ne) {
      hLimit = 10;
    }
    
    CategoryInfo vertCatInfo = vertTaxonomyBrowser.getCategory(vCatId).getInfo();
    if (vertCatInfo == null) {
    	logger.warning("category [" + vCatId + "] not found");
    	return "";
    }
    QualifiedCategory vQualifiedCategory = factory.createQualifiedCategory(vertTaxonomyBrowser.getTaxonomyInfo().getID(), vertCatInfo);
    Constraint vConstraint = factory.createConstraint();
    // The parsed row limit is carried into the search through this constraint on the vertical
    // dimension.
    vConstraint.set(0, vLimit, false, null);
    vQualifiedCategory.setConstraint(vConstraint);

    CategoryInfo horCatInfo = horTaxonomyBrowser.getCategory(hCatId).getInfo();
    if (horCatInfo == null) {
        	logger.warning("category [" + hCatId + "] not found");
        	return "";
   	}
    QualifiedCategory hQualifiedCategory = factory.createQualifiedCategory(horTaxonomyBrowser.getTaxonomyInfo().getID(), horCatInfo);
    Constraint hConstraint = factory.createConstraint();
    // The column limit is applied the same way to the horizontal dimension.
    hConstraint.set(0, hLimit, false, null);
    hQualifiedCategory.setConstraint(hConstraint);

    // Order matters: index 0 is the vertical axis and index 1 the horizontal one, which is what
    // facetSets[0], facetSets[1] and the {row, col} selections below rely on.
    QualifiedCategory[] dimensions = {vQualifiedCategory, hQualifiedCategory};
    // The expression name "correlation" must match the name passed to getExpressionValue below, or
    // no per-cell value is found under it.
    Expression expression = factory.createExpression("correlation", "#2dmap_view_correlation");
    TargetExpressions targetCubeExpressions = factory.createTargetExpressions();
    targetCubeExpressions.addExpression(expression);
    TargetCube targetCube = factory.createTargetCube(dimensions, targetCubeExpressions);
    TargetFacet[] targetFacets = {targetCube};
    FacetContext facetContext = factory.createFacetContext();
    facetContext.setTargetFacets(targetFacets);
    query.setFacetContext(facetContext);
    // Only cube data is read from the result set, so the document result range is set to 0, 0.
    query.setRequestedResultRange(0, 0);
    
    // These properties mirror the browser choice per axis: "subcategory" for a drill-down axis and
    // "keywords" otherwise, with primary meaning vertical and secondary meaning horizontal.
    query.setProperty("inspection.taxonomy_type_primary", "subfacets".equals(vTarget) ? "subcategory" : "keywords");
    query.setProperty("inspection.taxonomy_type_secondary", "subfacets".equals(hTarget) ? "subcategory" : "keywords");
    
    // The query is stored before the search runs, so the session holds it even if the search
    // throws.
    SessionUtil.setSessionAttribute(request, "Facet Pairs_lastquery", query);
    FacetedResultSet rs =  searchable.search(query); 
    Cube[] cubes = rs.getCubes();
    // Only the first cube is read, since the context requests exactly one target cube; a null cube
    // array yields an empty root element.
    if (cubes != null) {
      Cube cube = cubes[0];
      FacetSet[] facetSets = cube.getFacetSets();
      //vertical
      QualifiedCategory qualifiedCat = facetSets[0].getQualifiedCategory();
      Facet selfFacet = facetSets[0].getSelfFacet();
      Facet[] vertFacets = facetSets[0].getFacets();
      // A null facet array becomes empty so the loops below run zero times instead of failing.
      if (vertFacets == null) vertFacets = new Facet[0];
      //horizontal
      QualifiedCategory qualifiedCat2 = facetSets[1].getQualifiedCategory();
      Facet selfFacet2 = facetSets[0].getSelfFacet();
      Facet[] horFacets = facetSets[1].getFacets();
      if (horFacets == null) horFacets = new Facet[0];
      
      //calculating expected value based on freqVector cnt for each axis 
      int[] verFreq = new int[vertFacets.length];
      for( int i = 0; i < vertFacets.length; i++) {
        verFreq[i] = vertFacets[i].getCount();
      }
      int[] horFreq = new int[horFacets.length];
      int horSum = 0;
      for( int i = 0; i < horFacets.length; i++) {
        horFreq[i] = horFacets[i].getCount();
        horSum += horFreq[i];
      }
      
      // Each expected count is the row total times the column total divided by the sum of the
      // column totals; with row counts {30, 10} and column counts {20, 20} (sum 40),
      // expected[0][0] = 30*20/40 = 15.0. The double cast keeps the fraction and keeps the product
      // from overflowing int.
      double[][] expected = new double[vertFacets.length][horFacets.length];
      for( int vRow = 0; vRow < vertFacets.length; vRow++ ) {
        for( int vCol = 0; vCol < horFacets.length; vCol++ ) {
          expected[vRow][vCol] = ((double)verFreq[vRow]*horFreq[vCol])/horSum;
        }
      }

      //gathering freq, corr for the row/col
      int[][] freq = new int[vertFacets.length][horFacets.length];
      double[][] corr = new double[vertFacets.length][horFacets.length];
      // Each cell is addressed by {row, col} in the same order as the dimensions array, giving its
      // document count and correlation value.
      for( int vRow = 0; vRow < vertFacets.length; vRow++ ) {
        for( int vCol = 0; vCol < horFacets.length; vCol++ ) {
          int[] selection = {vRow,vCol};
          freq[vRow][vCol] = cube.getCount(selection);
          corr[vRow][vCol] = cube.getExpressionValue("correlation", selection);
        }
      }
        
      ret = "<root></root>";
      if( "html".equals(mode))
        ret = writeResultAsHtml(vertFacets, horFacets, freq, expected, corr, isVertDrillDown, isHorDrillDown, request.getLocale());
      else
        ret = writeResultAsXML(vertFacets, horFacets, freq, expected, corr, isVertDrillDown, isHorDrillDown);
    } else{
    	ret = "<root></root>";
    	
    }

    return ret;
  }

  /**
   * Writes a table whose header row holds a corner label, then each column facet's label and
   * count, and whose body rows hold the row facet's label and count followed by one cell per
   * column with frequency and rounded correlation.
   */
  private String writeResultAsHtml(Facet[] vertFacets, Facet[] horFacets, int[][] freq, double[][] expected, double[][] corr, boolean isVertDrillDown, boolean isHorDrillDown, Locale locale) {
      XMLTagger tagger = new XMLTagger(); 
      //start table open
      tagger.openStartElement("table");
      tagger.writeAttr("tabindex", "0");
      tagger.closeTag();

      //first row
      tagger.startElement("thead");
      tagger.startElement("tr");
          tagger.openStartElement("th");
          tagger.writeAttr("scope", "col");
          tagger.closeTag();
              String subcategoryLabel = ResourceBundleManager.getMessage("analytics.common.listTarget.subcategory", locale);
          String keywordLabel = ResourceBundleManager.getMessage("analytics.common.listTarget.keyword", locale);
          // The corner cell always shows both localized target labels joined by " / ", whatever
          // targets were chosen.
          tagger.writeText(keywordLabel + " / " + subcategoryLabel);
      for( int col = 0; col < horFacets.length; col++) {
        tagger.openStartElement("th");
        tagger.writeAttr("scope", "col");
        tagger.closeTag();
        if( isHorDrillDown ) {
          // On a drill-down axis the label is treated as a category path and shortened by
          // getLabelFromCategoryPath; keyword labels are written as they are.
          tagger.writeText(getLabelFromCategoryPath(horFacets[col].getCategoryInfo().getLabel()));
        } else {
          tagger.writeText(horFacets[col].getCategoryInfo().getLabel());
        }
        // The line break is written with the false flag, unlike the label and count text,
        // splitting each header cell into label and count.
        tagger.writeText("<br />", false);
        tagger.writeText(horFacets[col].getCount() + "");
        tagger.endElement("th");         
      }
      tagger.endElement("tr");
      tagger.endElement("thead");

      //body
      tagger.startElement("tbody");
      for( int row = 0; row < vertFacets.length; row ++) {
        tagger.startElement("tr");
            tagger.openStartElement("th");
            tagger.writeAttr("scope", "row");
            tagger.closeTag();
            if( isVertDrillDown ) {
              tagger.writeText(getLabelFromCategoryPath(vertFacets[row].getCategoryInfo().getLabel()));
            } else {
              tagger.writeText(vertFacets[row].getCategoryInfo().getLabel());
            }
            tagger.writeText("<br />", false);
           tagger.writeText(String.valueOf(vertFacets[row].getCount()));
           tagger.endElement("th");
        if( horFacets.length > 0 ){
          for( int col = 0; col < horFacets.length; col++) {
            tagger.startElement("td");
            tagger.writeText(String.valueOf(freq[row][col]));
            tagger.writeText("<br />", false);
            //round off
            BigDecimal bd = new BigDecimal(String.valueOf(corr[row][col]));
            double rounded = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            tagger.writeText(String.valueOf(rounded));
            tagger.endElement("td");         
          } 
        }
        tagger.endElement("tr");
      }
      tagger.endElement("tbody");

      //now ending tag for table
      tagger.endElement("table");
      return tagger.getXML();
  }
  
  
/**
 * Writes one category element per row, holding its name (plus path on drill-down), frequency, a
 * rounded deviation score in max_correlation, and a data element with the row maximum, fixed
 * fullCorpus and requestId values, and one value element per column.
 */
private String writeResultAsXML(Facet[] vertFacets, Facet[] horFacets, int[][] freq, double[][] expected, double[][] corr, boolean isVertDrillDown, boolean isHorDrillDown){
    XMLTagger tagger = new XMLTagger(); 
    tagger.startElement("root");
    for( int row = 0; row < vertFacets.length; row ++) {
      tagger.startElement("category");
      // max ends as the largest of the row's actual counts and rounded expected counts; it stays
      // at Integer.MIN_VALUE only when there are no columns, and then maxCount is not written.
      int max = Integer.MIN_VALUE;
      float changeRate = 0f;
      for( int col = 0; col < horFacets.length; col++) {
          if( max < freq[row][col]) {
            max = freq[row][col];
          }
          int expVal = (int)Math.round(expected[row][col]);
          if( max < expVal ) {
            max = expVal;
          }
          // changeRate sums |actual - expected| over the row and divides by twice the row count;
          // with row count 30, actual {20, 10} and expected {15, 15}, that is 10 / 60 = 0.1667,
          // written as 0.17.
          changeRate += Math.abs(freq[row][col] - expected[row][col]);
      }
      changeRate = changeRate/(vertFacets[row].getCount() *2);
      //row label
      tagger.startElement("name");
        // With drill-down the name holds the shortened label and path holds the full label, so the
        // name element is closed inside each branch.
        if( isVertDrillDown ) {
          tagger.writeText(getLabelFromCategoryPath(vertFacets[row].getCategoryInfo().getLabel()));
          tagger.endElement("name");
          //now add primary-path
          tagger.startElement("path");
          tagger.writeText(vertFacets[row].getCategoryInfo().getLabel());
          tagger.endElement("path");
        } else {
          tagger.writeText(vertFacets[row].getCategoryInfo().getLabel());
          tagger.endElement("name");
        }

      //primary-ct
      tagger.startElement("frequency");
        tagger.writeText(String.valueOf(vertFacets[row].getCount()));
      tagger.endElement("frequency");
      //max-correlation
      tagger.startElement("max_correlation");
      //rounding the changeRate to "0.00"
      BigDecimal bd = new BigDecimal(String.valueOf(changeRate));
      double rounded = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
      tagger.writeText(String.valueOf(rounded));
      tagger.endElement("max_correlation");

      tagger.startElement("data");
       // The maxCount, fullCorpus, requestId and value elements are only written when there is at
       // least one column, leaving an empty data element otherwise.
       if( horFacets.length > 0 ){
        //maxCount
        tagger.startElement("maxCount");
          tagger.writeText(String.valueOf(max));
        tagger.endElement("maxCount");
        //fullcorpus
        tagger.startElement("fullCorpus");
          tagger.writeText("true");
        tagger.endElement("fullCorpus");
        //requestId
        tagger.startElement("requestId");
          tagger.writeText("null");
        tagger.endElement("requestId");
        for( int col = 0; col < horFacets.length; col++) {
            tagger.startElement("value");
            //label this is secondary category
            tagger.startElement("name");
              if( isHorDrillDown ) {
                tagger.writeText(getLabelFromCategoryPath(horFacets[col].getCategoryInfo().getLabel()));
                tagger.endElement("name");
                //now adding secondary path
                tagger.startElement("path");
                tagger.writeText(horFacets[col].getCategoryInfo().getLabel());
                tagger.endElement("path");
              } else {
                tagger.writeText(horFacets[col].getCategoryInfo().getLabel());
                tagger.endElement("name");
              }
            //count
            if( row == 0 ) {
              tagger.startElement("frequency");
                tagger.writeText("" + horFacets[col].getCount());
              tagger.endElement("frequency");
            }
            tagger.startElement("actual_cnt");
              tagger.writeText(String.valueOf(freq[row][col]));
            tagger.endElement("actual_cnt");
            tagger.startElement("expected_cnt");
              // Expected counts are rounded to the nearest whole number here, so 15.5 is written
              // as 16 and 15.4 as 15.
              tagger.writeText(String.valueOf(Math.round(expected[row][col])));
            tagger.endElement("expected_cnt");

            //correlation
            tagger.startElement("correlation");
            //rounding corr value to "0.0"
            bd = new BigDecimal(String.valueOf(corr[row][col]));
            rounded = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            tagger.writeText(String.valueOf(rounded));
            tagger.endElement("correlation");

            tagger.endElement("value");
          } 
      }
      tagger.endElement("data");  
      tagger.endElement("category");
    }
    tagger.endElement("root");
    return tagger.getXML();

    
  }

  

}
