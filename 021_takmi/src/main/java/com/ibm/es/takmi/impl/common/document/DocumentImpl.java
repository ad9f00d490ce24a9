/*
 * Keeps a document's numeric id, document-id and text fields as plain mutable properties, and at
 * most one Feature per concrete class in a map. setFeature keys each feature by its runtime class,
 * so getFeature finds it only when passed that exact class, not an interface or superclass.
 * toString prints the original XML when an OriginalXmlFeature is stored.
 */
package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Document;
import com.ibm.es.takmi.document.Feature;

import java.util.HashMap;
import java.util.Map;

/**
 * This implementation class merges a serialized/deserialized Feature map.
 */
public class DocumentImpl implements Document {

	/** as DataUnit */
	private int id;

	/** as Document */
	private String docID;
	/**
	 * These start null and take whatever the setters pass, including null.
	 */
	private String title;
	private String input;
	private String hyperInput;
	private String summary;

	/** Features keyed by their implementation class */
	private Map featureMap	= new HashMap();

	/**
	 * Constructs a new {@link com.ibm.es.takmi.impl.common.document.DocumentImpl} object.
	 */
	public DocumentImpl() {

	}

	/** @see com.ibm.es.takmi.document.DataUnit#getID() */
	public int getID() {
		return this.id;
	}

	/** @see com.ibm.es.takmi.document.Document#setID(int) */
	public void setID(final int id) {
		this.id = id;
	}

	/** @see com.ibm.es.takmi.document.Document#getDocumentID() */
	public String getDocumentID() {
		return this.docID;
	}

	/** @see com.ibm.es.takmi.document.Document#setDocumentID(java.lang.String) */
	public void setDocumentID(final String docID) {
		this.docID = docID;
	}

	/** @see com.ibm.es.takmi.document.Document#getTitle() */
	public String getTitle() {
		return this.title;
	}

	/** @see com.ibm.es.takmi.document.Document#setTitle(java.lang.String) */
	public void setTitle(final String title) {
		this.title = title;
	}

	/** @see com.ibm.es.takmi.document.Document#getInput() */
	public String getInput() {
		return this.input;
	}

	/** @see com.ibm.es.takmi.document.Document#setInput(java.lang.String) */
	public void setInput(final String input) {
		this.input = input;
	}

	/** @see com.ibm.es.takmi.document.Document#getHyperInput() */
	public String getHyperInput() {
		return this.hyperInput;
	}

	/** @see com.ibm.es.takmi.document.Document#setHyperInput(java.lang.String) */
	public void setHyperInput(final String input) {
		this.hyperInput = input;
	}

	/** @see com.ibm.es.takmi.document.Document#getSummary() */
	public String getSummary() {
		return this.summary;
	}

	/** @see com.ibm.es.takmi.document.Document#setSummary(java.lang.String) */
	public void setSummary(final String summary) {
		this.summary = summary;
	}

	/** @see com.ibm.es.takmi.document.Document#getFeature(java.lang.Class) */
	public Feature getFeature(final Class clazz) {
		// A null class returns null instead of being used as a map key.
		if (clazz == null) {
			return null;
		}
		return (Feature)this.featureMap.get(clazz);
	}

	/** @see com.ibm.es.takmi.document.Document#setFeature(com.ibm.es.takmi.document.Feature) */
	public void setFeature(final Feature feature) {
		// A null feature is ignored, leaving stored features unchanged.
		if (feature == null) {
			return;
		}
		// A second feature of the same class replaces the first; for example, adding two
		// KeywordFeature objects keeps only the later one.
		this.featureMap.put(feature.getClass(), feature);
	}

	/** @see java.lang.Object#toString() */
	public String toString() {
		// The key is exactly OriginalXmlFeature.class, so the stored value's class is
		// OriginalXmlFeature and the cast holds; without it the default Object text is returned.
		final OriginalXmlFeature feature = (OriginalXmlFeature)this.getFeature(OriginalXmlFeature.class);
		if (feature != null) {
			return feature.getOriginalXmlString();
		} else {
			return super.toString();
		}
	}

}
