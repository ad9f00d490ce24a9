package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.searchui.common.ConfigManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This class maintains a list of search criterion objects. 
 * As the user performs searches, the list is maintained from oldest to most
 * recent.   The criterion can be retrieved back to allow the user to do a
 * history of doing the same search.
 */
public class SearchCriteriaList implements Serializable
{
	/**
	 * Class version id for serialization.
	 */
    static final long serialVersionUID = -2996523816589646488L;

    /** Config property key for the max size of the history list */  	
	private static final String MAX_QUERY_HISTORY = "preferences.maxQueryHistorySize";

	/** Collection of criteria data */
    private List<SearchCriteriaBean> list = new ArrayList<SearchCriteriaBean>();
    /**
     * Used when the config property is missing or not an integer.
     */
    private int maxLength = 15; 
    private int currentIndex; 
    
    /**
     * Constructs a new search history list.
     * @param request The HttpRequest (used for configuring the max history size)
     */
    public SearchCriteriaList(HttpServletRequest request)
    {
	    try
	    {
	    	// Any failure here, including a missing key (parseInt of null) or a non-numeric value,
	    	// is swallowed and leaves maxLength at 15. A value of 0 or less keeps nothing: push
	    	// adds, then removes the only entry, and currentIndex ends at -1.
	    	maxLength = Integer.parseInt((String)ConfigManager.getConfigProperties(request).get(MAX_QUERY_HISTORY));
	    }
	    catch (Exception e)
	    {}
	    
        // -1 means no entry is current; push sets it to the new last index.
        this.currentIndex = -1;
    }//end constructor
    
    /**
     * Add the new criteria to the list and the current index 
     * is set to that object. 
     * If the current index is not at the end of the list, then 
     * clear the entries after the current index. If the number 
     * of current entries exceeds the max, then remove the first entry.
     * @param bean The criteria to push onto the history list.  
     * Null can be passed in but will do nothing to the list.
     */
    public void push(SearchCriteriaBean bean)
    {
    	// Null is ignored. A clone is stored, so later changes the caller makes to its bean do not
    	// alter the history.
    	if (bean == null) return;
    	
    	// clear latter history if user changes search criterion
    	for (int i=list.size()-1; i>this.currentIndex; i--)
    	{
	    	// Removing from the end drops the forward history. With 5 entries and currentIndex 2,
	    	// indices 4 and 3 go, and the new bean lands at 3.
	    	list.remove(i);   		
    	}//end removing entries
	 
    	// add the current object
    	list.add((SearchCriteriaBean)bean.clone());
        this.currentIndex = list.size()-1; 
     
         // if size is beyond the allowed index, remove the oldest
         if (list.size() > maxLength)
         {
 	        // One removal per push is enough because each push adds one entry: at maxLength 15, a
 	        // 16th entry removes index 0 and the current index becomes 14.
 	        list.remove(0);   		
 	        this.currentIndex = list.size()-1;
         }//end remove oldest
    }//end push

    /**
     * Determine if the list is empty.
     * @return boolean true - is empty, false - not empty
     */
    public boolean isEmpty()
    {
    	return this.list.isEmpty();
    }//end isEmpty    
    
    /**
     * Determines whether the list contains objects earlier 
     * than the current position. 
     * @return boolean true if the current index is greater than 0.
     */
    public boolean hasPrevious ()
    {
    	return (this.currentIndex > 0);
    }//end hasPrevious
    
    /**
     * Determines whether the list contains objects after 
     * the current position. 
     * @return boolean true if the current index is less than the highest index in the list. 
     * If the index is less than 0, or at or above the max index of the list,
     * false is returned.
     */
    public boolean hasNext()
    {
        return (0 <= this.currentIndex && this.currentIndex < this.list.size()-1);
    }//end hasNext
      
    /**
	 * Returns the criteria before the current index,
	 * which is the user's previous entry.  The current index 
	 * is shifted to that position.
	 * @return SearchCriteriaBean.  
	 * If the shifted index is below 0, then the index 
	 * is set to 0 and null is returned.
     */
    public SearchCriteriaBean getPrevious()
    {
        this.currentIndex--;
        
        if (this.currentIndex < 0)
        {
            // Stepping back from 0 clamps to 0 and returns null. On an empty list this leaves
            // currentIndex at 0, not -1.
            this.currentIndex = 0;
            return null;
        }
        else
            return (SearchCriteriaBean)list.get(currentIndex).clone();
    }//end getPrevious
    
    /**
	 * Returns the criteria after the current index,
	 * which is the user's next entry.  The current index is
	 * set to that position.
	 * @return SearchCriteriaBean.  
	 * If the current index position exceeds the last index of the list,
	 * then the index is set to the last index of the list,
	 * and null is returned.
     */
    public SearchCriteriaBean getNext()
    {
        // Entries are returned as clones, so callers can change the result without touching the
        // history.
        this.currentIndex++;
        
        if (this.currentIndex >= list.size())
        {
            // Stepping past the end clamps back to the last index; on an empty list that is -1.
            this.currentIndex = list.size()-1;
            return null;
        }
        else
            return (SearchCriteriaBean)list.get(currentIndex).clone();
    }//end getNext
}//end SearchCriteriaList
