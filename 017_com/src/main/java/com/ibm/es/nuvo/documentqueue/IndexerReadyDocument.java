/*
 * Carries a Lucene Document and an optional Term, alongside the service name and URI that are
 * passed to RemoteDocument. The constructors cover several combinations of these and leave the
 * fields they are not given null, and the setters let the document or term be filled in or
 * replaced later.
 */
package com.ibm.es.nuvo.documentqueue;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;

public class IndexerReadyDocument extends RemoteDocument {
	private static final long serialVersionUID = -6152157222456412846L;
	/**
	 * Stays null when built from only a service name and/or URI, until setDocument is called.
	 */
	private Document document = null;
	/**
	 * Set only by the four-argument constructor or by setTerm; otherwise null.
	 */
	private Term term = null;
	   
	public IndexerReadyDocument(String _serviceName, String _uri, Document _document, Term _term) {
		super( _serviceName, _uri);
		
		document = _document;
		term = _term;
	}

	public IndexerReadyDocument(String _serviceName, String _uri, Document _document) {
		super( _serviceName, _uri);
		
		document = _document;
	}
	
	public IndexerReadyDocument(String _serviceName, Document _document) {
		super( _serviceName);
		
		document = _document;
	}
	
	public IndexerReadyDocument( String _serviceName, String _uri) {
		super( _serviceName, _uri);
	}


	public IndexerReadyDocument(String _serviceName) {
		super( _serviceName);
	}


	/**
	 * Document and term both stay null here.
	 */
	public IndexerReadyDocument() {
		super();
 }

	/**
	 * @return Returns the document.
	 */
	public Document getDocument() {
		return document;
	}
	
	/**
	 * @param _document The document to set.
	 */
	public void setDocument( Document _document) {
		document = _document;
	}

	/**
	 * @return Returns the term.
	 */
	public Term getTerm() {
		return term;
	}

	/**
	 * @param _term The term to set.
	 */
	public void setTerm(Term _term) {
		term = _term;
	}
	
	public void setTerms( Term terms[]) {
		System.err.println( "Not implemented: IndexerReadyDocument::setTerms");
	}

}
