package com.ibm.search.facet.taxind;

/**
 * Failure of a {@link TaxonomyIndex}. It is a kind of the program's taxonomy exception, so the
 * program's taxonomy writer and reader pass it on as their own.
 */
public class TaxonomyIndexerException extends com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException {

	private static final long serialVersionUID = 1L;

	public TaxonomyIndexerException(String msg) {
		super(msg);
	}

	public TaxonomyIndexerException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
