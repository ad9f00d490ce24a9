/*
 * Runs a faceted search for the top keyword or subcategory facets under one category and renders
 * them as an HTML table or an XML document. execute picks the taxonomy from target, builds a
 * single target facet bounded by count, stores the query in the session as "Facets_lastquery",
 * searches, and may reorder the facets by correlation or label. The writers read each facet's
 * label, count and "correlation" expression value; for subfacets the label is a category path that
 * is turned into a display label through the inherited getLabelFromCategoryPath. writeResultAsJSON
 * builds a frequency and correlation grid with highlight levels from two supplied matrices.
 */
package com.ibm.es.oze.searchui.analytics.view;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Constraint;
import com.ibm.siapi.search.facets.Facet;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetSet;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedResultSet;
import com.ibm.siapi.search.facets.QualifiedCategory;
import com.ibm.siapi.search.facets.TargetFacet;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class CategoryView extends AnalyticsView {

    private static final String FACETS_FACTORY_CLASS = "com.ibm.es.api.search.facets.RemoteFacetsFactory";

    private Logger logger = LogUtil.getLogger(CategoryView.class.getName());


    private ResourceBundle bundle;
    

    /**
     * @param helper
     */
    public CategoryView(SiapiHelper helper) {
        super(helper);
    }

    /**
     * @param request
     * @param queryString
     * @param verticalCategoryId
     * @param target
     * @param countStr
     * @param verticalSortBy
     * @param format
     * @return
     * @throws Exception
     */
    public String execute(HttpServletRequest request,
            String queryString,
            String verticalCategoryId,
            String target,
            String countStr,
            String verticalSortBy,
            String format) throws Exception {
        // The locale must be set before the writers run, because subfacet labels are looked up in
        // the bundle first.
        setLocale(request.getLocale());
    	//set query
        FacetedQuery query = getFacetedQuery(request, queryString);

        // get keywords facet for vertical
        TaxonomyBrowser taxonomyBrowser = keywordTaxonomyBrowser;
        boolean isSubfacet = false;
        // Only target "subfacets" switches to the subcategory taxonomy and label resolution; any
        // other value, including null, uses the keyword taxonomy.
        if(target != null && ("subfacets").equals(target)){
            taxonomyBrowser = subcategoryTaxonomyBrowser;
            isSubfacet = true;
        }
        
        int count;
        try{
            // A missing or non-numeric count, e.g. null or "abc", falls back to 10.
            count = Integer.parseInt(countStr);
        }
        catch(NumberFormatException ne){
            count = 10;
        }
        

        CategoryInfo verticalCategoryInfo = (taxonomyBrowser.getCategory(verticalCategoryId)).getInfo();
        // With no category info the view logs a warning and returns an empty string, unlike the
        // "<root></root>" returned when no facets come back.
        if(verticalCategoryInfo == null){
            logger.warning("category [" + verticalCategoryId + "] not found");
            return "";
        }

        // The category is qualified with the chosen taxonomy's ID, so the facet request names both
        // taxonomy and category.
        QualifiedCategory verticalQualifiedCategory = factory.createQualifiedCategory(taxonomyBrowser.getTaxonomyInfo().getID(), verticalCategoryInfo);

        //count 0-Count
        Constraint verticalConstraint = factory.createConstraint();
        verticalConstraint.set(0, count, false, null);

        verticalQualifiedCategory.setConstraint(verticalConstraint);

        TargetFacet targetFacet = factory.createTargetFacet(verticalQualifiedCategory, null);

        FacetContext facetContext = factory.createFacetContext();
        facetContext.add(targetFacet);
        query.setFacetContext(facetContext);
        // The result range is set to (0, 0); only the facet sets of the response are read below.
        query.setRequestedResultRange(0, 0);
        // Names the primary taxonomy type to match the browser chosen above: "subcategory" for
        // subfacets, "keywords" otherwise.
        query.setProperty("inspection.taxonomy_type_primary", ("subfacets").equals(target)? "subcategory" : "keywords");

        // Stored before searching, so the session holds this query even if the search throws.
        SessionUtil.setSessionAttribute(request, "Facets_lastquery", query);
        // execute search for vertical
        FacetedResultSet rs = searchable.search(query);
        FacetSet[] facetSets = rs.getFacetSets();

        if (facetSets != null && facetSets.length > 0) {
            // Only the first facet set is read, matching the single target facet added to the
            // context.
            FacetSet facetSet = facetSets[0];

            Facet[] facets = facetSet.getFacets();
            if (facets != null) {

                // Frequency order keeps the order returned by the search; a null or unknown sort
                // value also leaves it as is.
                if(!SORTBY_FREQUENCY.equals(verticalSortBy)){
                    if(SORTBY_CORRELATION.equals(verticalSortBy)){
                        // Negating Double.compare sorts in descending correlation, e.g. 3.2 before
                        // 1.5.
                        Arrays.sort(facets, new Comparator<Facet>() {
                            public int compare(Facet f1, Facet f2) {
                                double c1 = f1.getExpressionValue("correlation");
                                double c2 = f2.getExpressionValue("correlation");                               
                                return -Double.compare(c1, c2);
                            }
                        });
                    }else if(SORTBY_ALPHABETICAL.equals(verticalSortBy)){
                        // Case-insensitive label order: "apple" and "Apple" compare equal and
                        // "banana" follows both.
                        Arrays.sort(facets, new Comparator<Facet>() {
                            public int compare(Facet f1, Facet f2) {
                                String s1 = f1.getCategoryInfo().getLabel();
                                String s2 = f2.getCategoryInfo().getLabel();                               
                                return s1.compareToIgnoreCase(s2);
                            }
                        });
                    }
                }

                String ret = "<root></root>";

                // Any format other than "html", including null, yields XML.
                if("html".equals(format)){
                    ret = writeResultAsHtml(facets, isSubfacet);
                }else{
                    ret = writeResultAsXML(facets, isSubfacet);
                }
                return ret;
            }
        }
        // Reached when the search returns no facet sets or a null facet array.
        SessionUtil.setSessionAttribute(request, "Facets_lastquery", query);
        return "<root></root>";
    }

    /**
     * @param verticalFacets
     * @param horizontalFacets
     * @param freqMatrix
     * @param corrMatrix
     * @return
     */
    private String writeResultAsJSON(Facet[] verticalFacets, Facet[] horizontalFacets, int[][] freqMatrix, double[][] corrMatrix) {
        // Keys are written unquoted, in JavaScript object-literal form; rows follow verticalFacets
        // and columns follow horizontalFacets.
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // labels
        sb.append("horizontal_labels:[");
        Facet facet;
        for (int i = 0; i < horizontalFacets.length; i++) {
            if (i != 0) sb.append(",");
            facet = horizontalFacets[i];
            // Each label entry pairs the facet label with its document count.
            sb.append("{name:\"" + facet.getCategoryInfo().getLabel() + "\",value:" + facet.getCount() + "}");
        }
        sb.append("]");
        sb.append(",");
        sb.append("vertical_labels:[");
        for (int i = 0; i < verticalFacets.length; i++) {
            if (i != 0) sb.append(",");
            facet = verticalFacets[i];
            sb.append("{name:\"" + facet.getCategoryInfo().getLabel() + "\",value:" + facet.getCount() + "}");
        }
        sb.append("]");
        sb.append(",");

        // grid data

        double HIGHLIGHTBORDER1 = 1.0;
        double HIGHLIGHTBORDER2 = 2.0;
        double HIGHLIGHTBORDER3 = 5.0;
        double HIGHLIGHTBORDER4 = 10.0;
       
        sb.append("grid_data:[");
        // freqMatrix and corrMatrix must be at least verticalFacets.length by
        // horizontalFacets.length, or indexing throws.
        for (int i = 0; i < verticalFacets.length; i++) {
            if (i != 0) sb.append(",");
            sb.append("[");
            for (int j = 0; j < horizontalFacets.length; j++) {
                if (j != 0) sb.append(",");

                // round to one decimal place
                BigDecimal bd = new BigDecimal(String.valueOf(corrMatrix[i][j]));
                double corr = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                // calculate highlight level
                int highlightLevel = 0;
                // Bands are half-open on the rounded value: below 1.0 is 0, [1, 2) is 1, [2, 5) is
                // 2, [5, 10) is 3, 10 and above is 4; e.g. 4.96 rounds to 5.0 and gets level 3.
                if (corr < HIGHLIGHTBORDER1) {
                    highlightLevel = 0;
                } else if (corr < HIGHLIGHTBORDER2) {
                    highlightLevel = 1;
                } else if (corr < HIGHLIGHTBORDER3) {
                    highlightLevel = 2;
                } else if (corr < HIGHLIGHTBORDER4) {
                    highlightLevel = 3;
                } else {
                    highlightLevel = 4;
                }
                sb.append("{freq:" + freqMatrix[i][j] + ",corr:" + corr + ",hl:" + highlightLevel + "}");
            }
            sb.append("]");
        }
        sb.append("]");
        sb.append("}");

        return sb.toString();
    }
    /**
     * @param facets
     * @param isSubfacet
     * @return
     */
    private String writeResultAsHtml(Facet[] facets, boolean isSubfacet) {
 
        int count = facets.length;

        // extract values
        String[] keywords = new String[count];
        int[] frequencies = new int[count];
        int maxFrequency = 0;
        double[] correlations = new double[count];
        double maxCorrelation = 0;

        // Correlations show exactly one decimal in the default locale's format, e.g. 2 as "2.0"
        // and 2.46 as "2.5".
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(1);
        decimalFormat.setMaximumFractionDigits(1);

        // Collects label, count and "correlation" expression value for each facet in the current
        // order, tracking the maxima as it goes.
        for (int i = 0; i < facets.length; i++) {
            Facet facet = facets[i];
            String keyword = facet.getCategoryInfo().getLabel();
            keywords[i] = keyword;

            int frequency = facet.getCount();
            frequencies[i] = frequency;
            if (frequency > maxFrequency) maxFrequency = frequency;

            double correlation = facet.getExpressionValue("correlation");
            correlations[i] = correlation;
            if (correlation > maxCorrelation) maxCorrelation = correlation;
        }

        XMLTagger tagger = new XMLTagger();
        tagger.openStartElement("table");
        // tabindex 0 makes the table keyboard-focusable; header cells use scope "col" and row
        // headers scope "row".
        tagger.writeAttr("tabindex", "0");
        tagger.closeTag();
        tagger.startElement("thead");
        tagger.startElement("tr");
        tagger.openStartElement("th");
        tagger.writeAttr("scope", "col");
        tagger.closeTag();
        tagger.writeText("Keywords");
        tagger.endElement("th");
        tagger.openStartElement("th");
        tagger.writeAttr("scope", "col");
        tagger.closeTag();
        tagger.writeText("Frequency");
        tagger.endElement("th");
        tagger.openStartElement("th");
        tagger.writeAttr("scope", "col");
        tagger.closeTag();
        tagger.writeText("Correlation");
        tagger.endElement("th");
        tagger.endElement("tr");
        tagger.endElement("thead");

        tagger.startElement("tbody");
        for (int i = 0; i < facets.length; i++) {
            tagger.startElement("tr");
            tagger.openStartElement("th");
            tagger.writeAttr("scope", "row");
            tagger.closeTag();

            // For subfacets the facet label holds a category path, so it is converted to a display
            // label.
            if(isSubfacet){
                String label = getLabelFromCategoryPath(keywords[i]);
                tagger.writeText(label);
            }else{
                tagger.writeText(keywords[i]);
            }
            tagger.endElement("th");

            tagger.startElement("td");
            tagger.writeText(String.valueOf(frequencies[i]));
            tagger.endElement("td");

            tagger.startElement("td");
            tagger.writeText(String.valueOf(decimalFormat.format(correlations[i])));
            tagger.endElement("td");

            tagger.endElement("tr");
        }
        tagger.endElement("tbody");
        
        tagger.endElement("table");

        return tagger.getXML();
    }

    /**
     * @param facets
     * @param isSubfacet
     * @return
     */
    private String writeResultAsXML(Facet[] facets, boolean isSubfacet) {

        int count = facets.length;

        // extract values
        String[] keywords = new String[count];
        int[] frequencies = new int[count];
        int maxFrequency = 0;
        double[] correlations = new double[count];
        double maxCorrelation = 0;

        // Same extraction as the HTML writer; correlations are written unrounded here.
        for (int i = 0; i < facets.length; i++) {
            Facet facet = facets[i];
            String keyword = facet.getCategoryInfo().getLabel();
            keywords[i] = keyword;

            int frequency = facet.getCount();
            
            frequencies[i] = frequency;
            if (frequency > maxFrequency) maxFrequency = frequency;

            double correlation = facet.getExpressionValue("correlation");
            correlations[i] = correlation;
            if (correlation > maxCorrelation) maxCorrelation = correlation;
        }

        XMLTagger tagger = new XMLTagger();
        tagger.startElement("root");
        // Every entry repeats maxFrequency and maxCorrelation so a client can scale any entry
        // alone; both maxima start at 0, so if all correlations are negative maxCorrelation stays
        // 0.
        for (int i = 0; i < facets.length; i++) {
            tagger.startElement("entry");
            
            tagger.startElement("name");
            // Subfacet entries carry both the display name and the raw path; keyword entries carry
            // only the name.
            if(isSubfacet){
                String label = getLabelFromCategoryPath(keywords[i]);
                tagger.writeText(label);
                tagger.endElement("name");
                tagger.startElement("path");
                tagger.writeText(keywords[i]);
                tagger.endElement("path");
            }else{
                tagger.writeText(keywords[i]);
                tagger.endElement("name");
            }
            tagger.startElement("frequency");
            tagger.writeText(String.valueOf(frequencies[i]));
            tagger.endElement("frequency");
            tagger.startElement("correlation");
            tagger.writeText(String.valueOf(correlations[i]));
            tagger.endElement("correlation");
            tagger.startElement("maxFrequency");
            tagger.writeText(String.valueOf(maxFrequency));
            tagger.endElement("maxFrequency");
            tagger.startElement("maxCorrelation");
            tagger.writeText(String.valueOf(maxCorrelation));
            tagger.endElement("maxCorrelation");
            
            tagger.endElement("entry");
        }
        tagger.endElement("root");

        return tagger.getXML();
    }
	
}
