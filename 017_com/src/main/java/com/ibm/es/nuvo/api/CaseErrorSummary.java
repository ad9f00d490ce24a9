package com.ibm.es.nuvo.api;

/** The errors of a case's documents: how many, and the last one. */
public interface CaseErrorSummary extends DocumentError {

	int getNumErrors();

	Throwable getLastError();
}
