package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;

/** Exception to be thrown if a document content is asked, but there is none.
*/
public class NoDocumentContentException extends ExtendedException {

	/**
	 * The message is empty; the exception type alone signals that the content is missing.
	 */
	public NoDocumentContentException(){
		super("");
	}

}
