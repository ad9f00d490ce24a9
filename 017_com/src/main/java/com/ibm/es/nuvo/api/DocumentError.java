package com.ibm.es.nuvo.api;

import java.util.Date;

/** An error met while processing a document. */
public interface DocumentError {

	Date getErrorDate();

	Throwable getError();
}
