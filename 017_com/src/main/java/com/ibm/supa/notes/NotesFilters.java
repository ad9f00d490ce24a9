package com.ibm.supa.notes;

import com.ibm.es.nuvo.documentqueue.StreamedDocument;

public interface NotesFilters {

	public Boolean getFilterAttachmentForFilteredDocs();

	public Boolean getFilterAttachments();

	/**
	 * Return true if the document sent SHOULD be indexed. False if not.
	 * 
	 * @param doc
	 *            the document to check
	 * @return true if the document should be indexed
	 */
	public Boolean isEssentialDocument(StreamedDocument doc);
}
