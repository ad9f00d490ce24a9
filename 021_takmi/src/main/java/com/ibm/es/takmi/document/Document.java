package com.ibm.es.takmi.document;

import java.io.Serializable;

/**
 * <p>This interface represents a {@link com.ibm.es.takmi.document.DataUnit} (or a factsheet).</p>
 * <p>
 * Milneで実際に扱う{@link com.ibm.es.takmi.document.DataUnit}を表す。<br>
 * 各種Feature（解析情報を集めたもの）を持つためのキーとなる逆引きIDをもつ。
 */
public interface Document extends DataUnit, Serializable {


	/**
	 * Returns an internal document-id (or content-id).
	 * 
	 * @return	an internal document-id.
	 */
	public abstract int getID();


	/**
	 * Sets an internal document-id (or content-id).
	 * 
	 * @param id	an internal document-id.
	 */
	public abstract void setID(int id);


	/**
	 * Returns an document-id.
	 * 
	 * @return	an document-id.
	 */
	public abstract String getDocumentID();


	/**
	 * Sets the specified document-id as one for this content.
	 * 
	 * @param docID		a document-id you want to set (please note that this mustn't be null).
	 */
	public abstract void setDocumentID(String docID);


	/**
	 * Returns the 'TITLE' field value but this may be null.
	 * 
	 * @return	the 'TITLE' field value or null if it isn't defined
	 */
	public abstract String getTitle();


	/**
	 * Sets the specified title as one for this content.
	 * 
	 * @param title	a title you want to set (please note that this mustn't be null).
	 */
	public abstract void setTitle(String title);


	/**
	 * Returns a complete text input in sentence processing.
	 * 
	 * @return	a complete text input.
	 */
	public abstract String getInput();


	/**
	 * Sets a complete text input in sentence processing.
	 * 
	 * @param input		a complete text input.
	 */
	public abstract void setInput(String input);


	/**
	 * Returns a complete HTML input in processing.
	 * 
	 * @return	a complete HTML input.
	 */
	public abstract String getHyperInput();


	/**
	 * Sets a complete HTML input in processing.
	 * 
	 * @param input		a complete HTML input.
	 */
	public abstract void setHyperInput(String input);


	/**
	 * Returns a summarized text input (which is stored in summary field).
	 * 
	 * @return	a summarized text input (which is stored in summary field).
	 */
	public abstract String getSummary();


	/**
	 * Sets a summarized text input (which is stored in summary field).
	 * 
	 * @param summary	a summarized text input (which is stored in summary field).
	 */
	public abstract void setSummary(String summary);


	/**
	 * Returns a {@link com.ibm.es.takmi.document.Feature} object assigned to this {@link com.ibm.es.takmi.document.Document}.
	 * The specified class type is used to search the {@link com.ibm.es.takmi.document.Document}'s one.
	 * 
	 * @param clazz			a class type (if you want to search before cast)
	 * @return				a {@link com.ibm.es.takmi.document.Feature} object assigned to this {@link com.ibm.es.takmi.document.Document}.
	 */
	public abstract Feature getFeature(final Class clazz);


	/**
	 * Sets the specified {@link com.ibm.es.takmi.document.Feature} object as one of this {@link com.ibm.es.takmi.document.Document}.
	 * 
	 * @param feature		a {@link com.ibm.es.takmi.document.Feature} object you want to set.
	 */
	public abstract void setFeature(final Feature feature);


}
