package com.ibm.supa.notes;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes NSF config implementation
 * 
 */
public class NotesNSFConfigImpl implements NotesNSFConfig {

    private NotesFilters filters;
    // view config list
    private List<String> metaDataView = null;
    // subject 
    private List<String> subjectPossibleFields = null;

    /**
     * Set filters config
     * @param filters filters list
     */
    public void  setFilters(NotesFilters filters) {
        if(filters != null)
            this.filters = filters;
        else {
            this.filters = new NotesFiltersImpl();
        }
    } 

    /**
     * Get filters config
     * @return filters list
     */
    public NotesFilters getFilters() {
        return this.filters;
    }

    /**
     * Set metaDataView config
     * @param metaDataView metaDataView list
     */
    public void setMetaDataView(List<String> metaDataView) {
        if(metaDataView != null)
            this.metaDataView = metaDataView;
        else
            this.metaDataView = new ArrayList<String>();
    } 
    
    /**
     * Get metaDataView config
     * @return metaDataView list
     */
    public List<String> getMetaDataView() {
        return this.metaDataView;
    }
    
	/**
     * Get subject possible fields
     * @return subject possible fields
     */
	public List<String> getSubjectPossibleFields() {
		return subjectPossibleFields;
	}

	/**
     * Set subject possible fields
     * @param subjectPossibleFields subject possible fields
     */
	public void setSubjectPossibleFields(List<String> subjectPossibleFields) {
        if(subjectPossibleFields != null)
            this.subjectPossibleFields = subjectPossibleFields;
        else
            this.subjectPossibleFields = new ArrayList<String>();
	}    
}
