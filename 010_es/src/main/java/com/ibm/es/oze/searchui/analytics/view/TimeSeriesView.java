/*
 * Time-series variant of TimeScaleView that works on a horizontal category only: setupPreferences
 * reads the page sizes from the time-series preferences, and load calls the inherited execute with
 * the "Time Series" label.
 */
package com.ibm.es.oze.searchui.analytics.view;

import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;

import javax.servlet.http.HttpServletRequest;

public class TimeSeriesView extends TimeScaleView {

    /**
     * @param helper
     * @throws Exception
     */
    public TimeSeriesView(SiapiHelper helper) throws Exception {
        super(helper);
    }

    @Override
    protected void setupPreferences(SearchPreferencesBean preferences){
        // Only page sizes are set here; unlike the trends and deviations views, no highlight
        // thresholds are read.
        yearScale_numOfPerPage = preferences.getTimeseriesYearNumOfYearsPerPage();
        monthScale_numOfPerPage = preferences.getTimeseriesMonthNumOfYearsPerPage();
        dayScale_numOfPerPage = preferences.getTimeseriesDayNumOfYearsPerPage();
    }

    
    /**
     * @param request
     * @param queryString
     * @param horizontalCategoryId
     * @param startYear
     * @param endYear
     * @param zoomStartYear
     * @param zoomEndYear
     * @param resultType
     * @return
     * @throws Exception
     */
    public String load(HttpServletRequest request,
            String queryString,
            String horizontalCategoryId,
            int startYear,
            int endYear,
            int zoomStartYear,
            int zoomEndYear,
            String resultType) throws Exception{
        // The vertical category and sort type are passed as null, and the correlation string,
        // vertical target and vertical count as empty strings.
        return super.execute(request, "Time Series", queryString, null, horizontalCategoryId, "", "", "", startYear, endYear, zoomStartYear, zoomEndYear, resultType, null);
    }

}
