/*
 * Contract for passing a crawled document, with its URI info, onward and reporting progress as one
 * of four operations with a record count.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.cdsr.view.URIInfo;

public interface DocumentSender
{

	void sendDocument(final URIInfo uriInfo, Content content) throws ExtendedException;

	public enum Monitor_Operation{	INSERT,
		UPDATE,
		DELETE,
		UNCHANGED
		};
		
	void monitor(Monitor_Operation op, int recordsProcessed);
}
