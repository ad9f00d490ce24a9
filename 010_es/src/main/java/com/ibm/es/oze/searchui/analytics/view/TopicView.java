/*
 * Deviations variant of TimeScaleView: setupPreferences fills the inherited page sizes and four
 * highlight thresholds from the deviations preferences, and load forwards the caller's arguments
 * to the inherited execute. load adds the "Deviations" label and the "#topic_view_correlation"
 * string in front of the caller's values.
 */
package com.ibm.es.oze.searchui.analytics.view;

import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;

import javax.servlet.http.HttpServletRequest;

public class TopicView extends TimeScaleView {

    /**
     * @param helper
     * @throws Exception
     */
    public TopicView(SiapiHelper helper) throws Exception {
        super(helper);
    }

    @Override
    protected void setupPreferences(SearchPreferencesBean preferences){
        // Year, month and day scale page sizes all come from the deviations preferences.
        yearScale_numOfPerPage = preferences.getDeviationsYearNumOfYearsPerPage();
        monthScale_numOfPerPage = preferences.getDeviationsMonthNumOfYearsPerPage();
        dayScale_numOfPerPage = preferences.getDeviationsDayNumOfYearsPerPage();
        // The defaults 1, 2, 5 and 10 stay when the preference is null or empty, has fewer than
        // four comma-separated parts, or a part fails to parse.
        HIGHLIGHTBORDER1 = 1.0;
        HIGHLIGHTBORDER2 = 2.0;
        HIGHLIGHTBORDER3 = 5.0;
        HIGHLIGHTBORDER4 = 10.0;

        String thresholds = preferences.getDeviationsHighlightThresholds();
        String[] values = null;
        if(thresholds != null && thresholds.length() != 0){
            values = thresholds.split(",");
        }
        
        // Each threshold is parsed on its own, so "2,3,y,9" sets 2 and 3, keeps the default 5,
        // then sets 9; parts past the fourth are ignored and surrounding spaces are trimmed by
        // parseDouble.
        if(values != null && values.length >= 4){
            try{
                HIGHLIGHTBORDER1 = Double.parseDouble(values[0]);
            }catch(Exception e){
            }try{
                HIGHLIGHTBORDER2 = Double.parseDouble(values[1]);
            }catch(Exception e){
            }try{
                HIGHLIGHTBORDER3 = Double.parseDouble(values[2]);
            }catch(Exception e){
            }try{
                HIGHLIGHTBORDER4 = Double.parseDouble(values[3]);
            }catch(Exception e){
            }
        }
    }
    
    /**
     * @param request
     * @param queryString
     * @param verticalCategoryId
     * @param horizontalCategoryId
     * @param verticalTarget
     * @param verticalCount
     * @param startYear
     * @param endYear
     * @param zoomStartYear
     * @param zoomEndYear
     * @param resultType
     * @param sortType
     * @return
     * @throws Exception
     */
    public String load(HttpServletRequest request,
            String queryString,
            String verticalCategoryId,
            String horizontalCategoryId,
            String verticalTarget,
            String verticalCount,
            int startYear,
            int endYear,
            int zoomStartYear,
            int zoomEndYear,
            String resultType,
            String sortType) throws Exception{
        // "Deviations" and "#topic_view_correlation" go in as the second and sixth arguments of
        // execute; the rest are the caller's values in order.
        return super.execute(request, "Deviations", queryString, verticalCategoryId, horizontalCategoryId, "#topic_view_correlation", verticalTarget, verticalCount, startYear, endYear, zoomStartYear, zoomEndYear, resultType, sortType);
    }

}
