package com.ibm.supa.notes;

import java.util.List;

/**
 * 
 * NOTES: filters
 * 
 * filterAttachments = true
 *      e.g. If I attach a doc to a notes entry only the notesEntry
 *              part will be crawled and the attachement will be discarded.
 *              If false the attachment will be crawled.
 * minimumOptionals = 1
 *      Minimum number of optionals fields to consider the doc. E.g. if
 *      you have N optional fields and you want at least 1 of this fields
 *      to a notes doc to be considered, set 1.
 * mandatoryFields = [ "NotesEntry", "FromField" ]
 *      list of fields that must exist in a notes doc to consider its content
 * forbiddenFields = [ "Form" ]
 *      list of forbidden fields
 * optionalsFields = [ "Subject", "Body", "DoNotApplyFilters"]
 *      all fields to be filtered
 * fieldsPattern = [ "Body": ".+infos.+" ]
 *      patter for fields that have free text (notes, subject, etc...)
 * mustHaveContent = true
 *      if true, a note needs to have content (content of notesentry that can be binary
 *      or html) to be considered. If false, notesentries with metadata only but no
 *      content will be pushed.
 * 
 * 
 * METADATAVIEW section
 * 		metadataview = [
 * 			"Form",
 * 			"From",
 * 			"From_Display_Name",
 * 			"To",
 * 			"To_Display_Name",
 * 			"Subject"
 * 		]
 * 		A list of which metadata fields to extract to metadataview
 * 
 * 
 * SUBJECT section
 * 		subjectPossibleFields = [ "Subject_Display_Name",
 * 			"Subject_Text",
 * 			"Subject_HTML"
 * 		]
 * 		A list of possible fields to search for a document Subject. The first matching field is used.
 * 
 * 
 */
public interface NotesNSFConfig {
    /** 
     * Notes crawler (if selected) filters.
     * See NotesFilters interface documentation.
     * 
     */
    public NotesFilters getFilters();
    
    /**
     * Get view config list
     * @return metaDataView view config list
     */
    public List<String> getMetaDataView();

	/**
     * Get subject possible fields
     * @return subject possible fields
     */    
    public List<String> getSubjectPossibleFields();

}
