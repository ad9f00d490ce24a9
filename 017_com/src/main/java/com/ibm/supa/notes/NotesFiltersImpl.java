package com.ibm.supa.notes;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of the NotesFilters.
 * Given a set of filters, checks if the document is to be crawled or not.
 * 
 */
public class NotesFiltersImpl implements NotesFilters {
    
    private Boolean filterAttachments = false;
    private Boolean filterAttachmentForFilteredDocs = true;
    private Integer minimumOptionals = 1;
    private List<String> optionalsFields = null;
    private List<String> mandatoryFields = null;
    private List<String> forbiddenFields = null;
    private Map<String, String> fieldsPattern = null;
    private Boolean mustHaveContent = false;

    public NotesFiltersImpl() {
        filterAttachments = false;
        filterAttachmentForFilteredDocs = true;
        minimumOptionals = 1;
        optionalsFields = null;
        mandatoryFields = null;
        forbiddenFields = null;
        fieldsPattern = null;
        mustHaveContent = false;
    }

    /**
     * Set filter for documents with no content
     * 
     * @param mustHaveContent   filter
     */
    public void setMustHaveContent(Boolean mustHaveContent) {
        if(mustHaveContent != null)
            this.mustHaveContent = mustHaveContent;
        else
            this.mustHaveContent = false;
    }
    
    /**
     * Set attachments filter
     * 
     * @param filterAttachments   filter
     */
    public void setFilterAttachments(Boolean filterAttachments) {
        if(filterAttachments != null)
            this.filterAttachments = filterAttachments;
        else
            this.filterAttachments = false;
    }

    /**
     * Set attachments filter for filtered documents
     * 
     * @param filterAttachmentForFilteredDocs   filter
     */
    public void setFilterAttachmentForFilteredDocs(Boolean filterAttachmentForFilteredDocs) {
        if (filterAttachmentForFilteredDocs != null) {
            this.filterAttachmentForFilteredDocs = filterAttachmentForFilteredDocs;
        } else {
            this.filterAttachmentForFilteredDocs = true;
        }
    }

    /**
     * Get attachments filter for filtered documents
     * 
     * @return filterAttachmentForFilteredDocs  filter
     */
    public Boolean getFilterAttachmentForFilteredDocs() {
        return filterAttachmentForFilteredDocs;
    }

    /**
     * Get attachments filter
     * 
     * @return filterAttachments    filter
     */
    public Boolean getFilterAttachments() {
        return filterAttachments;
    }
    
    /**
     * Set minimum numberf of optional fields filter
     * 
     * @param minimumOptionals  filter
     */
    public void setMinimumOptionals(Integer minimumOptionals) {
        if(minimumOptionals != null)
            this.minimumOptionals = minimumOptionals;
        else
            this.minimumOptionals = 1;
    }

    /**
     * Set optional fields filter
     * 
     * @param optionalsFields   filter
     */
    public void setOptionalsFields(List<String> optionalsFields) {
        if(optionalsFields != null)
            this.optionalsFields = optionalsFields;
        else
            this.optionalsFields = new ArrayList<String>();
    }

    /**
     * Set mandatory fields filter
     * 
     * @param mandatoryFields   filter
     */
    
    public void setMandatoryFields(List<String> mandatoryFields) {
        if(mandatoryFields != null)
            this.mandatoryFields = mandatoryFields;
        else
            this.mandatoryFields = new ArrayList<String>();
    }

    /**
     * Set forbidden fields filter
     * 
     * @param forbiddenFields   filter
     */
    public void setForbiddenFields(List<String> forbiddenFields) {
        if(forbiddenFields != null)
            this.forbiddenFields = forbiddenFields;
        else
            this.forbiddenFields = new ArrayList<String>();
    }
    
    /**
     * Set fields filter by pattern
     * 
     * @param fieldsPattern   filter
     */
    public void setFieldsPattern(Map<String, String> fieldsPattern) {
        this.fieldsPattern = fieldsPattern;
    }
    
    
    /**
     * Given a configuration object, check if the document passed as input is eligible
     * for processing or should be discarded and excluded from the crawl.
     * 
     * @param doc               Document to be crawled
     * 
     * @return Boolean      true if the document pass the filters, otherwise false
     */
    public Boolean isEssentialDocument(StreamedDocument doc) {
        Metadata md = doc.getMetadata();
        InputStream is = doc.getInputStream();

        // filter docs without content
        if(is == null && mustHaveContent == true) {
            return false;
        }
        
        // filter docs without metadata
        if(md == null)
            return false;
        
        // check mandatory fields
        if(mandatoryFields != null) {
            for(String curField: mandatoryFields) {
                // check for the field
                if(md.get(curField) == null) {
                    return false;
                }
            }
        }
        
        // check forbidden fields
        if(forbiddenFields != null) {
            for(String curField: forbiddenFields) {
                // check for the field
                if(md.get(curField) != null) {
                    return false;
                }
            }
        }
        
        // check optional fields
        int numOfOptionalInDoc = 0;
        if(optionalsFields != null) {
            for(String curField: optionalsFields) {
                if(md.get(curField) != null) {
                    numOfOptionalInDoc++;
                }
                if(numOfOptionalInDoc >= minimumOptionals)
                    break;
            }
        }
        // document cannot have enough optional fields 
        if(numOfOptionalInDoc < minimumOptionals)
            return false;
        
        // check fields patterns
        if(fieldsPattern != null) {
            // check fields pattern
            for (String curField : fieldsPattern.keySet()) {                
                // check for the field
                String fieldValue = md.get(curField);
                if(fieldValue != null) {
                    Pattern fieldPattern = Pattern.compile(fieldsPattern.get(curField));
                    Matcher matcher = fieldPattern.matcher(fieldValue);
                    if(!matcher.matches())
                        return false;
                }
            }
        }                

        return true;
    }

}
