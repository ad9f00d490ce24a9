package com.ibm.es.nuvo.documentqueue;

import org.apache.lucene.index.Term;

public class DeleteRemoteDocument extends RemoteDocument {
	
	private static final long serialVersionUID = -542382122425565709L;

	/**
	 * Null until a constructor or addTerm/addTerms sets it; the two-argument array constructor
	 * keeps the caller's array itself.
	 */
	private Term[] term = null;

	/**
	 * Document containing all information to delete a remote document.
	 * @param serviceName - Name of the external service.
	 * @param terms - Terms identifying the document(s) to be deleted from the remote service.
	 */
	public DeleteRemoteDocument(String serviceName, Term[] terms) {
		super(serviceName);
		this.term = terms;
	}
	
	/**
	 * Document ready to receive terms, via addTerm() or addTerms().
	 * @param serviceName - Name of the external service.
	 */
	public DeleteRemoteDocument(String serviceName) {
		super(serviceName);
		
	}
	
	/**
	 * <p> Constructor with mandatory parameters </p>
	 * @param serviceName - Name of the external service.
	 * @param t - Unique id of one document to delete. 
	 */
	public DeleteRemoteDocument(String serviceName, Term t) {
		super(serviceName);
		addTerm(t);
	}
	
	/**
	 * Sets the single term containing the id of the documents to delete,
	 * replacing any previous terms.
	 * @param newTerm - Term to add.
	 */
	public void addTerm(Term newTerm) {
		// Replaces all previous terms with this single term rather than appending.
		term = new Term[1];
		term[0] = newTerm;
	}
	
	/**
	 * Sets the terms containing the ids of the documents to delete,
	 * replacing any previous terms.
	 * @param terms - Terms to add
	 */
	public void addTerms(Term[] terms) {
			// Copies the references into a new array, so later changes to the caller's array do
			// not affect this document; a null array throws NullPointerException.
			term = new Term[terms.length];
			int cont = 0;
			for(Term inst: terms) {
				term[cont++] = inst;
			}
	}
	
}
